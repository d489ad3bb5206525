/*
 * Maps each image or background resource name to an int identifier for use with a resource lookup.
 * All values begin with 0x7f08 and rise in declaration order, in runs of consecutive numbers
 * broken by gaps. Fields are public, static and not final, so they are not compile-time constants
 * and cannot be switch case labels. Paired state icons, such as selected and selectable ones, are
 * separate fields, and any choice between them happens in the caller.
 */
package com.garbeto.aicraft;

/**
 * 存放图片/自定义的背景相关资源
 */
public final class R$drawable {

    /**
     * Private and empty, so no instance is made from outside; with the class final, the static
     * fields are its whole interface.
     */
    private R$drawable() {
    }


    public static int add_box_24=0x7f0800b4;

    public static int add_image_placeholder=0x7f0800b5;

    public static int advice_avatar1=0x7f0800b6;

    public static int advice_avatar2=0x7f0800b7;

    public static int advice_photo1=0x7f0800b8;

    public static int advice_photo2=0x7f0800b9;

    public static int advice_photo3=0x7f0800ba;

    public static int advice_photo4=0x7f0800bb;

    public static int advice_photo_dance1=0x7f0800bc;

    public static int advice_photo_dance2=0x7f0800bd;

    public static int advice_photo_dance3=0x7f0800be;

    public static int advice_photo_dance4=0x7f0800bf;

    public static int advice_photo_dance5=0x7f0800c0;

    public static int advice_photo_dance6=0x7f0800c1;

    /**
     * advice_photo1 to advice_photo4 are consecutive, 0x7f0800b8 to 0x7f0800bb, and the run
     * continues to advice_photo_dance6 at 0x7f0800c1; avatar_default then jumps to 0x7f0800ce, so
     * index arithmetic on these identifiers holds only inside a run.
     */
    public static int avatar_default=0x7f0800ce;

    /**
     * avatar_frame here holds 0x7f0800cf, while R$id.avatar_frame holds 0x7f0a0076; the names
     * match but the values and resource kinds do not, so the class prefix decides which one is
     * meant.
     */
    public static int avatar_frame=0x7f0800cf;

    public static int bg_120000_12dp=0x7f0800d2;

    public static int bg_add_song=0x7f0800d3;

    public static int bg_ai_argument_container=0x7f0800d4;

    public static int bg_ai_uploadimg_container=0x7f0800d5;

    public static int bg_ai_word_desc_container=0x7f0800d6;

    public static int bg_aichat_edittext=0x7f0800d7;

    public static int bg_avatar=0x7f0800d8;

    public static int bg_big_toast=0x7f0800d9;

    public static int bg_black_top_rounded=0x7f0800da;

    public static int bg_blur=0x7f0800db;

    public static int bg_btn_2_video_selected=0x7f0800dc;

    public static int bg_btn_2_video_unselected=0x7f0800dd;

    public static int bg_btn_agree_login=0x7f0800de;

    public static int bg_btn_ai_painting=0x7f0800df;

    public static int bg_btn_app_common_r8=0x7f0800e0;

    public static int bg_btn_black15_corner10=0x7f0800e1;

    public static int bg_btn_black_corner12=0x7f0800e2;

    public static int bg_btn_buy_now=0x7f0800e3;

    public static int bg_btn_buy_vip=0x7f0800e4;

    public static int bg_btn_cancel=0x7f0800e5;

    public static int bg_btn_copy=0x7f0800e6;

    public static int bg_btn_delete_account_cancel=0x7f0800e7;

    public static int bg_btn_delete_account_confirm=0x7f0800e8;

    public static int bg_btn_free_try=0x7f0800e9;

    public static int bg_btn_go_create=0x7f0800ea;

    public static int bg_btn_i_know=0x7f0800eb;

    public static int bg_btn_lip_sync=0x7f0800ec;

    public static int bg_btn_logout=0x7f0800ed;

    public static int bg_btn_makesame=0x7f0800ee;

