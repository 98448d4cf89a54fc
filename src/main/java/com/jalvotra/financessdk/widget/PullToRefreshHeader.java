package com.jalvotra.financessdk.widget;

import android.content.Context;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;

/**
 * The finance screens' pull-to-refresh header: the pull library's classic header, which shows the
 * arrow, the state text and the last refresh time.
 */
public class PullToRefreshHeader extends PtrClassicDefaultHeader {
    public PullToRefreshHeader(Context context) {
        super(context);
    }
}
