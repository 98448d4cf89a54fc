/*
 * Collects a request's outcome across the ResultCallback calls and reports it once through
 * onComplete. onSuccess stores the result and sets hasResult, onFailure keeps a non-empty status
 * message, and onCancel sets cancelled. onFinish, which AnalyticalResponseHandler calls at most
 * once after these, passes the collected state to onComplete.
 */
package unnamed;

import org.apache.http.Header;

/**
 * 简单的一个请求结果，无需再刻意处理执行。该类会自动判定请求是否成功
 */
public abstract class SimpleResultCallback<T> implements ResultCallback<T> {
  private T result;
  /**
   * Stays null when a failure carries an empty message, as with codes other than 500, 502 or 404
   * that are not network errors.
   */
  private String errorMessage;
  private boolean hasResult = false;
  /**
   * These fields are never reset, so each instance serves a single request.
   */
  private boolean cancelled = false;

  public SimpleResultCallback() {

  }

  @Override
  public void onSuccess(String statusMessage, Header[] headers, T result) {
    this.result = result;
    hasResult = true;
  }

  @Override
  public void onFailure(int statusCode, String statusMessage, Header[] headers, Throwable e) {
    if (StringValidator.isNotEmpty(statusMessage)) {
      errorMessage = statusMessage;
    }
  }

  @Override
  public void onCancel() {
    cancelled = true;
  }

  @Override
  public void onFinish() {
    onComplete(cancelled, hasResult, result, errorMessage);
  }

  /**
   * 执行请求并获得结果之后的回调
   *
   * @param hasResult 是否得到结果
   * @param cancelled 是否被取消，如果被取消，result 和 errorMessage 无意义
   * @param result    结果
   * @param errorMessage 错误消息
   */
  public abstract void onComplete(boolean cancelled, boolean hasResult, T result,
                                  String errorMessage);
}
