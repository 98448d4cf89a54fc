/*
 * Holds integer identifier tables as compile-time constants, grouped into nested final classes by
 * category, with no methods and no instance state. Callers read a value by qualified name, such as
 * R2.Layout.fin_sdk_white_title_bar. Because each int field is a constant variable, the Java
 * compiler copies its value into the calling class, so a changed value reaches callers only after
 * they are recompiled. Styleable ties the categories together: each of its int arrays lists values
 * in ascending order, most of them equal to an Attr constant, and its index constants give the
 * position of each value within that array. Within one class, values follow name order only in
 * runs, so look a value up by its name and never work it out from a neighbour.
 */
package unnamed;

/**
 * Only static members live here, so the class is used by qualified name and never needs an
 * instance; with no constructor declared, Java supplies a public no-argument one. Inside R2 and
 * its nested classes the simple names String and Integer refer to the nested classes declared
 * below, not to java.lang.String and java.lang.Integer. Any code added inside R2 that means the
 * library types must spell them java.lang.String or java.lang.Integer, or it will not compile.
 * Every int field is a compile-time constant, so it can serve as a case label in a switch.
 */
public final class R2 {
	/**
	 * Holds ten values in two consecutive runs, 2131034137 to 2131034140 and 2131034145 to
	 * 2131034150, with a gap of four values between cpay_slide_up_in and fin_sdk_alpha_hide. A new
	 * entry must not reuse a value already held by any other field in this class.
	 */
	public static final class Anim {
		public static final int cpay_push_left_in = 2131034137;
		public static final int cpay_push_left_out = 2131034138;
		public static final int cpay_slide_down_out = 2131034139;
		public static final int cpay_slide_up_in = 2131034140;
		/**
		 * The fin_sdk_ run starts at 2131034145, which is five above cpay_slide_up_in at
		 * 2131034140, so adding 1 to the last cpay_ value does not give this field.
		 */
		public static final int fin_sdk_alpha_hide = 2131034145;
		public static final int fin_sdk_alpha_show = 2131034146;
		public static final int fin_sdk_dialog_enter_anim = 2131034147;
		public static final int fin_sdk_dialog_exit_anim = 2131034148;
		public static final int fin_sdk_slide_right_in = 2131034149;
		public static final int fin_sdk_slide_right_out = 2131034150;
	}
	
	/**
	 * The three values are not consecutive: TakePicType is 2131558401, while cp_idtype and
	 * fin_sdk_colors sit together at 2131558415 and 2131558416. Within this class value order
	 * matches name order, since uppercase T sorts before lowercase c.
	 */
	public static final class ArrayRes {
		public static final int TakePicType = 2131558401;
		public static final int cp_idtype = 2131558415;
		public static final int fin_sdk_colors = 2131558416;
	}
	
	/**
	 * Most of these values appear again as entries in the Styleable arrays, and each such entry's
	 * position is given by a Styleable index constant. For example, fillColor is 2130772043; it
	 * sits at position 12 of CirclePageIndicator, and CirclePageIndicator_fillColor is 0xC, which
	 * is 12. If a value here changes and the matching array entry does not, the index constant
	 * then points at a slot that holds the old value.
	 */
	public static final class Attr {
		public static final int centered = 2130771968;
		/**
		 * drawableWidth (2130772030) is one below drawableHeight (2130772031), so in the ascending
		 * Button array width comes first, at position 10 (Button_drawableWidth = 0xA), and height
		 * follows at 11 (Button_drawableHeight = 0xB), whatever the alphabetical order of their
		 * names.
		 */
		public static final int drawableHeight = 2130772031;
		public static final int drawableWidth = 2130772030;
		/**
		 * fillColor (2130772043) and vpiFinFillColor (2130772038) are separate values, and both
		 * are listed in CirclePageIndicator, at positions 12 and 7. Reading a slot through one
		 * index constant never returns the other attribute's slot.
		 */
		public static final int fillColor = 2130772043;
		/**
		 * fundMaxTextLength (2130772066) appears only in FundButton, at position 10. The four
		 * fundPress values, 2130772067 to 2130772070, appear only in FundChangeShadowRaidoButton,
		 * at positions 4 to 7. maxTextLength (2130772032) is a separate value, and it is listed
		 * only in Button, at position 12.
		 */
		public static final int fundMaxTextLength = 2130772066;
		public static final int fundPressShadowColor = 2130772067;
		public static final int fundPressShadowDx = 2130772068;
		public static final int fundPressShadowDy = 2130772069;
		public static final int fundPressShadowRadius = 2130772070;
		public static final int maxTextLength = 2130772032;
		/**
		 * proportionValue through nullProportionLabelSize form the consecutive run 2130772113 to
		 * 2130772117. In the ProportionPieChart array they are ordered by value, not by name, so
		 * proportionValue (2130772113) sits at position 0 and nullProportionLabel (2130772116) at
		 * position 3.
		 */
		public static final int nullProportionLabel = 2130772116;
		public static final int nullProportionLabelSize = 2130772117;
		public static final int pageColor = 2130772044;
		public static final int percentSize = 2130772115;
		public static final int proportionValue = 2130772113;
		public static final int proportionValueSize = 2130772114;
		/**
		 * ptr_rotate_ani_time (2130772118) is the only entry of PtrClassicHeader. The run
		 * 2130772119 to 2130772126 fills PtrFrameLayout in value order: ptr_header first, then
		 * ptr_content, ptr_resistance, the ratio, the two close durations, ptr_pull_to_fresh and
		 * ptr_keep_header_when_refresh. That order differs from the alphabetical order in which
		 * these fields are listed here.
		 */
		public static final int ptr_content = 2130772120;
		public static final int ptr_duration_to_close = 2130772123;
		public static final int ptr_duration_to_close_header = 2130772124;
		public static final int ptr_header = 2130772119;
		public static final int ptr_keep_header_when_refresh = 2130772126;
		public static final int ptr_pull_to_fresh = 2130772125;
		public static final int ptr_ratio_of_header_height_to_refresh = 2130772122;
		public static final int ptr_resistance = 2130772121;
		public static final int ptr_rotate_ani_time = 2130772118;
		public static final int radius = 2130772045;
		public static final int selectedColor = 2130771972;
		public static final int snap = 2130772046;
		/**
		 * spbStyle and the spb_ fields form one consecutive run, 2130772151 to 2130772166, and the
		 * SmoothProgressBar array holds exactly this run. So each SmoothProgressBar index equals
		 * the value minus 2130772151. For example, spb_speed is 2130772156, and 2130772156 −
		 * 2130772151 = 5, which matches SmoothProgressBar_spb_speed.
		 */
		public static final int spbStyle = 2130772151;
		public static final int spb_background = 2130772164;
		public static final int spb_color = 2130772152;
		public static final int spb_colors = 2130772162;
		public static final int spb_generate_background_with_colors = 2130772165;
		public static final int spb_gradients = 2130772166;
		public static final int spb_interpolator = 2130772159;
		public static final int spb_mirror_mode = 2130772161;
		public static final int spb_progressiveStart_activated = 2130772163;
		public static final int spb_progressiveStart_speed = 2130772157;
		public static final int spb_progressiveStop_speed = 2130772158;
		public static final int spb_reversed = 2130772160;
		public static final int spb_sections_count = 2130772155;
		public static final int spb_speed = 2130772156;
		public static final int spb_stroke_separator_length = 2130772154;
		public static final int spb_stroke_width = 2130772153;
		public static final int strokeColor = 2130772047;
		public static final int strokeWidth = 2130771973;
		public static final int unselectedColor = 2130771983;
		/**
		 * vpiCirclePageIndicatorStyle, at 2130772325, is the highest value in this class. It
		 * therefore sits last in the ascending ViewPagerIndicator array, at position 6, after
		 * every vpiFin…Style entry, even though its name carries no Fin.
		 */
		public static final int vpiCirclePageIndicatorStyle = 2130772325;
		/**
		 * The vpiFin fields spread over several separate runs: 2130771984 to 2130771987,
		 * 2130772038 to 2130772042, 2130772285 to 2130772295, 2130772311 to 2130772313 and
		 * 2130772319 to 2130772324. Each run feeds different Styleable arrays. vpiFinCentered
		 * (2130771984) is listed in both CirclePageIndicator (position 5) and LinePageIndicator
		 * (position 1).
		 */
		public static final int vpiFinCentered = 2130771984;
		public static final int vpiFinCirclePageIndicatorStyle = 2130772319;
		public static final int vpiFinClipPadding = 2130772285;
		public static final int vpiFinFadeDelay = 2130772312;
		public static final int vpiFinFadeLength = 2130772313;
		public static final int vpiFinFades = 2130772311;
		public static final int vpiFinFillColor = 2130772038;
		public static final int vpiFinFooterColor = 2130772286;
		public static final int vpiFinFooterIndicatorHeight = 2130772289;
		public static final int vpiFinFooterIndicatorStyle = 2130772288;
		public static final int vpiFinFooterIndicatorUnderlinePadding = 2130772290;
		public static final int vpiFinFooterLineHeight = 2130772287;
		public static final int vpiFinFooterPadding = 2130772291;
		/**
		 * vpiLineWidth (2130772097) and vpiFinGapWidth (2130772098) are the two highest values in
		 * LinePageIndicator, so they take its last two slots, 5 and 6.
		 */
		public static final int vpiFinGapWidth = 2130772098;
		public static final int vpiFinIconPageIndicatorStyle = 2130772320;
		public static final int vpiFinLinePageIndicatorStyle = 2130772321;
		public static final int vpiFinLinePosition = 2130772292;
		public static final int vpiFinPageColor = 2130772039;
		public static final int vpiFinRadius = 2130772040;
		public static final int vpiFinSelectedBold = 2130772293;
		/**
		 * vpiFinSelectedColor (2130771985) is shared by three arrays at three different positions:
		 * LinePageIndicator 2, TitlePageIndicator 3 and UnderlinePageIndicator 1. Each array must
		 * be read with its own index constant.
		 */
		public static final int vpiFinSelectedColor = 2130771985;
		public static final int vpiFinSnap = 2130772041;
		public static final int vpiFinStrokeColor = 2130772042;
		public static final int vpiFinStrokeWidth = 2130771986;
		public static final int vpiFinTitlePadding = 2130772294;
		public static final int vpiFinTopPadding = 2130772295;
		public static final int vpiFinTitlePageIndicatorStyle = 2130772322;
		public static final int vpiFinUnderlinePageIndicatorStyle = 2130772324;
		public static final int vpiFinUnselectedColor = 2130771987;
		public static final int vpiLineWidth = 2130772097;
		public static final int vpiTabPageIndicatorStyle = 2130772323;
	}
	
	/**
	 * Each int array here is paired with index constants named after the array plus an attribute.
	 * The constant's value is the position of that attribute's value inside the array. The
	 * constants are written in hexadecimal, so 0xC means 12. Every array is in ascending order, so
	 * inserting a value shifts the positions of all larger entries, and their index constants must
	 * move with them. The arrays are static final references, but Java does not fix their
	 * elements, and unlike the int fields they are not compile-time constants, so callers read
	 * them at run time.
	 */
	public static final class Styleable {
		/**
		 * Thirteen entries. Positions 0 to 9 hold values below the Attr range that no field in
		 * this class declares; the Button_android_ constants name those slots. Positions 10 to 12
		 * equal Attr.drawableWidth, Attr.drawableHeight and Attr.maxTextLength.
		 */
		public static final int Button[] = { 16842901,
			16842904, 16842927, 16843015, 16843087,
			16843105, 16843106, 16843107,
			16843108, 16843121, 2130772030,
			2130772031, 2130772032 };
	
		/**
		 * The index constants are not declared in position order (3, 9, 2, 5 and so on), so
		 * reading down this list does not give the array layout. Position 3 of Button holds
		 * 16843015.
		 */
		public static final int Button_android_button = 0x00000003;
		
		/**
		 * Position 9 holds 16843121, the largest of the ten values below the Attr range, which is
		 * why this index sits just before the first Attr entry at position 10.
		 */
		public static final int Button_android_drawablePadding = 0x00000009;
	
		public static final int Button_android_gravity = 0x00000002;
		public static final int Button_android_shadowColor = 0x00000005;
		public static final int Button_android_shadowDx = 0x00000006;
		public static final int Button_android_shadowDy = 0x00000007;
		public static final int Button_android_shadowRadius = 0x00000008;
		public static final int Button_android_text = 0x00000004;
		public static final int Button_android_textColor = 0x00000001;
		/**
		 * Position 0 holds 16842901, the smallest value in the array.
		 * TitlePageIndicator_android_textSize also points at 16842901, and it is 0 there too.
		 */
		public static final int Button_android_textSize = 0x00000000;
		/**
		 * 0xB is 11, the slot holding 2130772031, which equals Attr.drawableHeight.
		 */
		public static final int Button_drawableHeight = 0xB;
		public static final int Button_drawableWidth = 0xA;
		/**
		 * 0xC is 12, the last index of a thirteen-entry array. Reading index 12 from any shorter
		 * array, such as FundButton with eleven entries, throws ArrayIndexOutOfBoundsException.
		 */
		public static final int Button_maxTextLength = 0xC;
		
		/**
		 * Seventeen entries: three values below the Attr range at positions 0 to 2, then two
		 * attribute families side by side. Plain names such as fillColor take positions 3, 4 and
		 * 12 to 16, and vpiFin names take positions 5 to 11. Because both families are listed, an
		 * index constant from one family never reads the other family's slot.
		 */
		public static final int CirclePageIndicator[] = {
			16842948, 16842964,
			16843149, 2130771968, 2130771973,
			2130771984, 2130771986,
			2130772038,
			2130772039,
			2130772040,
			2130772041,
			2130772042,
			2130772043,
			2130772044,
			2130772045,
			2130772046,
			2130772047 };
	
