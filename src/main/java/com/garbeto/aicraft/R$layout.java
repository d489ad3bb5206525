/*
 * Maps each layout name to an int identifier used for inflation. Values share the prefix 0x7f0d,
 * start at 0x7f0d001c and rise in declaration order, with gaps such as the step from
 * activity_startup's 0x7f0d0028 to activity_template's 0x7f0d002a.
 */
package com.garbeto.aicraft;

/**
 * 存放布局相关资源
 */
public final class R$layout {

    /**
     * Private and empty; the class is used through its static fields.
     */
    private R$layout() {
    }


    public static int activity_about_us=0x7f0d001c;

    public static int activity_ai_chat=0x7f0d001d;

    public static int activity_ai_generate=0x7f0d001e;

    /**
     * activity_ai_generate (0x7f0d001e) and activity_ai_generate2 (0x7f0d001f) are separate
     * layouts; callers choose one by naming it.
     */
    public static int activity_ai_generate2=0x7f0d001f;

    public static int activity_creation_detail=0x7f0d0020;

    public static int activity_delete_user=0x7f0d0021;

    public static int activity_feed_back=0x7f0d0022;

    public static int activity_login=0x7f0d0023;

    public static int activity_main=0x7f0d0024;

    public static int activity_member_ship=0x7f0d0025;

    public static int activity_my_creation_detail=0x7f0d0026;

    public static int activity_settings=0x7f0d0027;

    public static int activity_startup=0x7f0d0028;

    public static int activity_template=0x7f0d002a;

    public static int activity_web_view=0x7f0d002b;

    public static int custom_layout_umeng_login=0x7f0d002f;

    public static int custom_my_tab_view=0x7f0d0030;

    public static int custom_tab_view=0x7f0d0031;

    public static int custom_toast=0x7f0d0032;

    public static int custom_widget_layout=0x7f0d0033;

    public static int dialog_buy_point_success=0x7f0d0043;

    public static int dialog_confirm_delete=0x7f0d0044;

    public static int dialog_confirm_paying_result=0x7f0d0045;

    public static int dialog_confirm_removechat=0x7f0d0046;

    public static int dialog_contact_us=0x7f0d0047;

    public static int dialog_coupon_enter=0x7f0d0048;

    public static int dialog_first_enter=0x7f0d0049;

    public static int dialog_generating=0x7f0d004a;

    public static int dialog_go_charge=0x7f0d004b;

    /**
     * dialog_go_charge2 is 0x7f0d004c, one above dialog_go_charge; like the two pre-confirm
     * permission dialogs, the numbered name is a separate layout.
     */
    public static int dialog_go_charge2=0x7f0d004c;

    public static int dialog_loading=0x7f0d004d;

    public static int dialog_member_protocol=0x7f0d004e;

    public static int dialog_merge=0x7f0d004f;

    public static int dialog_pay_loading=0x7f0d0050;

    public static int dialog_paying_success=0x7f0d0051;

    public static int dialog_permission_explain=0x7f0d0052;

    /**
     * dialog_permission_pre_confirm (0x7f0d0053) shares wording with
     * R$string.pre_confirm_permission (0x7f1201c4), but the two are unrelated ints of different
     * kinds.
     */
    public static int dialog_permission_pre_confirm=0x7f0d0053;

    public static int dialog_permission_pre_confirm2=0x7f0d0054;

    public static int dialog_submit_protocol=0x7f0d0055;

    public static int dialog_teenager_mode=0x7f0d0056;

    public static int dialog_uploading=0x7f0d0057;

    public static int dialog_vip_charge_free_try=0x7f0d0058;

    public static int dialog_wechat_loging=0x7f0d0059;

    public static int fragment_ai_chat=0x7f0d0064;

    public static int fragment_ai_chat_entrance=0x7f0d0065;

    public static int fragment_blank=0x7f0d0066;

    public static int fragment_creation_detail=0x7f0d0067;

    public static int fragment_dialog_more=0x7f0d0068;

    public static int fragment_dialog_save=0x7f0d0069;

    /**
     * fragment_histroy (0x7f0d006a) is a layout id, separate from R$id.historyFragment
     * (0x7f0a017f) and R$id.history (0x7f0a017e).
     */
    public static int fragment_histroy=0x7f0d006a;

    public static int fragment_home_tag_list=0x7f0d006b;

    public static int fragment_inspiration=0x7f0d006c;

    public static int fragment_my_creation_detail=0x7f0d006d;

    public static int fragment_personal=0x7f0d006e;

    public static int item_chat_history=0x7f0d0071;

    public static int item_home_load_state=0x7f0d0072;

    public static int item_home_tag_list=0x7f0d0073;

    public static int item_loading=0x7f0d0074;

    public static int item_message_left=0x7f0d0075;

    /**
     * item_message_left (0x7f0d0075) and item_message_right (0x7f0d0076) are two layouts; a list
     * that shows both must choose per row which identifier to inflate.
     */
    public static int item_message_right=0x7f0d0076;

    public static int layout_preference=0x7f0d0077;

    /**
     * popup_ai_type jumps to 0x7f0d00c2 from layout_preference's 0x7f0d0077, so layout ids cannot
     * be counted through by offset.
     */
    public static int popup_ai_type=0x7f0d00c2;

    public static int popup_layout=0x7f0d00c3;

    public static int preference_layout_logout=0x7f0d00c4;

    /**
     * settings_background ends the class at 0x7f0d00c8, after a gap from
     * preference_layout_logout's 0x7f0d00c4.
     */
    public static int settings_background=0x7f0d00c8;

}
