/*
 * Declares fixed integer identifiers, grouped into five nested classes named for dimensions,
 * drawables, views, strings and layouts. Nothing here computes, checks or changes anything: other
 * code only reads these values by name. Every field is a static final int with a literal
 * initializer, so it is a compile-time constant. The Java compiler copies such a value into each
 * class that uses it, which means a changed value reaches a caller only after that caller is
 * recompiled. The constants are the only shared state, and no order of calls matters.
 */
package unnamed;

/**
 * The outer class declares no fields or methods of its own and acts only as a namespace for the
 * nested holders. Values in different nested classes lie in separate numeric ranges, so the nested
 * class a constant comes from shows which kind of identifier it is.
 */
public final class ResourceIds3 {
	/**
	 * Dimension identifiers. Numeric order does not follow name order across the whole class. For
	 * example, abc_config_prefDialogWidth is 2131230735, which is lower than
	 * abc_action_bar_stacked_max_height at 2131231334, even though the two appear in the other
	 * order here.
	 */
	public static final class DimenIds {
		public static final int abc_action_bar_progress_bar_size = 2131230732;
		public static final int abc_action_bar_stacked_max_height = 2131231334;
		public static final int abc_action_bar_stacked_tab_max_width = 2131231335;
		public static final int abc_config_prefDialogWidth = 2131230735;
		public static final int abc_dropdownitem_icon_width = 2131231355;
		public static final int abc_dropdownitem_text_padding_left = 2131231356;
		public static final int abc_dropdownitem_text_padding_right = 2131231357;
		public static final int abc_panel_menu_list_width = 2131231363;
		public static final int abc_search_view_preferred_width = 2131231364;
		public static final int abc_search_view_text_min_width = 2131230736;
		/**
		 * The cf_ entries run through consecutive values from 2131231438 to 2131231461, in plain
		 * string order of their names. That is why cf_size120 and cf_size127 sit between cf_size12
		 * and cf_size13. The number in a name is not its value.
		 */
		public static final int cf_size10 = 2131231438;
		public static final int cf_size12 = 2131231439;
		public static final int cf_size120 = 2131231440;
		public static final int cf_size127 = 2131231441;
		public static final int cf_size13 = 2131231442;
		public static final int cf_size16 = 2131231443;
		public static final int cf_size17 = 2131231444;
		public static final int cf_size172 = 2131231445;
		public static final int cf_size20 = 2131231446;
		public static final int cf_size24 = 2131231447;
		public static final int cf_size296 = 2131231448;
		public static final int cf_size30 = 2131231449;
		public static final int cf_size32 = 2131231450;
		public static final int cf_size36 = 2131231451;
		public static final int cf_size4 = 2131231452;
		public static final int cf_size42 = 2131231453;
		public static final int cf_size48 = 2131231454;
		public static final int cf_size5 = 2131231455;
		public static final int cf_size50 = 2131231456;
		public static final int cf_size6 = 2131231457;
		public static final int cf_size95 = 2131231458;
		public static final int cf_txtSizeF2 = 2131231459;
		public static final int cf_txtSizeF3 = 2131231460;
		public static final int cf_txtSizeF4 = 2131231461;
		public static final int dialog_fixed_height_major = 2131230737;
		public static final int dialog_fixed_height_minor = 2131230738;
		public static final int dialog_fixed_width_major = 2131230739;
		public static final int dialog_fixed_width_minor = 2131230740;
		/**
		 * The wp_ block holds 53 entries with consecutive values from 2131231655 to 2131231707.
		 * Entries follow character-code order, so wp_TextView_MinSize, with its capital T, comes
		 * before wp_bar_title_high. A new entry inserted into this run would shift the values of
		 * every entry after it.
		 */
		public static final int wp_TextView_MinSize = 2131231655;
		public static final int wp_bar_title_high = 2131231656;
		public static final int wp_buttonHeight = 2131231657;
		public static final int wp_layout_size_121 = 2131231658;
		public static final int wp_layout_size_130 = 2131231659;
		public static final int wp_layout_size_210 = 2131231660;
		public static final int wp_layout_size_280 = 2131231661;
		public static final int wp_layout_size_36 = 2131231662;
		public static final int wp_layout_size_42 = 2131231663;
		public static final int wp_layout_size_97 = 2131231664;
		public static final int wp_line_divider = 2131231665;
		public static final int wp_line_separated = 2131231666;
		public static final int wp_margin_10 = 2131231667;
		public static final int wp_margin_11 = 2131231668;
		public static final int wp_margin_12 = 2131231669;
		public static final int wp_margin_13 = 2131231670;
		public static final int wp_margin_14 = 2131231671;
		public static final int wp_margin_15 = 2131231672;
		public static final int wp_margin_16 = 2131231673;
		public static final int wp_margin_18 = 2131231674;
		public static final int wp_margin_19 = 2131231675;
		public static final int wp_margin_20 = 2131231676;
		public static final int wp_margin_22 = 2131231677;
		public static final int wp_margin_24 = 2131231678;
		public static final int wp_margin_25 = 2131231679;
		public static final int wp_margin_27 = 2131231680;
		public static final int wp_margin_3 = 2131231681;
		public static final int wp_margin_36 = 2131231682;
		public static final int wp_margin_37 = 2131231683;
		public static final int wp_margin_4 = 2131231684;
		public static final int wp_margin_41 = 2131231685;
		public static final int wp_margin_43 = 2131231686;
		public static final int wp_margin_45 = 2131231687;
		public static final int wp_margin_48 = 2131231688;
		public static final int wp_margin_5 = 2131231689;
		public static final int wp_margin_55 = 2131231690;
		public static final int wp_margin_56 = 2131231691;
		public static final int wp_margin_6 = 2131231692;
		public static final int wp_margin_68 = 2131231693;
		public static final int wp_margin_7 = 2131231694;
		public static final int wp_margin_8 = 2131231695;
		public static final int wp_margin_9 = 2131231696;
		public static final int wp_txt_12 = 2131231697;
		public static final int wp_txt_13 = 2131231698;
		public static final int wp_txt_15 = 2131231699;
		public static final int wp_txt_16 = 2131231700;
		public static final int wp_txt_18 = 2131231701;
		public static final int wp_txt_20 = 2131231702;
		public static final int wp_txt_22 = 2131231703;
		public static final int wp_txt_24 = 2131231704;
		public static final int wp_txt_30 = 2131231705;
		public static final int wp_txt_43 = 2131231706;
		public static final int wp_txt_bar_title = 2131231707;
	}

