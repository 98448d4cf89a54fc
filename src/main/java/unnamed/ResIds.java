/*
 * Holds named integer constants for other code to look up by name, sorted into seven nested holder
 * classes (Color, Dimen, Id, Layout, String, Style and Styleable) that have no methods and no
 * instance state. Each int field is a compile-time constant, so the Java compiler copies its value
 * into every class that reads it, and a changed number only reaches callers once they are
 * recompiled too. Names that repeat across groups, such as sw_divider and libe_tab, hold a
 * different value in each group, so callers must qualify by group. Styleable is the one group
 * whose members refer to each other: each int[] lists values, and the int constants that share its
 * prefix are positions in that array.
 */
package unnamed;

/**
 * ResIds and every nested class are final, so none can be subclassed; none declares a constructor,
 * so each keeps the default public one, but nothing here creates an instance and every member is
 * static.
 */
public final class ResIds {
  /**
   * Color values do not form one unbroken run: the other libe_ names take 2131624233 to 2131624254
   * and the sw_ names take 2131624367 to 2131624386, while libe_blue_pressed (2131624483) and
   * libe_white_pressed (2131624484) sit well apart, so neighbouring names do not imply
   * neighbouring values.
   */
  public static final class Color {
    public static final int libe_action_bar_tab_light = 2131624233;
    public static final int libe_actionbar_bg = 2131624234;
    public static final int libe_blue = 2131624235;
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
     * The twenty sw_ colors rise by one per line in name order, from 2131624367 for
     * sw_accountTitleBg to 2131624386 for sw_white, so the position of a name in this list matches
     * its place in the value sequence.
     */
    public static final int sw_accountTitleBg = 2131624367;
    public static final int sw_actionbar_background = 2131624368;
    public static final int sw_apacity36 = 2131624369;
    public static final int sw_baseBg = 2131624370;
    public static final int sw_bg_grey = 2131624371;
    public static final int sw_black = 2131624372;
    public static final int sw_btn_normal = 2131624373;
    public static final int sw_darkGray = 2131624374;
    public static final int sw_default_circle_indicator_fill_color = 2131624375;
    public static final int sw_default_circle_indicator_page_color = 2131624376;
    public static final int sw_default_circle_indicator_stroke_color = 2131624377;
    public static final int sw_dialogBtnCancelBg = 2131624378;
    public static final int sw_dialogBtnOkBg = 2131624379;
    /**
     * Color.sw_divider (2131624380) shares its name with Id.sw_divider and Style.sw_divider but
     * not their values; statically importing the members of two of these groups would make the
     * bare name ambiguous, and only the group qualifier tells the three apart.
     */
    public static final int sw_divider = 2131624380;
    public static final int sw_lightGrayD = 2131624381;
    public static final int sw_mask = 2131624382;
    public static final int sw_opacity60 = 2131624383;
    public static final int sw_red = 2131624384;
    public static final int sw_red_50 = 2131624385;
    public static final int sw_white = 2131624386;
  }

