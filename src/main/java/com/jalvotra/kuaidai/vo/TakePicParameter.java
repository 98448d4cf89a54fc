/*
 * Reads upload token, size, mode, tips and upload url from a Uri's query parameters once, at
 * construction, and exposes them read-only.
 */
package com.jalvotra.kuaidai.vo;

import android.net.Uri;

import java.io.Serializable;

public class TakePicParameter implements Serializable {
  private String token;
  private int size = 200; // size of the uploaded image.
  private static final int DEFAULT_SIZE = 500 * 1024;
  private int mode = TYPE_CAMERA;
  public static final int TYPE_TAKE_PHOTO = 1;
  public static final int TYPE_CAMERA = 2;
  public static final int TYPE_BOTH = 3;
  private String tips;//"请将您的证件平铺在桌上，光线明亮"
  private int iTipSeconds = 8;
  private String uploadUrl;// 拍照上传后的servlet 或者php;

  public TakePicParameter(Uri uri) {
    // Uri.getQueryParameter returns null for an absent key, leaving token, tips or uploadUrl null;
    // Integer.parseInt(null) throws and is caught below.
    token = uri.getQueryParameter("token");
    // A missing or non-numeric size keeps 200, and a missing or non-numeric mode keeps TYPE_CAMERA.
    try {
      size = Integer.parseInt(uri.getQueryParameter("size"));
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      mode = Integer.parseInt(uri.getQueryParameter("mode"));
    } catch (Exception e) {
      e.printStackTrace();
    }

    tips = uri.getQueryParameter("tips");
    uploadUrl = uri.getQueryParameter("uploadUrl");
  }

  public String getToken() {
    return token;
  }

  /**
   * Non-positive sizes fall back to DEFAULT_SIZE: size=0 gives 500*1024 = 512000, and size=300
   * gives 300. The field's default of 200 is positive, so only a parsed value of 0 or less reaches
   * the fallback.
   */
  public int getSize() {
    return size <= 0 ? DEFAULT_SIZE : size;
  }

  public int getMode() {
    return mode;
  }

  public String getTips() {
    return tips;
  }

  public String getUploadUrl() {
    return uploadUrl;
  }

  public int getTipSeconds() {
    return iTipSeconds;
  }
}
