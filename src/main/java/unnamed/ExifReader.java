package unnamed;

import android.media.ExifInterface;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shooting details a photo file's EXIF holds, sent along with the photo when it is uploaded.
 */
public class ExifReader {

    private static final String[] TAGS = {ExifInterface.TAG_DATETIME, ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL};

    /**
     * JSON of the date, camera make and model and the place (latitude, longitude) the file's EXIF
     * gives; null when it can't be read.
     */
    public static String readPicInfo(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            JSONObject info = new JSONObject();
            for (String tag : TAGS) {
                info.putOpt(tag, exif.getAttribute(tag));
            }
            float[] latLong = new float[2];
            if (exif.getLatLong(latLong)) {
                info.put("latitude", latLong[0]);
                info.put("longitude", latLong[1]);
            }
            return info.toString();
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
