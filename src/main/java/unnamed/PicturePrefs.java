/*
 * Persists a numbered list of picked pictures in the private SharedPreferences file bbsPictureSp.
 * Each slot index stores a file name under picName plus the index and an id under picId plus the
 * index, and a separate count says how many slots to read. Callers write slots with savePicture
 * and then call setCount. loadAttachments and getPicPaths walk indices 0 to count-1 and resolve
 * names against the image directory from BbsUtils. All writes use commit, so they are on disk
 * before the call returns.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.jalvotra.caimibbssdk.data.BBSAttachment;

import java.io.File;
import java.util.ArrayList;

/**
 * @Description:图片信息存储到SharedPreferences
 */
public final class PicturePrefs {

    /**
     * Lazy, synchronized singleton. The application context of the first call's context is kept
     * for every later caller.
     */
    private static PicturePrefs instance;
    /**
     * Static so that path resolution in loadAttachments and getPicPaths works. It is set once in
     * init and shared by the single instance.
     */
    private static Context appContext;
    private SharedPreferences prefs;

    private PicturePrefs() {
    }

    public synchronized static PicturePrefs getInstance(Context context) {
        if (null == instance) {
            instance = new PicturePrefs();
            instance.init(context);
        }
        return instance;
    }

    private void init(Context context) {
        appContext = context.getApplicationContext();
        prefs = context.getSharedPreferences("bbsPictureSp", Context.MODE_PRIVATE);
    }

    /**
     * If any argument is empty, nothing is written. count is not changed, so readers cannot see a
     * new slot until setCount covers it: after saving index 2, for example, count must be at least
     * 3.
     */
    public void savePicture(String index, String fileName, String id) {
        if (TextUtils.isEmpty(index) || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(id)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("picName" + index, fileName);
        editor.putString("picId" + index, id);
        editor.commit();
    }

    /**
     * Removing a slot neither shifts later slots nor lowers count, so readers then see an empty
     * name and id at that index.
     */
    public void removePicture(String index) {
        if (TextUtils.isEmpty(index)) {
            return;
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove("picName" + index);
        edit.remove("picId" + index);
        edit.commit();
    }

    public String getPicName(String index) {
        return TextUtils.isEmpty(index) ? "" : prefs.getString("picName" + index, "");
    }

    public String getPicId(String index) {
        return TextUtils.isEmpty(index) ? "" : prefs.getString("picId" + index, "");
    }

    public void setCount(int size) {
        if (size < 0) {
            size = 0;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("count", size);
        editor.commit();
    }

    public int getCount() {
        int size = prefs.getInt("count", 0);
        // A negative stored value is clamped to 0, so loops bounded by the count never get a
        // negative limit.
        return size >= 0 ? size : 0;
    }

    public void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Replaces the list's contents with one attachment per slot, loading each bitmap through
     * MultimediaRepository. When the file on disk is larger than 200 KB (204800 bytes), it is
     * rewritten from that bitmap by FileSizeUtil.compressToFile, and the in-memory bitmap is
     * attached as it was loaded. A missing file has length 0 and is never compressed.
     */
    public void loadAttachments(ArrayList<BBSAttachment> attachments) {
        if (null == attachments) {
            return;
        }
        attachments.clear();
        String picPath = BbsUtils.getImageDirectory(appContext);
        for (int i = 0, size = getCount(); i < size; i++) {

            String picId = getPicId(String.valueOf(i));
            String picName = getPicName(String.valueOf(i));
            File file = BbsUtils.getImageFile(appContext, picName);
            BBSAttachment attachment = new BBSAttachment();
            attachment.setId(picId);
            attachment.setName(picName);
            attachment.setPath(picPath);
            Bitmap bitmap = MultimediaRepository.getInstance().getBitmap(file.getAbsolutePath(), true);
            if (file.length() > 200L * 1024) {
                FileSizeUtil.compressToFile(bitmap, file.getAbsolutePath());
            }
            attachment.setBitmap(bitmap);
            attachments.add(attachment);
        }
    }

    /**
     * Unlike loadAttachments, this skips empty names and any file that is missing or not a regular
     * file, so the list can be shorter than count.
     */
    public ArrayList<String> getPicPaths() {
        int count = getCount();
        ArrayList<String> paths = new ArrayList<>(count);
        String picPath = BbsUtils.getImageDirectory(appContext);
        for (int i = 0; i < count; i++) {
            String picName = getPicName(String.valueOf(i));
            if (!TextUtils.isEmpty(picName)) {
                File file = new File(picPath, picName);
                if (file.exists() && file.isFile()) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return paths;
    }
}
