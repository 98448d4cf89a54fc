/*
 * Maps resource names to the integer IDs of an Android app's resources, grouped into static nested
 * classes by kind: animations, colors, drawables, view IDs, integers, attributes, styles, strings,
 * layouts and styleable attribute sets. Nothing is computed or stored at run time. Every int field
 * is a literal constant, and Styleable adds fixed int arrays plus index constants into them. Each
 * Styleable array holds values that also appear in Attr, and each Styleable index constant names a
 * position in one of those arrays, so those two classes change together. A value here is only an
 * ID and must go through the platform's resource calls before it yields a color, text, image or
 * layout.
 */
package unnamed;

/**
 * Holds no state and declares no methods; it only scopes the nested constant classes, and being
 * final it cannot be subclassed. Every int field below is static, final and set from a literal, so
 * the Java compiler treats it as a constant variable and copies its value into each class that
 * reads it. After a value changes here, classes compiled against the old value keep using it until
 * they are recompiled too.
 */
public final class ResourceIds2 {

    /**
     * Animation resource IDs. Each value identifies an animation definition, not an Animation
     * object; a caller loads it through the platform, for example
     * AnimationUtils.loadAnimation(context, ResourceIds2.Anim.page_down), or passes it where an
     * animation resource ID is accepted.
     */
    public static final class Anim {
        /**
         * page_down and page_up sit on adjacent values, 2131034160 and 2131034161, but nothing in
         * this class ties them together; code that needs one of them names it directly rather than
         * adding or subtracting one from the other.
         */
        public static final int page_down = 2131034160;
        public static final int page_up = 2131034161;
        /**
         * The bbs_ dialog enter and exit animations have adjacent IDs, 2131034133 and 2131034134,
         * yet each is looked up on its own, and renaming or renumbering one leaves the other
         * untouched.
         */
        public static final int bbs_dialog_enter_anim = 2131034133;
        public static final int bbs_dialog_exit_anim = 2131034134;
        /**
         * The wv_ pair has the same role in its name as the bbs_ pair above but its own IDs,
         * 2131034170 and 2131034171, so the two sets of dialog animations are separate resources
         * even though their names differ only in the prefix.
         */
        public static final int wv_dialog_enter_anim = 2131034170;
        public static final int wv_dialog_exit_anim = 2131034171;
    }

    /**
     * Color resource IDs. A value here is not an ARGB color: passing libe_blue (2131624235)
     * straight to a method that wants a color int would paint whatever color those bits happen to
     * encode. It has to be resolved first, for example with
     * Context.getColor(ResourceIds2.Color.libe_blue) or Resources.getColor, or passed to a method
     * that takes a color resource ID.
     */
    public static final class Color {
        /**
         * The libe_ colors are listed as a block whose values mostly climb by one from 2131624233,
         * but declaration order carries no meaning; a lookup uses the field name and gets whatever
         * value is written beside it.
         */
        public static final int libe_action_bar_tab_light = 2131624233;
        public static final int libe_actionbar_bg = 2131624234;
        public static final int libe_blue = 2131624235;
        /**
         * libe_blue_pressed (2131624483) is far from libe_blue (2131624235), as libe_white_pressed
         * (2131624484) is from libe_white (2131624254). No offset from a base color reaches its
         * pressed variant; each state is its own resource ID looked up by name.
         */
        public static final int libe_blue_pressed = 2131624483;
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
        public static final int libe_white_pressed = 2131624484;
        /**
         * The bbs_ colors run upward from 2131624002 in declaration order, apart from
         * bbs_clear_subject_text at 2131624478. Names keep their mixed casing, such as
         * bbs_accountTitleBg next to bbs_btn_logout, and a reference has to match the field name
         * exactly.
         */
        public static final int bbs_accountTitleBg = 2131624002;
        public static final int bbs_actionbarBg = 2131624003;
        public static final int bbs_atBlue = 2131624004;
        public static final int bbs_atUserBackground = 2131624005;
        public static final int bbs_atUserTextColor = 2131624006;
        public static final int bbs_background_tab_pressed = 2131624007;
        public static final int bbs_baseBg = 2131624008;
        public static final int bbs_black = 2131624009;
        public static final int bbs_blue = 2131624010;
        public static final int bbs_btn_logout = 2131624011;
        public static final int bbs_choose_forum_background = 2131624012;
        public static final int bbs_choose_forum_item = 2131624013;
        public static final int bbs_choose_forum_item_is_select = 2131624014;
        public static final int bbs_choose_forum_item_no_select = 2131624015;
        public static final int bbs_choose_forum_text = 2131624016;
        public static final int bbs_clear_subject_text = 2131624478;
        public static final int bbs_click_pressed = 2131624017;
        public static final int bbs_darkGray = 2131624018;
        public static final int bbs_default_text = 2131624019;
        public static final int bbs_dialogBtnCancelBg = 2131624020;
        public static final int bbs_dialogBtnOkBg = 2131624021;
        public static final int bbs_divider = 2131624022;
        public static final int bbs_gray = 2131624023;
        public static final int bbs_grayBlack = 2131624024;
        public static final int bbs_green = 2131624025;
        public static final int bbs_lightGray = 2131624026;
        public static final int bbs_lightTitleBar = 2131624027;
        public static final int bbs_moneySaidTimeGray = 2131624028;
        public static final int bbs_more_version_code_text_color = 2131624029;
        public static final int bbs_opacity60 = 2131624030;
        public static final int bbs_post_forum_hint = 2131624031;
        public static final int bbs_post_title_hint = 2131624032;
        public static final int bbs_pstsTextSelected = 2131624033;
        public static final int bbs_red = 2131624034;
        /**
         * The bbs_subscribe_item_ colors come in families named disabled, drag, normal, pressed
         * and selected, each with a _bg and a _stroke entry, plus text colors for normal and
         * pressed. Every family and part has its own ID, so adding another one means adding a new
         * constant rather than deriving a value.
         */
        public static final int bbs_subscribe_item_disabled_bg = 2131624035;
        public static final int bbs_subscribe_item_disabled_stroke = 2131624036;
        public static final int bbs_subscribe_item_drag_bg = 2131624037;
        public static final int bbs_subscribe_item_drag_stroke = 2131624038;
        public static final int bbs_subscribe_item_normal_bg = 2131624039;
        public static final int bbs_subscribe_item_normal_stroke = 2131624040;
        public static final int bbs_subscribe_item_pressed_bg = 2131624041;
        public static final int bbs_subscribe_item_pressed_stroke = 2131624042;
        public static final int bbs_subscribe_item_selected_bg = 2131624043;
        public static final int bbs_subscribe_item_selected_stroke = 2131624044;
        public static final int bbs_subscribe_item_text_color_normal = 2131624045;
        public static final int bbs_subscribe_item_text_color_pressed = 2131624046;
        public static final int bbs_tab_gray = 2131624047;
        public static final int bbs_titleBar = 2131624048;
        /**
         * The bbs_vpi__ colors come in _dark and _light pairs with consecutive IDs, for example
         * bbs_vpi__background_holo_dark at 2131624049 and bbs_vpi__background_holo_light at
         * 2131624050; the double underscore is part of each field name.
         */
        public static final int bbs_vpi__background_holo_dark = 2131624049;
        public static final int bbs_vpi__background_holo_light = 2131624050;
        public static final int bbs_vpi__bright_foreground_disabled_holo_dark = 2131624051;
        public static final int bbs_vpi__bright_foreground_disabled_holo_light = 2131624052;
        public static final int bbs_vpi__bright_foreground_holo_dark = 2131624053;
        public static final int bbs_vpi__bright_foreground_holo_light = 2131624054;
        public static final int bbs_vpi__bright_foreground_inverse_holo_dark = 2131624055;
        public static final int bbs_vpi__bright_foreground_inverse_holo_light = 2131624056;
        public static final int bbs_white = 2131624057;
        /**
         * These three colors carry no bbs_, libe_ or wv_ prefix. subscribe_item_text_color
         * (2131624489) is a separate resource from the bbs_subscribe_item_text_color_normal and
         * _pressed entries above.
         */
        public static final int subscribe_item_text_color = 2131624489;
        public static final int vpi__dark_theme = 2131624495;
        public static final int vpi__light_theme = 2131624496;
        /**
         * The wv_ colors run in declaration order from 2131624431 to 2131624464, one apart each.
         * Several names repeat a bbs_ counterpart after the prefix, such as wv_baseBg and
         * bbs_baseBg or wv_dialogBtnOkBg and bbs_dialogBtnOkBg, yet the IDs differ, so switching a
         * view between the two prefixes changes which resource it reads.
         */
        public static final int wv_accountTitleBg = 2131624431;
        public static final int wv_actionbar_background = 2131624432;
        public static final int wv_apacity36 = 2131624433;
        public static final int wv_baseBg = 2131624434;
        public static final int wv_black = 2131624435;
        public static final int wv_btn_normal = 2131624436;
        public static final int wv_darkGray = 2131624437;
        /**
         * The three wv_default_circle_indicator_ colors, fill, page and stroke, are separate
         * resources with consecutive IDs 2131624438 to 2131624440.
         */
        public static final int wv_default_circle_indicator_fill_color = 2131624438;
        public static final int wv_default_circle_indicator_page_color = 2131624439;
        public static final int wv_default_circle_indicator_stroke_color = 2131624440;
        public static final int wv_detail_divider = 2131624441;
        public static final int wv_dialogBtnCancelBg = 2131624442;
        public static final int wv_dialogBtnOkBg = 2131624443;
        public static final int wv_digBtnRed = 2131624444;
        public static final int wv_digLineGray = 2131624445;
        /**
         * The wv_dig_ cancel and confirm backgrounds each come as an _n and _p pair, four separate
         * IDs from 2131624446 to 2131624449 rather than one resource with several values.
         */
        public static final int wv_dig_cancel_bg_n = 2131624446;
        public static final int wv_dig_cancel_bg_p = 2131624447;
        public static final int wv_dig_confirm_bg_n = 2131624448;
        public static final int wv_dig_confirm_bg_p = 2131624449;
        public static final int wv_dig_tiltle = 2131624450;
        public static final int wv_dig_tip_yellow = 2131624451;
        public static final int wv_divider = 2131624452;
        public static final int wv_globalTxtBlue = 2131624453;
        public static final int wv_item_list_dig_p = 2131624454;
        public static final int wv_lightGrayD = 2131624455;
        public static final int wv_list_dig_content = 2131624456;
        public static final int wv_list_dig_divider = 2131624457;
        public static final int wv_list_dig_title = 2131624458;
        public static final int wv_loading_progress_bar = 2131624459;
        public static final int wv_mask = 2131624460;
        public static final int wv_opacity60 = 2131624461;
        public static final int wv_tv_color = 2131624462;
        public static final int wv_tv_color1 = 2131624463;
        public static final int wv_white = 2131624464;
    }

