package unnamed;

import android.support.v4.view.ViewPager;

/**
 * 页面监听
 */
public interface BannerPageListener2 extends ViewPager.OnPageChangeListener {

}
