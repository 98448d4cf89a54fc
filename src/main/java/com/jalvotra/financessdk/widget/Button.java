/*
 * Custom view that draws an icon with one line of text centred beneath it, plus an optional filled
 * circle behind the icon. Attributes are read once in the constructor, and initPaints then builds
 * the paints from them, so text size, color and shadow are fixed after construction. Later setters
 * change only the icon, the text and the circle color. Nothing is drawn, text included, while no
 * icon is set. Text longer than maxTextLength is cut and given an ellipsis, both when loaded and
 * in setText.
 */
package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import unnamed.R2;

public class Button extends View {
    private Context context;

    // 文字对齐方式.
    private int gravity = Gravity.CENTER;

    // 图标
    private Drawable buttonDrawable;

    // 文字距离图标的距离.
    private int drawablePadding;

    // 文字内容.
    private CharSequence text;

    // 文字大小.
    private int textSize = 12;

    // 文字颜色.
    private int textColor = 0xFFdddddd;

    // 文字最大长度.
    private int maxTextLength;

    //文字阴影
    private float shadowRadius = 1.0f;
    private float shadowDx = 0.0f;
    private float shadowDy = 1.0f;
    private int shadowColor = 0xff000000;

    //图标的宽和高
    private int drawableWidth = 0;
    private int drawableHeight = 0;

    //画笔
    private Paint textPaint;
    private Paint roundPaint;

    public Button(Context context) {
        this(context, null);
    }

    public Button(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Button(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttributes(context, attrs);
        initPaints();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R2.Styleable.Button);

        gravity = a.getInt(R2.Styleable.Button_android_gravity, gravity);
        buttonDrawable = a.getDrawable(R2.Styleable.Button_android_button);
        drawablePadding = a.getDimensionPixelSize(R2.Styleable.Button_android_drawablePadding, 0);
        text = a.getText(R2.Styleable.Button_android_text);
        // The default of 12 is taken as sp and converted to pixels with the display metrics; it is
        // used only when the XML gives no textSize.
        textSize = a.getDimensionPixelSize(R2.Styleable.Button_android_textSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        textSize, this.context.getResources().getDisplayMetrics()));
        textColor = a.getInt(R2.Styleable.Button_android_textColor, textColor);
        // Defaults to 8 characters when the attribute is absent.
        maxTextLength = a.getInt(R2.Styleable.Button_maxTextLength, 8);

        shadowRadius = a.getFloat(R2.Styleable.Button_android_shadowRadius, shadowRadius);
        shadowDx = a.getFloat(R2.Styleable.Button_android_shadowDx, shadowDx);
        shadowDy = a.getFloat(R2.Styleable.Button_android_shadowDy, shadowDy);
        shadowColor = a.getInt(R2.Styleable.Button_android_shadowColor, shadowColor);

        // A value of 0 means the drawable's intrinsic size is used when drawing.
        drawableWidth = a.getDimensionPixelSize(R2.Styleable.Button_drawableWidth, 0);
        drawableHeight = a.getDimensionPixelSize(R2.Styleable.Button_drawableHeight, 0);

        a.recycle();

        // The callback and verifyDrawable together let an animated or stateful icon request
        // redraws of this view; setting the state makes the icon match the view from the start.
        if (buttonDrawable != null) {
            buttonDrawable.setCallback(this);
            buttonDrawable.setState(getDrawableState());
        }

