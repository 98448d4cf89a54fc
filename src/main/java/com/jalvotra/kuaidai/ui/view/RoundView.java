/*
 * A View whose background is a GradientDrawable filled with the fillColor attribute. The corner
 * radius is derived from half the view's height. The background is rebuilt after every layout
 * pass, so the rounding follows the current height.
 */
package com.jalvotra.kuaidai.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DensityUtil;
import unnamed.Styleables;

public class RoundView extends View {

    private GradientDrawable background;
    private int fillColor;

    public RoundView(Context context) {
        this(context, null);
    }

    public RoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("deprecation")
    public RoundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        background = new GradientDrawable();
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.Styleable.RoundView);
        // Attribute index 0, falling back to the parsed default color when the attribute is
        // absent.
        fillColor = a.getColor(0, Color.parseColor("#FD481F"));
        a.recycle();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The height is only known after layout, so the background is applied here rather than in
        // the constructor.
        applyBackground();
    }

    @SuppressWarnings("deprecation")
    private void applyBackground() {
        background.setColor(fillColor);
        // Half the height is passed through DensityUtil.scaleToPixels before it becomes the
        // radius.
        background.setCornerRadius(DensityUtil.scaleToPixels(getHeight() / 2.0f));
        // setBackground exists from API 16 (Jelly Bean); older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(background);
        } else {
            setBackgroundDrawable(background);
        }
    }
}
