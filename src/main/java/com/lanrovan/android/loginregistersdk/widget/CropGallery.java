/*
 * Lets the user drag a picture behind a fixed crop frame and save the framed part. layoutPicture
 * sizes the frame to 90% of the view in the adapter's ratio, scales the picture so it covers the
 * frame and centres it. It runs on size changes and in setAdapter, and from onDraw or crop while
 * scale is still 0. onTouchEvent moves left and top within bounds, onDraw paints the picture and
 * dims around the frame, and crop maps the frame back into bitmap pixels with the same left, top
 * and scale.
 */
package com.lanrovan.android.loginregistersdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

import unnamed.PhotoFiles;

/**
 * Shows the adapter's picture under a crop frame of the adapter's ratio (width / height) in the
 * middle of the view. The picture is scaled to cover the frame and is dragged to choose the part
 * that crop(path) writes.
 */
public class CropGallery extends View {

    /**
     * The bitmap is fetched again on every draw, drag and crop, but scale and offsets come from
     * the last layoutPicture, so a bitmap of another size is only fitted at the next layout.
     */
    public interface Adapter {
        Bitmap getBitmap();

        float getRatio();
    }

    private final Paint framePaint = new Paint();
    private final Paint shadePaint = new Paint();
    private final RectF frame = new RectF();
    private Adapter adapter;
    /**
     * View pixels per bitmap pixel; it stays 0 until layoutPicture runs on a non-empty view, and
     * onDraw and crop treat 0 as the sign to lay out.
     */
    private float scale;
    /**
     * left and top place the bitmap's top-left corner in view coordinates; after any drag they are
     * at most frame.left and frame.top.
     */
    private float left;
    private float top;
    /**
     * Updated on every event, so each move is measured from the previous event.
     */
    private float lastX;
    private float lastY;

    public CropGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2);
        // An ARGB colour with partial alpha: a translucent black that dims the area outside the
        // frame.
        shadePaint.setColor(0x99000000);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // Before the first layout the size is zero and this returns at once; onSizeChanged does
        // the work later.
        layoutPicture(getWidth(), getHeight());
        requestLayout();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutPicture(w, h);
    }

    private void layoutPicture(int w, int h) {
        if (adapter == null || w == 0 || h == 0) {
            return;
        }
        Bitmap bitmap = adapter.getBitmap();
        // Example: in a 1000x800 view with ratio 2 the frame is 900 by 450; with ratio 0.5 it
        // would be 1800 high, over 720, so it becomes 720 high and 360 wide.
        float frameW = w * 0.9f;
        float frameH = frameW / adapter.getRatio();
        if (frameH > h * 0.9f) {
            frameH = h * 0.9f;
            frameW = frameH * adapter.getRatio();
        }
        frame.set((w - frameW) / 2, (h - frameH) / 2, (w + frameW) / 2, (h + frameH) / 2);
        // The larger factor covers the frame both ways: a 2000x1000 bitmap in a 900x450 frame gets
        // 0.45, and a 1000x1000 one gets max(0.9, 0.45) = 0.9, drawn 900 by 900.
        scale = Math.max(frameW / bitmap.getWidth(), frameH / bitmap.getHeight());
        // Centred on the view, which is also the frame's centre, so the picture overhangs the
        // frame equally on opposite sides.
        left = (w - bitmap.getWidth() * scale) / 2;
        top = (h - bitmap.getHeight() * scale) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        if (scale == 0) {
            layoutPicture(getWidth(), getHeight());
        }
        Bitmap bitmap = adapter.getBitmap();
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.restore();
        // Four rectangles shade above, below, left and right of the frame, leaving its inside
        // undimmed without clipping.
        canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    /**
     * Drags the picture; it never leaves a gap inside the frame.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            Bitmap bitmap = adapter.getBitmap();
            // The lowest left puts the picture's right edge on frame.right and the highest puts
            // its left edge on frame.left; since scale makes the picture at least as wide as the
            // frame, the minimum never exceeds the maximum.
            left = clamp(left + event.getX() - lastX, frame.right - bitmap.getWidth() * scale, frame.left);
            top = clamp(top + event.getY() - lastY, frame.bottom - bitmap.getHeight() * scale, frame.top);
            invalidate();
        }
        // Recorded for every action, so a down marks the start and the first move does not jump.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Writes the part of the picture inside the frame to path as a JPEG.
     */
    public void crop(String path) {
        if (scale == 0) {
            layoutPicture(getWidth(), getHeight());
        }
        Bitmap bitmap = adapter.getBitmap();
        // Inverts the drawing transform, bitmap x = (view x - left) / scale; for example
        // frame.left 50, left -100 and scale 0.5 give column 300.
        Rect source = new Rect(Math.round((frame.left - left) / scale), Math.round((frame.top - top) / scale),
                Math.round((frame.right - left) / scale), Math.round((frame.bottom - top) / scale));
        // Rounding can push an edge a pixel past the bitmap; intersecting trims it to the bitmap's
        // bounds.
        source.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Bitmap cropped = Bitmap.createBitmap(bitmap, source.left, source.top, source.width(), source.height());
        PhotoFiles.saveBitmap(cropped, new File(path));
    }
}
