package unnamed;

import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvotra.kuaidai.mode.helper.ResponseParser;
import com.jalvotra.kuaidai.mode.remote.result.MicroReponseStatus;
import com.jalvotra.kuaidai.mode.remote.result.ResponseStatus;
import com.jalvotra.kuaidai.mode.remote.result.UserInfoResult;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * The client of the app's own servers (KdSite, MicroSite, ...): the headers its requests and web
 * pages carry, and send, which makes a request and answers its RequestCallback.
 */
public class RemoteClient2 {

    /** The code of the app's API that answers a request whose session the server has ended. */
    private static final int SESSION_ENDED = 401;

    private static String endedToken;

    /**
     * The app and device headers every request carries, and the session's "token" when signed in.
     */
    public Map<String, String> getHeaders() {
        ModuleManager manager = ModuleManager.getInstance();
        Map<String, String> headers = new HashMap<>();
        headers.put(WacRequest.HEADER_APPVER, manager.getVersionName());
        headers.put(WacRequest.HEADER_PLATFORM, String.valueOf(manager.getPlatform()));
        headers.put(WacRequest.HEADER_DEVICEID, manager.getDeviceId());
        headers.put(WacRequest.HEADER_MC, manager.getMarketCode());
        AppUserInfo user = manager.getUserInfo();
        if (user != null && user.getToken() != null) {
            headers.put("token", user.getToken());
        }
        return headers;
    }

    public Map<String, String> getRequestHeaders() {
        return getHeaders();
    }

    /**
     * The version check, which RequestHelper makes.
     */
    public void checkVersion(String versionName, CheckVersionTask task) {
        AppFacade.getRequestHelper().checkVersion(versionName, task);
    }

