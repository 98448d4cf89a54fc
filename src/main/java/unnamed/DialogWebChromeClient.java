/*
 * Shows JavaScript alert, confirm and prompt from a WebView as native dialogs, while prompt
 * messages that are JSON with a "method" key go to the inherited bridge instead. Closing the
 * window finishes the given activity. In the dialogs, each button and a cancel resolve the
 * JsResult, so the page's script gets an answer, and returning true keeps the WebView from showing
 * its own dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogWebChromeClient extends JsBridgeChromeClient {

    private Activity activity;

    public DialogWebChromeClient(String loginJsBridge, Class jsMethodClass, Activity activity) {
        super(loginJsBridge, jsMethodClass);
        this.activity = activity;
    }

    @Override
    public void onCloseWindow(WebView view) {
        super.onCloseWindow(view);
        // activity may be null; then only the superclass handles the close.
        if (activity != null) activity.finish();
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        super.onJsAlert(view, url, message, result);
        // Returning true below tells the WebView this client owns the dialog, so its default alert
        // does not appear.
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle(AppResources.Strings.lr_txtAlertTitleInfo);
        builder.setMessage(message);
        builder.setPositiveButton(AppResources.Strings.lr_txtSure, null);
        builder.show();
        // The alert is confirmed at once, so script resumes without waiting for the OK tap; the
        // button only closes the dialog.
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        super.onJsConfirm(view, url, message, result);
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle(AppResources.Strings.lr_txtAlertTitleInfo);
        builder.setMessage(message);
        // OK confirms, while Cancel and a back-press or outside tap cancel, so the script's
        // confirm() gets true or false in each of these cases.
        builder.setPositiveButton(AppResources.Strings.lr_txtSure, new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        });
        builder.setNegativeButton(AppResources.Strings.lr_txtCancel, new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.cancel();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                result.cancel();
            }
        });
        builder.show();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
        boolean processed = true;
        try {
            //约定业务内部方法
            new JSONObject(message).getString("method");
            // For bridge messages the result comes from the superclass; the dialog path returns
            // true.
            processed = super.onJsPrompt(view, url, message, defaultValue, result);
        } catch (JSONException e) {
            //Javascript动态弹窗
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle(AppResources.Strings.lr_txtAlertTitleInfo);
            builder.setMessage(message);
            // Single-line field prefilled with defaultValue; OK returns its text to the script's
            // prompt().
            final EditText input = new EditText(view.getContext());
            input.setSingleLine();
            input.setText(defaultValue);
            builder.setView(input);
            builder.setPositiveButton(AppResources.Strings.lr_txtSure, new AlertDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm(input.getText().toString());
                }
            });
            builder.setNegativeButton(AppResources.Strings.lr_txtCancel, new AlertDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });
            builder.show();
        }
        return processed;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onRequestFocus(WebView view) {
        super.onRequestFocus(view);
    }

}