	/**
	 * Drawable identifiers. Most wp_ entries form one consecutive run, but a few values sit well
	 * outside their neighbours. Do not assume the next value in a group is simply one more than
	 * the last.
	 */
	public static final class DrawableIds {
		public static final int abc_item_background_holo_dark = 2130837538;
		public static final int abc_item_background_holo_light = 2130837539;
		public static final int abc_list_focused_holo = 2130837541;
		public static final int abc_list_longpressed_holo = 2130837542;
		public static final int abc_list_pressed_holo_dark = 2130837543;
		public static final int abc_list_pressed_holo_light = 2130837544;
		public static final int abc_list_selector_background_transition_holo_dark = 2130837545;
		public static final int abc_list_selector_background_transition_holo_light = 2130837546;
		public static final int abc_list_selector_disabled_holo_dark = 2130837547;
		public static final int abc_list_selector_disabled_holo_light = 2130837548;
		public static final int abc_list_selector_holo_dark = 2130837549;
		public static final int abc_list_selector_holo_light = 2130837550;
		/**
		 * cs_apacity30 is 2130838663 and cs_csTitleBarBg is 2130838664. These values lie far above
		 * the other cs_ entries, which range from 2130838074 to 2130838109.
		 */
		public static final int cs_apacity30 = 2130838663;
		public static final int cs_btn_back = 2130838074;
		public static final int cs_csTitleBarBg = 2130838664;
		public static final int cs_edittext_bg = 2130838085;
		public static final int cs_input_line_n = 2130838105;
		public static final int cs_input_line_p = 2130838106;
		public static final int cs_ok_btn = 2130838109;
		public static final int progress_round = 2130838496;
		/**
		 * wpTitleBarBg is 2130838686, which is outside the wp_ run that follows it.
		 */
		public static final int wpTitleBarBg = 2130838686;
		/**
		 * This run climbs by one per entry, from wp_arrow at 2130838588 to wp_title_bar_bg_slice
		 * at 2130838627. The one exception is wp_opacity15.
		 */
		public static final int wp_arrow = 2130838588;
		public static final int wp_bg_balance_low_show = 2130838589;
		public static final int wp_bg_point = 2130838590;
		public static final int wp_bg_point_secant = 2130838591;
		public static final int wp_bg_progress_n = 2130838592;
		public static final int wp_bg_progress_p = 2130838593;
		public static final int wp_bg_rating_bar = 2130838594;
		public static final int wp_bg_seek_money = 2130838595;
		public static final int wp_bg_trade_red_btn = 2130838596;
		public static final int wp_bg_wealth_det_item = 2130838597;
		public static final int wp_btn_back = 2130838598;
		public static final int wp_btn_green = 2130838599;
		public static final int wp_btn_green_n = 2130838600;
		public static final int wp_btn_green_p = 2130838601;
		public static final int wp_btn_handle = 2130838602;
		public static final int wp_btn_normal_d = 2130838603;
		public static final int wp_btn_red = 2130838604;
		public static final int wp_btn_red_n = 2130838605;
		public static final int wp_btn_red_p = 2130838606;
		public static final int wp_btn_trade_red_n = 2130838607;
		public static final int wp_btn_trade_red_p = 2130838608;
		public static final int wp_cash = 2130838609;
		public static final int wp_circle = 2130838610;
		public static final int wp_fund = 2130838611;
		public static final int wp_ico_allmoney = 2130838612;
		public static final int wp_ico_income = 2130838613;
		public static final int wp_ico_outcome = 2130838614;
		public static final int wp_ico_separated = 2130838615;
		public static final int wp_identity_high = 2130838616;
		public static final int wp_identity_low = 2130838617;
		public static final int wp_identity_mid = 2130838618;
		public static final int wp_low = 2130838619;
		/**
		 * wp_opacity15 is 2130838687, one above wpTitleBarBg. wp_low at 2130838619 and
		 * wp_people_all at 2130838620 stay consecutive around it.
		 */
		public static final int wp_opacity15 = 2130838687;
		public static final int wp_people_all = 2130838620;
		public static final int wp_people_s = 2130838621;
		public static final int wp_pic_01 = 2130838622;
		public static final int wp_pic_02 = 2130838623;
		public static final int wp_pic_03 = 2130838624;
		public static final int wp_share_btn = 2130838625;
		public static final int wp_title_bar_bg = 2130838626;
		public static final int wp_title_bar_bg_slice = 2130838627;
	}

