/*
 * Explains a bank password with a tappable tel: link to the bank's phone number and a line that
 * opens the security statement. The constructor builds the sentence from bankName and bankPhone,
 * links the number, and renders the safety text as HTML. It hides that line when no handler exists
 * for the security statement link.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.lib.extension.util.URLSpanNoUnderline;

public class SafetyExplainDialog extends WhiteDialog {
    public SafetyExplainDialog(Activity activity, String bankName, String bankPhone) {
        super(activity);
        // Kept so the safety line's click handler can open the security statement from this
        // activity.
        this.activity = activity;
        SpannableString phoneSS = new SpannableString(activity.getString(R.string.baa_explain_pwd_7,
                new Object[]{bankName, bankPhone}));
        Drawable phoneDrawable = activity.getResources().getDrawable(R.drawable.baa_icon_phone);
        phoneDrawable.setBounds(0, 0, phoneDrawable.getIntrinsicWidth(), phoneDrawable.getIntrinsicHeight());
        // The link spans the first place bankPhone appears in the formatted text, so the string
        // resource must contain it. For example, a number at index 20 with length 11 is linked
        // from 20 to 31.
        phoneSS.setSpan(
                new URLSpanNoUnderline("tel:" + bankPhone,
                        activity.getResources().getColor(R.color.baaBGBlue)),
                phoneSS.toString().indexOf(bankPhone),
                phoneSS.toString().indexOf(bankPhone) + bankPhone.length(),
                17);
        safetyView = (TextView) findViewById(R.id.tvExplainSafety);
        safetyView.setText(Html.fromHtml(activity.getString(R.string.baa_explain_pwd_4)));
        phoneView = (TextView) findViewById(R.id.tvBankPhone);
        phoneView.setText(phoneSS);
        // Without this movement method, taps on the span would do nothing.
        phoneView.setMovementMethod(new LinkMovementMethod());
        safetyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openSecurityStatement(SafetyExplainDialog.this.activity);
            }
        });
        // The click listener stays attached, but the line is hidden when the route has no handler.
        if (!LinkRouter.canHandle("lanrovan://security_statement")) {
            ViewUtils.setGone(safetyView);
        }
    }

    private Activity activity;
    private TextView safetyView;
    private TextView phoneView;

    @Override
    protected int getLayoutRes() {
        return R.layout.baa_dig_explain_pwd;
    }
}
