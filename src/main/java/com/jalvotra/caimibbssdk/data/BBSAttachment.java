package com.jalvotra.caimibbssdk.data;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture attached to a post: its id, its file (name in the directory path) and its bitmap.
 */
public class BBSAttachment implements Parcelable {

    /** Longest side of a thumbnail, in pixels. */
    private static final int THUMBNAIL_SIZE = 160;

    private String id;
    private String name;
    private String path;
    private Bitmap bitmap;

    public BBSAttachment() {
    }

    private BBSAttachment(Parcel in) {
        id = in.readString();
        name = in.readString();
        path = in.readString();
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * The picture's file as the edit screen names it: its name in the pictures' directory (path).
     */
    public String getFilePath() {
        return name;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * The bitmap scaled down to THUMBNAIL_SIZE on its longer side; null without a bitmap.
     */
    public Bitmap getThumbnail() {
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return bitmap;
        }
        float scale = Math.min(1f, (float) THUMBNAIL_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeParcelable(bitmap, flags);
    }

    public static final Creator<BBSAttachment> CREATOR = new Creator<BBSAttachment>() {
        @Override
        public BBSAttachment createFromParcel(Parcel in) {
            return new BBSAttachment(in);
        }

        @Override
        public BBSAttachment[] newArray(int size) {
            return new BBSAttachment[size];
        }
    };
}
