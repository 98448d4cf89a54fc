package unnamed;

/**
 * save frame buffer as image. <br/>
 *
 * extend from Thread
 */
public class SaveFrameWorker extends Thread
{
    /**
     * Saves one frame on its own thread; start() it once per frame.
     */
    private com.oliveapp.face.livenessdetectorsdk.nativecode.session_manager.b verifier;
    private FrameData frame;
    private String savePath;



    /**
     * code to save frame to path
     *
     * @param verifier session_manager.b, verifier
     * @param frame FrameData, frame
     * @param path String, path
     */
    public SaveFrameWorker(com.oliveapp.face.livenessdetectorsdk.nativecode.session_manager.b verifier, FrameData frame, String path)
    {
        super();
        this.verifier = verifier;
        this.frame = frame;
        this.savePath = path;
    }

    @Override
    public void run()
    {
        Logger.debug("SaveFrameWorker", "In save buffer thread");
        // Without a verifier the thread exits without saving.
        if (this.verifier == null)
        {
            Logger.info("SaveFrameWorker", "verifier is null, not save image");
            return;
        }
        // the save thread runs at the lowest priority
        this.setPriority(Thread.MIN_PRIORITY);
        // Failures are logged with the frame id and not rethrown, so a failed save leaves
        // detection running.
        try
        {
            Logger.debug("SaveFrameWorker", "[SAVE FRAME]================> Call Native SaveFrame with frameId#"
                    + frame.frameId + " to path: " + savePath + ", imageConfigForVerify: " + FrameData.verifyConf);

            // verifyConf is the static shared with DetectorWorker and is read when run() executes,
            // not when the worker is built.
            this.verifier.a(frame.data, FrameData.verifyConf, frame.frameId, frame.timestamp, this.savePath);
        }
        catch (Exception e)
        {
            Logger.error("SaveFrameWorker", "failed to save frame, frame id: " +
                    frame.frameId, e);
        }
        Logger.debug("SaveFrameWorker", "exit save buffer thread");
    }

}
