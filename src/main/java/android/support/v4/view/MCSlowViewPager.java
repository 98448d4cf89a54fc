package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The message center's banner pager: a page settles at the pace its distance sets, not faster
 * after a quick fling.
 */
public class MCSlowViewPager extends ViewPager {

    public MCSlowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void smoothScrollTo(int x, int y, int velocity) {
        super.smoothScrollTo(x, y, 0);
    }
}
