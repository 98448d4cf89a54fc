package unnamed;

/**
 * What the screen running a LivenessController hears from it: initialization, prestart and
 * liveness results, in the order the controller reports them.
 */
public interface SessionCallback {

    void onSuccess();

    void onError(Exception e);

    void onPrestartFrameDetected(FaceFrame faceFrame, int remainTime);

    void onPrestartSuccess(DecodedPair pair);

    void onLivenessSuccess(DecodedPair pair);

    void onLivenessFail(int errorCode, DecodedPair pair);

    void onFaceRect(int left, int top, int right, int bottom);

    void onFaceRectClear(int left, int top, int right, int bottom);
}
