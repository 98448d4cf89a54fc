/*
 * Holds integer identifiers as public static final constants, sorted into nested holder classes by
 * kind, plus Styleable, which pairs int arrays with int constants that name positions inside those
 * arrays. Nothing here runs logic or keeps state that changes, apart from the Styleable array
 * elements; a caller reads a constant and passes it to whatever lookup accepts such an identifier.
 * The scalar fields are compile-time constants, so the Java compiler copies their values into each
 * class that reads them, and a changed value reaches those callers only after they are recompiled.
 * In every holder but Styleable, all values share the same upper sixteen bits, for example 0x7f04
 * throughout Layouts, and runs of entries climb by one.
 */
package unnamed;

/**
 * Serves as a namespace: every identifier lives in a static nested class, so code names one as
 * ResourceIds.Layouts.baa_dig_base and needs no instance.
 */
public final class ResourceIds {

	/**
	 * An instance carries no fields of its own; the constants are reached through the nested
	 * classes whether or not one is constructed.
	 */
	public ResourceIds () {
		
	}

	/**
	 * Layout identifiers in two consecutive runs: the baa_ entries take 0x7f04003a through
	 * 0x7f040058, thirty-one values in declaration order, and the libe_ entries take 0x7f0400d2
	 * through 0x7f0400d8, seven values; no constant here uses the values between the runs.
	 */
	public static final class Layouts {
		/**
		 * Values climb by one in the text order of the names, so baa_act_nbk_login at 0x7f04003b
		 * sits one above this entry; neighbours leave no free integer between them, so an entry
		 * added mid-run cannot keep the pattern unless every later value moves up.
		 */
		public static final int baa_act_account_mgr=0x7f04003a;
		public static final int baa_act_nbk_login=0x7f04003b;
		public static final int baa_act_nbk_login_track=0x7f04003c;
		public static final int baa_act_select_bind_acc=0x7f04003d;
		public static final int baa_act_select_bind_acc_new=0x7f04003e;
		public static final int baa_act_taobao_login=0x7f04003f;
		public static final int baa_dig_account_delete=0x7f040040;
		public static final int baa_dig_agreement=0x7f040041;
		public static final int baa_dig_base=0x7f040042;
		public static final int baa_dig_base_white=0x7f040043;
		public static final int baa_dig_explain_name=0x7f040044;
		public static final int baa_dig_explain_pwd=0x7f040045;
		public static final int baa_dig_explain_query_pwd=0x7f040046;
		public static final int baa_dig_loading=0x7f040047;
		public static final int baa_dig_nbk_login_verify=0x7f040048;
		public static final int baa_dig_problem=0x7f040049;
		public static final int baa_dig_warn_sms=0x7f04004a;
		public static final int baa_lay_big_divider=0x7f04004b;
		public static final int baa_lay_broker_leb=0x7f04004c;
		public static final int baa_lay_btn_addacounts=0x7f04004d;
		public static final int baa_lay_empty_account=0x7f04004e;
		public static final int baa_lay_empty_item=0x7f04004f;
		public static final int baa_lay_global_divider=0x7f040050;
		public static final int baa_lay_item_nbk_login_track_child=0x7f040051;
		public static final int baa_lay_item_nbk_login_track_group=0x7f040052;
		public static final int baa_lay_list_item_accountmgr=0x7f040053;
		public static final int baa_lay_list_item_problem_child=0x7f040054;
		public static final int baa_lay_list_item_problem_group=0x7f040055;
		public static final int baa_lay_pager_item_banner=0x7f040056;
		public static final int baa_lay_select_account_tab=0x7f040057;
		public static final int baa_list_add_accont=0x7f040058;
		/**
		 * Seven values, 0x7f0400d2 to 0x7f0400d8; each container stub sits one above the layout
		 * whose name it extends, e.g. libe_menu at 0x7f0400d4 and libe_menu_container_stub at
		 * 0x7f0400d5.
		 */
		public static final int libe_action_bar=0x7f0400d2;
		public static final int libe_hint_title=0x7f0400d3;
		public static final int libe_menu=0x7f0400d4;
		public static final int libe_menu_container_stub=0x7f0400d5;
		public static final int libe_tab=0x7f0400d6;
		public static final int libe_tab_container_stub=0x7f0400d7;
		public static final int libe_tab_host=0x7f0400d8;
	}
	
	
	/**
	 * Raw identifiers form one run of thirteen consecutive values, 0x7f0d0002 to 0x7f0d000e.
	 */
	public static final class Raws {
		/**
		 * For baa_explain_0 to baa_explain_4 the value equals 0x7f0d0002 plus the suffix, e.g. 3
		 * gives 0x7f0d0005, but that holds only through the present ordering; reading the named
		 * field keeps a caller correct if entries shift.
		 */
		public static final int baa_explain_0=0x7f0d0002;
		public static final int baa_explain_1=0x7f0d0003;
		public static final int baa_explain_2=0x7f0d0004;
		public static final int baa_explain_3=0x7f0d0005;
		public static final int baa_explain_4=0x7f0d0006;
		/**
		 * The broker series continues straight on from baa_explain_4 at 0x7f0d0006: suffix 0 maps
		 * to 0x7f0d0007 and suffix 5 ends at 0x7f0d000c, so explain and broker numbers cannot
		 * share one base.
		 */
		public static final int baa_explain_broker_0=0x7f0d0007;
		public static final int baa_explain_broker_1=0x7f0d0008;
		public static final int baa_explain_broker_2=0x7f0d0009;
		public static final int baa_explain_broker_3=0x7f0d000a;
		public static final int baa_explain_broker_4=0x7f0d000b;
		public static final int baa_explain_broker_5=0x7f0d000c;
		/**
		 * The two problem entries close the run at 0x7f0d000d and 0x7f0d000e, after every explain
		 * entry, matching the text order of the names.
		 */
		public static final int baa_problem_broker=0x7f0d000d;
		public static final int baa_problem_nbk=0x7f0d000e;
	}

	/**
	 * Animation identifiers, 0x7f05000e to 0x7f050014, seven consecutive values in the text order
	 * of the names.
	 */
	public static final class Anims {
		public static final int baa_ban=0x7f05000e;
		/**
		 * baa_enter_from_bottom and baa_exit_from_bottom are separate values, 0x7f05000f and
		 * 0x7f050010, so code playing the pair passes both; Styles.baa_enterExitFromBottomAnim is
		 * a distinct constant in another holder.
		 */
		public static final int baa_enter_from_bottom=0x7f05000f;
		public static final int baa_exit_from_bottom=0x7f050010;
		public static final int baa_keyboard_in_anim=0x7f050011;
		public static final int baa_keyboard_out_anim=0x7f050012;		
		public static final int baa_slide_in_up=0x7f050013;
		public static final int baa_slide_out_down=0x7f050014;
	}
	
