/*
 * Imitates a dialog with a full-screen PopupWindow over an inflated layout, and implements
 * DialogInterface so listeners receive it like a platform dialog. The constructor builds the popup
 * and its key and touch handling. The setters only store the title, message, icon, button texts
 * and listeners; show copies these into the views and centers the popup over the Activity's decor
 * view. Each button identifies itself by a view tag that onClick reads back, and every recognised
 * tag ends in dismiss. The context must be an Activity, because showPopup casts it.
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
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * @Description:自定义弹出框
 */
public class CustomDialog implements DialogInterface, View.OnClickListener {
    private CharSequence message;
    private CharSequence title;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private boolean showCloseButton;
    private int iconRes;
    /**
     * Consulted only when no OnKeyListener is set. It defaults to true, and this class never
     * changes it.
     */
    private boolean cancelOnBack = true;
    private Context context;
    private OnKeyListener keyListener;
    private OnCancelListener cancelListener;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private ViewGroup contentView;
    private ViewGroup expansionView;
    private PopupWindow popupWindow;

    public CustomDialog(Context context) {
        // A null context returns early and leaves popupWindow null, in which case dismiss and
        // cancel do nothing.
        if (context == null) {
            return;
        }
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogView = inflater
                .inflate(R.layout.bbs_custom_dialog, null);
        expansionView = (ViewGroup) dialogView.findViewById(R.id.expansionView);
        contentView = (ViewGroup) dialogView
                .findViewById(R.id.contentView);
        // The root view must be focusable in touch mode to receive the key events handled below,
        // since the popup window itself takes focus.
        dialogView.setFocusable(true);
        dialogView.setFocusableInTouchMode(true);
        dialogView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // With keyListener set, its answer decides whether the key is consumed. Without it
                // and with cancelOnBack true, a BACK press notifies cancelListener and dismisses,
                // and any other key is left unconsumed. With cancelOnBack false, every key is
                // consumed and nothing happens.
                boolean processed = true;
                if (keyListener != null) {
                    processed = keyListener.onKey(CustomDialog.this, keyCode,
                            keyEvent);
                } else {
                    if (cancelOnBack) {
                        if (keyCode == KeyEvent.KEYCODE_BACK
                                && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                            if (cancelListener != null) {
                                cancelListener.onCancel(CustomDialog.this);
                            }
                            dismiss();
                        } else {
                            processed = false;
                        }
                    }
                }
                return processed;
            }
        });
        popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.bbs_DialogWindowAnim);
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch, including touches outside the content, is forwarded to the root
                // view, and its return value decides whether the popup consumes the touch.
                return dialogView.onTouchEvent(event);
            }
        });
    }

    public void setTitle(CharSequence titleStr) {
        this.title = titleStr;
    }

    public void setMessage(CharSequence messageStr) {
        this.message = messageStr;
    }

    public void setIcon(int icon) {
        this.iconRes = icon;
    }

    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
    }

    public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
    }

    public void setShowCloseButton(boolean show) {
        this.showCloseButton = show;
    }

    public void show() {
        View dialogRootView = popupWindow.getContentView();
        TextView tvTitle = (TextView) dialogRootView.findViewById(R.id.title);
        if (tvTitle != null) {
            tvTitle.setText(this.title);
        }
        TextView tvContent = (TextView) dialogRootView
                .findViewById(R.id.content);
        if (tvContent != null) {
            if (this.message != null && this.message.length() >= 0) {
                tvContent.setText(this.message);
            }
        }
        View viewImg = dialogRootView.findViewById(R.id.icon);
        if (viewImg != null) {
            // An icon id of 0, the default, leaves the icon view's background as the layout sets
            // it.
            if (this.iconRes > 0) {
                viewImg.setBackgroundResource(this.iconRes);
            }
        }
        // closeView is used without a null check, so the layout must contain an ivCancel view.
        View closeView = dialogRootView.findViewById(R.id.ivCancel);
        if (this.showCloseButton) {
            closeView.setVisibility(View.VISIBLE);
            // onClick treats tag 1000 as close only: it dismisses without calling either listener.
            closeView.setTag(1000);
            closeView.setOnClickListener(this);
        } else {
            closeView.setVisibility(View.GONE);
        }
        TextView btnOk = (TextView) dialogRootView.findViewById(R.id.btnOk);
        if (btnOk != null) {
            btnOk.setTag(BUTTON_POSITIVE);
            // A button with no text is hidden, so its listener can never fire.
            if (this.positiveText != null && this.positiveText.length() > 0) {
                btnOk.setText(this.positiveText);
                btnOk.setOnClickListener(this);
            } else {
                btnOk.setVisibility(View.GONE);
            }
        }
        TextView btnCancel = (TextView) dialogRootView
                .findViewById(R.id.btnBack);
        if (btnCancel != null) {
            btnCancel.setTag(BUTTON_NEGATIVE);
            if (this.negativeText != null && this.negativeText.length() > 0) {
                btnCancel.setText(this.negativeText);
                btnCancel.setOnClickListener(this);
            } else {
                btnCancel.setVisibility(View.GONE);
            }
        }
        showPopup();
    }

    private void showPopup() {
        // peekDecorView returns null before the window's views exist, and then show silently does
        // nothing. A finishing Activity is skipped as well, so nothing is attached to a window
        // that is going away.
        View view = ((Activity) context).getWindow().peekDecorView();
        if (view == null) {
            return;
        }
        if (!((Activity) context).isFinishing()) {
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // show sets a tag on each view before registering this listener, so every view that
        // reaches this method carries an Integer tag.
        int tag = (Integer) v.getTag();
        switch (tag) {
            case BUTTON_POSITIVE:
                if (positiveListener != null) {
                    // The listener runs before dismiss, so the popup is still showing while it
                    // works. It receives the button constant as the which argument.
                    positiveListener.onClick(CustomDialog.this, tag);
                }
                dismiss();
                break;
            case BUTTON_NEGATIVE:
                if (negativeListener != null) {
                    negativeListener.onClick(CustomDialog.this, tag);
                }
                dismiss();
                break;
            case 1000:
                dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * Cancelling only dismisses. cancelListener is not notified here; only the BACK key path calls
     * it.
     */
    @Override
    public void cancel() {
        dismiss();
    }

    @Override
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
