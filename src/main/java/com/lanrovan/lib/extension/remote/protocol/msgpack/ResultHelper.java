/*
 * Converts server status objects and Volley errors into RxJava results and user-facing errors. The
 * two filter methods wrap a status and payload in a one-shot Observable. That Observable either
 * emits the payload or fails with a VolleyError whose text comes from the server or from app
 * string resources. mapFriendlyError replaces Volley error types with localized messages and is
 * what RemoteClient uses for failed requests.
 */
package com.lanrovan.lib.extension.remote.protocol.msgpack;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lanrovan.lib.wacvolley.toolbox.MaintenanceUtils;

import unnamed.ApiError2;
import unnamed.ResponseStatus2;
import unnamed.AppContextHolder;
import unnamed.AppResources2;
import rx.Observable;
import rx.Subscriber;

public class ResultHelper {

    private ResultHelper() {
        //no instance.
    }

    /**
     * Checks run in order. A null status or result fails with the null-response message, and code
     * 200 emits the result. Any other code fails with responseInfo when it is non-empty, and
     * otherwise with the generic code-error message; for example, code 404 with empty responseInfo
     * yields server_response_code_error.
     */
    public static <T> Observable<T> filterUnSucceed(final @Nullable ResponseStatus2 status, final @Nullable T result) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                if (status == null || result == null) {
                    subscriber.onError(new VolleyError(AppContextHolder.getAppContext()
                            .getString(AppResources2.String.server_response_is_null)));
                } else if (status.responseCode == 200) {
                    subscriber.onNext(result);
                } else if (!TextUtils.isEmpty(status.responseInfo)) {
                    subscriber.onError(new VolleyError(status.responseInfo));
                } else {
                    subscriber.onError(new VolleyError(AppContextHolder.getAppContext().getString(
                            AppResources2.String.server_response_code_error)));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 与 filterUnSucceed 相同，但响应码为 304 时发出 lastResult
     */
    public static <T> Observable<T> filterUnSucceedAfterMerge(final @Nullable ResponseStatus2 status, final T lastResult,
            final T result) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                // result is checked before the 304 branch, so a not-modified response still needs
                // a non-null result to reach lastResult.
                if (status == null || result == null) {
                    subscriber.onError(new VolleyError(AppContextHolder.getAppContext()
                            .getString(AppResources2.String.server_response_is_null)));
                } else if (status.responseCode == 200) {
                    subscriber.onNext(result);
                } else if (status.responseCode == 304) {
                    subscriber.onNext(lastResult);
                } else if (!TextUtils.isEmpty(status.responseInfo)) {
                    subscriber.onError(new VolleyError(status.responseInfo));
                } else {
                    subscriber.onError(new VolleyError(AppContextHolder.getAppContext().getString(
                            AppResources2.String.server_response_code_error)));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 将请求错误类型映射并重新包装
     */
    public static VolleyError mapFriendlyError(@Nullable VolleyError error) {
        // A null error maps to null, and any type not matched below, such as a plain VolleyError,
        // is returned unchanged.
        VolleyError result = error;
        if (error == null) {
            result = null;
        } else if (error instanceof TimeoutError) {
            // Timeouts become an ApiError2, a different type from the other mapped errors.
            result = new ApiError2(AppContextHolder.getAppContext()
                    .getString(AppResources2.String.server_connect_timeout));
        } else if (error instanceof AuthFailureError) {
            result = new AuthFailureError(AppContextHolder.getAppContext()
                    .getString(AppResources2.String.server_auth_failed));
        } else if (error instanceof ServerError) {
            ServerError serverError = (ServerError) error;
            // A server error that MaintenanceUtils recognizes as maintenance shows its maintenance
            // content instead of the generic server-error text.
            if (MaintenanceUtils.isMaintenance(serverError)) {
                result = new VolleyError(MaintenanceUtils.getMaintenanceContent(serverError));
            } else {
                result = new VolleyError(AppContextHolder.getAppContext()
                        .getString(AppResources2.String.server_error_response));
            }
        } else if (error instanceof NoConnectionError) {
            // In Volley, NoConnectionError is a subclass of NetworkError, so this branch must stay
            // above the NetworkError check to be reached. A message containing "No authentication"
            // is reported as an auth failure rather than a connection failure.
            boolean authFailure = error.getMessage() != null && error.getMessage().contains("No authentication");
            if (authFailure) {
                result = new AuthFailureError(AppContextHolder.getAppContext()
                        .getString(AppResources2.String.server_auth_failed));
            } else {
                result = new VolleyError(AppContextHolder.getAppContext()
                        .getString(AppResources2.String.server_connect_failed));
            }
        } else if (error instanceof NetworkError) {
            result = new VolleyError(AppContextHolder.getAppContext()
                    .getString(AppResources2.String.server_connect_failed));
        } else if (error instanceof ParseError) {
            // This covers the ParseError from MsgPackResponseParser when a 200 body fails to
            // decode.
            result = new VolleyError(AppContextHolder.getAppContext()
                    .getString(AppResources2.String.server_parse_response_failed));
        }
        return result;
    }
}
