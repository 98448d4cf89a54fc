/*
 * Measures its full height and then draws lines over its children after they are drawn.
 */
package com.lanrovan.treasuresdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * A GridView as tall as its cells, with a thin line between neighbouring cells.
 */
public class LineGridView extends GridView {
    private final Paint line = new Paint();

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold. With AT_MOST, the
        // grid measures every row and takes their total height instead of scrolling.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int columns = getNumColumns();
        for (int i = 0; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            // Each visible cell gets a line along its bottom edge.
            canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), line);
            // Each cell except the last in its row gets a right edge line. With 3 columns, i = 2
            // gives 3 % 3 == 0, so no line. The columns > 0 test keeps the modulo from dividing by
            // zero.
            if (columns > 0 && (i + 1) % columns != 0) {
                canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), line);
            }
        }
    }
}
