/*
 * Integer codes for photo status: 1 to 4 for uploads and 5 to 9 for downloads.
 */
package com.jalvotra.kuaidai.vo;

/**
 * PhotoState.java.
 * 
 * @Description 照片状态
 */
public class PhotoState {

    /**
     * These fields aren't final, so any assignment changes the value that readers such as
     * PhotoShowerUI compare against with ==.
     */
    public static int SUCCESSS           = 1;
    public static int FAILE              = 2;
    public static int UPLOADING          = 3;
    public static int UNSTART            = 4;

    public static int DOWNLOAD_SUCCESS   = 5;
    public static int DOWNLOAD_FAILE     = 6;
    public static int DOWNLOADING        = 7;
    public static int DOWNLOAD_UNSTART   = 8;
    public static int DOWNLOAD_FINISH    = 9;
}
