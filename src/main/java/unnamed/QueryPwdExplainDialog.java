/*
 * Explains the bank query password. It shows a tappable tel: link to the bank's phone number and a
 * line that opens the security statement. The constructor formats a sentence from bankName and
 * bankPhone, links the number, and renders the safety text as HTML. It hides that safety line when
 * the security statement link has no handler.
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

public class QueryPwdExplainDialog extends WhiteDialog {
    public QueryPwdExplainDialog(Activity activity, String bankName, String bankPhone) {
        super(activity);
        // Kept for the click handler, which opens the security statement from this activity.
        this.activity = activity;
        SpannableString phoneSS = new SpannableString(activity.getString(R.string.baa_explain_query_pwd_8,
                new Object[]{bankName, bankPhone}));
        Drawable phoneDrawable = activity.getResources().getDrawable(R.drawable.baa_icon_phone);
        phoneDrawable.setBounds(0, 0, phoneDrawable.getIntrinsicWidth(), phoneDrawable.getIntrinsicHeight());
        // The tel: span covers the first occurrence of bankPhone in the formatted sentence, so the
        // resource must include the number. For example, a number at index 5 with length 11 gets
        // the span from 5 to 16.
        phoneSS.setSpan(
                new URLSpanNoUnderline("tel:" + bankPhone,
                        activity.getResources().getColor(R.color.baaBGBlue)),
                phoneSS.toString().indexOf(bankPhone),
                phoneSS.toString().indexOf(bankPhone) + bankPhone.length(),
                17);
        safetyView = (TextView) findViewById(R.id.tvExplainSafety);
        safetyView.setText(Html.fromHtml(activity.getString(R.string.baa_explain_query_pwd_5)));
        phoneView = (TextView) findViewById(R.id.tvBankPhone);
        phoneView.setText(phoneSS);
        // Needed for the span to react to taps.
        phoneView.setMovementMethod(new LinkMovementMethod());
        // Tapping the HTML safety line opens the security statement for the stored activity.
        safetyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openSecurityStatement(QueryPwdExplainDialog.this.activity);
            }
        });
        // The listener is still attached, but the line stays hidden when the route cannot be
        // handled.
        if (!LinkRouter.canHandle("lanrovan://security_statement")) {
            ViewUtils.setGone(safetyView);
        }
    }

    private Activity activity;
    private TextView safetyView;
    private TextView phoneView;

    @Override
    protected int getLayoutRes() {
        return R.layout.baa_dig_explain_query_pwd;
    }
}
