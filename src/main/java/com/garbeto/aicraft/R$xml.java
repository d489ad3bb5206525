/*
 * Holds four XML resource identifiers, backup_rules to network_security_config, consecutive from
 * 0x7f140000 to 0x7f140003.
 */
package com.garbeto.aicraft;

/**
 * 存放XML相关资源
 */
public final class R$xml {

    private R$xml() {
    }


    public static int backup_rules=0x7f140000;

    public static int data_extraction_rules=0x7f140001;


    public static int file_paths=0x7f140002;

    public static int network_security_config=0x7f140003;

}
