package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Fitting photo files and bitmaps to a size.
 */
public class FileSizeUtil {

    /**
     * Tells the media scanner about the file, so that galleries show its new content.
     */
    public static void scanFile(String path) {
        MediaScannerConnection.scanFile(ModuleManager.getInstance().getContext(), new String[]{path}, null, null);
    }

    /**
     * Turns the photo in the file upright, as its EXIF orientation says, and saves it in place.
     */
    public static void prepareImage(String path) {
        int degrees;
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: degrees = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_180: degrees = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: degrees = 270; break;
                default: return;
            }
        } catch (IOException e) {
            return;
        }
        Bitmap photo = BitmapFactory.decodeFile(path);
        if (photo != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            compressToFile(Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true),
                    path, Integer.MAX_VALUE);
        }
    }

    /**
     * Readies a copied picture for use: turns it upright, as prepareImage does.
     */
    public static void processImageFile(String path) {
        prepareImage(path);
    }

    /**
     * Writes the bitmap as a JPEG of at most maxBytes to path: lower quality first, then halves
     * its size. False when there is no bitmap or the file can't be written.
     */
    public static boolean compressToFile(Bitmap bitmap, String path, int maxBytes) {
        if (bitmap == null) {
            return false;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        while (true) {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (out.size() <= maxBytes || bitmap.getWidth() < 2 || bitmap.getHeight() < 2) {
                break;
            }
            if (quality > 30) {
                quality -= 20;
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
                quality = 90;
            }
        }
        return FileUtils.writeBytesToFile(out.toByteArray(), new File(path));
    }

    public static boolean shrinkAndSave(Bitmap bitmap, String path, int maxBytes) {
        return compressToFile(bitmap, path, maxBytes);
    }

    /**
     * The same, at most 200 KB: the size above which a picture is compressed again.
     */
    public static boolean compressToFile(Bitmap bitmap, String path) {
        return compressToFile(bitmap, path, 200 * 1024);
    }

    /**
     * The picture in the file, scaled down by powers of two until its pixels take at most
     * maxBytes of memory; null when the file holds none.
     */
    public static Bitmap loadBitmapLimited(String path, double maxBytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while ((double) options.outWidth / sample * options.outHeight / sample * 4 > maxBytes) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the bitmap to path in the format at full quality; false when it can't be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        return FileUtils.writeBytesToFile(out.toByteArray(), new File(path));
    }

    /**
     * The bytes of all files under dir; 0 when it doesn't exist.
     */
    public static long getDirectorySize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getDirectorySize(file) : file.length();
            }
        }
        return size;
    }
}
