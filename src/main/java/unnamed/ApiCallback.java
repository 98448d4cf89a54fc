/*
 * Base class for callers of AccountApi: subclasses must implement onData and may override
 * onResult, onCaught and the error handling. onError chooses between a network-error toast, a
 * session reset on 401 or 403, and a toast of the server message, then logs in every case. The
 * request callback that ApiCallbackAdapter attaches is kept so the caller can reach it, for
 * example to cancel.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrovan.idl.client.BaseCallback;
import com.lanrovan.idl.client.Callback;
import com.lanrovan.idl.service.ResultError;

public abstract class ApiCallback<T> {
    private Callback<T> callback;

    public Callback<T> getCallback() {
        return callback;
    }

    public void setCallback(BaseCallback<T> callback) {
        this.callback = callback;
    }

    public void onResult(T data) {}

    public abstract void onData(T data);

    public void onCaught(ResultError resultError, Throwable e) {}

    public void onError(ResultError resultError, Throwable e) {
        // A null error or an empty code is treated as a network failure.
        if (resultError == null || TextUtils.isEmpty(resultError.code)) {
            FinanceSdk.getToaster().show(FinanceSdk.getAppContext().getString(R2.String.fin_sdk_networkError), R2.Drawable.fin_sdk_icon_internet);
        } else if ("401".equalsIgnoreCase(resultError.code) || "403".equalsIgnoreCase(resultError.code)) {
            //token 失效,重新登录
            FinanceSdk.reset(FinanceSdk.getAppContext());
            // No toast is shown for 401 or 403; the SDK state and report holder are cleared
            // instead.
            FinanceSdk.getReportHolder().clear(FinanceSdk.getAppContext());
        } else {
            // Subclasses return true from shouldSuppressError to keep the server message off
            // screen; logging below still runs.
            if (!shouldSuppressError(resultError, e)) {
                FinanceSdk.getToaster().show(resultError.msg, R2.Drawable.fin_sdk_icon_fault);
            }
        }
        logException(resultError, e);
    }

    public boolean shouldSuppressError(ResultError resultError, Throwable e) {
        return false;
    }

    public void logException(ResultError resultError, Throwable e) {
        // The error message is logged only in debug mode, while the throwable's message is logged
        // regardless.
        if (resultError != null && !TextUtils.isEmpty(resultError.msg) && FinanceSdk.isDebugMode()) {
            LogUtils.debug("onException", getClass() + "--" + resultError.msg);
        }
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            LogUtils.debug("onException", getClass() + "--" + e.getMessage());
        }
    }
}
