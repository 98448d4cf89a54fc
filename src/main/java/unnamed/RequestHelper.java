package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.jalvotra.kuaidai.mode.helper.ResponseParser;
import com.jalvotra.kuaidai.mode.remote.result.CheckVersionResult;
import com.jalvotra.kuaidai.mode.remote.result.MicroReponseStatus;
import com.jalvotra.kuaidai.mode.remote.result.ResponseStatus;

import org.json.JSONObject;

import java.util.List;

/**
 * The loan app's requests to its servers, one method each. Every request is a GET whose answer
 * goes to a RequestCallback (or to the task the method takes).
 */
public class RequestHelper {

    private static final RequestHelper instance = new RequestHelper();

    public static RequestHelper getInstance() {
        return instance;
    }

    private <T> void get(String url, RequestCallback<T> callback) {
        AppFacade.getRemoteClient().send(Request.Method.GET, url, null, callback);
    }

    /**
     * Gets the client ready ahead of the first request.
     */
    public void preload() {
        AppFacade.getRemoteClient().init();
    }

    /**
     * Asks whether a version newer than versionName is out. Success carries the newer version
     * and the url of its package; otherwise desc is the server's message.
     */
    public void checkVersion(String versionName, final CheckVersionTask task) {
        get(AppFacade.getNativeSite() + "/loan/native/version/check?version=" + versionName,
                new RequestCallback<String>() {
                    @Override
                    public void onResponse(boolean fromCache, boolean success, String response, String errorMsg) {
                        if (!success) {
                            task.onComplete(false, errorMsg, null);
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(response);
                            ResponseStatus status = ResponseParser.parseStatus(json);
                            if (!status.isSuccess()) {
                                task.onComplete(false, status.msg, null);
                                return;
                            }
                            CheckVersionResult result = new Gson().fromJson(json.optString("data"), CheckVersionResult.class);
                            result.status = status;
                            task.onComplete(true, result.url, result);
                        } catch (Exception e) {
                            task.onComplete(false, e.getMessage(), null);
                        }
                    }
                });
    }

    public void requestLaunchComponent(RequestCallback<String> callback) {
        get(AppFacade.getNativeSite() + "/loan/native/home/launch", callback);
    }

    public void requestBanners(RequestCallback<String> callback) {
        get(AppFacade.getNativeSite() + "/loan/native/home/banners", callback);
    }

    public void requestCategories(RequestCallback<String> callback) {
        get(AppFacade.getNativeSite() + "/loan/native/home/categories", callback);
    }

    public void requestLoanServices(RequestCallback<String> callback) {
        get(AppFacade.getNativeSite() + "/loan/native/home/services", callback);
    }

    public void requestLoanState(long lastModTime, RequestCallback<String> callback) {
        get(AppFacade.getNativeSite() + "/loan/native/me/state?lastModTime=" + lastModTime, callback);
    }

    /**
     * The user's loans and how far each has got ({code, error, lastModTime, data}), when changed
     * since lastModTime.
     */
    public void load(long lastModTime, RequestCallback<String> callback) {
        get(AppFacade.getNativeSite() + "/loan/native/me/progress?lastModTime=" + lastModTime, callback);
    }

    /**
     * The user's paid-off loans: how many, their total and each one's date and amount.
     */
    public void requestLoanHistory(long lastModTime, RequestCallback<String> callback) {
        get(AppFacade.getNativeSite() + "/loan/native/me/history?lastModTime=" + lastModTime, callback);
    }

    /**
     * Where the user's repayment list is asked for.
     */
    public String getRequestUrl() {
        return AppFacade.getNativeSite() + "/loan/native/me/repayment";
    }

    /**
     * The answer at url, when changed since lastModTime ({code, error, lastModTime, data}).
     */
    public void request(String url, long lastModTime, RequestCallback<String> callback) {
        get(url + "?lastModTime=" + lastModTime, callback);
    }

    /**
     * A loan's repayment plan (aid), when changed since lastModTime ({code, error, lastModTime,
     * data}).
     */
    public void requestRepaymentPlan(long lastModTime, long aid, RequestCallback<String> callback) {
        get(AppFacade.getNativeSite() + "/loan/native/me/repayment/plan?aid=" + aid + "&lastModTime=" + lastModTime, callback);
    }

    /**
     * A loan's validation page ({status, msg, data}: its ValidationParameter).
     */
    public void requestValidationInfo(int aid, int type, ValidationCallback callback) {
        get(AppFacade.getKdSite() + "/loan/validation/info?aid=" + aid + "&type=" + type, callback);
    }

    /**
     * The photos the server keeps for a loan's validation ({status, msg, data}: their tokens).
     */
    public void queryTokens(int aid, int type, TokenCallback callback) {
        get(AppFacade.getKdSite() + "/loan/validation/tokens?aid=" + aid + "&type=" + type, callback);
    }

    /**
     * Deletes the validation photo the server keeps under token ({status, msg}).
     */
    public void deletePhoto(String token, BaseResponseTask task) {
        get(AppFacade.getKdSite() + "/loan/validation/photo/delete?token=" + Uri.encode(token), task);
    }

    /**
     * Binds the shopping accounts (their entry ids, found by the bind tasks) to the user's loan
     * aid, or unbinds them ({status, msg}).
     */
    public void bindTaobao(String aid, String userId, List<Long> entryIds, List<String> taskIds, boolean bind,
            TaobaoBindCallback callback) {
        get(AppFacade.getKdSite() + "/loan/validation/taobao/bind?aid=" + Uri.encode(aid) + "&uid=" + Uri.encode(userId)
                + "&entryIds=" + Uri.encode(TextUtils.join(",", entryIds)) + "&taskIds=" + Uri.encode(TextUtils.join(",", taskIds))
                + "&bind=" + bind, callback);
    }

    /**
     * The user's coupon count, from the micro service ({code, error, data}).
     */
    public void requestCouponCount(final MicroStatusTask task) {
        get(AppFacade.getMicroSite() + "/loan/coupon/count", new RequestCallback<String>() {
            @Override
            public void onResponse(boolean fromCache, boolean success, String response, String errorMsg) {
                if (!success) {
                    task.onComplete(false, null, errorMsg);
                    return;
                }
                try {
                    MicroReponseStatus status = ResponseParser.parseMicroStatus(new JSONObject(response));
                    task.onComplete(status.isSuccess(), status.data, status.msg);
                } catch (Exception e) {
                    task.onComplete(false, null, e.getMessage());
                }
            }
        });
    }

    public void queryCouponCount(MicroStatusTask task) {
        requestCouponCount(task);
    }

    /**
     * The signed-in user's credit line (MicroSite, {code, error, data: {line}}); the task gets the
     * answer's whole body.
     */
    public void queryCredits(final StringResultTask task) {
        get(AppFacade.getMicroSite() + "/loan/credit/line", new RequestCallback<String>() {
            @Override
            public void onResponse(boolean isCache, boolean success, String result, String errorMsg) {
                task.onComplete(success, result, errorMsg);
            }
        });
    }

    /**
     * The text the invite screen shares (MicroSite, {code, error, data}).
     */
    public void queryShareContent(RequestCallback<String> callback) {
        get(AppFacade.getMicroSite() + "/loan/share/content", callback);
    }
}
