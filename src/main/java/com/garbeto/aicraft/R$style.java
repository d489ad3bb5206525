/*
 * Holds seven style identifiers; AppTheme (0x7f13000d) and AppTheme_Light (0x7f13000e) are
 * separate entries, so choosing between them means naming the other field.
 */
package com.garbeto.aicraft;

public final class R$style {

    private R$style() {
    }


    public static int AppBottomSheetDialogTheme=0x7f13000c;

    public static int AppTheme=0x7f13000d;

    public static int AppTheme_Light=0x7f13000e;


    public static int AppWindowAnimation=0x7f13000f;


    public static int CustomActionBarStyle=0x7f130127;

    public static int CustomBottomNavigationViewStyle=0x7f130128;


    public static int LoginTheme=0x7f13014d;

}
