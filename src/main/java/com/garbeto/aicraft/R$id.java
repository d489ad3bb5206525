/*
 * Maps each identifier name to an int used to look up or refer to an item. All values begin with
 * 0x7f0a and rise in declaration order. Several names repeat in other resource classes with other
 * values, such as main_nav_graph, avatar_frame, ic_close, loading and settings, so the class
 * prefix decides which int is used. Fields are not final, so they are not compile-time constants
 * and cannot be switch case labels.
 */
package com.garbeto.aicraft;

/**
 * 控件ID
 */
public final class R$id {

    /**
     * Private and empty, so callers read the fields without an instance.
     */
    private R$id() {
    }


    /**
     * action_bgmFragment_to_bgmListFragment (0x7f0a003b) is an identifier of its own, unrelated in
     * value to bgmFragment (0x7f0a007d) and bgmListFragment (0x7f0a007e), whose names it contains.
     */
    public static int action_bgmFragment_to_bgmListFragment=0x7f0a003b;

    public static int action_to_PointRulesFragment=0x7f0a0046;

    public static int aiDraw=0x7f0a004a;

    public static int aiLipSync=0x7f0a004b;

    public static int alertContent1=0x7f0a004c;

    public static int alertContent2=0x7f0a004d;

    public static int alertContent3=0x7f0a004e;

    public static int alertTitle=0x7f0a004f;


    public static int app_version=0x7f0a005a;


    public static int avatar=0x7f0a0075;


    /**
     * avatar_frame here is 0x7f0a0076, and R$drawable.avatar_frame is 0x7f0800cf; a lookup by id
     * needs this one.
     */
    public static int avatar_frame=0x7f0a0076;


    public static int backImageFull=0x7f0a0077;


    public static int bgmFragment=0x7f0a007d;


    public static int bgmListFragment=0x7f0a007e;

    public static int big_robot=0x7f0a007f;

    public static int blurView=0x7f0a0081;


    public static int bottomContainer=0x7f0a0083;


    public static int bottomNav=0x7f0a0084;


    public static int bottom_buttons=0x7f0a0085;

    /**
     * btnCancel (0x7f0a008a) and btn_cancel (0x7f0a0095) are distinct ids; the same split holds
     * for btnConfirm and btn_confirm and for btnGoCharge and btn_go_charge, so a lookup with the
     * other spelling addresses a different int.
     */
    public static int btnCancel=0x7f0a008a;

    public static int btnConfirm=0x7f0a008b;


    public static int btnCopy=0x7f0a008c;


    public static int btnGoCharge=0x7f0a008d;

    public static int btnIKnow=0x7f0a008e;


    public static int btnOneKeyLogin=0x7f0a008f;

    public static int btnPhoneLogin=0x7f0a0090;

    public static int btnVideoSong=0x7f0a0091;

    public static int btnWithWatermark=0x7f0a0092;

    public static int btnWithoutWatermark=0x7f0a0093;

    public static int btn_agree_and_login=0x7f0a0094;

    public static int btn_cancel=0x7f0a0095;

    public static int btn_confirm=0x7f0a0096;

    public static int btn_delete=0x7f0a0097;

    public static int btn_free_try=0x7f0a0098;

    public static int btn_go_charge=0x7f0a0099;

    public static int btn_make_same=0x7f0a009a;

    public static int btn_report=0x7f0a009b;

    public static int btn_save=0x7f0a009c;

    public static int btn_start_chat=0x7f0a009d;

    public static int btn_submit=0x7f0a009e;

    public static int btn_use_now=0x7f0a009f;

    public static int button_retry=0x7f0a00a1;

    public static int cb_user_protocol=0x7f0a00a7;

    public static int chargeVip=0x7f0a00b0;

    public static int chargeVipCard=0x7f0a00b1;

    public static int charge_picture_container=0x7f0a00b2;

    public static int chatFragment=0x7f0a00b3;

    public static int chatRecyclerView=0x7f0a00b4;


    public static int chat_list=0x7f0a00b5;

    /**
     * chat_nav_graph_xml here holds 0x7f0a00b6, while R$navigation.chat_nav_graph holds
     * 0x7f0f0000; both the names and the values differ, so neither stands in for the other.
     */
    public static int chat_nav_graph_xml=0x7f0a00b6;

    public static int checkboxContainer=0x7f0a00b8;

    public static int close=0x7f0a00c0;

    public static int closeFullDesc=0x7f0a00c1;

    public static int container=0x7f0a00cc;

    public static int content=0x7f0a00cd;