    /**
     * Drawable resource IDs, resolved through the platform, for example Context.getDrawable(id),
     * or passed to setImageResource and similar setters. The int itself is not a Drawable and
     * holds no image data.
     */
    public static final class Drawable {
        public static final int bbs_bg_click_selector = 2130837844;
        /**
         * Button backgrounds appear as triples such as bbs_bg_dialog_btn, bbs_bg_dialog_btn_n and
         * bbs_bg_dialog_btn_p, with consecutive IDs 2130837845 to 2130837847. Each member of a
         * triple is looked up on its own; this class records no link between them.
         */
        public static final int bbs_bg_dialog_btn = 2130837845;
        public static final int bbs_bg_dialog_btn_n = 2130837846;
        public static final int bbs_bg_dialog_btn_p = 2130837847;
        public static final int bbs_bg_dialog_cancel_btn = 2130837848;
        public static final int bbs_bg_dialog_cancel_btn_n = 2130837849;
        public static final int bbs_bg_dialog_cancel_btn_p = 2130837850;
        public static final int bbs_bg_search_box = 2130837851;
        public static final int bbs_bg_tally_click = 2130837852;
        public static final int bbs_bg_tally_click_white = 2130837853;
        public static final int bbs_btn_at = 2130837854;
        public static final int bbs_btn_back = 2130837855;
        public static final int bbs_btn_logout_red = 2130837856;
        public static final int bbs_btn_photo = 2130837857;
        public static final int bbs_btn_photo_hl = 2130837858;
        public static final int bbs_btn_photo_selector = 2130837859;
        public static final int bbs_btn_picchoose_bg = 2130837860;
        public static final int bbs_btn_zoom_bg = 2130837861;
        public static final int bbs_btn_zoom_in = 2130837862;
        public static final int bbs_btn_zoom_in_f = 2130837863;
        public static final int bbs_btn_zoom_in_p = 2130837864;
        public static final int bbs_btn_zoom_out = 2130837865;
        public static final int bbs_btn_zoom_out_f = 2130837866;
        public static final int bbs_btn_zoom_out_p = 2130837867;
        public static final int bbs_checkbox = 2130837868;
        public static final int bbs_checkbox_c_d = 2130837869;
        public static final int bbs_checkbox_d = 2130837870;
        public static final int bbs_checkbox_n = 2130837871;
        public static final int bbs_checkbox_p = 2130837872;
        public static final int bbs_choose_forum_block = 2130837873;
        public static final int bbs_empty_pic = 2130837874;
        public static final int bbs_ic_dialog_cancel = 2130837875;
        public static final int bbs_ic_dialog_info = 2130837876;
        public static final int bbs_ico_bbs_more_collection = 2130837877;
        public static final int bbs_ico_bbs_more_exchange = 2130837878;
        public static final int bbs_ico_bbs_more_forum = 2130837879;
        public static final int bbs_ico_bbs_more_hall = 2130837880;
        public static final int bbs_ico_bbs_more_hot = 2130837881;
        public static final int bbs_ico_bbs_more_msg = 2130837882;
        public static final int bbs_ico_bbs_more_party = 2130837883;
        public static final int bbs_ico_bbs_more_recommend = 2130837884;
        public static final int bbs_ico_bbs_more_sign = 2130837885;
        public static final int bbs_ico_bbs_more_theme = 2130837886;
        public static final int bbs_ico_choose_subject = 2130837887;
        public static final int bbs_ico_forum_arrowdown = 2130837888;
        public static final int bbs_ico_forum_arrowright = 2130837889;
        public static final int bbs_ico_forum_arrowup = 2130837890;
        /**
         * bbs_ico_like_n and bbs_ico_like_p, like bbs_ico_praise and bbs_ico_praise_red, are pairs
         * of separate images. Switching between the two members of a pair means setting the other
         * ID, since neither value is computed from the other.
         */
        public static final int bbs_ico_like_n = 2130837891;
        public static final int bbs_ico_like_p = 2130837892;
        public static final int bbs_ico_more = 2130837893;
        public static final int bbs_ico_pic_photo = 2130837894;
        public static final int bbs_ico_post = 2130837895;
        public static final int bbs_ico_praise = 2130837896;
        public static final int bbs_ico_praise_red = 2130837897;
        public static final int bbs_ico_relay = 2130837898;
        public static final int bbs_ico_replay = 2130837899;
        public static final int bbs_ico_search = 2130837900;
        public static final int bbs_ico_selected = 2130837901;
        public static final int bbs_ico_share = 2130837902;
        public static final int bbs_icon_search = 2130837903;
        public static final int bbs_icon_txt_clean = 2130837904;
        public static final int bbs_list_arrow = 2130837905;
        public static final int bbs_login_background = 2130837906;
        public static final int bbs_more_agreement = 2130837907;
        public static final int bbs_no_data = 2130837908;
        public static final int bbs_not_read = 2130837909;
        public static final int bbs_num_bg = 2130837910;
        public static final int bbs_ok_btn = 2130837911;
        public static final int bbs_photo_del_btn_n = 2130837912;
        public static final int bbs_photo_del_btn_p = 2130837913;
        public static final int bbs_photo_del_selector = 2130837914;
        public static final int bbs_post_choose_forum_no_select = 2130837915;
        /**
         * bbs_progress_1 to bbs_progress_8 hold consecutive IDs in numeric order, 2130837916 up to
         * 2130837923, so frame n has ID 2130837916 + (n - 1); for n = 8 that gives 2130837923. The
         * webv_sdk_loading frames below do not follow this pattern.
         */
        public static final int bbs_progress_1 = 2130837916;
        public static final int bbs_progress_2 = 2130837917;
        public static final int bbs_progress_3 = 2130837918;
        public static final int bbs_progress_4 = 2130837919;
        public static final int bbs_progress_5 = 2130837920;
        public static final int bbs_progress_6 = 2130837921;
        public static final int bbs_progress_7 = 2130837922;
        public static final int bbs_progress_8 = 2130837923;
        public static final int bbs_search_fund = 2130837924;
        public static final int bbs_searchview_background = 2130837925;
        public static final int bbs_shadow = 2130837926;
        public static final int bbs_subscribe_item_bg = 2130837927;
        public static final int bbs_tab_background = 2130837928;
        public static final int bbs_user_photo = 2130837929;
        public static final int bbs_vetify_1 = 2130837930;
        public static final int bbs_vetify_4 = 2130837931;
        public static final int bbs_vetify_5 = 2130837932;
        public static final int bbs_vpi__tab_indicator = 2130837933;
        public static final int bbs_vpi__tab_selected_focused_holo = 2130837934;
        public static final int bbs_vpi__tab_selected_holo = 2130837935;
        public static final int bbs_vpi__tab_selected_pressed_holo = 2130837936;
        public static final int bbs_vpi_tab = 2130837937;
        public static final int bbs_vpi_text_color = 2130837938;
        public static final int bbs_lanrovan_logo = 2130837939;
        public static final int bbs_weibo_default = 2130837940;
        /**
         * libe_action_bar_tab_text_color and libe_action_bar_tab_white_text_color sit under
         * Drawable with the values 2130838345 and 2130838346 and have no entry in Color, so they
         * are reached only through this class.
         */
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
        /**
         * progress_round (2130838496) and webv_sdk_progress_round (2130838581) are distinct
         * drawables despite the shared suffix; neither name resolves to the other's resource.
         */
        public static final int progress_round = 2130838496;
        public static final int webv_sdk_ic_disconnected = 2130838567;
        /**
         * The webv_sdk_loading frames got IDs in the text order of their names, not numeric order:
         * loading1 is 2130838568, loading10 is 2130838569, loading11 is 2130838570, loading12 is
         * 2130838571, and only then loading2 at 2130838572. Adding one to loading1 therefore lands
         * on loading10, so code that steps through the twelve frames has to name each one, for
         * example in an array built in the order 1, 2, up to 12.
         */
        public static final int webv_sdk_loading1 = 2130838568;
        public static final int webv_sdk_loading10 = 2130838569;
        public static final int webv_sdk_loading11 = 2130838570;
        public static final int webv_sdk_loading12 = 2130838571;
        public static final int webv_sdk_loading2 = 2130838572;
        public static final int webv_sdk_loading3 = 2130838573;
        public static final int webv_sdk_loading4 = 2130838574;
        public static final int webv_sdk_loading5 = 2130838575;
        public static final int webv_sdk_loading6 = 2130838576;
        public static final int webv_sdk_loading7 = 2130838577;
        public static final int webv_sdk_loading8 = 2130838578;
        public static final int webv_sdk_loading9 = 2130838579;
        public static final int webv_sdk_loding_dialog_radius = 2130838580;
        public static final int webv_sdk_progress_round = 2130838581;
        public static final int wv_bg_custom_dialog = 2130838628;
        public static final int wv_bg_dialog_btn = 2130838629;
        public static final int wv_bg_dialog_btn_n = 2130838630;
        public static final int wv_bg_dialog_btn_p = 2130838631;
        public static final int wv_bg_dialog_cancel_btn = 2130838632;
        public static final int wv_bg_dialog_cancel_btn_n = 2130838633;
        public static final int wv_bg_dialog_cancel_btn_p = 2130838634;
        public static final int wv_bg_tally_click = 2130838635;
        /**
         * The wv_btn_radius_ drawables come as button, left and right triples, each a base name
         * plus _n and _p, nine IDs running from 2130838637 to 2130838645 in declaration order.
         */
        public static final int wv_btn_back2 = 2130838636;
        public static final int wv_btn_radius_button_bg = 2130838637;
        public static final int wv_btn_radius_button_bg_n = 2130838638;
        public static final int wv_btn_radius_button_bg_p = 2130838639;
        public static final int wv_btn_radius_left_bg = 2130838640;
        public static final int wv_btn_radius_left_bg_n = 2130838641;
        public static final int wv_btn_radius_left_bg_p = 2130838642;
        public static final int wv_btn_radius_right_bg = 2130838643;
        public static final int wv_btn_radius_right_bg_n = 2130838644;
        public static final int wv_btn_radius_right_bg_p = 2130838645;
        public static final int wv_dig_radius_bg = 2130838646;
        public static final int wv_ic_dialog_cancel = 2130838647;
        public static final int wv_ico_selected = 2130838648;
        public static final int wv_icon_arrow_right = 2130838649;
        public static final int wv_input_box = 2130838650;
        public static final int wv_item_bg_list_dig = 2130838651;
        public static final int wv_item_bg_list_dig_n = 2130838652;
        public static final int wv_item_bg_list_dig_p = 2130838653;
        public static final int wv_titlebar_back_bg = 2130838654;
        /**
         * bbs_opacity15, bbs_transparent and bbs_transparent_white, and the wv_ entries after
         * them, are drawable IDs. Color holds bbs_opacity60 and wv_opacity60 instead, so an
         * opacity15 name is found only in Drawable.
         */
        public static final int bbs_opacity15 = 2130838658;
        public static final int bbs_transparent = 2130838659;
        public static final int bbs_transparent_white = 2130838660;
        public static final int wv_opacity15 = 2130838688;
        public static final int wv_transparent = 2130838689;
    }

