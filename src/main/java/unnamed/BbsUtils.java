/*
 * Static helpers for the forum screens. They check network and external storage state, build
 * intents that open BBSBrowseActivity or BBSPostActivity with or without a result code, launch the
 * gallery and camera, and copy a picked image into the directory that StorageUtils.getPhotoDir
 * returns. Image files get timestamp names and are placed by getImageFile and buildFile, which
 * create the directory when needed; deleteCachedFiles empties that directory on a background
 * thread. Storage checks and launch failures report through one shared Toast, so each new message
 * replaces the previous one instead of stacking.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalvotra.caimibbssdk.BBSBrowseActivity;
import com.jalvotra.caimibbssdk.BBSPostActivity;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @Description:工具类
 */
public final class BbsUtils {

    /**
     * Request codes that callers pass to startActivityForResult and match in onActivityResult.
     * They are public and not final, so any code can reassign them at runtime.
     */
    public static int REQUEST_PICK_IMAGE = 103;
    public static int REQUEST_CAPTURE_IMAGE = 104;
    public static int REQUEST_PICK_FILE = 105;
    public static int REQUEST_CROP = 107;
    public static int REQUEST_PREVIEW = 108;
    public static int REQUEST_SAVE = 111;
    public static int REQUEST_UPLOAD = 112;
    public static int REQUEST_REFRESH = 113;

    /**
     * Created on the first showToast call from the application context, so it does not keep an
     * Activity alive.
     */
    private static Toast toast;

    private BbsUtils() {
    }