    public static int contentContainer=0x7f0a00ce;

    public static int content_layout=0x7f0a00d0;

    public static int couponName=0x7f0a00d6;

    public static int couponTitle=0x7f0a00d7;

    public static int createEntranceFragment=0x7f0a00d9;

    public static int creation_detail_list=0x7f0a00da;

    public static int custom_tab_indicator=0x7f0a00de;

    public static int dantuTemplateFragment=0x7f0a00e0;

    public static int deleteButton=0x7f0a00e6;

    public static int descriptionContainer=0x7f0a00e9;

    public static int descriptionFull=0x7f0a00ea;

    public static int descriptionPart=0x7f0a00eb;


    public static int divide_line=0x7f0a00fa;

    public static int doubao=0x7f0a00fb;

    public static int dropDownTitles=0x7f0a0104;

    public static int editButtons=0x7f0a010b;

    public static int empty_container=0x7f0a0110;

    public static int enterTeenagerMode=0x7f0a0117;

    public static int et_report_address=0x7f0a0118;

    public static int et_report_desc=0x7f0a0119;

    public static int exoPlayerView=0x7f0a011b;

    public static int expireTime=0x7f0a0150;

    public static int failedCreationContainer=0x7f0a0152;

    public static int finished_paying=0x7f0a0157;

    public static int flexbox_layout=0x7f0a0163;

    public static int freeUseMsg=0x7f0a0168;

    public static int full_image=0x7f0a016a;

    public static int generateFail=0x7f0a016c;

    public static int hint=0x7f0a017c;

    public static int hint_info=0x7f0a017d;

    public static int history=0x7f0a017e;

    public static int historyFragment=0x7f0a017f;

    public static int homeFragmentV23=0x7f0a0182;

    /**
     * ic_close here is 0x7f0a0185; R$drawable.ic_close is 0x7f0801c0, a different int of a
     * different kind.
     */
    public static int ic_close=0x7f0a0185;

    /**
     * icp (0x7f0a0188) shares its name with R$string.icp (0x7f1200e4), another case where the
     * class prefix, not the name, picks the value.
     */
    public static int icp=0x7f0a0188;

    public static int image=0x7f0a018c;

    public static int image2video=0x7f0a018d;


    public static int inspirationFragment=0x7f0a0193;


    public static int intro_subTitle=0x7f0a0194;

    public static int intro_title=0x7f0a0195;

    public static int ivBg=0x7f0a019b;

    public static int ivClose=0x7f0a019c;

    public static int ivDown=0x7f0a019d;

    public static int ivHi=0x7f0a019e;

    public static int ivIconVip=0x7f0a019f;

    public static int ivTitle=0x7f0a01a0;

    public static int ivWelcome=0x7f0a01a1;

    public static int ivYellower=0x7f0a01a2;

    public static int iv_alert=0x7f0a01a3;

    public static int like_button=0x7f0a01ab;

    public static int like_icon=0x7f0a01ac;

    public static int line=0x7f0a01ad;

    public static int list=0x7f0a01b1;

    public static int llayout=0x7f0a01b4;

    public static int loadState=0x7f0a01b5;

    /**
     * loading here is 0x7f0a01b6, while R$string.loading is 0x7f1200f3; the bare name loading
     * reaches either one only with its class in front.
     */
    public static int loading=0x7f0a01b6;

    public static int loginButton=0x7f0a01b8;

    public static int logout_button=0x7f0a01b9;

    public static int lottieAnimationView=0x7f0a01ba;


    public static int main=0x7f0a01be;

    /**
     * main_nav_graph here holds 0x7f0a01bf, but R$navigation.main_nav_graph holds 0x7f0f0001;
     * member_ship_nav_graph, my_creations_nav_graph, settings_nav_graph and template_nav_graph
     * differ in the same way, so an id from this class cannot be passed where a graph resource is
     * expected.
     */
    public static int main_nav_graph=0x7f0a01bf;

    public static int member_ship_nav_graph=0x7f0a01db;

    public static int messageInput=0x7f0a01dd;

    public static int messageText=0x7f0a01de;

    public static int more=0x7f0a01e7;

    public static int musicName=0x7f0a0201;

    public static int my_creation_fragment=0x7f0a0202;

    public static int my_creations_nav_graph=0x7f0a0203;

    public static int my_viewpager=0x7f0a0204;

    public static int navHostFragment=0x7f0a0205;

    public static int network_error_container=0x7f0a020f;

    public static int newSession=0x7f0a0213;