  /**
   * Dimen is the largest group; its sw_size, sw_sizen and sw_txtSize names carry numbers, but the
   * constant values follow the string order of the names rather than the numbers inside them, so
   * these ids cannot be compared to rank sizes.
   */
  public static final class Dimen {
    /**
     * The six libe_ entries form their own run, 2131231497 to 2131231502, separate from both sw_
     * runs in this class.
     */
    public static final int libe_RoundedCorners = 2131231497;
    public static final int libe_actionbar_height = 2131231498;
    public static final int libe_actionbar_tabs_h = 2131231499;
    public static final int libe_actionbar_tabs_w = 2131231500;
    public static final int libe_size15 = 2131231501;
    public static final int libe_txtSizeF4 = 2131231502;
    /**
     * sw_dialogBtnHeight through sw_progress take 2131231619 to 2131231624, above every sw_size,
     * sw_sizen and sw_txtSize value even though these six are declared first among the sw_ names.
     */
    public static final int sw_dialogBtnHeight = 2131231619;
    public static final int sw_listHeight1 = 2131231620;
    public static final int sw_paperPaddingLR = 2131231621;
    public static final int sw_paperShadeBottom = 2131231622;
    public static final int sw_paperShadeLR = 2131231623;
    public static final int sw_progress = 2131231624;
    /**
     * From here to sw_txtSizeF8 the values rise by exactly one per line, starting at 2131231042;
     * the lines are in string order, so sw_size1 is followed by sw_size10 (2131231043) and
     * sw_size100 (2131231044) rather than by sw_size2.
     */
    public static final int sw_size1 = 2131231042;
    public static final int sw_size10 = 2131231043;
    public static final int sw_size100 = 2131231044;
    public static final int sw_size101 = 2131231045;
    public static final int sw_size102 = 2131231046;
    public static final int sw_size103 = 2131231047;
    public static final int sw_size104 = 2131231048;
    public static final int sw_size105 = 2131231049;
    public static final int sw_size106 = 2131231050;
    public static final int sw_size107 = 2131231051;
    public static final int sw_size108 = 2131231052;
    public static final int sw_size109 = 2131231053;
    public static final int sw_size11 = 2131231054;
    public static final int sw_size110 = 2131231055;
    public static final int sw_size111 = 2131231056;
    public static final int sw_size112 = 2131231057;
    public static final int sw_size113 = 2131231058;
    public static final int sw_size114 = 2131231059;
    public static final int sw_size115 = 2131231060;
    public static final int sw_size116 = 2131231061;
    public static final int sw_size117 = 2131231062;
    public static final int sw_size118 = 2131231063;
    public static final int sw_size119 = 2131231064;
    public static final int sw_size12 = 2131231065;
    public static final int sw_size120 = 2131231066;
    public static final int sw_size121 = 2131231067;
    public static final int sw_size122 = 2131231068;
    public static final int sw_size123 = 2131231069;
    public static final int sw_size124 = 2131231070;
    public static final int sw_size125 = 2131231071;
    public static final int sw_size126 = 2131231072;
    public static final int sw_size127 = 2131231073;
    public static final int sw_size128 = 2131231074;
    public static final int sw_size129 = 2131231075;
    public static final int sw_size13 = 2131231076;
    public static final int sw_size130 = 2131231077;
    public static final int sw_size131 = 2131231078;
    public static final int sw_size132 = 2131231079;
    public static final int sw_size133 = 2131231080;
    public static final int sw_size134 = 2131231081;
    public static final int sw_size135 = 2131231082;
    public static final int sw_size136 = 2131231083;
    public static final int sw_size137 = 2131231084;
    public static final int sw_size138 = 2131231085;
    public static final int sw_size139 = 2131231086;
    public static final int sw_size14 = 2131231087;
    public static final int sw_size140 = 2131231088;
    public static final int sw_size141 = 2131231089;
    public static final int sw_size142 = 2131231090;
    public static final int sw_size143 = 2131231091;
    public static final int sw_size144 = 2131231092;
    public static final int sw_size145 = 2131231093;
    public static final int sw_size146 = 2131231094;
    public static final int sw_size147 = 2131231095;
    public static final int sw_size148 = 2131231096;
    public static final int sw_size149 = 2131231097;
    public static final int sw_size15 = 2131231098;
    public static final int sw_size150 = 2131231099;
    public static final int sw_size151 = 2131231100;
    public static final int sw_size152 = 2131231101;
    public static final int sw_size153 = 2131231102;
    public static final int sw_size154 = 2131231103;
    public static final int sw_size155 = 2131231104;
    public static final int sw_size156 = 2131231105;
    public static final int sw_size157 = 2131231106;
    public static final int sw_size158 = 2131231107;
    public static final int sw_size159 = 2131231108;
    public static final int sw_size16 = 2131231109;
    public static final int sw_size160 = 2131231110;
    public static final int sw_size161 = 2131231111;
    public static final int sw_size162 = 2131231112;
    public static final int sw_size163 = 2131231113;
    public static final int sw_size164 = 2131231114;
    public static final int sw_size165 = 2131231115;
    public static final int sw_size166 = 2131231116;
    public static final int sw_size167 = 2131231117;
    public static final int sw_size168 = 2131231118;
    public static final int sw_size169 = 2131231119;
    public static final int sw_size17 = 2131231120;
    public static final int sw_size170 = 2131231121;
    public static final int sw_size171 = 2131231122;
    public static final int sw_size172 = 2131231123;
    public static final int sw_size173 = 2131231124;
    public static final int sw_size174 = 2131231125;
    public static final int sw_size175 = 2131231126;
    public static final int sw_size176 = 2131231127;
    public static final int sw_size177 = 2131231128;
    public static final int sw_size178 = 2131231129;
    public static final int sw_size179 = 2131231130;
    public static final int sw_size18 = 2131231131;
    public static final int sw_size180 = 2131231132;
    public static final int sw_size181 = 2131231133;
    public static final int sw_size182 = 2131231134;
    public static final int sw_size183 = 2131231135;
    public static final int sw_size184 = 2131231136;
    public static final int sw_size185 = 2131231137;
    public static final int sw_size186 = 2131231138;
    public static final int sw_size187 = 2131231139;
    public static final int sw_size188 = 2131231140;
    public static final int sw_size189 = 2131231141;
    public static final int sw_size19 = 2131231142;
    public static final int sw_size190 = 2131231143;
    public static final int sw_size191 = 2131231144;
    public static final int sw_size192 = 2131231145;
    public static final int sw_size193 = 2131231146;
    public static final int sw_size194 = 2131231147;
    public static final int sw_size195 = 2131231148;
    public static final int sw_size196 = 2131231149;
    public static final int sw_size197 = 2131231150;
    public static final int sw_size198 = 2131231151;
    public static final int sw_size199 = 2131231152;
    /**
     * sw_size2 holds 2131231153, one above sw_size199 (2131231152), because in string order every
     * name beginning sw_size19 sorts before sw_size2.
     */
    public static final int sw_size2 = 2131231153;
    public static final int sw_size20 = 2131231154;
    public static final int sw_size200 = 2131231155;
    public static final int sw_size201 = 2131231156;
    public static final int sw_size202 = 2131231157;
    public static final int sw_size203 = 2131231158;
    public static final int sw_size204 = 2131231159;
    public static final int sw_size205 = 2131231160;
    public static final int sw_size206 = 2131231161;
    public static final int sw_size207 = 2131231162;
    public static final int sw_size208 = 2131231163;
    public static final int sw_size209 = 2131231164;
    public static final int sw_size21 = 2131231165;
    public static final int sw_size210 = 2131231166;
    public static final int sw_size211 = 2131231167;
    public static final int sw_size212 = 2131231168;
    public static final int sw_size213 = 2131231169;
    public static final int sw_size214 = 2131231170;
    public static final int sw_size215 = 2131231171;
    public static final int sw_size216 = 2131231172;
    public static final int sw_size217 = 2131231173;
    public static final int sw_size218 = 2131231174;
    public static final int sw_size219 = 2131231175;
    public static final int sw_size22 = 2131231176;
    public static final int sw_size220 = 2131231177;
    public static final int sw_size221 = 2131231178;
    public static final int sw_size222 = 2131231179;
    public static final int sw_size223 = 2131231180;
    public static final int sw_size224 = 2131231181;
    public static final int sw_size225 = 2131231182;
    public static final int sw_size226 = 2131231183;
    public static final int sw_size227 = 2131231184;
    public static final int sw_size228 = 2131231185;
    public static final int sw_size229 = 2131231186;
    public static final int sw_size23 = 2131231187;
    public static final int sw_size230 = 2131231188;
    public static final int sw_size231 = 2131231189;
    public static final int sw_size232 = 2131231190;
    public static final int sw_size233 = 2131231191;
    public static final int sw_size234 = 2131231192;
    public static final int sw_size235 = 2131231193;
    public static final int sw_size236 = 2131231194;
    public static final int sw_size237 = 2131231195;
    public static final int sw_size238 = 2131231196;
    public static final int sw_size239 = 2131231197;
    public static final int sw_size24 = 2131231198;
    public static final int sw_size240 = 2131231199;
    public static final int sw_size241 = 2131231200;
    public static final int sw_size242 = 2131231201;
    public static final int sw_size243 = 2131231202;
    public static final int sw_size244 = 2131231203;
    public static final int sw_size245 = 2131231204;
    public static final int sw_size246 = 2131231205;
    public static final int sw_size247 = 2131231206;
    public static final int sw_size248 = 2131231207;
    public static final int sw_size249 = 2131231208;
    public static final int sw_size25 = 2131231209;
    /**
     * Above sw_size250 only the names for 260, 270, 280, 290, 293, 296, 301, 320, 360 and 368
     * exist, so a reference to any other sw_sizeN in that range will not compile.
     */
    public static final int sw_size250 = 2131231210;
    public static final int sw_size26 = 2131231211;
    public static final int sw_size260 = 2131231212;
    public static final int sw_size27 = 2131231213;
    public static final int sw_size270 = 2131231214;
    public static final int sw_size28 = 2131231215;
    public static final int sw_size280 = 2131231216;
    public static final int sw_size290 = 2131231217;
    public static final int sw_size293 = 2131231218;
    public static final int sw_size296 = 2131231219;
    public static final int sw_size3 = 2131231220;
    public static final int sw_size30 = 2131231221;
    public static final int sw_size301 = 2131231222;
    public static final int sw_size31 = 2131231223;
    public static final int sw_size32 = 2131231224;
    public static final int sw_size320 = 2131231225;
    public static final int sw_size33 = 2131231226;
    public static final int sw_size34 = 2131231227;
    public static final int sw_size35 = 2131231228;
    public static final int sw_size36 = 2131231229;
    public static final int sw_size360 = 2131231230;
    public static final int sw_size368 = 2131231231;
    public static final int sw_size37 = 2131231232;
    public static final int sw_size38 = 2131231233;
    public static final int sw_size39 = 2131231234;
    public static final int sw_size4 = 2131231235;
    public static final int sw_size40 = 2131231236;
    public static final int sw_size41 = 2131231237;
    public static final int sw_size42 = 2131231238;
    public static final int sw_size43 = 2131231239;
    public static final int sw_size44 = 2131231240;
    public static final int sw_size45 = 2131231241;
    public static final int sw_size46 = 2131231242;
    public static final int sw_size47 = 2131231243;
    public static final int sw_size48 = 2131231244;
    public static final int sw_size49 = 2131231245;
    public static final int sw_size5 = 2131231246;
    public static final int sw_size50 = 2131231247;
    public static final int sw_size51 = 2131231248;
    public static final int sw_size52 = 2131231249;
    public static final int sw_size53 = 2131231250;
    public static final int sw_size54 = 2131231251;
    public static final int sw_size55 = 2131231252;
    public static final int sw_size56 = 2131231253;
    public static final int sw_size57 = 2131231254;
    public static final int sw_size58 = 2131231255;
    public static final int sw_size59 = 2131231256;
    public static final int sw_size6 = 2131231257;
    public static final int sw_size60 = 2131231258;
    public static final int sw_size61 = 2131231259;
    public static final int sw_size62 = 2131231260;
    public static final int sw_size63 = 2131231261;
    public static final int sw_size64 = 2131231262;
    public static final int sw_size65 = 2131231263;
    public static final int sw_size66 = 2131231264;
    public static final int sw_size67 = 2131231265;
    public static final int sw_size68 = 2131231266;
    public static final int sw_size69 = 2131231267;
    public static final int sw_size7 = 2131231268;
    public static final int sw_size70 = 2131231269;
    public static final int sw_size71 = 2131231270;
    public static final int sw_size72 = 2131231271;
    public static final int sw_size73 = 2131231272;
    public static final int sw_size74 = 2131231273;
    public static final int sw_size75 = 2131231274;
    public static final int sw_size76 = 2131231275;
    public static final int sw_size77 = 2131231276;
    public static final int sw_size78 = 2131231277;
    public static final int sw_size79 = 2131231278;
    public static final int sw_size8 = 2131231279;
    public static final int sw_size80 = 2131231280;
    public static final int sw_size81 = 2131231281;
    public static final int sw_size82 = 2131231282;
    public static final int sw_size83 = 2131231283;
    public static final int sw_size84 = 2131231284;
    public static final int sw_size85 = 2131231285;
    public static final int sw_size86 = 2131231286;
    public static final int sw_size87 = 2131231287;
    public static final int sw_size88 = 2131231288;
    public static final int sw_size89 = 2131231289;
    public static final int sw_size9 = 2131231290;
    public static final int sw_size90 = 2131231291;
    public static final int sw_size91 = 2131231292;
    public static final int sw_size92 = 2131231293;
    public static final int sw_size93 = 2131231294;
    public static final int sw_size94 = 2131231295;
    public static final int sw_size95 = 2131231296;
    public static final int sw_size96 = 2131231297;
    public static final int sw_size97 = 2131231298;
    public static final int sw_size98 = 2131231299;
    public static final int sw_size99 = 2131231300;
    /**
     * The seven sw_sizen entries continue the same run at 2131231301 to 2131231307; sw_sizen10 and
     * sw_sizen12 come before sw_sizen2 because the character 1 sorts before 2.
     */
    public static final int sw_sizen10 = 2131231301;
    public static final int sw_sizen12 = 2131231302;
    public static final int sw_sizen2 = 2131231303;
    public static final int sw_sizen25 = 2131231304;
    public static final int sw_sizen4 = 2131231305;
    public static final int sw_sizen6 = 2131231306;
    public static final int sw_sizen8 = 2131231307;
    /**
     * The eleven sw_txtSize entries take 2131231308 to 2131231318 and the nine sw_txtSizeF entries
     * take 2131231319 to 2131231327, closing the run that began at sw_size1.
     */
    public static final int sw_txtSize10 = 2131231308;
    public static final int sw_txtSize11 = 2131231309;
    public static final int sw_txtSize13 = 2131231310;
    public static final int sw_txtSize14 = 2131231311;
    public static final int sw_txtSize15 = 2131231312;
    public static final int sw_txtSize17 = 2131231313;
    public static final int sw_txtSize18 = 2131231314;
    public static final int sw_txtSize26 = 2131231315;
    public static final int sw_txtSize28 = 2131231316;
    public static final int sw_txtSize30 = 2131231317;
    public static final int sw_txtSize32 = 2131231318;
    public static final int sw_txtSizeF0 = 2131231319;
    public static final int sw_txtSizeF1 = 2131231320;
    public static final int sw_txtSizeF2 = 2131231321;
    public static final int sw_txtSizeF3 = 2131231322;
    /**
     * sw_txtSizeF4 (2131231323) and libe_txtSizeF4 (2131231502) share a suffix but not a value, so
     * moving code between the libe_ and sw_ families means changing the constant, not just the
     * prefix in mind.
     */
    public static final int sw_txtSizeF4 = 2131231323;
    public static final int sw_txtSizeF5 = 2131231324;
    public static final int sw_txtSizeF6 = 2131231325;
    public static final int sw_txtSizeF7 = 2131231326;
    public static final int sw_txtSizeF8 = 2131231327;
  }