	/**
	 * View identifiers. Here declaration order does not follow the values: baaJumpMenu is
	 * 0x7f0f0005 while baa_TabContainer two lines down is 0x7f0f015a, and pbLoading at 0x7f0f007d
	 * is lower than lvAccounts above it at 0x7f0f0107. A lookup must go by the named field, not by
	 * position in this list.
	 */
	public static final class Ids {
		/**
		 * baaJumpMenu and baaSecurityMenu hold the two lowest values declared in this holder,
		 * 0x7f0f0005 and 0x7f0f0006, adjacent to each other.
		 */
		public static final int baaJumpMenu=0x7f0f0005;
		public static final int baaSecurityMenu=0x7f0f0006;
		/**
		 * baa_TabContainer at 0x7f0f015a is followed in value by llTabBank, tvTabBank and
		 * vBankChecked at 0x7f0f015b to 0x7f0f015d, then llTabBroker, tvTabBroker and
		 * vBrokerChecked at 0x7f0f015e to 0x7f0f0160, so each tab has its own three fields.
		 */
		public static final int baa_TabContainer=0x7f0f015a;
		public static final int btnVerifyClose=0x7f0f0143;
		public static final int cbConsent=0x7f0f0116;
		public static final int cbMemory=0x7f0f0118;
		public static final int cpiGuidePagerIndicator=0x7f0f0122;
		public static final int ctAutoSync=0x7f0f0152;
		public static final int elvProblem=0x7f0f0145;
		public static final int elvRecordView=0x7f0f011e;
		public static final int empty=0x7f0f0108;
		public static final int etAccont=0x7f0f010f;
		public static final int etAuth=0x7f0f0114;
		public static final int etPassword=0x7f0f0111;
		/**
		 * etVerify (0x7f0f013b), ivVerifyCode (0x7f0f013e) and btnVerifyClose (0x7f0f0143) are
		 * separate values; code reaching several parts of one verification view needs each field,
		 * and how close the values are implies no grouping code can rely on.
		 */
		public static final int etVerify=0x7f0f013b;
		public static final int expandable=0x7f0f000b;
		public static final int expandable_toggle_button=0x7f0f000c;
		public static final int item_touch_helper_previous_elevation=0x7f0f0010;
		public static final int ivAccountIcon=0x7f0f014d;
		public static final int ivAuth=0x7f0f0115;
		public static final int ivBankIcon=0x7f0f0161;
		public static final int ivBanner=0x7f0f0159;
		public static final int ivClose=0x7f0f0134;
		public static final int ivDatasuncLogo=0x7f0f008d;
		public static final int ivImgRefresh=0x7f0f013f;
		public static final int ivPromptTag=0x7f0f0157;
		public static final int ivVerifyCode=0x7f0f013e;
		public static final int kbIdentity=0x7f0f011d;
		public static final int llAuth=0x7f0f0113;
		public static final int llAutoSync=0x7f0f0151;
		public static final int llCaptchaContent=0x7f0f0139;
		public static final int llContent=0x7f0f012c;
		public static final int llDataSyncing=0x7f0f008c;
		public static final int llDelete=0x7f0f0153;
		public static final int llHappy=0x7f0f0131;
		public static final int llImgVerify=0x7f0f013d;
		public static final int llItemContent=0x7f0f014e;
		public static final int llLonely=0x7f0f012f;
		public static final int llNullData=0x7f0f011f;
		public static final int llTab=0x7f0f010a;
		public static final int llTabBank=0x7f0f015b;
		public static final int llTabBroker=0x7f0f015e;
		public static final int llTaobaoRefresh=0x7f0f008e;
		public static final int lvAccounts=0x7f0f0107;
		public static final int pbLoading=0x7f0f007d;
		public static final int pbProgress=0x7f0f0137;
		public static final int rbAccName=0x7f0f010e;
		public static final int rbCardNum=0x7f0f010c;
		public static final int rbIdentity=0x7f0f010d;
		public static final int rgTab=0x7f0f010b;
		public static final int rlActionBanner=0x7f0f0120;
		public static final int rlBottom=0x7f0f012d;
		public static final int rlConfirm=0x7f0f0119;
		public static final int rvAccount=0x7f0f0123;
		public static final int tvAccountInfo=0x7f0f0150;
		public static final int tvAccountName=0x7f0f014f;
		public static final int tvAddAccountReward=0x7f0f0148;
		public static final int tvAddAccountTitle=0x7f0f0109;
		public static final int tvAddBtn=0x7f0f0147;
		public static final int tvAddTaobaoTitle=0x7f0f0124;
		public static final int tvAgreement=0x7f0f0117;
		public static final int tvAgreementTitle=0x7f0f0128;
		public static final int tvBankName=0x7f0f0162;
		public static final int tvBankPhone=0x7f0f0135;
		public static final int tvCancel=0x7f0f0132;
		public static final int tvCaptcha=0x7f0f013a;
		public static final int tvConfirm=0x7f0f0133;
		public static final int tvConfirmLonely=0x7f0f0130;
		public static final int tvContent=0x7f0f012b;
		public static final int tvContentHtml=0x7f0f0129;
		public static final int tvDate=0x7f0f014c;
		public static final int tvErrMsg=0x7f0f0140;
		public static final int tvError=0x7f0f008a;
		public static final int tvExplain=0x7f0f0154;
		public static final int tvExplainSafety=0x7f0f0136;
		public static final int tvImpDate=0x7f0f0149;
		public static final int tvImpNbkName=0x7f0f014a;
		public static final int tvLeb=0x7f0f0146;
		public static final int tvLoading=0x7f0f0138;
		public static final int tvProblem=0x7f0f011b;
		public static final int tvProblemKf=0x7f0f0144;
		public static final int tvPromptContent=0x7f0f0156;
		public static final int tvPush=0x7f0f011a;
		public static final int tvRefresh=0x7f0f013c;
		public static final int tvSafeCfce=0x7f0f0125;
		public static final int tvSafety=0x7f0f011c;
		public static final int tvSubmitText=0x7f0f0142;
		public static final int tvTabBank=0x7f0f015c;
		public static final int tvTabBroker=0x7f0f015f;
		public static final int tvTaobaoRefresh=0x7f0f008f;
		public static final int tvTitle=0x7f0f012a;
		public static final int tvTradeDes=0x7f0f0127;
		public static final int tvUserNameHelp=0x7f0f0110;
		public static final int tvUserPwdHelp=0x7f0f0112;
		public static final int vBankChecked=0x7f0f015d;
		public static final int vBarDivider=0x7f0f014b;
		public static final int vBottomLine=0x7f0f0163;
		public static final int vBrokerChecked=0x7f0f0160;
		public static final int vCaptchaContentMask=0x7f0f0141;
		public static final int vLine=0x7f0f012e;
		public static final int vPromptLineBottom=0x7f0f0158;
		public static final int vPromptLineTop=0x7f0f0155;
		public static final int vpMarketingBanner=0x7f0f0121;
		public static final int webTaobaoLogin=0x7f0f0126;
		
