package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Screens the loan pages open for a result.
 */
public class LoanNavigator {

    /** The camera taking a validation photo. The validation screen hands this result to its photo tab. */
    public static final int REQUEST_TAKE_PHOTO = 1010;
    public static final int REQUEST_CODE = REQUEST_TAKE_PHOTO;

    /**
     * Opens the camera to take a photo into the file; the result comes back under requestCode.
     */
    public static void startCamera(Activity activity, File file, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, requestCode);
    }
}
