/*
 * Coordinates a two-stage face check over camera preview frames. The constructor builds a
 * PrestartValidator and a LivenessDetector on a background thread, then posts onSuccess or onError
 * to the SessionCallback through the given Handler. onPreviewFrame routes each frame by state:
 * state 1 goes to the pre-check and state 2 goes to liveness detection. advanceState must move
 * state from 0 to 1 before any frame is processed. The controller itself calls it only on
 * pre-check success. Liveness results and face rectangles are forwarded unchanged to the callback,
 * and release frees both detectors.
 */
package unnamed;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Surface;

import com.oliveapp.camerasdk.CameraManager;

import junit.framework.Assert;

/**
 * 初始化活体检测器并控制活体检测动作的进行, 对外开放。
 * 基本流程是: 初始化 >> Prestart(预检测) >> Verify(活体检测) >> 结束
 */
public class LivenessController implements LivenessResultListener, PrestartListener, CameraManager.CameraPreviewDataCallback {
  private static final String LOG_TAG = LivenessController.class.getSimpleName();

  private PrestartValidator prestartDetector;
  private LivenessDetector livenessDetector;
  private Activity activity;
  private Handler handler;
  private ControllerConfig config;
  private SessionCallback listener;

  /**
   * -1 means not yet computed; the first preview frame fills it and later frames reuse it.
   */
  private int cameraRotation = -1; //获取当前摄像头方向

  /**
   * 0 not started, 1 pre-check, 2 liveness, 3 finished; onPreviewFrame passes frames on only in
   * states 1 and 2.
   */
  private int state = 0;
  public int getState() {
    return state;
  }

  /**
   * 推进状态: 未开始 -> 预检测 -> 活体检测 -> 结束
   */
  public void advanceState() {
    // State 3 and any other value are left unchanged.
    switch(state) {
      case 0:
        state = 1; // 进入预检测状态
        break;
      case 1:
        state = 2; // 释放预检测对象并进入活体检测状态

        // Releasing here lets releaseDetectors skip the pre-check later through its null check. A
        // release failure is only logged, and the state has already advanced.
        try {
          prestartDetector.release();
          prestartDetector = null;
        } catch (Exception e) {
          Logger.error(LOG_TAG, "无法销毁预检测对象...", e);
        }

        break;
      case 2:
        state = 3; // 结束
        break;
    }
  }

  public LivenessController(
      ControllerConfig config,
      SessionCallback listener,
      ImageProcessParameter imageParam,
      DetectorConfig liveDetectorConfig,
      final Activity activity,
      final Handler handler
      )
  {
    Assert.assertNotNull(config);
    Assert.assertNotNull(listener);
    Assert.assertNotNull(activity);
    Assert.assertNotNull(handler);

    this.activity = activity;
    this.handler = handler;
    this.listener = listener;
    this.config = config;


    // Initialisation runs off the calling thread. Results reach the listener only through
    // handler.post, so callbacks run on that Handler's thread.
    Thread initThread = new Thread((new Runnable(){
      @Override
      public void run() {
        try {
          // 预检测模块
          prestartDetector = new PrestartValidator();

          DetectorConfig preConf = new DetectorConfig();
          preConf.loadPreset(4);
          // The preset is loaded first and then overridden, so the pre-check has no practical time
          // limit.
          preConf.timeoutMs = Integer.MAX_VALUE;
          prestartDetector.init(LivenessController.this.activity,
                                LivenessController.this.handler,
                                LivenessController.this,
                                imageParam,
                                preConf);

          // 活体检测
          livenessDetector = new LivenessDetector();
          livenessDetector.init(LivenessController.this.activity,
                                LivenessController.this.handler,
                                LivenessController.this,
                                imageParam,
                                liveDetectorConfig);


          // 设置当前Controller状态为 0
          state = 0;
        }
        catch (Exception e) {
          // A failure in either init ends the thread here: onError is posted and onSuccess never
          // is.
          Logger.error(LOG_TAG, "无法初始化LivenessDetector...", e);
          LivenessController.this.handler.post(new Runnable(){
            @Override
            public void run() {
              try {
                // Exceptions from the listener are caught and logged so they cannot escape the
                // posted Runnable.
                LivenessController.this.listener.onError(e);
              } catch (Exception e1) {
                Logger.error(LOG_TAG, "onInitializeFail函数出错，请检查您的事件处理代码", e1);
              }
            }
          });
          return;
        }

        //成功初始化回调
        LivenessController.this.handler.post(new Runnable(){
          @Override
          public void run() {
            try {
              LivenessController.this.listener.onSuccess();
            } catch (Exception e) {
              Logger.error(LOG_TAG, "onInitializeSucc函数出错，请检查您的事件处理代码", e);
            }
          }
        });

      }
    }));

    initThread.setName("InitControllerThread");
    initThread.start();
  }

  /**
   * 释放该类的所有资源
   */
  public void release() {
      try {
        // 释放底层内存
        releaseDetectors();

        livenessDetector = null;
        prestartDetector = null;

        this.activity = null;
        this.handler = null;
        listener = null;
      }
      catch (Exception e) {
        Logger.error(LOG_TAG, "无法销毁VerificationManager...", e);
      }
  }

  private void releaseDetectors() {
    // Each detector is released in its own try, so a failure in one does not stop the other.
    try {if (prestartDetector != null) prestartDetector.release();}
    catch (Exception e) {Logger.error(LOG_TAG, "无法销毁预检测对象...", e);}
    try {if (livenessDetector != null) livenessDetector.uninit();}
    catch (Exception e) {Logger.error(LOG_TAG, "无法销毁活体检测对象...", e);}

    prestartDetector = null;
    livenessDetector = null;
  }