		/**
		 * The libe_ view ids form their own block of nine consecutive values, 0x7f0f0377 to
		 * 0x7f0f037f, far above the other ids here, whose highest is vBottomLine at 0x7f0f0163.
		 */
		public static final int libe_title_container=0x7f0f0379;
		public static final int libe_tvActionBack=0x7f0f0378;
		public static final int libe_tvCenterTitle=0x7f0f037a;
		public static final int libe_hint_title_stub=0x7f0f037b;
		public static final int libe_actionbar_tabhost=0x7f0f037c;
		public static final int libe_actionbar_menuhost=0x7f0f037d;
		public static final int libe_vActionUnderLine=0x7f0f037e;
		public static final int libe_contentLayout=0x7f0f037f;
		/**
		 * Declared last but holds the lowest value of the block, with libe_tvActionBack one above
		 * at 0x7f0f0378; reordering these lines changes nothing, since each field carries its own
		 * literal.
		 */
		public static final int libe_actionLayout=0x7f0f0377;
	}

	
	/**
	 * Style identifiers in four runs: three theme names at 0x7f0a007b to 0x7f0a007d, the
	 * upper-case BAA styles at 0x7f0a008c to 0x7f0a0093, the lower-case baa_ styles at 0x7f0a019e
	 * to 0x7f0a01a6, and the lbe_ and libe_ styles at 0x7f0a020b to 0x7f0a021f.
	 */
	public static final class Styles {
		public static final int LanrovanBlueTheme = 0x7f0a007b;
		public static final int LanrovanDefaultTheme = 0x7f0a007c;
		public static final int LanrovanWhiteTheme = 0x7f0a007d;
		/**
		 * Upper-case BAA names take the lower run, eight values from here at 0x7f0a008c to
		 * BAA_AppTheme_White at 0x7f0a0093, below every lower-case baa_ style.
		 */
		public static final int BAAAccountTypeListDialog = 0x7f0a008c;
		public static final int BAAAppTheme = 0x7f0a008d;
		/**
		 * 用于对话框Theme
		 */
		public static final int BAABaseDialog = 0x7f0a008e;
		/**
		 * 黑色半透明对话框Theme
		 */
		public static final int BAABlackDialog = 0x7f0a008f;
		/**
		 * loading对话框Theme
		 */
		public static final int BAALoadingDialog = 0x7f0a0090;
		/**
		 * Nike Checkbox样式
		 */
		public static final int BAAMyCheckBoxNike = 0x7f0a0091;
		/**
		 * 普通窗口对话框Theme
		 */
		public static final int BAAWhiteDialog = 0x7f0a0092;

		/**
		 * A separate value from BAAAppTheme at 0x7f0a008d despite the similar name, so picking the
		 * white variant means naming this field rather than deriving it from the other.
		 */
		public static final int BAA_AppTheme_White = 0x7f0a0093;


		/**
		 * Nine lower-case baa_ styles, 0x7f0a019e through 0x7f0a01a6; baa_split_view_style and
		 * baa_split_view_style_full are neighbours at 0x7f0a01a5 and 0x7f0a01a6.
		 */
		public static final int baa_ab_left_style_white = 0x7f0a019e;

		public static final int baa_ab_menu_style_red = 0x7f0a019f;

		public static final int baa_ab_title_style_white = 0x7f0a01a0;

		public static final int baa_actionbarstyle_white = 0x7f0a01a1;

		public static final int baa_enterExitFromBottomAnim = 0x7f0a01a2;

		public static final int baa_login_labletextstyle = 0x7f0a01a3;

		public static final int baa_login_textstyle = 0x7f0a01a4;

		public static final int baa_split_view_style = 0x7f0a01a5;

		public static final int baa_split_view_style_full = 0x7f0a01a6;

		/**
		 * The lbe_ tab styles come in red and white pairs, left at 0x7f0a020b and 0x7f0a020c,
		 * right at 0x7f0a020d and 0x7f0a020e; in each pair the red value is one lower.
		 */
		public static final int lbe_lefttab_style_red = 0x7f0a020b;

		public static final int lbe_lefttab_style_white = 0x7f0a020c;

		public static final int lbe_righttab_style_red = 0x7f0a020d;

		public static final int lbe_righttab_style_white = 0x7f0a020e;

		/**
		 * The libe_ styles pair red with white the same way, red first: this one is 0x7f0a020f and
		 * its white twin 0x7f0a0210, so code choosing white over red names the _white field, one
		 * value higher; libe_tab at 0x7f0a021d is the one entry in the run without a colour twin.
		 */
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

		/**
		 * A Layouts field is also named libe_tab, at 0x7f0400d6; the two share a name but differ
		 * in holder and value, so the enclosing class decides which one a caller gets.
		 */
		public static final int libe_tab = 0x7f0a021d;

		public static final int libe_tab_textapperence_red = 0x7f0a021e;

		public static final int libe_tab_textapperence_white = 0x7f0a021f;
	}
	
