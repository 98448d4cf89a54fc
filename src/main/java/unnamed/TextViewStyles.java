package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Text styles of the wealth plan.
 */
public class TextViewStyles {

    private TextViewStyles() {
    }

    /**
     * Bold, for headings and the amounts that matter.
     */
    public static void apply(TextView... views) {
        for (TextView view : views) {
            view.setTypeface(view.getTypeface(), Typeface.BOLD);
        }
    }

    /**
     * Underlined, as a link.
     */
    public static void applyLink(TextView view) {
        view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
