/*
 * Builds one TextView tab per adapter page inside a horizontal LinearLayout that the scroll view
 * wraps. setViewPager must come first: it stores the pager, hooks its page changes and builds the
 * tabs, and every other entry point reads pager. A page change, from a swipe or a tap, reaches
 * markSelected through the pager listener, which recolours the tabs and forwards onPageSelected to
 * the delegate; setCurrentTab rebuilds the tabs before it moves.
 */
package com.jalvotra.caimibbssdk.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ResourceIds2;

/**
 * A row of tabs, one per page of a ViewPager, titled by its adapter; the current one stands out.
 * A tap on a tab shows its page, or, on the tab already shown, tells the OnSameTabClickListener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Gets the position of a tab tapped while its page is already current, in place of a page
     * change.
     */
    public interface OnSameTabClickListener {
        void onSameTabClick(int position);
    }

    /**
     * The scroll view's only child; its children are the tabs in page order, which markSelected
     * relies on when it maps an index to a page.
     */
    private final LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * Receives only onPageSelected; scroll and state callbacks are not passed on.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;
    private OnSameTabClickListener sameTabClickListener;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the row to the strip's width when the tabs are narrower than it.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Each call adds one more listener to the pager.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markSelected(position);
                if (delegatePageListener != null) {
                    delegatePageListener.onPageSelected(position);
                }
            }
        });
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    public void setOnSameTabClickListener(OnSameTabClickListener listener) {
        sameTabClickListener = listener;
    }

    /**
     * Rebuilds the tabs from the pager's adapter (it may have been replaced) and shows the page.
     */
    public void setCurrentTab(int position) {
        notifyDataSetChanged();
        // No smooth scroll; the pager keeps the position within its pages.
        pager.setCurrentItem(position, false);
        // Marks the tab from the pager's actual page, since setCurrentItem may not report
        // onPageSelected when the page stays the same.
        markSelected(pager.getCurrentItem());
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A missing adapter leaves the row empty.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Each tab's click listener keeps its own copy of the index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no same-tab listener, a tap on the current tab falls through to
                    // setCurrentItem, which stays on that page.
                    if (pager.getCurrentItem() == position && sameTabClickListener != null) {
                        sameTabClickListener.onSameTabClick(position);
                    } else {
                        pager.setCurrentItem(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Rebuilt tabs all start unselected, so the current page is marked again here.
        markSelected(pager.getCurrentItem());
    }

    private void markSelected(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // For position 2 of 4 tabs, tab 2 is selected and coloured bbs_pstsTextSelected and
            // the other three get bbs_tab_gray; a position outside the tabs leaves all of them
            // grey.
            tab.setSelected(i == position);
            tab.setTextColor(getResources().getColor(i == position
                    ? ResourceIds2.Color.bbs_pstsTextSelected : ResourceIds2.Color.bbs_tab_gray));
        }
    }
}
