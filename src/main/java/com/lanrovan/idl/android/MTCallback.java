package com.lanrovan.idl.android;

import android.os.Handler;
import android.os.Looper;

import com.lanrovan.idl.client.BaseCallback;
import com.lanrovan.idl.service.ResultError;

/**
 * A callback that hands results on to the main thread: RpcCall calls onSuccess and caught on a
 * network thread, and they post onLoadSuccess and onException to the main looper.
 */
public abstract class MTCallback<T> extends BaseCallback<T> {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract void onLoadSuccess(T t);

    public abstract void onException(ResultError resultError, Throwable e);

    @Override
    public void onSuccess(final T t) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isCancel()) {
                    onLoadSuccess(t);
                }
            }
        });
    }

    @Override
    public void caught(final ResultError resultError, final Throwable e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isCancel()) {
                    onException(resultError, e);
                }
            }
        });
    }
}
