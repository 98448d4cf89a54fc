/*
 * Horizontal tab bar built from a list of TabEntity items inside one inner LinearLayout. Style
 * attributes are read once in the constructor. setTabs then inflates one item per entry, choosing
 * the item layout by gravity, binds its title, icon and click handler, and applies the styles. A
 * click on another tab calls setCurrentTab to recolor titles and swap icons, then reports
 * onSelected; a click on the current tab reports onDeselected. Dots can be shown or hidden per
 * tab, and the selected index is kept through instance-state saving.
 */
package com.jalvotra.kuaidai.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.vo.TabEntity;

import java.util.ArrayList;

import unnamed.AttrRes;
import unnamed.DensityUtil;
import unnamed.SelectionListener;
import unnamed.ViewUtils;

/**
 * tab栏，可在layout文件中直接使用
 */
public class TabLayout extends FrameLayout {
    private final Context context;
    /**
     * This is the only direct child. Tab views are added to it at indices equal to their tags,
     * which updateSelection, applyTabStyles and the dot methods rely on.
     */
    private LinearLayout tabContainer;

    /**
     * Number of tabs from the last buildTabs. It stays 0 until setTabs gets a non-empty list, so
     * index checks reject every position before then.
     */
    private int tabCount;
    /**
     * Selected index, 0 by default. applyTabStyles reads it, so a value set or restored before
     * tabs exist takes effect when they are built.
     */
    private int currentTab;
    private float textSize;
    private int selectedTextColor;
    private int unselectedTextColor;
    private boolean textBold;
    private boolean showIcon;
    private int gravity;
    private float iconWidth;
    private float iconHeight;
    private float iconMargin;
    private boolean equalWidth;
    private float tabPadding;
    /**
     * Used only when greater than zero, where it overrides equalWidth in bindTab.
     */
    private float fixedTabWidth;//固定tab宽度
    private ArrayList<TabEntity> tabEntities;
    private SelectionListener tabStateListener;

    public TabLayout(Context context) {
        this(context, null, 0);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        tabContainer = new LinearLayout(this.context);
        addView(tabContainer);
        initAttributes(attrs);
    }

    public void setOnTabStateChangeListener(SelectionListener l) {
        this.tabStateListener = l;
    }

    private void initAttributes(AttributeSet attrs) {
        // Values are read by index into the TabLayout styleable array, so each index must match
        // that array's attribute order. The defaults apply when an attribute is absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrRes.styleable.TabLayout);
        textSize = ta.getDimension(5, DensityUtil.spToPx(context, 13.0F));
        selectedTextColor = ta.getColor(4, Color.parseColor("#ffffff"));
        unselectedTextColor = ta.getColor(6, Color.parseColor("#AAffffff"));
        textBold = ta.getBoolean(3, false);
        showIcon = ta.getBoolean(9, true);
        gravity = ta.getInt(10, Gravity.TOP);
        iconWidth = ta.getDimension(7, DensityUtil.dpToPx(0.0F));
        iconHeight = ta.getDimension(8, DensityUtil.dpToPx(0.0F));
        iconMargin = ta.getDimension(11, DensityUtil.dpToPx(2.5F));
        equalWidth = ta.getBoolean(1, true);
        fixedTabWidth = ta.getDimension(2, DensityUtil.dpToPx(-1.0F));
        // Read last because its default depends on the two values above: no padding for equal or
        // fixed widths, 10dp otherwise.
        tabPadding = ta.getDimension(0,
                equalWidth || fixedTabWidth > 0 ? DensityUtil.dpToPx(0.0F) : DensityUtil.dpToPx(10.0F));
        ta.recycle();
    }
    
    public void setTabs(ArrayList<TabEntity> tabEntities) {
        // A null or empty list is ignored, and any tabs already built stay as they are.
        if (tabEntities != null && tabEntities.size() > 0) {
            this.tabEntities = tabEntities;
            buildTabs();
        }
    }

    private void buildTabs() {
        // Clearing first makes repeated setTabs calls replace the tabs rather than append to them.
        tabContainer.removeAllViews();
        tabCount = tabEntities.size();
        View item;
        for (int i = 0; i < tabCount; i++) {
            // LEFT, RIGHT and BOTTOM pick their own layout. Any other value, including the TOP
            // default, uses the top layout.
            if (gravity == Gravity.LEFT) {
                item = LayoutInflater.from(context).inflate(R.layout.layout_tab_left, tabContainer, false);
            } else if (gravity == Gravity.RIGHT) {
                item = LayoutInflater.from(context).inflate(R.layout.layout_tab_right, tabContainer, false);
            } else if (gravity == Gravity.BOTTOM) {
                item = LayoutInflater.from(context).inflate(R.layout.layout_tab_bottom, tabContainer, false);
            } else {
                item = LayoutInflater.from(context).inflate(R.layout.layout_tab_top, tabContainer, false);
            }
            // The tag carries the index so the shared click logic can recover which tab was
            // tapped.
            item.setTag(i);
            bindTab(i, item);
        }
        // Styling runs after all items are added, since it walks the container's children by
        // index.
        applyTabStyles();
    }