	/**
	 * Colour identifiers: baa entries from 0x7f0e0015 to 0x7f0e0036 and libe_ entries from
	 * 0x7f0e0129 to 0x7f0e013e, with three values outside those runs noted below.
	 */
	public static final class Colors {
		/**
		 * Mixed-case names such as baaBGBlack come first: the run climbs from 0x7f0e0015 here to
		 * baaGloballightgray at 0x7f0e002f, and the underscore names continue from 0x7f0e0030.
		 */
		public static final int baaBGBlack = 0x7f0e0015;
		public static final int baaBGBlue = 0x7f0e0016;
		public static final int baaBGBlueDeep = 0x7f0e0017;
		public static final int baaBGDialogWhite = 0x7f0e0018;
		public static final int baaBGGray = 0x7f0e0019;
		public static final int baaBGRed = 0x7f0e001a;
		public static final int baaBGTxtGrayDepth = 0x7f0e001b;
		public static final int baaBGTxtRed = 0x7f0e001c;
		public static final int baaBGWhite = 0x7f0e001d;
		public static final int baaBarBlue = 0x7f0e001e;
		public static final int baaDigBtnPressBg = 0x7f0e001f;
		public static final int baaDigBtnTextBlue = 0x7f0e0020;
		public static final int baaEditStroke = 0x7f0e0021;
		public static final int baaGlobalBgRed = 0x7f0e0022;
		public static final int baaGlobalColorBackground1 = 0x7f0e0023;
		public static final int baaGlobalColorBackground2 = 0x7f0e0024;
		public static final int baaGlobalColorBlack1 = 0x7f0e0025;
		public static final int baaGlobalColorLine1 = 0x7f0e0026;
		public static final int baaGlobalLineGray = 0x7f0e0027;
		public static final int baaGlobalLineGrayxxxx = 0x7f0e0028;
		public static final int baaGlobalSplitLineGray = 0x7f0e0029;
		public static final int baaGlobalTxtBlack = 0x7f0e002a;
		public static final int baaGlobalTxtBlue = 0x7f0e002b;
		public static final int baaGlobalTxtBlueDeep = 0x7f0e002c;
		public static final int baaGlobalTxtGray = 0x7f0e002d;
		public static final int baaGlobalTxtWhite = 0x7f0e002e;
		public static final int baaGloballightgray = 0x7f0e002f;
		/**
		 * 代表添加账户按钮的颜色:按钮按下后的颜色
		 */
		public static final int baa_account_add_btn_color_after = 0x7f0e0030;
		/**
		 * 代表添加账户按钮的颜色:按钮按下前的颜色
		 */
		public static final int baa_account_add_btn_color_before = 0x7f0e0031;
		/**
		 * These three colours share the default_circle_indicator stem with entries in Dimens,
		 * Bools and Integers; nothing in this class binds them to the BAACirclePageIndicator slots
		 * in Styleable, so code wanting a default fill, page or stroke colour must name the field
		 * here.
		 */
		public static final int baa_default_circle_indicator_fill_color = 0x7f0e0032;
		public static final int baa_default_circle_indicator_page_color = 0x7f0e0033;
		public static final int baa_default_circle_indicator_stroke_color = 0x7f0e0034;
		/**
		 * Lies far above its neighbours at 0x7f0e0034 and 0x7f0e0035, so the baa colour values
		 * cannot be treated as one contiguous block starting at 0x7f0e0015.
		 */
		public static final int baa_textview_enable = 0x7f0e021d;
		/**
		 * baaglobalLineGrayThin takes 0x7f0e0035, after baa_default_circle_indicator_stroke_color
		 * at 0x7f0e0034, while baaGlobalTxtGray with a capital G sits at 0x7f0e002d; the two gray
		 * text colours are different values despite near-identical names.
		 */
		public static final int baaglobalLineGrayThin = 0x7f0e0035;
		public static final int baaglobalTxtGray = 0x7f0e0036;
		
        
        /**
         * The libe_ colours are not declared in value order: libe_white holds 0x7f0e013e, the top
         * of the run, while libe_action_bar_tab_light at its bottom, 0x7f0e0129, appears near the
         * end of the list; together the twenty-two entries use each value from 0x7f0e0129 to
         * 0x7f0e013e once.
         */
        public static final int libe_white = 0x7f0e013e;
        /**
         * libe_white_pressed (0x7f0e0224) and libe_blue_pressed (0x7f0e0223) sit outside that run,
         * while libe_color_white_pressed is 0x7f0e012d inside it, so libe_white_pressed and
         * libe_color_white_pressed are two distinct values.
         */
        public static final int libe_white_pressed = 0x7f0e0224;
        public static final int libe_txt_gray_heavy = 0x7f0e013b;
        public static final int libe_txt_black = 0x7f0e0134;
        public static final int libe_txt_black_light = 0x7f0e0136;
        public static final int libe_txt_black_dark = 0x7f0e0135;
        public static final int libe_txt_blue = 0x7f0e0137;
        public static final int libe_txt_blue_light = 0x7f0e0138;
        public static final int libe_txt_blue_white = 0x7f0e0139;
        public static final int libe_txt_gray = 0x7f0e013a;
        public static final int libe_txt_hint = 0x7f0e013c;
        public static final int libe_txt_red = 0x7f0e013d;
        public static final int libe_actionbar_bg = 0x7f0e012a;
        public static final int libe_dialog_bg = 0x7f0e012e;
        public static final int libe_click_bg = 0x7f0e012c;
        public static final int libe_color_white_pressed = 0x7f0e012d;
        public static final int libe_mask = 0x7f0e0132;
        public static final int libe_main_bg = 0x7f0e0131;
        public static final int libe_action_bar_tab_light = 0x7f0e0129;
        public static final int libe_blue = 0x7f0e012b;
        public static final int libe_blue_pressed = 0x7f0e0223;
        public static final int libe_globalitleBgRed = 0x7f0e012f;
        public static final int libe_line_gray = 0x7f0e0130;
        public static final int libe_red = 0x7f0e0133;
	}

	/**
	 * A single identifier, 0x7f060000, the one constant in this holder.
	 */
	public static final class Symbols{
		public static final int baa_symbols=0x7f060000;
	}
	
