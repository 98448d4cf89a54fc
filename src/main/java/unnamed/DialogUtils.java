/*
 * Builds simple dialogs from resource ids or from plain text. showDialog and showDialogByIds
 * resolve the ids to strings and pass them to showDialogByText, which configures and shows a
 * CustomDialog. showListDialog uses the platform AlertDialog to show a list of items instead.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.app.AlertDialog;
import android.content.res.Resources;

public final class DialogUtils {
    public static void showDialog(final Context context, final int titleResId, final int msgResId, final int posBtnResId
                , final int negBtnResId, final DialogInterface.OnClickListener clickListener) {
        // Uses the info icon and no close button.
        showDialogByIds(context, titleResId, ResourceIds2.Drawable.bbs_ic_dialog_info, msgResId, posBtnResId, negBtnResId, clickListener, false);
    }

    public static void showDialogByIds(final Context context, final int titleResId, final int iconResId
            , final int msgResId, final int posBtnResId, final int negBtnResId, final DialogInterface.OnClickListener clickListener, boolean needCloseButton) {
        Resources res = context.getResources();
        // A resource id of zero or below becomes null text; for example, a negBtnResId of 0 passes
        // a null negative button label on to CustomDialog.
        String title = titleResId<=0?null:res.getString(titleResId);
        String msg = msgResId<=0?null:res.getString(msgResId);
        String posBtnText = posBtnResId<=0?null:res.getString(posBtnResId);
        String negBtnText = negBtnResId <=0?null:res.getString(negBtnResId);
        showDialogByText(context, title, iconResId, msg, posBtnText, negBtnText, clickListener,needCloseButton);
    }

    public static void showDialogByText(final Context context, final String title, final int iconResId
            , final String msg, final String posBtnText, final String negBtnText, final DialogInterface.OnClickListener clickListener, boolean needCloseButton) {
        // A null context shows nothing and throws nothing.
        if (null!=context) {
            CustomDialog dialog = new CustomDialog(context);
            dialog.setTitle(title);
            dialog.setIcon(iconResId);
            dialog.setMessage(msg);
            dialog.setShowCloseButton(needCloseButton);

            // Both buttons share one listener, which tells them apart by the "which" argument it
            // receives.
            dialog.setPositiveButton(posBtnText, clickListener);
            dialog.setNegativeButton(negBtnText, clickListener);

            dialog.show();
        }
    }

    /**
     * A list of the array's texts; the listener hears which one was picked.
     */
    public static void showListDialog(Context context, int arrayResId, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setItems(arrayResId, listener).show();
    }
}
