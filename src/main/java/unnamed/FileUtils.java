/*
 * Static helpers for the app's cache and files directories and for whole-file byte reads, writes,
 * copies and deletes. Reading and writing go through readStreamBytes and writeBytesToFile, which
 * report failure as null or false instead of throwing. copyFile builds on both.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * 取缓存目录
     */
    public static File getCacheDir(Context context) {
        return getAppCacheDir(context);
    }

    /**
     * 取应用缓存目录
     */
    public static File getAppCacheDir(Context context) {
        return context.getApplicationContext().getCacheDir();
    }

    /**
     * 取app的文件目录
     */
    public static File getFilesDir(Context context) {
        return context.getApplicationContext().getFilesDir();
    }

    /**
     * 写二进制数据到文件
     */
    public static boolean writeBytesToFile(byte[] saveByte, File targetFile) {
        // Empty data counts as failure, so this method never writes an empty file; copyFile covers
        // that case itself.
        if (saveByte == null || saveByte.length < 1 || targetFile == null) {
            return false;
        }

        boolean result = false;
        FileOutputStream os = null;
        try {
            // Opening truncates an existing file, so a write that fails partway returns false and
            // leaves a truncated or partial file.
            os = new FileOutputStream(targetFile);
            os.write(saveByte);
            os.flush();
            result = true;
        } catch (final IOException e) {
            result = false;
        } finally {
            CommonUtils.closeQuietly(os);
        }

        return result;
    }

    /**
     * 取文件的二进制数据
     */
    public static byte[] readFileBytes(File targetFile) {
        byte[] readByte = null;
        // A null or missing file, or an IO error, gives null; an existing empty file gives an
        // empty array.
        if (targetFile != null && targetFile.exists()) {
            InputStream is = null;

            try {
                is = new FileInputStream(targetFile);

                readByte = FileUtils.readStreamBytes(is);
            } catch (final IOException e) {
                readByte = null;
            } finally {
                CommonUtils.closeQuietly(is);
            }
        }
        return readByte;
    }

    /**
     * 流读取二级制数据
     */
    public static byte[] readStreamBytes(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Reads in 2048-byte chunks until read returns -1: a 5000-byte stream arrives as 2048,
        // 2048 and 904 bytes. The stream is left open for the caller to close.
        byte[] b = new byte[2048];
        int readBytes = -1;
        while ((readBytes = is.read(b)) != -1) {
            baos.write(b, 0, readBytes);
        }
        return baos.toByteArray();
    }

    /**
     * 删除目录中的文件和子目录（目录本身保留）
     *
     * @param dir 目录
     * @return 全部删除成功或目录不存在，返回 true；否则返回 false
     */
    public static boolean deleteDir(File dir) {
        // A missing directory counts as success, and a plain file passed in is deleted itself.
        if (dir == null || !dir.exists()) {
            return true;
        }
        if (dir.isFile()) {
            return deleteFile(dir);
        }
        boolean result = true;
        String[] files = dir.list();
        // A null listing returns true without deleting anything.
        if (files == null) {
            return result;
        }
        for (int j = 0; j < files.length; j++) {
            File file = new File(dir, files[j]);
            if (file.isFile()) {
                if (!deleteFile(file)) {
                    result = false;
                }
            }
            else if (file.isDirectory() && (!deleteDir(file) || !file.delete())) {
                result = false;
            }
        }
        // A failure doesn't stop the loop, so the remaining entries are still attempted.
        return result;
    }

    /**
     * 删除文件
     *
     * @param file 文件
     * @return 已删除文件或文件不存在，返回 true；未删除文件，返回 false
     */
    public static boolean deleteFile(File file) {
        // A null or already missing file counts as deleted.
        if(file != null && file.exists())
            return file.delete();
        return true;
    }

    /**
     * Copies the file at from to the path to; false when it can't be read or written.
     */
    public static boolean copyFile(String from, String to) {
        byte[] bytes = readFileBytes(new File(from));
        // An empty source would fail writeBytesToFile's empty check, so here the target is created
        // just by opening a stream on it.
        if (bytes != null && bytes.length == 0) {
            FileOutputStream os = null;
            try {
                os = new FileOutputStream(new File(to));
                return true;
            } catch (final IOException e) {
                return false;
            } finally {
                CommonUtils.closeQuietly(os);
            }
        }
        // A missing or unreadable source gives null bytes and so false.
        return bytes != null && writeBytesToFile(bytes, new File(to));
    }
}
