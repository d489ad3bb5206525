/*
 * Holds two attribute identifiers whose values, 0x7f04022c and 0x7f04022d, reappear in the same
 * order in R$styleable.FullscreenAttrs.
 */
package com.garbeto.aicraft;

/**
 * 存放属性相关资源
 */
public final class R$attr {

    private R$attr() {
    }

    
    public static int fullscreenBackgroundColor=0x7f04022c;

    
    public static int fullscreenTextColor=0x7f04022d;

}
