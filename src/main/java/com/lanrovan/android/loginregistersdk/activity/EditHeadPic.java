/*
 * Runs a one-shot head picture flow. On the first resume it starts the camera (action 103) or the
 * gallery picker (action 104), then sends the image to CropActivity with a ratio of 1.0, then cuts
 * and shrinks the result into a square of at most 180 pixels and saves it. Every step reads or
 * writes the file returned by PhotoFiles.getFile(): the camera writes into it, a picked image is
 * copied into it, and CropActivity gets its path. Request codes 100 (camera), 101 (pick) and 102
 * (crop) chain the steps through onActivityResult, and a non-OK result or a failed step finishes
 * the screen.
 */
package com.lanrovan.android.loginregistersdk.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.AppResources.Strings;
import unnamed.FileSizeUtil;
import unnamed.LoadingDialog;
import unnamed.MultimediaRepository;
import unnamed.PhotoFiles;

public class EditHeadPic extends Activity {

    /**
     * The screen is resumed again each time a started activity returns, so only the first resume
     * may start the camera or gallery.
     */
    private boolean isFirstResume = true;
    private LoadingDialog loadingDialog;
    private Bitmap headBitmap;

    public EditHeadPic() {
    }

    protected void onResume() {
        super.onResume();
        if(this.isFirstResume) {
            this.isFirstResume = false;
            // Any other action, including a missing extra read as -1, finishes the screen at once.
            switch(this.getIntent().getIntExtra("action", -1)) {
                case 103:
                    this.startCamera();
                    break;
                case 104:
                    PhotoFiles.getFile();
                    this.startGallery();
                    break;
                default:
                    this.finish();
            }
        }

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel or failure from any step ends the whole flow.
        if(resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            this.finish();
        } else {
            switch(requestCode) {
                case 100:
                    // The camera wrote its photo straight into the PhotoFiles file through the
                    // output extra, so the result intent is not read.
                    this.startCrop(PhotoFiles.getFile().getAbsolutePath());
                    break;
                case 101:
                    this.handlePickResult(data);
                    break;
                case 102:
                    // CropActivity was given this same path, so the image now at that path is
                    // loaded, reduced to a square of at most 180 pixels and written back over it.
                    this.headBitmap = this.loadThumbnail(PhotoFiles.getFile().getAbsolutePath());
                    PhotoFiles.saveBitmap(this.headBitmap, PhotoFiles.getFile());
                    MultimediaRepository.getInstance().removeBitmap(PhotoFiles.getFile().getAbsolutePath());
                    PhotoFiles.cleanup(this);
                    // The caller finds the thumbnail in the PhotoFiles file.
                    this.setResult(RESULT_OK);
                    this.finish();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    this.finish();
            }
        }

    }

    private void startCamera() {
        File file = PhotoFiles.getFile();
        if(file != null) {
            if(this.checkExternalStorage()) {
                try {
                    // If no camera can be started, a toast is shown and the screen finishes, as it
                    // also does when the file is null or storage is not mounted.
                    Intent cause = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // "output" is the value of MediaStore.EXTRA_OUTPUT; it makes the camera app
                    // save the full-size photo to this file URI instead of returning a small image
                    // in the result intent.
                    cause.putExtra("output", Uri.fromFile(file));
                    this.startActivityForResult(cause, 100);
                } catch (Exception e) {
                    Toast.makeText(this, this.getString(Strings.lr_callCameraFaild), Toast.LENGTH_SHORT).show();
                    this.finish();
                }
                return;
            }
        }
        this.finish();
    }

    private void handlePickResult(Intent intent) {
        // A missing result intent, or one with no data URI, makes the copy fail and the screen
        // finish.
        if(intent != null) {
            Uri uri = intent.getData();
            if(copyUriToFile(this, uri)) {
                MultimediaRepository.getInstance().removeBitmap(PhotoFiles.getFile().getAbsolutePath());
                this.startCrop(PhotoFiles.getFile().getAbsolutePath());
                return;
            }
        }
        this.finish();
    }

