/*
 * Defines integer identifiers grouped by kind into eight nested holders: Attrs, Anims, Colors,
 * Drawables, Layouts, Ids, Styles and Strings. There is no logic or state here. Every field is a
 * public static final int set from a hexadecimal literal, so each is a compile-time constant that
 * Java copies into any class reading it, and a changed value reaches a caller only when that
 * caller is recompiled. Callers reach a value through its holder, as
 * AppResources.Strings.lr_login. Because several simple names recur across holders, the holder
 * written at the call site decides which value is used. Within one holder the values share their
 * upper four hex digits, and no two holders share that prefix.
 */
package unnamed;

/**
 * The class is final, so no subclass can add or shadow holders. It declares no fields or methods
 * of its own and acts solely as the outer name that qualifies the nested holders.
 */
public final class AppResources {

    /**
     * Attrs values lie between 0x7f01000e and 0x7f01018b and all start with 0x7f01. No other
     * holder uses that prefix, so no Attrs value can equal a value from Colors, Styles or any
     * other holder here.
     */
    public static final class Attrs {

        /**
         * tool_bar_background and shareMaxTextLength have no libe_ prefix and sit far below the
         * libe_ block: 0x7f01000e and 0x7f0100b1, against 0x7f01017c and up.
         */
        public static final int tool_bar_background = 0x7f01000e;
        public static final int shareMaxTextLength = 0x7f0100b1;
        /**
         * From libe_actionbar_style 0x7f01017c to libe_actionbar_tabstyle 0x7f010185, the
         * libe_actionbar_ attributes run in unbroken steps of one, in the order they are declared.
         */
        public static final int libe_actionbar_style = 0x7f01017c;
        public static final int libe_actionbar_height = 0x7f01017d;
        public static final int libe_actionbar_background = 0x7f01017e;
        public static final int libe_actionbar_show_underline = 0x7f01017f;
        public static final int libe_actionbar_underline_background = 0x7f010180;
        public static final int libe_actionbar_leftstyle = 0x7f010181;
        public static final int libe_actionbar_centertitle_style = 0x7f010182;
        public static final int libe_actionbar_hinttitle_style = 0x7f010183;
        public static final int libe_actionbar_menustyle = 0x7f010184;
        public static final int libe_actionbar_tabstyle = 0x7f010185;
        /**
         * The sequence skips 0x7f010186. libe_textapprence is 0x7f010187, two above
         * libe_actionbar_tabstyle, so stepping by one from 0x7f01017c would reach 0x7f010186, a
         * value no constant in this holder names.
         */
        public static final int libe_textapprence = 0x7f010187;
        public static final int libe_background = 0x7f010188;
        public static final int libe_drawable = 0x7f010189;
        public static final int libe_lefttab_style = 0x7f01018a;
        public static final int libe_righttab_style = 0x7f01018b;

    }

    /**
     * Anims values begin with 0x7f05 and range from 0x7f05000c to 0x7f05003b. Declaration order
     * does not follow numeric order, so naming a constant is the dependable way to get a value,
     * rather than computing it from a neighbour.
     */
    public static final class Anims {
        /**
         * These are constant expressions, so they may appear as case labels in a switch. The
         * compiler rejects a switch whose labels repeat a value, but the twelve values in this
         * holder all differ, so any mix of them is accepted.
         */
        public static final int dialog_enter_anim = 0x7f05001d;
        public static final int dialog_exit_anim = 0x7f05001e;
        /**
         * alpha_show 0x7f05000d is declared before alpha_hide 0x7f05000c, even though its value is
         * one higher. The two form a pair by name alone, and nothing here ties one to the other.
         */
        public static final int alpha_show = 0x7f05000d;
        public static final int alpha_hide = 0x7f05000c;
        public static final int wv_dialog_enter_anim = 0x7f05003a;
        public static final int wv_dialog_exit_anim = 0x7f05003b;
        /**
         * The six lr_ animations fill 0x7f050027 through 0x7f05002c without a gap, sorted by name:
         * close, then dialog, then open, with enter before exit in each pair.
         */
        public static final int lr_close_enter = 0x7f050027;
        public static final int lr_close_exit = 0x7f050028;
        public static final int lr_dialog_enter_anim = 0x7f050029;
        public static final int lr_dialog_exit_anim = 0x7f05002a;
        public static final int lr_open_enter = 0x7f05002b;
        public static final int lr_open_exit = 0x7f05002c;

    }

    /**
     * Colors values share the prefix 0x7f0e and are grouped by name prefix into libe_, cs_, lr_
     * and wv_ blocks. actionbarDefaultBg stands alone at 0x7f0e000c, the lowest value in this
     * holder.
     */
    public static final class Colors {

        /**
         * The libe_ block is not in declaration order: libe_click_bg is 0x7f0e012c, yet libe_blue,
         * declared later, is 0x7f0e012b. Apart from the two _pressed entries, the block spans
         * 0x7f0e0129 to 0x7f0e013e when sorted by value.
         */
        public static final int libe_click_bg = 0x7f0e012c;
        public static final int libe_globalitleBgRed = 0x7f0e012f;
        public static final int libe_main_bg = 0x7f0e0131;
        public static final int libe_line_gray = 0x7f0e0130;
        public static final int libe_red = 0x7f0e0133;
        public static final int libe_blue = 0x7f0e012b;
        public static final int libe_txt_gray = 0x7f0e013a;
        public static final int libe_txt_gray_heavy = 0x7f0e013b;
        public static final int libe_txt_black_dark = 0x7f0e0135;
        public static final int libe_txt_black = 0x7f0e0134;
        public static final int libe_txt_black_light = 0x7f0e0136;
        public static final int libe_txt_red = 0x7f0e013d;
        public static final int libe_txt_blue = 0x7f0e0137;
        public static final int libe_txt_blue_light = 0x7f0e0138;
        public static final int libe_txt_blue_white = 0x7f0e0139;
        public static final int libe_txt_hint = 0x7f0e013c;
        public static final int libe_white = 0x7f0e013e;
        public static final int libe_mask = 0x7f0e0132;
        public static final int libe_dialog_bg = 0x7f0e012e;
        public static final int libe_action_bar_tab_light = 0x7f0e0129;
        public static final int libe_actionbar_bg = 0x7f0e012a;
        /**
         * libe_color_white_pressed 0x7f0e012d and libe_white_pressed 0x7f0e0224 are separate
         * constants despite their similar names. Writing one in place of the other still compiles
         * but yields a different colour id.
         */
        public static final int libe_color_white_pressed = 0x7f0e012d;
        /**
         * libe_blue_pressed 0x7f0e0223 and libe_white_pressed 0x7f0e0224 lie far above the other
         * libe_ colours, next to lr_sel_blue_white 0x7f0e0225. The libe_ names therefore do not
         * form one contiguous numeric range.
         */
        public static final int libe_blue_pressed = 0x7f0e0223;
        public static final int libe_white_pressed = 0x7f0e0224;
        public static final int actionbarDefaultBg = 0x7f0e000c;

        /**
         * The cs_ colours occupy 0x7f0e009a to 0x7f0e00a5 in declaration order: twelve consecutive
         * values with no gap.
         */
        public static final int cs_black = 0x7f0e009a;
        public static final int cs_darkBrown = 0x7f0e009b;
        public static final int cs_dialogContent = 0x7f0e009c;
        public static final int cs_dialogTitle = 0x7f0e009d;
        public static final int cs_divider = 0x7f0e009e;
        public static final int cs_lightBlue = 0x7f0e009f;
        public static final int cs_lightGrayD = 0x7f0e00a0;
        /**
         * cs_opacity60 0x7f0e00a1 and wv_opacity60 0x7f0e020d share a suffix but are unrelated
         * values. The prefix in the name is what selects between them.
         */
        public static final int cs_opacity60 = 0x7f0e00a1;
        public static final int cs_opacity80 = 0x7f0e00a2;
        public static final int cs_shareText = 0x7f0e00a3;
        public static final int cs_txtComment = 0x7f0e00a4;
        public static final int cs_white = 0x7f0e00a5;

