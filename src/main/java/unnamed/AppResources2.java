/*
 * Holds integer resource ids and attribute index tables for the action bar code, grouped by
 * resource type in nested classes. The Styleable arrays are passed to obtainStyledAttributes, and
 * each index constant names a position in its array. ActionBarStyler and DefaultActionBarStyler
 * read values by these indexes, and ActionBarView inflates its layout and finds its child views
 * through Layout and Id.
 */
package unnamed;

public final class AppResources2 {

    /**
     * Layout resources; libe_action_bar is the one ActionBarView inflates as the bar and content
     * root.
     */
    public static final class Layout {

        public static final int libe_action_bar = 0x7f0400d2;
        public static final int libe_hint_title = 0x7f0400d3;
        public static final int libe_menu = 0x7f0400d4;
        public static final int libe_menu_container_stub = 0x7f0400d5;
        public static final int libe_tab = 0x7f0400d6;
        public static final int libe_tab_container_stub = 0x7f0400d7;
        public static final int libe_tab_host = 0x7f0400d8;
    }

    /**
     * String resource ids for the app name and error messages, grouped by name prefix.
     */
    public static final class String {

        public static final int app_name = 0x7f090039;

        /**
         * Common
         */
        public static final int common_error_msg = 0x7f09014e;
        public static final int server_auth_failed = 0x7f0904be;
        public static final int server_connect_failed = 0x7f0904bf;
        public static final int server_connect_timeout = 0x7f0904c0;
        public static final int server_error_response = 0x7f0904c1;
        public static final int server_parse_response_failed = 0x7f0904c2;
        public static final int server_response_code_error = 0x7f0904c3;
        public static final int server_response_is_null = 0x7f0904c4;
        
        public static final int wac_auth_error = 0x7f090563;
        public static final int wac_offline_error = 0x7f090564;
        public static final int wac_parse_error = 0x7f090565;
        public static final int wac_service_error = 0x7f090566;
        public static final int wac_timeout_error = 0x7f090567;
        public static final int wac_volley_error = 0x7f090568;
    }

    /**
     * Style resource ids, most in red and white variants; libe_actionbarstyle_red is the fallback
     * DefaultActionBarStyler uses when the theme names no bar style.
     */
    public static final class Style {

        public static final int LanrovanBlueTheme = 0x7f0a007b;
        public static final int LanrovanDefaultTheme = 0x7f0a007c;
        public static final int LanrovanWhiteTheme = 0x7f0a007d;

        public static final int lbe_lefttab_style_red = 0x7f0a020b;
        public static final int lbe_lefttab_style_white = 0x7f0a020c;

        public static final int lbe_righttab_style_red = 0x7f0a020d;
        public static final int lbe_righttab_style_white = 0x7f0a020e;

        public static final int libe_ab_hinttitle_style_red = 0x7f0a020f;
        public static final int libe_ab_hinttitle_style_white = 0x7f0a0210;

        public static final int libe_ab_left_style_red = 0x7f0a0211;
        public static final int libe_ab_left_style_white = 0x7f0a0212;

        public static final int libe_ab_menu_style_red = 0x7f0a0213;
        public static final int libe_ab_menu_style_white = 0x7f0a0214;

        public static final int libe_ab_tabhost_style_red = 0x7f0a0215;
        public static final int libe_ab_tabhost_style_white = 0x7f0a0216;

        public static final int libe_ab_title_style_red = 0x7f0a0217;
        public static final int libe_ab_title_style_white = 0x7f0a0218;

        public static final int libe_actionbarstyle_red = 0x7f0a0219;
        public static final int libe_actionbarstyle_white = 0x7f0a021a;

        public static final int libe_base_textAppearance_red = 0x7f0a021b;
        public static final int libe_base_textAppearance_white = 0x7f0a021c;

        public static final int libe_tab = 0x7f0a021d;
        public static final int libe_tab_textapperence_red = 0x7f0a021e;
        public static final int libe_tab_textapperence_white = 0x7f0a021f;
    }

    /**
     * Attribute arrays, each followed by the index of every attribute within it; an index only has
     * meaning together with its own array, so each TypedArray lookup uses both.
     */
    public static final class Styleable {

        /**
         * Attributes of a bar style, with its eleven entries indexed 0 to 10 by the constants
         * below. ActionBarStyler reads all of them except the style and background entries, and
         * DefaultActionBarStyler reads the style entry from the theme.
         */
        public static final int[] libe_ationbar = {
                0x7f01017c, 0x7f01017d, 0x7f01017e, 0x7f01017f,
                0x7f010180, 0x7f010181, 0x7f010182, 0x7f010183,
                0x7f010184, 0x7f010185, 0x7f010186
        };

        //action bar style
        public static final int libe_ationbar_libe_actionbar_style = 0;
        //actionbar's height default 54dp
        public static final int libe_ationbar_libe_actionbar_height = 1;
        public static final int libe_ationbar_libe_actionbar_background = 2;
        //title underline show or hidden 
        public static final int libe_ationbar_libe_actionbar_show_underline = 3;
        //underline style
        public static final int libe_ationbar_libe_actionbar_underline_background = 4;
        //left label style
        public static final int libe_ationbar_libe_actionbar_leftstyle = 5;
        //center label style
        public static final int libe_ationbar_libe_actionbar_centertitle_style = 6;
        //hint title style with hint content
        public static final int libe_ationbar_libe_actionbar_hinttitle_style = 7;
        //menu label style
        public static final int libe_ationbar_libe_actionbar_menustyle = 8;
        //tabhost style
        public static final int libe_ationbar_libe_actionbar_tabstyle = 9;
        /**
         * show hintTitle,size of centerTitle
         */
        public static final int libe_ationbar_centertitle_size_withhint = 10;

            /*
             * style of action's label
             */

        public static final int[] libe_itemstyle = {
                0x7f010187, 0x7f010188, 0x7f010189
        };

        /**
         * Index 0 names a text appearance, but the styler applies item styles through
         * setTextAppearance itself and reads only indexes 1 and 2.
         */
        public static final int libe_itemstyle_libe_textapprence = 0;
        public static final int libe_itemstyle_libe_background = 1;
        public static final int libe_itemstyle_libe_drawable = 2;
            /*
             * style of tab
             */

        public static final int[] libe_tabhost = {
                0x7f01018a, 0x7f01018b
        };

        /**
         * Both tab indexes hold style resource ids, read with getResourceId after following the
         * bar's tabstyle attribute.
         */
        public static final int libe_tabhost_libe_lefttab_style = 0;

        public static final int libe_tabhost_libe_righttab_style = 1;
    }

    /**
     * View ids inside the inflated bar layout.
     */
    public static final class Id {

        public static final int libe_actionLayout = 0x7f0f0377;

        /**
         * A ViewStub; setMenu inflates it and keeps the resulting container as the menu host.
         */
        public static final int libe_actionbar_menuhost = 0x7f0f037d;

        public static final int libe_actionbar_tabhost = 0x7f0f037c;

        public static final int libe_contentLayout = 0x7f0f037f;

        public static final int libe_hint_title_stub = 0x7f0f037b;

        public static final int libe_title_container = 0x7f0f0379;

        public static final int libe_tvActionBack = 0x7f0f0378;

        public static final int libe_tvCenterTitle = 0x7f0f037a;

        public static final int libe_vActionUnderLine = 0x7f0f037e;
    }
}