	/**
	 * View identifiers. Library-style names such as action_bar and search_ entries take values
	 * near 2131689472 to 2131689592. The tv_, iv_, ll_, rl_ and sb_ entries fall roughly between
	 * 2131690585 and 2131690658. Because the list is ordered by name, the two ranges are mixed
	 * together in the text.
	 */
	public static final class ViewIds {
		public static final int action_bar = 2131689579;
		public static final int action_bar_activity_content = 2131689472;
		public static final int action_bar_container = 2131689578;
		public static final int action_bar_root = 2131689574;
		public static final int action_bar_subtitle = 2131689551;
		public static final int action_bar_title = 2131689550;
		public static final int action_context_bar = 2131689580;
		public static final int action_menu_divider = 2131689474;
		public static final int action_menu_presenter = 2131689475;
		public static final int action_mode_close_button = 2131689552;
		public static final int activity_chooser_view_content = 2131689553;
		/**
		 * always, never, ifRoom, withText and collapseActionView hold consecutive values,
		 * 2131689532 to 2131689536, apart from beginning, middle and end, which sit just below at
		 * 2131689529 to 2131689531. These are ordinary constants like the rest, despite their
		 * plain-word names.
		 */
		public static final int always = 2131689532;
		public static final int b_go_buy_fund = 2131690656;
		public static final int beginning = 2131689529;
		public static final int btnAction = 2131690658;
		public static final int btnBack = 2131689866;
		public static final int btnOk = 2131689867;
		public static final int checkbox = 2131689571;
		public static final int collapseActionView = 2131689533;
		public static final int content = 2131689722;
		public static final int contentView = 2131689864;
		public static final int crate_plan = 2131690607;
		public static final int default_activity_button = 2131689556;
		public static final int disableHome = 2131689507;
		public static final int edit_query = 2131689581;
		public static final int editText = 2131690586;
		public static final int end = 2131689530;
		public static final int expand_activities_button = 2131689554;
		public static final int expanded_menu = 2131689570;
		public static final int gridView = 2131690135;
		public static final int home = 2131689486;
		public static final int homeAsUp = 2131689508;
		public static final int icon = 2131689558;
		public static final int ifRoom = 2131689534;
		public static final int image = 2131689555;
		public static final int imageContent = 2131690589;
		public static final int image_pick = 2131690587;
		public static final int include_title_bar = 2131690590;
		public static final int itemImage = 2131690136;
		public static final int itemText = 2131690137;
		public static final int iv_arrow_ico_1 = 2131690638;
		public static final int iv_arrow_ico_2 = 2131690645;
		public static final int iv_assets_ico = 2131690591;
		public static final int iv_assets_low = 2131690622;
		public static final int iv_balance_low = 2131690619;
		public static final int iv_cash_ico_1 = 2131690634;
		public static final int iv_cash_ico_2 = 2131690641;
		public static final int iv_cash_title_1 = 2131690635;
		public static final int iv_cash_title_2 = 2131690642;
		public static final int iv_fund_ico_1 = 2131690636;
		public static final int iv_fund_ico_2 = 2131690643;
		public static final int iv_fund_invested = 2131690627;
		public static final int iv_fund_title_1 = 2131690637;
		public static final int iv_fund_title_2 = 2131690644;
		public static final int iv_income_ico = 2131690596;
		public static final int iv_other_invested = 2131690653;
		public static final int iv_outcome_ico = 2131690602;
		public static final int iv_state = 2131690614;
		/**
		 * Here list_item comes before listMode even though underscore has a higher character code
		 * than M, so this class is not in strict character-code order. Do not rely on position to
		 * find a value.
		 */
		public static final int list_item = 2131689557;
		public static final int listMode = 2131689504;
		public static final int ll_how_gain_30year = 2131690623;
		public static final int ll_other_plan = 2131690649;
		public static final int ll_outcome = 2131690601;
		public static final int ll_share_area = 2131690608;
		public static final int ll_your_plan_tab = 2131690631;
		public static final int middle = 2131689531;
		public static final int never = 2131689535;
		public static final int none = 2131689509;
		public static final int normal = 2131689505;
		public static final int progressBar = 2131689953;
		public static final int progress_circular = 2131689495;
		public static final int progress_horizontal = 2131689496;
		public static final int radio = 2131689573;
		public static final int rb_state = 2131690613;
		public static final int rl_cash_1 = 2131690633;
		public static final int rl_cash_2 = 2131690640;
		public static final int rootView = 2131690134;
		public static final int sb_assets = 2131690595;
		public static final int sb_income = 2131690600;
		public static final int sb_outcome = 2131690606;
		public static final int scrollView = 2131689565;
		public static final int search_badge = 2131689583;
		public static final int search_bar = 2131689582;
		public static final int search_button = 2131689584;
		public static final int search_close_btn = 2131689589;
		public static final int search_edit_frame = 2131689585;
		public static final int search_go_btn = 2131689591;
		public static final int search_mag_icon = 2131689586;
		public static final int search_plate = 2131689587;
		public static final int search_src_text = 2131689588;
		public static final int search_voice_btn = 2131689592;
		public static final int shortcut = 2131689572;
		public static final int showCustom = 2131689510;
		public static final int showHome = 2131689511;
		public static final int showTitle = 2131689512;
		public static final int split_action_bar = 2131689499;
		public static final int submit_area = 2131689590;
		public static final int tabMode = 2131689506;
		public static final int title = 2131689559;
		public static final int titleLine = 2131690657;
		public static final int tvCountPrompt = 2131690585;
		public static final int tvMessage = 2131690519;
		public static final int tv_after_manage_gain = 2131690629;
		public static final int tv_all_assets = 2131690620;
		public static final int tv_assets_money = 2131690593;
		public static final int tv_assets_title = 2131690592;
		public static final int tv_assets_unit = 2131690594;
		public static final int tv_balance_month = 2131690616;
		public static final int tv_balance_title = 2131690615;
		public static final int tv_balance_unit = 2131690617;
		public static final int tv_before_manage_gain = 2131690628;
		public static final int tv_belong_you_plan = 2131690632;
		public static final int tv_do_plan_30year_gain = 2131690647;
		public static final int tv_fund_gain_2 = 2131690654;
		public static final int tv_how_gain_at_30year = 2131690624;
		public static final int tv_income_money = 2131690598;
		public static final int tv_income_title = 2131690597;
		public static final int tv_income_unit = 2131690599;
		public static final int tv_manage_gain_coclusion = 2131690630;
		public static final int tv_moneybags_assets_average = 2131690621;
		public static final int tv_moneybags_month_average = 2131690618;
		public static final int tv_monthly_cast_1 = 2131690626;
		public static final int tv_monthly_deposit_1 = 2131690625;
		public static final int tv_monthly_m_fund = 2131690651;
		public static final int tv_monthly_m_other = 2131690652;
		public static final int tv_my_plan_cash = 2131690646;
		public static final int tv_my_plan_deposit = 2131690639;
		public static final int tv_other_gain_2 = 2131690655;
		public static final int tv_outcome_money = 2131690604;
		public static final int tv_outcome_title = 2131690603;
		public static final int tv_outcome_unit = 2131690605;
		public static final int tv_try_other = 2131690650;
		public static final int tv_what_is_fund = 2131690648;
		public static final int tv_your_baseline = 2131690612;
		public static final int tv_your_det = 2131690609;
		public static final int tv_your_state = 2131690610;
		public static final int tv_your_txt = 2131690611;
		public static final int up = 2131689502;
		public static final int useLogo = 2131689513;
		public static final int weibo_image_share = 2131690588;
		public static final int withText = 2131689536;
	}