  /**
   * Every Id value in this class is distinct: the nine libe_ ids fill 2131690359 to 2131690367 and
   * the other twenty-nine fill 2131690527 to 2131690555 without gaps, so a switch over these
   * constants has no duplicate case labels.
   */
  public static final class Id {
    /**
     * base_web_error_net_reload_btn (2131690535) is declared before base_web_error_network_layout
     * (2131690534) yet holds the larger value; in Id, unlike the Dimen run, declaration order and
     * value order disagree.
     */
    public static final int base_web_error_net_reload_btn = 2131690535;
    public static final int base_web_error_network_layout = 2131690534;
    public static final int content_no_data = 2131690532;
    /**
     * Sorted by value, the libe_ ids run libe_actionLayout (2131690359), libe_tvActionBack,
     * libe_title_container, libe_tvCenterTitle, libe_hint_title_stub, libe_actionbar_tabhost,
     * libe_actionbar_menuhost, libe_vActionUnderLine and libe_contentLayout (2131690367).
     */
    public static final int libe_actionLayout = 2131690359;
    public static final int libe_actionbar_menuhost = 2131690365;
    public static final int libe_actionbar_tabhost = 2131690364;
    public static final int libe_contentLayout = 2131690367;
    public static final int libe_hint_title_stub = 2131690363;
    public static final int libe_title_container = 2131690361;
    public static final int libe_tvActionBack = 2131690360;
    public static final int libe_tvCenterTitle = 2131690362;
    public static final int libe_vActionUnderLine = 2131690366;
    /**
     * The unprefixed ids, llView (2131690537), reload_btn (2131690533), content_no_data
     * (2131690532) and the two base_web_error entries, sit inside the same 2131690527 to
     * 2131690555 run as the sw_ ids, so the prefix does not mark a separate range.
     */
    public static final int llView = 2131690537;
    public static final int reload_btn = 2131690533;
    public static final int sw_checkbox = 2131690542;
    public static final int sw_content = 2131690531;
    public static final int sw_content_container = 2131690545;
    public static final int sw_divider = 2131690549;
    public static final int sw_empty_vs = 2131690543;
    public static final int sw_gridView = 2131690550;
    public static final int sw_head_center_text = 2131690529;
    public static final int sw_head_left_text = 2131690530;
    public static final int sw_indicator = 2131690548;
    public static final int sw_iv = 2131690527;
    public static final int sw_itemList = 2131690554;
    public static final int sw_ivCancel = 2131690553;
    public static final int sw_ivStatus = 2131690536;
    public static final int sw_ivWaitAnim = 2131690544;
    public static final int sw_listitem1 = 2131690541;
    public static final int sw_mainlayout = 2131690551;
    public static final int sw_paymentDesc = 2131690540;
    public static final int sw_paymentIcon = 2131690538;
    public static final int sw_paymentName = 2131690539;
    public static final int sw_rlBanner = 2131690546;
    public static final int sw_screen = 2131690528;
    public static final int sw_title = 2131690552;
    public static final int sw_viewPager = 2131690547;
    public static final int sw_webView = 2131690555;
  }