	/**
	 * Drawable identifiers: the baa_ entries climb one by one from 0x7f020085 to 0x7f020126, a
	 * hundred and sixty-two values, and the libe_ entries from 0x7f020345 to 0x7f020353.
	 */
	public static final class Drawables {
		public static final int baa_account_add_btn=0x7f020085;
		public static final int baa_account_add_text=0x7f020086;
		public static final int baa_back_btn_blue=0x7f020087;
		/**
		 * Numeric suffixes follow text order, not number order: baa_bank_1 is 0x7f020088,
		 * baa_bank_10 0x7f020089, baa_bank_1002 0x7f02008a, and baa_bank_2 comes only at
		 * 0x7f02009c. A caller holding a number must map it to a field by name; adding it to a
		 * base gives the wrong drawable, e.g. 0x7f020088 plus 1 lands on baa_bank_10, not
		 * baa_bank_2.
		 */
		public static final int baa_bank_1=0x7f020088;
		public static final int baa_bank_10=0x7f020089;
		public static final int baa_bank_1002=0x7f02008a;
		public static final int baa_bank_1003=0x7f02008b;
		public static final int baa_bank_102=0x7f02008c;
		public static final int baa_bank_108=0x7f02008d;
		public static final int baa_bank_109=0x7f02008e;
		public static final int baa_bank_11=0x7f02008f;
		public static final int baa_bank_110=0x7f020090;
		public static final int baa_bank_111=0x7f020091;
		public static final int baa_bank_112=0x7f020092;
		public static final int baa_bank_113=0x7f020093;
		public static final int baa_bank_12=0x7f020094;
		public static final int baa_bank_13=0x7f020095;
		public static final int baa_bank_14=0x7f020096;
		public static final int baa_bank_15=0x7f020097;
		public static final int baa_bank_16=0x7f020098;
		public static final int baa_bank_17=0x7f020099;
		public static final int baa_bank_18=0x7f02009a;
		public static final int baa_bank_19=0x7f02009b;
		public static final int baa_bank_2=0x7f02009c;
		public static final int baa_bank_20=0x7f02009d;
		public static final int baa_bank_21=0x7f02009e;
		public static final int baa_bank_22=0x7f02009f;
		public static final int baa_bank_23=0x7f0200a0;
		public static final int baa_bank_24=0x7f0200a1;
		public static final int baa_bank_25=0x7f0200a2;
		public static final int baa_bank_26=0x7f0200a3;
		public static final int baa_bank_27=0x7f0200a4;
		public static final int baa_bank_28=0x7f0200a5;
		public static final int baa_bank_29=0x7f0200a6;
		public static final int baa_bank_3=0x7f0200a7;
		public static final int baa_bank_30=0x7f0200a8;
		public static final int baa_bank_31=0x7f0200a9;
		public static final int baa_bank_32=0x7f0200aa;
		public static final int baa_bank_33=0x7f0200ab;
		public static final int baa_bank_34=0x7f0200ac;
		public static final int baa_bank_35=0x7f0200ad;
		public static final int baa_bank_36=0x7f0200ae;
		/**
		 * Suffixes are not contiguous: baa_bank_36 at 0x7f0200ae is followed by baa_bank_38 at
		 * 0x7f0200af, so a lookup keyed by suffix has no field for 37 and must handle numbers with
		 * no entry.
		 */
		public static final int baa_bank_38=0x7f0200af;
		public static final int baa_bank_39=0x7f0200b0;
		public static final int baa_bank_4=0x7f0200b1;
		public static final int baa_bank_41=0x7f0200b2;
		public static final int baa_bank_42=0x7f0200b3;
		public static final int baa_bank_43=0x7f0200b4;
		public static final int baa_bank_44=0x7f0200b5;
		public static final int baa_bank_5=0x7f0200b6;
		public static final int baa_bank_51=0x7f0200b7;
		public static final int baa_bank_55=0x7f0200b8;
		public static final int baa_bank_6=0x7f0200b9;
		public static final int baa_bank_62=0x7f0200ba;
		public static final int baa_bank_7=0x7f0200bb;
		public static final int baa_bank_76=0x7f0200bc;
		public static final int baa_bank_77=0x7f0200bd;
		public static final int baa_bank_8=0x7f0200be;
		public static final int baa_bank_86=0x7f0200bf;
		public static final int baa_bank_88=0x7f0200c0;
		public static final int baa_bank_9=0x7f0200c1;
		public static final int baa_bank_93=0x7f0200c2;
		public static final int baa_bank_97=0x7f0200c3;
		public static final int baa_blue_switch=0x7f0200c4;
		public static final int baa_blue_switch_off=0x7f0200c5;
		public static final int baa_blue_switch_on=0x7f0200c6;
		/**
		 * Broker icons follow the same text ordering: baa_broker_icon_2 at 0x7f0200c7 sits just
		 * below baa_broker_icon_2001 at 0x7f0200c8.
		 */
		public static final int baa_broker_icon_2=0x7f0200c7;
		public static final int baa_broker_icon_2001=0x7f0200c8;
		public static final int baa_broker_icon_2002=0x7f0200c9;
		public static final int baa_broker_icon_2003=0x7f0200ca;
		public static final int baa_broker_icon_2004=0x7f0200cb;
		public static final int baa_broker_icon_2005=0x7f0200cc;
		public static final int baa_broker_icon_2006=0x7f0200cd;
		public static final int baa_broker_icon_2007=0x7f0200ce;
		public static final int baa_broker_icon_2008=0x7f0200cf;
		public static final int baa_broker_icon_2009=0x7f0200d0;
		public static final int baa_broker_icon_2010=0x7f0200d1;
		public static final int baa_broker_icon_2011=0x7f0200d2;
		public static final int baa_broker_icon_2012=0x7f0200d3;
		public static final int baa_broker_icon_2013=0x7f0200d4;
		public static final int baa_broker_icon_2015=0x7f0200d5;
		public static final int baa_broker_icon_2016=0x7f0200d6;
		public static final int baa_broker_icon_2017=0x7f0200d7;
		public static final int baa_broker_icon_2018=0x7f0200d8;
		public static final int baa_broker_icon_2019=0x7f0200d9;
		public static final int baa_broker_icon_2020=0x7f0200da;
		public static final int baa_broker_icon_2021=0x7f0200db;
		public static final int baa_broker_icon_2022=0x7f0200dc;
		public static final int baa_broker_icon_2023=0x7f0200dd;
		public static final int baa_broker_icon_2024=0x7f0200de;
		public static final int baa_broker_icon_2026=0x7f0200df;
		public static final int baa_broker_icon_2027=0x7f0200e0;
		public static final int baa_broker_icon_2028=0x7f0200e1;
		public static final int baa_broker_icon_2029=0x7f0200e2;
		public static final int baa_broker_icon_2031=0x7f0200e3;
		public static final int baa_broker_icon_2035=0x7f0200e4;
		public static final int baa_broker_icon_2039=0x7f0200e5;
		public static final int baa_broker_icon_2041=0x7f0200e6;
		public static final int baa_broker_icon_2042=0x7f0200e7;
		public static final int baa_broker_icon_2045=0x7f0200e8;
		public static final int baa_broker_icon_2048=0x7f0200e9;
		public static final int baa_broker_icon_2050=0x7f0200ea;
		public static final int baa_broker_icon_2055=0x7f0200eb;
		/**
		 * The only broker icon field without a numeric suffix, at 0x7f0200ec, closing the broker
		 * run.
		 */
		public static final int baa_broker_icon_default=0x7f0200ec;
		public static final int baa_btn_add_account_award=0x7f0200ed;
		public static final int baa_btn_bg=0x7f0200ee;
		public static final int baa_btn_home_add_accounts=0x7f0200ef;
		public static final int baa_btn_keyboard=0x7f0200f0;
		/**
		 * Plain, _n and _p variants take three consecutive values: baa_btn_login_bg is 0x7f0200f1,
		 * its _n 0x7f0200f2 and its _p 0x7f0200f3, and the radius button, left and right groups
		 * repeat that pattern from 0x7f0200f4 to 0x7f0200fc.
		 */
		public static final int baa_btn_login_bg=0x7f0200f1;
		public static final int baa_btn_login_bg_n=0x7f0200f2;
		public static final int baa_btn_login_bg_p=0x7f0200f3;
		public static final int baa_btn_radius_button_bg=0x7f0200f4;
		public static final int baa_btn_radius_button_bg_n=0x7f0200f5;
		public static final int baa_btn_radius_button_bg_p=0x7f0200f6;
		public static final int baa_btn_radius_left_bg=0x7f0200f7;
		public static final int baa_btn_radius_left_bg_n=0x7f0200f8;
		public static final int baa_btn_radius_left_bg_p=0x7f0200f9;
		public static final int baa_btn_radius_right_bg=0x7f0200fa;
		public static final int baa_btn_radius_right_bg_n=0x7f0200fb;
		public static final int baa_btn_radius_right_bg_p=0x7f0200fc;
		public static final int baa_checkbox02=0x7f0200fd;
		public static final int baa_checkbox02_p=0x7f0200fe;
		public static final int baa_dialog_radius=0x7f0200ff;
		public static final int baa_edit_dialog_radius=0x7f020100;
		public static final int baa_email_entry=0x7f020101;
		public static final int baa_empty_account=0x7f020102;
		public static final int baa_ico_provident_fund=0x7f020103;
		public static final int baa_icon_arrow_down=0x7f020104;
		public static final int baa_icon_arrow_right=0x7f020105;
		public static final int baa_icon_close=0x7f020106;
		public static final int baa_icon_left=0x7f020107;
		public static final int baa_icon_phone=0x7f020108;
		public static final int baa_icon_pocket_1=0x7f020109;
		public static final int baa_icon_pocket_2=0x7f02010a;
		public static final int baa_icon_refresh=0x7f02010b;
		public static final int baa_icon_tips=0x7f02010c;
		public static final int baa_image_bao=0x7f02010d;
		public static final int baa_image_cry_man=0x7f02010e;
		public static final int baa_image_help_name=0x7f02010f;
		public static final int baa_image_help_pwd=0x7f020110;
		public static final int baa_image_pei=0x7f020111;
		public static final int baa_image_safe_cfca=0x7f020112;
		public static final int baa_image_safe_title=0x7f020113;
		public static final int baa_image_sao=0x7f020114;
		public static final int baa_input_box=0x7f020115;
		public static final int baa_loading_dialog_radius=0x7f020116;
		public static final int baa_login_btn_bg=0x7f020117;
		public static final int baa_login_btn_radius_n=0x7f020118;
		public static final int baa_login_btn_radius_p=0x7f020119;
		public static final int baa_login_btn_txt_coler=0x7f02011a;
		public static final int baa_login_check_box=0x7f02011b;
		public static final int baa_progress_large_anim2=0x7f02011c;
		public static final int baa_progress_large_ic2=0x7f02011d;
		public static final int baa_slt_txt_dig_color=0x7f02011e;
		public static final int baa_sym_keyboard_delete=0x7f02011f;
		public static final int baa_tab_btn_account_n=0x7f020120;
		public static final int baa_tab_btn_account_p=0x7f020121;
		public static final int baa_tab_btn_box=0x7f020122;
		public static final int baa_taobao_loading=0x7f020123;
		public static final int baa_taobao_safe=0x7f020124;
		public static final int baa_taobao_sync=0x7f020125;
		public static final int baa_whitebg_pressed=0x7f020126;
		/**
		 * Fifteen libe_ drawables, 0x7f020345 to 0x7f020353; tab pieces come in _n and _p pairs,
		 * e.g. libe_tab_left_n at 0x7f02034f and libe_tab_left_p at 0x7f020350.
		 */
		public static final int libe_action_bar_tab_left_bg=0x7f020345;
		public static final int libe_action_bar_tab_left_whitebg=0x7f020346;
		public static final int libe_action_bar_tab_right_bg=0x7f020347;
		public static final int libe_action_bar_tab_right_whitebg=0x7f020348;
		public static final int libe_action_bar_tab_text_color=0x7f020349;
		public static final int libe_action_bar_tab_white_text_color=0x7f02034a;
		public static final int libe_actionbar_back_bg=0x7f02034b;
		public static final int libe_actionbar_back_blue_bg=0x7f02034c;
		public static final int libe_back_blue_n=0x7f02034d;
		public static final int libe_btn_back_blue_hl=0x7f02034e;
		public static final int libe_tab_left_n=0x7f02034f;
		public static final int libe_tab_left_p=0x7f020350;
		public static final int libe_tab_right_n=0x7f020351;
		public static final int libe_tab_right_p=0x7f020352;
		public static final int libe_white_back_indicator=0x7f020353;
	}