    /**
     * View ID constants, the values given to views in layouts and passed to findViewById. A value
     * names a view only inside a hierarchy that contains it; findViewById returns null when the
     * searched hierarchy has no view with that ID. Some names also appear in other nested classes
     * with different values, such as bbs_copy_right (Id 2131689862, Layout 2130968674), so the
     * nested class in a reference decides which resource is meant.
     */
    public static final class Id {
        /**
         * indicator and vPager are unprefixed, like many IDs in this class. View IDs share one
         * namespace, so each name here maps to a single value no matter how many layouts declare a
         * view with that ID.
         */
        public static final int indicator = 2131689834;
        public static final int vPager = 2131689835;
        /**
         * rlMyTab (2131689836) is declared after ivMyTab (2131689837) yet has the lower value;
         * declaration order in this class never matters, only the value beside each name.
         */
        public static final int ivMyTab = 2131689837;
        public static final int rlMyTab = 2131689836;
        public static final int tvMyTab = 2131689838;
        public static final int atUserRecyclerView = 2131689839;
        public static final int bbs_main_content = 2131689841;
        public static final int llBack = 2131689829;
        public static final int llCusActionBar = 2131689828;
        public static final int llMyChoice = 2131689842;
        public static final int headPic = 2131689843;
        public static final int textView = 2131689845;
        public static final int tvFundFirstName = 2131689844;
        public static final int textView1 = 2131689846;
        public static final int webView = 2131689847;
        public static final int vsLayout = 2131689848;
        public static final int llBrowseBottomBar = 2131689849;
        /**
         * llShare, llPraise and llReplay each have a matching tv ID, and praise also has ivPraise;
         * every one of these is a separate ID in the run 2131689850 to 2131689856.
         */
        public static final int llShare = 2131689850;
        public static final int tvShare = 2131689851;
        public static final int llPraise = 2131689852;
        public static final int ivPraise = 2131689853;
        public static final int tvPraise = 2131689854;
        public static final int llReplay = 2131689855;
        public static final int tvReplay = 2131689856;
        public static final int bbs_browse_webview = 2131689857;
        public static final int cancel = 2131689858;
        public static final int bookTittle = 2131689859;
        public static final int ll_parent_1 = 2131689860;
        public static final int ll_parent_2 = 2131689861;
        public static final int bbs_copy_right = 2131689862;
        public static final int ivCancel = 2131689863;
        public static final int contentView = 2131689864;
        public static final int expansionView = 2131689865;
        public static final int btnBack = 2131689866;
        public static final int btnOk = 2131689867;
        public static final int viewPic = 2131689868;
        public static final int gallery = 2131689869;
        public static final int zoomLayout = 2131689870;
        public static final int btnDelete = 2131689871;
        public static final int zoomin = 2131689872;
        public static final int zoomout = 2131689873;
        public static final int imgThumbnails = 2131689874;
        /**
         * The five btnTakeN and layoutTakeN IDs alternate: btnTake1 is 2131689875, layoutTake1 is
         * 2131689876, btnTake2 is 2131689877, and so on up to layoutTake5 at 2131689884.
         * Neighbouring values belong to different kinds of entry, and button N sits at 2131689875
         * + 2(N - 1), which for N = 5 gives 2131689883.
         */
        public static final int btnTake1 = 2131689875;
        public static final int layoutTake1 = 2131689876;
        public static final int btnTake2 = 2131689877;
        public static final int layoutTake2 = 2131689878;
        public static final int btnTake3 = 2131689879;
        public static final int layoutTake3 = 2131689880;
        public static final int btnTake4 = 2131689881;
        public static final int layoutTake4 = 2131689882;
        public static final int btnTake5 = 2131689883;
        public static final int layoutTake5 = 2131689884;
        public static final int rl_subscribe = 2131689885;
        public static final int pager = 2131689889;
        public static final int bbs_forum_manager_other_gv = 2131689888;
        public static final int bbs_forum_manager_drag_gv = 2131689887;
        public static final int bbs_forum_tv = 2131689886;
        public static final int firPlaceHolder = 2131689890;
        public static final int secPlaceHolder = 2131689891;
        public static final int listitem1 = 2131689892;
        public static final int inTitle = 2131689893;
        public static final int bbs_fourm_bar_ll = 2131689894;
        public static final int bbs_fourm_arrow_iv = 2131689895;
        public static final int bbs_forum_tabs = 2131689896;
        public static final int bbs_forum_manager_tabs = 2131689897;
        public static final int refreshNetData = 2131689898;
        public static final int bbs_fourm_pager = 2131689899;
        public static final int bbs_fourm_manager_fl = 2131689900;
        public static final int llmoneySaid = 2131689901;
        public static final int name = 2131689902;
        public static final int time = 2131689903;
        public static final int verifyPic = 2131689904;
        public static final int from_text = 2131689905;
        public static final int contentPic = 2131689906;
        public static final int primaryLayout = 2131689907;
        public static final int primaryName = 2131689908;
        public static final int primaryVerifyPic = 2131689909;
        public static final int primaryTitle = 2131689910;
        public static final int primaryContent = 2131689911;
        public static final int primaryContentPic = 2131689912;
        public static final int llUserInfo = 2131689913;
        public static final int ivUserIcon = 2131689914;
        public static final int tvUserName = 2131689915;
        public static final int llSign = 2131689916;
        public static final int tvIsSigned = 2131689917;
        public static final int llMsg = 2131689918;
        public static final int llMyTheme = 2131689919;
        public static final int llMyCollection = 2131689920;
        public static final int llrecommend = 2131689921;
        public static final int llWCHall = 2131689922;
        public static final int llAll = 2131689923;
        public static final int llExchange = 2131689924;
        public static final int tvMoney = 2131689925;
        public static final int llParty = 2131689926;
        public static final int ll_more_info_for_bbs_app = 2131689927;
        public static final int llAgreement = 2131689928;
        public static final int more_version = 2131689930;
        public static final int bbs_more_logout = 2131689929;
        public static final int rlNoData = 2131689931;
        /**
         * ll_no_data carries 2131689595, far below its neighbour rlNoData at 2131689931, and
         * Layout holds a bbs_no_data with yet another value; each is a separate resource ID and
         * none is derived from another.
         */
        public static final int ll_no_data = 2131689595;
        public static final int tvText = 2131689932;
        public static final int tvReload = 2131689933;
        public static final int btLogin = 2131689934;
        public static final int llPostThread = 2131689935;
        public static final int llForumTitle = 2131689936;
        public static final int llForumChoose = 2131689937;
        public static final int tvForumName = 2131689938;
        public static final int ivChoose = 2131689939;
        public static final int etTitle = 2131689940;
        public static final int etContent = 2131689941;
        public static final int llPostWeibo = 2131689942;
        public static final int etWeiboContent = 2131689943;
        public static final int llShareAndReply = 2131689944;
        public static final int tvShareAndReply = 2131689945;
        public static final int cbShareAndReply = 2131689946;
        public static final int ivAt1 = 2131689947;
        public static final int llPhotoBottomBar = 2131689948;
        public static final int ivPhoto = 2131689949;
        public static final int tvPhotoNum = 2131689950;
        public static final int ivAt = 2131689951;
        public static final int recyclerView = 2131689952;
        public static final int progressBar = 2131689953;
        public static final int rlSearchView = 2131689954;
        public static final int etSearchContent = 2131689955;
        public static final int btnCleanEdit = 2131689956;
        public static final int btn_search = 2131689957;
        public static final int mainlayout = 2131689958;
        public static final int itemList = 2131689959;
        public static final int ll_bbs_sdk = 2131689960;
        /**
         * tabSwitch, ivMenu0, ivMenu1 and tvMenu0 take 2131689830 to 2131689833, directly after
         * llCusActionBar (2131689828) and llBack (2131689829) declared near the top of this class;
         * their values are contiguous even though the declarations are far apart.
         */
        public static final int tabSwitch = 2131689830;
        public static final int tvMenu0 = 2131689833;
        public static final int ivMenu0 = 2131689831;
        public static final int ivMenu1 = 2131689832;
        /**
         * The libe_ view IDs run without gaps from libe_actionLayout at 2131690359 to
         * libe_contentLayout at 2131690367, although they are declared in another order.
         */
        public static final int libe_actionbar_menuhost = 2131690365;
        public static final int libe_actionbar_tabhost = 2131690364;
        public static final int libe_tvActionBack = 2131690360;
        public static final int libe_title_container = 2131690361;
        public static final int libe_tvCenterTitle = 2131690362;
        public static final int libe_hint_title_stub = 2131690363;
        public static final int libe_vActionUnderLine = 2131690366;
        public static final int libe_contentLayout = 2131690367;
        public static final int libe_actionLayout = 2131690359;
        /**
         * divider, icon and title are short unprefixed IDs with values 2131689663, 2131689558 and
         * 2131689559. They are distinct from Style.bbs_divider and Style.wv_divider, which are
         * style IDs, not view IDs.
         */
        public static final int divider = 2131689663;
        public static final int icon = 2131689558;
        public static final int title = 2131689559;
        public static final int iv_test = 2131690575;
        public static final int wv_title = 2131690576;
        public static final int wv_content = 2131690579;
        public static final int wv_ivCancel = 2131690577;
        /**
         * wv_checkbox (2131690680) and checkbox (2131689571) are two different view IDs; a lookup
         * by one does not find a view declared with the other.
         */
        public static final int wv_checkbox = 2131690680;
        public static final int checkbox = 2131689571;
        public static final int webv_ivWaitAnim = 2131690583;
        public static final int wv_tvTitle = 2131690666;
        public static final int wv_dig_divider = 2131690668;
        public static final int wv_tvContent = 2131690669;
        public static final int wv_loading_progress_bar = 2131690687;
        public static final int wv_load_dialog_not_full = 2131690688;
        public static final int wv_vLine = 2131690672;
        public static final int wv_llLonely = 2131690673;
        public static final int wv_tvConfimeLonely = 2131690674;
        public static final int wv_llHappy = 2131690675;
        public static final int wv_tvCancel = 2131690676;
        public static final int wv_tvConfime = 2131690677;
        public static final int wv_listitem1 = 2131690679;
        public static final int wv_titleMain = 2131690660;
        public static final int wv_head_right = 2131690663;
        public static final int wv_actionBar = 2131690659;
        public static final int wv_head_left_text = 2131690662;
        public static final int wv_close_text = 2131690665;
        public static final int wv_item_divider = 2131690682;
        public static final int wv_tvDay = 2131690681;
        public static final int wv_itemList = 2131690684;
        public static final int wv_mainlayout = 2131690683;
        /**
         * wv_random_flag_tag (2131689503) is an ID resource, so besides naming a view it can serve
         * as the key argument of View.setTag(int, Object), which accepts only resource IDs as
         * keys.
         */
        public static final int wv_random_flag_tag = 2131689503;
        public static final int wv_tvContent0 = 2131690678;
        public static final int wv_webView = 2131690685;
        public static final int wv_load_error = 2131690686;
        /**
         * content, tvMessage and tvTitle are again unprefixed; tvTitle (2131689770) differs from
         * wv_tvTitle (2131690666), so the prefix is part of what selects the view.
         */
        public static final int content = 2131689722;
        public static final int searchRecyclerView = 2131689840;
        public static final int tvMessage = 2131690519;
        public static final int tvTitle = 2131689770;
        public static final int webv_tvCircleValue = 2131690584;
        /**
         * wv_btnBack and wv_btnOk (2131690581, 2131690582) share their names after the prefix with
         * btnBack and btnOk (2131689866, 2131689867), yet the values differ, as they do for
         * wv_contentView and contentView.
         */
        public static final int wv_btnBack = 2131690581;
        public static final int wv_btnOk = 2131690582;
        public static final int wv_contentView = 2131690578;
        public static final int wv_expansionView = 2131690580;
        public static final int wv_llContent = 2131690670;
        public static final int wv_lvDayList = 2131690667;
        public static final int wv_rlBottom = 2131690671;
        public static final int wv_titleSub = 2131690661;
        public static final int wv_web_btn_container = 2131690664;
    }

