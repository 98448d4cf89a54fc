/*
 * TextView that switches its text shadow between a normal set and a pressed set of attributes as
 * its drawable state changes. Both sets are read in the constructor; each defaults to a zero
 * radius, zero offsets and a transparent color. drawableStateChanged then calls updateShadow,
 * which picks a set from the view's own flags and its drawable state.
 */
package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.R2;

/**
 * 按压、获得焦点或选中时改变文字阴影的TextView
 */
public class ChangeShadowTextView extends TextView {

    //正常情况阴影半径
    private float normalShadowRadius;
    //正常情况阴影偏移x
    private float normalShadowDx;
    //正常情况阴影偏移y
    private float normalShadowDy;
    //正常情况阴影颜色
    private int normalShadowColor;

    //按压状态阴影半径
    private float pressShadowRadius;
    //按压状态阴影偏移x
    private float pressShadowDx;
    //按压状态阴影偏移y
    private float pressShadowDy;
    //按压状态阴影颜色
    private int pressShadowColor;

    public ChangeShadowTextView(Context context) {
        this(context, null);
    }

    public ChangeShadowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeShadowTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R2.Styleable.FundChangeShadowRaidoButton);
        normalShadowColor = a.getInt(R2.Styleable.FundChangeShadowRaidoButton_android_shadowColor, 0x00000000);
        normalShadowDx = a.getFloat(R2.Styleable.FundChangeShadowRaidoButton_android_shadowDx, 0.0f);
        normalShadowDy = a.getFloat(R2.Styleable.FundChangeShadowRaidoButton_android_shadowDy, 0.0f);
        normalShadowRadius = a.getFloat(R2.Styleable.FundChangeShadowRaidoButton_android_shadowRadius, 0.0f);

        pressShadowColor = a.getInt(R2.Styleable.FundChangeShadowRaidoButton_fundPressShadowColor, 0x00000000);
        pressShadowDx = a.getFloat(R2.Styleable.FundChangeShadowRaidoButton_fundPressShadowDx, 0.0f);
        pressShadowDy = a.getFloat(R2.Styleable.FundChangeShadowRaidoButton_fundPressShadowDy, 0.0f);
        pressShadowRadius = a.getFloat(R2.Styleable.FundChangeShadowRaidoButton_fundPressShadowRadius, 0.0f);
        a.recycle();
    }

    private void updateShadow() {
        // While the view is disabled, the shadow is left as last applied, so a view disabled while
        // pressed keeps the pressed shadow.
        if (!isEnabled()) {
            return;
        }

        // Being pressed, focused or selected counts as the pressed case, whether it shows in the
        // view's own flags or in its drawable state.
        if (isPressed() || isFocused() || isSelected() || !isNormalState()) {
            setShadowLayer(pressShadowRadius, pressShadowDx, pressShadowDy, pressShadowColor);
        } else {
            setShadowLayer(normalShadowRadius, normalShadowDx, normalShadowDy, normalShadowColor);
        }
    }

    private boolean isNormalState() {
        boolean isNormal = true;

        //drawable状态中包含按压、焦点或选中状态时不是正常状态
        int[] stateSet = getDrawableState();
        for (int state : stateSet) {
            if (state == android.R.attr.state_pressed || state == android.R.attr.state_focused || state == android.R.attr.state_selected) {
                isNormal = false;
                break;
            }
        }

        return isNormal;
    }

    @Override
    protected void drawableStateChanged() {
        // Every state change, including losing focus or being released, passes through here, so
        // the shadow always follows the latest state.
        super.drawableStateChanged();
        //状态变化时改变阴影属性
        updateShadow();
    }
}
