/*
 * Groups int constants that identify the message center's Android resources by kind: styles,
 * strings, layouts, view ids, drawables, dimensions, colors, booleans, integers and attributes,
 * plus the styleable arrays and index constants used to read custom view attributes. Every field
 * is static, so callers reach values as MessageCenterResources.Layout.mc_lay_message_item and
 * never need an instance. Each field is a static final int set from a literal, so javac copies the
 * value into every caller at compile time, and a changed number only reaches code that is compiled
 * again.
 */
package unnamed;

public final class MessageCenterResources {
    /**
     * Creating an instance gives access to nothing extra, because every member, nested classes
     * included, is static.
     */
    public MessageCenterResources() {}

    /**
     * Each int array here lists attribute ids and is meant for obtainStyledAttributes; the
     * matching named constants are positions in that array, and so also slots in the returned
     * TypedArray, not resource ids themselves.
     */
    public static final class Styleable {
        /**
         * Positions 0, 1 and 2 hold the three smallest values of the CirclePageIndicator array;
         * together with centered at 3 and strokeWidth at 4, these are the low slots that have
         * names.
         */
        public static final int CirclePageIndicator_android_background = 1;
        public static final int CirclePageIndicator_android_layout_alignParentRight = 2;
        public static final int CirclePageIndicator_android_orientation = 0;
        public static final int CirclePageIndicator_centered = 3;
        /**
         * Trace: fillColor = 12 picks entry 12 of CirclePageIndicator, 2130772043, which equals
         * Attr.fillColor; pageColor 13, radius 14, snap 15 and strokeColor 16 likewise land on
         * Attr.pageColor, Attr.radius, Attr.snap and Attr.strokeColor.
         */
        public static final int CirclePageIndicator_fillColor = 12;
        /**
         * The entries are in ascending order, as obtainStyledAttributes expects. Inserting an id
         * would shift every later position, and each index constant pointing past it would then
         * have to move up by one. Positions 5 through 11 have no named index in this class.
         */
        public static final int[] CirclePageIndicator = new int[]{16842948, 16842964, 16843149, 2130771968, 2130771973, 2130771984, 2130771986, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046, 2130772047};
        public static final int CirclePageIndicator_pageColor = 13;
        public static final int CirclePageIndicator_radius = 14;
        public static final int CirclePageIndicator_snap = 15;
        public static final int CirclePageIndicator_strokeColor = 16;
        /**
         * strokeWidth = 4 lands on 2130771973, equal to Attr.strokeWidth, and centered = 3 lands
         * on 2130771968, equal to Attr.centered.
         */
        public static final int CirclePageIndicator_strokeWidth = 4;
        /**
         * This index 6 points at the last of the seven ViewPagerIndicator entries, 2130772325,
         * equal to Attr.vpiCirclePageIndicatorStyle; positions 0 to 5 of that array have no name
         * here.
         */
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 6;
        public static final int[] ViewPagerIndicator = new int[]{2130772319, 2130772320, 2130772321, 2130772322, 2130772323, 2130772324, 2130772325};
        /**
         * The libe_ationbar array holds eleven consecutive ids, and its indices run 0 to 10, so
         * each index is its attribute's offset from 2130772348, Attr.libe_actionbar_style. For
         * example, height 2130772349 sits at index 1 and centertitle_size_withhint 2130772358 at
         * index 10.
         */
        public static final int libe_ationbar_centertitle_size_withhint = 10;
        public static final int libe_ationbar_libe_actionbar_background = 2;
        public static final int libe_ationbar_libe_actionbar_centertitle_style = 6;
        public static final int libe_ationbar_libe_actionbar_height = 1;
        public static final int libe_ationbar_libe_actionbar_hinttitle_style = 7;
        public static final int libe_ationbar_libe_actionbar_leftstyle = 5;
        public static final int libe_ationbar_libe_actionbar_menustyle = 8;
        public static final int libe_ationbar_libe_actionbar_show_underline = 3;
        public static final int libe_ationbar_libe_actionbar_style = 0;
        public static final int libe_ationbar_libe_actionbar_tabstyle = 9;
        public static final int libe_ationbar_libe_actionbar_underline_background = 4;
        /**
         * Each of the eleven positions in this array has exactly one named index above.
         */
        public static final int[] libe_ationbar = new int[]{2130772348, 2130772349, 2130772350, 2130772351, 2130772352, 2130772353, 2130772354, 2130772355, 2130772356, 2130772357, 2130772358};
        /**
         * The three libe_itemstyle positions map in order onto Attr.libe_textapprence (0),
         * Attr.libe_background (1) and Attr.libe_drawable (2), the ids 2130772359 to 2130772361.
         */
        public static final int libe_itemstyle_libe_background = 1;
        public static final int libe_itemstyle_libe_drawable = 2;
        public static final int libe_itemstyle_libe_textapprence = 0;
        public static final int[] libe_itemstyle = new int[]{2130772359, 2130772360, 2130772361};
        /**
         * Index 0 reads Attr.libe_lefttab_style (2130772362) and index 1 reads
         * Attr.libe_righttab_style (2130772363) from the two-entry libe_tabhost array.
         */
        public static final int libe_tabhost_libe_lefttab_style = 0;
        public static final int libe_tabhost_libe_righttab_style = 1;
        public static final int[] libe_tabhost = new int[]{2130772362, 2130772363};