	/**
	 * Dimension identifiers in two runs, the baa entries at 0x7f080298 to 0x7f08029e and the rest
	 * at 0x7f080308 to 0x7f08030e.
	 */
	public static final class Dimens {
		public static final int baaRoundedCorners=0x7f080298;
		public static final int baa_default_circle_indicator_radius=0x7f080299;
		public static final int baa_default_circle_indicator_stroke_width=0x7f08029a;
		/**
		 * baaRoundedCorners (0x7f080298), this field (0x7f08029b) and libe_RoundedCorners
		 * (0x7f080309) are three different values, so code must name the one it means.
		 */
		public static final int baa_globalRoundedCorners=0x7f08029b;
		public static final int baa_key_height=0x7f08029c;
		public static final int baa_login_label_leftpadding=0x7f08029d;
		public static final int baa_login_textsize=0x7f08029e;
		public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f080308;
		public static final int libe_RoundedCorners=0x7f080309;
		public static final int libe_actionbar_height=0x7f08030a;
		public static final int libe_actionbar_tabs_h=0x7f08030b;
		public static final int libe_actionbar_tabs_w=0x7f08030c;
		public static final int libe_size15=0x7f08030d;
		public static final int libe_txtSizeF4=0x7f08030e;

	}

	/**
	 * Two adjacent boolean identifiers; their suffixes centered and snap match the Styleable slots
	 * BAACirclePageIndicator_baa_centered and _baa_snap, at indices 3 and 7, though nothing here
	 * links them.
	 */
	public static final class Bools {
		public static final int baa_default_circle_indicator_centered=0x7f0b0007;
		public static final int baa_default_circle_indicator_snap=0x7f0b0008;
	}

	/**
	 * One integer identifier; its suffix matches the Styleable slot
	 * BAACirclePageIndicator_android_orientation at index 0, but the array value at that index is
	 * 0x010100c4, not this constant.
	 */
	public static final class Integers {
		public static final int baa_default_circle_indicator_orientation=0x7f0c0003;
	}

