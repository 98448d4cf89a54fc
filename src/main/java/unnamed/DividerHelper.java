package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

/**
 * Helpers for the finance SDK's input rows.
 */
public class DividerHelper {

    private DividerHelper() {
    }

    /**
     * Shows the clear button while the field holds text; pressing it empties the field.
     */
    public static void bindClearButton(final EditText input, final View clearButton) {
        clearButton.setVisibility(input.length() > 0 ? View.VISIBLE : View.GONE);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input.setText("");
            }
        });
        input.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
