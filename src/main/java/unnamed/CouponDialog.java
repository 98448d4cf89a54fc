/*
 * A full-screen, non-cancelable coupon popup whose button and close icon both dismiss it. Every
 * closing path, including the back key, goes through the dismiss override, which records
 * "coupon_dialog_show" as true in the app preferences.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalvotra.daidai.R;

public class CouponDialog extends Dialog implements View.OnClickListener{

    public CouponDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_pop_coupon);

        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        // The layout gets a click listener with no matching case, so taps on it do nothing but are
        // not passed through.
        findViewById(R.id.coupon_layout).setOnClickListener(this);
        findViewById(R.id.coupon_btn).setOnClickListener(this);
        findViewById(R.id.coupon_close).setOnClickListener(this);

        TextView couponTip = (TextView)findViewById(R.id.coupon_tip);
        couponTip.setText(Html.fromHtml(activity.getString(R.string.coupon_tip_txt)));

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Height is the screen height minus the top of the visible frame. For example, 1920 minus
        // 72 gives 1848.
        lp.height = dm.heightPixels - frame.top;
        lp.width = dm.widthPixels;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.coupon_btn:
            case R.id.coupon_close:
                dismiss();
                return;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // commit writes the flag synchronously before dismiss returns.
        AppFacade.getPreferences().edit().putBoolean("coupon_dialog_show",true).commit();
    }

    @Override
    public void onBackPressed() {
        // Back closes the dialog despite setCancelable(false), and goes through dismiss so the
        // flag is still saved.
        dismiss();
    }
}