    public static int bg_btn_one_key_login=0x7f0800ef;

    public static int bg_btn_paying_finished=0x7f0800f0;

    public static int bg_btn_pic2video=0x7f0800f1;

    public static int bg_btn_save_to_gallery=0x7f0800f2;

    public static int bg_btn_start_chat=0x7f0800f3;

    /**
     * bg_btn_submit_disabled (0x7f0800f4) and bg_btn_submit_enabled (0x7f0800f5) are two fields;
     * switching a button's look between them means assigning the other identifier, since nothing
     * here tracks the state.
     */
    public static int bg_btn_submit_disabled=0x7f0800f4;

    public static int bg_btn_submit_enabled=0x7f0800f5;

    public static int bg_btn_think_think=0x7f0800f6;

    public static int bg_btn_use_now=0x7f0800f7;

    public static int bg_btn_word2video=0x7f0800f8;

    public static int bg_buy_point_suc_button=0x7f0800f9;

    public static int bg_buy_vip_dialog=0x7f0800fa;

    public static int bg_chaozhitehui=0x7f0800fb;

    public static int bg_chat_item_user=0x7f0800fc;

    public static int bg_create_entrance=0x7f0800fd;

    public static int bg_delete_user_warning=0x7f0800fe;

    public static int bg_description_full=0x7f0800ff;

    public static int bg_dialog_confirm_pay=0x7f080100;

    public static int bg_dialog_creating=0x7f080101;

    public static int bg_dialog_more=0x7f080102;

    public static int bg_dialog_point_charge=0x7f080103;

    /**
     * bg_dialog_point_charge2 is its own resource, 0x7f080104, one above bg_dialog_point_charge;
     * the two are told apart only by which field a caller names.
     */
    public static int bg_dialog_point_charge2=0x7f080104;

    public static int bg_dialog_vip_charge_free_try=0x7f080105;

    public static int bg_e0e0e0_radius_12=0x7f080106;

    public static int bg_edittext_feed_back=0x7f080107;

    public static int bg_fav_button=0x7f080108;

    public static int bg_image_paying_success=0x7f080109;

    public static int bg_item_about_us=0x7f08010a;

    public static int bg_item_history=0x7f08010b;

    public static int bg_item_local_audio=0x7f08010c;

    public static int bg_lijian_hongbao_enter=0x7f08010d;

    public static int bg_lijian_hongbao_exit=0x7f08010e;

    public static int bg_login_btn=0x7f08010f;

    public static int bg_login_inputphone_number=0x7f080110;

    public static int bg_login_page=0x7f080111;

    public static int bg_login_phone_container=0x7f080112;

    public static int bg_my_tab_indicator=0x7f080113;

    public static int bg_onekey_login_btn=0x7f080114;

    public static int bg_open_vip_brand=0x7f080115;

    public static int bg_open_vip_brand_inner=0x7f080116;

    public static int bg_open_vip_now=0x7f080117;

    public static int bg_open_vip_now2=0x7f080118;

    public static int bg_personal_item=0x7f080119;

    public static int bg_point=0x7f08011a;

    public static int bg_point_record=0x7f08011b;

    public static int bg_privacy_dialog=0x7f08011c;

    public static int bg_rec_item=0x7f08011d;

    public static int bg_red_shadow=0x7f08011e;

    public static int bg_startup=0x7f08011f;

    public static int bg_tab_indicator=0x7f080120;

    public static int bg_tab_indicator2=0x7f080121;

    public static int bg_template_list=0x7f080122;

    public static int bg_top_background=0x7f080123;

    public static int bg_uid=0x7f080124;

    public static int bg_um_onekey_login=0x7f080125;

    public static int bg_vip_brand=0x7f080126;

    public static int bg_white_radius_12=0x7f080127;

    public static int bg_white_shadow=0x7f080128;

    /**
     * bg_xuxian, 0x7f080129, is followed by btn_phone_code_login at 0x7f08012f, one of several
     * gaps; code must not assume neighbouring fields differ by one.
     */
    public static int bg_xuxian=0x7f080129;

