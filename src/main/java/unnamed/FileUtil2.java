/*
 * Resolves storage locations on external storage and in the app's internal cache and files
 * directories, and reads, writes and deletes files as raw bytes. Most directory getters create
 * their directory on demand. The I/O helpers report failure with false or null instead of
 * throwing, except readStream, which passes IOException to its caller. The delete helpers treat a
 * missing file as success. isExternalStorageMounted also shows a toast for recognised unmounted
 * states.
 */
package unnamed;

import android.os.Environment;

import com.jalvotra.daidai.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil2 {

    /**
     * The path is computed once, when the class is loaded.
     */
    private static final String photosDirPath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() +
            "/vendor/.attachments/.photos";

    /**
     * 缓存目录<br/>
     * 优先使用外置SD卡, 其次使用手机内置存储
     *
     * @return null if failed, otherwise success.
     */
    public static File getKuidaiCacheDir() {
        // External storage is used when CommonUtil reports it mounted, otherwise the internal
        // files directory.
        File base = CommonUtil.isSdCardMounted()
                ? Environment.getExternalStorageDirectory()
                : AppEnv.getContext().getFilesDir();
        File kuidaiDir = new File(base, "/vendor/kuidai/cache");
        // The method returns null only when the directory is missing and mkdirs fails.
        if (kuidaiDir.exists() || kuidaiDir.mkdirs()) {
            return kuidaiDir;
        }
        //文件夹创建失败
        return null;
    }

    /**
     * 手机内置存储的cache目录
     */
    public static File getCacheDirectory() {
        return AppEnv.getContext().getCacheDir();
    }

    /**
     * 手机内置存储的files目录
     */
    public static File getFilesDirectory() {
        // Returns null while AppEnv has no application set.
        if (AppEnv.getApplication() == null) {
            return null;
        }
        return AppEnv.getApplication().getFilesDir();
    }

    public static File getApplicationCacheDir() {
        // The leading slash is harmless: File(parent, "/ApplicationCache") still resolves under
        // the parent directory.
        File f = new File(getCacheDirectory(), "/ApplicationCache");
        if (!f.exists()) {
            // The mkdirs result is not checked, so the File is returned even if the directory
            // could not be created.
            f.mkdirs();
        }
        return f;
    }

    public static File getNamedCacheDir(String key) {
        // A key containing separators, such as "a/b", produces nested directories.
        File f = new File(getApplicationCacheDir(), key);
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }

    public static File getFilesDirFile(String filename) {
        // If getFilesDirectory returns null, File treats filename as a path on its own.
        return new File(getFilesDirectory(), filename);
    }

    public static boolean writeBytes(byte[] asset, File f) {
        // Null or empty data, or a null file, returns false without touching the file. Otherwise
        // any existing content is overwritten.
        if (asset == null || asset.length < 1 || f == null) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            fos.write(asset);
            fos.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            CommonUtil.closeQuietly(fos);
        }
    }

    public static byte[] readBytes(File f) {
        byte[] imgBytes = null;
        if (f != null && f.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(f);
                imgBytes = readStream(fis);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                CommonUtil.closeQuietly(fis);
            }
        }
        // The result is null when the file is null, missing or unreadable.
        return imgBytes;
    }

    public static byte[] readStream(InputStream is) throws IOException {
        //因为byte[]不能自动扩展长度，所以使用一个临时变量来存放
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] temp = new byte[2048];
        int size = 0;
        // A 5000-byte stream is copied in reads of 2048, 2048 and 904 bytes before read returns
        // -1. The caller remains responsible for closing the stream.
        while ((size = is.read(temp)) != -1) {
            baos.write(temp, 0, size);//将临时变量的内容放到ByteArrayOutputStream
        }
        byte[] bytes = baos.toByteArray();//得到值
        return bytes;
    }


    /**
     * A missing or null file counts as deleted. A directory whose listing returns null is left in
     * place, and true is returned.
     */
    public static boolean deleteRecursively(File f) {
        if (f != null && f.exists()) {
            if (f.isFile()) {
                return (deleteFile(f));
            }
            String[] list = f.list();
            if (list == null) {
                return true;
            }
            boolean ret = true;
            File toDelete;
            for (int i = 0; i < list.length; i++) {
                toDelete = new File(f, list[i]);
                // Children are deleted depth-first. A failure clears ret, but the loop keeps
                // going, and entries that are neither files nor directories are skipped.
                if (toDelete.isFile()) {
                    boolean b = deleteFile(toDelete);
                    if (ret && !b) {
                        ret = false;
                    }
                } else if (toDelete.isDirectory()) {
                    boolean b = deleteRecursively(toDelete);
                    if (ret && !b) {
                        ret = false;
                    }
                }
            }
            // deleteFile(f) is evaluated first, so deleting the directory itself is still
            // attempted after a child has failed.
            return deleteFile(f) && ret;
        }
        return true;
    }

    public static boolean deleteFile(File f) {
        // A null or already missing file returns true.
        if (f != null && f.exists()) {
            return f.delete();
        }
        return true;
    }

    public static boolean deleteFileNamed(String fileFullPath) {
        return deleteFile(new File(fileFullPath));
    }

    public static File getPhotoFile(String imgName) {
        return getFileInDir(photosDirPath, imgName);
    }

    /**
     * 用户自拍照片目录
     */
    public static String getPhotosDirPath() {
        return photosDirPath;
    }

    public static File getFileInDir(String filepath, String fileName) {
        File file = null;
        // A null or empty fileName gives null. Otherwise the directory is created if needed and a
        // File inside it is returned.
        if (fileName != null && fileName.length() > 0) {
            File f = new File(filepath);
            if (!f.exists()) {
                f.mkdirs();
            }
            file = new File(filepath, fileName);
        }
        return file;
    }

    /**
     * 检查外置存储是否可写
     */
    public static boolean isExternalStorageMounted() {
        String storageState = Environment.getExternalStorageState();
        // The read-only state counts as not writable here.
        boolean mounted = storageState.equalsIgnoreCase(Environment.MEDIA_MOUNTED);
        if (!mounted) {
            String[] alertCause = {
                    Environment.MEDIA_SHARED,
                    Environment.MEDIA_UNMOUNTED,
                    Environment.MEDIA_UNMOUNTABLE,
                    Environment.MEDIA_BAD_REMOVAL,
                    Environment.MEDIA_REMOVED,
                    Environment.MEDIA_NOFS,
                    Environment.MEDIA_CHECKING,
                    Environment.MEDIA_MOUNTED_READ_ONLY,
            };
            int[] alteInfo = {
                    R.string.Alert_MEDIA_SHARED,
                    R.string.Alert_MEDIA_UNMOUNTED,
                    R.string.Alert_MEDIA_UNMOUNTABLE,
                    R.string.Alert_MEDIA_BAD_REMOVAL,
                    R.string.Alert_MEDIA_REMOVED,
                    R.string.Alert_MEDIA_NOFS,
                    R.string.Alert_MEDIA_CHECKING,
                    R.string.Alert_MEDIA_MOUNTED_READ_ONLY,
            };
            // alertCause and alteInfo are parallel arrays, so MEDIA_SHARED at index 0 shows
            // Alert_MEDIA_SHARED. A state not in the list returns false with no toast.
            for (int i = 0; i < alertCause.length; i++) {
                if (storageState.equalsIgnoreCase(alertCause[i])) {
                    AppEnv.showToast(alteInfo[i]);
                    return false;
                }
            }
        }
        return mounted;
    }


    /**
     * file exists
     *
     * @param filename filename
     * @return true of false
     */
    public static boolean fileExists(String filename) {
        boolean exists = false;
        // A null or empty name returns false.
        if (!StringValidator.isEmpty(filename)) {
            File file = new File(filename);
            if (file != null && file.exists()) {
                exists = true;
            }
        }
        return exists;
    }
}
