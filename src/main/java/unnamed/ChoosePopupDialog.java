/*
 * Shows a full-screen PopupWindow that acts like a single-choice dialog, with a title, a cancel
 * icon and a list fed by the caller's adapter. Picking a row reports its position to the
 * DialogInterface.OnClickListener as the "which" argument and then dismisses the popup. The back
 * key, a click on the content view's background and the cancel icon all dismiss without reporting.
 * showInCenter needs the context to be an Activity whose decor view already exists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 自定义PopupWindow, 模拟Dialog显示.
 */
public class ChoosePopupDialog implements DialogInterface {

    private OnClickListener listener;
    private Context context;
    private PopupWindow popup;

    public static void show(Context context, CharSequence title,
                            BaseAdapter adapter, OnClickListener listener) {
        new ChoosePopupDialog(context, title, adapter, listener).showInCenter();
    }

    public ChoosePopupDialog(Context context, CharSequence title,
                             BaseAdapter adapter, OnClickListener listener) {

        this.context = context;
        this.listener = listener;

        final View contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                ResourceIds2.Layout.bbs_single_choose_list, null);

        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // The content view is made focusable above so that it receives key events. Back is
        // consumed here, and every other key falls through.
        contentView.setOnKeyListener(new View.OnKeyListener() {

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        contentView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dismiss();
            }
        });

        TextView titleView = (TextView) contentView
                .findViewById(ResourceIds2.Id.title);
        // A null or empty title falls back to the default choose-operation string.
        if (title != null && title.length() > 0)
            titleView.setText(title);
        else
            titleView.setText(ResourceIds2.Strings.bbs_txtChooseOperate);

        contentView.findViewById(ResourceIds2.Id.ivCancel).setOnClickListener(
                new View.OnClickListener() {

                    public void onClick(final View v) {
                        dismiss();
                    }
                });

        ListView itemList = (ListView) contentView.findViewById(ResourceIds2.Id.itemList);
        itemList.setAdapter(adapter);
        itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(final AdapterView<?> parent, final View view,
                                    final int position, final long id) {
                // The listener is optional, so with none set, picking a row just closes the popup.
                if (ChoosePopupDialog.this.listener != null) {
                    ChoosePopupDialog.this.listener.onClick(ChoosePopupDialog.this, position);
                }
                dismiss();
            }
        });

        this.popup = new PopupWindow(contentView, LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        // The popup is focusable so that the back key reaches the content view's key listener.
        popup.setFocusable(true);
        // Every touch is forwarded to the content view and its result returned, so the popup's own
        // views handle each touch.
        popup.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(final View v, final MotionEvent event) {
                return contentView.dispatchTouchEvent(event);
            }
        });
    }

    public void showInCenter() {
        // Casts the context to Activity, so a context that is not an Activity throws
        // ClassCastException. If the window has no decor view yet, nothing is shown.
        View parentView = ((Activity) context).getWindow().peekDecorView();
        if (parentView != null) {
            popup.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
    }

    public void cancel() {
        dismiss();
    }

    public void dismiss() {
        // popup is set to null after the first dismiss, so repeated calls from the key, click and
        // item listeners do nothing. The instance also cannot be shown again after that.
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }
}