		/**
		 * Position 1 here holds 16842964. The same value sits at position 0 in LinePageIndicator
		 * and UnderlinePageIndicator and at position 2 in TitlePageIndicator, so the background
		 * index cannot be carried from one array to another.
		 */
		public static final int CirclePageIndicator_android_background = 0x00000001;
		public static final int CirclePageIndicator_android_layout_alignParentRight = 0x00000002;
		/**
		 * Position 0 holds 16842948, the smallest entry.
		 * CirclePageIndicator_android_layout_alignParentRight points at 16843149, position 2, the
		 * last value below the Attr range.
		 */
		public static final int CirclePageIndicator_android_orientation = 0x00000000;
		public static final int CirclePageIndicator_centered = 0x00000003;
		/**
		 * 0xC is 12; position 12 holds 2130772043 (Attr.fillColor). The other plain-family indices
		 * continue in value order: pageColor 13, radius 14, snap 15, strokeColor 16.
		 */
		public static final int CirclePageIndicator_fillColor = 0xC;
		public static final int CirclePageIndicator_pageColor = 0xD;
		public static final int CirclePageIndicator_radius = 0xE;
		public static final int CirclePageIndicator_snap = 0xF;
		/**
		 * 0x10 is 16, the last slot of this seventeen-entry array, holding 2130772047
		 * (Attr.strokeColor).
		 */
		public static final int CirclePageIndicator_strokeColor = 0x10;
		/**
		 * Position 4 holds Attr.strokeWidth (2130771973). This differs from
		 * CirclePageIndicator_vpiFinStrokeWidth, which is 6 and points at Attr.vpiFinStrokeWidth
		 * (2130771986).
		 */
		public static final int CirclePageIndicator_strokeWidth = 0x00000004;
		/**
		 * The vpiFin indices run 5 to 11 in value order: Centered 5 (2130771984), StrokeWidth 6
		 * (2130771986), then FillColor, PageColor, Radius, Snap and StrokeColor at 7 to 11
		 * (2130772038 to 2130772042). The declarations below are listed by name, not by index.
		 */
		public static final int CirclePageIndicator_vpiFinCentered = 0x5;
		public static final int CirclePageIndicator_vpiFinFillColor = 0x7;
		public static final int CirclePageIndicator_vpiFinPageColor = 0x8;
		public static final int CirclePageIndicator_vpiFinRadius = 0x9;
		public static final int CirclePageIndicator_vpiFinSnap = 0xA;
		public static final int CirclePageIndicator_vpiFinStrokeColor = 0xB;
		public static final int CirclePageIndicator_vpiFinStrokeWidth = 0x6;
		/**
		 * FundButton_ indices 0 to 9 equal the Button_ indices of the same suffix, because the
		 * first ten entries of FundButton and Button are the same values in the same order.
		 * Declaring these constants ahead of their array is fine, since each is a plain
		 * compile-time int and none refers to another.
		 */
		public static final int FundButton_android_gravity = 0x00000002;
		public static final int FundButton_android_text = 0x00000004;
		public static final int FundButton_android_textColor = 0x00000001;
		public static final int FundButton_android_textSize = 0x00000000;
		public static final int FundButton_android_button = 0x00000003;
		public static final int FundButton_android_shadowColor = 0x00000005;
		public static final int FundButton_android_shadowDx = 0x00000006;
		public static final int FundButton_android_shadowDy = 0x00000007;
		public static final int FundButton_android_shadowRadius = 0x00000008;
		public static final int FundButton_android_drawablePadding = 0x00000009;
		/**
		 * 0xA is 10, the slot holding 2130772066 (Attr.fundMaxTextLength). Button_drawableWidth is
		 * also 10 but points at a different attribute in a different array, so the two constants
		 * are not interchangeable.
		 */
		public static final int FundButton_fundMaxTextLength = 0x0000000A;
		/**
		 * Eleven entries: the same ten values as the start of Button, then fundMaxTextLength at
		 * position 10.
		 */
		public static final int FundButton[] = { 16842901,
			16842904, 16842927, 16843015, 16843087,
			16843105, 16843106, 16843107,
			16843108, 16843121,
			2130772066 };
		/**
		 * The same value 16843105 sits at position 0 here but at position 5 in Button and
		 * FundButton. That is why this constant is 0 while Button_android_shadowColor is 5. Dx, Dy
		 * and Radius likewise move from 6 to 8 there to 1 to 3 here.
		 */
		public static final int FundChangeShadowRaidoButton_android_shadowColor = 0x00000000;
		public static final int FundChangeShadowRaidoButton_android_shadowDx = 0x00000001;
		public static final int FundChangeShadowRaidoButton_android_shadowDy = 0x00000002;
		public static final int FundChangeShadowRaidoButton_android_shadowRadius = 0x00000003;
		/**
		 * Positions 4 to 7 hold 2130772067 to 2130772070, so each fundPress index equals its value
		 * minus 2130772063; for example, Radius is 2130772070 − 2130772063 = 7.
		 */
		public static final int FundChangeShadowRaidoButton_fundPressShadowColor = 0x00000004;
		public static final int FundChangeShadowRaidoButton_fundPressShadowDx = 0x00000005;
		public static final int FundChangeShadowRaidoButton_fundPressShadowDy = 0x00000006;
		public static final int FundChangeShadowRaidoButton_fundPressShadowRadius = 0x00000007;
		/**
		 * Eight entries: four shadow values below the Attr range, then the four fundPress values.
		 * The pressed and normal shadow settings therefore share one array, read by matching index
		 * pairs 0/4, 1/5, 2/6 and 3/7.
		 */
		public static final int FundChangeShadowRaidoButton[] = {
			16843105, 16843106, 16843107,
			16843108, 2130772067,
			2130772068,
			2130772069,
			2130772070 };
		/**
		 * LinePageIndicator has one value below the Attr range, 16842964 at position 0, so each of
		 * its Attr-backed entries starts one slot higher than its rank among the Attr values.
		 */
		public static final int LinePageIndicator_android_background = 0x00000000;
		/**
		 * Position 2 holds 2130771985 (Attr.vpiFinSelectedColor). The neighbouring slots hold
		 * vpiFinCentered (1, 2130771984), vpiFinStrokeWidth (3, 2130771986) and
		 * vpiFinUnselectedColor (4, 2130771987), a consecutive run.
		 */
		public static final int LinePageIndicator_vpiFinSelectedColor = 0x2;
		public static final int LinePageIndicator_vpiFinCentered = 0x1;
		public static final int LinePageIndicator_vpiFinStrokeWidth = 0x3;
		public static final int LinePageIndicator_vpiFinUnselectedColor = 0x4;
		/**
		 * Position 5 holds 2130772097 (Attr.vpiLineWidth); vpiFinGapWidth follows at 6 with
		 * 2130772098, the last and largest entry.
		 */
		public static final int LinePageIndicator_vpiLineWidth = 0x5;
		public static final int LinePageIndicator_vpiFinGapWidth = 0x6;
		/**
		 * Seven entries, ascending, with the lone value below the Attr range first.
		 */
		public static final int LinePageIndicator[] = { 16842964,
			2130771984, 2130771985,
			2130771986,
			2130771987,
			2130772097,
			2130772098 };
		/**
		 * Every ProportionPieChart entry comes from the consecutive run 2130772113 to 2130772117,
		 * so each index equals the value minus 2130772113. For example,
		 * ProportionPieChart_nullProportionLabel = 2130772116 − 2130772113 = 3.
		 */
		public static final int ProportionPieChart_proportionValue = 0x0;
		public static final int ProportionPieChart_proportionValueSize = 0x1;
		public static final int ProportionPieChart_percentSize = 0x2;
		public static final int ProportionPieChart_nullProportionLabel = 0x3;
		public static final int ProportionPieChart_nullProportionLabelSize = 0x4;
		/**
		 * Five entries and no values below the Attr range, unlike the Button-style arrays.
		 */
		public static final int ProportionPieChart[] = { 2130772113,
			2130772114, 2130772115,
			2130772116, 2130772117 };
		/**
		 * PtrClassicHeader holds a single entry, so 0 is its only valid index; any other index
		 * throws ArrayIndexOutOfBoundsException.
		 */
		public static final int PtrClassicHeader_ptr_rotate_ani_time = 0x00000000;
		public static final int PtrClassicHeader[] = { 2130772118 };
		/**
		 * Each PtrFrameLayout index equals the value minus 2130772119. For example,
		 * ptr_duration_to_close is 2130772123 − 2130772119 = 4, and ptr_keep_header_when_refresh
		 * is 2130772126 − 2130772119 = 7, the last slot.
		 */
		public static final int PtrFrameLayout_ptr_header = 0x00000000;
		public static final int PtrFrameLayout_ptr_content = 0x00000001;
		public static final int PtrFrameLayout_ptr_resistance = 0x00000002;
		public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 0x00000003;
		public static final int PtrFrameLayout_ptr_duration_to_close = 0x00000004;
		public static final int PtrFrameLayout_ptr_duration_to_close_header = 0x00000005;
		public static final int PtrFrameLayout_ptr_pull_to_fresh = 0x00000006;
		public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 0x00000007;
		/**
		 * Eight consecutive values, ascending, from ptr_header (2130772119) to
		 * ptr_keep_header_when_refresh (2130772126).
		 */
		public static final int PtrFrameLayout[] = {
			2130772119,
			2130772120,
			2130772121,
			2130772122,
			2130772123,
			2130772124,
			2130772125,
			2130772126 };
		/**
		 * These indices are declared out of order, and spbStyle's index 0 comes last in the list.
		 * The positions still follow value order: spb_color at 1 (2130772152), spb_stroke_width at
		 * 2 (2130772153), spb_stroke_separator_length at 3 (2130772154).
		 */
		public static final int SmoothProgressBar_spb_stroke_separator_length = 0x00000003;
		public static final int SmoothProgressBar_spb_color = 0x00000001;
		public static final int SmoothProgressBar_spb_stroke_width = 0x00000002;
		public static final int SmoothProgressBar_spb_sections_count = 0x00000004;
		public static final int SmoothProgressBar_spb_speed = 0x00000005;
		public static final int SmoothProgressBar_spb_progressiveStart_speed = 0x00000006;
		public static final int SmoothProgressBar_spb_progressiveStop_speed = 0x00000007;
		public static final int SmoothProgressBar_spb_interpolator = 0x00000008;
		public static final int SmoothProgressBar_spb_reversed = 0x00000009;
		public static final int SmoothProgressBar_spb_mirror_mode = 0x0000000A;
		/**
		 * 0xB is 11, the slot holding 2130772162 (Attr.spb_colors). spb_color, without the s, is a
		 * different attribute at 1.
		 */
		public static final int SmoothProgressBar_spb_colors = 0x0000000B;
		public static final int SmoothProgressBar_spb_progressiveStart_activated = 0x0000000C;
		public static final int SmoothProgressBar_spb_background = 0x0000000D;
		public static final int SmoothProgressBar_spb_generate_background_with_colors = 0x0000000E;
		/**
		 * 0xF is 15, the last slot of the sixteen-entry array, holding 2130772166
		 * (Attr.spb_gradients).
		 */
		public static final int SmoothProgressBar_spb_gradients = 0x0000000F;
		/**
		 * spbStyle (2130772151) is the smallest value in the array, so it takes position 0.
		 */
		public static final int SmoothProgressBar_spbStyle = 0x00000000;
		/**
		 * Sixteen consecutive values, 2130772151 to 2130772166, in ascending order, with nothing
		 * below the Attr range.
		 */
		public static final int SmoothProgressBar[] = {
			2130772151,
			2130772152, 2130772153,
			2130772154,
			2130772155,
			2130772156,
			2130772157,
			2130772158,
			2130772159,
			2130772160,
			2130772161,
			2130772162,
			2130772163,
			2130772164,
			2130772165, 2130772166 };
		/**
		 * The first two slots, 16842901 and 16842904, are the same values as positions 0 and 1 of
		 * Button. This is why the textSize and textColor indices are 0 and 1 in both arrays, while
		 * background here is 2.
		 */
		public static final int TitlePageIndicator_android_textSize = 0x00000000;
		public static final int TitlePageIndicator_android_textColor = 0x00000001;
		public static final int TitlePageIndicator_android_background = 0x00000002;
		/**
		 * From position 4 on, the entries are the consecutive run 2130772285 to 2130772295, so
		 * those indices equal the value minus 2130772281. For example, vpiFinFooterColor is
		 * 2130772286 − 2130772281 = 5. vpiFinSelectedColor at 3 is the exception: its value
		 * 2130771985 comes from a lower run.
		 */
		public static final int TitlePageIndicator_vpiFinFooterColor = 0x5;
		public static final int TitlePageIndicator_vpiFinClipPadding = 0x4;
		public static final int TitlePageIndicator_vpiFinFooterLineHeight = 0x6;
		/**
		 * 0x8 is 8, holding 2130772289 (vpiFinFooterIndicatorHeight). Style, at 2130772288, is one
		 * below it at 7, even though its name is listed after Height here.
		 */
		public static final int TitlePageIndicator_vpiFinFooterIndicatorHeight = 0x8;
		public static final int TitlePageIndicator_vpiFinFooterIndicatorStyle = 0x7;
		public static final int TitlePageIndicator_vpiFinFooterIndicatorUnderlinePadding = 0x9;
		public static final int TitlePageIndicator_vpiFinFooterPadding = 0xA;
		public static final int TitlePageIndicator_vpiFinLinePosition = 0xB;
		public static final int TitlePageIndicator_vpiFinSelectedColor = 0x3;
		public static final int TitlePageIndicator_vpiFinSelectedBold = 0xC;
		public static final int TitlePageIndicator_vpiFinTitlePadding = 0xD;
		/**
		 * 0xE is 14, the last slot of the fifteen-entry array, holding 2130772295
		 * (Attr.vpiFinTopPadding).
		 */
		public static final int TitlePageIndicator_vpiFinTopPadding = 0xE;
		/**
		 * Fifteen entries: three values below the Attr range, then vpiFinSelectedColor, then the
		 * footer, title and padding run.
		 */
		public static final int TitlePageIndicator[] = { 16842901,
			16842904, 16842964,
			2130771985,
			2130772285,
			2130772286,
			2130772287,
			2130772288,
			2130772289,
			2130772290,
			2130772291,
			2130772292,
			2130772293,
			2130772294,
			2130772295 };
		/**
		 * Five entries: background at 0, vpiFinSelectedColor (2130771985) at 1, then vpiFinFades,
		 * vpiFinFadeDelay and vpiFinFadeLength at 2 to 4, which are 2130772311 to 2130772313.
		 */
		public static final int UnderlinePageIndicator_android_background = 0x00000000;
		public static final int UnderlinePageIndicator_vpiFinFades = 0x2;
		public static final int UnderlinePageIndicator_vpiFinSelectedColor = 0x1;
		public static final int UnderlinePageIndicator_vpiFinFadeDelay = 0x3;
		public static final int UnderlinePageIndicator_vpiFinFadeLength = 0x4;
		/**
		 * Ascending order puts the selected colour before the three fade values, because its value
		 * comes from the lower 2130771984 run.
		 */
		public static final int UnderlinePageIndicator[] = { 16842964,
			2130771985,
			2130772311,
			2130772312,
			2130772313 };
		/**
		 * Each ViewPagerIndicator index equals the value minus 2130772319. The two style
		 * attributes without Fin are interleaved with the others: vpiTabPageIndicatorStyle is
		 * 2130772323 − 2130772319 = 4, and vpiCirclePageIndicatorStyle is 2130772325 − 2130772319
		 * = 6.
		 */
		public static final int ViewPagerIndicator_vpiFinCirclePageIndicatorStyle = 0x00000000;
		public static final int ViewPagerIndicator_vpiFinIconPageIndicatorStyle = 0x00000001;
		public static final int ViewPagerIndicator_vpiFinLinePageIndicatorStyle = 0x00000002;
		public static final int ViewPagerIndicator_vpiFinTitlePageIndicatorStyle = 0x00000003;
		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 0x00000004;
		public static final int ViewPagerIndicator_vpiFinUnderlinePageIndicatorStyle = 0x00000005;
		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0x00000006;
		/**
		 * Seven consecutive values, 2130772319 to 2130772325, ascending.
		 */
		public static final int ViewPagerIndicator[] = {
			2130772319,
			2130772320,
			2130772321,
			2130772322,
			2130772323,
			2130772324,
			2130772325 };
	}
	
	/**
	 * Ten consecutive values, 2131427337 to 2131427346, in name order. The default_ fields come
	 * first because d sorts before f.
	 */
	public static final class Bool {
		public static final int default_circle_indicator_centered = 2131427337;
		public static final int default_circle_indicator_snap = 2131427338;
		public static final int default_line_indicator_centered = 2131427339;
		public static final int default_title_indicator_selected_bold = 2131427340;
		public static final int default_underline_indicator_fades = 2131427341;
		/**
		 * fin_sdk_spb_default_circle_indicator_centered (2131427342) is a separate field from
		 * default_circle_indicator_centered (2131427337); choosing one never gives the other's
		 * value.
		 */
		public static final int fin_sdk_spb_default_circle_indicator_centered = 2131427342;
		public static final int fin_sdk_spb_default_circle_indicator_snap = 2131427343;
		public static final int fin_sdk_spb_default_mirror_mode = 2131427344;
		public static final int fin_sdk_spb_default_progressiveStart_activated = 2131427345;
		public static final int fin_sdk_spb_default_reversed = 2131427346;
	}
	