        /**
         * The lr_ colours run from 0x7f0e0143 to 0x7f0e015f in declaration order, with three
         * exceptions. lr_sel_blue_white, lr_sel_red_gray and lr_text_black_gray sit at 0x7f0e0225
         * to 0x7f0e0227, even though they are declared in the middle of the block.
         */
        public static final int lr_blue = 0x7f0e0143;
        public static final int lr_click_bg = 0x7f0e0144;
        public static final int lr_crop_gallery_bg = 0x7f0e0145;
        public static final int lr_darkGray = 0x7f0e0146;
        public static final int lr_dialog_bg = 0x7f0e0147;
        public static final int lr_disable = 0x7f0e0148;
        public static final int lr_disableBtnTxt = 0x7f0e0149;
        public static final int lr_line_gray = 0x7f0e014a;
        public static final int lr_main_bg = 0x7f0e014b;
        public static final int lr_popup_dialog_bg = 0x7f0e014c;
        /**
         * lr_popup_dialog_bg, _bg_1 and _bg_2 are 0x7f0e014c, 0x7f0e014d and 0x7f0e014e. Here the
         * suffix happens to match the offset from the base value, but the webv_sdk_loading frames
         * in Drawables show that such offsets cannot be relied on in general.
         */
        public static final int lr_popup_dialog_bg_1 = 0x7f0e014d;
        public static final int lr_popup_dialog_bg_2 = 0x7f0e014e;
        public static final int lr_popup_dialog_content = 0x7f0e014f;
        public static final int lr_popup_dialog_text = 0x7f0e0150;
        public static final int lr_popup_dialog_tittle = 0x7f0e0151;
        public static final int lr_red = 0x7f0e0152;
        public static final int lr_sel_blue_white = 0x7f0e0225;
        public static final int lr_sel_red_gray = 0x7f0e0226;
        public static final int lr_text_black_gray = 0x7f0e0227;
        public static final int lr_txt_black = 0x7f0e0153;
        public static final int lr_txt_black_dark = 0x7f0e0154;
        public static final int lr_txt_black_light = 0x7f0e0155;
        public static final int lr_txt_blue = 0x7f0e0156;
        public static final int lr_txt_blue_light = 0x7f0e0157;
        public static final int lr_txt_blue_white = 0x7f0e0158;
        public static final int lr_txt_gray = 0x7f0e0159;
        public static final int lr_txt_gray_heavy = 0x7f0e015a;
        public static final int lr_txt_gray_light = 0x7f0e015b;
        public static final int lr_txt_hint = 0x7f0e015c;
        public static final int lr_txt_login = 0x7f0e015d;
        public static final int lr_txt_red = 0x7f0e015e;
        public static final int lr_white = 0x7f0e015f;

        /**
         * The wv_ colours run from 0x7f0e01ef to 0x7f0e0210 in declaration order, one step apart:
         * thirty-four values with no gap, ending with wv_white.
         */
        public static final int wv_accountTitleBg = 0x7f0e01ef;
        public static final int wv_actionbar_background = 0x7f0e01f0;
        public static final int wv_apacity36 = 0x7f0e01f1;
        public static final int wv_baseBg = 0x7f0e01f2;
        public static final int wv_black = 0x7f0e01f3;
        public static final int wv_btn_normal = 0x7f0e01f4;
        public static final int wv_darkGray = 0x7f0e01f5;
        /**
         * The three wv_default_circle_indicator_ colours are adjacent values: 0x7f0e01f6 for fill,
         * 0x7f0e01f7 for page and 0x7f0e01f8 for stroke.
         */
        public static final int wv_default_circle_indicator_fill_color = 0x7f0e01f6;
        public static final int wv_default_circle_indicator_page_color = 0x7f0e01f7;
        public static final int wv_default_circle_indicator_stroke_color = 0x7f0e01f8;
        public static final int wv_detail_divider = 0x7f0e01f9;
        public static final int wv_dialogBtnCancelBg = 0x7f0e01fa;
        public static final int wv_dialogBtnOkBg = 0x7f0e01fb;
        public static final int wv_digBtnRed = 0x7f0e01fc;
        public static final int wv_digLineGray = 0x7f0e01fd;
        public static final int wv_dig_cancel_bg_n = 0x7f0e01fe;
        public static final int wv_dig_cancel_bg_p = 0x7f0e01ff;
        public static final int wv_dig_confirm_bg_n = 0x7f0e0200;
        public static final int wv_dig_confirm_bg_p = 0x7f0e0201;
        public static final int wv_dig_tiltle = 0x7f0e0202;
        public static final int wv_dig_tip_yellow = 0x7f0e0203;
        /**
         * wv_divider here is 0x7f0e0204, and Styles declares its own wv_divider as 0x7f0a0237.
         * With static on-demand imports of both holders, the bare name wv_divider is ambiguous and
         * the compiler rejects its use.
         */
        public static final int wv_divider = 0x7f0e0204;
        public static final int wv_globalTxtBlue = 0x7f0e0205;
        public static final int wv_item_list_dig_p = 0x7f0e0206;
        public static final int wv_lightGrayD = 0x7f0e0207;
        public static final int wv_list_dig_content = 0x7f0e0208;
        public static final int wv_list_dig_divider = 0x7f0e0209;
        public static final int wv_list_dig_title = 0x7f0e020a;
        /**
         * Ids also has a wv_loading_progress_bar, 0x7f0f04bf, while this one is 0x7f0e020b. Both
         * are plain int, so passing the Colors value where a view id is expected compiles, yet
         * matches no constant in Ids.
         */
        public static final int wv_loading_progress_bar = 0x7f0e020b;
        public static final int wv_mask = 0x7f0e020c;
        public static final int wv_opacity60 = 0x7f0e020d;
        public static final int wv_tv_color = 0x7f0e020e;
        public static final int wv_tv_color1 = 0x7f0e020f;
        public static final int wv_white = 0x7f0e0210;

    }

    /**
     * Drawables values share the prefix 0x7f02. They are declared as a short lr_ pair followed by
     * libe_, cs_, lr_, webv_sdk_ and wv_ blocks.
     */
    public static final class Drawables {
        /**
         * lr_ico_eyeopen 0x7f02036c is one above lr_ico_eyeclose 0x7f02036b. Both fall inside the
         * numeric range of the main lr_ block below, between lr_ico_clear 0x7f02036a and
         * lr_ico_finish_big 0x7f02036d.
         */
        public static final int lr_ico_eyeopen = 0x7f02036c;
        public static final int lr_ico_eyeclose = 0x7f02036b;


        /**
         * Across their three declared groups, the libe_ drawables fill 0x7f020345 to 0x7f020353:
         * fifteen values with no gap. The back, tab and white tab groups interleave numerically
         * rather than forming separate ranges.
         */
        public static final int libe_back_blue_n = 0x7f02034d;
        public static final int libe_btn_back_blue_hl = 0x7f02034e;
        public static final int libe_actionbar_back_bg = 0x7f02034b;
        public static final int libe_actionbar_back_blue_bg = 0x7f02034c;
        public static final int libe_white_back_indicator = 0x7f020353;

        public static final int libe_tab_right_n = 0x7f020351;
        public static final int libe_tab_right_p = 0x7f020352;
        public static final int libe_tab_left_n = 0x7f02034f;
        public static final int libe_tab_left_p = 0x7f020350;
        /**
         * libe_action_bar_tab_text_color is declared in Drawables at 0x7f020349, not in Colors.
         * Writing AppResources.Colors.libe_action_bar_tab_text_color fails to compile, because
         * Colors declares no such name.
         */
        public static final int libe_action_bar_tab_text_color = 0x7f020349;
        public static final int libe_action_bar_tab_left_bg = 0x7f020345;
        public static final int libe_action_bar_tab_right_bg = 0x7f020347;

        /**
         * Each white variant is one above its counterpart: tab_text_color 0x7f020349 and
         * tab_white_text_color 0x7f02034a, tab_left_bg 0x7f020345 and tab_left_whitebg 0x7f020346,
         * tab_right_bg 0x7f020347 and tab_right_whitebg 0x7f020348.
         */
        public static final int libe_action_bar_tab_white_text_color = 0x7f02034a;
        public static final int libe_action_bar_tab_left_whitebg = 0x7f020346;
        public static final int libe_action_bar_tab_right_whitebg = 0x7f020348;