  /**
   * Layout values form two runs in name order: 2130968786 to 2130968792 for the seven libe_
   * entries and 2130968852 to 2130968861 for the ten sw_ entries.
   */
  public static final class Layout {
    public static final int libe_action_bar = 2130968786;
    public static final int libe_hint_title = 2130968787;
    public static final int libe_menu = 2130968788;
    public static final int libe_menu_container_stub = 2130968789;
    /**
     * Layout.libe_tab (2130968790) and Style.libe_tab (2131362333) share a name, and both are
     * plain int, so passing one where the other is expected still compiles; the group qualifier is
     * the only thing that tells them apart.
     */
    public static final int libe_tab = 2130968790;
    public static final int libe_tab_container_stub = 2130968791;
    public static final int libe_tab_host = 2130968792;
    public static final int sw_banner_item = 2130968852;
    public static final int sw_custom_title = 2130968853;
    public static final int sw_empty_layout = 2130968854;
    public static final int sw_error_layout = 2130968855;
    public static final int sw_item_treasure_chest_common_function = 2130968856;
    public static final int sw_list_item_pop = 2130968857;
    public static final int sw_loading = 2130968858;
    public static final int sw_servicewindow_center = 2130968859;
    public static final int sw_single_choose_list = 2130968860;
    public static final int sw_web_view = 2130968861;
  }

