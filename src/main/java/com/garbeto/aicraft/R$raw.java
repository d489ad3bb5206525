/*
 * Holds five raw-resource identifiers, consecutive from 0x7f110000 to 0x7f110004; uploading_black
 * and uploading_white are separate entries the caller picks between.
 */
package com.garbeto.aicraft;

/**
 * 存放动画相关资源
 */
public final class R$raw {

    private R$raw() {
    }

    
    public static int chat_wait_for_resp=0x7f110000;

    
    public static int keep=0x7f110001;

    
    public static int pay_loading=0x7f110002;

    
    public static int uploading_black=0x7f110003;

    
    public static int uploading_white=0x7f110004;

}
