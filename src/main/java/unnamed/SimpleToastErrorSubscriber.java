package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;

import rx.Subscriber;

/**
 * Subscriber that only reports errors, as a toast. The other two callbacks do nothing.
 */
public class SimpleToastErrorSubscriber<T> extends Subscriber<T> {

    private ToastHelper toaster;
    private String fallbackMessage;

    public SimpleToastErrorSubscriber(String fallbackMessage){
        toaster = new ToastHelper(AppContextHolder.getAppContext());
        this.fallbackMessage= fallbackMessage;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if(Logger2.logEnabled){
            Logger2.error("SimpleToastErrorSubscriber","onError",e);
        }
        // A Volley error with a message shows its own message. Any other error shows the
        // fallback, or the common error string when the fallback is empty.
        if(e instanceof VolleyError && !TextUtils.isEmpty(e.getMessage())){
            String message = e.getMessage();
            toaster.showToast(message);
            return;
        }
        //use fall back message
        String message = this.fallbackMessage;
        if(TextUtils.isEmpty(message) ){
            message = AppContextHolder.getAppContext().getString(R.string.common_error_msg);
        }
        toaster.showToast(message);
    }

    @Override
    public void onNext(T o) {
    }
}
