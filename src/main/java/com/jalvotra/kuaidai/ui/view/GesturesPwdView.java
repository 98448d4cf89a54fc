/*
 * Draws a 3x3 gesture-password grid and reports the pattern the user traces. Touch events go to
 * hitTest, which selects a dot when the finger enters its rect and appends the dot's 1-based
 * number to touchedPoints. When the gesture ends after at least one hit, the numbers are joined
 * into a string for the listener. Each onDraw runs drawDotCircles (a small preview grid that also
 * shifts contentRect), layoutDots (rebuilding the nine hit rects from that rect), then the lines,
 * then the dot bitmaps. The selected array and touchedPoints are shared by touch handling and
 * drawing, and are cleared on each ACTION_DOWN.
 */
package com.jalvotra.kuaidai.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalvotra.daidai.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;

public class GesturesPwdView extends View {

    private OnPasswordListener listener;

    private Paint selectedPaint, normalPaint, linePaint;
    /**
     * Hit and draw rects of the nine dots, indexed column * 3 + row; layoutDots sets their bounds.
     */
    private final Rect[] dotRects = new Rect[9];
    private final List<DotPoint> touchedPoints = new ArrayList<DotPoint>();
    /**
     * Same index order as dotRects; an entry turns true when that dot joins the current pattern.
     */
    private final boolean[] selected = {
            false, false, false,
            false, false, false,
            false, false, false
    };
    private int dotRadius;
    private Context context;
    private Rect contentRect;
    private float dotSize;
    private float dotSpacing;
    private float density;

    private int topInset; // 距离顶部的间距

    private int innerPadding;
    private int topMargin;

    /**
     * Last touch position for the trailing line; -1 in both means the finger is up.
     */
    private float lastX = 0;
    private float lastY = 0;
    /**
     * touched is true once the current gesture has hit a dot; only then is the listener called.
     */
    private boolean clickable = true, showPassword = true, touched;
    /**
     * False when either bitmap failed to decode; onDraw then draws nothing.
     */
    private boolean loaded = false;
    private Bitmap normalBitmap;
    private Bitmap pressedBitmap;

    private boolean needsLayout;
    private PaintFlagsDrawFilter drawFilter;

    public GesturesPwdView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public GesturesPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public GesturesPwdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public void setOnPasswordListener(OnPasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        super.setClickable(clickable);
    }