        /**
         * The cs_ drawables are declared out of numeric order. Sorted by value, most lie between
         * 0x7f020235 and 0x7f020269, and the first one declared sits in the middle of that range
         * at 0x7f020246.
         */
        public static final int cs_ic_lanrovan_weibo_n = 0x7f020246;
        public static final int cs_bottom_bar_bg_slice = 0x7f020239;
        public static final int cs_btn_back = 0x7f02023a;
        public static final int cs_btn_camera = 0x7f02023b;
        public static final int cs_btn_camera_n = 0x7f02023c;
        public static final int cs_btn_tally_pic = 0x7f02023e;
        public static final int cs_btn_tally_pic_n = 0x7f02023f;
        public static final int cs_btn_weibo_menu = 0x7f020241;
        public static final int cs_btn_weibo_menu_n = 0x7f020242;
        public static final int cs_progress_round = 0x7f020266;
        /**
         * cs_progress_1 to cs_progress_8 hold consecutive values 0x7f02025e to 0x7f020265 in
         * suffix order, so cs_progress_1 + 7 equals cs_progress_8. cs_progress_round, declared
         * before them, is 0x7f020266, just past the last frame.
         */
        public static final int cs_progress_1 = 0x7f02025e;
        public static final int cs_progress_2 = 0x7f02025f;
        public static final int cs_progress_3 = 0x7f020260;
        public static final int cs_progress_4 = 0x7f020261;
        public static final int cs_progress_5 = 0x7f020262;
        public static final int cs_progress_6 = 0x7f020263;
        public static final int cs_progress_7 = 0x7f020264;
        public static final int cs_progress_8 = 0x7f020265;
        public static final int cs_bg_img_weibo = 0x7f020235;
        public static final int cs_bg_img_weibo_n = 0x7f020236;
        public static final int cs_dialog_divider_bg = 0x7f020244;
        public static final int cs_ok_btn = 0x7f02025d;
        public static final int cs_edittext_bg = 0x7f020245;
        public static final int cs_ico_sina_press = 0x7f020250;
        public static final int cs_ico_tencent_press = 0x7f020253;
        public static final int cs_ico_qq_press = 0x7f02024d;
        public static final int cs_ico_kongjian_press = 0x7f02024a;
        public static final int cs_ico_weixin_press = 0x7f020256;
        public static final int cs_ico_friend_press = 0x7f020247;
        /**
         * cs_yellow_btn_n is 0x7f020268 and cs_yellow_btn_p is 0x7f020269. cs_yellow_btn, declared
         * later, is 0x7f020267, one below _n. The plain, _n and _p names are separate constants,
         * and none is computed from another.
         */
        public static final int cs_yellow_btn_n = 0x7f020268;
        public static final int cs_yellow_btn_p = 0x7f020269;
        public static final int cs_input_line_n = 0x7f020259;
        public static final int cs_input_line_p = 0x7f02025a;
        public static final int cs_ico_sina_share = 0x7f020251;
        public static final int cs_ico_sina_share_btn = 0x7f020252;
        public static final int cs_ico_tencent_share = 0x7f020254;
        public static final int cs_ico_tencent_share_btn = 0x7f020255;
        public static final int cs_ico_qq_share = 0x7f02024e;
        public static final int cs_ico_qq_share_btn = 0x7f02024f;
        public static final int cs_ico_kongjian_share = 0x7f02024b;
        public static final int cs_ico_kongjian_share_btn = 0x7f02024c;
        public static final int cs_ico_weixin_share = 0x7f020257;
        public static final int cs_ico_weixin_share_btn = 0x7f020258;
        public static final int cs_ico_friend_share = 0x7f020248;
        public static final int cs_ico_friend_share_btn = 0x7f020249;
        public static final int cs_bg_input_text = 0x7f020238;
        public static final int cs_input_text_bg_d = 0x7f02025b;
        public static final int cs_input_text_bg_s = 0x7f02025c;
        public static final int cs_yellow_btn = 0x7f020267;
        public static final int cs_btn_weibo_menu_p = 0x7f020243;
        /**
         * cs_btn_camera_p 0x7f02023d comes right after cs_btn_camera_n 0x7f02023c numerically,
         * though it is declared much later. In the source, the _p entries here are not grouped
         * with their _n partners.
         */
        public static final int cs_btn_camera_p = 0x7f02023d;
        public static final int cs_btn_tally_pic_p = 0x7f020240;
        public static final int cs_bg_img_weibo_p = 0x7f020237;
        /**
         * cs_csTitleBarBg 0x7f020488 and cs_apacity30 0x7f020487 lie far above the other cs_
         * drawables. They fall in the same high range as lr_opacity15 0x7f020490 and wv_opacity15
         * 0x7f0204a0.
         */
        public static final int cs_csTitleBarBg = 0x7f020488;
        public static final int cs_apacity30 = 0x7f020487;

        /**
         * The lr_ block spans 0x7f02035d to 0x7f020394, except for three high entries:
         * lr_opacity15, lr_transparent and lr_white at 0x7f020490 to 0x7f020492.
         */
        public static final int lr_anim_progress = 0x7f02035d;
        public static final int lr_icon_progress = 0x7f020376;
        public static final int lr_shape_loading_bg = 0x7f020387;
        /**
         * lr_bg_dialog_btn and its _n and _p forms are three consecutive values: 0x7f02035e,
         * 0x7f02035f and 0x7f020360. The cancel button trio follows at 0x7f020361 to 0x7f020363.
         */
        public static final int lr_bg_dialog_btn = 0x7f02035e;
        public static final int lr_bg_dialog_btn_n = 0x7f02035f;
        public static final int lr_bg_dialog_btn_p = 0x7f020360;
        public static final int lr_bg_dialog_cancel_btn = 0x7f020361;
        public static final int lr_bg_dialog_cancel_btn_n = 0x7f020362;
        public static final int lr_bg_dialog_cancel_btn_p = 0x7f020363;
        public static final int lr_bg_dialog_tittle_click = 0x7f020364;
        public static final int lr_bg_tally_click = 0x7f020365;
        public static final int lr_black_back_indicator = 0x7f020366;
        public static final int lr_lanrovan = 0x7f020393;
        public static final int lr_shape_gray = 0x7f020384;
        public static final int lr_shape_red_d = 0x7f020388;
        public static final int lr_shape_red_n = 0x7f020389;
        public static final int lr_shape_red_p = 0x7f02038a;
        public static final int lr_sel_click = 0x7f02037b;
        public static final int lr_ico_pass = 0x7f020370;
        public static final int lr_ico_protect = 0x7f020372;
        public static final int lr_ico_phone = 0x7f020371;
        public static final int lr_ico_user = 0x7f020373;
        /**
         * In value, the lr_third_ drawables alternate between plain and _p forms, with each _p one
         * above its plain partner. The source, however, lists the four plain names before the four
         * _p names.
         */
        public static final int lr_third_qq = 0x7f02038b;
        public static final int lr_third_sina = 0x7f02038d;
        public static final int lr_third_tencent = 0x7f02038f;
        public static final int lr_third_weixin = 0x7f020391;
        public static final int lr_third_qq_p = 0x7f02038c;
        public static final int lr_third_sina_p = 0x7f02038e;
        public static final int lr_third_tencent_p = 0x7f020390;
        public static final int lr_third_weixin_p = 0x7f020392;
        public static final int lr_item_arrow = 0x7f020377;
        public static final int lr_ok_btn = 0x7f020379;
        public static final int lr_head_pic_lanrovan = 0x7f020367;
        public static final int lr_shape_gray_n = 0x7f020385;
        public static final int lr_shape_gray_p = 0x7f020386;
        public static final int lr_sel_red_btn = 0x7f02037f;
        public static final int lr_sel_gray_btn = 0x7f02037c;
        public static final int lr_icon_checkbox = 0x7f020374;
        public static final int lr_icon_checkbox_p = 0x7f020375;
        public static final int lr_ic_dialog_info = 0x7f020369;
        public static final int lr_ic_dialog_cancel = 0x7f020368;
        public static final int lr_list_arrow = 0x7f020378;
        public static final int lr_sel_third_qq = 0x7f020380;
        public static final int lr_sel_third_sina = 0x7f020381;
        public static final int lr_sel_third_tencent = 0x7f020382;
        public static final int lr_sel_third_weixin = 0x7f020383;
        public static final int lr_sel_checkbox = 0x7f02037a;
        public static final int lr_sel_item_click = 0x7f02037d;
        public static final int lr_ico_mail = 0x7f02036f;
        public static final int lr_ico_finish_big = 0x7f02036d;
        public static final int lr_ico_finish_s = 0x7f02036e;
        public static final int lr_sel_login_btn = 0x7f02037e;
        public static final int lr_ico_clear = 0x7f02036a;
        public static final int lr_opacity15 = 0x7f020490;
        public static final int lr_transparent = 0x7f020491;
        /**
         * lr_white here is 0x7f020492, while Colors.lr_white is 0x7f0e015f. The same simple name
         * in two holders names two different values, so the holder written at the call site
         * decides which one a caller gets.
         */
        public static final int lr_white = 0x7f020492;
        public static final int lr_white_back_indicator = 0x7f020394;