  /**
   * Naming this nested class String hides java.lang.String everywhere inside ResIds: code written
   * within ResIds that says String gets this holder class, so a text type there has to be spelled
   * java.lang.String. Outside ResIds it is reached as ResIds.String, and java.lang.String is
   * unaffected unless this nested class is imported by its simple name.
   */
  public static final class String {
    /**
     * The unprefixed entries app_name through server_response_is_null are separate from the sw_
     * ones; app_name holds 2131296313 while sw_appName holds 2131297529.
     */
    public static final int app_name = 2131296313;
    public static final int common_error_msg = 2131296590;
    public static final int emptydata = 2131296745;
    public static final int lefttitle = 2131297077;
    /**
     * The seven server_ entries take consecutive values in name order, 2131297470 for
     * server_auth_failed to 2131297476 for server_response_is_null.
     */
    public static final int server_auth_failed = 2131297470;
    public static final int server_connect_failed = 2131297471;
    public static final int server_connect_timeout = 2131297472;
    public static final int server_error_response = 2131297473;
    public static final int server_parse_response_failed = 2131297474;
    public static final int server_response_code_error = 2131297475;
    public static final int server_response_is_null = 2131297476;
    /**
     * The thirty-seven sw_ strings run one per line from 2131297520 to 2131297556; the sw_Alert_
     * names lead the run because uppercase letters sort before lowercase ones.
     */
    public static final int sw_Alert_BACKUPFILE_NOT_EXIST = 2131297520;
    public static final int sw_Alert_MEDIA_BAD_REMOVAL = 2131297521;
    public static final int sw_Alert_MEDIA_CHECKING = 2131297522;
    public static final int sw_Alert_MEDIA_MOUNTED_READ_ONLY = 2131297523;
    public static final int sw_Alert_MEDIA_NOFS = 2131297524;
    public static final int sw_Alert_MEDIA_REMOVED = 2131297525;
    public static final int sw_Alert_MEDIA_SHARED = 2131297526;
    public static final int sw_Alert_MEDIA_UNMOUNTABLE = 2131297527;
    public static final int sw_Alert_MEDIA_UNMOUNTED = 2131297528;
    public static final int sw_appName = 2131297529;
    public static final int sw_callCameraFaild = 2131297530;
    public static final int sw_callGallaryFaild = 2131297531;
    public static final int sw_chooseOperate = 2131297532;
    public static final int sw_error_login_unknown = 2131297533;
    public static final int sw_error_net_timeout = 2131297534;
    public static final int sw_error_net_tip1 = 2131297535;
    public static final int sw_error_no_network = 2131297536;
    public static final int sw_error_ver_pwd_unknown = 2131297537;
    public static final int sw_fundFastToast = 2131297538;
    public static final int sw_getPhotoFailed = 2131297539;
    public static final int sw_import_again = 2131297540;
    public static final int sw_loading_data_error_1 = 2131297541;
    public static final int sw_loading_data_error_2 = 2131297542;
    public static final int sw_pleaseLogin = 2131297543;
    public static final int sw_promptNeedSecondsGetLog = 2131297544;
    public static final int sw_reload = 2131297545;
    public static final int sw_txtAlertTitleInfo = 2131297546;
    public static final int sw_txtCancel = 2131297547;
    public static final int sw_txtChoosePhotos = 2131297548;
    public static final int sw_txtClose = 2131297549;
    public static final int sw_txtNoNetworkPrompt = 2131297550;
    public static final int sw_txtRefresh = 2131297551;
    public static final int sw_txtSure = 2131297552;
    public static final int sw_txtTakePhotos = 2131297553;
    public static final int sw_txtUpdatePicture = 2131297554;
    public static final int sw_txtUpdatePictureError = 2131297555;
    public static final int sw_txtUpdatePictureSuccess = 2131297556;
    /**
     * The six wac_ entries sit apart at 2131297635 to 2131297640; wac_timeout_error (2131297639)
     * and server_connect_timeout (2131297472) are different values, so the two families are not
     * interchangeable.
     */
    public static final int wac_auth_error = 2131297635;
    public static final int wac_offline_error = 2131297636;
    public static final int wac_parse_error = 2131297637;
    public static final int wac_service_error = 2131297638;
    public static final int wac_timeout_error = 2131297639;
    public static final int wac_volley_error = 2131297640;
  }