        public Styleable() {
        }
    }

    /**
     * Style and theme ids; each int is a handle that is resolved through a Context or Resources at
     * run time, not the style itself.
     */
    public static final class Style {
        public static final int LanrovanBlueTheme = 2131361915;
        public static final int LanrovanDefaultTheme = 2131361916;
        public static final int LanrovanWhiteTheme = 2131361917;
        public static final int lbe_lefttab_style_red = 2131362315;
        public static final int lbe_lefttab_style_white = 2131362316;
        public static final int lbe_righttab_style_red = 2131362317;
        public static final int lbe_righttab_style_white = 2131362318;
        public static final int libe_ab_hinttitle_style_red = 2131362319;
        public static final int libe_ab_hinttitle_style_white = 2131362320;
        public static final int libe_ab_left_style_red = 2131362321;
        public static final int libe_ab_left_style_white = 2131362322;
        public static final int libe_ab_menu_style_red = 2131362323;
        public static final int libe_ab_menu_style_white = 2131362324;
        public static final int libe_ab_tabhost_style_red = 2131362325;
        public static final int libe_ab_tabhost_style_white = 2131362326;
        public static final int libe_ab_title_style_red = 2131362327;
        public static final int libe_ab_title_style_white = 2131362328;
        public static final int libe_actionbarstyle_red = 2131362329;
        public static final int libe_actionbarstyle_white = 2131362330;
        public static final int libe_base_textAppearance_red = 2131362331;
        public static final int libe_base_textAppearance_white = 2131362332;
        public static final int libe_tab = 2131362333;
        public static final int libe_tab_textapperence_red = 2131362334;
        public static final int libe_tab_textapperence_white = 2131362335;
        /**
         * Declaration order has no effect; lookups go by value, so these two may follow entries
         * with larger ids.
         */
        public static final int MCTheme = 2131362010;
        public static final int MessageMenuAnim = 2131362011;

        public Style() {
        }
    }

