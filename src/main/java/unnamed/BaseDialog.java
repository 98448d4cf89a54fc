/*
 * Generic two-button dialog. The constructor inflates baa_dig_base with the BAABaseDialog style
 * and caches the title, the text, a container for custom content and three buttons. Clicks go
 * through onClick to onCancelClick or confirm; both only dismiss, and subclasses override them, as
 * DeleteAccountDialog does with confirm. The body is either a string resource in the text view or
 * custom layouts added to llContent. setLonelyMode switches between the cancel-and-confirm row and
 * the single-confirm row.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseDialog extends Dialog implements View.OnClickListener {

    private TextView title;
    private TextView content;
    private LinearLayout contentLayout;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView confirmLonelyButton;
    private final LayoutInflater inflater;

    public BaseDialog(Context context) {
        super(context, ResourceIds.Styles.BAABaseDialog);
        setContentView(ResourceIds.Layouts.baa_dig_base);
        title = (TextView) this.findViewById(ResourceIds.Ids.tvTitle);
        content = (TextView) this.findViewById(ResourceIds.Ids.tvContent);
        contentLayout = (LinearLayout) this.findViewById(ResourceIds.Ids.llContent);
        cancelButton = (TextView) this.findViewById(ResourceIds.Ids.tvCancel);
        confirmButton = (TextView) this.findViewById(ResourceIds.Ids.tvConfirm);
        confirmLonelyButton = (TextView) this.findViewById(ResourceIds.Ids.tvConfirmLonely);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        confirmLonelyButton.setOnClickListener(this);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Sets the window attributes' width to the display width in pixels, so the dialog spans
        // the screen width.
        lp.width = display.getWidth();
    }

    /**
     * true shows the llLonely row, whose button is tvConfirmLonely, and hides the llHappy row.
     * false does the reverse.
     */
    public void setLonelyMode(boolean lonley){
        if (lonley){
            ViewUtils.setVisible(findViewById(ResourceIds.Ids.llLonely));
            ViewUtils.setGone(findViewById(ResourceIds.Ids.llHappy));
        }else{
            ViewUtils.setGone(findViewById(ResourceIds.Ids.llLonely));
            ViewUtils.setVisible(findViewById(ResourceIds.Ids.llHappy));
        }
    }

    public void setBottomVisible(boolean visible){
        if(visible){
            ViewUtils.setGone(findViewById(ResourceIds.Ids.rlBottom));
        }else{
            ViewUtils.setVisible(findViewById(ResourceIds.Ids.rlBottom));
        }
    }

    /**
     * Only the text view is made visible. Custom content already added to llContent stays visible
     * alongside it.
     */
    public void setContent(int contentId) {
        content.setVisibility(View.VISIBLE);
        content.setText(contentId);
    }

    /**
     * Each call adds another view to llContent, and earlier ones stay. Once the layout is added,
     * its views can be found with findViewById on the dialog.
     */
    public void setCustomContent(int customLayoutRes) {
        View customLayout = inflater.inflate(customLayoutRes, null);
        if (customLayout != null) {
            content.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            contentLayout.addView(customLayout);
        }
    }

    /**
     * This is an override hook; overrides should call super to keep the dismiss.
     */
    public void onCancelClick() {
        dismiss();
    }

    public void confirm() {
        dismiss();
    }

    /**
     * The three checks are independent, but the ids differ, so at most one of them fires per
     * click. Both confirm buttons lead to confirm().
     */
    @Override
    public void onClick(View v) {
        if (ResourceIds.Ids.tvCancel == v.getId()) {
            onCancelClick();
        }
        if (ResourceIds.Ids.tvConfirm == v.getId()) {
            confirm();
        }
        if (ResourceIds.Ids.tvConfirmLonely == v.getId()) {
            confirm();
        }
    }
}
