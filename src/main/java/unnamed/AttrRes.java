package unnamed;

import com.jalvotra.daidai.R;

/**
 * TabLayout's attribute set, as aapt builds it from res/values/attrs_start.xml.
 */
public class AttrRes {

    public static final class styleable {
        public static final int[] TabLayout = R.styleable.TabLayout;
    }
}