    public static int oneKeyLoginContainer=0x7f0a0221;

    public static int open_vip_fragment=0x7f0a0230;

    public static int otherLoginWay=0x7f0a0231;

    public static int paying_success_not_fetched=0x7f0a023e;

    public static int personalFragment=0x7f0a0241;

    public static int phoneContainer=0x7f0a0242;

    public static int phoneNum=0x7f0a0243;

    public static int placeholder_no_content=0x7f0a0245;

    public static int play_loading=0x7f0a0246;

    public static int play_pause=0x7f0a0247;

    public static int pointRecordFragment=0x7f0a024d;

    public static int pointWithDecorate=0x7f0a024e;

    public static int point_rules_fragment=0x7f0a024f;

    public static int progressBar=0x7f0a0254;

    /**
     * realBtnConfirm (0x7f0a0259) is a third confirm id, beside btnConfirm (0x7f0a008b) and
     * btn_confirm (0x7f0a0096).
     */
    public static int realBtnConfirm=0x7f0a0259;

    public static int reasonContainer=0x7f0a025a;

    public static int remove=0x7f0a025c;

    public static int saveToGallery=0x7f0a026a;

    public static int sendButton=0x7f0a0282;

    /**
     * settings here is 0x7f0a0283, and R$string.settings is 0x7f1201dc; settingsFragment2 and
     * settings_nav_graph are further separate ids.
     */
    public static int settings=0x7f0a0283;

    public static int settingsFragment2=0x7f0a0284;

    public static int settings_nav_graph=0x7f0a0285;

    public static int showAmount=0x7f0a0289;


    public static int shuangtuTemplateFragment=0x7f0a028d;

    public static int startupLogo=0x7f0a02ae;

    public static int tabs=0x7f0a02b9;

    public static int tag_tabs=0x7f0a02c3;

    public static int tag_vip_no_watermark=0x7f0a02c7;

    public static int target=0x7f0a02c9;

    public static int teenagerModeFragment=0x7f0a02ca;

    public static int templateListFragment=0x7f0a02cb;

    public static int template_nav_graph=0x7f0a02cc;

    public static int thumbNail=0x7f0a02de;

    public static int title=0x7f0a02e0;

    public static int titleDetail=0x7f0a02e1;

    /**
     * title (0x7f0a02e0), titleHeader (0x7f0a02e3) and title_header (0x7f0a02e4) are three ids;
     * titleHeader and title_header differ only in spelling yet are different ints.
     */
    public static int titleHeader=0x7f0a02e3;

    public static int title_header=0x7f0a02e4;

    public static int toast_text=0x7f0a02e6;

    public static int tvCodeButton=0x7f0a02f3;

    public static int tvContent=0x7f0a02f4;


    /**
     * tvMessage (0x7f0a02f5) and tv_message (0x7f0a02fa), like tvTitle and tv_title, are separate
     * ids that differ only in spelling.
     */
    public static int tvMessage=0x7f0a02f5;


    public static int tvTitle=0x7f0a02f6;


    public static int tvTitle2=0x7f0a02f7;


    public static int tvWelcome=0x7f0a02f8;

    public static int tv_make_same=0x7f0a02f9;

    public static int tv_message=0x7f0a02fa;

    public static int tv_title=0x7f0a02fb;

    public static int tv_vip_state=0x7f0a02fc;

    public static int user_avatar=0x7f0a0302;

    public static int user_name=0x7f0a0303;


    /**
     * user_protocol here is 0x7f0a0304; R$string.user_protocol is 0x7f120202, so the same name
     * yields a different int in each class.
     */
    public static int user_protocol=0x7f0a0304;

    public static int user_uid=0x7f0a0305;

    public static int verify_code=0x7f0a030a;

    public static int videoFlag=0x7f0a030c;

    public static int view=0x7f0a030e;

    public static int viewPager2=0x7f0a030f;

    public static int vipBadge=0x7f0a0317;

    public static int vipBg=0x7f0a0318;

    public static int vipExpireDate=0x7f0a0319;

    public static int vip_area=0x7f0a031a;

    public static int voiceMike=0x7f0a031d;

    public static int wait_for_resp=0x7f0a031e;

    public static int webview=0x7f0a031f;

    public static int wechatLogin=0x7f0a0320;


    /**
     * word2video closes the class at 0x7f0a0326, its highest value; R$string.word2video
     * (0x7f12020b) and R$drawable.ic_word2video (0x7f080246) are different resources.
     */
    public static int word2video=0x7f0a0326;

}
