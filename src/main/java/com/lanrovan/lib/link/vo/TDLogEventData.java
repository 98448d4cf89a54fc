package com.lanrovan.lib.link.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pooled event data: take instances with obtain() and hand them back with recycle(). An instance
 * must not be used after recycle, because obtain may return it again.
 */
public class TDLogEventData implements Parcelable {

    private static TDLogEventData sPool;
    private TDLogEventData nextInPool;
    private static int sPoolSize = 0;
    private static final Object sPoolLock = new Object();

    public String category;
    public String action;
    public String label;

    private boolean inPool;

    /**
     * Return a new TDLogEventData instance from a global pool. The fields will be set to the
     * given values.
     *
     * @param category the category of the message.
     * @param action   the action of the message.
     * @param label    the label of the message.
     * @return a TDLogEventData instance.
     */
    public static TDLogEventData obtain(String category, String action, String label) {
        synchronized (sPoolLock) {
            TDLogEventData m;
            if (sPool != null) {
                m = sPool;
                sPool = sPool.nextInPool;
                sPoolSize--;
                // Unlinks the instance, so a caller holding it does not keep the rest of the pool
                // reachable.
                m.nextInPool = null;
                m.inPool = false;
                m.setValues(category, action, label);
            } else {
                m = new TDLogEventData();
                m.setValues(category, action, label);
            }

            return m;
        }
    }

    private void setValues(String category, String action, String label) {
        this.category = category;
        this.action = action;
        this.label = label;
    }

    /**
     * Return this TDLogEventData instance to the global pool.
     */
    public void recycle() {
        // Guards against recycling twice, which would link the same instance into the list twice.
        if (inPool) {
            return;
        }

        // Fields are cleared before pooling so pooled instances hold no strings.
        clearValues();

        synchronized (sPoolLock) {
            // The check passes for sizes 0 to 3, so at most 4 instances are kept. The fifth
            // recycle is dropped and left to the garbage collector.
            if (sPoolSize <= 3) {
                nextInPool = sPool;
                sPool = this;
                inPool = true;
                sPoolSize++;
            }
        }
    }

    /**
     * Make this TDLogEventData empty. All fields are set to null.
     */
    private void clearValues() {
        category = null;
        action = null;
        label = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.category);
        dest.writeString(this.action);
        dest.writeString(this.label);
    }

    /**
     * Reads in the same order as writeToParcel. Instances made here do not come from the pool.
     */
    protected TDLogEventData(Parcel in) {
        this.category = in.readString();
        this.action = in.readString();
        this.label = in.readString();
    }

    public static final Creator<TDLogEventData> CREATOR = new Creator<TDLogEventData>() {
        @Override
        public TDLogEventData createFromParcel(Parcel source) {return new TDLogEventData(source);}

        @Override
        public TDLogEventData[] newArray(int size) {return new TDLogEventData[size];}
    };

    /**
     * Private, so new instances come only from obtain() or a Parcel.
     */
    private TDLogEventData() {}
}