        if (text != null && text.length() > maxTextLength) {
            // 超长时截断并添加省略号
            text = text.subSequence(0, maxTextLength - 1) + "...";
        }
    }

    /**
     * 设置背景颜色
     */
    public void setRoundBackground(int resid) {
        // A zero or negative id means no circle; drawButtonContent checks for this transparent
        // value to skip the circle.
        if (resid <= 0) {
            roundPaint.setColor(0x00000000);
            return;
        }

        roundPaint.setColor(context.getResources().getColor(resid));
    }

    /**
     * 设置图标资源id.
     */
    public void setButton(int resid) {
        // A zero or negative id removes the icon, and because drawing stops without an icon, the
        // text disappears too.
        if (resid <= 0) {
            this.buttonDrawable = null;
            invalidate();
            return;
        }

        this.buttonDrawable = getResources().getDrawable(resid);
        if (buttonDrawable != null) {
            buttonDrawable.setCallback(this);
            buttonDrawable.setState(getDrawableState());
        }
        invalidate();
    }

    private void initPaints() {
        // 文字画笔.
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);

        roundPaint = new Paint();
        roundPaint.setAntiAlias(true);
        roundPaint.setColor(0x00000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawButtonContent(canvas);
    }

    /**
     * 设置文字.
     */
    public void setText(int resid) {
        if (resid <= 0) {
            setText(null);
            return;
        }
        setText(context.getString(resid));
    }

    public void setText(CharSequence text) {
        this.text = text;
        if (this.text != null && this.text.length() > maxTextLength) {
            // 超长时截断并添加省略号
            this.text = this.text.subSequence(0, maxTextLength - 1) + "...";
        }
        invalidate();
    }

    /**
     * 返回文字.
     */
    private String getText() {
        return (text == null) ? "" : text.toString();
    }

    /**
     * 返回文字大小.
     */
    private float getTextSize() {
        // Reporting 0 when there is no text makes the vertical layout reserve no room for a text
        // line.
        return (text == null) ? 0 : textPaint.getTextSize();
    }

    /**
     * 绘制内容.
     */
    private void drawButtonContent(Canvas canvas) {
        if (buttonDrawable == null) {
            return;
        }

        // 图标大小.
        final int dw;
        if (drawableWidth == 0) {
            dw = buttonDrawable.getIntrinsicWidth();
        } else {
            dw = drawableWidth;
        }
        final int dh;
        if (drawableHeight == 0) {
            dh = buttonDrawable.getIntrinsicHeight();
        } else {
            dh = drawableHeight;
        }

        float x = 0;
        // 文字宽度
        final float textWidth = textPaint.measureText(getText());
        float sumWidth = Math.max(dw, textWidth);

        // 需要取整
        int y = (int) ((getHeight() - dh - getTextSize() - drawablePadding) / 2f);
        int drawableLeft;
        // Only exact matches count here; any other gravity value, including combined flags,
        // centres the icon. With LEFT or RIGHT, the icon is centred in a column as wide as the
        // wider of icon and text, and that column is placed against that side's padding.
        if (gravity == Gravity.RIGHT) {
            drawableLeft = (int) (getWidth() - (sumWidth + dw) / 2f - getPaddingRight());
        } else if (gravity == Gravity.LEFT) {
            drawableLeft = (int) ((sumWidth - dw) / 2f) + getPaddingLeft();
        } else {
            drawableLeft = (getWidth() >> 1) - (dw >> 1);
        }

        if (roundPaint.getColor() != 0x00000000) {
            // The circle is centred on the icon, with a radius of half the icon's larger side.
            canvas.drawCircle(drawableLeft + (dw >> 1), y + (dh >> 1), Math.max(dw >> 1, dh >> 1), roundPaint);

        }

        buttonDrawable.setBounds(drawableLeft, y, drawableLeft + dw, y + dh);
        buttonDrawable.draw(canvas);

        if (null != text) {
            // 文字坐标
            x = drawableLeft + (dw / 2) - textWidth / 2;
            float textY = y + dh + textPaint.getTextSize() + drawablePadding;
            canvas.drawText(text, 0, text.length(), x, textY, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Returning true for the icon lets its invalidate requests redraw this view.
        return who == buttonDrawable || super.verifyDrawable(who);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        Drawable buttonDrawable = this.buttonDrawable;
        if (buttonDrawable != null && buttonDrawable.isStateful()) {
            // Keeps the icon's pressed or focused look in step with the view's state.
            buttonDrawable.setState(getDrawableState());
        }
    }

}