	/**
	 * Values mostly rise with name order, but not throughout the class. fin_sdk_box_red,
	 * fin_sdk_dialog_btn and fin_sdk_indicators sit together at 2131624480 to 2131624482, far
	 * above their alphabetical neighbours, and vpi__dark_theme and vpi__light_theme are at
	 * 2131624495 and 2131624496. Names such as fin_sdk_white and fin_sdk_tabBackground also exist
	 * in Drawable with different values, so the nested class used must match the kind of value
	 * wanted.
	 */
	public static final class Color {
		public static final int cp_light_white = 2131624087;
		public static final int cp_red = 2131624088;
		public static final int default_circle_indicator_fill_color = 2131624103;
		public static final int default_circle_indicator_page_color = 2131624104;
		public static final int default_circle_indicator_stroke_color = 2131624105;
		public static final int default_line_indicator_selected_color = 2131624106;
		public static final int default_line_indicator_unselected_color = 2131624107;
		public static final int default_title_indicator_footer_color = 2131624108;
		public static final int default_title_indicator_selected_color = 2131624109;
		public static final int default_title_indicator_text_color = 2131624110;
		public static final int default_underline_indicator_selected_color = 2131624111;
		public static final int fin_sdk_baseBg = 2131624139;
		public static final int fin_sdk_bind_phone = 2131624140;
		public static final int fin_sdk_black = 2131624141;
		/**
		 * fin_sdk_box_red (2131624480) is not one above fin_sdk_black (2131624141);
		 * fin_sdk_fundFootShadowColor2, listed next, continues from fin_sdk_black at 2131624142.
		 */
		public static final int fin_sdk_box_red = 2131624480;
		public static final int fin_sdk_dialog_btn = 2131624481;
		public static final int fin_sdk_fundFootShadowColor2 = 2131624142;
		public static final int fin_sdk_green = 2131624143;
		public static final int fin_sdk_hintColor = 2131624144;
		public static final int fin_sdk_holo_blue_dark = 2131624145;
		public static final int fin_sdk_holo_green_dark = 2131624146;
		public static final int fin_sdk_holo_purple_dark = 2131624147;
		public static final int fin_sdk_holo_red_dark = 2131624148;
		public static final int fin_sdk_holo_yellow_dark = 2131624149;
		public static final int fin_sdk_indicators = 2131624482;
		public static final int fin_sdk_lightGrayD = 2131624150;
		public static final int fin_sdk_network_no_connect = 2131624151;
		public static final int fin_sdk_normalBack = 2131624152;
		public static final int fin_sdk_opacity50 = 2131624153;
		public static final int fin_sdk_productLabelName = 2131624154;
		public static final int fin_sdk_productValue = 2131624155;
		public static final int fin_sdk_progressEnd = 2131624156;
		public static final int fin_sdk_progressStart = 2131624157;
		public static final int fin_sdk_progressStart2 = 2131624158;
		public static final int fin_sdk_refresh_head_bg = 2131624159;
		public static final int fin_sdk_safeHigh = 2131624160;
		public static final int fin_sdk_safeLow = 2131624161;
		public static final int fin_sdk_safeMid = 2131624162;
		public static final int fin_sdk_spb_default_circle_indicator_fill_color = 2131624163;
		public static final int fin_sdk_spb_default_circle_indicator_page_color = 2131624164;
		public static final int fin_sdk_spb_default_circle_indicator_stroke_color = 2131624165;
		public static final int fin_sdk_spb_default_color = 2131624166;
		public static final int fin_sdk_tabBackground = 2131624167;
		public static final int fin_sdk_tabSplitLine = 2131624168;
		public static final int fin_sdk_tabTextBgN = 2131624169;
		public static final int fin_sdk_tab_light = 2131624170;
		public static final int fin_sdk_tab_unselected_txt = 2131624171;
		public static final int fin_sdk_text_grey = 2131624172;
		public static final int fin_sdk_text_press = 2131624173;
		public static final int fin_sdk_titleBar = 2131624174;
		public static final int fin_sdk_titleBg = 2131624175;
		public static final int fin_sdk_txtClickBg = 2131624176;
		public static final int fin_sdk_txtDarkGrey = 2131624177;
		public static final int fin_sdk_txtDescriptBg = 2131624178;
		public static final int fin_sdk_txtDialogBtn = 2131624179;
		public static final int fin_sdk_txtDialogDesc = 2131624180;
		public static final int fin_sdk_txtEmpty = 2131624181;
		public static final int fin_sdk_txtLightGray = 2131624182;
		public static final int fin_sdk_txtLightGrey = 2131624183;
		public static final int fin_sdk_txtProgress = 2131624184;
		public static final int fin_sdk_txtToastBg = 2131624185;
		public static final int fin_sdk_txtmiddleGrey = 2131624186;
		/**
		 * Color.fin_sdk_white is 2131624187, while Drawable.fin_sdk_white is 2130838669. The two
		 * are separate fields that share a name.
		 */
		public static final int fin_sdk_white = 2131624187;
		public static final int fin_sdk_whiteItemClick = 2131624188;
		public static final int vpi__background_holo_dark = 2131624403;
		public static final int vpi__background_holo_light = 2131624404;
		public static final int vpi__bright_foreground_disabled_holo_dark = 2131624405;
		public static final int vpi__bright_foreground_disabled_holo_light = 2131624406;
		public static final int vpi__bright_foreground_holo_dark = 2131624407;
		public static final int vpi__bright_foreground_holo_light = 2131624408;
		public static final int vpi__bright_foreground_inverse_holo_dark = 2131624409;
		public static final int vpi__bright_foreground_inverse_holo_light = 2131624410;
		/**
		 * vpi__dark_theme (2131624495) and vpi__light_theme (2131624496) lie well above the other
		 * vpi__ colours, which end at 2131624410.
		 */
		public static final int vpi__dark_theme = 2131624495;
		public static final int vpi__light_theme = 2131624496;
	}
	
