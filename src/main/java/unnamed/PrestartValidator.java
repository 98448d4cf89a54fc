/*
 * Wraps a LivenessDetector for a pre-start check: it forwards camera frames to the detector and
 * turns the detector's LivenessResultListener callbacks into PrestartListener calls. The lifecycle
 * is init, any number of pushFrame calls, then release. init, pushFrame and release share one lock
 * and the state field, so calling pushFrame or release before init, or calling init twice, throws.
 * After onSuccess the finished flag stops frames from being forwarded until release resets it.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

/**
 * pre start validator
 *
 * implements LivenessResultListener
 */
public class PrestartValidator implements LivenessResultListener
{
    private static final String TAG = PrestartValidator.class.getSimpleName();

    private Handler handler;
    private PrestartListener listener;
    private LivenessDetector session;
    private Activity activity;
    private int state = 1000; // 目前的状态. 1000: 尚未被初始化 或 已被析构.  1001: 已被初始化
    private Object lock = new Object();
    /**
     * Set only by onSuccess, never by onFail, so frames keep being forwarded after a failure.
     */
    private boolean finished = false;


    public PrestartValidator()
    {
    }

    /**
     * init vars and call session start
     *
     * @param process
     * @exception Exception
     */
    public void init(Activity activity, Handler handler, PrestartListener callback,
            ImageProcessParameter process, DetectorConfig config) throws Exception
    {
        synchronized (this.lock)
        {
            Logger.verbose(TAG, "[BEGIN] PrestartValidator::init");

            if (this.state == 1001) // already inited.
            {
                throw new Exception("PrestartValidator 已初始化, 不再进行初始化操作");
            }

            if (activity == null)
            {
                throw new IllegalArgumentException("Activity不能为空");
            }
            if (handler == null)
            {
                throw new IllegalArgumentException("Handler不能为空");
            }
            if (callback == null)
            {
                throw new IllegalArgumentException("PrestartEventListenerIf不能为空");
            }

            this.activity = activity;
            this.handler = handler;
            this.listener = callback;

            // A new detector is built on every init, with this object as its listener, so its
            // callbacks arrive in the methods below.
            this.session = new LivenessDetector();
            this.session.init(activity, handler, this, process, config);


            // Set only after session.init returns, so if that call throws, the state stays 1000
            // and init may be called again.
            this.state = 1001;
            Logger.verbose(TAG, "[END] PrestartValidator::init");

        }
    }

    /**
     * release all
     *
     * @exception Exception
     */
    public void release() throws Exception
    {
        synchronized (this.lock)
        {
            // A second release without an init in between throws here.
            if (this.state == 1000)
            {
                throw new Exception("PrestartValidator 未初始化或已被析构, 无法进行析构");
            }

            if (this.session != null)
            {
                this.session.uninit();
                this.session = null;
            }
            this.activity = null;
            this.handler = null;
            this.listener = null;
            // Reset so a later init starts forwarding frames again.
            this.finished = false;
            this.state = 1000;

        }
    }

    /**
     * pushframe data
     *
     * @param data
     * @param frameWidth
     * @param frameHeight
     * @exception Exception
     */
    public boolean pushFrame(byte[] data, int frameWidth, int frameHeight) throws Exception
    {
        synchronized (lock)
        {
            if (this.state == 1000)
            {
                throw new Exception("PrestartValidator 未初始化或已被析构");
            }

            boolean pushed = false;
            // Once finished, frames are refused by returning false rather than by throwing.
            if (!this.finished)
            {
                this.session.doDetection(data, frameWidth, frameHeight);
                pushed = true;
            }

            return pushed;
        }
    }

    @Override
    public void onSuccess(DecodedPair pair)
    {
        // Set before the listener is called, so frames pushed from now on are no longer forwarded.
        this.finished = true;
        try
        {
            if (this.listener != null)
                this.listener.onPrestartSuccess(pair);
        }
        catch (Exception e)
        {
            Logger.error(TAG, "Fail to call onPrestartSuccess()", e);
        }
    }

    @Override
    public void onFail(int reasonCode, DecodedPair pair)
    {
        try
        {
            if (this.listener != null)
                this.listener.onPrestartFail(reasonCode);
        }
        catch (Exception e)
        {
            Logger.error(TAG, "Fail to call onPrestartFail()", e);
        }
    }

    @Override
    public void onFaceRect(int previousActionType, int previousActionResult, int nextActionType,
            int nextActionIndex)
    {
        // Action changes are ignored during the pre-start check.
        return;
    }

    @Override
    public void onFaceRectClear(int currentActionType, int currentActionResult, int sessionState,
            int remainingTimeoutMs)
    {
        // Only the remaining timeout is passed on; the action type, action result and session
        // state are not.
        try
        {
            if (this.listener != null)
                // no FaceFrame is built from the image, null is passed
                this.listener.onPrestartFrameDetected(null, remainingTimeoutMs);
        }
        catch (Exception e)
        {
            Logger.error(TAG, "Fail to call onPrestartFrameDetected()", e);
        }
    }
}