    /**
     * Integer resource IDs. Inside ResourceIds2 and its nested classes the simple name Integer
     * means this class, not java.lang.Integer, so code placed in this file that needs the boxed
     * type or its static methods has to write java.lang.Integer in full. A value here is the ID of
     * an integer resource; the number it stands for comes from Resources.getInteger(id).
     */
    public static final class Integer {
        /**
         * wv_TakePicType and BBS_TakePicType are separate resources with IDs 2131558444 and
         * 2131558400; reading one never yields the other's value.
         */
        public static final int wv_TakePicType = 2131558444;
        public static final int BBS_TakePicType = 2131558400;
    }

    /**
     * Attribute IDs. Each value is the ID of an attribute that layouts and styles can set, and the
     * Styleable arrays at the end list these same values; bbs_pstsDefTextSize (2130772332), for
     * instance, is also the first element of Styleable.bbs_PagerSlidingTabStrip. A value changed
     * here without the matching array element makes that attribute unreadable through the array.
     */
    public static final class Attr {
        public static final int bbs_vpiCirclePageIndicatorStyle = 2130772326;
        public static final int bbs_vpiIconPageIndicatorStyle = 2130772327;
        public static final int bbs_vpiLinePageIndicatorStyle = 2130772328;
        public static final int bbs_vpiTitlePageIndicatorStyle = 2130772329;
        public static final int bbs_vpiTabPageIndicatorStyle = 2130772330;
        public static final int bbs_vpiUnderlinePageIndicatorStyle = 2130772331;
        /**
         * The bbs_psts attributes, bbs_pstsDefTextSize through bbs_pstsTabPaddingLeftRight, take
         * 2130772332 to 2130772336 in that order, which is also their order in
         * Styleable.bbs_PagerSlidingTabStrip.
         */
        public static final int bbs_pstsDefTextSize = 2130772332;
        public static final int bbs_pstsDefTextColor = 2130772333;
        public static final int bbs_pstsSelTextSize = 2130772334;
        public static final int bbs_pstsSelTextColor = 2130772335;
        public static final int bbs_pstsTabPaddingLeftRight = 2130772336;
        /**
         * bbs_corner_radius to bbs_oval (2130772337 to 2130772341) are the five custom entries of
         * Styleable.bbs_RoundedImageView. That array puts one platform attribute in front, so each
         * sits one position later there than in this run: bbs_corner_radius is first here but at
         * index 1 there.
         */
        public static final int bbs_corner_radius = 2130772337;
        public static final int bbs_border_width = 2130772338;
        public static final int bbs_border_color = 2130772339;
        public static final int bbs_mutate_background = 2130772340;
        public static final int bbs_oval = 2130772341;
        /**
         * bbs_selectedColor to bbs_textSize (2130772342 to 2130772347) are the six attributes of
         * Styleable.bbs_TabSwitch in the same order, so bbs_leftStr, fourth here at 2130772345, is
         * at index 3 there.
         */
        public static final int bbs_selectedColor = 2130772342;
        public static final int bbs_unSelectedColor = 2130772343;
        public static final int bbs_borderWidth = 2130772344;
        public static final int bbs_leftStr = 2130772345;
        public static final int bbs_rightStr = 2130772346;
        public static final int bbs_textSize = 2130772347;
        /**
         * The libe_actionbar_ attributes fill 2130772348 to 2130772357 and match the first ten
         * elements of Styleable.libe_ationbar position for position; libe_actionbar_tabstyle at
         * 2130772357 is index 9.
         */
        public static final int libe_actionbar_style = 2130772348;
        public static final int libe_actionbar_height = 2130772349;
        public static final int libe_actionbar_background = 2130772350;
        public static final int libe_actionbar_show_underline = 2130772351;
        public static final int libe_actionbar_underline_background = 2130772352;
        public static final int libe_actionbar_leftstyle = 2130772353;
        public static final int libe_actionbar_centertitle_style = 2130772354;
        public static final int libe_actionbar_hinttitle_style = 2130772355;
        public static final int libe_actionbar_menustyle = 2130772356;
        public static final int libe_actionbar_tabstyle = 2130772357;
        /**
         * libe_textapprence, libe_background and libe_drawable (2130772359 to 2130772361) make up
         * Styleable.libe_itemstyle; the two tab style attributes after them make up
         * Styleable.libe_tabhost.
         */
        public static final int libe_textapprence = 2130772359;
        public static final int libe_background = 2130772360;
        public static final int libe_drawable = 2130772361;
        public static final int libe_lefttab_style = 2130772362;
        public static final int libe_righttab_style = 2130772363;
    }