	/**
	 * The default_ fields and fin_sdk_TextView_MinSize, fin_sdk_dividerHeight and
	 * fin_sdk_spb_default_ fields sit at 2131231462 and above. That is above the fin_sdk_size and
	 * fin_sdk_txtSize run, which starts at 2131230745.
	 */
	public static final class Dimen {
		public static final int default_circle_indicator_radius = 2131231462;
		public static final int default_circle_indicator_stroke_width = 2131231463;
		/**
		 * default_line_indicator_gap_width is 2131231468, five above
		 * default_circle_indicator_stroke_width (2131231463); nothing in this class holds the
		 * values between them.
		 */
		public static final int default_line_indicator_gap_width = 2131231468;
		public static final int default_line_indicator_line_width = 2131231469;
		public static final int default_line_indicator_stroke_width = 2131231470;
		public static final int default_title_indicator_clip_padding = 2131231471;
		public static final int default_title_indicator_footer_indicator_height = 2131231472;
		public static final int default_title_indicator_footer_indicator_underline_padding = 2131231473;
		public static final int default_title_indicator_footer_line_height = 2131231474;
		public static final int default_title_indicator_footer_padding = 2131231475;
		public static final int default_title_indicator_text_size = 2131231476;
		public static final int default_title_indicator_title_padding = 2131231477;
		public static final int default_title_indicator_top_padding = 2131231478;
		public static final int fin_sdk_TextView_MinSize = 2131231482;
		public static final int fin_sdk_dividerHeight = 2131231483;
		/**
		 * The fin_sdk_size values follow the text order of their names, not the number in the
		 * name. fin_sdk_size1 is 2131230745, fin_sdk_size10 is 2131230746 and fin_sdk_size100 is
		 * 2131230747, while fin_sdk_size2 is 2131230856. A size cannot be found by adding its
		 * number to fin_sdk_size1.
		 */
		public static final int fin_sdk_size1 = 2131230745;
		public static final int fin_sdk_size10 = 2131230746;
		public static final int fin_sdk_size100 = 2131230747;
		public static final int fin_sdk_size101 = 2131230748;
		public static final int fin_sdk_size102 = 2131230749;
		public static final int fin_sdk_size103 = 2131230750;
		public static final int fin_sdk_size104 = 2131230751;
		public static final int fin_sdk_size105 = 2131230752;
		public static final int fin_sdk_size106 = 2131230753;
		public static final int fin_sdk_size107 = 2131230754;
		public static final int fin_sdk_size108 = 2131230755;
		public static final int fin_sdk_size109 = 2131230756;
		public static final int fin_sdk_size11 = 2131230757;
		public static final int fin_sdk_size110 = 2131230758;
		public static final int fin_sdk_size111 = 2131230759;
		public static final int fin_sdk_size112 = 2131230760;
		public static final int fin_sdk_size113 = 2131230761;
		public static final int fin_sdk_size114 = 2131230762;
		public static final int fin_sdk_size115 = 2131230763;
		public static final int fin_sdk_size116 = 2131230764;
		public static final int fin_sdk_size117 = 2131230765;
		public static final int fin_sdk_size118 = 2131230766;
		public static final int fin_sdk_size119 = 2131230767;
		public static final int fin_sdk_size12 = 2131230768;
		public static final int fin_sdk_size120 = 2131230769;
		public static final int fin_sdk_size121 = 2131230770;
		public static final int fin_sdk_size122 = 2131230771;
		public static final int fin_sdk_size123 = 2131230772;
		public static final int fin_sdk_size124 = 2131230773;
		public static final int fin_sdk_size125 = 2131230774;
		public static final int fin_sdk_size126 = 2131230775;
		public static final int fin_sdk_size127 = 2131230776;
		public static final int fin_sdk_size128 = 2131230777;
		public static final int fin_sdk_size129 = 2131230778;
		public static final int fin_sdk_size13 = 2131230779;
		public static final int fin_sdk_size130 = 2131230780;
		public static final int fin_sdk_size131 = 2131230781;
		public static final int fin_sdk_size132 = 2131230782;
		public static final int fin_sdk_size133 = 2131230783;
		public static final int fin_sdk_size134 = 2131230784;
		public static final int fin_sdk_size135 = 2131230785;
		public static final int fin_sdk_size136 = 2131230786;
		public static final int fin_sdk_size137 = 2131230787;
		public static final int fin_sdk_size138 = 2131230788;
		public static final int fin_sdk_size139 = 2131230789;
		public static final int fin_sdk_size14 = 2131230790;
		public static final int fin_sdk_size140 = 2131230791;
		public static final int fin_sdk_size141 = 2131230792;
		public static final int fin_sdk_size142 = 2131230793;
		public static final int fin_sdk_size143 = 2131230794;
		public static final int fin_sdk_size144 = 2131230795;
		public static final int fin_sdk_size145 = 2131230796;
		public static final int fin_sdk_size146 = 2131230797;
		public static final int fin_sdk_size147 = 2131230798;
		public static final int fin_sdk_size148 = 2131230799;
		public static final int fin_sdk_size149 = 2131230800;
		public static final int fin_sdk_size15 = 2131230801;
		public static final int fin_sdk_size150 = 2131230802;
		public static final int fin_sdk_size151 = 2131230803;
		public static final int fin_sdk_size152 = 2131230804;
		public static final int fin_sdk_size153 = 2131230805;
		public static final int fin_sdk_size154 = 2131230806;
		public static final int fin_sdk_size155 = 2131230807;
		public static final int fin_sdk_size156 = 2131230808;
		public static final int fin_sdk_size157 = 2131230809;
		public static final int fin_sdk_size158 = 2131230810;
		public static final int fin_sdk_size159 = 2131230811;
		public static final int fin_sdk_size16 = 2131230812;
		public static final int fin_sdk_size160 = 2131230813;
		public static final int fin_sdk_size161 = 2131230814;
		public static final int fin_sdk_size162 = 2131230815;
		public static final int fin_sdk_size163 = 2131230816;
		public static final int fin_sdk_size164 = 2131230817;
		public static final int fin_sdk_size165 = 2131230818;
		public static final int fin_sdk_size166 = 2131230819;
		public static final int fin_sdk_size167 = 2131230820;
		public static final int fin_sdk_size168 = 2131230821;
		public static final int fin_sdk_size169 = 2131230822;
		public static final int fin_sdk_size17 = 2131230823;
		public static final int fin_sdk_size170 = 2131230824;
		public static final int fin_sdk_size171 = 2131230825;
		public static final int fin_sdk_size172 = 2131230826;
		public static final int fin_sdk_size173 = 2131230827;
		public static final int fin_sdk_size174 = 2131230828;
		public static final int fin_sdk_size175 = 2131230829;
		public static final int fin_sdk_size176 = 2131230830;
		public static final int fin_sdk_size177 = 2131230831;
		public static final int fin_sdk_size178 = 2131230832;
		public static final int fin_sdk_size179 = 2131230833;
		public static final int fin_sdk_size18 = 2131230834;
		public static final int fin_sdk_size180 = 2131230835;
		public static final int fin_sdk_size181 = 2131230836;
		public static final int fin_sdk_size182 = 2131230837;
		public static final int fin_sdk_size183 = 2131230838;
		public static final int fin_sdk_size184 = 2131230839;
		public static final int fin_sdk_size185 = 2131230840;
		public static final int fin_sdk_size186 = 2131230841;
		public static final int fin_sdk_size187 = 2131230842;
		public static final int fin_sdk_size188 = 2131230843;
		public static final int fin_sdk_size189 = 2131230844;
		public static final int fin_sdk_size19 = 2131230845;
		public static final int fin_sdk_size190 = 2131230846;
		public static final int fin_sdk_size191 = 2131230847;
		public static final int fin_sdk_size192 = 2131230848;
		public static final int fin_sdk_size193 = 2131230849;
		public static final int fin_sdk_size194 = 2131230850;
		public static final int fin_sdk_size195 = 2131230851;
		public static final int fin_sdk_size196 = 2131230852;
		public static final int fin_sdk_size197 = 2131230853;
		public static final int fin_sdk_size198 = 2131230854;
		public static final int fin_sdk_size199 = 2131230855;
		/**
		 * fin_sdk_size2 (2131230856) comes right after fin_sdk_size199 (2131230855), since "2"
		 * sorts after every name starting with "1".
		 */
		public static final int fin_sdk_size2 = 2131230856;
		public static final int fin_sdk_size20 = 2131230857;
		public static final int fin_sdk_size200 = 2131230858;
		public static final int fin_sdk_size201 = 2131230859;
		public static final int fin_sdk_size202 = 2131230860;
		public static final int fin_sdk_size203 = 2131230861;
		public static final int fin_sdk_size204 = 2131230862;
		public static final int fin_sdk_size205 = 2131230863;
		public static final int fin_sdk_size206 = 2131230864;
		public static final int fin_sdk_size207 = 2131230865;
		public static final int fin_sdk_size208 = 2131230866;
		public static final int fin_sdk_size209 = 2131230867;
		public static final int fin_sdk_size21 = 2131230868;
		public static final int fin_sdk_size210 = 2131230869;
		public static final int fin_sdk_size211 = 2131230870;
		public static final int fin_sdk_size212 = 2131230871;
		public static final int fin_sdk_size213 = 2131230872;
		public static final int fin_sdk_size214 = 2131230873;
		public static final int fin_sdk_size215 = 2131230874;
		public static final int fin_sdk_size216 = 2131230875;
		public static final int fin_sdk_size217 = 2131230876;
		public static final int fin_sdk_size218 = 2131230877;
		public static final int fin_sdk_size219 = 2131230878;
		public static final int fin_sdk_size22 = 2131230879;
		public static final int fin_sdk_size220 = 2131230880;
		public static final int fin_sdk_size221 = 2131230881;
		public static final int fin_sdk_size222 = 2131230882;
		public static final int fin_sdk_size223 = 2131230883;
		public static final int fin_sdk_size224 = 2131230884;
		public static final int fin_sdk_size225 = 2131230885;
		public static final int fin_sdk_size226 = 2131230886;
		public static final int fin_sdk_size227 = 2131230887;
		public static final int fin_sdk_size228 = 2131230888;
		public static final int fin_sdk_size229 = 2131230889;
		public static final int fin_sdk_size23 = 2131230890;
		public static final int fin_sdk_size230 = 2131230891;
		public static final int fin_sdk_size231 = 2131230892;
		public static final int fin_sdk_size232 = 2131230893;
		public static final int fin_sdk_size233 = 2131230894;
		public static final int fin_sdk_size234 = 2131230895;
		public static final int fin_sdk_size235 = 2131230896;
		public static final int fin_sdk_size236 = 2131230897;
		public static final int fin_sdk_size237 = 2131230898;
		public static final int fin_sdk_size238 = 2131230899;
		public static final int fin_sdk_size239 = 2131230900;
		public static final int fin_sdk_size24 = 2131230901;
		public static final int fin_sdk_size240 = 2131230902;
		public static final int fin_sdk_size241 = 2131230903;
		public static final int fin_sdk_size242 = 2131230904;
		public static final int fin_sdk_size243 = 2131230905;
		public static final int fin_sdk_size244 = 2131230906;
		public static final int fin_sdk_size245 = 2131230907;
		public static final int fin_sdk_size246 = 2131230908;
		public static final int fin_sdk_size247 = 2131230909;
		public static final int fin_sdk_size248 = 2131230910;
		public static final int fin_sdk_size249 = 2131230911;
		public static final int fin_sdk_size25 = 2131230912;
		public static final int fin_sdk_size250 = 2131230913;
		/**
		 * Not every number has a field: after fin_sdk_size250 the names jump to 260, 270, 280,
		 * 290, 293, 296, 301, 320, 360 and 368. A field such as fin_sdk_size255 does not exist,
		 * and referring to it fails to compile.
		 */
		public static final int fin_sdk_size26 = 2131230914;
		public static final int fin_sdk_size260 = 2131230915;
		public static final int fin_sdk_size27 = 2131230916;
		public static final int fin_sdk_size270 = 2131230917;
		public static final int fin_sdk_size28 = 2131230918;
		public static final int fin_sdk_size280 = 2131230919;
		public static final int fin_sdk_size290 = 2131230920;
		public static final int fin_sdk_size293 = 2131230921;
		public static final int fin_sdk_size296 = 2131230922;
		public static final int fin_sdk_size3 = 2131230923;
		public static final int fin_sdk_size30 = 2131230924;
		public static final int fin_sdk_size301 = 2131230925;
		public static final int fin_sdk_size31 = 2131230926;
		public static final int fin_sdk_size32 = 2131230927;
		public static final int fin_sdk_size320 = 2131230928;
		public static final int fin_sdk_size33 = 2131230929;
		public static final int fin_sdk_size34 = 2131230930;
		public static final int fin_sdk_size35 = 2131230931;
		public static final int fin_sdk_size36 = 2131230932;
		public static final int fin_sdk_size360 = 2131230933;
		public static final int fin_sdk_size368 = 2131230934;
		public static final int fin_sdk_size37 = 2131230935;
		public static final int fin_sdk_size38 = 2131230936;
		public static final int fin_sdk_size39 = 2131230937;
		public static final int fin_sdk_size4 = 2131230938;
		public static final int fin_sdk_size40 = 2131230939;
		public static final int fin_sdk_size41 = 2131230940;
		public static final int fin_sdk_size42 = 2131230941;
		public static final int fin_sdk_size43 = 2131230942;
		public static final int fin_sdk_size44 = 2131230943;
		public static final int fin_sdk_size45 = 2131230944;
		public static final int fin_sdk_size46 = 2131230945;
		public static final int fin_sdk_size47 = 2131230946;
		public static final int fin_sdk_size48 = 2131230947;
		public static final int fin_sdk_size49 = 2131230948;
		public static final int fin_sdk_size5 = 2131230949;
		public static final int fin_sdk_size50 = 2131230950;
		public static final int fin_sdk_size51 = 2131230951;
		public static final int fin_sdk_size52 = 2131230952;
		public static final int fin_sdk_size53 = 2131230953;
		public static final int fin_sdk_size54 = 2131230954;
		public static final int fin_sdk_size55 = 2131230955;
		public static final int fin_sdk_size56 = 2131230956;
		public static final int fin_sdk_size57 = 2131230957;
		public static final int fin_sdk_size58 = 2131230958;
		public static final int fin_sdk_size59 = 2131230959;
		public static final int fin_sdk_size6 = 2131230960;
		public static final int fin_sdk_size60 = 2131230961;
		public static final int fin_sdk_size61 = 2131230962;
		public static final int fin_sdk_size62 = 2131230963;
		public static final int fin_sdk_size63 = 2131230964;
		public static final int fin_sdk_size64 = 2131230965;
		public static final int fin_sdk_size65 = 2131230966;
		public static final int fin_sdk_size66 = 2131230967;
		public static final int fin_sdk_size67 = 2131230968;
		public static final int fin_sdk_size68 = 2131230969;
		public static final int fin_sdk_size69 = 2131230970;
		public static final int fin_sdk_size7 = 2131230971;
		public static final int fin_sdk_size70 = 2131230972;
		public static final int fin_sdk_size71 = 2131230973;
		public static final int fin_sdk_size72 = 2131230974;
		public static final int fin_sdk_size73 = 2131230975;
		public static final int fin_sdk_size74 = 2131230976;
		public static final int fin_sdk_size75 = 2131230977;
		public static final int fin_sdk_size76 = 2131230978;
		public static final int fin_sdk_size77 = 2131230979;
		public static final int fin_sdk_size78 = 2131230980;
		public static final int fin_sdk_size79 = 2131230981;
		public static final int fin_sdk_size8 = 2131230982;
		public static final int fin_sdk_size80 = 2131230983;
		public static final int fin_sdk_size81 = 2131230984;
		public static final int fin_sdk_size82 = 2131230985;
		public static final int fin_sdk_size83 = 2131230986;
		public static final int fin_sdk_size84 = 2131230987;
		public static final int fin_sdk_size85 = 2131230988;
		public static final int fin_sdk_size86 = 2131230989;
		public static final int fin_sdk_size87 = 2131230990;
		public static final int fin_sdk_size88 = 2131230991;
		public static final int fin_sdk_size89 = 2131230992;
		public static final int fin_sdk_size9 = 2131230993;
		public static final int fin_sdk_size90 = 2131230994;
		public static final int fin_sdk_size91 = 2131230995;
		public static final int fin_sdk_size92 = 2131230996;
		public static final int fin_sdk_size93 = 2131230997;
		public static final int fin_sdk_size94 = 2131230998;
		public static final int fin_sdk_size95 = 2131230999;
		public static final int fin_sdk_size96 = 2131231000;
		public static final int fin_sdk_size97 = 2131231001;
		public static final int fin_sdk_size98 = 2131231002;
		public static final int fin_sdk_size99 = 2131231003;
		/**
		 * The fin_sdk_sizen names sort after every fin_sdk_size name that has a digit, so they
		 * follow fin_sdk_size99 at 2131231004 to 2131231011. Among themselves they again follow
		 * text order: sizen10, sizen12, sizen15, sizen2, sizen25, sizen4, sizen6, sizen8.
		 */
		public static final int fin_sdk_sizen10 = 2131231004;
		public static final int fin_sdk_sizen12 = 2131231005;
		public static final int fin_sdk_sizen15 = 2131231006;
		public static final int fin_sdk_sizen2 = 2131231007;
		public static final int fin_sdk_sizen25 = 2131231008;
		public static final int fin_sdk_sizen4 = 2131231009;
		public static final int fin_sdk_sizen6 = 2131231010;
		public static final int fin_sdk_sizen8 = 2131231011;
		/**
		 * The four fin_sdk_spb_default_ dimensions are consecutive, 2131231484 to 2131231487,
		 * right after fin_sdk_dividerHeight (2131231483).
		 */
		public static final int fin_sdk_spb_default_circle_indicator_radius = 2131231484;
		public static final int fin_sdk_spb_default_circle_indicator_stroke_width = 2131231485;
		public static final int fin_sdk_spb_default_stroke_separator_length = 2131231486;
		public static final int fin_sdk_spb_default_stroke_width = 2131231487;
		/**
		 * Only the listed sizes exist: 10, 11, 13, 14, 15, 17, 18, 19, 22, 24, 26, 28, 30, 32, 40,
		 * 45, 57, 60, 62 and 72, then F0 to F8. For example, there is no fin_sdk_txtSize12 or
		 * fin_sdk_txtSize16.
		 */
		public static final int fin_sdk_txtSize10 = 2131231012;
		public static final int fin_sdk_txtSize11 = 2131231013;
		public static final int fin_sdk_txtSize13 = 2131231014;
		public static final int fin_sdk_txtSize14 = 2131231015;
		public static final int fin_sdk_txtSize15 = 2131231016;
		public static final int fin_sdk_txtSize17 = 2131231017;
		public static final int fin_sdk_txtSize18 = 2131231018;
		public static final int fin_sdk_txtSize19 = 2131231019;
		public static final int fin_sdk_txtSize22 = 2131231020;
		/**
		 * fin_sdk_txtSize24 is 2131231041, which is not between fin_sdk_txtSize22 (2131231020) and
		 * fin_sdk_txtSize26 (2131231021). It is above fin_sdk_txtSizeF8 (2131231039) as well, so
		 * it falls outside the consecutive run the other txtSize fields form.
		 */
		public static final int fin_sdk_txtSize24 = 2131231041;
		public static final int fin_sdk_txtSize26 = 2131231021;
		public static final int fin_sdk_txtSize28 = 2131231022;
		public static final int fin_sdk_txtSize30 = 2131231023;
		public static final int fin_sdk_txtSize32 = 2131231024;
		public static final int fin_sdk_txtSize40 = 2131231025;
		public static final int fin_sdk_txtSize45 = 2131231026;
		public static final int fin_sdk_txtSize57 = 2131231027;
		public static final int fin_sdk_txtSize60 = 2131231028;
		public static final int fin_sdk_txtSize62 = 2131231029;
		public static final int fin_sdk_txtSize72 = 2131231030;
		/**
		 * fin_sdk_txtSizeF0 to fin_sdk_txtSizeF8 continue the txtSize run, 2131231031 to
		 * 2131231039, after fin_sdk_txtSize72 at 2131231030.
		 */
		public static final int fin_sdk_txtSizeF0 = 2131231031;
		public static final int fin_sdk_txtSizeF1 = 2131231032;
		public static final int fin_sdk_txtSizeF2 = 2131231033;
		public static final int fin_sdk_txtSizeF3 = 2131231034;
		public static final int fin_sdk_txtSizeF4 = 2131231035;
		public static final int fin_sdk_txtSizeF5 = 2131231036;
		public static final int fin_sdk_txtSizeF6 = 2131231037;
		public static final int fin_sdk_txtSizeF7 = 2131231038;
		public static final int fin_sdk_txtSizeF8 = 2131231039;
	}
	
