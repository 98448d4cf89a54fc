/*
 * Link span drawn in a fixed color without an underline, whose click failures are printed rather
 * than thrown.
 */
package com.lanrovan.lib.extension.util;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

public class URLSpanNoUnderline extends URLSpan {

    private final int textColor;

    public URLSpanNoUnderline(String url, int textColor) {
        super(url);
        this.textColor = textColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base call runs first so that the color and underline settings that follow override
        // its link styling.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(textColor);
    }

    @Override
    public void onClick(View widget) {
        try {
            super.onClick(widget);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
