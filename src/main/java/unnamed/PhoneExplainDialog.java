/*
 * Explains a bank's name and shows the bank's phone number as a tappable tel: link inside a
 * formatted sentence. The constructor builds that sentence from bankName and bankPhone, marks the
 * number's span and puts the text into the layout given by getLayoutRes.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.lanrovan.lib.extension.util.URLSpanNoUnderline;

public class PhoneExplainDialog extends WhiteDialog {
    public PhoneExplainDialog(Activity activity, String bankName, String bankPhone) {
        super(activity);
        SpannableString phoneSS = new SpannableString(activity.getString(R.string.baa_explain_name_4,
                new Object[]{bankName, bankPhone}));
        Drawable phoneDrawable = activity.getResources().getDrawable(R.drawable.baa_icon_phone);
        phoneDrawable.setBounds(0, 0, phoneDrawable.getIntrinsicWidth(), phoneDrawable.getIntrinsicHeight());
        // The link covers the first place bankPhone appears in the formatted text, so the string
        // resource must contain it. For example, if the number starts at index 12 and has length
        // 11, the span runs from 12 to 23.
        phoneSS.setSpan(
                new URLSpanNoUnderline("tel:" + bankPhone,
                        activity.getResources().getColor(R.color.baaBGBlue)),
                phoneSS.toString().indexOf(bankPhone),
                phoneSS.toString().indexOf(bankPhone) + bankPhone.length(),
                17);
        phoneView = (TextView) findViewById(R.id.tvBankPhone);
        phoneView.setText(phoneSS);
        // Without a link movement method, the span would not react to taps.
        phoneView.setMovementMethod(new LinkMovementMethod());
    }

    private TextView phoneView;

    @Override
    protected int getLayoutRes() {
        return R.layout.baa_dig_explain_name;
    }
}