    private void init() {
        normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.password_dot);
        pressedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.password_dot_p);
        // On a failed decode init stops here, so the paints, rects and sizes stay unset and
        // nothing reads them because loaded is false.
        if (null == normalBitmap || null == pressedBitmap) {
            loaded = false;
            return;
        }
        loaded = true;

        selectedPaint = new Paint();
        selectedPaint.setColor(Color.parseColor("#ffffffff"));

        normalPaint = new Paint();
        normalPaint.setColor(Color.parseColor("#ffffffff"));
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setStrokeWidth(1);

        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.dig_local_pwd_line));
        linePaint.setStrokeWidth(12);
        // Turns on anti-aliasing and bitmap filtering for everything drawn through the canvas in
        // onDraw.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        contentRect = new Rect();
        for (int i = 0; i < dotRects.length; i++) {
            dotRects[i] = new Rect();
        }
        needsLayout = true;

        topMargin = DensityUtil.dpToPx(getContext(), 10);
        innerPadding = DensityUtil.dpToPx(getContext(), 12);
        dotRadius = DensityUtil.dpToPx(getContext(), 6);
        // layoutDots pushes the large grid down by this amount.
        topInset = DensityUtil.dpToPx(getContext(), 114) + DensityUtil.spToPx(getContext(), 14);
        // Multiplies the bitmap width in layoutDots to get the drawn dot size.
        density = context.getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for both EXACTLY and AT_MOST, so the view takes all
        // the space offered; the suggested minimum applies only to UNSPECIFIED.
        int widthResult = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int heightResult = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(widthResult, heightResult);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (loaded) {
            canvas.setDrawFilter(drawFilter);
            // Rebuilt from padding on every draw, because drawDotCircles and layoutDots move its
            // top.
            contentRect.left = getPaddingLeft();
            contentRect.top = getPaddingTop();
            contentRect.right = getWidth() - getPaddingRight();
            contentRect.bottom = getHeight() - getPaddingBottom();
            drawContent(canvas, contentRect);
        }
    }

    private void drawContent(Canvas canvas, Rect contentRect) {
        // Order matters here. drawDotCircles shifts contentRect.top before layoutDots reads it,
        // and the bitmaps are drawn after the lines so they cover the line ends.
        drawDotCircles(canvas, contentRect);
        layoutDots(canvas, contentRect);
        drawLines(canvas);
        drawDotBitmaps(canvas);
    }

    private void drawDotCircles(Canvas canvas, Rect contentRect) {
        if (showPassword) {
            // A.绘制内border
            int dimensionX = dotRadius * 3; // 3表示要绘制3个圆
            int paddingX = innerPadding * 2;
            int allLength = dimensionX + paddingX;
            int startX = contentRect.centerX() - allLength / 2;
            int startY = contentRect.top + topMargin;
            // B.绘制9个点
            startX -= innerPadding;
            startY -= innerPadding;
            int space = innerPadding + dotRadius;
            Paint tPaint;
            for (int i = 1; i <= 3; i++) {
                for (int j = 1; j <= 3; j++) {
                    int x = startX + i * space - dotRadius / 2;
                    int y = startY + j * space - dotRadius / 2;
                    // Uses the same column * 3 + row order as dotRects, so the preview fills the
                    // circles of the selected dots.
                    int index = (i - 1) * 3 + (j - 1);
                    if (selected[index]) {
                        tPaint = selectedPaint;
                    } else {
                        tPaint = normalPaint;
                    }
                    canvas.drawCircle(x, y, dotRadius, tPaint);
                }
            }
            // Adds startY, which already includes the old top, so layoutDots starts its grid
            // lower. This happens only while showPassword is true.
            contentRect.top += startY;
        }
    }

    private void drawLines(Canvas canvas) {
        // C.绘制线条
        if (touchedPoints.size() >= 1) {
            DotPoint prePoint;
            DotPoint point;
            // Joins the dot centers pairwise in touch order.
            for (int i = 1; i < touchedPoints.size(); i++) {
                prePoint = touchedPoints.get(i - 1);
                point = touchedPoints.get(i);
                if (null != prePoint && null != point) {
                    canvas.drawLine(prePoint.x, prePoint.y, point.x, point.y, linePaint);
                }
            }

            DotPoint lastPoint = touchedPoints
                    .get(touchedPoints.size() - 1);
            // While the finger is down, extends a line from the last hit dot to the finger.
            if (null != lastPoint && (lastX != -1 || lastY != -1)) {
                canvas.drawLine(lastPoint.x, lastPoint.y, lastX, lastY, linePaint);
            }
        }
    }

    private void drawDotBitmaps(Canvas canvas) {
        // D.绘制点
        for (int i = 0; i < 9; i++) {
            Rect rect = dotRects[i];
            if (rect != null) {
                float centerX = rect.centerX();
                float centerY = rect.centerY();
                // A fresh matrix per dot; scaling is applied before the translation, so the offset
                // is in screen pixels.
                Matrix matrix = new Matrix();
                float scale;
                Bitmap bmp = normalBitmap;
                float halfSize;
                if (selected[i]) {
                    bmp = pressedBitmap;
                }
                // Example: a 40-pixel bitmap with dotSize 80 gives scale 2 and an 80x80 image
                // whose top-left is 40 pixels up and left of the rect center.
                scale = dotSize / bmp.getWidth();
                halfSize = dotSize / 2;
                matrix.preScale(scale, scale);
                matrix.postTranslate(centerX - halfSize, centerY - halfSize);
                canvas.drawBitmap(bmp, matrix, null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        // After setClickable(false) every touch is ignored and false is returned.
        if (clickable && event != null) {
            final float x = event.getX();
            final float y = event.getY();
            lastX = x;
            lastY = y;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new gesture wipes the previous pattern before testing the first point.
                    reset();
                    result = true;
                    hitTest(x, y);
                    break;

                case MotionEvent.ACTION_MOVE:
                    result = true;
                    hitTest(x, y);
                    break;

                // Covers UP, CANCEL and every other action. Clearing lastX and lastY removes the
                // trailing line. The pattern stays selected until the next ACTION_DOWN or clear().
                default:
                    lastX = -1;
                    lastY = -1;
                    if (touched) {
                        result = true;
                        touched = false;
                        notifyPassword(false);
                        break;
                    }
                    // Returns without redrawing when no dot was hit.
                    return result;
            }
            invalidate();
        }
        return result;
    }

    /**
     * 告诉观察者
     */
    private void notifyPassword(boolean average) {
        if (listener != null) {
            // Digits come out in touch order. Because a dot's number is column * 3 + row + 1, the
            // left column top to bottom gives "123" and the top row left to right gives "147".
            StringBuilder sb = new StringBuilder();
            for (DotPoint point : touchedPoints) {
                if (null != point) {
                    sb.append(point.index);
                }
            }
            listener.onPasswordComplete(this, sb.toString());
        }
    }

    /**
     * 命中测试
     */
    private void hitTest(float x, float y) {
        // Adds at most one dot per event and skips dots already selected. A move that jumps past a
        // dot between two events does not select it.
        for (int i = 0; i < 9; i++) {
            if (!selected[i] && dotRects[i] != null) {
                if (dotRects[i].contains((int) x, (int) y)) {
                    touched = true;
                    selected[i] = true;
                    // Stores the rect center so lines meet dot centers; the number is i + 1, in
                    // the range 1 to 9.
                    addPoint(dotRects[i].centerX(), dotRects[i].centerY(), i + 1);
                    break;
                }
            }
        }
    }

    /**
     * 添加点
     */
    private void addPoint(int touchX, int touchY, int touchIndex) {
        // Returns without adding when the number is already in the pattern.
        if (touchedPoints.size() >= 1) {
            for (DotPoint p : touchedPoints) {
                if (null != p && p.index == touchIndex) {
                    return;
                }
            }
        }
        touchedPoints.add(new DotPoint(touchX, touchY, touchIndex));
    }

    /**
     * 设置是否显示图案
     */
    public void setShowPwdable(boolean showPwd) {
        this.showPassword = showPwd;
    }

    /**
     * 重置
     */
    private void reset() {
        for (int i = 0; i < selected.length; i++) {
            selected[i] = false;
        }
        touchedPoints.clear();
    }

    /**
     * clear
     */
    public void clear() {
        // Unlike reset, this also redraws, so callers can wipe the visible pattern.
        reset();
        invalidate();
    }

    /**
     * A selected dot's center in view coordinates and its 1-based number.
     */
    class DotPoint {

        private int x;
        private int y;
        private int index;

        public DotPoint(int x, int y, int index) {
            this.x = x;
            this.y = y;
            this.index = index;
        }
    }

    /**
     * Receives the joined digit string at the end of a gesture that hit at least one dot.
     */
    public interface OnPasswordListener {

        void onPasswordComplete(GesturesPwdView view, String password);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Marks the dot rects for rebuilding once the size may have changed.
        needsLayout = true;
    }

    private void layoutDots(Canvas canvas, Rect contentRect) {
        if (!needsLayout) {
            needsLayout = false;
            return;
        }
        // Moves the grid down by topInset from wherever drawDotCircles left the top.
        contentRect.top += topInset;
        // Example: bitmaps 40 wide and density 2 give dotSize 80, dotSpacing 32 and dimensionX
        // 304.
        dotSize = Math.max(pressedBitmap.getWidth(), normalBitmap.getWidth())
                * density;
        dotSpacing = 0.4f * dotSize;
        float dimensionX = dotSize * 3 + dotSpacing * 2;
        int minDimension = Math.min(contentRect.width(), contentRect.height());
        // Needs dimensionX plus three spacings, which is 400 in the example. If the smaller side
        // is 300, dotSize becomes 60, dotSpacing 24 and dimensionX 228.
        if (minDimension < dimensionX + dotSpacing * 3) { // 最小宽度(或高度)
            // 不足以绘制3个dot
            dotSize = minDimension / 5.0f;
            dotSpacing = 0.4f * dotSize;
            dimensionX = dotSize * 3 + dotSpacing * 2;
        }

        float startX = contentRect.centerX() - dimensionX / 2;
        float startY = contentRect.top;

        // These subtractions are undone by the additions in the loop, so column i starts at startX
        // + i * (dotSize + dotSpacing).
        startX -= dotSpacing;
        startY -= dotSpacing;
        float space = dotSize + dotSpacing;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                float x = startX + i * space;
                float y = startY + j * space;
                x += dotSpacing;
                y += dotSpacing;
                int index = i * 3 + j;
                Rect dotRect = dotRects[index];
                if (null == dotRect) {
                    dotRect = new Rect();
                    dotRects[index] = dotRect;
                }
                // Coordinates are truncated to ints, so hit areas can be up to a pixel smaller
                // than the float layout.
                dotRect.set((int) x, (int) y, (int) (x + dotSize),
                        (int) (y + dotSize));
            }
        }
    }

}
