/*
 * A View whose onDraw works from proportion alone: a grey full circle as the track, an accent arc
 * over it for the share, and the rounded percentage as centred text, with every size taken from
 * the view's width and height. setProportionValue clamps the value and calls invalidate so the
 * view redraws.
 */
package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top to the share sold (0 to 100), with the percentage in
 * its middle.
 */
public class ProportionPieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private double proportion;

    public ProportionPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProportionValue(double proportion) {
        // 120 becomes 100 and -5 becomes 0, so the arc never sweeps more than a full turn.
        this.proportion = Math.max(0, Math.min(100, proportion));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A view 200 px wide gets a 20 px ring.
        float stroke = getWidth() / 10f;
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(0xF5, 0x6C, 0x2E));
        // -90 degrees is the top, at 3.6 degrees per percent, so 25 sweeps 90 degrees clockwise to
        // the right side.
        canvas.drawArc(oval, -90, (float) (proportion * 3.6), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(getHeight() / 4f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Lowered by a twelfth of the height so the text sits near the middle; 33.5 shows "34%".
        canvas.drawText(Math.round(proportion) + "%", getWidth() / 2f, getHeight() / 2f + getHeight() / 12f, paint);
    }
}
