/*
 * Singleton that builds and queues the upload of BI actions. The request body is MessagePack, and
 * the headers come from the current user. The reply is parsed by the inner parser, and the result
 * goes to an UploadCallback that acts as both the error listener and the response listener.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;

public class UserActionApi {

  private static UserActionApi instance;


  /**
   * Read on each upload call, so setBaseUrl affects only requests built after it runs.
   */
  private String baseUrl = "https://api.example";

  private UserActionApi() {
  }


  public static synchronized UserActionApi getInstance() {
    if (instance == null) {
      instance = new UserActionApi();
    }
    return instance;
  }


  public void setBaseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  /**
   * Points the event uploads at the given site (the SetIp screen's MoneySite).
   */
  public void initLotuseed(String baseUrl) {
    setBaseUrl(baseUrl);
  }


  public Request uploadUserActions(UserActionRequest request, UploadCallback<UserActionResponse> callback) {
    // The path is appended as is, so a baseUrl that ends in a slash gives a double slash.
    String url = baseUrl + "/upload/useraction";
    // The account name goes in X-UID and the user's app key in X-ACCESS-TOKEN. The request is
    // queued before it is returned, so it may already be running when the caller stores it.
    Request req = new MsgpackRequestBuilder<UserActionResponse>()
        .withBody(request)
        .setMethod(Request.Method.POST)
        .setUrl(url)
        .addHeader("X-UID", PointSdk.getUser().getAccountName())
        .addHeader("X-ACCESS-TOKEN", PointSdk.getUser().getAppKey())
        .addHeader("Content-Type", "application/x-msgpack")
        .setErrorListener(callback)
        .setResponseListener(callback)
        .setParser(new MsgpackResponseParser<UserActionResponse>(UserActionResponse.class))
        .build();

    LogUtils.debug("PointSDK HttpRequest", "url: " + url);
    VolleyTools.getDefaultRequestQueue().add(req);

    return req;
  }


  class MsgpackResponseParser<T> implements ResponseParser<T> {

    private final Class<T> responseClass;

    public MsgpackResponseParser(Class<T> responseClass) {
      this.responseClass = responseClass;
    }

    @Override
    public Response<T> parse(NetworkResponse response) {
      Response<T> result;
      // Only status 200 is parsed; any other code, such as 204, becomes a VolleyError. Any
      // Throwable thrown during the MessagePack read becomes a ParseError, and both kinds of error
      // reach onErrorResponse.
      if (response.statusCode == 200) {
        try {
          T parseObj = DiskCache.getMessagePack().read(response.data, responseClass);
          LogUtils.debug("PointSDK HttpRequest", "Response { " + (parseObj == null ? "" : parseObj.toString()) + " }");
          result = Response.success(parseObj, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Throwable e) {
          result = Response.error(new ParseError(e));
        }
      } else {
        result = Response.error(new VolleyError("服务器返回未知状态码 " + response.statusCode + " ，无法解析！"));
      }

      return result;
    }
  }
}
