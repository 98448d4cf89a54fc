/*
 * Bridges the library's MTCallback to an ApiCallback by forwarding each event to the matching
 * method; onSuccess and caught run the library's own handling first. The constructor adds
 * HeaderRequestFilter to the request and gives the adapter back to the wrapped callback.
 */
package unnamed;

import com.lanrovan.idl.android.MTCallback;
import com.lanrovan.idl.service.ResultError;

/**
 * @Description: 请求回调。添加自定义的请求拦截器。回调分离。
 */
public class ApiCallbackAdapter<T> extends MTCallback<T> {

    private ApiCallback<T> wrappedCallback;

    public ApiCallbackAdapter(ApiCallback<T> wrappedCallback) {
        addBeforeFiler(new HeaderRequestFilter());
        this.wrappedCallback = wrappedCallback;
        this.wrappedCallback.setCallback(this);
    }

    @Override
    public void onLoadSuccess(T t) {
        wrappedCallback.onData(t);
    }

    @Override
    public void onSuccess(T t) {
        super.onSuccess(t);
        wrappedCallback.onResult(t);
    }

    @Override
    public void onException(ResultError resultError, Throwable e) {
        wrappedCallback.onError(resultError, e);
    }

    @Override
    public void caught(ResultError resultError, Throwable e) {
        super.caught(resultError, e);
        wrappedCallback.onCaught(resultError, e);
    }
}