  /**
   * Style values run from 2131362315 to 2131362335 for the lbe_ and libe_ names and from
   * 2131362339 to 2131362347 for the nine sw_ names; the lbe_ names come first only because lbe
   * sorts before libe.
   */
  public static final class Style {
    /**
     * Except libe_tab, each lbe_ or libe_ style comes as a _red and _white pair with consecutive
     * values and _red one lower, as here 2131362315 and 2131362316; neither value is derived from
     * the other in code, so callers must name the variant they want.
     */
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
     * sw_CustomCirclePageIndicator is a single int in Style, while the similar name
     * sw_CirclePageIndicator in Styleable is an int[] of nine entries, so mixing them up fails to
     * compile.
     */
    public static final int sw_CustomCirclePageIndicator = 2131362339;
    public static final int sw_divider = 2131362340;
    public static final int sw_divider_Title = 2131362341;
    public static final int sw_listItemStyle1 = 2131362342;
    public static final int sw_listItemStyle1_TextView = 2131362343;
    public static final int sw_listItemText = 2131362344;
    public static final int sw_subtitle_textAppearance = 2131362345;
    public static final int sw_subtitle_textAppearance_test = 2131362346;
    public static final int sw_titlebarstyle = 2131362347;
  }

  /**
   * Each int[] here is paired with int constants named as the array name, an underscore, then an
   * entry name, and each such int is a zero-based position in that array:
   * sw_titlebar[sw_titlebar_sw_titlebar_backdrawable] is sw_titlebar[2], which is 2130772375.
   * Across arrays the entries do not overlap and run from 2130772348 to 2130772376 in declaration
   * order, apart from the first two entries of sw_CirclePageIndicator.
   */
  public static final class Styleable {
    /**
     * libe_ationbar has eleven entries, 2130772348 to 2130772358; the index constants below are
     * declared in name order, not position order, so libe_ationbar_libe_actionbar_style (0) is
     * listed after libe_ationbar_libe_actionbar_show_underline (3).
     */
    public static final int[] libe_ationbar = { 2130772348, 2130772349, 2130772350, 2130772351, 2130772352, 2130772353, 2130772354, 2130772355, 2130772356, 2130772357, 2130772358 };
    /**
     * libe_ationbar[libe_ationbar_libe_actionbar_background] is libe_ationbar[2], which is
     * 2130772350.
     */
    public static final int libe_ationbar_libe_actionbar_background = 2;
    public static final int libe_ationbar_libe_actionbar_centertitle_style = 6;
    /**
     * This 1 is an array position, not a Dimen id: Dimen.libe_actionbar_height is 2131231498,
     * while libe_ationbar[1] is 2130772349.
     */
    public static final int libe_ationbar_libe_actionbar_height = 1;
    public static final int libe_ationbar_libe_actionbar_hinttitle_style = 7;
    public static final int libe_ationbar_libe_actionbar_leftstyle = 5;
    public static final int libe_ationbar_libe_actionbar_menustyle = 8;
    public static final int libe_ationbar_libe_actionbar_show_underline = 3;
    public static final int libe_ationbar_libe_actionbar_style = 0;
    public static final int libe_ationbar_libe_actionbar_tabstyle = 9;
    public static final int libe_ationbar_libe_actionbar_underline_background = 4;
    /**
     * libe_itemstyle holds three entries, 2130772359 to 2130772361, and all three positions are
     * named; libe_itemstyle_libe_textapprence is position 0 even though it is declared last.
     */
    public static final int[] libe_itemstyle = { 2130772359, 2130772360, 2130772361 };
    public static final int libe_itemstyle_libe_background = 1;
    public static final int libe_itemstyle_libe_drawable = 2;
    public static final int libe_itemstyle_libe_textapprence = 0;
    /**
     * libe_tabhost holds two entries: the lefttab index (0) selects 2130772362 and the righttab
     * index (1) selects 2130772363.
     */
    public static final int[] libe_tabhost = { 2130772362, 2130772363 };
    public static final int libe_tabhost_libe_lefttab_style = 0;
    public static final int libe_tabhost_libe_righttab_style = 1;
    /**
     * sw_CirclePageIndicator has nine entries and all nine positions, 0 to 8, have a named index;
     * like every array here it is in ascending order, and inserting an entry would shift each
     * later position, so every index constant after the insertion point would have to change with
     * it.
     */
    public static final int[] sw_CirclePageIndicator = { 16842948, 16842964, 2130772364, 2130772365, 2130772366, 2130772367, 2130772368, 2130772369, 2130772370 };
    /**
     * sw_CirclePageIndicator[sw_CirclePageIndicator_android_background] is
     * sw_CirclePageIndicator[1], which is 16842964; the orientation index below is 0 and selects
     * 16842948, the smaller of the two leading entries.
     */
    public static final int sw_CirclePageIndicator_android_background = 1;
    public static final int sw_CirclePageIndicator_android_orientation = 0;
    public static final int sw_CirclePageIndicator_sw_centered = 2;
    public static final int sw_CirclePageIndicator_sw_fillColor = 3;
    public static final int sw_CirclePageIndicator_sw_pageColor = 4;
    /**
     * The sw_ indices start at 2 because positions 0 and 1 belong to the two android_ entries, so
     * sw_radius (5) selects 2130772367.
     */
    public static final int sw_CirclePageIndicator_sw_radius = 5;
    public static final int sw_CirclePageIndicator_sw_snap = 6;
    public static final int sw_CirclePageIndicator_sw_strokeColor = 7;
    public static final int sw_CirclePageIndicator_sw_strokeWidth = 8;
    /**
     * sw_CycleIndicator has two entries: sw_CycleIndicator_sw_indicator (0) gives 2130772371 and
     * sw_CycleIndicator_sw_indicatorCount (1) gives 2130772372.
     */
    public static final int[] sw_CycleIndicator = { 2130772371, 2130772372 };
    public static final int sw_CycleIndicator_sw_indicator = 0;
    public static final int sw_CycleIndicator_sw_indicatorCount = 1;
    /**
     * sw_titlebar has four entries and four named indices: size (0) gives 2130772373, background
     * (1) gives 2130772374 and subtitle_style (3) gives 2130772376.
     */
    public static final int[] sw_titlebar = { 2130772373, 2130772374, 2130772375, 2130772376 };
    public static final int sw_titlebar_sw_titlebar_backdrawable = 2;
    public static final int sw_titlebar_sw_titlebar_background = 1;
    public static final int sw_titlebar_sw_titlebar_size = 0;
    public static final int sw_titlebar_sw_titlebar_subtitle_style = 3;
  }
}