        /**
         * The webv_sdk_ drawables fill 0x7f020427 to 0x7f020435 without a gap. Sorted by value,
         * they follow the text order of their names rather than the numbers inside them.
         */
        public static final int webv_sdk_ic_disconnected = 0x7f020427;
        /**
         * Frame numbers and values do not line up. webv_sdk_loading1 is 0x7f020428, loading10 to
         * loading12 follow at 0x7f020429 to 0x7f02042b, and loading2 begins at 0x7f02042c. Adding
         * 1 to loading1 therefore gives loading10, not loading2, so stepping through frames needs
         * the constants listed in the wanted order.
         */
        public static final int webv_sdk_loading1 = 0x7f020428;
        public static final int webv_sdk_loading10 = 0x7f020429;
        public static final int webv_sdk_loading11 = 0x7f02042a;
        public static final int webv_sdk_loading12 = 0x7f02042b;
        public static final int webv_sdk_loading2 = 0x7f02042c;
        public static final int webv_sdk_loading3 = 0x7f02042d;
        public static final int webv_sdk_loading4 = 0x7f02042e;
        public static final int webv_sdk_loading5 = 0x7f02042f;
        public static final int webv_sdk_loading6 = 0x7f020430;
        public static final int webv_sdk_loading7 = 0x7f020431;
        public static final int webv_sdk_loading8 = 0x7f020432;
        public static final int webv_sdk_loading9 = 0x7f020433;
        public static final int webv_sdk_loding_dialog_radius = 0x7f020434;
        public static final int webv_sdk_progress_round = 0x7f020435;

        /**
         * The wv_ block spans 0x7f020464 to 0x7f02047e. wv_dig_radius_bg, declared first, is
         * 0x7f020476, and wv_transparent and wv_opacity15 sit apart at 0x7f0204a1 and 0x7f0204a0.
         */
        public static final int wv_dig_radius_bg = 0x7f020476;
        public static final int wv_bg_custom_dialog = 0x7f020464;
        public static final int wv_bg_dialog_btn = 0x7f020465;
        public static final int wv_bg_dialog_btn_n = 0x7f020466;
        public static final int wv_bg_dialog_btn_p = 0x7f020467;
        public static final int wv_bg_dialog_cancel_btn = 0x7f020468;
        public static final int wv_bg_dialog_cancel_btn_n = 0x7f020469;
        public static final int wv_bg_dialog_cancel_btn_p = 0x7f02046a;
        public static final int wv_bg_tally_click = 0x7f02046b;

        public static final int wv_icon_arrow_right = 0x7f020479;
        public static final int wv_item_bg_list_dig_n = 0x7f02047c;
        public static final int wv_input_box = 0x7f02047a;
        public static final int wv_btn_back2 = 0x7f02046c;
        /**
         * Each wv_btn_radius_ background comes as plain, _n and _p at three consecutive values:
         * button at 0x7f02046d to 0x7f02046f, left at 0x7f020470 to 0x7f020472, and right at
         * 0x7f020473 to 0x7f020475.
         */
        public static final int wv_btn_radius_button_bg = 0x7f02046d;
        public static final int wv_btn_radius_button_bg_n = 0x7f02046e;
        public static final int wv_btn_radius_button_bg_p = 0x7f02046f;
        public static final int wv_btn_radius_left_bg = 0x7f020470;
        public static final int wv_btn_radius_left_bg_n = 0x7f020471;
        public static final int wv_btn_radius_left_bg_p = 0x7f020472;
        public static final int wv_btn_radius_right_bg = 0x7f020473;
        public static final int wv_btn_radius_right_bg_n = 0x7f020474;
        public static final int wv_btn_radius_right_bg_p = 0x7f020475;
        public static final int wv_ico_selected = 0x7f020478;
        public static final int wv_item_bg_list_dig_p = 0x7f02047d;
        public static final int wv_item_bg_list_dig = 0x7f02047b;
        public static final int wv_ic_dialog_cancel = 0x7f020477;
        public static final int wv_transparent = 0x7f0204a1;
        public static final int wv_opacity15 = 0x7f0204a0;
        public static final int wv_titlebar_back_bg = 0x7f02047e;

    }

    /**
     * Layouts values share the prefix 0x7f04 and range from 0x7f04007f to 0x7f040138. Neighbouring
     * lines can be far apart numerically: choose_share_item 0x7f040080 is followed by
     * share_progress_around 0x7f040111.
     */
    public static final class Layouts {
        /**
         * The libe_ layouts fill 0x7f0400d2 to 0x7f0400d8 with no gap, though not in declaration
         * order.
         */
        public static final int libe_action_bar = 0x7f0400d2;
        public static final int libe_hint_title = 0x7f0400d3;
        public static final int libe_menu = 0x7f0400d4;
        public static final int libe_menu_container_stub = 0x7f0400d5;
        public static final int libe_tab_container_stub = 0x7f0400d7;
        public static final int libe_tab_host = 0x7f0400d8;
        /**
         * libe_tab 0x7f0400d6 lies between libe_menu_container_stub 0x7f0400d5 and
         * libe_tab_container_stub 0x7f0400d7, yet it is declared after libe_tab_host 0x7f0400d8.
         * Styles also has a libe_tab, 0x7f0a021d, a different value under the same simple name.
         */
        public static final int libe_tab = 0x7f0400d6;
        public static final int choose_share_activity = 0x7f04007f;
        public static final int choose_share_item = 0x7f040080;
        public static final int share_progress_around = 0x7f040111;
        public static final int weibo_publish = 0x7f040129;
        /**
         * The lr_ layouts fill 0x7f0400da to 0x7f0400eb with no gap, but in a different order from
         * their declaration. lr_act_browser holds the lowest value, 0x7f0400da, yet is declared
         * near the end.
         */
        public static final int lr_act_email_verify_suc = 0x7f0400dd;
        public static final int lr_act_find_pwd_by_email = 0x7f0400de;
        public static final int lr_act_find_pwd_by_phone = 0x7f0400df;
        public static final int lr_act_choose_find_pwd_way = 0x7f0400dc;
        public static final int lr_act_login = 0x7f0400e0;
        public static final int lr_act_register = 0x7f0400e1;
        public static final int lr_act_setpwd = 0x7f0400e2;
        public static final int lr_item_account = 0x7f0400e8;
        public static final int lr_choose_head_pic_dialog = 0x7f0400e4;
        public static final int lr_custom_dialog = 0x7f0400e7;
        public static final int lr_act_choose_account = 0x7f0400db;
        public static final int lr_copyright = 0x7f0400e5;
        public static final int lr_act_verify_phone = 0x7f0400e3;
        public static final int lr_act_browser = 0x7f0400da;
        public static final int lr_crop_activity = 0x7f0400e6;
        public static final int lr_lay_dialog_loading = 0x7f0400ea;
        public static final int lr_lay_base = 0x7f0400e9;
        public static final int lr_popwin_item = 0x7f0400eb;

        /**
         * webv_custom_dialog is declared second but holds the lower value: 0x7f040127, against
         * 0x7f040128 for webv_progress.
         */
        public static final int webv_progress = 0x7f040128;
        public static final int webv_custom_dialog = 0x7f040127;

        /**
         * The wv_ layouts fill 0x7f04012d to 0x7f040138 with no gap. wv_base_webview is the lowest
         * and wv_webview_content the highest, though neither is declared at an end of the group.
         */
        public static final int wv_dig_list = 0x7f04012f;
        public static final int wv_custom_title = 0x7f04012e;

        public static final int wv_base_webview = 0x7f04012d;
        public static final int wv_web_image_btn = 0x7f040135;
        public static final int wv_web_text_btn = 0x7f040136;
        public static final int wv_single_choose_list = 0x7f040134;
        public static final int wv_list_item_pop = 0x7f040132;
        public static final int wv_web_view = 0x7f040137;
        public static final int wv_webview_content = 0x7f040138;
        public static final int wv_kuaidai_dig_base = 0x7f040131;
        public static final int wv_list_text_item = 0x7f040133;
        public static final int wv_kuaidai_dig_authority_base = 0x7f040130;

    }

    /**
     * Ids values share the prefix 0x7f0f. They range from 0x7f0f0015 for menu_change_user to
     * 0x7f0f04c0 for wv_load_dialog_not_full.
     */
    public static final class Ids {
        /**
         * LrTakePhoto and LrChoosePhoto are consecutive, 0x7f0f03a2 and 0x7f0f03a3. Unlike most
         * names in Ids, they begin with an upper-case letter, and since Java names are
         * case-sensitive they must be written exactly as declared.
         */
        public static final int LrTakePhoto = 0x7f0f03a2;
        public static final int LrChoosePhoto = 0x7f0f03a3;


