package unnamed;

/**
 * prestart listener 接口
 *
 * interface
 */
public interface PrestartListener
{
    /** when success */
    void onPrestartSuccess(DecodedPair pair);

    /** when fail */
    void onPrestartFail(int failState);

    /** when some face detected */
    void onPrestartFrameDetected(FaceFrame faceframe, int remainTime);
}