    public static int btn_phone_code_login=0x7f08012f;

    public static int checkbox_custom=0x7f080134;

    public static int fg_back_image_full=0x7f08018b;

    public static int generating_musk=0x7f08018c;

    public static int home_24px=0x7f08018e;

    public static int home_tab_background=0x7f08018f;

    public static int ic_about_us=0x7f080190;

    public static int ic_adaptive_ratio=0x7f080191;

    public static int ic_add=0x7f080192;

    public static int ic_add_black=0x7f080193;

    public static int ic_add_bluetowhite=0x7f080194;

    public static int ic_add_grav=0x7f080195;

    public static int ic_add_white=0x7f080196;

    public static int ic_advice_photo_dance_share=0x7f080197;

    public static int ic_ai_tag=0x7f080198;

    public static int ic_ai_test=0x7f080199;

    public static int ic_ai_title_drop_down=0x7f08019a;

    public static int ic_alipay_round=0x7f08019b;

    public static int ic_argument=0x7f08019c;

    public static int ic_arrow_right=0x7f08019e;

    public static int ic_attention=0x7f08019f;

    public static int ic_back=0x7f0801a0;

    public static int ic_back_black=0x7f0801a1;

    public static int ic_back_white=0x7f0801a2;

    public static int ic_back_white_black=0x7f0801a3;

    public static int ic_btn_video_song=0x7f0801a4;

    public static int ic_bugvip_imgtovideo=0x7f0801a5;

    public static int ic_buy_point_special=0x7f0801a6;

    public static int ic_buy_special_imgvideo=0x7f0801a7;

    public static int ic_buy_vip=0x7f0801a8;

    public static int ic_buy_vip_title=0x7f0801a9;

    public static int ic_buy_vip_title2=0x7f0801aa;

    public static int ic_buyed_vip=0x7f0801ab;

    public static int ic_buyvip_imgdance=0x7f0801ac;

    public static int ic_buyvip_imgsong=0x7f0801ad;

    public static int ic_buyvip_imgvideo=0x7f0801ae;

    public static int ic_buyvip_numberpeople=0x7f0801af;

    public static int ic_cancel_circle_black=0x7f0801b6;

    public static int ic_cancel_circle_white=0x7f0801b7;

    public static int ic_cancel_white=0x7f0801b8;

    public static int ic_chat=0x7f0801b9;

    public static int ic_chat_history=0x7f0801ba;

    public static int ic_chat_item_more=0x7f0801bb;

    public static int ic_chat_menu=0x7f0801bc;

    public static int ic_check=0x7f0801bd;

    /**
     * ic_close, 0x7f0801c0, shares its name with R$id.ic_close, 0x7f0a0185; they are different
     * ints from different classes and cannot stand in for each other.
     */
    public static int ic_close=0x7f0801c0;

    public static int ic_close2=0x7f0801c1;

    public static int ic_close_white=0x7f0801c2;

    public static int ic_close_white2=0x7f0801c3;

    public static int ic_contact=0x7f0801c4;

    public static int ic_coupon=0x7f0801c5;

    public static int ic_create=0x7f0801c6;

    public static int ic_create_selectable=0x7f0801c7;

    /**
     * ic_create_selectable (0x7f0801c7) and ic_create_selected (0x7f0801c8) are separate
     * identifiers; in this pair and in the home, inspiration and mine pairs the selected value is
     * one above the selectable one, e.g. home at 0x7f0801dd and 0x7f0801de.
     */
    public static int ic_create_selected=0x7f0801c8;

    public static int ic_cuo=0x7f0801c9;

    public static int ic_delete=0x7f0801ca;

    public static int ic_delete_failed_creation=0x7f0801cb;

    public static int ic_delete_user=0x7f0801cc;

    public static int ic_describe=0x7f0801cd;

    public static int ic_detail_more=0x7f0801ce;

    public static int ic_dialog_close=0x7f0801cf;

