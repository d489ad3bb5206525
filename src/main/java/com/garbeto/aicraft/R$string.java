/*
 * Maps each string resource name to an int identifier that a resource lookup turns into text. All
 * values begin with 0x7f12 and rise in declaration order, broken by gaps. Every field is a
 * non-final int, so none is a compile-time constant. Concatenating a field into text adds its
 * decimal digits instead of the string: "" + app_name gives "2131886120", the decimal form of
 * 0x7f120028.
 */
package com.garbeto.aicraft;

/** 
 包含字符串的引用。 
 *访问字符串。
 */  
public final class R$string {

    /**
     * Private and empty, so the fields are read without an instance.
     */
    private R$string() {
    }

    
    public static int about_us=0x7f12001b;

    
    public static int add_service_wechat=0x7f12001c;

    
    public static int agree=0x7f12001d;

    
    public static int agree_and_join=0x7f12001e;

    
    public static int agree_and_login=0x7f12001f;

    
    public static int agree_member_protocol=0x7f120020;

    
    public static int ai_chat=0x7f120021;

    
    public static int ai_chat_entrance=0x7f120022;

    
    public static int ai_chat_et=0x7f120023;


    /**
     * app_name at 0x7f120028 follows ai_chat_et at 0x7f120023, a gap of five, so string ids are
     * not contiguous.
     */
    public static int app_name=0x7f120028;

    public static int app_update=0x7f120029;


    public static int attachment_summary_off=0x7f12002b;

    public static int attachment_summary_on=0x7f12002c;

    public static int attachment_title=0x7f12002d;

    public static int buy_now=0x7f120036;

    /**
     * buy_now (0x7f120036) and buy_now_price (0x7f120037) are two resources; the suffix does not
     * derive one from the other.
     */
    public static int buy_now_price=0x7f120037;

    public static int buy_vip=0x7f120038;

    public static int cancel=0x7f120040;

    public static int cancel_account=0x7f120041;

    public static int chaozhitehui=0x7f120042;

    public static int chat=0x7f120046;

    public static int choose_music=0x7f120047;

    public static int click_renew=0x7f120049;

    public static int click_upload_image=0x7f12004a;

    public static int code_send_success=0x7f12004d;

    public static int confirm=0x7f12004e;

    public static int confirm_delete_account=0x7f12004f;

    public static int confirm_delete_chat=0x7f120050;

    public static int confirm_protocol=0x7f120051;

    public static int contact_us=0x7f120052;

    public static int copied=0x7f120053;

    public static int cost=0x7f120054;

    public static int create=0x7f120055;

    public static int create_id_exception=0x7f120056;

    public static int creation_detail=0x7f120057;

    public static int creation_generate_fail=0x7f120058;

    public static int creation_generating=0x7f120059;

    public static int current_point=0x7f12005a;

    public static int customer_service_wechat=0x7f12005b;

    public static int delete=0x7f12005f;

    public static int delete_user=0x7f120060;

    public static int developing=0x7f120062;

    public static int digi_host_add_audio=0x7f120063;

    public static int digi_host_add_video=0x7f120064;

    public static int digi_host_ai_host=0x7f120065;

    public static int digi_host_dub_add=0x7f120066;

    /**
     * digi_host_add_audio through digi_host_video_support form one unbroken run of twenty-five
     * ids, 0x7f120063 to 0x7f12007b; digi_host_dub_holder1 to 3 are 0x7f120067 to 0x7f120069, so
     * inside that run holder N is holder1 plus N minus 1.
     */
    public static int digi_host_dub_holder1=0x7f120067;

    public static int digi_host_dub_holder2=0x7f120068;

    public static int digi_host_dub_holder3=0x7f120069;

    public static int digi_host_dub_listen=0x7f12006a;

    public static int digi_host_dub_produce=0x7f12006b;

    public static int digi_host_dub_title=0x7f12006c;

    public static int digi_host_import_audio=0x7f12006d;

    public static int digi_host_info_1=0x7f12006e;

    public static int digi_host_info_2=0x7f12006f;

    public static int digi_host_info_3=0x7f120070;

    public static int digi_host_my_audio=0x7f120071;

    public static int digi_host_title=0x7f120072;

    public static int digi_host_upload_album=0x7f120073;

    public static int digi_host_upload_cover=0x7f120074;

    public static int digi_host_upload_front=0x7f120075;

    public static int digi_host_upload_left=0x7f120076;

