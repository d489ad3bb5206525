/*
 * Pairs an attribute-id array with index fields into it: FullscreenAttrs lists the two ids from
 * R$attr, and each index field gives one id's position in that array.
 */
package com.garbeto.aicraft;

/**
 * 存放自定义属性相关资源
 */
public final class R$styleable {

    private R$styleable() {
    }


    /**
     * Must equal the position of 0x7f04022c, R$attr.fullscreenBackgroundColor, in FullscreenAttrs;
     * reordering the array without changing this index would read the other attribute.
     */
    public static int FullscreenAttrs_fullscreenBackgroundColor=0;

    /**
     * Index 1 points at 0x7f04022d, R$attr.fullscreenTextColor; with two entries, 0 and 1 are the
     * only indices in range.
     */
    public static int FullscreenAttrs_fullscreenTextColor=1;

    /**
     * Not final, so both the reference and its elements can be replaced at run time; both index
     * fields assume the order written here.
     */
    public static int[] FullscreenAttrs= {
            0x7f04022c,
        0x7f04022d
    };

}