    public static int ic_digi_audio=0x7f0801d0;

    public static int ic_digi_halo=0x7f0801d1;

    public static int ic_digi_import=0x7f0801d2;

    public static int ic_digi_my=0x7f0801d3;

    public static int ic_dub_pause=0x7f0801d4;

    public static int ic_dub_play=0x7f0801d5;

    public static int ic_dui=0x7f0801d6;

    public static int ic_empty_state=0x7f0801d7;

    public static int ic_feedback=0x7f0801d8;

    public static int ic_flush=0x7f0801d9;

    /**
     * ic_generate_fail (0x7f0801da) and img__generate_fail (0x7f080250) are distinct resources
     * with similar names; R$id.generateFail, 0x7f0a016c, is a third, unrelated int.
     */
    public static int ic_generate_fail=0x7f0801da;

    public static int ic_home=0x7f0801db;

    public static int ic_home_all=0x7f0801dc;

    public static int ic_home_selectable=0x7f0801dd;

    public static int ic_home_selected=0x7f0801de;

    public static int ic_image_remove=0x7f0801df;

    public static int ic_image_replace=0x7f0801e0;

    public static int ic_inspiration=0x7f0801e1;

    public static int ic_inspiration_selectable=0x7f0801e2;

    public static int ic_inspiration_selected=0x7f0801e3;

    public static int ic_launcher_background=0x7f0801e5;

    public static int ic_launcher_foreground=0x7f0801e6;

    public static int ic_like_no=0x7f0801e7;

    /**
     * ic_like_no and ic_like_yes sit at 0x7f0801e7 and 0x7f0801e8; a toggle must hold both
     * identifiers and pick one itself.
     */
    public static int ic_like_yes=0x7f0801e8;

    public static int ic_make_same=0x7f0801ec;

    public static int ic_merge=0x7f0801ed;

    public static int ic_mine=0x7f0801ee;

    public static int ic_mine_selectable=0x7f0801ef;

    public static int ic_mine_selected=0x7f0801f0;

    public static int ic_more_chat=0x7f0801f1;

    public static int ic_more_delete=0x7f0801f2;

    public static int ic_more_download=0x7f0801f3;

    public static int ic_more_report=0x7f0801f4;

    public static int ic_my_vip_badge=0x7f0801f9;

    public static int ic_new_buy_vip_title=0x7f0801fa;

    public static int ic_new_chat=0x7f0801fb;

    public static int ic_not_vip_badge=0x7f0801fc;

    public static int ic_open_vip_banner=0x7f0801fd;

    public static int ic_pause=0x7f0801fe;

    public static int ic_pay_banner_close=0x7f0801ff;

    public static int ic_pay_type_selected=0x7f080200;

    /**
     * ic_pay_type_selected (0x7f080200) and ic_pay_type_unselected (0x7f080201) reverse the
     * home-pair order: here the unselected value is the higher one, so no rule like "selected is
     * selectable plus one" covers every pair.
     */
    public static int ic_pay_type_unselected=0x7f080201;

    public static int ic_phone_login=0x7f080202;

    public static int ic_play=0x7f080203;

    public static int ic_play2=0x7f080204;

    public static int ic_play_triangle=0x7f080205;

    public static int ic_play_white=0x7f080206;

    public static int ic_plus_white=0x7f080207;

    public static int ic_point_coin_big=0x7f080208;

    public static int ic_point_record=0x7f080209;

    public static int ic_points=0x7f08020a;

    public static int ic_points2=0x7f08020b;

    public static int ic_points_many=0x7f08020c;

    public static int ic_privacy=0x7f08020d;

    public static int ic_produce_now=0x7f08020e;

    public static int ic_protocol=0x7f08020f;

    /**
     * ic_protocol_selected (0x7f080210) and ic_protocol_unselect (0x7f080211) follow the pay-type
     * order; ic_protocol, 0x7f08020f, is a third resource just below them.
     */
    public static int ic_protocol_selected=0x7f080210;