    public static int digi_host_upload_small=0x7f120077;

    public static int digi_host_upload_take=0x7f120078;

    public static int digi_host_upload_tips=0x7f120079;

    public static int digi_host_use_info=0x7f12007a;

    public static int digi_host_video_support=0x7f12007b;

    public static int disagree=0x7f12007c;

    /**
     * doubao here is 0x7f12007d; R$id.doubao is 0x7f0a00fb, so a text lookup must use this field.
     */
    public static int doubao=0x7f12007d;

    public static int download=0x7f12007e;

    public static int dummy_button=0x7f120080;

    public static int dummy_content=0x7f120081;

    public static int empty_video_url=0x7f120082;

    public static int error_describe_too_loog=0x7f120084;

    public static int error_describe_too_short=0x7f120085;

    public static int error_lack_refrence_image=0x7f120087;

    public static int error_with=0x7f120099;

    public static int feedback=0x7f1200d1;

    public static int first_enter_text=0x7f1200d2;


    public static int generate_now=0x7f1200d3;

    public static int generating_in_progress=0x7f1200d4;

    public static int get_verify_code=0x7f1200d5;

    public static int go_collect=0x7f1200d6;

    public static int go_create=0x7f1200d7;

    public static int go_create_desc=0x7f1200d8;

    public static int go_fav_desc=0x7f1200d9;

    public static int has_watermark=0x7f1200da;

    public static int hi_aicraft=0x7f1200db;

    public static int hint_report_address=0x7f1200dd;

    public static int hint_report_desc_fankui=0x7f1200de;

    /**
     * hint_report_desc_fankui (0x7f1200de) and hint_report_desc_jubao (0x7f1200df) are separate
     * resources, and title_report_desc (0x7f1201f5) is a third, separate id.
     */
    public static int hint_report_desc_jubao=0x7f1200df;

    public static int history_chats=0x7f1200e0;

    public static int home=0x7f1200e1;

    public static int hot_music=0x7f1200e2;

    /**
     * icp, 0x7f1200e4, is the string resource; R$id.icp, 0x7f0a0188, has the same name and a
     * different value.
     */
    public static int icp=0x7f1200e4;

    public static int image_describe=0x7f1200e7;

    public static int image_flavor=0x7f1200e8;

    public static int image_ratio=0x7f1200e9;

    public static int image_uploading=0x7f1200ea;


    public static int inspiration=0x7f1200ed;

    public static int intro_subtitle=0x7f1200ee;

    public static int invalid_phone_number=0x7f1200ef;

    public static int invalid_verify_code=0x7f1200f0;

    public static int lack_permission=0x7f1200f2;

    /**
     * loading here is 0x7f1200f3, distinct from R$id.loading (0x7f0a01b6) and from the layouts
     * item_loading and dialog_loading; only this one is a string.
     */
    public static int loading=0x7f1200f3;

    public static int local_audio=0x7f1200f4;

    public static int login=0x7f1200f5;

    public static int login_failed=0x7f1200f6;

    public static int login_hint=0x7f1200f7;

    public static int login_phone_hint=0x7f1200f8;

    public static int login_sms_hint=0x7f1200f9;

    public static int login_user_protocal=0x7f1200fa;

    public static int login_welcome=0x7f1200fb;

    public static int logout=0x7f1200fc;

    public static int logout_success=0x7f1200fd;


    /**
     * make_the_same jumps to 0x7f120147 from logout_success's 0x7f1200fd, the largest gap between
     * neighbours in this class.
     */
    public static int make_the_same=0x7f120147;


    public static int member_protocol_text=0x7f120164;

    public static int messages_header=0x7f120165;


    public static int new_chat=0x7f1201a7;

    public static int no_watermark=0x7f1201a8;

    public static int open_vip=0x7f1201aa;

    public static int open_vip_now=0x7f1201ab;

    public static int pay_alipay=0x7f1201b1;

    public static int pay_serve_protocol=0x7f1201b2;

    public static int pay_success=0x7f1201b3;

    public static int pay_wechat=0x7f1201b4;

    /**
     * The four permission_explain fields run 0x7f1201b5 to 0x7f1201b8 as two content ids followed
     * by two title ids, so the content and title for one permission are two apart.
     */
    public static int permission_explain_content_camera=0x7f1201b5;

    public static int permission_explain_content_galllery=0x7f1201b6;

    public static int permission_explain_title_camera=0x7f1201b7;