	/**
	 * String identifiers. app_name at 0x7f090039 stands apart; the baa run then climbs by one from
	 * 0x7f09003f to baaadd_account_memory at 0x7f0900a8, a hundred and six values, and the other
	 * groups lie far higher.
	 */
	public static final class Strings {
		/**
		 * 应用程序名称
		 */
		public static final int app_name=0x7f090039;
		public static final int baa_acc_mgr_delete=0x7f09003f;
		public static final int baa_accouns_add_btn_all=0x7f090040;
		public static final int baa_accouns_add_btn_broker=0x7f090041;
		public static final int baa_accouns_add_btn_ebank=0x7f090042;
		public static final int baa_account_empty=0x7f090043;
		public static final int baa_account_not_pwd=0x7f090044;
		public static final int baa_account_only_creditcard=0x7f090045;
		public static final int baa_add_account_agreement=0x7f090046;
		public static final int baa_add_account_auth=0x7f090047;
		public static final int baa_add_account_auth_null=0x7f090048;
		public static final int baa_add_account_cardnum=0x7f090049;
		public static final int baa_add_account_cardnum_null=0x7f09004a;
		public static final int baa_add_account_cardnum_prompt=0x7f09004b;
		public static final int baa_add_account_confirm=0x7f09004c;
		public static final int baa_add_account_consent=0x7f09004d;
		public static final int baa_add_account_consent_no=0x7f09004e;
		public static final int baa_add_account_data_init_err=0x7f09004f;
		public static final int baa_add_account_error=0x7f090050;
		public static final int baa_add_account_id=0x7f090051;
		public static final int baa_add_account_id_null=0x7f090052;
		public static final int baa_add_account_id_prompt=0x7f090053;
		public static final int baa_add_account_memory=0x7f090054;
		public static final int baa_add_account_name=0x7f090055;
		public static final int baa_add_account_name_null=0x7f090056;
		public static final int baa_add_account_nbk_data_init_err=0x7f090057;
		public static final int baa_add_account_password=0x7f090058;
		public static final int baa_add_account_password_err=0x7f090059;
		public static final int baa_add_account_password_null=0x7f09005a;
		public static final int baa_add_account_refresh_title=0x7f09005b;
		public static final int baa_add_account_title=0x7f09005c;
		public static final int baa_add_mail=0x7f09005d;
		public static final int baa_agreement_broker_lanrovan=0x7f09005e;
		public static final int baa_agreement_lanrovan=0x7f09005f;
		public static final int baa_bank=0x7f090060;
		public static final int baa_broker=0x7f090061;
		public static final int baa_chat_txt_title=0x7f090062;
		public static final int baa_dig_account_delete_tip=0x7f090063;
		public static final int baa_dig_account_delete_tip_alipay=0x7f090064;
		public static final int baa_dig_account_delete_title=0x7f090065;
		public static final int baa_dig_alert_title=0x7f090066;
		public static final int baa_dig_cancel=0x7f090067;
		public static final int baa_dig_close_auto_sync=0x7f090068;
		public static final int baa_dig_confirm=0x7f090069;
		public static final int baa_dig_loading_text=0x7f09006a;
		public static final int baa_dig_nbk_warn_sms=0x7f09006b;
		public static final int baa_dig_nbk_warn_title=0x7f09006c;
		public static final int baa_dig_problem_kf=0x7f09006d;
		public static final int baa_dig_problem_title=0x7f09006e;
		public static final int baa_dig_verify_img=0x7f09006f;
		public static final int baa_dig_verify_refresh=0x7f090070;
		public static final int baa_dig_verify_submit=0x7f090071;
		public static final int baa_dig_verify_text=0x7f090072;
		public static final int baa_dig_verify_title=0x7f090073;
		public static final int baa_errUnknown=0x7f090074;
		/**
		 * These explain series start at 1, unlike Raws.baa_explain_0, and climb by one:
		 * baa_explain_name_1 is 0x7f090075 and baa_explain_name_7 0x7f09007b, with
		 * baa_explain_pwd_1 following at 0x7f09007c, so the series abut with no gap.
		 */
		public static final int baa_explain_name_1=0x7f090075;
		public static final int baa_explain_name_2=0x7f090076;
		public static final int baa_explain_name_3=0x7f090077;
		public static final int baa_explain_name_4=0x7f090078;
		public static final int baa_explain_name_5=0x7f090079;
		public static final int baa_explain_name_6=0x7f09007a;
		public static final int baa_explain_name_7=0x7f09007b;
		public static final int baa_explain_pwd_1=0x7f09007c;
		public static final int baa_explain_pwd_2=0x7f09007d;
		public static final int baa_explain_pwd_3=0x7f09007e;
		public static final int baa_explain_pwd_4=0x7f09007f;
		public static final int baa_explain_pwd_5=0x7f090080;
		public static final int baa_explain_pwd_6=0x7f090081;
		public static final int baa_explain_pwd_7=0x7f090082;
		/**
		 * This series has eight entries, 0x7f090083 to 0x7f09008a, one more than the name and pwd
		 * series, so a loop bounded by seven would not reach baa_explain_query_pwd_8.
		 */
		public static final int baa_explain_query_pwd_1=0x7f090083;
		public static final int baa_explain_query_pwd_2=0x7f090084;
		public static final int baa_explain_query_pwd_3=0x7f090085;
		public static final int baa_explain_query_pwd_4=0x7f090086;
		public static final int baa_explain_query_pwd_5=0x7f090087;
		public static final int baa_explain_query_pwd_6=0x7f090088;
		public static final int baa_explain_query_pwd_7=0x7f090089;
		public static final int baa_explain_query_pwd_8=0x7f09008a;
		public static final int baa_html_broker_lanrovan=0x7f09008b;
		public static final int baa_html_lanrovan=0x7f09008c;
		public static final int baa_load_accountlist_failed=0x7f09008d;
		public static final int baa_nbk_imp_record_impdate=0x7f09008e;
		public static final int baa_nbk_imp_record_impnbkname=0x7f09008f;
		public static final int baa_nbk_imp_record_md=0x7f090090;
		public static final int baa_nbk_imp_record_title=0x7f090091;
		public static final int baa_nbk_login_cancel_verification=0x7f090092;
		public static final int baa_nbk_login_financial=0x7f090093;
		public static final int baa_network_platform=0x7f090094;
		public static final int baa_nullity_tip=0x7f090095;
		public static final int baa_please_login=0x7f090096;
		public static final int baa_please_verify_phone=0x7f090097;
		public static final int baa_problem_dig_other=0x7f090098;
		public static final int baa_problem_txt_bank=0x7f090099;
		public static final int baa_problem_txt_feedback=0x7f09009a;
		public static final int baa_problem_txt_pingan=0x7f09009b;
		public static final int baa_problem_txt_pwd=0x7f09009c;
		public static final int baa_problem_txt_safety=0x7f09009d;
		public static final int baa_problem_txt_title=0x7f09009e;
		public static final int baa_provident_fund=0x7f09009f;
		public static final int baa_query_user_phone_bind_status_failed=0x7f0900a0;
		public static final int baa_security_hint=0x7f0900a1;
		public static final int baa_taobao_loging=0x7f0900a2;
		public static final int baa_taobao_nbklogin_title_add=0x7f0900a3;
		public static final int baa_taobao_nbklogin_title_refresh=0x7f0900a4;
		public static final int baa_taobao_refresh=0x7f0900a5;
		public static final int baa_taobao_refresh_text=0x7f0900a6;
		public static final int baa_title_account_mgr=0x7f0900a7;
		/**
		 * 添加账户，记住密码
		 */
		public static final int baaadd_account_memory=0x7f0900a8;
		/**
		 * 公共错误提示
		 */
		public static final int common_error_msg=0x7f09014e;
		/**
		 * 请求协议校验失败
		 */
		public static final int server_auth_failed=0x7f0904be;
		/**
		 * 连接服务器失败
		 */
		public static final int server_connect_failed=0x7f0904bf;
		/**
		 * 连接服务器超时
		 */
		public static final int server_connect_timeout=0x7f0904c0;
		/**
		 * 服务器应答出错
		 */
		public static final int server_error_response=0x7f0904c1;
		/**
		 * 服务器应答包解析失败
		 */
		public static final int server_parse_response_failed=0x7f0904c2;
		/**
		 * 服务器应答码错误
		 */
		public static final int server_response_code_error=0x7f0904c3;
		/**
		 * 服务器应答为空
		 */
		public static final int server_response_is_null=0x7f0904c4;
		/**
		 * 网络请求消息校验失败
		 */
		public static final int wac_auth_error=0x7f090563;
		/**
		 * 网络离线错误
		 */
		public static final int wac_offline_error=0x7f090564;
		/**
		 * 网络服务解析错误
		 */
		public static final int wac_parse_error=0x7f090565;
		/**
		 * 网络服务错误
		 */
		public static final int wac_service_error=0x7f090566;
		/**
		 * 网络请求超时错误
		 */
		public static final int wac_timeout_error=0x7f090567;
		/**
		 * 其他网络基础网络错误
		 */
		public static final int wac_volley_error=0x7f090568;
		
