/*
 * One queued camera frame; the static verifyConf is shared by the whole process and created once
 * by LivenessDetector.init.
 */
package unnamed;

import com.oliveapp.face.livenessdetectorsdk.nativecode.session_manager.ImageForVerifyConf;

public class FrameData {
  public byte[] data;
  public long timestamp;
  public int frameId;

  public static ImageForVerifyConf verifyConf = null;
}