    /**
     * Style resource IDs, usable wherever the platform takes a style or theme ID, such as
     * Context.setTheme or the theme argument of a Dialog constructor. Values are not in
     * declaration order within this class, so each name is matched to its value only by the line
     * it sits on.
     */
    public static final class Style {
        public static final int TextAppearance_TabPageIndicator = 2131362070;
        public static final int Widget_IconPageIndicator = 2131362200;
        /**
         * The libe_ styles come in _red and _white pairs, for example libe_actionbarstyle_red
         * (2131362329) and libe_actionbarstyle_white (2131362330). In every pair here, including
         * the lbe_ ones below, the red ID is one below the white one, though the white one is
         * sometimes declared first.
         */
        public static final int libe_tab = 2131362333;
        public static final int libe_tab_textapperence_white = 2131362335;
        public static final int libe_tab_textapperence_red = 2131362334;
        public static final int libe_actionbarstyle_white = 2131362330;
        public static final int libe_actionbarstyle_red = 2131362329;
        public static final int libe_base_textAppearance_white = 2131362332;
        public static final int libe_base_textAppearance_red = 2131362331;
        public static final int libe_ab_title_style_red = 2131362327;
        public static final int libe_ab_title_style_white = 2131362328;
        public static final int libe_ab_left_style_red = 2131362321;
        public static final int libe_ab_left_style_white = 2131362322;
        public static final int libe_ab_hinttitle_style_red = 2131362319;
        public static final int libe_ab_hinttitle_style_white = 2131362320;
        public static final int libe_ab_menu_style_red = 2131362323;
        public static final int libe_ab_menu_style_white = 2131362324;
        public static final int libe_ab_tabhost_style_red = 2131362325;
        public static final int libe_ab_tabhost_style_white = 2131362326;
        /**
         * The lbe_ entries are the left and right tab styles in red and white. They are style IDs,
         * distinct from the Attr entries libe_lefttab_style and libe_righttab_style, which are
         * attribute IDs that a style or layout sets.
         */
        public static final int lbe_lefttab_style_white = 2131362316;
        public static final int lbe_lefttab_style_red = 2131362315;
        public static final int lbe_righttab_style_white = 2131362318;
        public static final int lbe_righttab_style_red = 2131362317;
        /**
         * Theme_BBSPageIndicatorDefaults and the bbs_ styles are plain style IDs listed out of
         * value order; bbs_CustomDialog is 2131362223 while bbs_DialogWindowAnim, declared next,
         * is 2131362226.
         */
        public static final int Theme_BBSPageIndicatorDefaults = 2131362112;
        public static final int WV_listItemStyle1 = 2131362130;
        public static final int WV_listItemStyle1_TextView = 2131362131;
        public static final int bbs_CustomDialog = 2131362223;
        public static final int bbs_DialogWindowAnim = 2131362226;
        public static final int bbs_DialogBtnMainOperation = 2131362224;
        public static final int bbs_DialogBtnMainOperation_Other = 2131362225;
        public static final int bbs_ContentStyle1 = 2131362220;
        public static final int bbs_ContentStyle2 = 2131362221;
        public static final int bbs_ContentStyle3 = 2131362222;
        public static final int bbs_divider = 2131362233;
        public static final int bbs_divider_Title = 2131362234;
        public static final int bbs_divider15 = 2131362235;
        public static final int bbs_divider15_Left = 2131362236;
        public static final int bbs_divider15_Title = 2131362237;
        public static final int bbs_ListItemText = 2131362229;
        public static final int bbs_ListItemText2 = 2131362230;
        public static final int bbs_ListItemStyle2 = 2131362227;
        public static final int bbs_ListItemStyle2_TextView = 2131362228;
        public static final int bbs_listItemStyle3 = 2131362243;
        public static final int bbs_actionBarTabTv = 2131362232;
        public static final int bbs_listItemStyle1 = 2131362242;
        public static final int bbs_AppTheme = 2131362219;
        public static final int bbs_forum_manager_grid = 2131362241;
        public static final int bbs_editPictureItemView = 2131362240;
        public static final int bbs_editPictureItemRb = 2131362239;
        public static final int bbs_editPictureItemIv = 2131362238;
        public static final int bbs_postEdit = 2131362244;
        public static final int bbs_Widget = 2131362231;
        public static final int com_jalvotra_caimibbssdk_Widget_BBSTabPageIndicator = 2131362245;
        /**
         * The wv_ styles occupy 2131362357 to 2131362361, with wv_CustomDialog lowest and
         * wv_subtitle_textAppearance highest even though they are declared the other way round.
         */
        public static final int wv_subtitle_textAppearance = 2131362361;
        public static final int wv_divider = 2131362359;
        public static final int wv_listItemText = 2131362360;
        public static final int wv_dialogWindowAnim = 2131362358;
        public static final int wv_CustomDialog = 2131362357;
    }