  /**
   * Counts preview frames in every state; frames 1 to 9 are dropped before any detection.
   */
  private int fid = 0;
  @Override
  public void onPreviewFrame(byte[] data, CameraManager.CameraProxy cameraInstance, int cameraState) {
    // Computed once, on the first preview frame, and needs activity to still be set.
    if(cameraRotation == -1) {
      int FacingOfFrontCamera = Camera.CameraInfo.CAMERA_FACING_FRONT;
      Camera.CameraInfo info = new Camera.CameraInfo();
      int numberofCamera = Camera.getNumberOfCameras();
      // Stops at the first front-facing camera; if none exists, info keeps the data of the last
      // camera checked.
      for (int i = 0; i < numberofCamera; i++) {
        Camera.getCameraInfo(i, info);
        if (info.facing == FacingOfFrontCamera) break;
      }

      int rotation = 0;

      switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
        case Surface.ROTATION_0: {
          rotation = 0;
          break;
        }
        case Surface.ROTATION_90: {
          rotation = 90;
          break;
        }
        case Surface.ROTATION_180: {
          rotation = 180;
          break;
        }
        case Surface.ROTATION_270: {
          rotation = 270;
          break;
        }
        default: {
          rotation = 0;
          break;
        }
      }

      // A single camera is treated as front-facing. Example: display rotation 90 with a front
      // camera at orientation 270 gives (360 - 360%360)%360 = 0. A back camera at orientation 90
      // with display rotation 0 gives (90-0+360)%360 = 90.
      if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT || numberofCamera == 1)
        cameraRotation = (360 - (rotation + info.orientation) % 360) % 360;
      else
        cameraRotation = (info.orientation - rotation + 360) % 360;

      // The computed rotation is passed to the shared FrameData.verifyConf through c;
      // LivenessDetector.init must already have created it.
      FrameData.verifyConf.c(cameraRotation);

      Logger.info(LOG_TAG, "Camera Rotation: " + cameraRotation +
          " & info.facing: "+info.facing);
    }

    ++fid;
    if (fid < 10) {
      Logger.info(LOG_TAG, "onPreviewFrame, drop frame id: " + fid);
      return;
    }

    Logger.info(LOG_TAG, "[BEGIN] onPreviewFrame, frame id: " + fid);
    boolean msgOfDetectionResult = false;

    // Read on every frame; LivenessDetector throws if this size differs from its first frame.
    Camera.Size ps = cameraInstance.getParameters().getPreviewSize();

    switch(state) {
      case 1:
        try {
          Logger.info(LOG_TAG, "mPrestartValidator.doDetection...");
          // A detector exception is logged and the frame is skipped, leaving msgOfDetectionResult
          // false.
          msgOfDetectionResult = prestartDetector.pushFrame(data, ps.width, ps.height);
        } catch (Exception e) {
          Logger.error(LOG_TAG, "[预检模块] 无法处理当前帧...", e);
        }
        break;
      case 2:
        try {
          Logger.info(LOG_TAG, "mLivenessDetector.doDetection...");
          msgOfDetectionResult = livenessDetector.doDetection(data, ps.width, ps.height);
        } catch (Exception e) {
          Logger.error(LOG_TAG, "[活体检测] 无法处理当前帧...", e);
        }
        break;
    }

    Logger.info(LOG_TAG, "[END] onPreviewFrame, 当前帧处理是否处理成功: " + msgOfDetectionResult);
  }

  // From PrestartListener
  @Override
  public void onPrestartFrameDetected(FaceFrame faceFrame, int faceCount) {
    // Pre-check face detections pass straight through to the SessionCallback.
    listener.onPrestartFrameDetected(faceFrame, faceCount);
  }

  // From PrestartListener
  @Override
  public void onPrestartSuccess(DecodedPair pair) {
    Logger.info(LOG_TAG, "[BEGIN] onPrestartSuccess");

    listener.onPrestartSuccess(pair); // 预检测成功回调函数
    // The listener is told first; advancing from 1 to 2 then releases the pre-check, so later
    // frames go to livenessDetector.
    advanceState();

    Logger.info(LOG_TAG, "[END] onPrestartSuccess");
  }

  // From PrestartListener
  @Override
  public void onPrestartFail(int reason) {
    // Failure is only logged and the state stays 1, so later frames keep going to the pre-check.
    Logger.info(LOG_TAG, "[BEGIN] onPrestartFail");

    Logger.info(LOG_TAG, "[END] onPrestartFail");
  }

  // From LivenessResultListener
  @Override
  public void onSuccess(DecodedPair pair) {
    // 活体检测通过回调
    listener.onLivenessSuccess(pair);

  }

  // From LivenessResultListener
  @Override
  public void onFail(int errorCode, DecodedPair pair) {
    // 活体检测不通过回调
    listener.onLivenessFail(errorCode, pair);
  }

  // From LivenessResultListener
  @Override
  public void onFaceRect(int left, int top, int right, int bottom){
    // 显示人脸框回调
    listener.onFaceRect(left, top, right, bottom);
  }

  // From LivenessResultListener
  @Override
  public void onFaceRectClear(int left, int top, int right, int bottom){
    // 清除人脸框回调
    listener.onFaceRectClear(left, top, right, bottom);
  }
}
