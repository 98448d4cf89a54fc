/*
 * Each public call names a path and its form fields and hands them to send, which builds a
 * LoginRequest, adds the stored token and queues the request on the default Volley queue.
 * LoginRequest parses the answer on Volley's worker thread into a new instance of the response
 * class. It also copies the code and message of each account-list answer into the shared
 * loginResponse, and turns failing answers into errors, so only successes reach the listener.
 * downloadAvatar skips this path and uses a plain image request instead.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.ImageRequest;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The user center's API under LoginRegisterManager's base URL: each call is a form POST whose JSON
 * answer {code (0 = ok), error, ...} is read into its response class; a non-zero code reaches the
 * error listener as a BusinessError with the server's message. Calls for the signed-in user send
 * its token in "X-Access-Token".
 */
public final class LoginApi {

    /**
     * Shared by every call: each account-list answer overwrites its code and message, under a lock
     * on this object.
     */
    private static final LoginResponse loginResponse = new LoginResponse();

    private LoginApi() {
    }

    public static void loginByPassword(String account, String md5Pwd,
            Response.Listener<AccountListResponse> listener, WacErrorListener errorListener) {
        send("/login/password", AccountListResponse.class, listener, errorListener,
                "account", account, "password", md5Pwd);
    }

    /**
     * Logs in to one account of a list, with the account token the list gave.
     */
    public static void loginByAccount(long accountId, String accountToken,
            Response.Listener<AccountListResponse> listener, WacErrorListener errorListener) {
        // The account id is sent as decimal text.
        send("/login/account", AccountListResponse.class, listener, errorListener,
                "accountId", String.valueOf(accountId), "accountToken", accountToken);
    }

    /**
     * loginType is the server's code of the platform: 3 Sina microblog, 7 QQ, 114 the chat app.
     */
    public static void loginByThird(String sourceAccount, String token, String refreshToken, int loginType,
            Response.Listener<AccountListResponse> listener, WacErrorListener errorListener) {
        // The platform code is sent as decimal text, for example "7".
        send("/login/third", AccountListResponse.class, listener, errorListener, "sourceAccount", sourceAccount,
                "token", token, "refreshToken", refreshToken, "loginType", String.valueOf(loginType));
    }

    public static void register(String phone, String validateCode, String md5Pwd,
            Response.Listener<AccountListResponse> listener, WacErrorListener errorListener) {
        send("/register", AccountListResponse.class, listener, errorListener,
                "phone", phone, "code", validateCode, "password", md5Pwd);
    }

    /**
     * Asks for a code by SMS, for recovering the password of the phone's account or for
     * registering the phone.
     */
    public static void sendValidateCode(boolean isFindPwd, String phone,
            Response.Listener<BaseResponse> listener, WacErrorListener errorListener) {
        // findPwd goes as the text "true" or "false".
        send("/sms/send", BaseResponse.class, listener, errorListener,
                "phone", phone, "findPwd", String.valueOf(isFindPwd));
    }

    public static void resetPwdByPhone(String phone, String validateCode, String md5Pwd,
            Response.Listener<BaseResponse> listener, WacErrorListener errorListener) {
        send("/password/phone", BaseResponse.class, listener, errorListener,
                "phone", phone, "code", validateCode, "password", md5Pwd);
    }

    public static void findPwdByEmail(String email,
            Response.Listener<BaseResponse> listener, WacErrorListener errorListener) {
        send("/password/email", BaseResponse.class, listener, errorListener, "email", email);
    }

    public static void requestUserInfo(Response.Listener<ListInfoResponse> listener, WacErrorListener errorListener) {
        // No form fields: only the token header, added in send when one is stored, tells the
        // server whose info to return.
        send("/user/info", ListInfoResponse.class, listener, errorListener);
    }

    public static void fetchAvatar(Response.Listener<AvatarResponse> listener, WacErrorListener errorListener) {
        send("/user/avatar", AvatarResponse.class, listener, errorListener);
    }

    /**
     * Keeps the picture at url as the cached avatar; a failed download leaves the cache as it was.
     */
    public static void downloadAvatar(final Context context, final String url) {
        // A maximum width and height of 0 decode the picture at its full size, in ARGB_8888.
        VolleyTools.getDefaultRequestQueue().add(new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                AvatarCache.save(context, url, bitmap);
            }
        }, 0, 0, Bitmap.Config.ARGB_8888, null));
    }

    /**
     * The code and message of the last login, register or account answer.
     */
    public static LoginResponse getLoginResponse() {
        // The same object is returned each time, so its fields change as later account-list
        // answers arrive.
        return loginResponse;
    }

    private static <T extends BaseResponse> void send(String path, Class<T> type, Response.Listener<T> listener,
            WacErrorListener errorListener, String... params) {
        Map<String, String> form = new HashMap<>();
        // params alternate name and value: ("phone", p, "code", c) gives two fields, while an odd
        // count throws ArrayIndexOutOfBoundsException at the last name. The HashMap does not keep
        // the fields' order.
        for (int i = 0; i < params.length; i += 2) {
            form.put(params[i], StringValidator.nullToEmpty(params[i + 1]));
        }
        LoginRequest<T> request = new LoginRequest<>(UrlProvider.getBaseUrl() + path, form, type, listener, errorListener);
        // The token is read when the request is sent, so a call made before sign-in goes without
        // the header; an empty or null token adds none.
        String token = UserSessionManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            request.addHeader("X-Access-Token", token);
        }
        VolleyTools.getDefaultRequestQueue().add(request);
    }

    private static class LoginRequest<T extends BaseResponse> extends WacRequest<T> {
        private final Map<String, String> params;
        private final Class<T> type;
        private final Response.Listener<T> listener;

        LoginRequest(String url, Map<String, String> params, Class<T> type, Response.Listener<T> listener,
                WacErrorListener errorListener) {
            super(url, errorListener);
            this.params = params;
            this.type = type;
            this.listener = listener;
        }

        @Override
        protected Map<String, String> getParams() {
            return params;
        }

        @Override
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            super.parseNetworkResponse(response);
            T result;
            try {
                // Each response class needs a no-argument constructor that newInstance can call.
                // The charset comes from the answer's Content-Type, or UTF-8 when it names none. A
                // failure in construction or in the JSON becomes a ParseError for the error
                // listener.
                result = type.newInstance();
                result.parseJson(new JSONObject(new String(response.data,
                        HttpHeaderParser.parseCharset(response.headers, "UTF-8"))));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
            result.parseHeaders(response.headers);
            // This runs before the success check, so a failed login's code and message are kept as
            // well.
            if (result instanceof AccountListResponse) {
                synchronized (loginResponse) {
                    loginResponse.code = result.code;
                    loginResponse.msg = result.error;
                }
            }
            // The failing result object never reaches the listener; only its code and message
            // travel with the error.
            if (!result.isSuccess()) {
                return Response.error(new BusinessError(result.code, result.error));
            }
            // A null cache entry means Volley keeps no cached copy of this answer.
            return Response.success(result, null);
        }

        @Override
        protected void deliverResponse(T response) {
            // Gets only results that passed the success check above.
            listener.onResponse(response);
        }
    }
}