    private void bindTab(int position, View tabView) {
        TextView title = (TextView) tabView.findViewById(R.id.tv_tab_title);
        title.setText(tabEntities.get(position).getTabTitle());
        ImageView icon = (ImageView) tabView.findViewById(R.id.iv_tab_icon);
        icon.setImageResource(tabEntities.get(position).getTabUnselectedIcon());
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();
                // setCurrentTab itself never notifies, so the listener calls in this handler are
                // the only place selection changes are reported.
                if (currentTab != position) {
                    setCurrentTab(position);
                    if (tabStateListener != null) {
                        tabStateListener.onSelected(position);
                    }
                } else {
                    if (tabStateListener != null) {
                        tabStateListener.onDeselected(position);
                    }
                }
            }
        });
        // Equal width gives each tab zero width and weight 1 so the tabs share the bar evenly. A
        // fixed width above zero replaces either choice, e.g. 80px gives every tab 80px whatever
        // equalWidth says.
        LinearLayout.LayoutParams lp_tab = equalWidth
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        if (fixedTabWidth > 0) {
            lp_tab = new LinearLayout.LayoutParams((int) fixedTabWidth, LayoutParams.MATCH_PARENT);
        }
        tabContainer.addView(tabView, position, lp_tab);
    }

    /**
     * Has no range check. Before setTabs it only stores the index, and an index outside
     * 0..tabCount-1 leaves every tab styled as unselected.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateSelection(currentTab);
    }

    /**
     * Walks every tab, so the previously selected one is reset without being tracked separately.
     */
    private void updateSelection(int currentTab) {
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabContainer.getChildAt(i);
            boolean isSelect = i == currentTab;
            TextView tv_tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
            if (isSelect) {
                hideDot(i);//切换时隐藏提示点
            }
            tv_tab_title.setTextColor(isSelect ? selectedTextColor : unselectedTextColor);
            ImageView iv_tab_icon = (ImageView) tabView.findViewById(R.id.iv_tab_icon);
            TabEntity tabEntity = null;
            tabEntity = tabEntities.get(i);
            iv_tab_icon.setImageResource(isSelect ? tabEntity.getTabSelectedIcon() : tabEntity.getTabUnselectedIcon());
        }
    }

    private void applyTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabContainer.getChildAt(i);
            // Only horizontal padding is applied; vertical padding is forced to 0.
            tabView.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
            TextView tv_tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
            tv_tab_title.setTextColor(i == currentTab ? selectedTextColor : unselectedTextColor);
            // textSize came from getDimension in pixels, so it is applied as pixels to avoid
            // scaling it a second time.
            tv_tab_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            if (textBold) {
                tv_tab_title.getPaint().setFakeBoldText(textBold);
            }
            ImageView iv_tab_icon = (ImageView) tabView.findViewById(R.id.iv_tab_icon);
            if (showIcon) {//显示图标
                iv_tab_icon.setVisibility(View.VISIBLE);
                TabEntity tabEntity = null;
                tabEntity = tabEntities.get(i);
                iv_tab_icon.setImageResource(i == currentTab ? tabEntity.getTabSelectedIcon() : tabEntity.getTabUnselectedIcon());
                // A width or height of 0 or less means the icon wraps its drawable.
                LinearLayout.LayoutParams lp_iv_tab_icon = new LinearLayout.LayoutParams(iconWidth <= 0 ? LayoutParams.WRAP_CONTENT : (int) iconWidth,
                        iconHeight <= 0 ? LayoutParams.WRAP_CONTENT : (int) iconHeight);
                // The margin side follows gravity as in buildTabs, with TOP and any unmatched
                // gravity both using the bottom margin.
                if (gravity == Gravity.LEFT) {
                    lp_iv_tab_icon.rightMargin = (int) iconMargin;
                } else if (gravity == Gravity.RIGHT) {
                    lp_iv_tab_icon.leftMargin = (int) iconMargin;
                } else if (gravity == Gravity.BOTTOM) {
                    lp_iv_tab_icon.topMargin = (int) iconMargin;
                } else {
                    lp_iv_tab_icon.bottomMargin = (int) iconMargin;
                }
                iv_tab_icon.setLayoutParams(lp_iv_tab_icon);
            } else {
                iv_tab_icon.setVisibility(View.GONE);
            }
        }
    }

    public void showDot(int position) {
        // Out-of-range positions are ignored, including every position before tabs are built.
        if (!isValidIndex(position)) {
            return;
        }
        RoundView rv_dot = (RoundView) tabContainer.getChildAt(position).findViewById(R.id.rv_dot);
        ViewUtils.setVisible(rv_dot);
    }

    public void hideDot(int position) {
        if (!isValidIndex(position)) {
            return;
        }
        RoundView rv_dot = (RoundView) tabContainer.getChildAt(position).findViewById(R.id.rv_dot);
        ViewUtils.setGone(rv_dot);
    }

    private boolean isValidIndex(int position) {
        if (position < 0 || position >= tabCount) {
            return false;
        }
        return true;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The parent's state is nested under "state" so onRestoreInstanceState can unwrap it.
        Bundle bundle = new Bundle();
        bundle.putParcelable("state", super.onSaveInstanceState());
        bundle.putInt("mCurrentTab", currentTab);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            currentTab = bundle.getInt("mCurrentTab");
            // The parent must receive its own state, not this Bundle, so the state is swapped
            // before the super call below.
            state = bundle.getParcelable("state");
            // Styling is re-applied only when tabs already exist and the index isn't 0. Otherwise
            // the restored index is picked up by applyTabStyles when setTabs runs.
            if (currentTab != 0 && tabContainer.getChildCount() > 0) {
                updateSelection(currentTab);
            }
        }
        super.onRestoreInstanceState(state);
    }
}
