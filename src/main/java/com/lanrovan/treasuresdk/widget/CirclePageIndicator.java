/*
 * Draws a hollow dot for each page, then one filled dot placed from currentPage and pageOffset.
 * The pager drives those two fields through the OnPageChangeListener methods, which also pass each
 * event on to an optional listener. setViewPager must be called before anything is drawn.
 */
package com.lanrovan.treasuresdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, one per page, the current one filled. With snap the filled dot
 * jumps when a page settles; without it, it follows the drag.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private boolean snap;
    private int currentPage;
    private float pageOffset;
    /**
     * Receives every pager event after this view has updated itself.
     */
    private ViewPager.OnPageChangeListener listener;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagePaint.setColor(Color.argb(0x88, 0xFF, 0xFF, 0xFF));
        fillPaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Syncs with the pager's current page, because no selection event fires for the page
        // already showing.
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    /**
     * Hears the pager's page changes through this indicator.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // With no pager, no adapter or no pages, nothing is drawn.
        if (count == 0) {
            return;
        }
        float radius = getHeight() / 4f;
        // Centres are 3 radii apart, leaving one radius of space between dots.
        float gap = radius * 3;
        // Centres the row. With width 200, height 20 and three pages, the radius is 5 and the gap
        // 15, so the centres fall at 85, 100 and 115.
        float start = (getWidth() - gap * (count - 1)) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + i * gap, y, radius, pagePaint);
        }
        // Without snap, the offset slides the filled dot between pages: page 0 at offset 0.5 is
        // drawn at 92.5 in the example above.
        float filled = snap ? currentPage : currentPage + pageOffset;
        canvas.drawCircle(start + filled * gap, y, radius, fillPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With snap, scrolling does not move currentPage; only onPageSelected does.
        currentPage = snap ? currentPage : position;
        // Kept even with snap, but onDraw reads it only when snap is off.
        pageOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