        /**
         * The libe_ ids 0x7f0f0377 to 0x7f0f037f parallel unprefixed ids with similar names. For
         * example, libe_actionLayout is 0x7f0f0377 against actionLayout at 0x7f0f03ac, and
         * libe_contentLayout is 0x7f0f037f against contentLayout at 0x7f0f03b1. The two sets hold
         * distinct values, so one name cannot stand in for the other.
         */
        public static final int libe_actionLayout = 0x7f0f0377;
        public static final int libe_tvActionBack = 0x7f0f0378;
        public static final int libe_title_container = 0x7f0f0379;
        public static final int libe_tvCenterTitle = 0x7f0f037a;
        public static final int libe_hint_title_stub = 0x7f0f037b;
        public static final int libe_actionbar_tabhost = 0x7f0f037c;
        public static final int libe_actionbar_menuhost = 0x7f0f037d;
        public static final int libe_vActionUnderLine = 0x7f0f037e;
        public static final int libe_contentLayout = 0x7f0f037f;
        public static final int contentView = 0x7f0f0188;
        /**
         * menu_normal 0x7f0f0016 and menu_change_user 0x7f0f0015 are the two lowest ids in this
         * holder, declared in reverse of their numeric order.
         */
        public static final int menu_normal = 0x7f0f0016;
        public static final int menu_change_user = 0x7f0f0015;
        public static final int tvCountPrompt = 0x7f0f0459;
        public static final int image_pick = 0x7f0f045b;
        public static final int weibo_image_share = 0x7f0f045c;
        public static final int imageContent = 0x7f0f045d;
        public static final int actionLayout = 0x7f0f03ac;
        public static final int tvActionBack = 0x7f0f03ad;
        public static final int divider = 0x7f0f00bf;
        public static final int cropGallery = 0x7f0f03a5;
        public static final int chooseAccountLayout = 0x7f0f03a6;
        public static final int tvAccount = 0x7f0f03a7;
        public static final int tvPhone = 0x7f0f03a8;
        public static final int tvEmail = 0x7f0f03a9;
        public static final int tvLastLoginTime = 0x7f0f03aa;
        public static final int line = 0x7f0f03ab;
        public static final int imgOK = 0x7f0f03ae;
        public static final int tvActionMenu = 0x7f0f03af;
        public static final int contentLayout = 0x7f0f03b1;
        public static final int tvLoadText = 0x7f0f03b2;
        public static final int tv = 0x7f0f03b3;
        public static final int lrOtherAccountLoginHint = 0x7f0f0390;
        public static final int lrOtherAccountLogin = 0x7f0f0392;
        public static final int tvProtocol = 0x7f0f0391;
        public static final int iv_show_pwd = 0x7f0f039c;
        public static final int tvThirdQq = 0x7f0f0394;
        public static final int tvThirdSina = 0x7f0f0395;
        public static final int tvThirdTencent = 0x7f0f0396;
        public static final int tvThirdWeiXin = 0x7f0f0393;
        public static final int cbAgreeProtocol = 0x7f0f0398;
        public static final int tvUseProtocol = 0x7f0f0399;
        public static final int tvRegister = 0x7f0f038f;
        public static final int etPhone = 0x7f0f02b8;
        public static final int ivClearAccount = 0x7f0f038a;
        public static final int etAccount = 0x7f0f0389;
        /**
         * lr_edt_phoneNum 0x7f0f0397 and etPhone 0x7f0f02b8 are separate ids with related names,
         * as are lr_edt_pwd 0x7f0f039b and etPwd 0x7f0f038b. The lr_ forms are not aliases.
         */
        public static final int lr_edt_phoneNum = 0x7f0f0397;
        public static final int etPwd = 0x7f0f038b;
        public static final int lr_edt_pwd = 0x7f0f039b;
        /**
         * lr_btn_ok here is 0x7f0f039d, and Strings has its own lr_btn_ok, 0x7f090370. Both are
         * plain int, so the compiler does not catch an id passed where a string is expected; the
         * holder name is the only thing that separates them.
         */
        public static final int lr_btn_ok = 0x7f0f039d;
        public static final int tvGetValidateCode = 0x7f0f0388;
        public static final int ivClear = 0x7f0f0386;
        public static final int tvLoginBtn = 0x7f0f038d;
        public static final int tvForget = 0x7f0f038e;
        public static final int tvEmailSent = 0x7f0f0384;
        public static final int tvGotIt = 0x7f0f0385;
        public static final int tvSetPwdByReg = 0x7f0f039a;
        public static final int findByEmailLayout = 0x7f0f0383;
        public static final int tvPhoneNum = 0x7f0f039e;
        public static final int tvRetryBtn = 0x7f0f039f;
        public static final int tvVerifyBtn = 0x7f0f03a1;
        public static final int etEmail = 0x7f0f0308;
        public static final int etVerifyCode = 0x7f0f03a0;
        public static final int tvConfirmBtn = 0x7f0f0387;
        public static final int findByPhoneLayout = 0x7f0f0382;
        public static final int lvAccount = 0x7f0f0381;
        public static final int ivClearPwd = 0x7f0f038c;
        public static final int vsLayout = 0x7f0f0178;
        /**
         * The wv_ ids in this run span 0x7f0f04a3 to 0x7f0f04c0 and are listed out of numeric
         * order. A second wv_ run further down, from wv_title 0x7f0f0450 to wv_btnOk 0x7f0f0456,
         * sits below them.
         */
        public static final int wv_head_left_text = 0x7f0f04a6;
        public static final int wv_titleSub = 0x7f0f04a5;
        public static final int wv_titleMain = 0x7f0f04a4;
        public static final int wv_head_right = 0x7f0f04a7;
        public static final int wv_web_btn_container = 0x7f0f04a8;
        public static final int wv_close_text = 0x7f0f04a9;
        public static final int wv_actionBar = 0x7f0f04a3;
        public static final int wv_rlBottom = 0x7f0f04af;
        public static final int wv_tvTitle = 0x7f0f04aa;
        public static final int wv_vLine = 0x7f0f04b0;
        public static final int wv_lvDayList = 0x7f0f04ab;
        public static final int wv_tvCancel = 0x7f0f04b4;
        public static final int wv_tvConfime = 0x7f0f04b5;
        public static final int wv_llHappy = 0x7f0f04b3;
        public static final int wv_tvContent0 = 0x7f0f04b6;
        public static final int wv_tvConfimeLonely = 0x7f0f04b2;
        public static final int wv_tvDay = 0x7f0f04b9;
        public static final int wv_mainlayout = 0x7f0f04bb;
        public static final int wv_item_divider = 0x7f0f04ba;
        public static final int wv_webView = 0x7f0f04bd;
        public static final int wv_loading_progress_bar = 0x7f0f04bf;
        public static final int wv_load_dialog_not_full = 0x7f0f04c0;
        public static final int wv_load_error = 0x7f0f04be;
        public static final int wv_checkbox = 0x7f0f04b8;
        public static final int wv_itemList = 0x7f0f04bc;

        /**
         * This alphabetised group pairs several plain ids with wv_ ids of the same stem: btnBack
         * 0x7f0f018a and wv_btnBack 0x7f0f0455, content 0x7f0f00fa and wv_content 0x7f0f0453,
         * ivCancel 0x7f0f0187 and wv_ivCancel 0x7f0f0451. Each pair holds two values, so one name
         * cannot stand in for the other.
         */
        public static final int btnBack = 0x7f0f018a;
        public static final int btnOk = 0x7f0f018b;
        public static final int content = 0x7f0f00fa;
        public static final int editText = 0x7f0f045a;
        public static final int expansionView = 0x7f0f0189;
        public static final int gridView = 0x7f0f0297;
        public static final int icon = 0x7f0f0056;
        public static final int itemImage = 0x7f0f0298;
        public static final int itemText = 0x7f0f0299;
        public static final int ivCancel = 0x7f0f0187;
        public static final int mainlayout = 0x7f0f01e6;
        public static final int pbProgress = 0x7f0f0137;
        public static final int progressBar = 0x7f0f01e1;
        public static final int rootView = 0x7f0f0296;
        public static final int title = 0x7f0f0057;
        public static final int tvMessage = 0x7f0f0417;
        public static final int tvPromptTxt = 0x7f0f03a4;
        public static final int vActionUnderLine = 0x7f0f03b0;
        /**
         * webView is 0x7f0f0177 and wv_webView is 0x7f0f04bd. vsLayout, declared much earlier, is
         * 0x7f0f0178, just one above webView.
         */
        public static final int webView = 0x7f0f0177;
        public static final int webv_ivWaitAnim = 0x7f0f0457;
        public static final int webv_tvCircleValue = 0x7f0f0458;
        public static final int wv_btnBack = 0x7f0f0455;
        public static final int wv_btnOk = 0x7f0f0456;
        public static final int wv_content = 0x7f0f0453;
        public static final int wv_contentView = 0x7f0f0452;
        public static final int wv_dig_divider = 0x7f0f04ac;
        public static final int wv_expansionView = 0x7f0f0454;
        public static final int wv_ivCancel = 0x7f0f0451;
        public static final int wv_listitem1 = 0x7f0f04b7;
        public static final int wv_llContent = 0x7f0f04ae;
        public static final int wv_llLonely = 0x7f0f04b1;
        /**
         * wv_random_flag_tag 0x7f0f001f is among the lowest ids here, far from the other wv_ ids,
         * which start at 0x7f0f0450.
         */
        public static final int wv_random_flag_tag = 0x7f0f001f;
        public static final int wv_title = 0x7f0f0450;
        public static final int wv_tvContent = 0x7f0f04ad;

    }