    /**
     * Queues the request: GET parameters go in the query, others in the form body. The callback
     * parses the answer on the network thread, then hears on the main thread onResponse with
     * isCache set when the server answered 304 and Volley's copy was used; a failure goes to
     * onFailure and then onResponse with success false and the error's message.
     */
    public <T> Request<T> send(int method, String url, final Map<String, String> params,
            final RequestCallback<T> callback) {
        final String target = method == Request.Method.GET ? withQuery(url, params) : url;
        final Map<String, String> headers = getHeaders();
        final boolean[] notModified = new boolean[1];
        WacRequest<T> request = new WacRequest<T>(method, target, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                callback.onFailure(target, error);
                callback.onResponse(false, false, null, error.getMessage());
            }
        }) {
            @Override
            protected Response<T> parseNetworkResponse(NetworkResponse response) {
                super.parseNetworkResponse(response);
                notModified[0] = response.notModified;
                checkSession(headers.get("token"), response.data);
                return Response.success(callback.parseResponse(response.data),
                        HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            protected void deliverResponse(T response) {
                callback.onResponse(notModified[0], true, response, null);
            }

            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        request.addHeaders(headers);
        VolleyTools.getDefaultRequestQueue().add(request);
        return request;
    }

    /**
     * An answer {code: 401, error} to a request that carried the session's token: the server has
     * ended that session (the user signed in elsewhere). The relogin prompt shows the server's
     * message, once for each ended session.
     */
    private static synchronized void checkSession(String token, byte[] content) {
        if (token == null || token.equals(endedToken) || !token.equals(UserSessionManager.getInstance().getToken())) {
            return;
        }
        try {
            JSONObject answer = new JSONObject(new String(content, Charset.forName("UTF-8")));
            if (answer.optInt("code") == SESSION_ENDED) {
                endedToken = token;
                TransparentLauncher.showTransparentActivity(answer.optString("error"));
            }
        } catch (JSONException e) {
            // Not an answer of the {code, error} kind.
        }
    }

    /**
     * Which identity check the loan asks for (KdSite, {code, error, data}): data "0" or "1" is a
     * photo capture in that mode, "2" the face liveness check.
     */
    public Request<String> fetch(String loanName, String aid, RequestCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("loanName", loanName);
        params.put("aid", aid);
        return send(Request.Method.GET, SiteSettings.getSite("KdSite") + "/loan/ocr/mode", params, callback);
    }

    /**
     * Binds an email to the signed-in user (KdSite, msgpack UserInfoResult); on success the user
     * cache takes the answer's user before the task hears.
     */
    public void bindEmail(String email, final UserInfoTask task) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        send(Request.Method.POST, SiteSettings.getSite("KdSite") + "/kuaidai/user/email/bind", params,
                new RequestCallback<UserInfoResult>() {
                    @Override
                    public UserInfoResult parseResponse(byte[] content) {
                        try {
                            return MessagePackProvider.getMessagePack().read(content, UserInfoResult.class);
                        } catch (IOException e) {
                            return null;
                        }
                    }

                    @Override
                    public void onResponse(boolean isCache, boolean success, UserInfoResult result, String errorMsg) {
                        if (!success || result == null || result.status == null) {
                            task.onComplete(false, errorMsg);
                            return;
                        }
                        if (result.status.isSuccess()) {
                            AppFacade.getUserManager().getUserInfoCache().setUserInfo(result.userInfo);
                        }
                        task.onComplete(result.status.isSuccess(), result.status.msg);
                    }
                });
    }

    /**
     * Sends the user's feedback and phone (KdSite, {status, msg}).
     */
    public void sendFeedback(String phone, String content, final FeedbackTask task) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("content", content);
        send(Request.Method.POST, SiteSettings.getSite("KdSite") + "/kuaidai/feedback", params, new RequestCallback<String>() {
            @Override
            public void onResponse(boolean isCache, boolean success, String result, String errorMsg) {
                if (!success) {
                    task.onComplete(false, errorMsg);
                    return;
                }
                try {
                    ResponseStatus status = ResponseParser.parseStatus(new JSONObject(result));
                    task.onComplete(status.isSuccess(), status.msg);
                } catch (JSONException e) {
                    task.onComplete(false, e.getMessage());
                }
            }
        });
    }

    /**
     * Has the server text an SMS code to the phone (MicroSite, {code, error}).
     */
    public void sendCaptcha(String phone, final CaptchaTask task) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        send(Request.Method.POST, SiteSettings.getSite("MicroSite") + "/loan/user/captcha", params,
                microCallback(new MicroErrorTask() {
                    @Override
                    public void onComplete(boolean success, String desc) {
                        task.onComplete(success, desc);
                    }
                }));
    }

    /**
     * Binds the phone to the signed-in user with the SMS code it got (MicroSite, {code, error}).
     */
    public void bindMobile(String phone, String captcha, MicroErrorTask task) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("captcha", captcha);
        send(Request.Method.POST, SiteSettings.getSite("MicroSite") + "/loan/user/mobile/bind", params, microCallback(task));
    }

    private static RequestCallback<String> microCallback(final MicroErrorTask task) {
        return new RequestCallback<String>() {
            @Override
            public void onResponse(boolean isCache, boolean success, String result, String errorMsg) {
                if (!success) {
                    task.onComplete(false, errorMsg);
                    return;
                }
                try {
                    MicroReponseStatus status = ResponseParser.parseMicroStatus(new JSONObject(result));
                    task.onComplete(status.isSuccess(), status.msg);
                } catch (JSONException e) {
                    task.onComplete(false, e.getMessage());
                }
            }
        };
    }

    /**
     * The user's bank cards (NativeSite, {code, error, lastModTime, data}), when changed since
     * lastModTime.
     */
    public Request<String> getCards(long lastModTime, RequestCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("lastModTime", String.valueOf(lastModTime));
        return send(Request.Method.GET, SiteSettings.getSite("NativeSite") + "/loan/native/me/cards", params, callback);
    }

    /**
     * Starts the request queue the client's requests go through.
     */
    public void init() {
        VolleyTools.getDefaultRequestQueue();
    }

    private static String withQuery(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }
}