	/**
	 * Values follow text order within runs, and the runs are separate: chinapay_ at 2130837995 to
	 * 2130838009, cpay_ at 2130838012 to 2130838068, fin_sdk_ from 2130838144, and a second short
	 * fin_sdk_ run at 2130838665 to 2130838669. ptr_, seltadex_ and vpi__ entries lie higher
	 * still.
	 */
	public static final class Drawable {
		/**
		 * The double underscore is part of these names. Because "_" sorts before "b", the four
		 * chinapay__help_ entries take the lowest values, 2130837995 to 2130837998, ahead of
		 * chinapay_btn_letter. They are separate from chinapay_help_click (2130838005).
		 */
		public static final int chinapay__help_botitem_click = 2130837995;
		public static final int chinapay__help_miditem_click = 2130837996;
		public static final int chinapay__help_telitem_click = 2130837997;
		public static final int chinapay__help_topitem_click = 2130837998;
		public static final int chinapay_btn_letter = 2130837999;
		public static final int chinapay_btn_number = 2130838000;
		public static final int chinapay_btn_symbol = 2130838001;
		public static final int chinapay_enter_click = 2130838002;
		/**
		 * chinapay_help_bank_list_icon1 (2130838003) and cpay_help_bank_list_icon1 (2130838020)
		 * are distinct fields with distinct values, though they differ only in prefix.
		 */
		public static final int chinapay_help_bank_list_icon1 = 2130838003;
		public static final int chinapay_help_bank_list_icon2 = 2130838004;
		public static final int chinapay_help_click = 2130838005;
		public static final int chinapay_keyboard_btn_clear = 2130838006;
		public static final int chinapay_keyboard_btn_enter = 2130838007;
		public static final int chinapay_keyboard_btn_l_clear = 2130838008;
		public static final int chinapay_return_click = 2130838009;
		public static final int cpay_btn_enter = 2130838012;
		public static final int cpay_btn_enter_on = 2130838013;
		public static final int cpay_frame_bg = 2130838014;
		public static final int cpay_frame_bot = 2130838015;
		public static final int cpay_frame_icon1 = 2130838016;
		public static final int cpay_frame_icon2 = 2130838017;
		public static final int cpay_frame_title = 2130838018;
		public static final int cpay_frame_top = 2130838019;
		public static final int cpay_help_bank_list_icon1 = 2130838020;
		public static final int cpay_help_bank_list_icon2 = 2130838021;
		public static final int cpay_help_input = 2130838022;
		public static final int cpay_help_item_bot = 2130838023;
		public static final int cpay_help_item_bot_on = 2130838024;
		public static final int cpay_help_item_mid = 2130838025;
		public static final int cpay_help_item_mid_on = 2130838026;
		public static final int cpay_help_item_top = 2130838027;
		public static final int cpay_help_item_top_on = 2130838028;
		public static final int cpay_help_list_jt = 2130838029;
		public static final int cpay_help_tel_bg = 2130838030;
		public static final int cpay_help_tel_bg_on = 2130838031;
		public static final int cpay_ic_launcher = 2130838032;
		public static final int cpay_info_bot = 2130838033;
		public static final int cpay_info_bot_down = 2130838034;
		public static final int cpay_info_bot_up = 2130838035;
		public static final int cpay_input = 2130838036;
		public static final int cpay_jy_icon1 = 2130838037;
		public static final int cpay_jy_icon2 = 2130838038;
		public static final int cpay_keyboard_bg = 2130838039;
		public static final int cpay_keyboard_btn1_default = 2130838040;
		public static final int cpay_keyboard_btn1_on = 2130838041;
		public static final int cpay_keyboard_btn_clear_default = 2130838042;
		public static final int cpay_keyboard_btn_clear_on = 2130838043;
		public static final int cpay_keyboard_btn_enter_default = 2130838044;
		public static final int cpay_keyboard_btn_enter_on = 2130838045;
		public static final int cpay_keyboard_fh_bg = 2130838046;
		public static final int cpay_keyboard_fh_bg_on = 2130838047;
		public static final int cpay_keyboard_input_bg = 2130838048;
		public static final int cpay_keyboard_letter_a1 = 2130838049;
		public static final int cpay_keyboard_letter_a2 = 2130838050;
		public static final int cpay_keyboard_letter_bg = 2130838051;
		public static final int cpay_keyboard_letter_bg_on = 2130838052;
		public static final int cpay_keyboard_letter_clear_bg = 2130838053;
		public static final int cpay_keyboard_letter_clear_bg_on = 2130838054;
		public static final int cpay_keyboard_nav_bg = 2130838055;
		public static final int cpay_keyboard_number_bg = 2130838056;
		public static final int cpay_keyboard_number_bg_on = 2130838057;
		public static final int cpay_keyboard_pw_bg = 2130838058;
		public static final int cpay_loading_bg = 2130838059;
		public static final int cpay_loading_logo = 2130838060;
		public static final int cpay_logo = 2130838061;
		public static final int cpay_title_bg = 2130838062;
		public static final int cpay_title_btn1 = 2130838063;
		public static final int cpay_title_btn1_on = 2130838064;
		public static final int cpay_title_btn2 = 2130838065;
		public static final int cpay_title_btn2_on = 2130838066;
		public static final int cpay_toast_bg = 2130838067;
		public static final int cpay_xx = 2130838068;
		/**
		 * The fin_sdk_ run starts at 2130838144, 76 above cpay_xx (2130838068), so no arithmetic
		 * from the cpay_ run reaches it.
		 */
		public static final int fin_sdk_action_bar_tab_left_bg = 2130838144;
		public static final int fin_sdk_action_bar_tab_right_bg = 2130838145;
		public static final int fin_sdk_action_bar_tab_text_color = 2130838146;
		public static final int fin_sdk_arrow_gray = 2130838147;
		public static final int fin_sdk_arrow_white = 2130838148;
		public static final int fin_sdk_banner_default = 2130838149;
		public static final int fin_sdk_bbs_back = 2130838150;
		public static final int fin_sdk_bbs_btn_back = 2130838151;
		public static final int fin_sdk_bbs_btn_back_p = 2130838152;
		public static final int fin_sdk_bbs_refresh = 2130838153;
		public static final int fin_sdk_bg_tally_click = 2130838154;
		public static final int fin_sdk_box_toast = 2130838155;
		public static final int fin_sdk_box_white_bg = 2130838156;
		public static final int fin_sdk_btn_back2 = 2130838157;
		public static final int fin_sdk_btn_refresh = 2130838158;
		public static final int fin_sdk_btn_refresh_p = 2130838159;
		public static final int fin_sdk_btn_setting = 2130838160;
		public static final int fin_sdk_btn_setting_p = 2130838161;
		public static final int fin_sdk_btn_setting_selector = 2130838162;
		public static final int fin_sdk_buy_btn_disable = 2130838163;
		public static final int fin_sdk_check = 2130838164;
		public static final int fin_sdk_ic_dialog_cancel = 2130838165;
		public static final int fin_sdk_ico_selected = 2130838166;
		public static final int fin_sdk_icon_arrow = 2130838167;
		public static final int fin_sdk_icon_balance = 2130838168;
		public static final int fin_sdk_icon_bind_phone = 2130838169;
		public static final int fin_sdk_icon_bonus = 2130838170;
		public static final int fin_sdk_icon_buy = 2130838171;
		public static final int fin_sdk_icon_check = 2130838172;
		public static final int fin_sdk_icon_clock = 2130838173;
		public static final int fin_sdk_icon_close = 2130838174;
		public static final int fin_sdk_icon_code = 2130838175;
		public static final int fin_sdk_icon_creditcard = 2130838176;
		public static final int fin_sdk_icon_default = 2130838177;
		public static final int fin_sdk_icon_discount = 2130838178;
		public static final int fin_sdk_icon_email = 2130838179;
		public static final int fin_sdk_icon_fault = 2130838180;
		public static final int fin_sdk_icon_gou = 2130838181;
		public static final int fin_sdk_icon_internet = 2130838182;
		public static final int fin_sdk_icon_lock = 2130838183;
		public static final int fin_sdk_icon_me = 2130838184;
		public static final int fin_sdk_icon_name = 2130838185;
		public static final int fin_sdk_icon_number = 2130838186;
		public static final int fin_sdk_icon_pull = 2130838187;
		public static final int fin_sdk_icon_redeem = 2130838188;
		public static final int fin_sdk_icon_success = 2130838189;
		public static final int fin_sdk_icon_tittle_blue_back = 2130838190;
		public static final int fin_sdk_icon_uncheck = 2130838191;
		public static final int fin_sdk_icon_unconnected = 2130838192;
		public static final int fin_sdk_label = 2130838193;
		public static final int fin_sdk_list_click_bg = 2130838194;
		/**
		 * The loading frames follow text order, not frame number. fin_sdk_loading1 is 2130838195,
		 * loading10 to loading12 are 2130838196 to 2130838198, and loading2 is 2130838199. Frame n
		 * is therefore not loading1 + (n − 1); for example, loading2 = loading1 + 4.
		 */
		public static final int fin_sdk_loading1 = 2130838195;
		public static final int fin_sdk_loading10 = 2130838196;
		public static final int fin_sdk_loading11 = 2130838197;
		public static final int fin_sdk_loading12 = 2130838198;
		public static final int fin_sdk_loading2 = 2130838199;
		public static final int fin_sdk_loading3 = 2130838200;
		public static final int fin_sdk_loading4 = 2130838201;
		public static final int fin_sdk_loading5 = 2130838202;
		public static final int fin_sdk_loading6 = 2130838203;
		public static final int fin_sdk_loading7 = 2130838204;
		public static final int fin_sdk_loading8 = 2130838205;
		public static final int fin_sdk_loading9 = 2130838206;
		public static final int fin_sdk_loding_dialog_radius = 2130838207;
		public static final int fin_sdk_main_btn = 2130838208;
		public static final int fin_sdk_main_btn_disable = 2130838209;
		public static final int fin_sdk_main_btn_normal = 2130838210;
		public static final int fin_sdk_main_btn_pressed = 2130838211;
		public static final int fin_sdk_main_other_btn = 2130838212;
		public static final int fin_sdk_main_other_btn_disable = 2130838213;
		public static final int fin_sdk_main_other_btn_normal = 2130838214;
		public static final int fin_sdk_main_other_btn_pressed = 2130838215;
		public static final int fin_sdk_no_product = 2130838216;
		/**
		 * fin_sdk_opacity15 is 2130838665, outside the main fin_sdk_ run. It belongs to a separate
		 * consecutive run, 2130838665 to 2130838669, shared with fin_sdk_tabBackground,
		 * fin_sdk_text_press, fin_sdk_transparent and fin_sdk_white.
		 */
		public static final int fin_sdk_opacity15 = 2130838665;
		public static final int fin_sdk_other_setting_icon_coupon = 2130838217;
		public static final int fin_sdk_other_setting_icon_creditcard = 2130838218;
		public static final int fin_sdk_other_setting_icon_shield = 2130838219;
		public static final int fin_sdk_phone_login = 2130838220;
		public static final int fin_sdk_product_list_label = 2130838221;
		public static final int fin_sdk_progress_bg = 2130838222;
		public static final int fin_sdk_progress_large_anim2 = 2130838223;
		public static final int fin_sdk_progress_large_ic2 = 2130838224;
		public static final int fin_sdk_progress_round = 2130838225;
		public static final int fin_sdk_pull_refresh_image = 2130838226;
		/**
		 * The eighteen pull_refresh_loading frames also follow text order. loading1 is 2130838227,
		 * loading10 to loading18 are 2130838228 to 2130838236, and loading2 is 2130838237, that
		 * is, loading1 + 10. So a frame sequence must be built from the named fields.
		 */
		public static final int fin_sdk_pull_refresh_loading1 = 2130838227;
		public static final int fin_sdk_pull_refresh_loading10 = 2130838228;
		public static final int fin_sdk_pull_refresh_loading11 = 2130838229;
		public static final int fin_sdk_pull_refresh_loading12 = 2130838230;
		public static final int fin_sdk_pull_refresh_loading13 = 2130838231;
		public static final int fin_sdk_pull_refresh_loading14 = 2130838232;
		public static final int fin_sdk_pull_refresh_loading15 = 2130838233;
		public static final int fin_sdk_pull_refresh_loading16 = 2130838234;
		public static final int fin_sdk_pull_refresh_loading17 = 2130838235;
		public static final int fin_sdk_pull_refresh_loading18 = 2130838236;
		public static final int fin_sdk_pull_refresh_loading2 = 2130838237;
		public static final int fin_sdk_pull_refresh_loading3 = 2130838238;
		public static final int fin_sdk_pull_refresh_loading4 = 2130838239;
		public static final int fin_sdk_pull_refresh_loading5 = 2130838240;
		public static final int fin_sdk_pull_refresh_loading6 = 2130838241;
		public static final int fin_sdk_pull_refresh_loading7 = 2130838242;
		public static final int fin_sdk_pull_refresh_loading8 = 2130838243;
		public static final int fin_sdk_pull_refresh_loading9 = 2130838244;
		public static final int fin_sdk_reddot = 2130838245;
		public static final int fin_sdk_refresh_btn = 2130838246;
		public static final int fin_sdk_refresh_normal = 2130838247;
		public static final int fin_sdk_refresh_pressed = 2130838248;
		public static final int fin_sdk_shield = 2130838249;
		public static final int fin_sdk_special_bg = 2130838250;
		/**
		 * Drawable.fin_sdk_tabBackground (2130838666) and Color.fin_sdk_tabBackground (2131624167)
		 * are separate fields that share a name; the same applies to fin_sdk_text_press and
		 * fin_sdk_white.
		 */
		public static final int fin_sdk_tabBackground = 2130838666;
		public static final int fin_sdk_tab_indicator = 2130838251;
		public static final int fin_sdk_tab_left_n = 2130838252;
		public static final int fin_sdk_tab_left_p = 2130838253;
		public static final int fin_sdk_tab_right_n = 2130838254;
		public static final int fin_sdk_tab_right_p = 2130838255;
		public static final int fin_sdk_text_press = 2130838667;
		public static final int fin_sdk_tittle_tab_pressed = 2130838256;
		public static final int fin_sdk_transparent = 2130838668;
		public static final int fin_sdk_white = 2130838669;
		/**
		 * ptr_rotate_arrow (2130838498) and seltadex_sdk_loading_logo (2130838516) lie between the
		 * two fin_sdk_ runs rather than after them.
		 */
		public static final int ptr_rotate_arrow = 2130838498;
		public static final int seltadex_sdk_loading_logo = 2130838516;
		/**
		 * The seven vpi__tab_ values are consecutive, 2130838560 to 2130838566, in name order.
		 */
		public static final int vpi__tab_indicator = 2130838560;
		public static final int vpi__tab_selected_focused_holo = 2130838561;
		public static final int vpi__tab_selected_holo = 2130838562;
		public static final int vpi__tab_selected_pressed_holo = 2130838563;
		public static final int vpi__tab_unselected_focused_holo = 2130838564;
		public static final int vpi__tab_unselected_holo = 2130838565;
		public static final int vpi__tab_unselected_pressed_holo = 2130838566;
	}
	