    /**
     * String ids resolved with Context.getString. NewsAdapter.formatTime uses mc_item_create_time
     * and mc_item_create_date as format strings: the first gets hour and minute, the second gets
     * year, month and day.
     */
    public static final class StringRes {
        public static final int app_name = 2131296313;
        public static final int common_error_msg = 2131296590;
        public static final int mc_errUnknown = 2131297233;
        public static final int mc_item_create_date = 2131297234;
        public static final int mc_item_create_time = 2131297235;
        public static final int mc_networkInternalServerError = 2131297239;
        public static final int mc_networkNoAPN = 2131297240;
        public static final int mc_networkOffline = 2131297241;
        public static final int mc_networkTimeout = 2131297242;
        public static final int mc_txtExceptionOper = 2131297245;
        public static final int mc_sdk_name = 2131297243;
        public static final int mc_menu_all_read = 2131297236;
        public static final int mc_menu_clear = 2131297237;
        public static final int mc_menu_more = 2131297238;
        public static final int mc_swipe_menu_delete = 2131297244;

        /**
         * Every id in this class differs from the others, because one resource id can name only
         * one string.
         */
        public static final int server_connect_failed = 2131297471;
        public static final int server_connect_timeout = 2131297472;
        public static final int server_error_response = 2131297473;
        public static final int server_parse_response_failed = 2131297474;
        public static final int server_response_code_error = 2131297475;
        public static final int server_response_is_null = 2131297476;
        public static final int server_auth_failed = 2131297470;
        public static final int wac_auth_error = 2131297635;
        public static final int wac_offline_error = 2131297636;
        public static final int wac_parse_error = 2131297637;
        public static final int wac_service_error = 2131297638;
        public static final int wac_timeout_error = 2131297639;
        public static final int wac_volley_error = 2131297640;

        public StringRes() {
        }
    }

    /**
     * Layout ids for LayoutInflater.inflate. NewsAdapter inflates mc_lay_message_item for each new
     * list row and then looks up Id.tvTitle, tvSummary, tvCreateTime and ivIcon inside it, so
     * those views must exist in that layout.
     */
    public static final class Layout {
        public static final int libe_action_bar = 2130968786;
        public static final int libe_hint_title = 2130968787;
        public static final int libe_menu = 2130968788;
        public static final int libe_menu_container_stub = 2130968789;
        public static final int libe_tab = 2130968790;
        public static final int libe_tab_container_stub = 2130968791;
        public static final int libe_tab_host = 2130968792;
        public static final int mc_act_message_center = 2130968812;
        public static final int mc_act_web = 2130968813;
        public static final int mc_fra_message = 2130968814;
        public static final int mc_lay_app_bar = 2130968815;
        public static final int mc_lay_banner_item = 2130968816;
        public static final int mc_lay_menu = 2130968817;
        public static final int mc_lay_message_head = 2130968818;
        public static final int mc_lay_message_item = 2130968819;

        public Layout() {
        }
    }

    /**
     * Read with Resources.getInteger.
     */
    public static final class IntegerRes {
        public static final int default_circle_indicator_orientation = 2131492869;

        public IntegerRes() {
        }
    }

    /**
     * View ids for findViewById, which returns null when no view with that id is in the searched
     * hierarchy, so an id is only useful with a layout that contains it.
     */
    public static final class Id {
        public static final int cpiGuidePagerIndicator = 2131689762;
        public static final int rlActionBanner = 2131689760;
        public static final int ivBanner = 2131689817;
        public static final int tvBack = 2131690424;
        public static final int tvTitle = 2131689770;
        public static final int vpMarketingBanner = 2131689761;

        public static final int ivBack = 2131690195;
        public static final int libe_actionLayout = 2131690359;
        public static final int libe_tvActionBack = 2131690360;
        public static final int libe_title_container = 2131690361;
        public static final int libe_tvCenterTitle = 2131690362;
        public static final int libe_hint_title_stub = 2131690363;
        public static final int libe_actionbar_tabhost = 2131690364;
        public static final int libe_actionbar_menuhost = 2131690365;
        public static final int libe_vActionUnderLine = 2131690366;
        public static final int libe_contentLayout = 2131690367;
        public static final int fraMessage = 2131690420;
        public static final int llPopupWindow = 2131690425;
        public static final int lvMessage = 2131690426;
        public static final int llEmptyView = 2131690427;
        public static final int ivMore = 2131690428;
        public static final int llAllRead = 2131690429;
        public static final int llClear = 2131690430;
        public static final int tvPromotionTitle = 2131690431;
        public static final int ivIcon = 2131690432;
        public static final int tvSummary = 2131690433;
        public static final int tvCreateTime = 2131690434;
        public static final int llWebError = 2131690423;
        public static final int rlToolBar = 2131690421;
        public static final int wvMessageDetail = 2131690422;