    public static int ic_protocol_unselect=0x7f080211;

    public static int ic_rec_word_desc_refresh=0x7f080212;

    public static int ic_refresh=0x7f080213;

    public static int ic_remove_chat=0x7f080214;

    public static int ic_save_small=0x7f080215;

    public static int ic_select_circle=0x7f080217;

    public static int ic_select_point_limit=0x7f080218;

    public static int ic_send=0x7f080219;

    public static int ic_settings=0x7f08021a;

    public static int ic_share=0x7f08021b;

    public static int ic_shuangtu_plus=0x7f08021c;

    public static int ic_small_arrow_right=0x7f08021d;

    public static int ic_star_black=0x7f08021e;

    public static int ic_star_grav=0x7f08021f;

    public static int ic_star_small=0x7f080220;

    public static int ic_teenager_dialog=0x7f080221;

    public static int ic_teenager_mode=0x7f080222;

    public static int ic_teenager_tag=0x7f080223;

    public static int ic_try_listen=0x7f080224;

    public static int ic_um_onekey_login_hi=0x7f080225;

    /**
     * ic_un_select_circle is 0x7f080226, while its counterpart ic_select_circle is 0x7f080217,
     * fifteen below, so paired icons are not always neighbours.
     */
    public static int ic_un_select_circle=0x7f080226;

    public static int ic_upload=0x7f080227;

    public static int ic_upload_img1=0x7f080228;

    public static int ic_upload_img2=0x7f080229;

    public static int ic_upload_img3=0x7f08022a;

    /**
     * Adding 0 to 3 to ic_upload_img1 (0x7f080228) reaches ic_upload_img1 to ic_upload_img4;
     * adding 4 lands on ic_upload_right at 0x7f08022c, so arithmetic over this run must stop at 3.
     */
    public static int ic_upload_img4=0x7f08022b;

    public static int ic_upload_right=0x7f08022c;

    public static int ic_upload_video=0x7f08022d;

    public static int ic_upload_wrong=0x7f08022e;

    public static int ic_video_flag=0x7f08022f;

    public static int ic_vip_badge=0x7f080230;

    public static int ic_vip_badge2=0x7f080231;

    public static int ic_vip_func_1=0x7f080232;

    public static int ic_vip_func_2=0x7f080233;

    public static int ic_vip_func_2_2=0x7f080234;

    /**
     * ic_vip_func_1 plus 2 is 0x7f080234, which is ic_vip_func_2_2, not ic_vip_func_3
     * (0x7f080235); the extra field between 2 and 3 shifts every later value, so ic_vip_func_6 is
     * ic_vip_func_1 plus 6, not plus 5.
     */
    public static int ic_vip_func_3=0x7f080235;

    public static int ic_vip_func_4=0x7f080236;

    public static int ic_vip_func_5=0x7f080237;

    public static int ic_vip_func_6=0x7f080238;

    public static int ic_vip_tag=0x7f080239;

    public static int ic_vipbuy_ai_retouch_img=0x7f08023a;

    public static int ic_vipbuy_aitoimg=0x7f08023b;

    public static int ic_vipbuy_fast=0x7f08023c;

    public static int ic_vipbuy_update=0x7f08023d;

    public static int ic_vipbuy_wordtovideo=0x7f08023e;

    public static int ic_vipbuy_worksdown=0x7f08023f;

    public static int ic_voice_mike=0x7f080240;

    public static int ic_warn=0x7f080241;

    public static int ic_warning=0x7f080242;

    public static int ic_wechat=0x7f080243;

    public static int ic_wechat_login=0x7f080244;

    public static int ic_wechat_round=0x7f080245;

    public static int ic_word2video=0x7f080246;

    public static int ic_yellow_people=0x7f080247;

    public static int ic_yellow_star=0x7f080248;

    public static int icon_ai_draw=0x7f080249;

    public static int icon_dance_video=0x7f08024a;

    public static int icon_img2video=0x7f08024b;

    public static int icon_text2video=0x7f08024c;

