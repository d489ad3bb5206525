/*
 * Holds a single font identifier, custom_font at 0x7f090000, read statically without an instance.
 */
package com.garbeto.aicraft;

public final class R$font {

    private R$font() {
    }

    public static int custom_font=0x7f090000;
}
