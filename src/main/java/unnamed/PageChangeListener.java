/*
 * Interface that adds no members to ViewPager.OnPageChangeListener and only gives it a local name.
 */
package unnamed;

import android.support.v4.view.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