    /**
     * String resource IDs. The text comes from Context.getString(id) or Resources.getString(id),
     * or from setters such as TextView.setText(int); turning one of these ints into text with
     * String.valueOf would show its digits instead. The class is named Strings, so it does not
     * hide java.lang.String inside this file.
     */
    public static final class Strings {
        public static final int app_name = 2131296313;
        public static final int bbs_SubjectItem = 2131296463;
        public static final int bbs_app_name = 2131296469;
        public static final int bbs_bad_url = 2131296471;
        public static final int bbs_btn_logout_text = 2131296472;
        public static final int bbs_choose_forum_cancel = 2131296475;
        public static final int bbs_choose_forum_item_title1 = 2131296476;
        public static final int bbs_choose_forum_item_title2 = 2131296477;
        public static final int bbs_data_error = 2131296479;
        public static final int bbs_error_unknown = 2131296481;
        public static final int bbs_interrupt_unknown = 2131296483;
        public static final int bbs_more_slogan_text = 2131296484;
        public static final int bbs_search_hint = 2131296490;
        public static final int bbs_txtAllForum = 2131296494;
        public static final int bbs_txtChooseForum = 2131296497;
        public static final int bbs_txtDaySign = 2131296501;
        public static final int bbs_txtDelete = 2131296502;
        public static final int bbs_txtExchange = 2131296503;
        public static final int bbs_txtFans = 2131296504;
        public static final int bbs_txtForumChooseHint = 2131296505;
        public static final int bbs_txtHotActivity = 2131296506;
        public static final int bbs_txtMsg = 2131296509;
        public static final int bbs_txtMyCollection = 2131296510;
        public static final int bbs_txtMyTheme = 2131296511;
        public static final int bbs_txtParty = 2131296513;
        public static final int bbs_txtPhoto = 2131296514;
        public static final int bbs_txtPicture = 2131296515;
        public static final int bbs_txtPost = 2131296516;
        public static final int bbs_txtPostTitleHint = 2131296519;
        public static final int bbs_txtPostWeibo = 2131296520;
        public static final int bbs_txtRecommend = 2131296523;
        public static final int bbs_txtReplayPost = 2131296525;
        public static final int bbs_txtReplayWeibo = 2131296526;
        public static final int bbs_txtSamePhoto = 2131296529;
        public static final int bbs_txtSearch = 2131296530;
        public static final int bbs_txtSend = 2131296531;
        public static final int bbs_txtShareHint = 2131296534;
        public static final int bbs_txtShareWeibo = 2131296535;
        public static final int bbs_txtSubjectChoose = 2131296536;
        public static final int bbs_txtSucceedPrompt = 2131296537;
        public static final int bbs_txtSure = 2131296538;
        public static final int bbs_txtThreadDetail = 2131296539;
        public static final int bbs_txtUpdatePictureError = 2131296540;
        public static final int bbs_txtUpdatePictureSuccess = 2131296541;
        public static final int bbs_txtUserInfo = 2131296542;
        public static final int bbs_txtWCHall = 2131296543;
        public static final int bbs_txtWeiboDetail = 2131296544;
        public static final int bbs_txtloading = 2131296545;
        public static final int bbs_viewPicture = 2131296548;
        public static final int bbs_volley_error = 2131296549;
        /**
         * common_error_msg, the server_ entries and the wac_ entries stand apart from the bbs_ and
         * wv_ groups; the server_ and wac_ IDs form two consecutive runs, 2131297470 to 2131297476
         * and 2131297635 to 2131297640.
         */
        public static final int common_error_msg = 2131296590;
        public static final int server_auth_failed = 2131297470;
        public static final int server_connect_failed = 2131297471;
        public static final int server_connect_timeout = 2131297472;
        public static final int server_error_response = 2131297473;
        public static final int server_parse_response_failed = 2131297474;
        public static final int server_response_code_error = 2131297475;
        public static final int server_response_is_null = 2131297476;
        public static final int wac_auth_error = 2131297635;
        public static final int wac_offline_error = 2131297636;
        public static final int wac_parse_error = 2131297637;
        public static final int wac_service_error = 2131297638;
        public static final int wac_timeout_error = 2131297639;
        public static final int wac_volley_error = 2131297640;
        /**
         * The wv_Alert_MEDIA_ strings, and the bbs_Alert_MEDIA_ strings further down, use suffixes
         * that match storage-state names in android.os.Environment, such as
         * MEDIA_MOUNTED_READ_ONLY and MEDIA_UNMOUNTED. The wv_ set also has
         * wv_Alert_BACKUPFILE_NOT_EXIST, which the bbs_ set lacks, so the two sets do not pair up
         * entry for entry.
         */
        public static final int wv_Alert_BACKUPFILE_NOT_EXIST = 2131297680;
        public static final int wv_Alert_MEDIA_BAD_REMOVAL = 2131297681;
        public static final int wv_Alert_MEDIA_CHECKING = 2131297682;
        public static final int wv_Alert_MEDIA_MOUNTED_READ_ONLY = 2131297683;
        public static final int wv_Alert_MEDIA_NOFS = 2131297684;
        public static final int wv_Alert_MEDIA_REMOVED = 2131297685;
        public static final int wv_Alert_MEDIA_SHARED = 2131297686;
        public static final int wv_Alert_MEDIA_UNMOUNTABLE = 2131297687;
        public static final int wv_Alert_MEDIA_UNMOUNTED = 2131297688;
        /**
         * wv_callCameraFaild and wv_callGallaryFaild are referred to with exactly this spelling,
         * as every field here is; a reference that differs by one character does not compile.
         */
        public static final int wv_callCameraFaild = 2131297689;
        public static final int wv_callGallaryFaild = 2131297690;
        public static final int wv_chooseOperate = 2131297691;
        public static final int wv_choose_phone_num = 2131297692;
        public static final int wv_dig_cancel = 2131297693;
        public static final int wv_dig_confime = 2131297694;
        public static final int wv_dig_main_content = 2131297695;
        public static final int wv_dig_repay_title = 2131297696;
        public static final int wv_dig_title_authority = 2131297697;
        public static final int wv_dig_title_install_apk = 2131297698;
        public static final int wv_fundFastToast = 2131297699;
        public static final int wv_getPhotoFailed = 2131297700;
        public static final int wv_install = 2131297701;
        public static final int wv_pleaseLogin = 2131297702;
        public static final int wv_promptNeedSecondsGetLog = 2131297703;
        public static final int wv_sdk_loading = 2131297704;
        public static final int wv_tokenFailed = 2131297705;
        public static final int wv_txtAlertTitleInfo = 2131297706;
        public static final int wv_txtCancel = 2131297707;
        public static final int wv_txtChoosePhotos = 2131297708;
        public static final int wv_txtClose = 2131297709;
        public static final int wv_txtNetworkError = 2131297710;
        public static final int wv_txtNetworkErrorRefresh = 2131297711;
        public static final int wv_txtNoNetworkPrompt = 2131297712;
        public static final int wv_txtRefresh = 2131297713;
        public static final int wv_txtSure = 2131297714;
        public static final int wv_txtTakePhotos = 2131297715;
        public static final int wv_txtUpdatePicture = 2131297716;
        public static final int wv_txtUpdatePictureError = 2131297717;
        public static final int wv_txtUpdatePictureSuccess = 2131297718;
        /**
         * wv_txtUploadAddressWrong (2131297719) and wv_txtUploadAdressWrong (2131297720) are two
         * separate string resources whose names differ by one letter; each ID retrieves its own
         * text, so the choice between them selects which string is shown.
         */
        public static final int wv_txtUploadAddressWrong = 2131297719;
        public static final int wv_txtUploadAdressWrong = 2131297720;
        /**
         * The bbs_ strings from here on are declared without regard to value order, for example
         * bbs_user at 2131296547 between bbs_Wrong at 2131296468 and bbs_failure at 2131296482;
         * all bbs_ string IDs lie between 2131296426 and 2131296549.
         */
        public static final int bbs_500_error = 2131296426;
        public static final int bbs_Alert_MEDIA_BAD_REMOVAL = 2131296427;
        public static final int bbs_Alert_MEDIA_CHECKING = 2131296428;
        public static final int bbs_Alert_MEDIA_MOUNTED_READ_ONLY = 2131296429;
        public static final int bbs_Alert_MEDIA_NOFS = 2131296430;
        public static final int bbs_Alert_MEDIA_REMOVED = 2131296431;
        public static final int bbs_Alert_MEDIA_SHARED = 2131296432;
        public static final int bbs_Alert_MEDIA_UNMOUNTABLE = 2131296433;
        public static final int bbs_Alert_MEDIA_UNMOUNTED = 2131296434;
        public static final int bbs_AtLastest = 2131296435;
        public static final int bbs_CheckSdCard = 2131296436;
        public static final int bbs_Choose = 2131296437;
        public static final int bbs_ClickAddMore = 2131296438;
        public static final int bbs_Duiba = 2131296440;
        public static final int bbs_From = 2131296441;
        public static final int bbs_IsLastOne = 2131296442;
        public static final int bbs_Loading = 2131296443;
        public static final int bbs_LongPressToDrag = 2131296445;
        public static final int bbs_MyPlate = 2131296447;
        public static final int bbs_NoBookForum = 2131296450;
        public static final int bbs_NowLogin = 2131296451;
        public static final int bbs_Reload = 2131296452;
        public static final int bbs_Return = 2131296453;
        public static final int bbs_Search = 2131296454;
        public static final int bbs_SendFailure = 2131296456;
        public static final int bbs_SendPhotoThreshold = 2131296457;
        public static final int bbs_SendPlateFailure = 2131296458;
        public static final int bbs_UrlError = 2131296464;
        public static final int bbs_ValidHint1 = 2131296465;
        public static final int bbs_ValidHint2 = 2131296466;
        public static final int bbs_Wrong = 2131296468;
        public static final int bbs_user = 2131296547;
        public static final int bbs_failure = 2131296482;
        /**
         * Several error strings exist under both prefixes and under the server_ and wac_ names,
         * for example bbs_timeout_error (2131296492), wac_timeout_error (2131297639) and
         * server_connect_timeout (2131297472); each is its own resource, so the ID a caller passes
         * decides which text appears.
         */
        public static final int bbs_DoLogin = 2131296439;
        public static final int bbs_NetUnavailable = 2131296449;
        public static final int bbs_NeedLoginToSeeWeibo = 2131296448;
        public static final int bbs_ServerWrong = 2131296461;
        public static final int bbs_SetCName = 2131296462;
        public static final int bbs_WeiboNoData = 2131296467;
        public static final int bbs_use_agreement = 2131296546;
        public static final int bbs_callGallaryFaild = 2131296474;
        public static final int bbs_callCameraFaild = 2131296473;
        public static final int bbs_choose_forum_title = 2131296478;
        public static final int bbs_dimissPic = 2131296480;
        public static final int bbs_txtPostContentHint = 2131296517;
        public static final int bbs_txtPostDiscuss = 2131296518;
        public static final int bbs_txtReplyAndShare = 2131296527;
        public static final int bbs_txtReplyHint = 2131296528;
        public static final int bbs_txtReplay = 2131296524;
        public static final int bbs_auth_error = 2131296470;
        public static final int bbs_promptNeedSecondsGetLog = 2131296489;
        public static final int bbs_myChoice = 2131296486;
        public static final int bbs_txtChooseOperate = 2131296498;
        public static final int bbs_txtMore = 2131296508;
        public static final int bbs_more_version_code = 2131296485;
        public static final int bbs_txtBBS = 2131296495;
        public static final int bbs_parse_error = 2131296488;
        public static final int bbs_timeout_error = 2131296492;
        public static final int bbs_service_error = 2131296491;
        public static final int bbs_offline_error = 2131296487;
        public static final int bbs_txtPraise = 2131296522;
        public static final int bbs_txtCancel = 2131296496;
        public static final int bbs_SendSucceed = 2131296460;
        public static final int bbs_txtShare = 2131296532;
        public static final int bbs_txtOK = 2131296512;
        public static final int bbs_txtAlertTitleInfo = 2131296493;
        public static final int bbs_SendPlateSuccess = 2131296459;
        public static final int bbs_txtShareAndReply = 2131296533;
        public static final int bbs_txtDayNotSign = 2131296500;
        public static final int bbs_LoginExpired = 2131296444;
        public static final int bbs_SearchNoResult = 2131296455;
        public static final int bbs_txtMoneyCount = 2131296507;
        public static final int bbs_MyAttention = 2131296446;
        public static final int bbs_txtDayIsSign = 2131296499;
        public static final int bbs_txtPostWeiboContentHint = 2131296521;
    }

