/*
 * Static, mutable settings read during detector setup. The target size and frame limit go into
 * FrameData.verifyConf, saveFrames and threadPoolSize control frame saving, and the model paths
 * place the extracted model on external storage.
 */
package unnamed;

import android.os.Environment;

public class FaceConfig {
  public static int targetWidth = 300;
  public static int targetHeight= 400;
  public static float cropWidthPercent = 0.9f;
  public static float verticalOffsetPercent = 0.0f;
  public static int preRotationDegree = 90;
  public static int maxFrameCount = 100;

  public static boolean debugEnabled = false;

  /**
   * Resolved once when the class loads, and both model paths below are built from it.
   */
  public static final String externalStoragePath = Environment.getExternalStorageDirectory().getPath();
  public static final String modelZipPath = externalStoragePath + "/oliveapp_face_model.zip";
  public static final String modelDirPath = externalStoragePath + "/model/";

  public static boolean saveFrames = false;

  public static int threadPoolSize = 1;
}
