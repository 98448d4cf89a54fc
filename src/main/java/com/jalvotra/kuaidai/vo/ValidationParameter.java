/*
 * Holds a validation page's settings together with a ResponseStatus: limit, description, title,
 * photo names, demo images, tabs and a TakePicParameter. It serves as an IResult by returning that
 * status from getResponseStatus.
 */
package com.jalvotra.kuaidai.vo;

import com.jalvotra.kuaidai.mode.remote.result.IResult;
import com.jalvotra.kuaidai.mode.remote.result.ResponseStatus;

import java.io.Serializable;
import java.util.List;

public class ValidationParameter implements IResult, Serializable {
  /**
   * Written through setStatus and read through getResponseStatus; null until set.
   */
  private ResponseStatus status;
  /**
   * limit, desc and pageTitle have getters but no setters, so this class never moves them off 0
   * and null.
   */
  private int limit;//用户审批类型 1必填 2非必填
  private String desc;//描述信息
  private List<String> photoNames; //需手动输入上传证件名
  private String photoContent; //自动采集并上传的证件名称
  private List<String> demoImages;// 语音验证的图片
  private List<ValidationTab> tabs;
  private TakePicParameter takeParameter;
  private String pageTitle;

  public String getPageTitle() {
    return pageTitle;
  }

  public int getLimit() {
    return limit;
  }

  public String getDesc() {
    return desc;
  }

  public List<String> getPhotoNames() {
    return photoNames;
  }

  /**
   * Setters keep the caller's list reference, so later changes to that list show through the
   * getters.
   */
  public void setPhotoNames(List<String> photoNames) {
    this.photoNames = photoNames;
  }

  public String getPhotoContent() {
    return photoContent;
  }

  public void setPhotoContent(String photoContent) {
    this.photoContent = photoContent;
  }

  public List<String> getDemoImages() {
    return demoImages;
  }

  public void setDemoImages(List<String> demoImages) {
    this.demoImages = demoImages;
  }

  public List<ValidationTab> getTabs() {
    return tabs;
  }

  public void setTabs(List<ValidationTab> tabs) {
    this.tabs = tabs;
  }

  public TakePicParameter getTakeParameter() {
    return takeParameter;
  }

  public void setTakeParameter(TakePicParameter takeParameter) {
    this.takeParameter = takeParameter;
  }

  @Override
  public ResponseStatus getResponseStatus() {
    return status;
  }

  public void setStatus(ResponseStatus status) {
    this.status = status;
  }

}
