/*
 * Holds one banner's data as msgpack-mapped fields, each with its own @Index position and marked
 * @Optional, so each is a boxed type that may be null. compareTo orders banners by orderNo, with
 * banners that lack one at the end.
 */
package com.lanrovan.android.messagecentersdk.model;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class DaoBannerInfo implements Comparable<DaoBannerInfo> {

    @Index(0)
    @Optional
    public Long id;
    @Index(1)
    @Optional
    public String iconUrl;
    @Index(2)
    @Optional
    public String name;
    @Index(3)
    @Optional
    public String url;
    @Index(4)
    @Optional
    public Integer orderNo;
    @Index(5)
    @Optional
    public Integer status;
    @Index(6)
    @Optional
    public Integer type;
    @Index(7)
    @Optional
    public Long expireTime;
    @Index(8)
    @Optional
    public String description;

    @Override
    public String toString() {
        return "DaoBannerInfo{" +
                "id=" + id +
                ", iconUrl='" + iconUrl + '\'' +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", orderNo=" + orderNo +
                ", status=" + status +
                ", type=" + type +
                ", expireTime=" + expireTime +
                ", description='" + description + '\'' +
                '}';
    }

    @Override
    public int compareTo(DaoBannerInfo another) {
        // A banner with a null orderNo comes after one that has an orderNo; two null orderNos compare
        // as equal. Otherwise the order is ascending, e.g. orderNo 1 comes before 3.
        if (orderNo == null || another.orderNo == null) {
            // Covers the three null cases: null against null, null against a value, and a value
            // against null.
            return orderNo == null ? (another.orderNo == null ? 0 : 1) : -1;
        }
        // equals is used rather than == because orderNo is a boxed Integer.
        if (orderNo.equals(another.orderNo)) {
            return 0;
        }
        return orderNo > another.orderNo ? 1 : -1;
    }
}
