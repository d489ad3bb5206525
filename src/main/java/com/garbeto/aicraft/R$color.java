/*
 * Maps each colour resource name to an int identifier, which a resource lookup turns into the real
 * colour. All values start with 0x7f06 and rise in declaration order, with gaps between some
 * neighbours. No field is final, so none is a compile-time constant: they cannot be switch case
 * labels, and every read returns the field's current value.
 */
package com.garbeto.aicraft;

/**
 * 存放颜色相关资源
 */
public final class R$color {

    /**
     * Private and empty, so the class is used through its static fields; being final, it cannot be
     * subclassed either.
     */
    private R$color() {
    }


    public static int actionBarBackgroundColor=0x7f06001b;


    public static int app_background_color=0x7f06001e;

    public static int app_plain_color=0x7f06001f;

    public static int backgroundColor=0x7f060020;

    public static int backgroundColorLight=0x7f060021;


    public static int black=0x7f060026;

    public static int bottomNavBackground=0x7f060027;

    public static int bottomNavCheckedItemColor=0x7f060028;

    public static int bottomNavItemColor=0x7f060029;


    /**
     * A separate resource from bottomNavItemColor: this one holds 0x7f06002a and that one
     * 0x7f060029, so the two names are not interchangeable.
     */
    public static int bottom_nav_view_item_color=0x7f06002a;


    public static int cardBackgroundColor=0x7f060035;

    public static int cardBackgroundLightColor=0x7f060036;

    public static int checkedChipBackgroundColor=0x7f06003b;

    public static int checkedChipTextColor=0x7f06003c;

    public static int chipBackgroundColor=0x7f06003d;

    public static int chipTextColor=0x7f06003e;

    public static int clolr_4E5155=0x7f06003f;

    public static int colorAccent=0x7f060040;

    public static int colorPrimary=0x7f060041;

    public static int colorPrimaryDark=0x7f060042;

    /**
     * The stored int is an identifier, not a colour: color_00000000 holds 0x7f060043, so handing
     * the field itself to code that expects a colour would use 0x7f060043 as that colour.
     */
    public static int color_00000000=0x7f060043;

    public static int color_05FFFFFF=0x7f060044;

    public static int color_090909=0x7f060045;

    public static int color_10FFFFFF=0x7f060046;

    public static int color_12000000=0x7f060047;

    public static int color_121212=0x7f060048;

    public static int color_12FCFCFC=0x7f060049;

    public static int color_12FFFFFF=0x7f06004a;

    public static int color_15FFFFFF=0x7f06004b;

    public static int color_202122=0x7f06004c;

    public static int color_20FFFFFF=0x7f06004d;

    public static int color_212121=0x7f06004e;

    public static int color_212223=0x7f06004f;

    public static int color_25FFFFFF=0x7f060050;

    public static int color_26000000=0x7f060051;

    public static int color_267DFF=0x7f060052;

    public static int color_30FFFFFF=0x7f060053;

    public static int color_30_000000=0x7f060054;

    public static int color_3B3E41=0x7f060055;

    public static int color_40FFFFFF=0x7f060056;

    public static int color_40_000000=0x7f060057;

    public static int color_50FFFFFF=0x7f060058;

    public static int color_50_000000=0x7f060059;

    public static int color_60FFFFFF=0x7f06005a;

    public static int color_6FD0E3=0x7f06005b;

    public static int color_70FFFFFF=0x7f06005c;

    public static int color_70_000000=0x7f06005d;

    public static int color_7FFFFFF=0x7f06005e;

    public static int color_80FFFFFF=0x7f06005f;

    public static int color_80_000000=0x7f060060;

    public static int color_848689=0x7f060061;

    public static int color_90FFFFFF=0x7f060062;

    public static int color_95D8FF=0x7f060063;

    public static int color_A3AAA9=0x7f060064;

    public static int color_E0FF99=0x7f060065;

    public static int color_E4B7CB=0x7f060066;

    public static int color_FC7937=0x7f060067;

    public static int color_FF000000=0x7f060068;

    public static int color_FF1C1C=0x7f060069;

    public static int color_FF9F1A=0x7f06006a;

    public static int color_FFC848=0x7f06006b;

    public static int color_expand=0x7f06006c;

    public static int coupon_text_accent=0x7f06006d;

    public static int darkGray=0x7f06006e;

    public static int descriptionColor=0x7f06006f;

    public static int dialogTitleColor=0x7f060096;

    /**
     * edittext_color_light and edittext_color_night are two separate identifiers, 0x7f06009b and
     * 0x7f06009c; nothing here chooses between them, so the caller must name one.
     */
    public static int edittext_color_light=0x7f06009b;

    public static int edittext_color_night=0x7f06009c;

    public static int image_default_color=0x7f0600aa;

    public static int lightGray=0x7f0600ab;

    public static int lightMediumGray=0x7f0600ac;

    /**
     * Values are not contiguous: lightMediumGray holds 0x7f0600ac and mediumGray jumps to
     * 0x7f0602e6, so one identifier cannot be computed from another by adding an offset.
     */
    public static int mediumGray=0x7f0602e6;

    public static int one_key_login_status_bar_color=0x7f060321;

    public static int pageBackgroundColor=0x7f060322;

    public static int placeholderColor=0x7f060323;

    public static int privacy_dialog_content_color=0x7f06032d;

    public static int privacy_dialog_protocol_color=0x7f06032e;

    public static int privacy_dialog_title_color=0x7f06032f;

    public static int protocol_text_color=0x7f060330;

    public static int recommend_background=0x7f060331;

    public static int statusBarColor=0x7f060338;

    public static int strokeColor=0x7f060339;

    public static int tag_checked_text_color=0x7f060340;

    public static int textColor=0x7f060341;

    public static int textColorHint=0x7f060342;

    /**
     * Sits one above textColorHint (0x7f060343 against 0x7f060342); the near-identical names point
     * at two distinct resources, so swapping them selects a different entry.
     */
    public static int textHintColor=0x7f060343;


    public static int white=0x7f060349;

}
