/*
 * Background thread that drains the session's FrameBuffer, passes each frame with
 * FrameData.verifyConf to verifier, parses the returned JSON into a LivenessFrameResult and posts
 * listener callbacks to the session's Handler, so the listener runs on that handler's thread. For
 * each parsed frame it posts onFaceRectClear, and it also posts onFaceRect when the current action
 * type differs from the last one seen. When sessionState reaches 2 it packs the verifier's images
 * as Base64 JPEGs and posts onSuccess, while states 3 and 4 post onFail. The session's handler,
 * listener, buffer and verifier are read once in the constructor, so they must be ready before the
 * worker is built.
 */
package unnamed;

import android.os.Handler;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detector transfer algor result to listener. <br/>
 *
 * extend from Thread
 */
public class DetectorWorker extends Thread
{
    private LivenessDetector session;
    private Handler handler;
    private LivenessResultListener callback;
    private FrameBuffer frameBuffer;
    private com.oliveapp.face.livenessdetectorsdk.nativecode.session_manager.b verifier;
    /**
     * Cleared once a terminal session state (2, 3 or 4) is handled; after that, frames are still
     * taken from the buffer but discarded until the thread is interrupted.
     */
    private boolean running;
    /**
     * 0 means no action has been seen yet, so the first change reports the previous type and
     * result as 0.
     */
    private int lastActionType = 0;
    private String sessionId = "";



    /**
     * init vars
     *
     * @param session
     * @param sessionId
     */
    public DetectorWorker(LivenessDetector session, String sessionId)
    {
        super();
        this.setName("LivenessDetectorWorker");
        this.session = session;
        this.handler = session.getHandler();
        this.callback = session.getListener();
        this.frameBuffer = session.getFrameQueue();
        this.verifier = session.getSessionManager();
        this.running = true;
        this.sessionId = sessionId;
        if (this.sessionId == null)
            this.sessionId = "";
    }

    @Override
    public void run()
    {
        // takeFrame waits at most 200 ms, so the interrupt flag is rechecked at least that often
        // even when no frames arrive, and a null from the timeout is skipped.
        while (this.frameBuffer != null && !this.isInterrupted())
        {
            try
            {
                FrameData frame = null;
                try
                {
                    frame = this.frameBuffer.takeFrame();
                }
                catch (InterruptedException e)
                {
                    // An interrupt during the wait ends the loop.
                    break;
                }
                // Frames taken while FrameData.verifyConf is null are dropped, not kept for later.
                if (this.running && FrameData.verifyConf != null)
                {
                    if (frame != null)
                    {
                        handleFrame(frame);
                    }
                }
            }
            catch (Exception e)
            {
                // An exception from one frame, such as an index error on an unexpected result, is
                // logged, and the loop moves on to the next frame.
                Logger.error("LivenessDetectorWorker",
                        "Unexpected Exception at LivenessDetectorWorker::run", e);
            }
        }

        // References are dropped on exit so the finished thread does not keep the session
        // reachable.
        this.session = null;
        this.callback = null;
        this.frameBuffer = null;
        this.verifier = null;
    }

