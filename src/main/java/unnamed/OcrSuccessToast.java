/*
 * A TimedDialog that shows an OCR success message, with a main line and a secondary line from its
 * own layout. onEnd dismisses it and onBegin does nothing. Both text setters ignore input that
 * StringValidator treats as empty, so the layout's text stays.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.jalvotra.daidai.R;

public class OcrSuccessToast extends TimedDialog {

    private TextView contentView;
    private TextView subContentView;

    public OcrSuccessToast(Context context) {
        super(context);
        setContentView(R.layout.view_ocr_toast_success);
        contentView = (TextView) findViewById(R.id.ocr_toast_content_tv);
        subContentView = (TextView) findViewById(R.id.ocr_toast_content_tv1);
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onEnd() {
        super.dismiss();
    }

    public void setSuccessText(String successTxt) {
        // The null check also covers a layout that lacks the view id.
        if (!StringValidator.isEmpty(successTxt) && contentView != null) {
            contentView.setText(successTxt);
        }
    }

    public void setSubText(String subText) {
        // Same rule as setSuccessText, applied to the secondary line.
        if (!StringValidator.isEmpty(subText) && subContentView != null) {
            subContentView.setText(subText);
        }
    }
}
