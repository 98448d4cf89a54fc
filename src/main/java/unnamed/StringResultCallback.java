/*
 * Decodes the response body as UTF-8 into a StringResult that also carries the source string given
 * at construction. The same StringResult object is filled and returned on every parse. onComplete
 * does nothing here, so callers override it to use the result.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * 获得服务器端返回的 UTF-8 文字信息
 */
public class StringResultCallback extends SimpleResultCallback<StringResultCallback.StringResult> {
  private StringResult result = new StringResult();

  public StringResultCallback(String source) {
    super();
    result.source = source;
  }

  @Override
  public StringResult parseResponse(byte[] responseBody) throws UnsupportedEncodingException {
    // A null or empty body gives content "" rather than null.
    if (responseBody == null || responseBody.length < 1) {
      result.content = "";
    } else {
      result.content = new String(responseBody, "UTF-8");
    }
    return result;
  }

  /**
   * 执行请求并获得结果之后的回调
   *
   * @param cancelled    是否被取消了
   * @param hasResult    是否得到结果
   * @param result       总的结果
   * @param errorMessage 如果请求失败，失败结果
   */
  public void onComplete(boolean cancelled, boolean hasResult, StringResult result,
                         String errorMessage) {
  }

  /**
   * Non-static inner class, so each StringResult belongs to an outer callback instance.
   */
  public class StringResult {
    public String source;
    // 内容
    public String content;
  }
}