	/**
	 * String identifiers, made of four prefix groups: Alert_, abc_, cs_ and wp_. Each group except
	 * abc_ is a gap-free run.
	 */
	public static final class StringIds {
		/**
		 * The nine Alert_ entries take 2131296291 to 2131296299, one apart.
		 */
		public static final int Alert_BACKUPFILE_NOT_EXIST = 2131296291;
		public static final int Alert_MEDIA_BAD_REMOVAL = 2131296292;
		public static final int Alert_MEDIA_CHECKING = 2131296293;
		public static final int Alert_MEDIA_MOUNTED_READ_ONLY = 2131296294;
		public static final int Alert_MEDIA_NOFS = 2131296295;
		public static final int Alert_MEDIA_REMOVED = 2131296296;
		public static final int Alert_MEDIA_SHARED = 2131296297;
		public static final int Alert_MEDIA_UNMOUNTABLE = 2131296298;
		public static final int Alert_MEDIA_UNMOUNTED = 2131296299;
		/**
		 * The abc_ entries have gaps. For example, 2131296256 is followed by 2131296259, and
		 * 2131296263 by 2131296265, so their values cannot be derived from their position.
		 */
		public static final int abc_action_bar_home_description = 2131296256;
		public static final int abc_action_bar_up_description = 2131296259;
		public static final int abc_action_menu_overflow_description = 2131296260;
		public static final int abc_action_mode_done = 2131296261;
		public static final int abc_activity_chooser_view_see_all = 2131296262;
		public static final int abc_activitychooserview_choose_application = 2131296263;
		public static final int abc_searchview_description_clear = 2131296265;
		public static final int abc_searchview_description_query = 2131296266;
		public static final int abc_searchview_description_search = 2131296267;
		public static final int abc_searchview_description_submit = 2131296268;
		public static final int abc_searchview_description_voice = 2131296269;
		public static final int abc_shareactionprovider_share_with = 2131296270;
		public static final int abc_shareactionprovider_share_with_application = 2131296271;
		/**
		 * The 30 cs_ entries run from 2131296652 to 2131296681 without a gap, in name order with
		 * capitals first.
		 */
		public static final int cs_AidlError = 2131296652;
		public static final int cs_LinkTimeOut = 2131296653;
		public static final int cs_QQ = 2131296654;
		public static final int cs_error_parameter_message = 2131296655;
		public static final int cs_error_type_message = 2131296656;
		public static final int cs_friend = 2131296657;
		public static final int cs_image_not_exist = 2131296658;
		public static final int cs_kongjian = 2131296659;
		public static final int cs_mentionedLanrovan = 2131296660;
		public static final int cs_not_auth = 2131296661;
		public static final int cs_promptNeedSecondsGetLog = 2131296662;
		public static final int cs_shareTitle = 2131296663;
		public static final int cs_sharedata_must_not_null = 2131296664;
		public static final int cs_sinaWB = 2131296665;
		public static final int cs_tencentWB = 2131296666;
		public static final int cs_txtAlertTitleInfo = 2131296667;
		public static final int cs_txtCancel = 2131296668;
		public static final int cs_txtNoNetworkPrompt = 2131296669;
		public static final int cs_txtOK = 2131296670;
		public static final int cs_txtShareMood = 2131296671;
		public static final int cs_txtTransformData = 2131296672;
		public static final int cs_unknowError = 2131296673;
		public static final int cs_weiboCharacterCanInput = 2131296674;
		public static final int cs_weiboErrorEmpty = 2131296675;
		public static final int cs_weiboInputTextExceedCount = 2131296676;
		public static final int cs_weiboTextCountExceedLimitation = 2131296677;
		public static final int cs_weibo_prompt_share_error = 2131296678;
		public static final int cs_weixin = 2131296679;
		public static final int cs_weixinNotInstalledError = 2131296680;
		public static final int cs_weixinNotSupport = 2131296681;
		/**
		 * The 37 wp_ entries run from 2131297643 to 2131297679 without a gap.
		 */
		public static final int wp_30_year_gain = 2131297643;
		public static final int wp_30_year_later = 2131297644;
		public static final int wp_as_moneybags = 2131297645;
		public static final int wp_assets_more_than = 2131297646;
		public static final int wp_balance_month = 2131297647;
		public static final int wp_cast_conclusion = 2131297648;
		public static final int wp_create_plan = 2131297649;
		public static final int wp_deposit = 2131297650;
		public static final int wp_epp_title_bar = 2131297651;
		public static final int wp_fund = 2131297652;
		public static final int wp_fund_gain_present = 2131297653;
		public static final int wp_fund_manage_finances = 2131297654;
		public static final int wp_gain_ten_thousand = 2131297655;
		public static final int wp_go_buy_fund = 2131297656;
		public static final int wp_make_ends_meet = 2131297657;
		public static final int wp_manage_finances_is_your = 2131297658;
		public static final int wp_moneybags_average_assets = 2131297659;
		public static final int wp_moneye_0 = 2131297660;
		public static final int wp_moneye_unit_rmb = 2131297661;
		public static final int wp_monthly_2_bank = 2131297662;
		public static final int wp_monthly_2_cast = 2131297663;
		public static final int wp_monthly_cast = 2131297664;
		public static final int wp_my_assets = 2131297665;
		public static final int wp_my_monthly_income = 2131297666;
		public static final int wp_my_monthly_outcome = 2131297667;
		public static final int wp_other_manage_finances = 2131297668;
		public static final int wp_shareUrl = 2131297669;
		public static final int wp_share_plan_text = 2131297670;
		public static final int wp_ten_thousand = 2131297671;
		public static final int wp_ten_thousand_rbm = 2131297672;
		public static final int wp_titlebar_back = 2131297673;
		public static final int wp_titlebar_share = 2131297674;
		public static final int wp_txtCycleByMonth = 2131297675;
		public static final int wp_verify_wealth = 2131297676;
		public static final int wp_welcome_join = 2131297677;
		public static final int wp_what_is_fund = 2131297678;
		public static final int wp_your_can_try = 2131297679;
	}

