package unnamed;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    private Context appContext;

    private Toast toast;

    /**
     * @param context any context instance
     */
    public ToastHelper(Context context) {
        // Keeps only the application context, so no activity is held.
        this.appContext = context.getApplicationContext();
    }

    /**
     * @param text toast to show
     * @return the toast
     */
    public Toast reuseToast(String text) {
        // One toast is kept and its text swapped, so repeated calls update it rather than queue
        // new ones. It is LENGTH_LONG and is returned unshown.
        if (toast == null) {
            toast = Toast.makeText(this.appContext, text, Toast.LENGTH_LONG);
        } else {
            toast.setText(text);
        }
        return toast;
    }

    /**
     * @param resId the toast text resource id
     * @return toast that has not been show
     */
    @SuppressWarnings("SameParameterValue")
    public Toast createToast(int resId) {
        return Toast.makeText(appContext, resId, Toast.LENGTH_SHORT);
    }

    /**
     * @param text the toast text
     * @return toast that has not been show
     */
    @SuppressWarnings("unused")
    public Toast createToast(String text) {
        return Toast.makeText(appContext, text, Toast.LENGTH_SHORT);
    }

    /**
     * @param resId the toast text resource id
     */
    public void showToast(int resId) {
        // Every call builds a new short toast.
        createToast(resId).show();
    }


    /**
     * @param text the toast text
     */
    public void showToast(String text) {
        createToast(text).show();
    }
}
