/*
 * Grid that lays out every row at full height and draws divider lines between its cells. onMeasure
 * replaces the height spec so no rows scroll away. dispatchDraw then draws the children and
 * strokes right and bottom edges around them in the sw_divider color, taking the column count from
 * the first child's width.
 */
package com.jalvotra.kuaidai.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.jalvotra.daidai.R;

public class ServiceGridView extends GridView {

    public ServiceGridView(Context context) {
        super(context);
    }

    public ServiceGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ServiceGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 7 fits within a MeasureSpec's size bits, and AT_MOST with that
        // bound lets the grid take the full height of all its rows instead of a scrolling window.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 7,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        View firstView = getChildAt(0);
        if (firstView == null) {
            super.dispatchDraw(canvas);
            return;
        }

        // The column count comes from the grid width divided by the first cell's width, e.g. 360 /
        // 120 = 3.
        int cellCount = getWidth() / firstView.getWidth();
        int count = getChildCount();

        Paint p = new Paint();
        p.setStyle(Paint.Style.STROKE);
        p.setColor(getContext().getResources().getColor(R.color.sw_divider));

        // With 3 columns and 7 children, the 3rd and 6th draw only a bottom line and the 7th, in
        // the short last row (7 > 7 - 1), draws only its right edge. The rest draw both lines.
        // When the count divides evenly, no child takes the middle branch.
        for (int i = 0; i < count; i++) {
            View localView = getChildAt(i);
            if ((i + 1) % cellCount == 0) {
                canvas.drawLine(localView.getLeft(), localView.getBottom(),
                        localView.getRight(), localView.getBottom(), p);
            } else if ((i + 1) > (count - (count % cellCount))) {
                canvas.drawLine(localView.getRight(), localView.getTop(),
                        localView.getRight(), localView.getBottom(), p);
            } else {
                canvas.drawLine(localView.getRight(), localView.getTop(),
                        localView.getRight(), localView.getBottom(), p);
                canvas.drawLine(localView.getLeft(), localView.getBottom(),
                        localView.getRight(), localView.getBottom(), p);
            }
        }
    }
}
