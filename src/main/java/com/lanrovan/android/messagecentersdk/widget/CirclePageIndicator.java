package com.lanrovan.android.messagecentersdk.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The message center's page dots under its banner: the service window's CirclePageIndicator.
 */
public class CirclePageIndicator extends com.lanrovan.treasuresdk.widget.CirclePageIndicator {

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
