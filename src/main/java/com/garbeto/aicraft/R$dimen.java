/*
 * Holds three dimension identifiers; each int names a resource to resolve, so 0x7f070051 is not
 * itself a margin size.
 */
package com.garbeto.aicraft;

/**
 * 存放尺寸相关资源
 */
public final class R$dimen {

    private R$dimen() {
    }

    
    public static int activity_horizontal_margin=0x7f070051;

    
    public static int activity_vertical_margin=0x7f070052;

    
    public static int text_margin=0x7f07033a;

}
