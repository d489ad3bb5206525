/*
 * Holds two integer-resource identifiers; max_ai_generate_word_length stores 0x7f0b0031, so
 * comparing a text length with the field itself tests against that id, not against the limit.
 */
package com.garbeto.aicraft;

/**
 * 存放整数相关资源
 */
public final class R$integer {

    private R$integer() {
    }

    
    public static int max_ai_generate_word_length=0x7f0b0031;

    
    public static int max_sms_length=0x7f0b0032;

}
