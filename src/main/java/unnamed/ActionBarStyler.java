/*
 * Holds style resource ids for an action bar and applies them to its views. applyActionBarStyle
 * reads the style given by setActionBarStyle, sizes the bar container and fills in the per-view
 * style fields. The other apply methods then read those fields, so they only take effect when
 * called after it. Each id field starts at -1, meaning no style, and an apply call on an unset
 * field leaves the view as it is.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class ActionBarStyler {

    /**
     * Application context taken in the constructor; every styled attribute lookup goes through it.
     */
    private Context context;
    /**
     * Style read by applyActionBarStyle; a value of 0 or less makes that method skip all styling.
     */
    private int actionBarStyle=-1;
    private int leftTabStyle =-1;
    private int rightTabStyle =-1;
    private int leftStyle =-1;
    private int centerTitleStyle =-1;
    private int hintTitleStyle =-1;
    private int menuStyle =-1;
    private int underlineBackground =-1;
    /**
     * Stays true unless the bar style says otherwise, in which case applyUnderline hides the
     * underline.
     */
    private boolean showUnderline =true;

    public ActionBarStyler(Context context) {
        this.context = context.getApplicationContext();

    }

    public void setActionBarStyle(int actionBarStyle) {
        this.actionBarStyle = actionBarStyle;
    }

    public void applyMenuStyle(TextView menu) {
        // Only a positive id is used, so both the -1 default and 0 skip styling.
        if (menuStyle > 0) {
            menu.setTextAppearance(context, menuStyle);
            // Background and icon come from the same style through the three-entry libe_itemstyle
            // set; the text appearance was applied separately just above.
            TypedArray ta = context.obtainStyledAttributes(menuStyle, AppResources2.Styleable.libe_itemstyle);
            menu.setBackgroundDrawable(ta.getDrawable(AppResources2.Styleable.libe_itemstyle_libe_background));
            Drawable drawable = ta.getDrawable(AppResources2.Styleable.libe_itemstyle_libe_drawable);
            // A style without a drawable keeps whatever compound drawables the view already has.
            if (drawable != null) {
                menu.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            // The TypedArray is recycled once both drawables have been read.
            ta.recycle();
        }
    }


    /**
     * Same steps as applyMenuStyle, using the left label style instead.
     */
    public void applyLeftStyle(TextView left) {
        if (leftStyle > 0) {
            left.setTextAppearance(context, leftStyle);
            TypedArray ta = context.obtainStyledAttributes(leftStyle, AppResources2.Styleable.libe_itemstyle);
            left.setBackgroundDrawable(ta.getDrawable(AppResources2.Styleable.libe_itemstyle_libe_background));
            Drawable drawable = ta.getDrawable(AppResources2.Styleable.libe_itemstyle_libe_drawable);
            if (drawable != null) {
                left.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            ta.recycle();
        }
    }

    public void applyCenterTitleStyle(TextView title) {
        // Only the text appearance is applied; unlike the left and menu styles, no background or
        // drawable is read.
        if (centerTitleStyle != -1) {
            title.setTextAppearance(context, centerTitleStyle);
        }
    }

    public void applyUnderline(View underline) {
        if (underlineBackground != -1) {
            underline.setBackgroundResource(underlineBackground);
        }
        // Hiding happens even when no background was set, and nothing here makes the underline
        // visible again.
        if (!showUnderline) {
            ViewUtils.setGone(underline);
        }
    }

    /**
     * Reads the bar style, sets the container height and the center title size on the view, then
     * stores the per-view style ids that the other apply methods use.
     */
    public void applyActionBarStyle(ActionBarView ab, ViewGroup abContainer) {
        if (actionBarStyle > 0) {
            TypedArray ta = context.obtainStyledAttributes(actionBarStyle, AppResources2.Styleable.libe_ationbar);
            // When the style defines no height, 54dp converted to pixels is used.
            final int abHeight = ta.getDimensionPixelSize(AppResources2.Styleable.libe_ationbar_libe_actionbar_height, DisplayUtils.dpToPx(context, 54.0F));
            // An unset size passes 0, which setCenterTitleSize ignores.
            ab.setCenterTitleSize(ta.getDimensionPixelSize(AppResources2.Styleable.libe_ationbar_centertitle_size_withhint, 0));
            if (abHeight > 0) {
                // When the container has no layout params yet, new ones are created with
                // match-parent width.
                if (abContainer.getLayoutParams() == null) {
                    abContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, abHeight));
                } else {
                    // Existing params are changed in place, keeping their width.
                    abContainer.getLayoutParams().height = abHeight;
                }
            }
            // These ids overwrite the fields read by the other apply methods; an attribute the
            // style lacks resets its field to -1.
            leftStyle = ta.getResourceId(AppResources2.Styleable.libe_ationbar_libe_actionbar_leftstyle, -1);
            centerTitleStyle = ta.getResourceId(AppResources2.Styleable.libe_ationbar_libe_actionbar_centertitle_style, -1);
            hintTitleStyle = ta.getResourceId(AppResources2.Styleable.libe_ationbar_libe_actionbar_hinttitle_style, -1);
            menuStyle = ta.getResourceId(AppResources2.Styleable.libe_ationbar_libe_actionbar_menustyle, -1);
            underlineBackground = ta.getResourceId(AppResources2.Styleable.libe_ationbar_libe_actionbar_underline_background, -1);
            showUnderline = ta.getBoolean(AppResources2.Styleable.libe_ationbar_libe_actionbar_show_underline, true);

            int tabStyle = ta.getResourceId(AppResources2.Styleable.libe_ationbar_libe_actionbar_tabstyle, -1);
            // The first array is recycled before the variable is reused for the tab style lookup.
            ta.recycle();
            // The tab style is a separate style whose two attributes give the left and right tab
            // styles.
            if (tabStyle != -1) {
                ta = context.obtainStyledAttributes(tabStyle, AppResources2.Styleable.libe_tabhost);
                leftTabStyle = ta.getResourceId(AppResources2.Styleable.libe_tabhost_libe_lefttab_style, -1);
                rightTabStyle = ta.getResourceId(AppResources2.Styleable.libe_tabhost_libe_righttab_style, -1);
                ta.recycle();
            }
        }
    }
}