    /**
     * Copies the content behind the URI into the PhotoFiles file. It returns true only when the
     * stream was read to its end and flushed without an exception, and returns false at once for a
     * null URI. Both streams are closed in every case. FileSizeUtil.scanFile runs only after a
     * completed copy, because filePath is set just after the flush. A failure partway through can
     * leave a partly written file while returning false.
     */
    public static boolean copyUriToFile(Activity activity, Uri uri) {
        boolean isCopySuccess = false;
        if(uri == null) {
            return isCopySuccess;
        } else {
            ContentResolver cr = activity.getContentResolver();
            InputStream is = null;
            FileOutputStream fs = null;
            String filePath = null;

            try {
                File file = PhotoFiles.getFile();
                is = cr.openInputStream(uri);
                DataInputStream dis = new DataInputStream(is);
                fs = new FileOutputStream(file);
                int len = 0;
                byte[] buffer = new byte[1024];

                // read returns -1 at the end of the stream; a read of 0 bytes writes nothing and
                // the loop goes on.
                while(len != -1) {
                    len = dis.read(buffer, 0, 1024);
                    if(len > 0) {
                        fs.write(buffer, 0, len);
                    }
                }

                fs.flush();
                filePath = file.getAbsolutePath();
                isCopySuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(is != null) {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }

                if(fs != null) {
                    try {
                        fs.close();
                    } catch (IOException ignored) {
                    }
                }

                if(filePath != null) {
                    FileSizeUtil.scanFile(filePath);
                }

            }

            return isCopySuccess;
        }
    }

    private void startGallery() {
        if(PhotoFiles.getFile() != null && this.checkExternalStorage()) {
            try {
                Intent e = new Intent(Intent.ACTION_PICK, null);
                e.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                this.startActivityForResult(e, 101);
            } catch (Exception ex) {
                Toast.makeText(this, this.getString(Strings.lr_callGallaryFaild), Toast.LENGTH_SHORT).show();
                this.finish();
            }
            return;
        }
        this.finish();
    }

    private void startCrop(String filePath) {
        // This runs on both paths into the crop, after the file has been written by the camera or
        // by the copy.
        MultimediaRepository.getInstance().removeBitmap(filePath);
        FileSizeUtil.scanFile(filePath);
        Intent intent = new Intent(this, CropActivity.class);
        intent.putExtra("extra_bitmap_path", filePath);
        // 1.0 passes CropActivity's positive-ratio check and is handed to its gallery through
        // getRatio.
        intent.putExtra("extra_ratio_of_width", 1.0F);
        this.startActivityForResult(intent, 102);
    }

    /**
     * Loads the bitmap, cuts the largest centred square one pixel smaller than the short edge, and
     * scales it down to fit 180x180. Example: 400x300 gives cropSize 300, so
     * cropCenterSquare(bitmap, 299) returns 299x299; 299 > 180, so the scale is 180/299 ≈ 0.602 on
     * both axes, about 180x180. If the cut returns null, the uncut bitmap is scaled instead and
     * keeps its aspect, because the smaller factor is used for both axes.
     */
    private Bitmap loadThumbnail(String bitmapPath) {
        Bitmap bitmap = MultimediaRepository.getInstance().loadBitmap(bitmapPath);
        int cropWidth = 180;
        int cropHeight = 180;
        int cropSize = bitmap.getWidth() > bitmap.getHeight()?bitmap.getHeight():bitmap.getWidth();
        // One less than the short edge keeps both size tests in cropCenterSquare true for any
        // image whose short edge is at least 2 pixels.
        Bitmap retBitmap = this.cropCenterSquare(bitmap, cropSize - 1);
        if(retBitmap == null) {
            retBitmap = bitmap;
        }
        int width = retBitmap.getWidth();
        int height = retBitmap.getHeight();
        // Images already within 180x180 are returned as they are; nothing is scaled up.
        if(width > cropWidth || height > cropHeight) {
            float scaleWidth = (float)cropWidth / (float)width;
            float scaleHeight = (float)cropHeight / (float)height;
            float scaleValue = scaleWidth < scaleHeight?scaleWidth:scaleHeight;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleValue, scaleValue);
            retBitmap = Bitmap.createBitmap(retBitmap, 0, 0, width, height, matrix, true);
        }