    /**
     * Styles values share the prefix 0x7f0a and span 0x7f0a007b to 0x7f0a0239. Names mix
     * upper-case and lower-case first letters, and Java treats that case as significant.
     */
    public static final class Styles {

        /**
         * The cs_ styles occupy 0x7f0a01c9 to 0x7f0a01cf, seven values in all. cs_DialogAnim
         * 0x7f0a01ca is declared first, apart from the rest of the group.
         */
        public static final int cs_DialogAnim = 0x7f0a01ca;
        /**
         * The lbe_ and libe_ prefixes differ by one letter, and both occur here: lbe_ styles at
         * 0x7f0a020b to 0x7f0a020e, and libe_ styles from 0x7f0a020f up. Callers must use the
         * spelling exactly as declared.
         */
        public static final int lbe_lefttab_style_red = 0x7f0a020b;
        public static final int lbe_righttab_style_red = 0x7f0a020d;
        /**
         * Each _red style has a _white partner exactly one above it. For example,
         * libe_ab_left_style_red is 0x7f0a0211 and _white is 0x7f0a0212, and
         * libe_actionbarstyle_red is 0x7f0a0219 and _white is 0x7f0a021a.
         */
        public static final int libe_ab_left_style_red = 0x7f0a0211;
        public static final int libe_ab_menu_style_red = 0x7f0a0213;
        public static final int libe_ab_title_style_red = 0x7f0a0217;
        public static final int libe_ab_hinttitle_style_red = 0x7f0a020f;
        public static final int libe_tab_textapperence_red = 0x7f0a021e;
        public static final int libe_ab_tabhost_style_red = 0x7f0a0215;
        public static final int lbe_lefttab_style_white = 0x7f0a020c;
        public static final int lbe_righttab_style_white = 0x7f0a020e;
        public static final int libe_ab_left_style_white = 0x7f0a0212;
        public static final int libe_ab_menu_style_white = 0x7f0a0214;
        public static final int libe_ab_title_style_white = 0x7f0a0218;
        public static final int libe_ab_hinttitle_style_white = 0x7f0a0210;
        public static final int libe_base_textAppearance_red = 0x7f0a021b;
        public static final int libe_ab_tabhost_style_white = 0x7f0a0216;
        public static final int libe_tab_textapperence_white = 0x7f0a021f;
        public static final int libe_base_textAppearance_white = 0x7f0a021c;
        /**
         * libe_tab 0x7f0a021d falls between libe_base_textAppearance_white 0x7f0a021c and
         * libe_tab_textapperence_red 0x7f0a021e. Layouts.libe_tab, 0x7f0400d6, is a different
         * value under the same simple name.
         */
        public static final int libe_tab = 0x7f0a021d;
        public static final int libe_actionbarstyle_red = 0x7f0a0219;
        public static final int libe_actionbarstyle_white = 0x7f0a021a;
        public static final int cs_Dialog_Fullscreen = 0x7f0a01cb;
        public static final int cs_listTitleText = 0x7f0a01ce;
        public static final int cs_editTextView = 0x7f0a01cd;
        public static final int cs_CustomDialog = 0x7f0a01c9;
        public static final int cs_whiteDownShadow = 0x7f0a01cf;
        public static final int cs_dialogWindowAnim = 0x7f0a01cc;
        /**
         * The Lr_ styles in this run fill 0x7f0a00c9 to 0x7f0a00d9 with no gap. Lr_Dialog,
         * declared further down beside CustomDialog, sits just below them at 0x7f0a00c8.
         */
        public static final int Lr_normalEdittextStyle = 0x7f0a00d9;
        /**
         * Lr_Divider 0x7f0a00cb and Lr_divider 0x7f0a00d8 differ only in the case of one letter.
         * Both are valid, separate Java fields, and a case-insensitive search finds both.
         */
        public static final int Lr_Divider = 0x7f0a00cb;
        public static final int Lr_checkbox = 0x7f0a00d6;
        public static final int Lr_Item_Tv = 0x7f0a00d0;
        public static final int Lr_Item_Sel = 0x7f0a00cf;
        public static final int Lr_Item = 0x7f0a00ce;
        public static final int Lr_Red_Btn = 0x7f0a00d3;
        public static final int Lr_Edit_Single = 0x7f0a00cd;
        public static final int Lr_Edit = 0x7f0a00cc;
        public static final int Lr_ListView_WidthOutDivider = 0x7f0a00d2;
        public static final int Lr_ListView = 0x7f0a00d1;
        public static final int Lr_Third_Login = 0x7f0a00d5;
        public static final int Lr_DialogBtnMainOperation = 0x7f0a00c9;
        public static final int Lr_DialogBtnMainOperation_Other = 0x7f0a00ca;
        public static final int Lr_dialogWindowAnim = 0x7f0a00d7;
        public static final int Lr_divider = 0x7f0a00d8;
        public static final int Lr_Theme_Transparent = 0x7f0a00d4;

        /**
         * The lower-case wv_ styles occupy 0x7f0a0235 to 0x7f0a0239. WV_listItemStyle1 0x7f0a0152
         * and WV_listItemStyle1_TextView 0x7f0a0153 use an upper-case prefix and sit far below
         * them.
         */
        public static final int wv_subtitle_textAppearance = 0x7f0a0239;
        public static final int wv_listItemText = 0x7f0a0238;
        public static final int wv_divider = 0x7f0a0237;
        public static final int WV_listItemStyle1 = 0x7f0a0152;
        public static final int WV_listItemStyle1_TextView = 0x7f0a0153;
        /**
         * wv_dialogWindowAnim holds a style value with prefix 0x7f0a, not an Anims value with
         * prefix 0x7f05, as do cs_dialogWindowAnim 0x7f0a01cc and Lr_dialogWindowAnim 0x7f0a00d7.
         * Anims has its own dialog_enter_anim and dialog_exit_anim.
         */
        public static final int wv_dialogWindowAnim = 0x7f0a0236;
        public static final int wv_CustomDialog = 0x7f0a0235;


        /**
         * ExternalTheme 0x7f0a00c5 and the two theme names below it, 0x7f0a007b and 0x7f0a007d,
         * carry no group prefix. The two themes are two apart, and no constant here holds
         * 0x7f0a007c.
         */
        public static final int ExternalTheme = 0x7f0a00c5;
        public static final int LanrovanBlueTheme = 0x7f0a007b;
        public static final int LanrovanWhiteTheme = 0x7f0a007d;

        /**
         * CustomDialog 0x7f0a00c3, cs_CustomDialog 0x7f0a01c9 and wv_CustomDialog 0x7f0a0235 are
         * three separate styles with names that end the same way. Lr_Dialog belongs numerically to
         * the Lr_ run above it.
         */
        public static final int Lr_Dialog = 0x7f0a00c8;
        public static final int CustomDialog = 0x7f0a00c3;


    }

    /**
     * Strings values share the prefix 0x7f09 and span 0x7f090024 to 0x7f0905b8, the widest range
     * of any holder here. Several groups repeat the same message suffixes under different
     * prefixes, each with its own values.
     */
    public static final class Strings {

        /**
         * wv_chooseOperate 0x7f09059b and lr_chooseHeadPic 0x7f090373 are declared apart from
         * their groups. By value, they sit inside the wv_ strings (0x7f090590 to 0x7f0905b8) and
         * the lr_ strings (0x7f090368 to 0x7f0903ce).
         */
        public static final int wv_chooseOperate = 0x7f09059b;
        public static final int lr_chooseHeadPic = 0x7f090373;

        public static final int common_error_msg = 0x7f09014e;
        /**
         * The Alert_MEDIA_ strings fill 0x7f090024 to 0x7f09002b, eight values declared out of
         * numeric order. wv_Alert_MEDIA_ repeats the same eight suffixes at 0x7f090591 to
         * 0x7f090598, so Alert_MEDIA_NOFS 0x7f090027 and wv_Alert_MEDIA_NOFS 0x7f090594 are
         * different string ids.
         */
        public static final int Alert_MEDIA_NOFS = 0x7f090027;
        public static final int Alert_MEDIA_SHARED = 0x7f090029;
        public static final int Alert_MEDIA_UNMOUNTED = 0x7f09002b;
        public static final int Alert_MEDIA_CHECKING = 0x7f090025;
        public static final int Alert_MEDIA_UNMOUNTABLE = 0x7f09002a;
        public static final int Alert_MEDIA_REMOVED = 0x7f090028;
        public static final int Alert_MEDIA_MOUNTED_READ_ONLY = 0x7f090026;
        public static final int Alert_MEDIA_BAD_REMOVAL = 0x7f090024;

