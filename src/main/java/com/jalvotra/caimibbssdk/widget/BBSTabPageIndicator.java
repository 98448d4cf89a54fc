package com.jalvotra.caimibbssdk.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab row over the @ picker's pages.
 */
public class BBSTabPageIndicator extends PagerSlidingTabStrip {

    public BBSTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
