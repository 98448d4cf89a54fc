/*
 * Maps each bind-account request type to a path and a result class, and sends it through the
 * inherited sealMsgPackRx as an Observable. Each call rebuilds the address and the headers. So a
 * setBaseUrl call, a MoneySite change or a new sign-in applies to the next request. The
 * online-bank login steps (login, loginByEntry, status polling, captcha refresh and submit) all
 * decode into BAANbkLoginStatusResult, so a caller reads the same status shape at every step.
 */
package unnamed;

import com.lanrovan.lib.extension.remote.protocol.msgpack.RemoteClient;
import com.lanrovan.sdk.bindacc.protocol.request.BAANBKTaobaoInfoRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkBankListRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkImportProgressRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginByEntryRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginRefreshCaptchaRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginStatusRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginSubmitCaptchaRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAAUserLogonTraceRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAAUserPhoneBindStateRequest;
import com.lanrovan.sdk.bindacc.protocol.result.BAANBKTaobaoInfoResults;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkBankListResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkImportProgressResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkLoginStatusResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAAUserLogonTraceResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAAUserPhoneBindStateResult;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * The bind-account SDK's msgpack client (BaaSdk.getCacheStore()): its calls go through
 * sealMsgPackRx to paths under /baa/ of the base address set, or else of the one the MoneySite
 * setting gives, so token failures (409, 5004, 5005) reach its callers as the raw Volley error
 * they test for. The user goes in the X-UID and X-ACCESS-TOKEN headers.
 */
public class RemoteApiClient extends RemoteClient {

    /**
     * Null until setBaseUrl; while null, url() reads the MoneySite setting on every call.
     */
    private String baseUrl;

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String url(String path) {
        // Plain concatenation: with no base set and MoneySite giving S, "nbk/login" becomes S +
        // "/baa/nbk/login". A base ending in "/" therefore yields a double slash.
        return (baseUrl != null ? baseUrl : SiteSettings.getSite("MoneySite")) + "/baa/" + path;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Needs a non-null user info from ModuleManager, or this throws NullPointerException.
        // String.valueOf turns the id into text, so an id 42 is sent as "42".
        headers.put("X-UID", String.valueOf(ModuleManager.getInstance().getUserInfo().getUserId()));
        headers.put("X-ACCESS-TOKEN", ModuleManager.getInstance().getUserInfo().getToken());
        return headers;
    }

    /**
     * The execute overloads are picked at compile time by the request's static type. A request
     * held as a supertype won't match any of them.
     */
    public Observable<BAANbkBankListResult> execute(BAANbkBankListRequest request) {
        return sealMsgPackRx(request, url("nbk/banks"), BAANbkBankListResult.class);
    }

    public Observable<BAANBKTaobaoInfoResults> execute(BAANBKTaobaoInfoRequest request) {
        return sealMsgPackRx(request, url("nbk/taobaoInfo"), BAANBKTaobaoInfoResults.class);
    }

    public Observable<BAAUserLogonTraceResult> execute(BAAUserLogonTraceRequest request) {
        return sealMsgPackRx(request, url("user/logonTrace"), BAAUserLogonTraceResult.class);
    }

    public Observable<BAAUserPhoneBindStateResult> execute(BAAUserPhoneBindStateRequest request) {
        return sealMsgPackRx(request, url("user/phoneBindState"), BAAUserPhoneBindStateResult.class);
    }

    /** execute under the names the two bind choosers use. */
    public Observable<BAAUserPhoneBindStateResult> fetch(BAAUserPhoneBindStateRequest request) {
        // fetch and send both reach user/phoneBindState with the same request and result.
        return execute(request);
    }

    public Observable<BAAUserPhoneBindStateResult> send(BAAUserPhoneBindStateRequest request) {
        return execute(request);
    }

    public Observable<BAANbkLoginStatusResult> login(BAANbkLoginRequest request) {
        // login and loginByEntry return the same status result that queryLoginStatus polls.
        return sealMsgPackRx(request, url("nbk/login"), BAANbkLoginStatusResult.class);
    }

    public Observable<BAANbkLoginStatusResult> loginByEntry(BAANbkLoginByEntryRequest request) {
        return sealMsgPackRx(request, url("nbk/loginByEntry"), BAANbkLoginStatusResult.class);
    }

    public Observable<BAANbkLoginStatusResult> queryLoginStatus(BAANbkLoginStatusRequest request) {
        return sealMsgPackRx(request, url("nbk/loginStatus"), BAANbkLoginStatusResult.class);
    }

    public Observable<BAANbkLoginStatusResult> refreshCaptcha(BAANbkLoginRefreshCaptchaRequest request) {
        return sealMsgPackRx(request, url("nbk/refreshCaptcha"), BAANbkLoginStatusResult.class);
    }

    public Observable<BAANbkLoginStatusResult> submitCaptcha(BAANbkLoginSubmitCaptchaRequest request) {
        return sealMsgPackRx(request, url("nbk/submitCaptcha"), BAANbkLoginStatusResult.class);
    }

    public Observable<BAANbkImportProgressResult> queryImportProgress(BAANbkImportProgressRequest request) {
        // Import progress has its own result type, unlike the login steps above.
        return sealMsgPackRx(request, url("nbk/importProgress"), BAANbkImportProgressResult.class);
    }
}
