/*
 * Runs liveness detection behind a frame queue. init loads the native library, writes the model
 * from a raw resource to external storage and passes the config to sessionManager. It then deletes
 * the model files and starts a DetectorWorker that is given this instance. doDetection only wraps
 * each NV21 frame and offers it to a FrameBuffer, optionally saving it through the executor. The
 * getters expose the queue, sessionManager, handler and listener. init, doDetection and uninit all
 * synchronize on lock, and the last two throw unless init has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;

import com.oliveapp.face.livenessdetectorsdk.nativecode.session_manager.ImageForVerifyConf;
import com.oliveapp.face.livenessdetectorsdk.nativecode.session_manager.b;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 活体检测类, 对外开放。
 */
public class LivenessDetector {
  private DetectorWorker workerThread;

  private Activity activity;
  private Handler handler;
  private LivenessResultListener listener;

  /**
   * Zero until the first doDetection call, which fixes the frame size from then on.
   */
  private int frameWidth = 0;
  private int frameHeight = 0;

  /**
   * Guards init, uninit and doDetection so they never run at the same time.
   */
  private Object lock = new Object();

  private final int INIT_STATE_DESTRUCTED = 1000;
  private final int INIT_STATE_INITED = 1001;
  /**
   * Starts destructed; only a complete init sets INITED, so a second init without uninit throws.
   */
  private int initState = INIT_STATE_DESTRUCTED;

  private FrameBuffer      frameQueue;
  private int              frameCounter = 0;

  private ExecutorService  executor;

  private b sessionManager;

  private String           contentName = "";

  /**
   * 调用init()函数进行初始化
   * @throws Exception 如果已经初始化，则抛出异常.
   */
  public void init(Activity activity,
                   Handler handler,
                   LivenessResultListener listener,
                   ImageProcessParameter fbProportion,
                   DetectorConfig liveDetectorConf) throws Exception {
    synchronized (lock) {
      Logger.info(LOG_TAG, "[BEGIN] LivenessDetector::init");

      if (initState == INIT_STATE_INITED) {
        throw new Exception("LivenessDetector 已初始化, 不再进行初始化操作");
      }

      if (activity == null)
        throw new IllegalArgumentException("Activity不能为空");

      if (handler == null)
        throw new IllegalArgumentException("Handler不能为空");

      if (listener == null)
        throw new IllegalArgumentException("LivenessResultListenerIf不能为空");

      // Runs on every init; System.loadLibrary does nothing after the library is loaded in the
      // same class loader.
      System.loadLibrary("facial_action");

      this.activity = activity;
      this.handler = handler;
      this.listener = listener;

      frameQueue = new FrameBuffer(1);

      contentName = DEFAULT_CONTENT;

      // A null parameter falls back to no mirroring, 0.9 crop width, 0 offset and 90-degree
      // rotation.
      if (fbProportion == null) {
        fbProportion = new ImageProcessParameter(false, 0.9f, 0.0f, 90);
      }

      // 初始化静态参图片剪切相关的参数
      if (FrameData.verifyConf == null) {
        // Created only once per process. frameWidth and frameHeight are still 0 here and are
        // filled in by the first doDetection. A later init with other parameters keeps this
        // configuration.
        FrameData.verifyConf = new ImageForVerifyConf(
            frameWidth, frameHeight,
            FaceConfig.targetWidth, FaceConfig.targetHeight,
            fbProportion.getCropWidthPercent(), fbProportion.getVerticalOffsetPercent(),
            fbProportion.getPreRotationDegree(),
            FaceConfig.maxFrameCount, fbProportion.isMirrored());
      }

      if (liveDetectorConf == null)
        liveDetectorConf = new DetectorConfig();

      // 准备模型文件
      prepareModel();

      sessionManager = new b();
      // A nonzero return aborts init before cleanupModel and the worker start, so the model files
      // stay on disk and initState stays destructed.
      int rtn = sessionManager.a(liveDetectorConf.toString());

      if (rtn != 0)
        throw new Exception("Can't initialize session manager, rtn: " + rtn);

      // 模型文件加载到Native Layer后，删除所有模型文件
      cleanupModel();

      // In the code shown, the executor only receives SaveFrameWorker tasks, and only while
      // FaceConfig.saveFrames is on.
      executor = Executors.newFixedThreadPool(FaceConfig.threadPoolSize);

      workerThread = new DetectorWorker(this, contentName);
      workerThread.start();

      // Set last, so any exception above leaves the detector uninitialised and init can be called
      // again.
      initState = INIT_STATE_INITED;

      Logger.info(LOG_TAG, "[END] LivenessDetector::init");
      return;
    }
  }

