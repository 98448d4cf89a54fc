/*
 * Pair of coordinates, passed to the constructor in y, x order.
 */
package com.jalvotra.kuaidai.vo;

public class GpsData {

    public double y;
    public double x;
    
    public GpsData(double y, double x) {
        this.y = y;
        this.x = x;
    }
}