    public static int permission_explain_title_galllery=0x7f1201b8;

    public static int personal=0x7f1201b9;

    public static int pic2video=0x7f1201ba;

    public static int please_charge_vip=0x7f1201bb;

    public static int point_buy_point=0x7f1201bc;

    public static int point_detail=0x7f1201bd;

    public static int point_limited_offer=0x7f1201be;

    public static int point_record=0x7f1201bf;

    public static int point_rules=0x7f1201c0;

    public static int point_select_amount=0x7f1201c1;

    public static int point_surplus=0x7f1201c2;

    public static int point_validity=0x7f1201c3;

    public static int pre_confirm_permission=0x7f1201c4;

    /**
     * pre_confirm_permission (0x7f1201c4) and pre_confirm_permission2 (0x7f1201c5) are separate
     * texts; the layouts dialog_permission_pre_confirm and dialog_permission_pre_confirm2 are
     * layout ids, not these.
     */
    public static int pre_confirm_permission2=0x7f1201c5;

    public static int privacy=0x7f1201c6;

    public static int recommend=0x7f1201c9;

    public static int recommend_description=0x7f1201ca;

    public static int reply_title=0x7f1201cb;

    public static int report=0x7f1201cc;

    /**
     * report (0x7f1201cc) and report2 (0x7f1201cd) are two resources, and report_reason
     * (0x7f1201ce) follows as a third.
     */
    public static int report2=0x7f1201cd;

    public static int report_reason=0x7f1201ce;

    public static int request_delete_account=0x7f1201cf;

    public static int retry=0x7f1201d0;

    public static int save=0x7f1201d1;

    public static int save_gallerry_succeed=0x7f1201d2;

    public static int save_gallery_fail=0x7f1201d3;

    public static int save_to_gallery=0x7f1201d4;


    public static int select_generate_count=0x7f1201d9;

    public static int send_code_fail=0x7f1201db;

    /**
     * settings here is 0x7f1201dc, the string; R$id.settings (0x7f0a0283) shares the name but not
     * the value.
     */
    public static int settings=0x7f1201dc;

    public static int signature_title=0x7f1201df;

    public static int start_ai_chat=0x7f1201e1;

    public static int submit=0x7f1201e6;

    public static int submit_protocol_text=0x7f1201e7;

    public static int submit_success=0x7f1201e8;

    public static int sync_header=0x7f1201ea;

    public static int sync_title=0x7f1201eb;

    public static int text_network_error=0x7f1201ee;

    public static int title_activity_creation_detail=0x7f1201ef;

    public static int title_activity_login=0x7f1201f0;

    public static int title_ai_draw=0x7f1201f1;

    public static int title_img_dance=0x7f1201f2;

    public static int title_lip_sync=0x7f1201f3;

    public static int title_report_address=0x7f1201f4;

    public static int title_report_desc=0x7f1201f5;

    public static int title_teenager_mode=0x7f1201f6;

    public static int title_video_generate=0x7f1201f7;


    public static int unknown_error=0x7f1201fa;

    public static int upload_image=0x7f1201fb;

    public static int upload_image_fail=0x7f1201fc;

    public static int upload_image_hint=0x7f1201fd;

    public static int upload_image_please=0x7f1201fe;

    public static int upload_video=0x7f1201ff;

    public static int upload_video_hint=0x7f120200;

    public static int use=0x7f120201;

    /**
     * user_protocol, 0x7f120202, is a string id; R$id.user_protocol (0x7f0a0304) and
     * login_user_protocal (0x7f1200fa) are different ints.
     */
    public static int user_protocol=0x7f120202;

    public static int video_composing=0x7f120203;


    public static int video_length=0x7f120204;

    public static int video_ratio=0x7f120205;

    public static int video_song=0x7f120206;


    public static int vip_not_open_statement=0x7f120207;

    /**
     * vip_not_open_statement (0x7f120207) and vip_opened_statement (0x7f120208) are chosen between
     * by the caller; nothing here holds that state.
     */
    public static int vip_opened_statement=0x7f120208;

    public static int vip_serve_protocol=0x7f120209;

    public static int welcome=0x7f12020a;


    public static int word2video=0x7f12020b;

    public static int word_describe_hint=0x7f12020c;

    /**
     * words_count closes the class at 0x7f12020d, the highest string id; word2video at 0x7f12020b
     * matches R$id.word2video only in name.
     */
    public static int words_count=0x7f12020d;

}
