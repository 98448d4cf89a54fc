package unnamed;

import com.jalvotra.daidai.R;

/**
 * The attribute sets of the app's own views, as aapt builds them from res/values/attrs_start.xml.
 */
public class Styleables {

    public static final class Styleable {
        public static final int[] Banner = R.styleable.Banner;
        public static final int[] LoopViewPager = R.styleable.LoopViewPager;
        public static final int[] RoundView = R.styleable.RoundView;
    }
}