		/**
		 * Declared after the wac_ group at 0x7f090563 and up, yet these four values, 0x7f090475 to
		 * 0x7f090478, lie between common_error_msg at 0x7f09014e and server_auth_failed at
		 * 0x7f0904be.
		 */
		public static final int query_assets_acount_logintrack_failed=0x7f090475;
		public static final int query_bind_accout_data_failed=0x7f090476;
		public static final int query_broker_data_failed=0x7f090477;
		public static final int query_ebank_data_failed=0x7f090478;
	}

	/**
	 * The scalar constants here are indices, not identifiers: BAACirclePageIndicator_baa_radius is
	 * 6, and BAACirclePageIndicator[6] is 0x7f010038. Each index must stay in step with its array;
	 * inserting an element before a position shifts that element and every later index constant
	 * must move by one.
	 */
	public static final class Styleable {
		/**
		 * Declared out of order, background 1, alignParentRight 2, orientation 0, yet together
		 * these three cover positions 0 to 2, the three array values that begin 0x0101 rather than
		 * 0x7f01.
		 */
		public static final int BAACirclePageIndicator_android_background = 1;
		public static final int BAACirclePageIndicator_android_layout_alignParentRight = 2;
		public static final int BAACirclePageIndicator_android_orientation = 0;

		/**
		 * The baa_ indices run 3 to 9 in name order over the seven values 0x7f010035 to
		 * 0x7f01003b; e.g. baa_fillColor, index 4, reads 0x7f010036.
		 */
		public static final int BAACirclePageIndicator_baa_centered = 3;
		public static final int BAACirclePageIndicator_baa_fillColor = 4;
		public static final int BAACirclePageIndicator_baa_pageColor = 5;
		public static final int BAACirclePageIndicator_baa_radius = 6;
		public static final int BAACirclePageIndicator_baa_snap = 7;
		public static final int BAACirclePageIndicator_baa_strokeColor = 8;
		public static final int BAACirclePageIndicator_baa_strokeWidth = 9;

		/**
		 * The five indices cover 0 to 4 once each for the five-element array, though declared out
		 * of order: spanCount is 2, reverseLayout 3, stackFromEnd 4. Index 0 here reads 0x10100c4,
		 * the same value as BAACirclePageIndicator[0].
		 */
		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_layoutManager = 1;
		public static final int RecyclerView_reverseLayout=3;
		public static final int RecyclerView_spanCount = 2;
		public static final int RecyclerView_stackFromEnd=4;
		
		/**
		 * Written in hex and running 0x0 to 0xa in declaration order, eleven positions for the
		 * eleven-element array; libe_ationbar_libe_actionbar_height, 1, reads 0x7f01017d.
		 */
		public static final int libe_ationbar_libe_actionbar_style=0x00000000;
		public static final int libe_ationbar_libe_actionbar_height=0x00000001;
		public static final int libe_ationbar_libe_actionbar_background=0x00000002;
		public static final int libe_ationbar_libe_actionbar_show_underline=0x00000003;
		public static final int libe_ationbar_libe_actionbar_underline_background=0x00000004;
		public static final int libe_ationbar_libe_actionbar_leftstyle=0x00000005;
		public static final int libe_ationbar_libe_actionbar_centertitle_style=0x00000006;
		public static final int libe_ationbar_libe_actionbar_hinttitle_style=0x00000007;
		public static final int libe_ationbar_libe_actionbar_menustyle=0x00000008;
		public static final int libe_ationbar_libe_actionbar_tabstyle=0x00000009;
		/**
		 * The last index, 0xa or 10, reads the final array entry 0x7f010186; it is the one name in
		 * this group without the repeated libe_actionbar_ part.
		 */
		public static final int libe_ationbar_centertitle_size_withhint=0x0000000a;

		/**
		 * Three indices, 0 to 2, into libe_itemstyle; libe_itemstyle_libe_drawable, 2, reads
		 * 0x7f010189.
		 */
		public static final int libe_itemstyle_libe_textapprence=0x00000000;
		public static final int libe_itemstyle_libe_background=0x00000001;
		public static final int libe_itemstyle_libe_drawable=0x00000002;

		/**
		 * Two indices into libe_tabhost: the left tab style at 0 reads 0x7f01018a and the right at
		 * 1 reads 0x7f01018b.
		 */
		public static final int libe_tabhost_libe_lefttab_style=0x00000000;
		public static final int libe_tabhost_libe_righttab_style=0x00000001;
		
		/**
		 * Ten entries in ascending order, positions 0 to 2 holding the 0x0101 values and 3 to 9
		 * the 0x7f01 values. final binds only the array reference, so the elements stay writable,
		 * and a write would be seen by every reader of this one shared array.
		 */
		public static final int[] BAACirclePageIndicator = {
				0x010100c4, 0x010100d4, 0x0101018d, 0x7f010035, 0x7f010036,
				0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b
			};
		
		/**
		 * Five ascending entries beginning with 0x10100c4, the same number as 0x010100c4 written
		 * without the leading zero; the length 5 bounds the RecyclerView_ indices at 4.
		 */
		public static final int[]RecyclerView={0x10100c4,
			0x7f01009f,0x7f0100a0,0x7f0100a1,0x7f0100a2};
		
		/**
		 * Eleven consecutive values, so index i reads 0x7f01017c plus i, e.g. index 9,
		 * libe_actionbar_tabstyle, reads 0x7f010185.
		 */
		public static final int[] libe_ationbar = {
				0x7f01017c, 0x7f01017d, 0x7f01017e,
				0x7f01017f, 0x7f010180,
				0x7f010181, 0x7f010182,
				0x7f010183, 0x7f010184,
				0x7f010185, 0x7f010186
			};
		
		/**
		 * Three consecutive values continuing directly after libe_ationbar's last entry
		 * 0x7f010186.
		 */
		public static final int[] libe_itemstyle = {
				0x7f010187, 0x7f010188, 0x7f010189
			};

		/**
		 * Two values following libe_itemstyle's 0x7f010189, so the three libe_ arrays together
		 * span 0x7f01017c to 0x7f01018b, sixteen values, with no gap.
		 */
		public static final int[] libe_tabhost = {
				0x7f01018a, 0x7f01018b
			};

	}
	
	

}