    /**
     * Layout resource IDs, for setContentView, LayoutInflater.inflate and similar calls. Each
     * inflate call builds a new view tree from the layout; the int is only the key that picks
     * which layout.
     */
    public static final class Layout {
        public static final int wv_base_webview = 2130968877;
        public static final int bbs_list_item_pop = 2130968680;
        public static final int bbs_choose_forum_item = 2130968672;
        public static final int bbs_bottom_bar = 2130968670;
        /**
         * progress_around (2130968842) is a layout, while Drawable.progress_round is a drawable;
         * the names differ by two letters and live in different nested classes with unrelated
         * values.
         */
        public static final int progress_around = 2130968842;
        public static final int bbs_at_mychoice = 2130968668;
        public static final int bbs_at_choice = 2130968666;
        public static final int bbs_at_main = 2130968667;
        public static final int bbs_textview = 2130968691;
        public static final int libe_hint_title = 2130968787;
        public static final int libe_tab_host = 2130968792;
        public static final int libe_action_bar = 2130968786;
        public static final int libe_tab_container_stub = 2130968791;
        public static final int libe_menu_container_stub = 2130968789;
        public static final int libe_tab = 2130968790;
        public static final int libe_menu = 2130968788;
        public static final int wv_single_choose_list = 2130968884;
        public static final int wv_list_text_item = 2130968883;
        public static final int wv_custom_title = 2130968878;
        public static final int wv_list_item_pop = 2130968882;
        public static final int lanrovan_scrollview = 2130968870;
        public static final int bbs_copy_right = 2130968674;
        public static final int bbs_no_data = 2130968684;
        public static final int wv_kuaidai_dig_authority_base = 2130968880;
        /**
         * webv_progress and webv_custom_dialog use the webv_ prefix also seen in Drawable and Id,
         * while the neighbouring layouts use wv_; the prefix is part of each name, and names that
         * differ only in it hold different values.
         */
        public static final int webv_progress = 2130968872;
        public static final int webv_custom_dialog = 2130968871;
        public static final int wv_kuaidai_dig_base = 2130968881;
        public static final int wv_web_text_btn = 2130968886;
        public static final int wv_web_image_btn = 2130968885;
        public static final int wv_web_view = 2130968887;
        public static final int wv_webview_content = 2130968888;
        /**
         * bbs_base_webveiw (2130968669) is a different layout from wv_base_webview (2130968877);
         * as with bbs_serach_view, the field name is referred to exactly as written.
         */
        public static final int bbs_base_webveiw = 2130968669;
        public static final int bbs_forum_item = 2130968677;
        public static final int bbs_money_said = 2130968682;
        public static final int bbs_fund_view = 2130968679;
        public static final int bbs_serach_view = 2130968688;
        public static final int bbs_custom_dialog = 2130968675;
        public static final int wv_dig_list = 2130968879;
        public static final int bbs_recycle_view = 2130968686;
        public static final int bbs_more_activity = 2130968683;
        public static final int bbs_choose_post_forum_activity = 2130968673;
        public static final int bbs_main_fragment = 2130968681;
        public static final int bbs_refresh_textview = 2130968687;
        public static final int bbs_posting_activity = 2130968685;
        public static final int bbs_action_bar = 2130968665;
        public static final int bbs_forum_manager_fragment = 2130968678;
        public static final int bbs_edit_picture = 2130968676;
        public static final int bbs_single_choose_list = 2130968689;
        public static final int bbs_browse_activity = 2130968671;
        public static final int bbs_test = 2130968690;
    }

