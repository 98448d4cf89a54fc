package unnamed;

import java.io.File;

/**
 * Each request reports through the ResultCallback given and returns a RequestReference.
 */
public interface HttpRequester {

  /**
   * 用于取消之前请求的请求
   */
  void cancelRequests();

  /**
   * 请求同步持仓
   *
   * @param callback ResultCallback
   */
  RequestReference syncPosition(ResultCallback callback);

  /**
   * 上传图片
   *
   * @param callback ResultCallback
   */
  RequestReference uploadImage(String uploadUrl, String token, File file, ResultCallback callback);
}