        /**
         * The rp_ strings fill 0x7f0904ad to 0x7f0904bb without a gap. The auth case alone has
         * four ids across groups: rp_auth_error 0x7f0904ad, lr_auth_error 0x7f09036e,
         * wac_auth_error 0x7f090563 and server_auth_failed 0x7f0904be. A caller chooses among them
         * purely by name.
         */
        public static final int rp_auth_error = 0x7f0904ad;
        public static final int rp_timeout_error = 0x7f0904b6;
        public static final int rp_no_connection_error = 0x7f0904b3;
        public static final int rp_service_error = 0x7f0904b5;
        public static final int rp_parse_error = 0x7f0904b4;
        public static final int rp_volley_error = 0x7f0904b7;
        public static final int rp_error_unknown = 0x7f0904af;
        public static final int rp_bad_url = 0x7f0904ae;
        public static final int rp_failed_prefix = 0x7f0904b0;
        public static final int rp_network_offline = 0x7f0904b2;
        public static final int rp_wx_authinfo_invalid = 0x7f0904b8;
        public static final int rp_wx_repaymentinfo_invalid = 0x7f0904bb;
        public static final int rp_wx_openwebview_failed = 0x7f0904ba;
        public static final int rp_wx_notinstalled = 0x7f0904b9;
        public static final int rp_invalid_repayinfo = 0x7f0904b1;

        /**
         * app_name 0x7f090039 is declared with the lr_ strings but sits far below them. lr, at
         * 0x7f090368, is the lowest value in the lr_ range.
         */
        public static final int app_name = 0x7f090039;
        public static final int lr = 0x7f090368;
        public static final int lr_loading = 0x7f090394;
        public static final int lr_login = 0x7f090395;
        public static final int lr_forget_pwd = 0x7f090387;
        public static final int lr_register = 0x7f09039e;
        public static final int lr_input_phone = 0x7f09038e;
        public static final int lr_get_validate_code = 0x7f09038a;
        public static final int lr_register_phone = 0x7f0903a1;
        public static final int lr_protocol = 0x7f09039b;
        public static final int lr_invalid_phonenum = 0x7f090391;
        public static final int lr_account = 0x7f09036b;
        public static final int lr_password = 0x7f090399;
        public static final int lr_restoreDefault = 0x7f0903a7;
        public static final int lr_hint_intputpassword = 0x7f09038d;
        public static final int lr_verify_code = 0x7f0903c9;
        public static final int lr_got_it = 0x7f09038c;
        public static final int lr_copyRight = 0x7f090376;
        public static final int lr_agree = 0x7f09036d;
        public static final int lr_limit_edit = 0x7f090393;
        public static final int lr_complete_registe = 0x7f090375;
        public static final int lr_validatecomplete = 0x7f0903c6;
        public static final int lr_register_account = 0x7f09039f;
        public static final int lr_empty_phonenum = 0x7f090380;
        /**
         * The lr_ error strings parallel the rp_ ones by suffix: lr_timeout_error 0x7f0903b5
         * against rp_timeout_error 0x7f0904b6, and lr_parse_error 0x7f090398 against
         * rp_parse_error 0x7f0904b4. Every one is a plain int, so using the other group's constant
         * compiles without warning.
         */
        public static final int lr_offline_error = 0x7f090397;
        public static final int lr_500_error = 0x7f090369;
        public static final int lr_token_error = 0x7f0903b6;
        public static final int lr_timeout_error = 0x7f0903b5;
        public static final int lr_service_error = 0x7f0903ab;
        public static final int lr_parse_error = 0x7f090398;
        public static final int lr_volley_error = 0x7f0903cc;
        public static final int lr_error_unknown = 0x7f090382;
        public static final int lr_verify = 0x7f0903c8;
        public static final int lr_interrupt_unknown = 0x7f09038f;
        public static final int lr_find_pwd = 0x7f090383;
        public static final int lr_choose_account = 0x7f090374;
        public static final int lr_find_pwd_by_phone = 0x7f090385;
        public static final int lr_find_pwd_by_email = 0x7f090384;
        public static final int lr_find_pwd_use_phone = 0x7f090386;
        public static final int lr_verify_finish = 0x7f0903ca;
        public static final int lr_verify_phone = 0x7f0903cb;
        public static final int lr_email = 0x7f09037a;
        public static final int lr_validateCode_send_failed = 0x7f0903c3;
        public static final int lr_validateCode_verify_failed = 0x7f0903c5;
        public static final int lr_email_sent_hint = 0x7f09037d;
        public static final int lr_register_lanrovan = 0x7f0903a3;
        public static final int lr_invalid_email = 0x7f090390;
        public static final int lr_register_failed = 0x7f0903a0;
        public static final int lr_register_success = 0x7f0903a2;
        public static final int lr_lanrovan_protocol = 0x7f0903cd;
        public static final int lr_third_login_hint = 0x7f0903ae;
        public static final int lr_use_third_login_hint = 0x7f0903c0;
        public static final int lr_auth_error = 0x7f09036e;
        public static final int lr_forgotPasswordPrompt = 0x7f090388;
        public static final int lr_UserNotMatch = 0x7f09036a;
        /**
         * lr_phone_prefix 0x7f09039a, lr_email_prefix 0x7f09037b and lr_account_prefix 0x7f09036c
         * are separate values, and their numeric order does not match the order they are declared
         * in.
         */
        public static final int lr_phone_prefix = 0x7f09039a;
        public static final int lr_email_prefix = 0x7f09037b;
        public static final int lr_account_prefix = 0x7f09036c;
        public static final int lr_last_login_time = 0x7f090392;
        public static final int lr_login_suc = 0x7f090396;
        public static final int lr_third_weixin = 0x7f0903b4;
        public static final int lr_third_qq = 0x7f0903b0;
        public static final int lr_third_sina = 0x7f0903b2;
        public static final int lr_relogin = 0x7f0903a4;
        public static final int lr_third_authorize_error = 0x7f0903ad;
        public static final int lr_bad_url = 0x7f09036f;
        public static final int lr_getting = 0x7f09038b;
        public static final int lr_email_sent = 0x7f09037c;
        public static final int lr_pwd_format_invalid_format = 0x7f09039c;
        public static final int lr_reset_pwd = 0x7f0903a5;
        public static final int lr_reset_pwd_success = 0x7f0903a6;
        public static final int lr_empty_account = 0x7f09037e;
        /**
         * lr_retry 0x7f0903a8 and lr_retry_str 0x7f0903a9 are consecutive but distinct. The _str
         * suffix is part of the name, not a variant computed from lr_retry.
         */
        public static final int lr_retry_str = 0x7f0903a9;
        public static final int lr_data_error = 0x7f090378;
        public static final int lr_retry = 0x7f0903a8;
        public static final int lr_third_tencent = 0x7f0903b3;
        public static final int lr_third_remote_error = 0x7f0903b1;
        public static final int lr_edit_head_pic_lab = 0x7f090379;
        public static final int lr_callCameraFaild = 0x7f090371;
        public static final int lr_callGallaryFaild = 0x7f090372;
        public static final int lr_takePhoto = 0x7f0903ac;
        public static final int lr_selectPhoto = 0x7f0903aa;
        public static final int lr_getPhotoFailed = 0x7f090389;
        public static final int lr_uploadHeadPicStart = 0x7f0903be;
        public static final int lr_uploadHeadPicSuccess = 0x7f0903bf;
        public static final int lr_uploadHeadPicFailed = 0x7f0903bd;
        public static final int lr_refreshHeadPicFailed = 0x7f09039d;
        public static final int lr_crop_lab = 0x7f090377;
        public static final int lr_validating = 0x7f0903c7;
        public static final int lr_txtAppAuthorizeError = 0x7f0903b8;
        public static final int lr_txtAlertTitleInfo = 0x7f0903b7;
        public static final int lr_txtSure = 0x7f0903bc;
        public static final int lr_validateCode_send_success = 0x7f0903c4;
        public static final int lr_waiting = 0x7f0903ce;
        public static final int lr_third_nonsupport = 0x7f0903af;
        /**
         * lr_txtOK 0x7f0903bb, lr_txtSure 0x7f0903bc, lr_txtIKnow 0x7f0903ba and lr_btn_ok
         * 0x7f090370 are four separate constants with neighbouring names. Swapping one for another
         * compiles but picks a different string id.
         */
        public static final int lr_txtOK = 0x7f0903bb;
        public static final int lr_txtCancel = 0x7f0903b9;
        /**
         * lr_userUnmatched 0x7f0903c1 and lr_UserNotMatch 0x7f09036a are distinct values. The
         * second keeps its upper-case U, which must be written as declared.
         */
        public static final int lr_userUnmatched = 0x7f0903c1;
        public static final int lr_validateCode_invalid = 0x7f0903c2;
        public static final int lr_btn_ok = 0x7f090370;
        public static final int lr_empty_email = 0x7f09037f;
        public static final int lr_empty_pwd = 0x7f090381;
        public static final int lr_txtIKnow = 0x7f0903ba;