	/**
	 * Values here are spread over many separate runs and mostly do not follow the listing order.
	 * Matching views must be looked up by field name, never by offset from another id.
	 */
	public static final class Id {
		public static final int amountValue = 2131690267;
		public static final int bankname = 2131689962;
		/**
		 * bottom (2131689548) and top (2131689549) are adjacent, with underline (2131689547) and
		 * triangle (2131689546) just below them. none (2131689509) and the spb_interpolator_ ids
		 * (2131689537 to 2131689540) are lower still.
		 */
		public static final int bottom = 2131689548;
		public static final int btnBack = 2131689866;
		public static final int btnBbsRefresh = 2131690191;
		public static final int btnCancel = 2131690193;
		public static final int btnClose = 2131690192;
		/**
		 * btnOK (2131690220) and btnOk (2131689867) are two fields whose names differ only in
		 * letter case. Java names are case-sensitive, so using one in place of the other compiles
		 * but refers to a different value.
		 */
		public static final int btnOK = 2131690220;
		public static final int btnOk = 2131689867;
		public static final int btn_back = 2131689964;
		public static final int btn_backspace = 2131690080;
		public static final int btn_enter = 2131690035;
		public static final int btn_help = 2131689977;
		/**
		 * The digit keys rise in row order, not digit order. rl_line1 is 2131690067 and is
		 * followed by keys 1 to 4; rl_line2 is 2131690072, followed by 5 to 8; rl_line3 is
		 * 2131690077, followed by 9, 0 and btn_backspace (2131690080). So btn_key0 (2131690079) is
		 * the second-highest digit key, not the lowest.
		 */
		public static final int btn_key0 = 2131690079;
		public static final int btn_key1 = 2131690068;
		public static final int btn_key2 = 2131690069;
		public static final int btn_key3 = 2131690070;
		public static final int btn_key4 = 2131690071;
		public static final int btn_key5 = 2131690073;
		public static final int btn_key6 = 2131690074;
		public static final int btn_key7 = 2131690075;
		public static final int btn_key8 = 2131690076;
		public static final int btn_key9 = 2131690078;
		/**
		 * The letter keys rise in QWERTY row order. rl_letter_line1 (2131690036) is followed by Q,
		 * W, E, R, T, Y, U, I, O, P (2131690037 to 2131690046); rl_letter_line2 (2131690047) by A
		 * to L; rl_letter_line3 (2131690057) and btn_letter_size (2131690058) by Z, X, C, V, B, N,
		 * M. So btn_keyA is not the lowest letter id.
		 */
		public static final int btn_keyA = 2131690048;
		public static final int btn_keyB = 2131690063;
		public static final int btn_keyC = 2131690061;
		public static final int btn_keyD = 2131690050;
		public static final int btn_keyE = 2131690039;
		public static final int btn_keyF = 2131690051;
		public static final int btn_keyG = 2131690052;
		public static final int btn_keyH = 2131690053;
		public static final int btn_keyI = 2131690044;
		public static final int btn_keyJ = 2131690054;
		public static final int btn_keyK = 2131690055;
		public static final int btn_keyL = 2131690056;
		public static final int btn_keyM = 2131690065;
		public static final int btn_keyN = 2131690064;
		public static final int btn_keyO = 2131690045;
		public static final int btn_keyP = 2131690046;
		public static final int btn_keyQ = 2131690037;
		public static final int btn_keyR = 2131690040;
		public static final int btn_keyS = 2131690049;
		public static final int btn_keyT = 2131690041;
		public static final int btn_keyU = 2131690043;
		public static final int btn_keyV = 2131690062;
		public static final int btn_keyW = 2131690038;
		public static final int btn_keyX = 2131690060;
		public static final int btn_keyY = 2131690042;
		public static final int btn_keyZ = 2131690059;
		public static final int btn_letter = 2131690033;
		public static final int btn_letter_backspace = 2131690066;
		public static final int btn_letter_size = 2131690058;
		public static final int btn_num = 2131690032;
		public static final int btn_ok = 2131690023;
		public static final int btn_return = 2131690125;
		public static final int btn_symbol = 2131690034;
		/**
		 * The symbol keys rise in index order within rows. rl_symbol_line1 (2131690081) is
		 * followed by btn_symbol_0 to 5; rl_symbol_line2 (2131690088) by 6 to 11; rl_symbol_line3
		 * (2131690095) by btn_symbol_change (2131690096), then 12 to 15 and btn_symbol_backspace
		 * (2131690101). Because of that interleaving, symbol n is not btn_symbol_0 + n.
		 */
		public static final int btn_symbol_0 = 2131690082;
		public static final int btn_symbol_1 = 2131690083;
		public static final int btn_symbol_10 = 2131690093;
		public static final int btn_symbol_11 = 2131690094;
		public static final int btn_symbol_12 = 2131690097;
		public static final int btn_symbol_13 = 2131690098;
		public static final int btn_symbol_14 = 2131690099;
		public static final int btn_symbol_15 = 2131690100;
		public static final int btn_symbol_2 = 2131690084;
		public static final int btn_symbol_3 = 2131690085;
		public static final int btn_symbol_4 = 2131690086;
		public static final int btn_symbol_5 = 2131690087;
		public static final int btn_symbol_6 = 2131690089;
		public static final int btn_symbol_7 = 2131690090;
		public static final int btn_symbol_8 = 2131690091;
		public static final int btn_symbol_9 = 2131690092;
		public static final int btn_symbol_backspace = 2131690101;
		public static final int btn_symbol_change = 2131690096;
		public static final int card_icon = 2131690014;
		public static final int card_info = 2131690013;
		public static final int card_info_2 = 2131690015;
		public static final int checkbox = 2131689571;
		public static final int company_info = 2131689966;
		public static final int company_info_web = 2131689965;
		public static final int content = 2131689722;
		public static final int cxAgree = 2131690250;
		public static final int dingdan_number = 2131689986;
		public static final int dingdan_time = 2131689987;
		public static final int email_zone = 2131690009;
		public static final int etEmail = 2131690248;
		public static final int etIdCard = 2131690242;
		public static final int etName = 2131690240;
		public static final int etPhone = 2131690168;
		public static final int etVerify = 2131689787;
		public static final int et_card_num = 2131690019;
		public static final int et_cvn2 = 2131690022;
		public static final int et_email = 2131690012;
		public static final int et_idno = 2131690004;
		public static final int et_idtype = 2131690000;
		public static final int et_name = 2131689996;
		public static final int et_password = 2131690020;
		public static final int et_phone = 2131690127;
		public static final int et_phone_num = 2131690008;
		public static final int et_psw_window = 2131690026;
		public static final int et_sujestion = 2131690126;
		public static final int et_youxiaoqi = 2131690021;
		public static final int flContent = 2131690205;
		public static final int fl_inner = 2131690230;
		public static final int fullDivider = 2131690259;
		public static final int halfDivider = 2131690187;
		public static final int hide_info = 2131689985;
		public static final int id_zone = 2131690001;
		public static final int idtype_zone = 2131689997;
		public static final int ig_jie = 2131689963;
		public static final int ig_main_log1 = 2131690130;
		public static final int imageView1 = 2131690103;
		public static final int img_loading = 2131690526;
		public static final int img_log = 2131690102;
		public static final int img_xiala = 2131689988;
		public static final int indicator = 2131689834;
		public static final int init_info = 2131690104;
		public static final int inputVeritycodeDivider = 2131690247;
		public static final int itemBankManage = 2131690172;
		public static final int itemCoupon = 2131690173;
		public static final int itemList = 2131689959;
		public static final int itemRealNameCert = 2131690227;
		public static final int itemSubscription = 2131690228;
		public static final int itemTopAndService = 2131690229;
		public static final int itemWacaibao = 2131690177;
		public static final int ivBack = 2131690195;
		public static final int ivBanner = 2131689817;
		public static final int ivCancel = 2131689863;
		public static final int ivClearEmail = 2131690249;
		public static final int ivClearIdCard = 2131690243;
		public static final int ivClearName = 2131690241;
		public static final int ivClearPhone = 2131690244;
		public static final int ivGoupon = 2131690175;
		public static final int ivGroupRedDot = 2131690174;
		public static final int ivSetting = 2131690199;
		public static final int ivWaitAnim = 2131690180;
		public static final int jiantou = 2131689973;
		/**
		 * keyborad_view (2131690024) begins a consecutive keyboard run: rl_psw_window
		 * (2131690025), et_psw_window, xx, rl_bg_keyboard, ll_keyboard, rl_key_menu,
		 * rl_line1_menu, then btn_num, btn_letter, btn_symbol and btn_enter (2131690035).
		 */
		public static final int keyborad_view = 2131690024;
		public static final int listitem1 = 2131689892;
		public static final int listview = 2131690265;
		public static final int llBalance = 2131690232;
		public static final int llBottom = 2131690190;
		public static final int llCountDown = 2131690222;
		public static final int llDescript = 2131690217;
		public static final int llDescriptValue = 2131690213;
		public static final int llEmpty = 2131690201;
		public static final int llInputVeritycode = 2131690246;
		public static final int llItemBankManage = 2131690171;
		public static final int llLabel = 2131690209;
		public static final int llLoading = 2131690179;
		public static final int llLoadingError = 2131690178;
		public static final int llProductValue = 2131690208;
		public static final int llProgressCircle = 2131690194;
		public static final int llTitle = 2131690182;
		public static final int ll_keyboard = 2131690029;
		public static final int loadMorelistviewContainer = 2131690264;
		public static final int lv_search = 2131690133;
		public static final int mainlayout = 2131689958;
		public static final int merchant_zone = 2131690122;
		public static final int moneymoney = 2131690118;
		public static final int name_zone = 2131689993;
		public static final int none = 2131689509;
		public static final int oauth_result_info_2 = 2131690113;
		public static final int operationDesc = 2131690266;
		public static final int operationStatus = 2131690268;
		public static final int pager = 2131689889;
		public static final int pan_zone = 2131690016;
		public static final int phone_zone = 2131690005;
		public static final int proportionPieChart = 2131690188;
		/**
		 * These five ids are listed by name, but their values run text (2131690138), title,
		 * last_update, rotate_view, then progressbar (2131690142).
		 */
		public static final int ptr_classic_header_rotate_view = 2131690141;
		public static final int ptr_classic_header_rotate_view_header_last_update = 2131690140;
		public static final int ptr_classic_header_rotate_view_header_text = 2131690138;
		public static final int ptr_classic_header_rotate_view_header_title = 2131690139;
		public static final int ptr_classic_header_rotate_view_progressbar = 2131690142;
		public static final int pull_refresh_empty_scrollview = 2131690200;
		public static final int pull_refresh_listview = 2131690203;
		public static final int pull_refresh_scrollview = 2131690204;
		public static final int pull_refresh_view_frame = 2131690202;
		public static final int pull_to_refresh_image = 2131690261;
		public static final int pull_to_refresh_progress = 2131690231;
		public static final int pull_to_refresh_sub_text = 2131690263;
		public static final int pull_to_refresh_text = 2131690262;
		/**
		 * The three tab ids are consecutive in a different order from the listing: rgTitleTab is
		 * 2131690196, then rbLeftTab at 2131690197 and rbRightTab at 2131690198.
		 */
		public static final int rbLeftTab = 2131690197;
		public static final int rbRightTab = 2131690198;
		public static final int re_haha = 2131690132;
		public static final int re_list = 2131689961;
		public static final int re_main_log = 2131690129;
		public static final int relativeLayout1 = 2131689978;
		public static final int result_fail_info = 2131690105;
		public static final int result_icon = 2131690106;
		public static final int result_reason = 2131690109;
		public static final int result_reason_text = 2131690108;
		public static final int result_success_icon = 2131690111;
		public static final int result_success_info = 2131690110;
		public static final int result_success_text = 2131690112;
		public static final int result_text = 2131690107;
		public static final int rgTitleTab = 2131690196;
		public static final int rlContent = 2131690206;
		public static final int rl_bg_keyboard = 2131690028;
		public static final int rl_key_menu = 2131690030;
		public static final int rl_letter_line1 = 2131690036;
		public static final int rl_letter_line2 = 2131690047;
		public static final int rl_letter_line3 = 2131690057;
		public static final int rl_line1 = 2131690067;
		public static final int rl_line1_menu = 2131690031;
		public static final int rl_line2 = 2131690072;
		public static final int rl_line3 = 2131690077;
		public static final int rl_psw_window = 2131690025;
		public static final int rl_symbol_line1 = 2131690081;
		public static final int rl_symbol_line2 = 2131690088;
		public static final int rl_symbol_line3 = 2131690095;
		public static final int scroll_view = 2131689989;
		public static final int shanghu_name = 2131689980;
		public static final int shangpin_money = 2131689981;
		public static final int shangpin_name = 2131689984;
		public static final int shangpin_zone = 2131689983;
		public static final int shenf_icon = 2131689991;
		public static final int shenf_info = 2131689990;
		public static final int shenf_info_2 = 2131689992;
		/**
		 * The four spb_interpolator_ ids are consecutive, 2131689537 to 2131689540, in name order:
		 * accelerate, acceleratedecelerate, decelerate, linear.
		 */
		public static final int spb_interpolator_accelerate = 2131689537;
		public static final int spb_interpolator_acceleratedecelerate = 2131689538;
		public static final int spb_interpolator_decelerate = 2131689539;
		public static final int spb_interpolator_linear = 2131689540;
		public static final int sujestion = 2131689968;
		public static final int sujestion_submit = 2131690128;
		public static final int support_bank = 2131689967;
		public static final int tel = 2131689971;
		public static final int tel_3 = 2131689974;
		public static final int tel_number = 2131689976;
		public static final int tel_number_1 = 2131689975;
		public static final int tel_text_1 = 2131689972;
		public static final int title = 2131689559;
		public static final int top = 2131689549;
		public static final int triangle = 2131689546;
		public static final int tvAgree = 2131690251;
		public static final int tvBalance = 2131690233;
		public static final int tvBindPhonePrompt = 2131690167;
		public static final int tvBindPhoneStatue = 2131690245;
		public static final int tvCircleValue = 2131690181;
		public static final int tvClearPhone = 2131690169;
		public static final int tvContent = 2131689771;
		public static final int tvCountDown = 2131690189;
		public static final int tvDescription = 2131690212;
		public static final int tvExpectYield = 2131690184;
		public static final int tvGetVerify = 2131690170;
		public static final int tvHour = 2131690223;
		public static final int tvIncomeDesc = 2131690257;
		public static final int tvIncomeValue = 2131690258;
		public static final int tvInvestmentHorizon = 2131690185;
		public static final int tvInvestmentHorizonValue = 2131690214;
		public static final int tvMarketValue = 2131690256;
		public static final int tvMinute = 2131690224;
		public static final int tvName = 2131690183;
		public static final int tvPercentage = 2131690211;
		public static final int tvPositionGains = 2131690235;
		public static final int tvPositionGainsText = 2131690236;
		public static final int tvProInfoDesc = 2131690254;
		public static final int tvProInfoValue = 2131690255;
		public static final int tvProductName = 2131690253;
		public static final int tvProductTitle = 2131690207;
		public static final int tvProductValue = 2131690210;
		public static final int tvPurchaseNumber = 2131690186;
		public static final int tvSecond = 2131690225;
		public static final int tvSecurity = 2131690221;
		public static final int tvShootTheCountdown = 2131690226;
		public static final int tvTips = 2131690234;
		public static final int tvTitle = 2131689770;
		public static final int tvTitleName = 2131690260;
		public static final int tvTotalAssets = 2131690238;
		public static final int tvTotalAssetsText = 2131690237;
		public static final int tvTransactionRecord = 2131690239;
		public static final int tvTypeName = 2131690252;
		public static final int tv_card_num = 2131690018;
		public static final int tv_email = 2131690011;
		public static final int tv_loading = 2131690525;
		public static final int tv_money = 2131689982;
		public static final int tv_name = 2131689995;
		public static final int tv_order_number = 2131690117;
		public static final int tv_phone_num = 2131690007;
		public static final int tv_shanghu_name = 2131690115;
		public static final int tv_shangpin = 2131690124;
		public static final int tv_time = 2131690121;
		public static final int tv_zhengjian = 2131689999;
		public static final int tv_zhengjian_num = 2131690003;
		public static final int tvpurchaseAmount = 2131690218;
		public static final int tvpurchaseAmountvalue = 2131690215;
		public static final int tvpurchaseNumber = 2131690219;
		public static final int tvpurchaseNumberValue = 2131690216;
		public static final int txt_card = 2131690017;
		public static final int txt_email = 2131690010;
		public static final int txt_idno = 2131690002;
		public static final int txt_money = 2131690119;
		public static final int txt_name = 2131689994;
		public static final int txt_order_number = 2131690116;
		public static final int txt_phone = 2131690006;
		public static final int txt_shanghu = 2131689979;
		public static final int txt_shanghu_name = 2131690114;
		public static final int txt_shangpin = 2131690123;
		public static final int txt_time = 2131690120;
		public static final int underline = 2131689547;
		public static final int user = 2131690131;
		/**
		 * vLeft (2131690269), vTitle (2131690270), vsubTitle (2131690271) and vRight (2131690272)
		 * are consecutive. Their value order differs from the order in which they are listed.
		 */
		public static final int vLeft = 2131690269;
		public static final int vRight = 2131690272;
		public static final int vTitle = 2131690270;
		public static final int version = 2131689969;
		public static final int version_number = 2131689970;
		public static final int vpMarketingBanner = 2131689761;
		public static final int vsubTitle = 2131690271;
		/**
		 * lanrovanBaoAndPassword is listed out of name order. Its value, 2131690176, falls between
		 * ivGoupon (2131690175) and itemWacaibao (2131690177).
		 */
		public static final int lanrovanBaoAndPassword = 2131690176;
		public static final int webView = 2131689847;
		public static final int xx = 2131690027;
		public static final int zhengjian_type = 2131689998;
	}
	
	/**
	 * Inside R2 this nested class hides java.lang.Integer. Its eight values, 2131492869 to
	 * 2131492876, are consecutive in name order, with the default_ fields before the
	 * fin_sdk_spb_default_ ones.
	 */
	public static final class Integer {
		public static final int default_circle_indicator_orientation = 2131492869;
		public static final int default_title_indicator_footer_indicator_style = 2131492870;
		public static final int default_title_indicator_line_position = 2131492871;
		public static final int default_underline_indicator_fade_delay = 2131492872;
		public static final int default_underline_indicator_fade_length = 2131492873;
		public static final int fin_sdk_spb_default_circle_indicator_orientation = 2131492874;
		public static final int fin_sdk_spb_default_interpolator = 2131492875;
		public static final int fin_sdk_spb_default_sections_count = 2131492876;
	}
	
