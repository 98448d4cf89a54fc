/*
 * Drives an action bar layout. The constructor looks up the bar's child views by id, registers
 * itself as their click listener and as the tab group's checked-change listener, and then shows
 * the bar. The ActionBarView2 setters change text, icons, colors and visibility, and the item
 * setters also store a caller-chosen menu id for their slot. onClick maps the clicked view's id
 * back to the id stored for that slot and passes it to the ActionBarListener, so a slot whose
 * setter never ran reports 0. Tab clicks are passed on only after onCheckedChanged has set
 * tabChecked, and each one that is passed on clears it.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalvotra.daidai.R;

public class ActionBarPresenter implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ActionBarView2 {
    private View barView;
    private View actionBar;
    private TextView titleView;
    private TextView titleHintView;
    private TextView leftItem;
    private TextView rightItem;
    private TextView rightAltItem;

    private RadioGroup tabGroup;
    private RadioButton leftTab;
    private RadioButton rightTab;

    private ImageView leftNewBadge;
    private ImageView rightNewBadge;

    /**
     * Menu ids stored by the item setters and returned through the listener by onClick; each stays
     * 0 until its setter runs.
     */
    private int leftItemId;
    private int rightItemId;
    private int rightAltItemId;
    /**
     * Set in the constructor to the radio buttons' own resource ids, so a tab click reports the
     * tab view's id rather than a caller-chosen one.
     */
    private int leftTabId;
    private int rightTabId;

    /**
     * Set by onCheckedChanged and cleared by the tab branches of onClick. A radio button toggles
     * before its click listener runs, so a click that switches tabs sets this first and is
     * reported. A click on the tab that is already checked changes nothing, so it is not reported.
     */
    private boolean tabChecked = false;
    private boolean barVisible;

    private View divider;
    private View loadingView;

    public interface ActionBarListener {
        boolean onMenuItemClick(int id);
    }

    private ActionBarListener listener;
    private Context context;
    private final TextView closeItem;

    public ActionBarPresenter(View barView, ActionBarListener barListener) {
        this.barView = barView;
        this.listener = barListener;

        // Both arguments are required; this check runs before barView is first dereferenced.
        if (barView == null || barListener == null) throw new NullPointerException("can't be null!");

        context = barView.getContext();

        actionBar = barView.findViewById(R.id.rlActionBar);
        leftItem = (TextView) barView.findViewById(R.id.ivLiftItem);
        rightItem = (TextView) barView.findViewById(R.id.ivRightItem);
        rightAltItem = (TextView) barView.findViewById(R.id.ivRightItem1);
        titleView = (TextView) barView.findViewById(R.id.tvTitle);
        titleHintView = (TextView) barView.findViewById(R.id.tvTitleHint);
        tabGroup = (RadioGroup) barView.findViewById(R.id.rgTitleTab);
        leftTab = (RadioButton) barView.findViewById(R.id.rbItemLeft);
        rightTab = (RadioButton) barView.findViewById(R.id.rbItemRight);
        leftNewBadge = (ImageView) barView.findViewById(R.id.ivLeftNew);
        closeItem = (TextView) barView.findViewById(R.id.tvLeftCloseItem);
        rightNewBadge = (ImageView) barView.findViewById(R.id.ivRightNew);

        leftTabId = R.id.rbItemLeft;
        rightTabId = R.id.rbItemRight;

        divider = barView.findViewById(R.id.vBarDivider);
        loadingView = barView.findViewById(R.id.pbBarLoading);

        // Only these four views are checked here, but the tab group, both tabs, the alternate
        // right item and the close item are dereferenced just below without a check, so the layout
        // must contain all of them.
        if (actionBar == null || leftItem == null || rightItem == null || titleView == null)
            throw new NullPointerException("can't be null!");

        rightItem.setOnClickListener(this);
        leftItem.setOnClickListener(this);
        tabGroup.setOnCheckedChangeListener(this);
        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);
        rightAltItem.setOnClickListener(this);
        closeItem.setOnClickListener(this);
        // The bar starts out visible.
        setBarVisible(true);
    }

    @Override
    public void setBarVisible(boolean visible) {
        this.barVisible = visible;
        // GONE frees the bar's layout space, while the item setters below use INVISIBLE, which
        // keeps it.
        if (barVisible) actionBar.setVisibility(View.VISIBLE);
        else actionBar.setVisibility(View.GONE);
    }

    @Override
    public void setLeftItem(int menuId, int textRes, int iconRes) {
        // The shift keeps the top byte of a resource id, which is its package byte. Ids whose top
        // byte is below 2 are rejected, which covers 0 and framework ids: 0x01020002 >>> 24 = 1
        // throws, while 0x7f0a0012 >>> 24 = 127 passes.
        if (menuId >>> 24 < 2) {
            throw new IllegalArgumentException("The itemId must be an application-specific resource id.");
        }

        this.leftItemId = menuId;
        // A text resource of 0 or less clears the old text instead of keeping it.
        if (textRes > 0) leftItem.setText(textRes);
        else leftItem.setText("");

        // The icon goes in the left compound-drawable position; 0 or less removes any previous
        // icon.
        if (iconRes > 0)
            leftItem.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        else
            leftItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    @Override
    public void setLeftItemVisible(boolean visible) {
        // INVISIBLE hides the item but keeps its layout space.
        if (visible) leftItem.setVisibility(View.VISIBLE);
        else leftItem.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setCloseItemVisible(boolean visible) {
        if (visible) closeItem.setVisibility(View.VISIBLE);
        else closeItem.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setRightItemWithIndicator(int menuId, int textRes, boolean withIndicator) {
        if (menuId >>> 24 < 2) {
            throw new IllegalArgumentException("The itemId must be an application-specific resource id.");
        }
        this.rightItemId = menuId;
        if (textRes > 0) rightItem.setText(textRes);
        else rightItem.setText("");

        // The indicator drawable is placed in the right compound-drawable position, replacing any
        // icon set by setRightItem.
        if (withIndicator)
            rightItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.action_bar_indicator_right_blue, 0);
        else
            rightItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

    }

    @Override
    public void setRightItem(int menuId, int textRes, int iconRes) {
        if (menuId >>> 24 < 2) {
            throw new IllegalArgumentException("The itemId must be an application-specific resource id.");
        }
        this.rightItemId = menuId;
        if (textRes > 0) rightItem.setText(textRes);
        else rightItem.setText("");

        if (iconRes > 0)
            rightItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
        else
            rightItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
    
    /**
     * Same slot and menu id as setRightItem, but takes literal text; null clears the text.
     */
    @Override
    public void setRightItemText(int menuId, String desc, int iconRes) {
        if (menuId >>> 24 < 2) {
            throw new IllegalArgumentException("The itemId must be an application-specific resource id.");
        }
        this.rightItemId = menuId;
        if (desc != null) rightItem.setText(desc);
        else rightItem.setText("");

        if (iconRes > 0)
            rightItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
        else
            rightItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Fills the alternate right slot, whose clicks report rightAltItemId.
     */
    @Override
    public void setRightItemAlt(int menuId, int textRes, int iconRes) {
        if (menuId >>> 24 < 2) {
            throw new IllegalArgumentException("The itemId must be an application-specific resource id.");
        }
        this.rightAltItemId = menuId;
        if (textRes > 0)
            rightAltItem.setText(textRes);
        else
            rightAltItem.setText("");

        if (iconRes > 0)
            rightAltItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
        else
            rightAltItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    @Override
    public void setLeftItemEnabled(boolean enabled) {
        leftItem.setEnabled(enabled);
    }

    @Override
    public void setRightItemEnabled(boolean enabled) {
        rightItem.setEnabled(enabled);
    }

    /**
     * textColor must be a color-state-list resource id. It is applied to the left and right items
     * only, and any exception, such as an unknown id, is swallowed, leaving the colors unchanged.
     */
    @Override
    public void setTextColor(int textColor) {
        try {
            ColorStateList colorStateList = context.getResources().getColorStateList(textColor);
            leftItem.setTextColor(colorStateList);
            rightItem.setTextColor(colorStateList);
        } catch (Exception e) {
        }
    }

    /**
     * Applies one background resource to all three item views, but not to the close item or the
     * bar itself.
     */
    @Override
    public void setBackgroundResource(int resId) {
        leftItem.setBackgroundResource(resId);
        rightItem.setBackgroundResource(resId);
        rightAltItem.setBackgroundResource(resId);
    }

    @Override
    public void setRightItemVisible(boolean visible) {
        if (visible) rightItem.setVisibility(View.VISIBLE);
        else rightItem.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setRightItemAltVisible(boolean visible) {
        if (visible) rightAltItem.setVisibility(View.VISIBLE);
        else rightAltItem.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setDividerVisible(boolean visible) {
        if (visible) divider.setVisibility(View.VISIBLE);
        else divider.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // Unlike the other parts, the loading view uses GONE and so frees its space.
        if (visible) loadingView.setVisibility(View.VISIBLE);
        else loadingView.setVisibility(View.GONE);
    }

    @Override
    public void setTitleWithColor(String title, int textColor) {
        titleView.setText(title);
        // textColor is a color resource id, not a color value; 0 or less leaves the current color.
        if (textColor > 0) {
            titleView.setTextColor(context.getResources().getColor(textColor));
        }
    }

    @Override
    public void setTitle(int titleRes, int textColor) {
        titleView.setText(titleRes);
        if (textColor > 0) {
            titleView.setTextColor(context.getResources().getColor(textColor));
        }


    }

    @Override
    public void setTitleVisible(boolean visible) {
        if (visible) titleView.setVisibility(View.VISIBLE);
        else titleView.setVisibility(View.INVISIBLE);
    }

    /**
     * The id comparison selects the slot. The close item always reports the fixed R.id.closeMenu,
     * and the listener's boolean result is ignored.
     */
    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (R.id.ivLiftItem == vid) {
            listener.onMenuItemClick(leftItemId);
        } else if (R.id.ivRightItem == vid) {
            listener.onMenuItemClick(rightItemId);
        } else if (R.id.rbItemLeft == vid && tabChecked) {
            tabChecked = false;
            listener.onMenuItemClick(leftTabId);
        } else if (R.id.rbItemRight == vid && tabChecked) {
            tabChecked = false;
            listener.onMenuItemClick(rightTabId);
        } else if (R.id.ivRightItem1 == vid) {
            listener.onMenuItemClick(rightAltItemId);
        } else if (R.id.tvLeftCloseItem == vid) {
            listener.onMenuItemClick(R.id.closeMenu);
        }
    }

    /**
     * Sets the whole bar's background, unlike setBackgroundResource, which styles only the items.
     */
    public
    @Override
    void setBarBackground(int id) {
        actionBar.setBackgroundResource(id);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Which tab was checked is ignored; onClick works that out from the clicked view.
        tabChecked = true;
    }
}