        /**
         * The cs_ strings fill 0x7f09018c to 0x7f0901a9, thirty values with no gap, declared out
         * of numeric order. cs_txtOK 0x7f09019e and cs_txtCancel 0x7f09019c have their own values,
         * separate from lr_txtOK and lr_txtCancel.
         */
        public static final int cs_mentionedLanrovan = 0x7f090194;
        public static final int cs_QQ = 0x7f09018e;
        public static final int cs_sinaWB = 0x7f090199;
        public static final int cs_weixin = 0x7f0901a7;
        public static final int cs_tencentWB = 0x7f09019a;
        public static final int cs_kongjian = 0x7f090193;
        public static final int cs_friend = 0x7f090191;
        public static final int cs_shareTitle = 0x7f090197;
        public static final int cs_txtNoNetworkPrompt = 0x7f09019d;
        public static final int cs_image_not_exist = 0x7f090192;
        public static final int cs_weiboTextCountExceedLimitation = 0x7f0901a5;
        public static final int cs_weiboInputTextExceedCount = 0x7f0901a4;
        public static final int cs_weiboErrorEmpty = 0x7f0901a3;
        public static final int cs_error_type_message = 0x7f090190;
        public static final int cs_weixinNotSupport = 0x7f0901a9;
        public static final int cs_weibo_prompt_share_error = 0x7f0901a6;
        public static final int cs_weixinNotInstalledError = 0x7f0901a8;
        public static final int cs_error_parameter_message = 0x7f09018f;
        public static final int cs_not_auth = 0x7f090195;
        public static final int cs_unknowError = 0x7f0901a1;
        /**
         * cs_promptNeedSecondsGetLog 0x7f090196 and wv_promptNeedSecondsGetLog 0x7f0905a7 share a
         * suffix but not a value. The same holds for cs_txtNoNetworkPrompt 0x7f09019d and
         * wv_txtNoNetworkPrompt 0x7f0905b0.
         */
        public static final int cs_promptNeedSecondsGetLog = 0x7f090196;
        public static final int cs_AidlError = 0x7f09018c;
        public static final int cs_LinkTimeOut = 0x7f09018d;
        public static final int cs_txtTransformData = 0x7f0901a0;
        public static final int cs_sharedata_must_not_null = 0x7f090198;
        public static final int cs_txtOK = 0x7f09019e;
        public static final int cs_txtCancel = 0x7f09019c;
        public static final int cs_txtAlertTitleInfo = 0x7f09019b;
        public static final int cs_txtShareMood = 0x7f09019f;
        public static final int cs_weiboCharacterCanInput = 0x7f0901a2;


        /**
         * The server_ strings fill 0x7f0904be to 0x7f0904c4, just above the rp_ block, which ends
         * at 0x7f0904bb. server_connect_failed is declared first, but server_auth_failed, declared
         * last, holds the lowest value.
         */
        public static final int server_connect_failed = 0x7f0904bf;
        public static final int server_connect_timeout = 0x7f0904c0;
        public static final int server_response_is_null = 0x7f0904c4;
        public static final int server_response_code_error = 0x7f0904c3;
        public static final int server_error_response = 0x7f0904c1;
        public static final int server_parse_response_failed = 0x7f0904c2;
        public static final int server_auth_failed = 0x7f0904be;

        /**
         * Counting wv_chooseOperate, declared at the top of this holder, the wv_ strings fill
         * 0x7f090590 to 0x7f0905b8: forty-one values with no gap.
         */
        public static final int wv_Alert_MEDIA_NOFS = 0x7f090594;
        public static final int wv_Alert_MEDIA_SHARED = 0x7f090596;
        public static final int wv_Alert_MEDIA_UNMOUNTED = 0x7f090598;
        public static final int wv_Alert_MEDIA_CHECKING = 0x7f090592;
        public static final int wv_Alert_MEDIA_UNMOUNTABLE = 0x7f090597;
        public static final int wv_Alert_MEDIA_REMOVED = 0x7f090595;
        public static final int wv_Alert_MEDIA_MOUNTED_READ_ONLY = 0x7f090593;
        public static final int wv_Alert_MEDIA_BAD_REMOVAL = 0x7f090591;
        /**
         * wv_Alert_BACKUPFILE_NOT_EXIST 0x7f090590 is the lowest wv_ string and has no counterpart
         * among the unprefixed Alert_MEDIA_ strings.
         */
        public static final int wv_Alert_BACKUPFILE_NOT_EXIST = 0x7f090590;
        public static final int wv_choose_phone_num = 0x7f09059c;
        public static final int wv_pleaseLogin = 0x7f0905a6;
        public static final int wv_dig_main_content = 0x7f09059f;
        public static final int wv_dig_cancel = 0x7f09059d;
        public static final int wv_dig_confime = 0x7f09059e;
        public static final int wv_fundFastToast = 0x7f0905a3;
        public static final int wv_dig_title_authority = 0x7f0905a1;
        public static final int wv_dig_repay_title = 0x7f0905a0;
        public static final int wv_dig_title_install_apk = 0x7f0905a2;
        public static final int wv_install = 0x7f0905a5;
        public static final int wv_promptNeedSecondsGetLog = 0x7f0905a7;
        public static final int wv_tokenFailed = 0x7f0905a9;
        public static final int wv_txtAlertTitleInfo = 0x7f0905aa;
        public static final int wv_txtCancel = 0x7f0905ab;
        public static final int wv_txtChoosePhotos = 0x7f0905ac;
        public static final int wv_txtClose = 0x7f0905ad;
        public static final int wv_txtNetworkError = 0x7f0905ae;
        public static final int wv_txtNetworkErrorRefresh = 0x7f0905af;
        public static final int wv_txtNoNetworkPrompt = 0x7f0905b0;
        public static final int wv_txtRefresh = 0x7f0905b1;
        public static final int wv_txtSure = 0x7f0905b2;
        public static final int wv_txtTakePhotos = 0x7f0905b3;
        public static final int wv_txtUpdatePicture = 0x7f0905b4;
        public static final int wv_txtUpdatePictureError = 0x7f0905b5;
        public static final int wv_txtUpdatePictureSuccess = 0x7f0905b6;
        public static final int wv_txtUploadAddressWrong = 0x7f0905b7;
        public static final int wv_txtUploadAdressWrong = 0x7f0905b8;
        /**
         * wv_callCameraFaild 0x7f090599, wv_callGallaryFaild 0x7f09059a and wv_getPhotoFailed
         * 0x7f0905a4 repeat the suffixes of lr_callCameraFaild 0x7f090371, lr_callGallaryFaild
         * 0x7f090372 and lr_getPhotoFailed 0x7f090389, but with separate values.
         */
        public static final int wv_callCameraFaild = 0x7f090599;
        public static final int wv_callGallaryFaild = 0x7f09059a;
        public static final int wv_getPhotoFailed = 0x7f0905a4;
        public static final int wv_sdk_loading = 0x7f0905a8;


        /**
         * hello_world 0x7f090320, action_settings 0x7f090034 and title_activity_main 0x7f090534
         * carry no group prefix and fall far apart in value.
         */
        public static final int hello_world = 0x7f090320;
        public static final int action_settings = 0x7f090034;
        public static final int title_activity_main = 0x7f090534;

        /**
         * The wac_ strings are six consecutive values, 0x7f090563 to 0x7f090568, declared in
         * numeric order. Together with the rp_, lr_ and server_ groups, they form separate sets of
         * error names that share no values.
         */
        public static final int wac_auth_error = 0x7f090563;
        public static final int wac_offline_error = 0x7f090564;
        public static final int wac_parse_error = 0x7f090565;
        public static final int wac_service_error = 0x7f090566;
        public static final int wac_timeout_error = 0x7f090567;
        public static final int wac_volley_error = 0x7f090568;
    }

}