    private void handleFrame(FrameData frame)
    {
        if (!this.running)
            return; // session stopped, return.
        // The listener is copied into a final local because the posted Runnables run later on the
        // handler thread, possibly after run() has nulled the field.
        final LivenessResultListener listener = this.callback;
        if (this.verifier == null)
            return; // session stopped, return.
        String str = this.verifier.a(frame.data, FrameData.verifyConf, frame.frameId, frame.timestamp, 70, FaceConfig.saveFrames);

        LivenessFrameResult result = new LivenessFrameResult();
        Logger.debug("LivenessDetectorWorker", "LivenessFrameResult: " + str);
        // A string that cannot be parsed drops the frame with no callback, while a nonzero
        // returnCode is only logged and the frame is still processed.
        if (result.parseJson(str))
        {
            if (result.returnCode != 0)
            {
                Logger.warn("LivenessDetectorWorker",
                        "AppendFrame Unexpected Return Value: " + result.returnCode);
            }
        }
        else
        {
            return;
        }

        // onFaceRectClear is called for every frame with the current state.
        int actionCode = result.currentActionIndex;
        // The current type is the entry at currentActionIndex, while the current result is the
        // last entry of actionResults.
        final int currentActionType = result.actionTypes.get(actionCode);
        final int currentActionResult = result.actionResults.get(result.actionResults.size() - 1);
        final int sessionState = result.sessionState;
        final int remainTimeoutMs = result.remainTimeoutMs;
        this.handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (listener == null)
                    return;
                try
                {
                    // onFaceRectClear callback
                    listener.onFaceRectClear(currentActionType, currentActionResult, sessionState,
                            remainTimeoutMs);
                }
                catch (Exception e)
                {
                    Logger.error("LivenessDetectorWorker", "Unexpected Exception", e);
                }
            }
        });

        // Example: with actionTypes [A, B, C] and currentActionIndex moving from 0 to 1, B differs
        // from lastActionType A. onFaceRect then gets A and actionResults[0] as the previous
        // action, and B with index 1 as the next.
        if (currentActionType != this.lastActionType)
        {
            // If action changed, onFaceRect is called
            int previousActionType, previousActionResult;
            if (this.lastActionType == 0)
            {
                // First Action: there is no previous action.
                previousActionType = 0;
                previousActionResult = 0;
            }
            else
            {
                int previousActionIndex = actionCode - 1;
                if (previousActionIndex < 0)
                    Logger.error("LivenessDetectorWorker",
                            "First Action should never be 'isActionChanged'.");
                previousActionType = result.actionTypes.get(previousActionIndex);
                previousActionResult = result.actionResults.get(previousActionIndex);
            }
            final int preActionType = previousActionType;
            final int preActionResult = previousActionResult;
            final int nextActionType = result.actionTypes.get(actionCode);
            final int nextActionIndex = actionCode;
            this.handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    Logger.debug("LivenessDetectorWorker",
                            "[LivenessDetectorWorker] Will call onActionChanged();");
                    if (listener == null)
                        return;
                    try
                    {
                        listener.onFaceRect(preActionType, preActionResult, nextActionType,
                                nextActionIndex);
                    }
                    catch (Exception e)
                    {
                        Logger.error("LivenessDetectorWorker",
                                "Unexpected Exception calling onActionChanged()", e);
                    }
                }
            });
        }

        this.lastActionType = currentActionType;
        // Any other state keeps the session running and waits for more frames.
        if (result.sessionState != 2 && result.sessionState != 3 && result.sessionState != 4)
        {
            return;
        }
        else
        {
            // Cleared before the callbacks are posted, so frames that are still queued are not
            // processed after the terminal state.
            this.running = false;

            if (result.sessionState == 2)
            {
                String verifyResult = null;

                JSONObject jsonStrObject = new JSONObject();
                JSONArray array = new JSONArray();
                boolean packFailed = false;
                // 保存frameImg数组
                for (int i = 0; i < this.verifier.b(); i++)
                {
                    try
                    {
                        com.oliveapp.face.livenessdetectorsdk.nativecode.session_manager.a segmentReport =
                                this.verifier.a(i);
                        int _width = segmentReport.b();
                        int _height = segmentReport.c();
                        int[] data = segmentReport.d();
                        byte[] toConvert = ImageUtil.argbToJpeg(data, _width, _height, 70);

                        segmentReport.e();

                        array.put(Base64.encodeToString(toConvert, Base64.NO_WRAP));

                        // Only after the first image, a JSON object with that one-element list is
                        // passed to verifier.a with the session id, and its return becomes the
                        // first part of the DecodedPair.
                        if (i == 0)
                        {
                            jsonStrObject = new JSONObject();
                            jsonStrObject.put("jpeg_list", array);
                            verifyResult =
                                    this.verifier.a(this.sessionId, jsonStrObject.toString());
                        }
                    }
                    catch (JSONException e)
                    {
                        Logger.error("LivenessDetectorWorker", "Failed to pack JPEG List Json", e);
                        // On a packing failure the loop stops, and jsonStrObject keeps the last
                        // object built: either the one-image object or the initial empty one.
                        packFailed = true;
                        break;
                    }
                }
                if (!packFailed)
                {
                    try
                    {
                        // Rebuilt with the full array so the second call below carries every
                        // packed image.
                        jsonStrObject = new JSONObject();
                        jsonStrObject.put("jpeg_list", array);
                    }
                    catch (JSONException e)
                    {
                        Logger.error("LivenessDetectorWorker", "Failed to pack JPEG List Json", e);
                    }
                }
                String jpegJsonStr = jsonStrObject.toString();
                // The second part of the pair is verifier.a's return for the full list.
                // verifyResult stays null when index 0 never completed, for example when
                // verifier.b() returns 0.
                final DecodedPair pair =
                        new DecodedPair(verifyResult, this.verifier.a(this.sessionId,
                                jpegJsonStr));
                this.handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Logger.debug("LivenessDetectorWorker",
                                "[LivenessDetectorWorker] Will call onActionSuccess();");
                        if (listener == null)
                            return;
                        try
                        {
                            listener.onSuccess(pair);
                        }
                        catch (Exception e)
                        {
                            Logger.error("LivenessDetectorWorker", "Unexpected Exception", e);
                        }
                    }
                });
                // Returning here keeps the success path from also posting onFail.
                return;
            }

            // Only states 3 and 4 reach here; the state itself is passed as the fail reason, with
            // a null pair.
            final int failState = result.sessionState;
            this.handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    Logger.debug("LivenessDetectorWorker",
                            "[LivenessDetectorWorker] Will call onActionFail();");
                    if (listener == null)
                        return;
                    try
                    {
                        listener.onFail(failState, null);
                    }
                    catch (Exception e)
                    {
                        Logger.error("LivenessDetectorWorker", "Unexpected Exception", e);
                    }
                }
            });

            return;
        }
    }
}
