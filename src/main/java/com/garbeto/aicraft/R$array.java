/*
 * Holds two array identifiers, reply_entries and reply_values, at the consecutive values
 * 0x7f030001 and 0x7f030002, read statically.
 */
package com.garbeto.aicraft;

/**
 * 存放数组相关资源
 */
public final class R$array {

    private R$array() {
    }

    
    public static int reply_entries=0x7f030001;

    
    public static int reply_values=0x7f030002;

}
