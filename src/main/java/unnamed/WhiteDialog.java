/*
 * Abstract dialog frame with the BAAWhiteDialog style that covers the whole display. Like
 * BlackDialog, it inflates baa_dig_base_white, wires ivClose to dismiss and fills llContent with
 * the subclass layout from getLayoutRes. It then paints llContent with getBackgroundColor and
 * sizes the window to the display's width and height.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

public abstract class WhiteDialog extends Dialog implements View.OnClickListener {
    private LinearLayout contentLayout;
    private final LayoutInflater inflater;

    public WhiteDialog(Context context) {
        super(context, ResourceIds.Styles.BAAWhiteDialog);
        setContentView(ResourceIds.Layouts.baa_dig_base_white);
        findViewById(ResourceIds.Ids.ivClose).setOnClickListener(this);
        contentLayout = (LinearLayout) this.findViewById(ResourceIds.Ids.llContent);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getLayoutRes, and getBackgroundColor two lines below, run inside this constructor,
        // before any subclass fields or constructor body are set. Their overrides must not depend
        // on subclass state.
        View customLayout = inflater.inflate(getLayoutRes(), null);
        contentLayout.addView(customLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout.setBackgroundColor(getBackgroundColor());
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.height = display.getHeight();
    }

    @Override public void onClick(View v) {
        if(v.getId()==ResourceIds.Ids.ivClose){
            dismiss();
        }
    }

    /**
     * Defaults to the baaBGDialogWhite color resource. Override it to change the content
     * background. It is read once, in the constructor.
     */
    protected int getBackgroundColor(){
        return getContext().getResources().getColor(ResourceIds.Colors.baaBGDialogWhite);
    }

    protected abstract int getLayoutRes();

}
