/*
 * TextView that shrinks its font one pixel at a time, starting from the size it was created with,
 * until the current text fits the view's width. It reruns whenever the text or the width changes,
 * and each run starts again from the original size, so the text can also grow back.
 */
package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.R2;

/**
 * 当文字比较长，超过TextView时，自动调整文字大小
 */
public class AutoAdjustTextView extends TextView {

    /**
     * 在TextView上自动调节文本时TextView的最小文本
     */
    private float minTextSize;

    private float shadowRadius;

    private float shadowDx;

    /**
     * xml里配置的TextView的文本大小
     */
    private float originalTextSize;

    private TextPaint paint;

    private Resources resources;

    public AutoAdjustTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void setShadowLayer(float radius, float dx, float dy, int color) {
        super.setShadowLayer(radius, dx, dy, color);
        this.shadowRadius = radius;
        this.shadowDx = dx;
    }

    private void init() {
        resources = getContext().getResources();
        minTextSize = resources.getDimension(R2.Dimen.fin_sdk_TextView_MinSize);
        originalTextSize = getTextSize();
    }

    /**
     * 重新设定文字大小
     */
    private void adjustTextSize(String text, int textWidth) {
        // Calls made before layout, while the width is still 0, do nothing.
        if (textWidth <= 0 || text == null || text.length() <= 0) return;
        // If the XML size is already at or below the minimum, there is no room to shrink.
        if (originalTextSize <= minTextSize) return;

        if (paint == null) {
            paint = new TextPaint(getPaint());
        }

        int targetWidth = textWidth - this.getCompoundPaddingLeft() - this.getCompoundPaddingRight();
        //Textview带阴影的时候需要再处理
        if (isPaddingOffsetRequired()) {
            // The shadow spreads on both sides, so twice its radius plus x offset is removed from
            // the usable width.
            targetWidth = (int) (targetWidth - (shadowRadius + shadowDx) * 2);
        }

        float size;
        // Example: with an original size of 20 px and a minimum of 12 px, the loop tries 20, 19 …
        // 12. If none of them fits, the loop ends at 11, which the max below raises back to 12.
        for (size = originalTextSize; size >= minTextSize; size -= 1) {
            //每次测试前都要重新设置下字体大小到paint.
            paint.setTextSize(size);
            if (paint.measureText(text) <= targetWidth) {
                break;
            }
        }
        //setTextSize以sp为单位，需从像素换算
        setTextSize(Math.max(size, minTextSize) / resources.getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        adjustTextSize(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the width affects fitting, so changes to the height alone are ignored.
        if (w != oldw) {
            adjustTextSize(getText().toString(), w);
        }
    }
}
