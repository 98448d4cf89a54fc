/*
 * Saves bitmaps as JPEG thumbnails and keeps the thumbnail directory under a size cap. Before each
 * save, trimThumbnailCache measures the directory once and caches the total in cacheSize. When the
 * total exceeds 64 MiB, it deletes the older half of the files by modification time and measures
 * again. saveThumbnail then adds each written file's length to the cached total. thumbnailPath
 * maps a file path to the same name inside a .thumbnail subfolder of its directory.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

public class ThumbnailCache {
    public static final String attachmentDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lanrovan/.attachments";
    public static final String thumbnailDir = (attachmentDir + "/.thumbnail");
    /**
     * -1 means not yet measured. It is shared by all calls, so the first save scans the directory
     * and later saves update the total incrementally.
     */
    private static long cacheSize = -1;

    //** 在路径最末尾的文件名前插入 .thumbnail/ 目录
    public static String thumbnailPath(String path) {
        if (path == null) {
            return null;
        }
        // Backslashes become slashes before splitting. /sd/x.jpg splits into "", sd and x.jpg,
        // giving prefix /sd/ and result /sd/.thumbnail/x.jpg.
        String[] names = path.replaceAll("\\\\", "/").split("/");
        String prefix = "";
        String fileName = "";
        String localPath = "";
        if (names.length >= 1) {
            int index = 0;
            while (index < names.length) {
                if (index != names.length - 1) {
                    prefix = prefix + names[index] + "/";
                } else {
                    fileName = names[index];
                }
                index++;
            }
            localPath = prefix + ".thumbnail/" + fileName;
        }

        return localPath;
    }

    //** 保存缩略图
    public static boolean saveThumbnail(String path, Bitmap bitmap) {
        if (path != null && bitmap != null) {
            // Nothing is written if the thumbnail directory cannot be created.
            if (FileUtil.ensureDirectory(thumbnailDir)) {
                File f = new File(path);
                // An existing file is deleted first; if that delete fails, the save returns false.
                if (!f.exists() || f.delete()) {

                    // Trimming runs before the write, so the new file is counted only afterwards.
                    trimThumbnailCache();
                    boolean result = false;
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(f);
                        // Quality 80 on the 0 to 100 JPEG scale.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                        out.flush();
                        result = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e2) {
                                e2.printStackTrace();
                            }
                        }
                        // Added in finally, so once the size has been measured, whatever length
                        // the file has after a failed write is counted too.
                        if (cacheSize >= 0) {
                            cacheSize += f.length();
                        }
                    }
                    return result;
                }
            }
        }
        return false;
    }

    //** 缓存超过上限时删除较旧的一半文件
    private static void trimThumbnailCache() {
        File dir = new File(thumbnailDir);
        if (cacheSize < 0) {
            cacheSize = FileSizeUtil.getDirectorySize(dir);
        }

        if (cacheSize > 67108864) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                // Oldest first: an earlier lastModified sorts lower, and equal times compare as
                // equal.
                Arrays.sort(files, new Comparator() {
                    public int compare(Object a, Object b) {
                        return compareByModified((File) a, (File) b);
                    }

                    public int compareByModified(File a, File b) {
                        long ta = a.lastModified();
                        long tb = b.lastModified();
                        if (ta == tb) {
                            return 0;
                        }
                        return ta > tb ? 1 : -1;
                    }
                });
                // Deletes files.length / 2 of the oldest files, so 7 files lose 3. The directory
                // is then measured again instead of subtracting sizes.
                for (int i = 0; i < files.length / 2; i++) {
                    if (files[i].exists()) {
                        files[i].delete();
                    }
                }
                cacheSize = FileSizeUtil.getDirectorySize(dir);
            }
        }
    }
}
