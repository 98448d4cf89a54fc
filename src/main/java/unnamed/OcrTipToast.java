/*
 * A TimedDialog that shows a single OCR tip line from its own layout. onEnd dismisses it and
 * onBegin does nothing.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.jalvotra.daidai.R;

/**
 * desc  :ocr确认提示，基于零时性toast ,dialog 而不是toast 处理。简单的处理
 */
public class OcrTipToast extends TimedDialog {
    private TextView contentView;


    public OcrTipToast(Context context) {
        super(context);
        setContentView(R.layout.view_ocr_toast_tip);
        contentView = (TextView) findViewById(R.id.ocr_toast_content_tv);
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onEnd() {
        super.dismiss();
    }


    /**
     * Input that StringValidator treats as empty is ignored, and so is a missing view, so the
     * layout's text stays.
     */
    public void setTipText(String tipTxt) {
        if (!StringValidator.isEmpty(tipTxt) && contentView != null) {
            contentView.setText(tipTxt);
        }
    }

}
