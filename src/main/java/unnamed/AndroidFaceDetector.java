/*
 * Runs Android's built-in android.media.FaceDetector on a Bitmap and turns each detection into a
 * FaceInfo whose bounds are a square built from the eye midpoint and the eye distance. detectFaces
 * is static, keeps no state between calls and creates a new FaceDetector sized to the image on
 * every call. FaceInfo.score is left at its default.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.FaceDetector;

import java.util.ArrayList;
import java.util.List;

/**
 * Face detect 接口基于Android自带的人脸检测功能. <br/>
 * <br/>
 * extend from Object
 */
public class AndroidFaceDetector
{
    private static final String TAG = AndroidFaceDetector.class.getSimpleName();


    /**
     * detect faces
     *
     * @param image
     */
    public static List<FaceInfo> detectFaces(Bitmap image)
    {
        List<FaceInfo> result = new ArrayList<FaceInfo>();
        // With maxFaces 1 the array has a single slot, so the returned list holds zero or one
        // FaceInfo.
        int maxFaces = 1;
        FaceDetector.Face[] faces = new FaceDetector.Face[maxFaces];
        PointF eyesMP;
        float eyesDistance;
        Logger.verbose(TAG, "Android detector detecting face on image("
                + image.getWidth() + "x" + image.getHeight()
                + "), max faces: " + maxFaces);
        FaceDetector faceSdk = new FaceDetector(image.getWidth(),
                image.getHeight(), maxFaces);
        Logger.verbose(TAG, "Android detector created... ");
        // findFaces returns how many slots of faces it filled, and only that many are read below.
        int index = faceSdk.findFaces(image, faces);
        Logger.verbose(TAG, "Android detector find "
                + Integer.toString(index) + " faces...");
        for (int i = 0; i < index; ++i)
        {
            FaceDetector.Face face = faces[i];
            eyesMP = new PointF();
            face.getMidPoint(eyesMP);
            eyesDistance = face.eyesDistance();
            FaceInfo info = new FaceInfo();
            // The box is 2.5 eye distances wide, centred horizontally on the eye midpoint and
            // shifted down by half an eye distance. Example: midpoint (100, 80) and eyesDistance
            // 40 give left 50, top 80 - 50 + 20 = 50, right 150 and bottom 150, a 100x100 square.
            // The casts truncate to int.
            info.bounds = new Rect((int) (eyesMP.x - eyesDistance
                    * 1.25f),
                    (int) (eyesMP.y - eyesDistance * 1.25f + eyesDistance
                            * 0.5),
                    (int) (eyesMP.x + eyesDistance * 1.25f),
                    (int) (eyesMP.y + eyesDistance * 1.25f + eyesDistance
                            * 0.5));
            // Confidence is only logged, together with whether it exceeds 0.4; no face is dropped
            // because of it.
            Logger.debug(
                    TAG,
                    "Face " + i + ": Rect("
                            + info.bounds.left
                            + ", "
                            + info.bounds.top
                            + " - "
                            + info.bounds.width()
                            + ", "
                            + info.bounds.height()
                            + ") "
                            + face.confidence()
                            + "("
                            + (face.confidence() > 0.4f)
                            + ")");
            result.add(info);
        }
        return result;
    }

}