        public Id() {
        }
    }

    /**
     * Drawable ids. NewsAdapter sets mc_ico_remind as a row's default icon, which is shown while a
     * remote icon loads or when a message has none.
     */
    public static final class Drawable2 {
        public static final int libe_action_bar_tab_left_bg = 2130838341;
        public static final int libe_action_bar_tab_left_whitebg = 2130838342;
        public static final int libe_action_bar_tab_right_bg = 2130838343;
        public static final int libe_action_bar_tab_right_whitebg = 2130838344;
        public static final int libe_action_bar_tab_text_color = 2130838345;
        public static final int libe_action_bar_tab_white_text_color = 2130838346;
        public static final int libe_actionbar_back_bg = 2130838347;
        public static final int libe_actionbar_back_blue_bg = 2130838348;
        public static final int libe_back_blue_n = 2130838349;
        public static final int libe_btn_back_blue_hl = 2130838350;
        public static final int libe_tab_left_n = 2130838351;
        public static final int libe_tab_left_p = 2130838352;
        public static final int libe_tab_right_n = 2130838353;
        public static final int libe_tab_right_p = 2130838354;
        public static final int libe_white_back_indicator = 2130838355;
        public static final int mc_404 = 2130838421;
        public static final int mc_bar_back = 2130838422;
        public static final int mc_bar_click = 2130838423;
        public static final int mc_bar_more = 2130838424;
        public static final int mc_btn_bg = 2130838425;
        public static final int mc_clear_bg = 2130838675;
        public static final int mc_transparent = 2130838676;
        public static final int mc_image_empty_flow = 2130838427;
        public static final int mc_ico_remind = 2130838426;
        public static final int mc_menu_item = 2130838428;

        public Drawable2() {
        }
    }

    /**
     * Dimension ids, read through Resources.getDimension or getDimensionPixelSize, which scale the
     * stored value to the device's density.
     */
    public static final class Dimen {
        public static final int libe_RoundedCorners = 2131231497;
        public static final int libe_actionbar_height = 2131231498;
        public static final int libe_actionbar_tabs_h = 2131231499;
        public static final int libe_actionbar_tabs_w = 2131231500;
        public static final int libe_size15 = 2131231501;
        public static final int libe_txtSizeF4 = 2131231502;
        public static final int default_circle_indicator_radius = 2131231462;
        public static final int default_circle_indicator_stroke_width = 2131231463;
        public static final int mc_activity_horizontal_margin = 2131231553;
        public static final int mc_swipe_menu_width = 2131231556;
        public static final int mc_activity_vertical_margin = 2131231554;
        public static final int mc_popup_menu_margin = 2131231555;

        public Dimen() {
        }
    }