  /**
   * 调用uninit()函数卸载模块
   * @return True 如果卸载成功
   * @throws Exception 如果模块未初始化或者已被析构; 如果析构失败
   */
  public boolean uninit() throws Exception {
    synchronized (lock) {
      if (initState == INIT_STATE_DESTRUCTED)
        throw new Exception("LivenessDetector 未初始化或已被析构, 无法进行析构");

      if (workerThread != null) {
        workerThread.interrupt();
        try {
          // Waits at most 400 ms, and the reference is dropped even if the worker is still
          // running.
          workerThread.join(400);
          Logger.info(LOG_TAG, "[UNINIT] WorkerThread Ended.");
        } catch (InterruptedException e) {
          Logger.error(LOG_TAG, "InterruptedException at LivenessDetector::uninit", e);
        }
        workerThread = null;
      }

      // Frame-saving tasks use the session manager, so the executor is drained first.
      if (executor != null) {
        executor.shutdownNow();
        // Blocks until running save tasks end; shutdownNow has already discarded the queued ones.
        executor.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
        executor = null;
      }

      // Released after the worker and the executor are stopped, because the worker reaches it
      // through getSessionManager.
      if (sessionManager != null) {
        sessionManager.a();
        sessionManager = null;
      }

      if (frameQueue != null) {
        frameQueue.clear();
        frameQueue = null;
      }

      this.activity = null;
      this.listener = null;

      initState = INIT_STATE_DESTRUCTED;
      Logger.info(LOG_TAG, "[END] LivenessDetector::uninit");
      return true;
    }
  }


  private static String LOG_TAG = "LivenessDetector";

  private static final String DEFAULT_CONTENT = "custemer_content";


  /**
   * 向活体检测模块传递单帧图像进行活体检测.
   * 图像宽高必须一致
   * @param yuv : NV21格式图像
   * @param width : YUV帧宽度
   * @param height : YUV帧高度
   * @return 始终返回False
   * @throws IllegalArgumentException
   * @throws Exception
   * @throws NullPointerException
   */
  public boolean doDetection(byte[] yuv, int width, int height) throws Exception {
    synchronized (lock) {
      if (initState == INIT_STATE_DESTRUCTED)
        throw new Exception("LivenessDetector 未初始化或已被析构, 无法进行检测");

      Logger.debug(LOG_TAG, "[BEGIN] LivenessDetector::doDetection, with width=" + width + ", height=" + height);

      // The first frame fixes the size and passes height and width to verifyConf through b and a.
      // For example, after a 640x480 first frame, a 1280x720 frame throws.
      if (frameWidth == 0 && frameHeight == 0) {
        frameHeight = height;
        frameWidth = width;
        FrameData.verifyConf.b(frameHeight);
        FrameData.verifyConf.a(frameWidth);
      }
      else if (frameWidth != width || frameHeight != height) {
        throw new IllegalArgumentException("图像宽高不应该改变");
      }

      // The size check runs before this one, so a null first frame still fixes the frame size
      // before it throws.
      if (yuv == null || yuv.length == 0)
        throw new NullPointerException("yuv数据不能为空");

      if (frameQueue != null) {
        FrameData frameData = new FrameData();
        frameData.data = yuv;
        frameData.timestamp = System.currentTimeMillis();
        // The id rises for every frame offered, dropped or not, so ids stay consecutive across
        // both save labels.
        frameData.frameId = frameCounter;
        ++frameCounter;

        boolean ret = frameQueue.offerFrame(frameData);

        // ret chooses the label: frames the queue accepted are saved as frames_processed, and the
        // others as frames_dropped.
        if (FaceConfig.saveFrames) {
          if (ret) {
            Logger.debug(LOG_TAG, "[SAVE FRAME]-> Ready To Save Frame #" + frameData.frameId);
            executor.submit(new SaveFrameWorker(sessionManager, frameData, "frames_processed"));
          }
          else {
            Logger.debug(LOG_TAG, "[SAVE FRAME]------> About To Drop Frame #" + frameData.frameId);
            executor.submit(new SaveFrameWorker(sessionManager, frameData, "frames_dropped"));
          }
        }
      }
    }
    Logger.debug(LOG_TAG, "[END] LivenessDetector::doDetection");
    return false;
  }

  public LivenessDetector() {
  }

  // GETTERS

  public Handler getHandler() {
    return handler;
  }

  public LivenessResultListener getListener() {
    return listener;
  }

  public FrameBuffer getFrameQueue() {
    return frameQueue;
  }

  public b getSessionManager() {
    return sessionManager;
  }

  // 准备模型
  private void prepareModel() throws IOException {
    try {
      Logger.info(LOG_TAG, "[START] prepare model...");
      // Same path as FaceConfig.modelZipPath, which cleanupModel deletes after loading.
      String zipPath = FaceConfig.externalStoragePath + "/oliveapp_face_model.zip";
      String modelDirPath = FaceConfig.modelDirPath;

      String resfile = "oliveapp_face_model";

      String mPackageName = activity.getPackageName();
      Resources mResources = activity.getResources();
      // getIdentifier returns 0 if the raw resource is missing. openRawResource then throws
      // Resources.NotFoundException, which is not an IOException.
      Integer mResId = mResources.getIdentifier(resfile, "raw", mPackageName);


      // The zip is overwritten on each init (append false), then extracted into modelDirPath.
      StreamUtils.copyStream(mResources.openRawResource(mResId), new FileOutputStream(new File(zipPath), false));
      ZipUtils.unzip(zipPath, modelDirPath);
    } catch (IOException e) {
      Logger.error(LOG_TAG, "无法加载资源文件，请检查sdcard是否有读写权限", e);
      throw e;
    }
  }

  // 删除模型
  private void cleanupModel() {
    try {
      File modelDir = new File(FaceConfig.modelDirPath);
      // Failures are only logged, so init still succeeds if the model files cannot be removed.
      StreamUtils.deleteContents(modelDir);
      modelDir.delete();

      // Removing zip file as well
      File zipFile = new File(FaceConfig.modelZipPath);
      zipFile.delete();
    } catch (Exception e) {
      Logger.error(LOG_TAG, "", e);
    }


  }
}
