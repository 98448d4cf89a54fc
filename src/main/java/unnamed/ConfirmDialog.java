/*
 * A confirmation dialog with a title, text or custom content, and either a cancel/confirm pair or
 * a single "lonely" button. Only the nested Builder creates it. The constructor sets the texts,
 * then applies default styling: 16sp text, black colors and 20dp bottom padding. build then
 * overrides only the options that were given. Tapping any button first notifies the
 * ButtonListener, if set, and then dismisses.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.daidai.R;

/**
 * 确认对话框
 * 
 */
public class ConfirmDialog extends Dialog implements android.view.View.OnClickListener {

    private TextView titleView;

    private TextView contentView;

    private TextView cancelView;

    private TextView confirmView;

    private TextView confirmLonelyView;

    private ButtonListener listener;

    private LinearLayout contentContainer;

    private View lonelyButtonLayout;

    private View happyButtonLayout;

    private final LayoutInflater inflater;

    private View dividerView;

    /**
     * Private, so every instance comes from Builder.build.
     */
    private ConfirmDialog(Context context, String title, String contentText,boolean isHappy) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dig_base);

        titleView = (TextView) findViewById(R.id.tvTitle);
        contentView = (TextView) findViewById(R.id.tvContent);
        contentContainer = (LinearLayout) findViewById(R.id.llContent);
        cancelView = (TextView) findViewById(R.id.tvCancel);
        confirmView = (TextView) findViewById(R.id.tvConfime);
        confirmLonelyView = (TextView) findViewById(R.id.tvConfimeLonely);
        lonelyButtonLayout = findViewById(R.id.llLonely);
        happyButtonLayout = findViewById(R.id.llHappy);
        dividerView = findViewById(R.id.dig_divider);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        confirmLonelyView.setOnClickListener(this);

        // The back key does not close the dialog here; build later resets cancelable from the
        // Builder field, which defaults to false.
        setCancelable(false);

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        
        // setTitleText makes the title and divider visible, so the null-title hiding below must
        // run after it.
        setTitleText(title);
        setContentText(contentText);
        applyDefaultStyle();
        // In happy style the two-button layout is hidden and the single-button layout is shown
        // instead.
        if(isHappy){
            ViewUtils.setGone(happyButtonLayout);
            ViewUtils.setVisible(lonelyButtonLayout);
        }
        if(title == null) {
        	ViewUtils.setGone(titleView);
        	ViewUtils.setGone(dividerView);
        }
    }
    
    private void applyDefaultStyle(){
        setTitleTextColor(DeviceInfo2.getColorById(R.color.text_black));
        setLonelyTextColor(DeviceInfo2.getColorById(R.color.text_black));
        setLonelyBackground(R.drawable.btn_radius_button_white_bg);
        
        int textSize = 16;
        setTitleTextSize(textSize);
        setContentTextSize(textSize);
        setConfirmTextSize(textSize);
        setCancelTextSize(textSize);
        setLonelyTextSize(textSize);
        
        // -1 tells setContentPadding to keep the view's current padding on that side.
        int padding = -1;
        int paddingBottom = DensityUtil.dp2px(20.0F);
        setContentPadding(padding, padding, padding, paddingBottom);
        
        int textColor = DeviceInfo2.getColorById(R.color.text_black);
        setContentTextColor(textColor);
        setConfirmTextColor(textColor);
        setCancelTextColor(textColor);
        
        setConfirmBackground(R.drawable.btn_radius_right_bg);
        setCancelBackground(R.drawable.btn_radius_left_bg);
    }
    
    public void setConfirmBackground(int backgroundRes){
        confirmView.setBackgroundResource(backgroundRes);
    }
    
    public void setCancelBackground(int backgroundRes){
        cancelView.setBackgroundResource(backgroundRes);
    }
    
    public void setTitleTextSize(int size){
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
    
    public void setContentTextSize(int size){
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTitleText(String text){
        titleView.setVisibility(View.VISIBLE);
        // Setting a title also reshows the divider, undoing any earlier setDividerVisible(false).
        dividerView.setVisibility(View.VISIBLE);
        titleView.setText(text);
    }
    
    /**
     * Unlike setTitleText, this leaves the divider's visibility unchanged.
     */
    public void setTitleResId(int titleRes){
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(titleRes);
    }
    
    public void setContentGravity(int gravity){
        contentView.setGravity(gravity);
    }
    
    public void setContentPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom){
        // Any negative argument keeps the existing padding on that side, so callers can change one
        // side alone.
        paddingLeft = paddingLeft < 0 ? contentView.getPaddingLeft() : paddingLeft;
        paddingTop = paddingTop < 0 ? contentView.getPaddingTop() : paddingTop;
        paddingRight = paddingRight < 0 ? contentView.getPaddingRight() : paddingRight;
        paddingBottom = paddingBottom < 0 ? contentView.getPaddingBottom() : paddingBottom;
        contentView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
    
    public void setBottomVisible(boolean bottomVisible){
        if (bottomVisible) {
            ViewUtils.setVisible(findViewById(R.id.rlBottom));
        } else {
            ViewUtils.setGone(findViewById(R.id.rlBottom));
        }
    }
    
    public void setDividerVisible(boolean dividerVisible){
        if(dividerVisible){
            ViewUtils.setVisible(dividerView);
        } else {
            ViewUtils.setGone(dividerView);
        }
    }

    /**
     * 设置监听器
     * 
     * @param buttonListener
     */
    public void setListener(ButtonListener buttonListener) {
        this.listener = buttonListener;
    }
    
    public void setContentAlignment(int gravity){
        contentView.setGravity(gravity);
    }
    
    public void setContentHeight(int height){
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.height = height;
        contentView.setLayoutParams(params);
    }

    public void setContentText(String text){
        contentView.setVisibility(View.VISIBLE);
        contentView.setText(text);
    }
    
    public void setContentHtml(String html) {
        contentView.setVisibility(View.VISIBLE);
        contentView.setText(Html.fromHtml(html));
    }
    
    public void setContentTextColor(int color){
        contentView.setTextColor(color);
    }
    
    public void setTitleTextColor(int color){
        titleView.setTextColor(color);
    }
    
    public void setContentTextRes(int res){
        contentView.setVisibility(View.VISIBLE);
        contentView.setText(res);
    }
    
    public void setContentLayout(int layoutRes){
        // Inflating with a null parent drops the layout's root layout params, so addView applies
        // the container's defaults.
        View view = inflater.inflate(layoutRes,null);
        if(view!=null){
            contentView.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
            // Views are appended, so repeated calls stack content rather than replace it.
            contentContainer.addView(view);
        }
    }
    
    public void setContentLayoutView(View view){
        if(view!=null){
            contentView.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
            contentContainer.addView(view);
        }
    }

    public void setCancelTextRes(int res) {
        cancelView.setText(res);
    }
    
    public void setCancelText(String text) {
        cancelView.setText(text);
    }
    
    public void setConfirmTextRes(int res) {
        confirmView.setText(res);
    }
    
    public void setConfirmText(String text) {
        confirmView.setText(text);
    }
    
    public void setLonelyTextRes(int res) {
        confirmLonelyView.setText(res);
    }
    
    public void setLonelyText(String text) {
        confirmLonelyView.setText(text);
    }
    
    public void setLonelyTextSize(int txtSize) {
        confirmLonelyView.setTextSize(TypedValue.COMPLEX_UNIT_SP,txtSize);
    }
    
    public void setConfirmTextColor(int color){
        confirmView.setTextColor(color);
    }
    
    public void setCancelTextColor(int color){
        cancelView.setTextColor(color);
    }
    
    public void setLonelyTextColor(int color){
        confirmLonelyView.setTextColor(color);
    }
    
    public void setLonelyBackground(int res) {
        confirmLonelyView.setBackgroundResource(res);
    }
    
    public void setConfirmTextSize(int size){
        confirmView.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
    }
    
    public void setCancelTextSize(int size){
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (R.id.tvCancel == id) {
            if (listener != null) {
                listener.onCancel();
            }
            // The dialog dismisses whether or not a listener is set; the listener runs first.
            dismiss();
        } else if (R.id.tvConfime == id) {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        } else if( R.id.tvConfimeLonely == id){
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        }
    }

    /**
     * Collects options for build. An int left at -1 and a null string or view mean the option was
     * not given.
     */
    public static class Builder{

        private Context context;
        
        private String titleText,contentText,buttonText,cancelText;
        
        private View customView;
        
        private boolean dividerVisible;
        
        /**
         * -1 means unset; build skips any field still holding it.
         */
        private int buttonTextRes = -1,cancelTextRes = -1,contentLayoutRes = -1,titleRes = -1,contentTextRes = -1;
        
        private int buttonTextSize = -1, cancelTextSize = -1,contentTextSize = -1,titleTextSize = -1;

        private ButtonListener listener;
        
        /**
         * No Builder method shown sets this, so built dialogs are not cancelable.
         */
        private boolean cancelable;
        
        private boolean happyStyle;
        
        public Builder setTitle(String title){
            this.titleText = title;
            return this;
        }
        
        public Builder setContent(String content){
            this.contentText = content;
            return this;
        }
        
        public Builder setHappyStyle(boolean happyStyle){
            this.happyStyle = happyStyle;
            return this;
        }
        
        public Builder(Context context){
            this.context = context;
        }
        
        public Builder setListener(ButtonListener listener){
            this.listener = listener;
            return this;
        }
        
        public Builder setDividerVisible(boolean dividerVisible){
            this.dividerVisible = dividerVisible;
            return this;
        }
        
        public Builder setButtonTextRes(int buttonTextRes){
            this.buttonTextRes = buttonTextRes;
            return this;
        }
        
        public Builder setCustomView(View customView){
            this.customView = customView;
            return this;
        }
        
        public Builder setButtonTextSize(int buttonTextSize){
            this.buttonTextSize = buttonTextSize;
            return this;
        }
        
        /**
         * The constructor runs first, so each option applied below overrides the defaults. If both
         * a content layout and contentTextRes are given, the text view is shown again next to the
         * inflated layout. A custom view is added after that.
         */
        public ConfirmDialog build(){
            ConfirmDialog dialog = new ConfirmDialog(context,titleText, contentText,happyStyle);
            dialog.setDividerVisible(dividerVisible);
            dialog.setCancelable(cancelable);
            if(contentLayoutRes != -1) {
                dialog.setContentLayout(contentLayoutRes);
            }
            if (contentTextRes != -1) {
                dialog.setContentTextRes(contentTextRes);
            }
            if (titleRes != -1) {
                dialog.setTitleResId(titleRes);
            }
            if (contentTextSize != -1) {
                dialog.setContentTextSize(contentTextSize);
            }
            if (titleTextSize != -1) {
                dialog.setTitleTextSize(titleTextSize);
            }
            if(customView != null){
                dialog.setContentLayoutView(customView);
            }
            if(listener != null) {
                dialog.setListener(listener);
            }
            // In happy style the button options apply to the lonely button and the cancel options
            // are ignored.
            if(happyStyle){
                if(buttonTextSize != -1){
                    dialog.setLonelyTextSize(buttonTextSize);
                }
                if(buttonTextRes != -1){
                    dialog.setLonelyTextRes(buttonTextRes);
                }
                // A non-empty string is applied after the resource text, so the string wins when
                // both are given.
                if (!TextUtils.isEmpty(buttonText)) {
                    dialog.setLonelyText(buttonText);
                }
            } else {
                if(buttonTextSize != -1){
                    dialog.setConfirmTextSize(buttonTextSize);
                }
                if (cancelTextSize != -1) {
                    dialog.setCancelTextSize(cancelTextSize);
                }
                if(buttonTextRes != -1){
                    dialog.setConfirmTextRes(buttonTextRes);
                }
                if (!TextUtils.isEmpty(buttonText)) {
                    dialog.setConfirmText(buttonText);
                }
                if (cancelTextRes != -1) {
                    dialog.setCancelTextRes(cancelTextRes);
                }
                if (!TextUtils.isEmpty(cancelText)) {
                    dialog.setCancelText(cancelText);
                }
            }
            return dialog;
        }
        
    }
    
    /**
     * Callbacks for the button taps; each runs before the dialog dismisses.
     */
    public interface ButtonListener {

        /**
         * 取消
         */
        void onCancel();
        
        /**
         * 确定
         */
        void onConfirm();
    }

}