    /**
     * These are color resource ids, not ARGB values. NewsAdapter turns mc_txt_grey_2 and
     * mc_txt_black into real colors with Resources.getColor before calling setTextColor, because
     * passing the id directly would treat the id as a color.
     */
    public static final class Color2 {
        public static final int default_circle_indicator_fill_color = 2131624103;
        public static final int default_circle_indicator_page_color = 2131624104;
        public static final int default_circle_indicator_stroke_color = 2131624105;
        public static final int libe_action_bar_tab_light = 2131624233;
        public static final int libe_actionbar_bg = 2131624234;
        public static final int libe_blue = 2131624235;
        public static final int libe_click_bg = 2131624236;
        public static final int libe_color_white_pressed = 2131624237;
        public static final int libe_dialog_bg = 2131624238;
        public static final int libe_globalitleBgRed = 2131624239;
        public static final int libe_line_gray = 2131624240;
        public static final int libe_main_bg = 2131624241;
        public static final int libe_mask = 2131624242;
        public static final int libe_red = 2131624243;
        public static final int libe_txt_black = 2131624244;
        public static final int libe_txt_black_dark = 2131624245;
        public static final int libe_txt_black_light = 2131624246;
        public static final int libe_txt_blue = 2131624247;
        public static final int libe_txt_blue_light = 2131624248;
        public static final int libe_txt_blue_white = 2131624249;
        public static final int libe_txt_gray = 2131624250;
        public static final int libe_txt_gray_heavy = 2131624251;
        public static final int libe_txt_hint = 2131624252;
        public static final int libe_txt_red = 2131624253;
        public static final int libe_white = 2131624254;
        public static final int libe_blue_pressed = 2131624483;
        public static final int libe_white_pressed = 2131624484;
        public static final int mc_bar_select_n = 2131624300;
        public static final int mc_bar_select_p = 2131624301;
        public static final int mc_btn_bg_dark = 2131624302;
        public static final int mc_txt_black = 2131624309;
        public static final int mc_line_1 = 2131624303;
        public static final int mc_line_2 = 2131624304;
        public static final int mc_pop_menu_bg = 2131624305;
        public static final int mc_primary = 2131624307;
        public static final int mc_pop_menu_bg_p = 2131624306;
        public static final int mc_txt_grey_1 = 2131624310;
        public static final int mc_txt_grey_2 = 2131624311;
        public static final int mc_primaryBackground = 2131624308;
        public static final int mc_txt_grey_3 = 2131624312;
        public static final int mc_txt_white = 2131624313;

        public Color2() {
        }
    }

    /**
     * Boolean resource ids, read with Resources.getBoolean.
     */
    public static final class Bool {
        public static final int default_circle_indicator_centered = 2131427337;
        public static final int default_circle_indicator_snap = 2131427338;

        public Bool() {
        }
    }

    /**
     * Attribute ids that the Styleable arrays are built from. Each Styleable index must land on
     * the matching value here, as the traces in Styleable show; a changed value here must also
     * change in those arrays.
     */
    public static final class Attr {
        public static final int centered = 2130771968;
        public static final int centertitle_size_withhint = 2130772358;
        public static final int fillColor = 2130772043;
        public static final int libe_actionbar_background = 2130772350;
        public static final int libe_actionbar_centertitle_style = 2130772354;
        public static final int libe_actionbar_height = 2130772349;
        public static final int libe_actionbar_hinttitle_style = 2130772355;
        public static final int libe_actionbar_leftstyle = 2130772353;
        public static final int libe_actionbar_menustyle = 2130772356;
        public static final int libe_actionbar_show_underline = 2130772351;
        public static final int libe_actionbar_style = 2130772348;
        public static final int libe_actionbar_tabstyle = 2130772357;
        public static final int libe_actionbar_underline_background = 2130772352;
        public static final int libe_background = 2130772360;
        public static final int libe_drawable = 2130772361;
        public static final int libe_lefttab_style = 2130772362;
        public static final int libe_righttab_style = 2130772363;
        public static final int libe_textapprence = 2130772359;
        public static final int pageColor = 2130772044;
        public static final int radius = 2130772045;
        public static final int selectedColor = 2130771972;
        public static final int snap = 2130772046;
        public static final int strokeColor = 2130772047;
        public static final int strokeWidth = 2130771973;
        public static final int tool_bar_background = 2130771982;
        public static final int unselectedColor = 2130771983;
        public static final int vpiCirclePageIndicatorStyle = 2130772325;

        public Attr() {
        }
    }
}
