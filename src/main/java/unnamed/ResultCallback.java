package unnamed;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * 对于应用同步的 HTTP 请求，统一使用这里提供的接口处理返回。
 */
public interface ResultCallback<T> {
  // 实际的结果提取
  T parseResponse(byte[] responseBody) throws UnsupportedEncodingException;

  /**
   * 请求成功
   */
  void onSuccess(String statusMessage, Header[] headers, T result);

  /**
   * 请求失败
   */
  void onFailure(int statusCode, String statusMessage, Header[] headers, Throwable e);

  /**
   * 请求取消
   */
  void onCancel();

  /**
   * 请求结束。注意：请求成功或失败后都会执行，请求取消也会执行。仅执行一次。
   */
  void onFinish();
}
