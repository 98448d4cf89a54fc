/*
 * Holds one message's data in public fields; compareTo orders by createTime, newest first.
 */
package com.lanrovan.android.messagecentersdk.model;

public class NewsInfo implements Comparable<NewsInfo> {
    public long nid;
    public String title;
    public String summary;
    public long createTime;
    public boolean isRead;
    public String image;
    public String url;
    public String icon;

    @Override
    public String toString() {
        return "NewsInfo{" +
                ", nid=" + nid +
                ", title='" + title + '\'' +
                ", summary='" + summary + '\'' +
                ", createTime=" + createTime +
                ", isRead=" + isRead +
                ", image='" + image + '\'' +
                ", url='" + url + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }

    @Override
    public int compareTo(NewsInfo another) {
        // Comparing with > and < rather than subtracting avoids long overflow; e.g. 200 against
        // 100 returns -1, so 200 sorts first.
        if (another.createTime > createTime) {
            return 1;
        } else if (another.createTime < createTime) {
            return -1;
        }
        return 0;
    }
}