	/**
	 * Three consecutive runs: chinapay_ at 2130968692 to 2130968702, cube_ptr_ at 2130968705 and
	 * 2130968706, and fin_sdk_ at 2130968716 to 2130968758. The runs are separated by small gaps,
	 * so the first value of one run is not the last value of the previous run plus one.
	 */
	public static final class Layout {
		public static final int chinapay_bank_item = 2130968692;
		public static final int chinapay_help_main = 2130968693;
		public static final int chinapay_info_main = 2130968694;
		public static final int chinapay_keyboard_dialog = 2130968695;
		public static final int chinapay_keyboard_letter = 2130968696;
		public static final int chinapay_keyboard_num = 2130968697;
		public static final int chinapay_keyboard_symbol = 2130968698;
		public static final int chinapay_main = 2130968699;
		public static final int chinapay_result_info = 2130968700;
		public static final int chinapay_sujestion_info = 2130968701;
		public static final int chinapay_sustainbanklist = 2130968702;
		/**
		 * cube_ptr_classic_default_header (2130968705) and cube_ptr_simple_loading (2130968706)
		 * are two above chinapay_sustainbanklist (2130968702), not one.
		 */
		public static final int cube_ptr_classic_default_header = 2130968705;
		public static final int cube_ptr_simple_loading = 2130968706;
		public static final int fin_sdk_acc_bind_phone = 2130968716;
		public static final int fin_sdk_activity_setting = 2130968717;
		public static final int fin_sdk_ad_dialog_activity = 2130968718;
		public static final int fin_sdk_amazing_life_daily_item = 2130968719;
		public static final int fin_sdk_amazing_life_equity_fund_item = 2130968720;
		public static final int fin_sdk_amazing_life_limited_sale_item = 2130968721;
		public static final int fin_sdk_amazing_life_money_fund_item = 2130968722;
		public static final int fin_sdk_amazing_life_warm_up_item = 2130968723;
		public static final int fin_sdk_banner_item = 2130968724;
		public static final int fin_sdk_bbs_web_view = 2130968725;
		public static final int fin_sdk_custom_dialog_2 = 2130968726;
		public static final int fin_sdk_dig_loding = 2130968727;
		public static final int fin_sdk_finance_activity = 2130968728;
		public static final int fin_sdk_financial_web_view = 2130968729;
		public static final int fin_sdk_fragment_finance_market = 2130968730;
		public static final int fin_sdk_fragment_my_assets = 2130968731;
		public static final int fin_sdk_fragment_product_recommend = 2130968732;
		public static final int fin_sdk_fragment_product_recommend_equity_fund = 2130968733;
		public static final int fin_sdk_fragment_product_recommend_limited_sale = 2130968734;
		public static final int fin_sdk_fragment_product_recommend_money_fund = 2130968735;
		public static final int fin_sdk_fund_trade = 2130968736;
		public static final int fin_sdk_id_auth_protocol_detail = 2130968737;
		public static final int fin_sdk_id_auto_protocol_activity = 2130968738;
		public static final int fin_sdk_list_item_pop = 2130968739;
		public static final int fin_sdk_load_more_default_footer = 2130968740;
		public static final int fin_sdk_my_assets_balance = 2130968741;
		public static final int fin_sdk_my_assets_empty_position = 2130968742;
		public static final int fin_sdk_my_assets_header = 2130968743;
		public static final int fin_sdk_my_assets_item_title = 2130968744;
		public static final int fin_sdk_other_banner = 2130968745;
		public static final int fin_sdk_other_finance_empty = 2130968746;
		public static final int fin_sdk_other_finance_fragment = 2130968747;
		public static final int fin_sdk_person_info_auth = 2130968748;
		public static final int fin_sdk_position_listview_item = 2130968749;
		public static final int fin_sdk_product_list_fragment = 2130968750;
		public static final int fin_sdk_product_list_title = 2130968751;
		public static final int fin_sdk_progress_bar = 2130968752;
		public static final int fin_sdk_pull_to_refresh_header_vertical = 2130968753;
		public static final int fin_sdk_single_choose_list = 2130968754;
		public static final int fin_sdk_transaction_record_activity = 2130968755;
		public static final int fin_sdk_transaction_record_empty_position = 2130968756;
		public static final int fin_sdk_transaction_record_listview_item = 2130968757;
		public static final int fin_sdk_white_title_bar = 2130968758;
		/**
		 * seltadex_sdk_bg (2130968850) lies far past the fin_sdk_ run, which ends at 2130968758.
		 */
		public static final int seltadex_sdk_bg = 2130968850;
	}
	
	/**
	 * Inside R2 this nested class hides java.lang.String, so any code added within R2 that needs
	 * text strings must write java.lang.String. The cube_ptr_ values (2131296282 to 2131296290)
	 * are far below the cp_ run, which starts at 2131296597, even though they are listed after the
	 * cpay_ names.
	 */
	public static final class String {
		public static final int cp_back2shanghu = 2131296597;
		public static final int cp_btn_submit = 2131296598;
		public static final int cp_cancel = 2131296599;
		public static final int cp_card_info = 2131296600;
		public static final int cp_card_number = 2131296601;
		public static final int cp_card_type_0 = 2131296602;
		public static final int cp_card_type_1 = 2131296603;
		public static final int cp_company_info = 2131296604;
		public static final int cp_cvn2_hint = 2131296605;
		public static final int cp_dingdan_money = 2131296606;
		public static final int cp_dingdan_number = 2131296607;
		public static final int cp_dingdan_time = 2131296608;
		public static final int cp_email = 2131296609;
		public static final int cp_email_hint = 2131296610;
		public static final int cp_et_idNo_hint = 2131296611;
		public static final int cp_et_idtype_hint = 2131296612;
		public static final int cp_et_name_hint = 2131296613;
		public static final int cp_et_pan_hint = 2131296614;
		public static final int cp_faile_reason = 2131296615;
		public static final int cp_loading = 2131296616;
		public static final int cp_money_unit = 2131296617;
		public static final int cp_name = 2131296618;
		public static final int cp_oauth_failed = 2131296619;
		public static final int cp_oauth_sucess = 2131296620;
		public static final int cp_ok = 2131296621;
		public static final int cp_password_hint = 2131296622;
		public static final int cp_pay_failed = 2131296623;
		public static final int cp_pay_sucess = 2131296624;
		public static final int cp_phone = 2131296625;
		public static final int cp_phone_hint = 2131296626;
		public static final int cp_reason_unknow = 2131296627;
		public static final int cp_shanghu_name = 2131296628;
		public static final int cp_shangpin_name = 2131296629;
		public static final int cp_shenfen_info = 2131296630;
		public static final int cp_shenfen_type = 2131296631;
		public static final int cp_sujestion = 2131296632;
		public static final int cp_sujestion_hint = 2131296633;
		public static final int cp_sujestion_hint_phone = 2131296634;
		public static final int cp_sujestion_info_1 = 2131296635;
		public static final int cp_sujestion_info_2 = 2131296636;
		public static final int cp_support_bank = 2131296637;
		public static final int cp_support_bank_info = 2131296638;
		public static final int cp_tel_1 = 2131296639;
		public static final int cp_tel_2 = 2131296640;
		public static final int cp_tel_2_1 = 2131296641;
		public static final int cp_tel_3 = 2131296642;
		public static final int cp_version_2 = 2131296643;
		public static final int cp_youxiaoqi_hint = 2131296644;
		public static final int cp_zhengjian_number = 2131296645;
		public static final int cpay_keyboard_clear = 2131296646;
		public static final int cpay_keyboard_letter = 2131296647;
		public static final int cpay_keyboard_number = 2131296648;
		public static final int cpay_keyboard_symbol = 2131296649;
		/**
		 * The nine cube_ptr_ strings are consecutive and in name order, from cube_ptr_hours_ago
		 * (2131296282) to cube_ptr_seconds_ago (2131296290).
		 */
		public static final int cube_ptr_hours_ago = 2131296282;
		public static final int cube_ptr_last_update = 2131296283;
		public static final int cube_ptr_minutes_ago = 2131296284;
		public static final int cube_ptr_pull_down = 2131296285;
		public static final int cube_ptr_pull_down_to_refresh = 2131296286;
		public static final int cube_ptr_refresh_complete = 2131296287;
		public static final int cube_ptr_refreshing = 2131296288;
		public static final int cube_ptr_release_to_refresh = 2131296289;
		public static final int cube_ptr_seconds_ago = 2131296290;
		/**
		 * Uppercase letters sort before lowercase ones, so the fin_sdk_Alert_ names take the
		 * lowest fin_sdk_ values, 2131296785 to 2131296792.
		 */
		public static final int fin_sdk_Alert_MEDIA_BAD_REMOVAL = 2131296785;
		public static final int fin_sdk_Alert_MEDIA_CHECKING = 2131296786;
		public static final int fin_sdk_Alert_MEDIA_MOUNTED_READ_ONLY = 2131296787;
		public static final int fin_sdk_Alert_MEDIA_NOFS = 2131296788;
		public static final int fin_sdk_Alert_MEDIA_REMOVED = 2131296789;
		public static final int fin_sdk_Alert_MEDIA_SHARED = 2131296790;
		public static final int fin_sdk_Alert_MEDIA_UNMOUNTABLE = 2131296791;
		public static final int fin_sdk_Alert_MEDIA_UNMOUNTED = 2131296792;
		public static final int fin_sdk_almostAYearYield = 2131296793;
		/**
		 * fin_sdk_app_error is 2131296795 and fin_sdk_appErr is 2131296794. "E" sorts before "_",
		 * so appErr has the lower value even though app_error is listed first.
		 */
		public static final int fin_sdk_app_error = 2131296795;
		public static final int fin_sdk_appErr = 2131296794;
		public static final int fin_sdk_balance = 2131296796;
		public static final int fin_sdk_bindPhone = 2131296797;
		public static final int fin_sdk_bindingSeltadexSucceed = 2131296798;
		public static final int fin_sdk_call_camera_faild = 2131296799;
		public static final int fin_sdk_call_gallary_faild = 2131296800;
		public static final int fin_sdk_cancel = 2131296801;
		public static final int fin_sdk_chooseOperate = 2131296802;
		public static final int fin_sdk_choosePhotos = 2131296803;
		public static final int fin_sdk_colon = 2131296804;
		public static final int fin_sdk_day = 2131296805;
		public static final int fin_sdk_dayYield = 2131296806;
		public static final int fin_sdk_differencePwd = 2131296807;
		public static final int fin_sdk_downLoadLater = 2131296808;
		public static final int fin_sdk_downLoadNow = 2131296809;
		public static final int fin_sdk_emptyEmail = 2131296810;
		public static final int fin_sdk_emptyIdCard = 2131296811;
		public static final int fin_sdk_emptyLoginPwd = 2131296812;
		public static final int fin_sdk_emptyOldPwd = 2131296813;
		public static final int fin_sdk_emptyPhone = 2131296814;
		public static final int fin_sdk_emptyRealName = 2131296815;
		public static final int fin_sdk_emptySurePwd = 2131296816;
		public static final int fin_sdk_emptyVerify = 2131296817;
		public static final int fin_sdk_errorName = 2131296818;
		public static final int fin_sdk_expect_yield = 2131296819;
		public static final int fin_sdk_fin_sdk_promptPersonAuth = 2131296820;
		public static final int fin_sdk_fin_sdk_promptRestPwd2 = 2131296821;
		public static final int fin_sdk_finance_product = 2131296822;
		public static final int fin_sdk_fundType = 2131296823;
		public static final int fin_sdk_getPhotoFailed = 2131296824;
		public static final int fin_sdk_hasRaisedValue = 2131296825;
		public static final int fin_sdk_high_yield = 2131296826;
		public static final int fin_sdk_hintAccount = 2131296827;
		public static final int fin_sdk_hintInputLoginPwd = 2131296828;
		public static final int fin_sdk_hintInputOldPwd = 2131296829;
		public static final int fin_sdk_hintPasswordLength = 2131296830;
		public static final int fin_sdk_hintPwd = 2131296831;
		public static final int fin_sdk_hour = 2131296832;
		public static final int fin_sdk_invalidAccount = 2131296833;
		public static final int fin_sdk_invalidEmail = 2131296834;
		public static final int fin_sdk_invalidIdCard = 2131296835;
		public static final int fin_sdk_invalidPassword = 2131296836;
		public static final int fin_sdk_invalidPhone = 2131296837;
		public static final int fin_sdk_investmentHorizon = 2131296838;
		public static final int fin_sdk_limitedSale = 2131296839;
		public static final int fin_sdk_loading = 2131296840;
		public static final int fin_sdk_loadingError = 2131296841;
		public static final int fin_sdk_minute = 2131296842;
		public static final int fin_sdk_must_check_person_info_auth_protocol = 2131296843;
		public static final int fin_sdk_myFinance = 2131296844;
		public static final int fin_sdk_networkError = 2131296845;
		public static final int fin_sdk_networkErrorDesc = 2131296846;
		public static final int fin_sdk_networkNoAPN = 2131296847;
		public static final int fin_sdk_networkNoConnect = 2131296848;
		public static final int fin_sdk_networkOffline = 2131296849;
		public static final int fin_sdk_networkTimeout = 2131296850;
		public static final int fin_sdk_noticeFileDestroy = 2131296851;
		public static final int fin_sdk_noticeUpdate = 2131296852;
		public static final int fin_sdk_noticeWebUpdate = 2131296853;
		public static final int fin_sdk_position_gains = 2131296854;
		public static final int fin_sdk_productRecommend = 2131296855;
		public static final int fin_sdk_promptAccBindPhone = 2131296856;
		public static final int fin_sdk_promptAccBindPhone1 = 2131296857;
		public static final int fin_sdk_promptAccBindPhone2 = 2131296858;
		public static final int fin_sdk_promptAccBindPhone3 = 2131296859;
		public static final int fin_sdk_promptChangeErr = 2131296860;
		public static final int fin_sdk_promptChangeSuc = 2131296861;
		public static final int fin_sdk_promptCheckLoginPwd = 2131296862;
		public static final int fin_sdk_promptCheckPersonInfo = 2131296863;
		public static final int fin_sdk_promptCheckPwdFailed = 2131296864;
		public static final int fin_sdk_promptCheckPwdSuc = 2131296865;
		public static final int fin_sdk_promptExit = 2131296866;
		public static final int fin_sdk_promptExitAgain = 2131296867;
		public static final int fin_sdk_promptFeedBack = 2131296868;
		public static final int fin_sdk_promptFeedBackEmail = 2131296869;
		public static final int fin_sdk_promptFillPhone = 2131296870;
		public static final int fin_sdk_promptGesturePassword = 2131296871;
		public static final int fin_sdk_promptIsNewestVersion = 2131296872;
		public static final int fin_sdk_promptPersonAuth2 = 2131296873;
		public static final int fin_sdk_promptPersonAuth3 = 2131296874;
		public static final int fin_sdk_promptPhoneIsAcc = 2131296875;
		public static final int fin_sdk_promptPwdSafeLv = 2131296876;
		public static final int fin_sdk_promptResetLoginPwd = 2131296877;
		public static final int fin_sdk_promptResetLoginPwdSuccess = 2131296878;
		public static final int fin_sdk_promptSendSms = 2131296879;
		public static final int fin_sdk_promptSetLoginPwd = 2131296880;
		public static final int fin_sdk_promptUseLanrovanLogin = 2131296881;
		public static final int fin_sdk_pull_to_refresh = 2131296882;
		public static final int fin_sdk_purchase = 2131296883;
		public static final int fin_sdk_purchaseAmount = 2131296884;
		public static final int fin_sdk_purchaseNumber = 2131296885;
		public static final int fin_sdk_purchase_amountvalue = 2131296886;
		public static final int fin_sdk_purchase_number_value = 2131296887;
		public static final int fin_sdk_pwdPrompt = 2131296888;
		public static final int fin_sdk_pwdPrompt1 = 2131296889;
		public static final int fin_sdk_pwdPrompt2 = 2131296890;
		public static final int fin_sdk_pwdPrompt3 = 2131296891;
		public static final int fin_sdk_pwdPrompt4 = 2131296892;
		public static final int fin_sdk_pwdPrompt5 = 2131296893;
		public static final int fin_sdk_pwdPrompt6 = 2131296894;
		public static final int fin_sdk_pwdPrompt7 = 2131296895;
		public static final int fin_sdk_reconnect = 2131296896;
		public static final int fin_sdk_refreshing = 2131296897;
		public static final int fin_sdk_release_to_refresh = 2131296898;
		public static final int fin_sdk_ren = 2131296899;
		public static final int fin_sdk_second = 2131296900;
		public static final int fin_sdk_secondGetVerify = 2131296901;
		public static final int fin_sdk_securityDescription = 2131296902;
		public static final int fin_sdk_seven_expectYield = 2131296903;
		public static final int fin_sdk_shareFriendCircle = 2131296904;
		public static final int fin_sdk_shareQWeibo = 2131296905;
		public static final int fin_sdk_shareSina = 2131296906;
		public static final int fin_sdk_shareWeixinFriend = 2131296907;
		public static final int fin_sdk_shootTheCountdown = 2131296908;
		public static final int fin_sdk_shootTheCountdown2 = 2131296909;
		/**
		 * fin_sdk_seltadexError (2131296910) is listed between fin_sdk_shootTheCountdown2
		 * (2131296909) and fin_sdk_similarRankings (2131296911), where its value places it. Its
		 * name does not sort there alphabetically, so name order and value order disagree at this
		 * point.
		 */
		public static final int fin_sdk_seltadexError = 2131296910;
		public static final int fin_sdk_similarRankings = 2131296911;
		public static final int fin_sdk_smsVerify = 2131296912;
		public static final int fin_sdk_spb_default_speed = 2131296913;
		public static final int fin_sdk_takePhotos = 2131296914;
		public static final int fin_sdk_textDay = 2131296915;
		public static final int fin_sdk_textMonth = 2131296916;
		public static final int fin_sdk_textUnSet = 2131296917;
		public static final int fin_sdk_textYear = 2131296918;
		public static final int fin_sdk_titleAssets = 2131296919;
		public static final int fin_sdk_titleBindPhone = 2131296920;
		public static final int fin_sdk_titleChoice = 2131296921;
		public static final int fin_sdk_titleFillPhone = 2131296922;
		public static final int fin_sdk_titleFinances = 2131296923;
		public static final int fin_sdk_titleFindLoginPwd = 2131296924;
		public static final int fin_sdk_titleFundPurchase = 2131296925;
		public static final int fin_sdk_titleLoginException = 2131296926;
		public static final int fin_sdk_titleMyAssets = 2131296927;
		public static final int fin_sdk_titleNews = 2131296928;
		public static final int fin_sdk_titleNewsCenter = 2131296929;
		public static final int fin_sdk_titleNewsDetail = 2131296930;
		public static final int fin_sdk_titleOkGesturePwd = 2131296931;
		public static final int fin_sdk_titlePersonAuth = 2131296932;
		public static final int fin_sdk_titlePersonCenter = 2131296933;
		public static final int fin_sdk_titlePhoneRegister = 2131296934;
		public static final int fin_sdk_titleRecommend = 2131296935;
		public static final int fin_sdk_titleResetLoginPwd = 2131296936;
		public static final int fin_sdk_titleSetLoginPwd = 2131296937;
		public static final int fin_sdk_titleSetting = 2131296938;
		public static final int fin_sdk_titleSystem = 2131296939;
		/**
		 * fin_sdk_titleLanrovanLogin (2131296940) follows fin_sdk_titleSystem (2131296939) in
		 * value, not in name order.
		 */
		public static final int fin_sdk_titleLanrovanLogin = 2131296940;
		public static final int fin_sdk_total_assets = 2131296941;
		public static final int fin_sdk_transaction_record = 2131296942;
		public static final int fin_sdk_txtAccountName = 2131296943;
		public static final int fin_sdk_txtAgreeOn = 2131296944;
		public static final int fin_sdk_txtAlertTitleInfo = 2131296945;
		public static final int fin_sdk_txtAllProduct = 2131296946;
		public static final int fin_sdk_txtAppAuthorizeError = 2131296947;
		public static final int fin_sdk_txtAuthError = 2131296948;
		public static final int fin_sdk_txtBack = 2131296949;
		public static final int fin_sdk_txtBand = 2131296950;
		public static final int fin_sdk_txtBankManage = 2131296951;
		public static final int fin_sdk_txtBindPhoneError = 2131296952;
		public static final int fin_sdk_txtChangeGesturePassword = 2131296953;
		public static final int fin_sdk_txtChangeLoginPassword = 2131296954;
		public static final int fin_sdk_txtClear = 2131296955;
		public static final int fin_sdk_txtClose = 2131296956;
		public static final int fin_sdk_txtContact = 2131296957;
		public static final int fin_sdk_txtCooperAccount = 2131296958;
		public static final int fin_sdk_txtCoupon = 2131296959;
		public static final int fin_sdk_txtDel = 2131296960;
		public static final int fin_sdk_txtEmail = 2131296961;
		public static final int fin_sdk_txtErrServerBad = 2131296962;
		public static final int fin_sdk_txtFeedBackWordNum = 2131296963;
		public static final int fin_sdk_txtForgetPassword = 2131296964;
		public static final int fin_sdk_txtGesturePassword = 2131296965;
		public static final int fin_sdk_txtGetVerify = 2131296966;
		public static final int fin_sdk_txtGetVerifyError = 2131296967;
		public static final int fin_sdk_txtHaveNoMoreData = 2131296968;
		public static final int fin_sdk_txtHide = 2131296969;
		public static final int fin_sdk_txtHigh = 2131296970;
		public static final int fin_sdk_txtHotProduct = 2131296971;
		public static final int fin_sdk_txtIAgree = 2131296972;
		public static final int fin_sdk_txtIHaveAgree = 2131296973;
		public static final int fin_sdk_txtIdAutoProtocol = 2131296974;
		public static final int fin_sdk_txtIdCard = 2131296975;
		public static final int fin_sdk_txtInputVerify = 2131296976;
		public static final int fin_sdk_txtIsBind = 2131296977;
		public static final int fin_sdk_txtLogin = 2131296978;
		public static final int fin_sdk_txtLoginAgain = 2131296979;
		public static final int fin_sdk_txtLoginExceptionDes = 2131296980;
		public static final int fin_sdk_txtLoginOutSafe = 2131296981;
		public static final int fin_sdk_txtLoginPassword = 2131296982;
		public static final int fin_sdk_txtLook = 2131296983;
		public static final int fin_sdk_txtLookAgain = 2131296984;
		public static final int fin_sdk_txtLow = 2131296985;
		public static final int fin_sdk_txtMid = 2131296986;
		public static final int fin_sdk_txtMoreTitle = 2131296987;
		public static final int fin_sdk_txtMyAssets = 2131296988;
		public static final int fin_sdk_txtName = 2131296989;
		public static final int fin_sdk_txtNextStep = 2131296990;
		public static final int fin_sdk_txtNoNetworkPrompt = 2131296991;
		public static final int fin_sdk_txtOk = 2131296992;
		public static final int fin_sdk_txtOldPassword = 2131296993;
		public static final int fin_sdk_txtParamError = 2131296994;
		public static final int fin_sdk_txtPersonInfoAuthFault = 2131296995;
		public static final int fin_sdk_txtPersonInfoAuthFaultDesc = 2131296996;
		public static final int fin_sdk_txtPersonInfoAuthProtocol = 2131296997;
		public static final int fin_sdk_txtPhone = 2131296998;
		public static final int fin_sdk_txtReadyGetVerify = 2131296999;
		public static final int fin_sdk_txtRealName = 2131297000;
		public static final int fin_sdk_txtRealNameCertificationServiceAgreement = 2131297001;
		public static final int fin_sdk_txtRealNameCertificationServiceAgreementTitle = 2131297002;
		public static final int fin_sdk_txtSinaWeibo = 2131297003;
		public static final int fin_sdk_txtSubscriptionServiceAgreement = 2131297004;
		public static final int fin_sdk_txtSubscriptionServiceAgreementTitle = 2131297005;
		public static final int fin_sdk_txtSurePassword = 2131297006;
		public static final int fin_sdk_txtTencentWeibo = 2131297007;
		public static final int fin_sdk_txtTransactionRecordEmptyPositionDesc = 2131297008;
		public static final int fin_sdk_txtUnbind = 2131297009;
		public static final int fin_sdk_txtUnzipError = 2131297010;
		public static final int fin_sdk_txtUpdate = 2131297011;
		public static final int fin_sdk_txtUpdateNow = 2131297012;
		public static final int fin_sdk_txtUpdateResource = 2131297013;
		public static final int fin_sdk_txtUploadPictureWait = 2131297014;
		public static final int fin_sdk_txtUsrePersonInfo = 2131297015;
		public static final int fin_sdk_txtUsrePersonInfoDesc = 2131297016;
		/**
		 * The six fin_sdk_txtLanrovan values run from 2131297017 to 2131297022, after
		 * fin_sdk_txtUsrePersonInfoDesc (2131297016) and before fin_sdk_txtWait (2131297023).
		 */
		public static final int fin_sdk_txtLanrovanAcc = 2131297017;
		public static final int fin_sdk_txtLanrovanEmail = 2131297018;
		public static final int fin_sdk_txtLanrovanNet = 2131297019;
		public static final int fin_sdk_txtLanrovanTel = 2131297020;
		public static final int fin_sdk_txtLanrovanToken = 2131297021;
		public static final int fin_sdk_txtLanrovanWap = 2131297022;
		public static final int fin_sdk_txtWait = 2131297023;
		public static final int fin_sdk_txtWelcomeNewUser = 2131297024;
		public static final int fin_sdk_txt_top_up_and_service_agreement = 2131297025;
		public static final int fin_sdk_txt_top_up_and_service_agreement_title = 2131297026;
		public static final int fin_sdk_unSupportedFundROM = 2131297027;
		public static final int fin_sdk_unknownError = 2131297028;
		public static final int fin_sdk_update_picture_error = 2131297029;
		public static final int fin_sdk_update_picture_success = 2131297030;
		public static final int fin_sdk_useAgreement = 2131297031;
		public static final int fin_sdk_userUnmatched = 2131297032;
		public static final int fin_sdk_validLoginPwd = 2131297033;
		public static final int fin_sdk_validSurePwd = 2131297034;
		public static final int fin_sdk_viewDetail = 2131297035;
		/**
		 * The five fin_sdk_lanrovan values, 2131297036 to 2131297040, come right after
		 * fin_sdk_viewDetail (2131297035) and before fin_sdk_wanren (2131297041).
		 */
		public static final int fin_sdk_lanrovanEmail = 2131297036;
		public static final int fin_sdk_lanrovanNet = 2131297037;
		public static final int fin_sdk_lanrovanUserAgree = 2131297038;
		public static final int fin_sdk_lanrovanWap = 2131297039;
		public static final int fin_sdk_lanrovanWorkTime = 2131297040;
		public static final int fin_sdk_wanren = 2131297041;
		/**
		 * hasRaised is 2131297055, fourteen above fin_sdk_wanren (2131297041). It lies outside the
		 * fin_sdk_ run, and it is separate from fin_sdk_hasRaisedValue (2131296825).
		 */
		public static final int hasRaised = 2131297055;
	}
	
