// Stand-in for the swipe-menu list library (com.baoyz.swipemenulistview), which no registry
// reached here serves; the message list uses its menu classes under these names. One button of a
// SwipeMenu: background drawable, title (string resource, size in sp, colour) and width in pixels.
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeMenuItem {
    private final Context context;
    private int background;
    private int title;
    private int titleSize;
    private int titleColor;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(int drawableRes) {
        background = drawableRes;
    }

    public void setTitle(int stringRes) {
        title = stringRes;
    }

    public void setTitleSize(int sp) {
        titleSize = sp;
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }

    public void setWidth(int px) {
        width = px;
    }

    /** The button as a view. */
    public TextView createView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        if (background != 0) {
            view.setBackgroundResource(background);
        }
        if (title != 0) {
            view.setText(title);
        }
        if (titleSize > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        }
        if (titleColor != 0) {
            view.setTextColor(titleColor);
        }
        return view;
    }
}