    /**
     * image_default here is 0x7f08024d; R$color.image_default_color, 0x7f0600aa, is a colour
     * identifier of a different kind, so the two cannot replace each other.
     */
    public static int image_default=0x7f08024d;

    public static int image_point_rules_1=0x7f08024e;

    public static int image_point_rules_2=0x7f08024f;

    public static int img__generate_fail=0x7f080250;

    public static int img_ai_draw=0x7f080251;

    public static int img_dance=0x7f080252;

    public static int img_img2video=0x7f080253;

    public static int img_word2video=0x7f080254;

    public static int logo_launcher=0x7f080255;

    /**
     * logo_launcher and logo_launcher_round are consecutive, 0x7f080255 and 0x7f080256, and
     * separate from ic_launcher_background and ic_launcher_foreground at 0x7f0801e5 and
     * 0x7f0801e6.
     */
    public static int logo_launcher_round=0x7f080256;

    public static int logo_no_padding=0x7f080257;

    public static int logo_startup=0x7f080258;

    public static int logo_watermark=0x7f080259;

    /**
     * menu_24px jumps to 0x7f0802bc from logo_watermark's 0x7f080259, the widest gap between
     * neighbours in this class, and outline_imgorword_2_video then jumps again to 0x7f0802f0.
     */
    public static int menu_24px=0x7f0802bc;

    public static int outline_imgorword_2_video=0x7f0802f0;

    public static int outline_ratio_selected=0x7f0802f1;

    public static int page_index_arrow_left=0x7f0802f2;

    public static int page_index_arrow_left2=0x7f0802f3;

    public static int page_index_arrow_right=0x7f0802f4;

    /**
     * page_index_arrow_left, left2, right and right2 take 0x7f0802f2 to 0x7f0802f5 in that order,
     * so left2 sits between left and right rather than next to right2.
     */
    public static int page_index_arrow_right2=0x7f0802f5;

    public static int person_24px=0x7f0802f6;

    public static int placeholder_empty_list_black=0x7f0802f7;

    public static int placeholder_empty_list_white=0x7f0802f8;

    public static int placeholder_network_error=0x7f0802f9;

    public static int placeholder_upload_image=0x7f0802fa;

    public static int popup_background=0x7f0802fb;

    public static int popup_bg_ai_type=0x7f0802fc;

    public static int preference_bottom_bg=0x7f0802fd;

    public static int preference_middle_bg=0x7f0802fe;

    public static int preference_top_bg=0x7f0802ff;

    public static int radio_button_selector=0x7f080300;

    public static int radio_checked_bg=0x7f080301;

    public static int radio_unchecked_bg=0x7f080302;

    /**
     * The five ratio fields run 0x7f080303 to 0x7f080307 in the order declared, ratio16_9 first
     * and ratio9_16 last; a picker that indexes them by position must follow this order.
     */
    public static int ratio16_9=0x7f080303;

    public static int ratio1_1=0x7f080304;

    public static int ratio3_4=0x7f080305;

    public static int ratio4_3=0x7f080306;

    public static int ratio9_16=0x7f080307;

    public static int round_corner=0x7f080308;

    public static int selector_login_checkbox=0x7f08030a;

    public static int settings_24px=0x7f08030b;

    public static int tag_background=0x7f08030c;

    /**
     * tag_vip_no_watermark here is 0x7f08030d, and R$id.tag_vip_no_watermark is 0x7f0a02c7; the
     * same name in two classes refers to two different ints.
     */
    public static int tag_vip_no_watermark=0x7f08030d;

    public static int upload_image_placeholder2=0x7f080311;

    /**
     * watermark (0x7f080313), with_watermark (0x7f080314) and without_watermark (0x7f080315) are
     * three separate resources; 0x7f080312 belongs to no field, so the run breaks just before
     * them, and without_watermark holds the highest value in the class.
     */
    public static int watermark=0x7f080313;

    public static int with_watermark=0x7f080314;

    public static int without_watermark=0x7f080315;

}
