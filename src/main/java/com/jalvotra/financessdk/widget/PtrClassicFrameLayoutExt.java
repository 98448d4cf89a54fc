package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The pull-to-refresh frame of the finance market, declared in its layout.
 */
public class PtrClassicFrameLayoutExt extends PtrClassicFrameLayout {
    public PtrClassicFrameLayoutExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