	/**
	 * Values mostly follow name order, with capitalized names first. fin_sdk_FinancesTheme
	 * (2131361816) and fin_sdk_MyActionBar (2131361817) sit far below the rest of the class, whose
	 * values start at 2131361930. Several pairs differ only by the fin_sdk_ prefix, such as
	 * AppBaseTheme and fin_sdk_AppBaseTheme or settingItem and fin_sdk_settingItem, and each pair
	 * holds two different values.
	 */
	public static final class Style {
		public static final int AppBaseTheme = 2131361930;
		public static final int AppTheme = 2131361931;
		public static final int TextAppearance_TabPageIndicator = 2131362070;
		public static final int Theme_PageIndicatorDefaults = 2131362117;
		public static final int Theme_SmoothProgressBarDefaults = 2131362120;
		public static final int Widget = 2131362133;
		public static final int Widget_IconPageIndicator = 2131362200;
		public static final int Widget_TabPageIndicator = 2131362201;
		public static final int cp_Animation = 2131362246;
		public static final int cp_AnimationActivity = 2131362247;
		public static final int cpay_MyDialog = 2131362248;
		public static final int divider = 2131362257;
		public static final int dividerWith20Padding = 2131362258;
		public static final int fin_sdk_ActivityAnimation = 2131362259;
		public static final int fin_sdk_AppBaseTheme = 2131362260;
		public static final int fin_sdk_ClearImageView = 2131362261;
		public static final int fin_sdk_ClickTxtTheme = 2131362262;
		public static final int fin_sdk_DialogAnim = 2131362263;
		public static final int fin_sdk_Dialog_Fullscreen = 2131362264;
		public static final int fin_sdk_FinancesExpandableListView = 2131362265;
		public static final int fin_sdk_FinancesListView = 2131362266;
		/**
		 * fin_sdk_FinancesTheme (2131361816) is lower than AppBaseTheme (2131361930), though it is
		 * listed among the fin_sdk_ styles that start at 2131362259.
		 */
		public static final int fin_sdk_FinancesTheme = 2131361816;
		public static final int fin_sdk_InputEditTextView = 2131362267;
		public static final int fin_sdk_LodingDialog = 2131362268;
		public static final int fin_sdk_MainButtonTheme = 2131362269;
		public static final int fin_sdk_MainButtonThemeWithNoMargin = 2131362270;
		public static final int fin_sdk_MyActionBar = 2131361817;
		public static final int fin_sdk_OtherButtonThemeWithNoMargin = 2131362271;
		public static final int fin_sdk_PopActivityTheme = 2131362272;
		public static final int fin_sdk_SeltadexSdk = 2131362273;
		public static final int fin_sdk_SmoothProgressBar = 2131362274;
		public static final int fin_sdk_TitleTextViewTheme = 2131362275;
		public static final int fin_sdk_TranslucentFinanceTheme = 2131362276;
		public static final int fin_sdk_custom_indicator_textAppearance = 2131362277;
		public static final int fin_sdk_custom_tab_page_indicator = 2131362278;
		public static final int fin_sdk_description = 2131362279;
		public static final int fin_sdk_dialogWindowAnim = 2131362280;
		public static final int fin_sdk_divider = 2131362281;
		public static final int fin_sdk_editTextViewDesc = 2131362282;
		public static final int fin_sdk_listItemStyle1 = 2131362283;
		public static final int fin_sdk_listItemStyle1_TextView = 2131362284;
		public static final int fin_sdk_listItemText = 2131362285;
		public static final int fin_sdk_ll_descript_value = 2131362286;
		public static final int fin_sdk_main_button = 2131362287;
		public static final int fin_sdk_main_label_name = 2131362288;
		public static final int fin_sdk_main_product_title = 2131362289;
		public static final int fin_sdk_percentage = 2131362290;
		public static final int fin_sdk_product_description = 2131362291;
		public static final int fin_sdk_product_description_value = 2131362292;
		public static final int fin_sdk_product_list_item = 2131362293;
		public static final int fin_sdk_product_list_item_description = 2131362294;
		public static final int fin_sdk_product_list_item_investment_horizon = 2131362295;
		public static final int fin_sdk_product_list_item_label = 2131362296;
		public static final int fin_sdk_product_list_item_name = 2131362297;
		public static final int fin_sdk_product_list_item_percent = 2131362298;
		public static final int fin_sdk_product_value = 2131362299;
		public static final int fin_sdk_settingItem = 2131362300;
		public static final int fin_sdk_styled_indicators = 2131362301;
		public static final int fin_sdk_tab_divider = 2131362302;
		public static final int fin_sdk_tab_left = 2131362303;
		public static final int fin_sdk_tab_right = 2131362304;
		public static final int fin_sdk_textItemStyle = 2131362305;
		public static final int fin_sdk_textItemStyleWithArrow = 2131362306;
		public static final int fin_sdk_textProductListSubTitle = 2131362307;
		public static final int fin_sdk_titleBar = 2131362308;
		public static final int fin_sdk_titleBarMidText = 2131362309;
		public static final int fin_sdk_titleBarText = 2131362310;
		public static final int fin_sdk_tv_security = 2131362311;
		/**
		 * fin_sdk_lanrovanLoginItem (2131362312) is listed out of name order, between
		 * fin_sdk_tv_security (2131362311) and fin_sdk_white_sub_titleBarMidText (2131362313),
		 * matching its value.
		 */
		public static final int fin_sdk_lanrovanLoginItem = 2131362312;
		public static final int fin_sdk_white_sub_titleBarMidText = 2131362313;
		public static final int fin_sdk_white_titleBarMidText = 2131362314;
		/**
		 * The styles without a prefix are settingItem (2131362338) and textItemStyle through
		 * textItemStyleWithIcon (2131362351 to 2131362354). They are above the fin_sdk_ run, and
		 * their fin_sdk_ namesakes hold different values.
		 */
		public static final int settingItem = 2131362338;
		public static final int textItemStyle = 2131362351;
		public static final int textItemStyleWithArrow = 2131362352;
		public static final int textItemStyleWithArrowMatchParent = 2131362353;
		public static final int textItemStyleWithIcon = 2131362354;
	}
}