	/**
	 * Layout identifiers. The abc_ values have gaps, for example 2130968576 then 2130968578, while
	 * the last five entries are close together.
	 */
	public static final class LayoutIds {
		public static final int abc_action_bar_title_item = 2130968576;
		public static final int abc_action_bar_view_list_nav_layout = 2130968578;
		public static final int abc_action_menu_item_layout = 2130968579;
		public static final int abc_action_menu_layout = 2130968580;
		public static final int abc_action_mode_bar = 2130968581;
		public static final int abc_activity_chooser_view = 2130968583;
		public static final int abc_activity_chooser_view_list_item = 2130968584;
		public static final int abc_expanded_menu_layout = 2130968587;
		public static final int abc_list_menu_item_checkbox = 2130968588;
		public static final int abc_list_menu_item_icon = 2130968589;
		public static final int abc_list_menu_item_layout = 2130968590;
		public static final int abc_list_menu_item_radio = 2130968591;
		public static final int abc_popup_menu_item_layout = 2130968592;
		public static final int abc_search_dropdown_item_icons_2line = 2130968597;
		public static final int abc_search_view = 2130968598;
		public static final int choose_share_activity = 2130968703;
		public static final int choose_share_item = 2130968704;
		public static final int share_progress_around = 2130968849;
		public static final int support_simple_spinner_dropdown_item = 2130968851;
		/**
		 * weibo_publish at 2130968873 and the three wp_ layouts at 2130968874 to 2130968876 form
		 * one consecutive run.
		 */
		public static final int weibo_publish = 2130968873;
		public static final int wp_activity_wealth_detail = 2130968874;
		public static final int wp_activity_wealth_plan = 2130968875;
		public static final int wp_title_bar = 2130968876;
	}
}