        return retBitmap;
    }

    /**
     * Scales the bitmap so that its short edge equals outputEdge, then cuts the centred outputEdge
     * square. It returns the input unchanged when either side is not larger than outputEdge, and
     * null when scaling or cutting throws. After a successful cut the intermediate scaled bitmap
     * is recycled; the input bitmap is not.
     */
    public Bitmap cropCenterSquare(Bitmap bitmap, int outputEdge) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if(width > outputEdge && height > outputEdge) {
            int longEdge = Math.max(width, height);
            int shortEdge = Math.min(width, height);
            int outWidth = width;
            int outHeight = height;
            // Keeps the aspect ratio using integer division. For 400x300 and an edge of 299,
            // 400*299/300 = 398 (rounded down), so the scaled image is 398x299.
            int minLongEdgeSize = longEdge * outputEdge / shortEdge;
            if(width > height) {
                outWidth = minLongEdgeSize;
            } else {
                outHeight = minLongEdgeSize;
            }

            if(width > height) {
                outHeight = outputEdge;
            } else {
                outWidth = outputEdge;
            }

            Bitmap scaledBmp = null;

            try {
                scaledBmp = Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, true);
            } catch (Exception e) {
                return null;
            }

            // Centres the square on the long axis. For 398x299, sX = (398-299)/2 = 49 and sY = 0;
            // an odd leftover pixel falls on the far side.
            int sX = (outWidth - outputEdge) / 2;
            int sY = (outHeight - outputEdge) / 2;

            try {
                bitmap = Bitmap.createBitmap(scaledBmp, sX, sY, outputEdge, outputEdge);
                scaledBmp.recycle();
            } catch (Exception e) {
                bitmap = null;
            }

            return bitmap;
        } else {
            return bitmap;
        }
    }

    private boolean checkExternalStorage() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED (ignoring case) counts as usable. The states and strIds arrays are paired
        // by index; a state that is not listed gets no toast but still returns false.
        if(!state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            String[] states = new String[]{Environment.MEDIA_SHARED, Environment.MEDIA_UNMOUNTED, Environment.MEDIA_UNMOUNTABLE, Environment.MEDIA_BAD_REMOVAL, Environment.MEDIA_REMOVED, Environment.MEDIA_NOFS, Environment.MEDIA_CHECKING, Environment.MEDIA_MOUNTED_READ_ONLY};
            int[] strIds = new int[]{Strings.Alert_MEDIA_SHARED, Strings.Alert_MEDIA_UNMOUNTED, Strings.Alert_MEDIA_UNMOUNTABLE, Strings.Alert_MEDIA_BAD_REMOVAL, Strings.Alert_MEDIA_REMOVED, Strings.Alert_MEDIA_NOFS, Strings.Alert_MEDIA_CHECKING, Strings.Alert_MEDIA_MOUNTED_READ_ONLY};

            for(int i = 0; i < states.length; ++i) {
                if(state.equalsIgnoreCase(states[i])) {
                    Toast.makeText(this, this.getString(strIds[i]), Toast.LENGTH_SHORT).show();
                    break;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Creates the dialog lazily and reuses it. The message is set only on the call that shows the
     * dialog, and only if it is non-empty, so a call made while the dialog is showing changes
     * nothing.
     */
    public void showLoading(final String message) {
        if(this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this, false);
        }
        if(!this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
            if(!TextUtils.isEmpty(message)) {
                this.loadingDialog.setMessage(message);
            }
        }

    }

    public void dismissLoading() {
        // Dismissing is skipped once the activity is finishing, but the reference is always
        // dropped, so the next showLoading builds a new dialog.
        if(this.loadingDialog != null && !this.isFinishing() && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }

        this.loadingDialog = null;
    }
}
