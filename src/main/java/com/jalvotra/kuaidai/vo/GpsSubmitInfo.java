/*
 * Record of GPS submit times for one user, identified by uid alone.
 */
package com.jalvotra.kuaidai.vo;

/**
 * @Description Gps信息上传结构
 * 
 */
public final class GpsSubmitInfo {
    
    public long        uid;
    public long        lastSubmitTime      = 0;
    /**
     * Set when the object is created, while lastSubmitTime starts at 0.
     */
    public long        firstSubmitTime     = System.currentTimeMillis();
    
    public String toString() {
        
        return "{ uid : " + uid + ", firstSubmitTime : " + firstSubmitTime + ", lastSubmitTime : " + lastSubmitTime + "}";
    }
    
    public boolean equals(Object o) {
        
        if (o == this) {
            return true;
        }
        
        // Two instances are equal when their uids match, whatever their timestamps.
        if (o == null || !(o instanceof GpsSubmitInfo)) {
            return false;
        }
        if (((GpsSubmitInfo) o).uid != uid) {
            return false;
        }
        return true;
    }
    
    public int hashCode() {

        // Folds the 64-bit uid into 32 bits by XOR of its halves and adds the constant 221, so
        // equal uids give equal hashes, as equals requires.
        return 17 * 13 + (int) (uid ^ (uid >>> 32));
    }
}
