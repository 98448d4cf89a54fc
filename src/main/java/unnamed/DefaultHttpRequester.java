/*
 * Sends two server calls through one shared AsyncHttpClient and adapts the responses to
 * ResultCallback. syncPosition issues a GET and uploadImage a multipart POST. Each request is
 * wrapped in a CallbackResponseHandler, which feeds AnalyticalResponseHandler and forwards
 * success, failure, cancel and finish to the caller's callback. It replaces the status message for
 * network errors and some server codes. If a request can't be prepared, the callback gets
 * onFailure and onFinish at once and the returned reference wraps null.
 */
package unnamed;

import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;

import org.apache.http.Header;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

public class DefaultHttpRequester implements HttpRequester {

  private AsyncHttpClient client = new AsyncHttpClient();

  public DefaultHttpRequester() {
    client.setCookieStore(new PersistentCookieStore(FinanceSdk.getAppContext()));
    // At most one retry, with 1000 ms between attempts.
    client.setMaxRetriesAndTimeout(1, 1000);
    client.setTimeout(20 * 1000);
  }

  /**
   * 在主线程调用时，取消请求放到子线程中执行
   */
  @Override
  public void cancelRequests() {
    // In the main-thread branch this method returns before cancellation has finished.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      final Thread cereal = new Thread(new Runnable() {
        @Override
        public void run() {
          client.cancelAllRequests(true);
        }
      });
      cereal.start();
    } else {
      client.cancelAllRequests(true);
    }
  }

  @Override
  public RequestReference syncPosition(ResultCallback callback) {
    RequestReference handle;
    // Catching Throwable covers any error from building the URL or starting the request. The
    // failure is then reported on the calling thread with status 0, before this method returns.
    try {
      String url = UrlBuilder.build(FinanceSdk.getBaseUrl() + "/finance/position/sync_position.action",
              null, ParamEncoder.commonParams(), null, null);
      if (FinanceSdk.isDebugMode()) {
        LogUtils.debug("HttpRequest", "RequestParams { " + null + " }");
        LogUtils.debug("HttpRequest", "path { " + url + " }");
      }
      // The handler is built with a null looper, which falls back to the main looper, so callbacks
      // run on the main thread.
      handle = new RequestHandle(client.get(null, url, new CallbackResponseHandler(callback)));
    } catch (Throwable sslError) {
      callback.onFailure(0, "准备通信出错， 请联系示例客服！", null, sslError);
      callback.onFinish();
      handle = new RequestHandle(null);
    }
    return handle;
  }

  @Override
  public RequestReference uploadImage(String uploadUrl, String token, File file,
                        ResultCallback callback) {
    RequestHandle handle;
    // The URL is built outside the try, so an exception here reaches the caller instead of the
    // callback.
    String path = UrlBuilder.build(uploadUrl, null, ParamEncoder.commonParams(), null, null);
    if (FinanceSdk.isDebugMode()) {
      LogUtils.debug("HttpRequest", "RequestParams { }");
      LogUtils.debug("HttpRequest", "path { " + path + " }");
    }
    try {
      RequestParams params = new RequestParams();
      params.put("token", token);

      // A missing file makes this put throw FileNotFoundException, which the catch turns into a
      // failure with status 0.
      params.put("image", file, "image/jpeg");
      handle = new RequestHandle(client.post(path, params,
              new CallbackResponseHandler(callback)));
    } catch (FileNotFoundException e) {
      callback.onFailure(0, "准备通信出错， 请联系示例客服！", null, e);
      callback.onFinish();
      handle = new RequestHandle(null);
    }
    return handle;
  }

  class RequestHandle implements RequestReference {

    /**
     * Held weakly, so this reference does not keep the client's request handle alive.
     */
    private final WeakReference<com.loopj.android.http.RequestHandle> requestRef;

    public RequestHandle(com.loopj.android.http.RequestHandle request) {
      this.requestRef = new WeakReference<>(request);
    }
  }

  class CallbackResponseHandler<T> extends AnalyticalResponseHandler<T> {
    private ResultCallback<T> callback;

    public CallbackResponseHandler(ResultCallback<T> callback) {
      super(null, callback);
      this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String statusMessage, Header[] headers, T result) {
      if (callback != null) {
        if (FinanceSdk.isDebugMode()) {
          LogUtils.debug("HttpResponse", "statusCode { " + statusCode + " }");
          LogUtils.debug("HttpResponse", "statusInfo { " + statusMessage + " }");
          LogUtils.debug("HttpResponse", "result { " + result.toString() + " }");
        }
        // The status code is not forwarded, since ResultCallback.onSuccess has no parameter for
        // it.
        callback.onSuccess(statusMessage, headers, result);
      }
    }

    @Override
    public void onFailure(int statusCode, String statusMessage, Header[] headers, Throwable e) {
      if (callback != null) {
        if (FinanceSdk.isDebugMode()) {
          LogUtils.debug("HttpResponse", "statusCode { " + statusCode + " }");
          LogUtils.debug("HttpResponse", "statusInfo { " + statusMessage + " }");
          LogUtils.error("HttpResponse", "error { " + (e != null ? e.getMessage() : "null") + " }");
        }
        // A network error replaces the message with the no-network prompt, and a 500, 502 or 404
        // replaces it with the server-error prompt. Other codes keep the message given, which is
        // null from handleRawResponse.
        if (IoUtils.isNetworkError(e)) {
          statusMessage = FinanceSdk.getAppContext().getString(R2.String.fin_sdk_txtNoNetworkPrompt);

        } else if (statusCode == 500 || statusCode == 502 || statusCode == 404) {
          statusMessage = FinanceSdk.getAppContext().getString(R2.String.fin_sdk_txtErrServerBad);
        }
        callback.onFailure(statusCode, statusMessage, headers, e);
      }
    }

    @Override
    public void onCancel() {
      if (callback != null) {
        callback.onCancel();
      }
    }

    @Override
    public void onFinish() {
      // Reaches the callback at most once, because the base class calls onFinish only through
      // finishOnce.
      if (callback != null) {
        callback.onFinish();
      }
    }
  }
}
