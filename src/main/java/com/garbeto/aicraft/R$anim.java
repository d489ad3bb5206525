/*
 * Holds seven transition-animation identifiers, consecutive from 0x7f01001d to 0x7f010023, read as
 * static fields without creating an instance.
 */
package com.garbeto.aicraft;

/**
 * 存放过渡动画相关资源
 */
public final class R$anim {

    private R$anim() {
    }


    public static int enter_from_bottom=0x7f01001d;

    public static int enter_from_right=0x7f01001e;

    public static int enter_pop_from_left=0x7f01001f;

    public static int exit_pop_to_bottom=0x7f010020;

    public static int exit_pop_to_right=0x7f010021;

    public static int exit_to_left=0x7f010022;

    public static int exit_to_top=0x7f010023;

}