    /**
     * To determine if there is an available, connected network.
     *
     * @return true means available
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns true only when an active network exists and reports itself both available and
        // connected. A missing ConnectivityManager or no active network gives false.
        boolean ret = false;

        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            if ((networkInfo != null && networkInfo.isAvailable()
                    && networkInfo.isConnected())) {
                ret = true;
            }
        }

        return ret;
    }

    /*
     * 打开浏览页面
     */
    private static void openBrowseActivity(Activity activity, String url,
                                           String threadId, int requestCode) {
        // An empty url starts nothing and gives no feedback.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = createIntent(activity, BBSBrowseActivity.class);
            intent.putExtra("from_url", url);
            intent.putExtra("extra_id", threadId);
            // A requestCode of 0 means the caller wants no result, so startActivity is used. Any
            // other value goes to startActivityForResult.
            if (requestCode == 0) {
                activity.startActivity(intent);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }

        }
    }

    /**
     * 根据Id 打开浏览页面
     *
     * @param activity    哪个Activity
     * @param url         链接
     * @param requestCode 数值为0时,不需要回复
     */
    public static void openBrowseWithId(Activity activity, String url, String threadId, int requestCode) {
        openBrowseActivity(activity, url, threadId, requestCode);
    }

    public static void openBrowseThread(Activity activity, String webUrl,
                                        int requestCode) {
        // Passes an empty thread id, so the browse screen gets extra_id as an empty string rather
        // than having the extra missing.
        openBrowseActivity(activity, webUrl, "", requestCode);
    }

    public static void openPostThread(Activity activity, String weiboId,
                                      int requestCode) {

        Intent intent = createIntent(activity, BBSPostActivity.class);
        // The page_type value, 4 here and 5 in openPostComment, is the only difference between the
        // two launchers. Both open BBSPostActivity with the same thread_weibo_id extra.
        intent.putExtra("page_type", 4);
        intent.putExtra("thread_weibo_id", weiboId);
        if (requestCode == 0) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void openPostComment(Activity activity, String weiboId,
                                       int requestCode) {
        Intent intent = createIntent(activity, BBSPostActivity.class);
        intent.putExtra("page_type", 5);
        intent.putExtra("thread_weibo_id", weiboId);
        if (requestCode == 0) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 创建一个Intent
     */
    public static Intent createIntent(Context c, Class<?> cls) {
        Intent intent = new Intent(c, cls);
        // FLAG_ACTIVITY_NO_USER_ACTION marks the launch as not user-driven, so the current
        // activity's onUserLeaveHint is not called when it is paused.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        return intent;
    }

    public static Intent createActionIntent(String action) {
        Intent intent = new Intent(action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        return intent;
    }

    /**
     * to call gallary to select a picture.
     *
     * @param activity    start gallary activity
     * @param requestCode result request code
     */
    public static void pickImageFromGallery(Activity activity, int requestCode) {
        // isSdCardMounted already shows a toast when storage is unavailable, so this method does
        // nothing more in that case.
        if (isSdCardMounted(activity)) {
            try {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                // 调用图库api
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");// set result type.
                activity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                BbsUtils.showToast(activity,
                        activity.getString(R.string.bbs_callGallaryFaild));
            }
        }
    }


    /**
     * Copy selected picture from uri to file, if success, return true, or
     * return false.
     *
     * @param uri      source uri
     * @param fileName picture file name
     * @return true means success
     */
    public static boolean copyUriToFile(Activity activity, Uri uri,
                                        String fileName) {
        boolean copySuccess = false;
        // A null uri or an empty file name returns false without touching the file system.
        if (uri == null || fileName == null || fileName.length() < 1) {
            return copySuccess;
        }
        ContentResolver contentResover = activity.getContentResolver();
        OutputStream os = null;
        String fileToSave = null;
        InputStream is = null;

        try {
            // getImageFile returns null when the photo directory path is empty. The
            // FileOutputStream below then throws, the catch block handles it, and the method
            // returns false.
            File uploadFile = getImageFile(activity, fileName);
            is = contentResover.openInputStream(uri);
            if (is == null) {
                return copySuccess;
            }
            DataInputStream dis = new DataInputStream(is);
            os = new FileOutputStream(uploadFile);
            byte[] buffer = new byte[1024];
            int length = 0;
            // Copies in chunks of 1024 bytes until read returns -1. A read of 0 bytes simply loops
            // again.
            while (length != -1) {
                length = dis.read(buffer, 0, 1024);
                if (length > 0) {
                    os.write(buffer, 0, length);
                }
            }
            os.flush();
            copySuccess = true;
            // fileToSave is set only after the full copy and the flush, so the post-processing in
            // finally runs only when the copy succeeded.
            fileToSave = uploadFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // An OutOfMemoryError is swallowed after asking for garbage collection, and
            // copySuccess stays false.
            System.gc();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // do nothing.
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // do nothing.
                }
            }
            if (fileToSave != null) {
                // This runs after both streams are closed, so processImageFile sees the complete
                // file on disk.
                FileSizeUtil.processImageFile(fileToSave);
            }
        }
        return copySuccess;
    }

    /**
     * 照相，只做跳转，不获取数据
     */
    public static void captureImage(Activity activity, File imageFile,
                                    int requestCode) {
        // A null target file returns silently, with no toast.
        if (imageFile == null) {
            return;
        }
        if (isSdCardMounted(activity)) {
            try {

                Intent intent = createActionIntent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT asks the camera app to write the full image to imageFile. The
                // caller therefore reads that file when its request code returns, rather than
                // reading data from the result Intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                activity.startActivityForResult(intent, requestCode);

            } catch (Exception e) {
                BbsUtils.showToast(activity,
                        activity.getString(R.string.bbs_callCameraFaild));
            }
        }
    }


    /**
     * Create temp image file. Create format: yyyyMMddHHmmss.jpg
     *
     * @return a image real name.
     */
    public static String createImageFileName() {
        Date date = new Date(System.currentTimeMillis());
        // Locale.US keeps the digits ASCII whatever the device locale is. Because the resolution
        // is one second, two captures in the same second get the same name, and the second
        // overwrites the first file.
        String fName = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
                .format(date) + ".jpg";
        return fName;
    }

    public static String getImageDirectory(Context context) {
        return StorageUtils.getPhotoDir(context);
    }

    public static File getImageFile(Context context, String fileName) {
        String dirPath = getImageDirectory(context);
        return buildFile(dirPath, fileName);
    }

    /**
     * Returns null if either part is empty. If mkdirs fails, the failure is only logged and the
     * File is still returned, so any later write to it fails at that point instead.
     */
    private static File buildFile(String dir, String name) {
        File file = null;
        if (!TextUtils.isEmpty(dir) && !TextUtils.isEmpty(name)) {
            File theDir = new File(dir);
            if (!theDir.exists()) {
                boolean markDirResult = theDir.mkdirs();
                if (!markDirResult) {
                    Logger.log(BbsUtils.class.getSimpleName(),
                            "Mark dir failed!");
                }
            }
            file = new File(dir, name);
        }
        return file;
    }

    // *******************************************************************
    // check sd card
    // *******************************************************************

    public static boolean isSdCardMounted(Context context) {
        boolean ret = false;
        String state = Environment.getExternalStorageState();
        // Any state other than MEDIA_MOUNTED, including read-only mounted, counts as unavailable.
        // Showing the toast is a side effect, so callers do not show their own.
        if (state.equalsIgnoreCase(android.os.Environment.MEDIA_MOUNTED)) {
            ret = true;
        } else {
            BbsUtils.showToast(context,
                    context.getString(R.string.bbs_CheckSdCard));
        }
        return ret;
    }

    /**
     * Returns at once and deletes on a new thread. Only entries directly inside the image
     * directory are targeted; a subdirectory that is not empty fails to delete, and the failure is
     * only logged.
     */
    public static void deleteCachedFiles(final Context context) {
        // delete cached files.
        new Thread() {
            @Override
            public void run() {
                String cacheDir = BbsUtils.getImageDirectory(context);
                File diretory = new File(cacheDir);
                // listFiles returns null when the directory does not exist, and the null check
                // treats that as nothing to delete.
                File[] files = diretory.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file.exists()) {
                            boolean delete = file.delete();
                            if (!delete) {
                                Logger.log(BbsUtils.class.getSimpleName(),
                                        "Delete simple file failed!");
                            }
                        }
                    }
                }
            }

        }.start();
    }


    public static Bitmap loadBitmap(int resId) {
        return MultimediaRepository.getInstance().getBitmapResource(resId);
    }

    public static void showPicTypeDialog(Context context, DialogInterface.OnClickListener listener) {
        // Lists the BBS_TakePicType string array in a popup with an empty title. Handling the
        // choice is left entirely to listener.
        SingleChoiceAdapter dialogAdapter = new SingleChoiceAdapter(context, R.layout.bbs_list_item_pop, context.getResources().getStringArray(R.array.BBS_TakePicType), -1);
        ChoosePopupDialog.show(context, "", dialogAdapter, listener);
    }


    public static void showToast(Context context, String content) {
        // The first call fixes the Toast to the application context. Later calls only replace the
        // text and show it again, so a visible toast is updated rather than a new one queued.
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
        }
        toast.show();
    }

    public static Intent createBrowseIntent(Activity activity, String url,
                                            String title, String id, int pageType, int fID) {
        Intent intent = null;
        // Returns null for an empty url, so callers must check the result before starting it.
        if (!TextUtils.isEmpty(url)) {
            intent = BbsUtils.createIntent(activity, BBSBrowseActivity.class);
            intent.putExtra("from_url", url);
            intent.putExtra("extra_title", title);
            intent.putExtra("extra_id", id);
            intent.putExtra("extra_page_type", pageType);
        }
        return intent;
    }


}
