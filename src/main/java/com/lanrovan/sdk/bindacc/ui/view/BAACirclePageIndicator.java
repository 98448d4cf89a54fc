/*
 * Draws the dots straight from the pager's adapter count and current item on every draw. It
 * redraws whenever a page is selected.
 */
package com.lanrovan.sdk.bindacc.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ResourceIds;

/**
 * One dot per page of a ViewPager, the current one filled.
 */
public class BAACirclePageIndicator extends View {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;

    public BAACirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagePaint.setColor(getResources().getColor(ResourceIds.Colors.baa_default_circle_indicator_page_color));
        fillPaint.setColor(getResources().getColor(ResourceIds.Colors.baa_default_circle_indicator_fill_color));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Each call adds another listener to the pager; nothing here removes one.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no pager or adapter the count is 0 and nothing is drawn.
        int count = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        float radius = getHeight() / 4f;
        // Dots sit 4 radii apart, centre to centre, and the row is centred. With height 40 and
        // three pages the radius is 10 and the row spans 100 px, so on a 300 px view the first
        // centre is 110, followed by 150 and 190.
        float left = (getWidth() - (count * 4 - 2) * radius) / 2 + radius;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * 4 * radius, getHeight() / 2f, radius, i == pager.getCurrentItem() ? fillPaint : pagePaint);
        }
    }
}
