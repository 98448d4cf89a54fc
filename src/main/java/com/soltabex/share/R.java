package com.soltabex.share;

public final class R {
    public static final class anim {
        public static final int alpha_hide=0x7f05000c;
        public static final int alpha_show=0x7f05000d;
        public static final int dialog_enter_anim=0x7f05001d;
        public static final int dialog_exit_anim=0x7f05001e;
    }
    public static final class attr {
        public static final int shareMaxTextLength=0x7f0100b1;
    }
    public static final class color {
        public static final int cs_black=0x7f0e009a;
        public static final int cs_darkBrown=0x7f0e009b;
        public static final int cs_dialogContent=0x7f0e009c;
        public static final int cs_dialogTitle=0x7f0e009d;
        public static final int cs_divider=0x7f0e009e;
        public static final int cs_lightBlue=0x7f0e009f;
        public static final int cs_lightGrayD=0x7f0e00a0;
        public static final int cs_opacity60=0x7f0e00a1;
        public static final int cs_opacity80=0x7f0e00a2;
        public static final int cs_shareText=0x7f0e00a3;
        public static final int cs_txtComment=0x7f0e00a4;
        public static final int cs_white=0x7f0e00a5;
    }
    public static final class dimen {
        public static final int cf_size10=0x7f0802ce;
        public static final int cf_size12=0x7f0802cf;
        public static final int cf_size120=0x7f0802d0;
        public static final int cf_size127=0x7f0802d1;
        public static final int cf_size13=0x7f0802d2;
        public static final int cf_size16=0x7f0802d3;
        public static final int cf_size17=0x7f0802d4;
        public static final int cf_size172=0x7f0802d5;
        public static final int cf_size20=0x7f0802d6;
        public static final int cf_size24=0x7f0802d7;
        public static final int cf_size296=0x7f0802d8;
        public static final int cf_size30=0x7f0802d9;
        public static final int cf_size32=0x7f0802da;
        public static final int cf_size36=0x7f0802db;
        public static final int cf_size4=0x7f0802dc;
        public static final int cf_size42=0x7f0802dd;
        public static final int cf_size48=0x7f0802de;
        public static final int cf_size5=0x7f0802df;
        public static final int cf_size50=0x7f0802e0;
        public static final int cf_size6=0x7f0802e1;
        public static final int cf_size95=0x7f0802e2;
        public static final int cf_txtSizeF2=0x7f0802e3;
        public static final int cf_txtSizeF3=0x7f0802e4;
        public static final int cf_txtSizeF4=0x7f0802e5;
    }
    public static final class drawable {
        public static final int cs_apacity30=0x7f020487;
        public static final int cs_bg_img_weibo=0x7f020235;
        public static final int cs_bg_img_weibo_n=0x7f020236;
        public static final int cs_bg_img_weibo_p=0x7f020237;
        public static final int cs_bg_input_text=0x7f020238;
        public static final int cs_bottom_bar_bg_slice=0x7f020239;
        public static final int cs_btn_back=0x7f02023a;
        public static final int cs_btn_camera=0x7f02023b;
        public static final int cs_btn_camera_n=0x7f02023c;
        public static final int cs_btn_camera_p=0x7f02023d;
        public static final int cs_btn_tally_pic=0x7f02023e;
        public static final int cs_btn_tally_pic_n=0x7f02023f;
        public static final int cs_btn_tally_pic_p=0x7f020240;
        public static final int cs_btn_weibo_menu=0x7f020241;
        public static final int cs_btn_weibo_menu_n=0x7f020242;
        public static final int cs_btn_weibo_menu_p=0x7f020243;
        public static final int cs_csTitleBarBg=0x7f020488;
        public static final int cs_dialog_divider_bg=0x7f020244;
        public static final int cs_edittext_bg=0x7f020245;
        public static final int cs_ic_lanrovan_weibo_n=0x7f020246;
        public static final int cs_ico_friend_press=0x7f020247;
        public static final int cs_ico_friend_share=0x7f020248;
        public static final int cs_ico_friend_share_btn=0x7f020249;
        public static final int cs_ico_kongjian_press=0x7f02024a;
        public static final int cs_ico_kongjian_share=0x7f02024b;
        public static final int cs_ico_kongjian_share_btn=0x7f02024c;
        public static final int cs_ico_qq_press=0x7f02024d;
        public static final int cs_ico_qq_share=0x7f02024e;
        public static final int cs_ico_qq_share_btn=0x7f02024f;
        public static final int cs_ico_sina_press=0x7f020250;
        public static final int cs_ico_sina_share=0x7f020251;
        public static final int cs_ico_sina_share_btn=0x7f020252;
        public static final int cs_ico_tencent_press=0x7f020253;
        public static final int cs_ico_tencent_share=0x7f020254;
        public static final int cs_ico_tencent_share_btn=0x7f020255;
        public static final int cs_ico_weixin_press=0x7f020256;
        public static final int cs_ico_weixin_share=0x7f020257;
        public static final int cs_ico_weixin_share_btn=0x7f020258;
        public static final int cs_input_line_n=0x7f020259;
        public static final int cs_input_line_p=0x7f02025a;
        public static final int cs_input_text_bg_d=0x7f02025b;
        public static final int cs_input_text_bg_s=0x7f02025c;
        public static final int cs_ok_btn=0x7f02025d;
        public static final int cs_progress_1=0x7f02025e;
        public static final int cs_progress_2=0x7f02025f;
        public static final int cs_progress_3=0x7f020260;
        public static final int cs_progress_4=0x7f020261;
        public static final int cs_progress_5=0x7f020262;
        public static final int cs_progress_6=0x7f020263;
        public static final int cs_progress_7=0x7f020264;
        public static final int cs_progress_8=0x7f020265;
        public static final int cs_progress_round=0x7f020266;
        public static final int cs_yellow_btn=0x7f020267;
        public static final int cs_yellow_btn_n=0x7f020268;
        public static final int cs_yellow_btn_p=0x7f020269;
    }
    public static final class id {
        public static final int btnBack=0x7f0f018a;
        public static final int btnOk=0x7f0f018b;
        public static final int content=0x7f0f00fa;
        public static final int contentView=0x7f0f0188;
        public static final int editText=0x7f0f045a;
        public static final int gridView=0x7f0f0297;
        public static final int imageContent=0x7f0f045d;
        public static final int image_pick=0x7f0f045b;
        public static final int itemImage=0x7f0f0298;
        public static final int itemText=0x7f0f0299;
        public static final int progressBar=0x7f0f01e1;
        public static final int rootView=0x7f0f0296;
        public static final int title=0x7f0f0057;
        public static final int tvCountPrompt=0x7f0f0459;
        public static final int tvMessage=0x7f0f0417;
        public static final int weibo_image_share=0x7f0f045c;
    }
    public static final class layout {
        public static final int choose_share_activity=0x7f04007f;
        public static final int choose_share_item=0x7f040080;
        public static final int share_progress_around=0x7f040111;
        public static final int weibo_publish=0x7f040129;
    }
    public static final class string {
        public static final int Alert_MEDIA_BAD_REMOVAL=0x7f090024;
        public static final int Alert_MEDIA_CHECKING=0x7f090025;
        public static final int Alert_MEDIA_MOUNTED_READ_ONLY=0x7f090026;
        public static final int Alert_MEDIA_NOFS=0x7f090027;
        public static final int Alert_MEDIA_REMOVED=0x7f090028;
        public static final int Alert_MEDIA_SHARED=0x7f090029;
        public static final int Alert_MEDIA_UNMOUNTABLE=0x7f09002a;
        public static final int Alert_MEDIA_UNMOUNTED=0x7f09002b;
        public static final int action_settings=0x7f090034;
        public static final int cs_AidlError=0x7f09018c;
        public static final int cs_LinkTimeOut=0x7f09018d;
        public static final int cs_QQ=0x7f09018e;
        public static final int cs_error_parameter_message=0x7f09018f;
        public static final int cs_error_type_message=0x7f090190;
        public static final int cs_friend=0x7f090191;
        public static final int cs_image_not_exist=0x7f090192;
        public static final int cs_kongjian=0x7f090193;
        public static final int cs_mentionedLanrovan=0x7f090194;
        public static final int cs_not_auth=0x7f090195;
        public static final int cs_promptNeedSecondsGetLog=0x7f090196;
        public static final int cs_shareTitle=0x7f090197;
        public static final int cs_sharedata_must_not_null=0x7f090198;
        public static final int cs_sinaWB=0x7f090199;
        public static final int cs_tencentWB=0x7f09019a;
        public static final int cs_txtAlertTitleInfo=0x7f09019b;
        public static final int cs_txtCancel=0x7f09019c;
        public static final int cs_txtNoNetworkPrompt=0x7f09019d;
        public static final int cs_txtOK=0x7f09019e;
        public static final int cs_txtShareMood=0x7f09019f;
        public static final int cs_txtTransformData=0x7f0901a0;
        public static final int cs_unknowError=0x7f0901a1;
        public static final int cs_weiboCharacterCanInput=0x7f0901a2;
        public static final int cs_weiboErrorEmpty=0x7f0901a3;
        public static final int cs_weiboInputTextExceedCount=0x7f0901a4;
        public static final int cs_weiboTextCountExceedLimitation=0x7f0901a5;
        public static final int cs_weibo_prompt_share_error=0x7f0901a6;
        public static final int cs_weixin=0x7f0901a7;
        public static final int cs_weixinNotInstalledError=0x7f0901a8;
        public static final int cs_weixinNotSupport=0x7f0901a9;
        public static final int hello_world=0x7f090320;
        public static final int rp_auth_error=0x7f0904ad;
        public static final int rp_bad_url=0x7f0904ae;
        public static final int rp_error_unknown=0x7f0904af;
        public static final int rp_failed_prefix=0x7f0904b0;
        public static final int rp_invalid_repayinfo=0x7f0904b1;
        public static final int rp_network_offline=0x7f0904b2;
        public static final int rp_no_connection_error=0x7f0904b3;
        public static final int rp_parse_error=0x7f0904b4;
        public static final int rp_service_error=0x7f0904b5;
        public static final int rp_timeout_error=0x7f0904b6;
        public static final int rp_volley_error=0x7f0904b7;
        public static final int rp_wx_authinfo_invalid=0x7f0904b8;
        public static final int rp_wx_notinstalled=0x7f0904b9;
        public static final int rp_wx_openwebview_failed=0x7f0904ba;
        public static final int rp_wx_repaymentinfo_invalid=0x7f0904bb;
        public static final int title_activity_main=0x7f090534;
    }
    public static final class style {
        public static final int CustomDialog=0x7f0a00c3;
        public static final int ExternalTheme=0x7f0a00c5;
        public static final int cs_CustomDialog=0x7f0a01c9;
        public static final int cs_DialogAnim=0x7f0a01ca;
        public static final int cs_Dialog_Fullscreen=0x7f0a01cb;
        public static final int cs_dialogWindowAnim=0x7f0a01cc;
        public static final int cs_editTextView=0x7f0a01cd;
        public static final int cs_listTitleText=0x7f0a01ce;
        public static final int cs_whiteDownShadow=0x7f0a01cf;
    }
    public static final class styleable {
        public static final int ShareButton_android_button=0x00000003;
        public static final int ShareButton_android_drawablePadding=0x00000009;
        public static final int ShareButton_android_gravity=0x00000002;
        public static final int ShareButton_android_shadowColor=0x00000005;
        public static final int ShareButton_android_shadowDx=0x00000006;
        public static final int ShareButton_android_shadowDy=0x00000007;
        public static final int ShareButton_android_shadowRadius=0x00000008;
        public static final int ShareButton_android_text=0x00000004;
        public static final int ShareButton_android_textColor=0x00000001;
        public static final int ShareButton_android_textSize=0x00000000;
        public static final int ShareButton_shareMaxTextLength=0x0000000a;
        public static final int[] ShareButton={0x01010095, 0x01010098, 0x010100af, 0x01010107, 0x0101014f, 0x01010161, 0x01010162, 0x01010163, 0x01010164, 0x01010171, 0x7f0100b1};
    }
}
