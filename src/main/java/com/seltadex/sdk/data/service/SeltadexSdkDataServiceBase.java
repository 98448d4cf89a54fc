/*
 * Each instance holds a context, its own AsyncHttpClient made at construction, and a callback slot
 * that stays empty until setCallBack is called. Subclasses decide how a relative URL becomes a
 * full one and how get and post send a request object.
 */
package com.seltadex.sdk.data.service;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * A request to the SDK's server that answers itself as its own response handler; the result goes
 * to its CallBack.
 */
public abstract class SeltadexSdkDataServiceBase extends AsyncHttpResponseHandler {

    /**
     * Both methods receive the service itself, so one callback can be shared by several services
     * and still tell which one answered.
     */
    public interface CallBack {
        void onGetData(Object data, SeltadexSdkDataServiceBase service);

        void onGetError(int errorCode, String message, Throwable error, SeltadexSdkDataServiceBase service);
    }

    private final Context context;
    /**
     * One client per service instance, created with it and never replaced.
     */
    private final AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Null until setCallBack, so getCallBack returns null before then.
     */
    private CallBack callBack;

    protected SeltadexSdkDataServiceBase(Context context) {
        this.context = context;
    }

    protected abstract String getRequestURL(String relativeUrl);

    public abstract void get(Object request);

    public abstract void post(Object request);

    public Context getContext() {
        return context;
    }

    public AsyncHttpClient getAsyncHttpClient() {
        return client;
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
