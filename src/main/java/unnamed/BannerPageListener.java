/*
 * Names a ViewPager page-change listener type and adds no members.
 */
package unnamed;

import android.support.v4.view.ViewPager;

public interface BannerPageListener extends ViewPager.OnPageChangeListener {
}
