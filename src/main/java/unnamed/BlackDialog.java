/*
 * Abstract frame for dialogs with the BAABlackDialog style. It inflates baa_dig_base_white, wires
 * ivClose to dismiss, and fills llContent with the layout that the subclass names in getLayoutRes,
 * stretched to match its parent. It then widens the window to the display width.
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

public abstract class BlackDialog extends Dialog implements View.OnClickListener {
    private LinearLayout contentLayout;
    private final LayoutInflater inflater;

    public BlackDialog(Context context) {
        super(context, ResourceIds.Styles.BAABlackDialog);
        setContentView(ResourceIds.Layouts.baa_dig_base_white);
        findViewById(ResourceIds.Ids.ivClose).setOnClickListener(this);
        contentLayout = (LinearLayout) this.findViewById(ResourceIds.Ids.llContent);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getLayoutRes runs here, before the subclass's fields and constructor body are set. It
        // must therefore return a value that needs no subclass state, as AgreementDialog's
        // constant does.
        View customLayout = inflater.inflate(getLayoutRes(), null);
        contentLayout.addView(customLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = display.getWidth();
    }

    /**
     * Only ivClose is given this listener, so other ids are ignored. A subclass that overrides
     * onClick should call super to keep close working.
     */
    @Override public void onClick(View v) {
        if(v.getId()==ResourceIds.Ids.ivClose){
            dismiss();
        }
    }

    protected abstract int getLayoutRes();

}
