/*
 * Sets the bar style from the theme attribute libe_actionbar_style, falling back to the red bar
 * style when the theme gives an id of 0 or less.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

class DefaultActionBarStyler extends ActionBarStyler {
    public DefaultActionBarStyler(Context context) {
        super(context);
        TypedArray ta = context.obtainStyledAttributes(AppResources2.Styleable.libe_ationbar);
        int style = ta.getResourceId(AppResources2.Styleable.libe_ationbar_libe_actionbar_style, -1);
        ta.recycle();
        if (style <= 0) {
            style = AppResources2.Style.libe_actionbarstyle_red;
        }
        setActionBarStyle(style);

    }
}