    /**
     * Styleable groups attribute IDs for reading a view's or style's attributes in one call. Each
     * int[] lists Attr values, and each int constant named group_attribute is the index of that
     * attribute in the group's array. For example, obtainStyledAttributes(attrs,
     * ResourceIds2.Styleable.bbs_TabSwitch) gives a TypedArray, and
     * getDimension(ResourceIds2.Styleable.bbs_TabSwitch_bbs_textSize, fallback) uses index 5, the
     * sixth entry 2130772347, which is Attr.bbs_textSize. An index that does not match its array
     * position reads another attribute's value.
     */
    public static final class Styleable {
        /**
         * The bbs_BBSViewPagerIndicator indices 0 to 5 follow the attribute values 2130772326 to
         * 2130772331; index 2, for instance, reads element 2130772328, which is
         * Attr.bbs_vpiLinePageIndicatorStyle.
         */
        public static final int bbs_BBSViewPagerIndicator_bbs_vpiCirclePageIndicatorStyle = 0;
        public static final int bbs_BBSViewPagerIndicator_bbs_vpiIconPageIndicatorStyle = 1;
        public static final int bbs_BBSViewPagerIndicator_bbs_vpiLinePageIndicatorStyle = 2;
        /**
         * Tab is declared before Title but holds index 4 against Title's 3, matching their array
         * elements 2130772330 and 2130772329; only the number has to line up with the array, not
         * the declaration order.
         */
        public static final int bbs_BBSViewPagerIndicator_bbs_vpiTabPageIndicatorStyle = 4;
        public static final int bbs_BBSViewPagerIndicator_bbs_vpiTitlePageIndicatorStyle = 3;
        public static final int bbs_BBSViewPagerIndicator_bbs_vpiUnderlinePageIndicatorStyle = 5;
        /**
         * For bbs_PagerSlidingTabStrip the sizes take the even indices and the colors the odd
         * ones: DefTextSize 0, DefTextColor 1, SelTextSize 2, SelTextColor 3, with the padding at
         * 4, matching Attr values 2130772332 to 2130772336.
         */
        public static final int bbs_PagerSlidingTabStrip_bbs_pstsDefTextColor = 1;
        public static final int bbs_PagerSlidingTabStrip_bbs_pstsDefTextSize = 0;
        public static final int bbs_PagerSlidingTabStrip_bbs_pstsSelTextColor = 3;
        public static final int bbs_PagerSlidingTabStrip_bbs_pstsSelTextSize = 2;
        public static final int bbs_PagerSlidingTabStrip_bbs_pstsTabPaddingLeftRight = 4;
        /**
         * Index 0 of bbs_RoundedImageView is android_scaleType, a platform attribute whose array
         * value 16843037 lies below every Attr value in this file; the group's own attributes
         * therefore start at index 1, so bbs_corner_radius is 1 and bbs_oval is 5.
         */
        public static final int bbs_RoundedImageView_android_scaleType = 0;
        public static final int bbs_RoundedImageView_bbs_border_color = 3;
        public static final int bbs_RoundedImageView_bbs_border_width = 2;
        public static final int bbs_RoundedImageView_bbs_corner_radius = 1;
        public static final int bbs_RoundedImageView_bbs_mutate_background = 4;
        public static final int bbs_RoundedImageView_bbs_oval = 5;
        /**
         * bbs_TabSwitch indices follow its array: selectedColor 0, unSelectedColor 1, borderWidth
         * 2, leftStr 3, rightStr 4, textSize 5; bbs_rightStr at index 4 reads 2130772346.
         */
        public static final int bbs_TabSwitch_bbs_borderWidth = 2;
        public static final int bbs_TabSwitch_bbs_leftStr = 3;
        public static final int bbs_TabSwitch_bbs_rightStr = 4;
        public static final int bbs_TabSwitch_bbs_selectedColor = 0;
        public static final int bbs_TabSwitch_bbs_textSize = 5;
        public static final int bbs_TabSwitch_bbs_unSelectedColor = 1;
        /**
         * The libe_ationbar indices run from libe_actionbar_style at 0 to libe_actionbar_tabstyle
         * at 9, in the order of Attr values 2130772348 to 2130772357; libe_actionbar_leftstyle at
         * 5 reads 2130772353.
         */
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
         * libe_itemstyle puts libe_textapprence at 0, libe_background at 1 and libe_drawable at 2,
         * matching 2130772359, 2130772360 and 2130772361.
         */
        public static final int libe_itemstyle_libe_background = 1;
        public static final int libe_itemstyle_libe_drawable = 2;
        public static final int libe_itemstyle_libe_textapprence = 0;
        /**
         * libe_tabhost has two entries, the left tab style at 0 (2130772362) and the right tab
         * style at 1 (2130772363).
         */
        public static final int libe_tabhost_libe_lefttab_style = 0;
        public static final int libe_tabhost_libe_righttab_style = 1;
        /**
         * The arrays are the attribute lists handed to obtainStyledAttributes. In each one the
         * elements rise in value from first to last, and an element's position is what the
         * matching index constant records. Inserting an attribute in the middle shifts every later
         * index, so that group's constants are renumbered with it. The array references are final
         * but, unlike the int fields, are not compile-time constants, so callers read them at run
         * time.
         */
        public static final int[] bbs_BBSViewPagerIndicator = new int[]{2130772326, 2130772327, 2130772328,
                2130772329, 2130772330, 2130772331};
        /**
         * bbs_PagerSlidingTabStrip holds the five bbs_psts attribute IDs, indexed 0 to 4 by the
         * constants above.
         */
        public static final int[] bbs_PagerSlidingTabStrip = new int[]{2130772332, 2130772333, 2130772334,
                2130772335, 2130772336};
        /**
         * bbs_RoundedImageView begins with the platform value 16843037, read through
         * bbs_RoundedImageView_android_scaleType, followed by the five bbs_ attributes at indices
         * 1 to 5.
         */
        public static final int[] bbs_RoundedImageView = new int[]{16843037, 2130772337, 2130772338, 2130772339,
                2130772340, 2130772341};
        /**
         * bbs_TabSwitch holds six consecutive Attr values, 2130772342 to 2130772347, so each index
         * equals its value minus 2130772342; bbs_textSize gives 2130772347 - 2130772342 = 5,
         * matching its index constant.
         */
        public static final int[] bbs_TabSwitch = new int[]{2130772342, 2130772343, 2130772344, 2130772345,
                2130772346, 2130772347};
        /**
         * The first ten elements of libe_ationbar are the libe_actionbar_ attributes, read through
         * indices 0 to 9.
         */
        public static final int[] libe_ationbar = new int[]{2130772348, 2130772349, 2130772350, 2130772351,
                2130772352, 2130772353, 2130772354, 2130772355, 2130772356, 2130772357, 2130772358};
        /**
         * libe_itemstyle holds the three consecutive values 2130772359 to 2130772361, read through
         * the libe_itemstyle_ constants at indices 0 to 2.
         */
        public static final int[] libe_itemstyle = new int[]{2130772359, 2130772360, 2130772361};
        /**
         * libe_tabhost holds two values, read at index 0 for the left tab style and index 1 for
         * the right.
         */
        public static final int[] libe_tabhost = new int[]{2130772362, 2130772363};
    }
}
