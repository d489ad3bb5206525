/*
 * Holds six navigation-graph identifiers from 0x7f0f0000 to 0x7f0f0005; five of the names recur in
 * R$id with different values, so only these are graph resources.
 */
package com.garbeto.aicraft;

public final class R$navigation {

    private R$navigation() {
    }

    public static int chat_nav_graph=0x7f0f0000;

    public static int main_nav_graph=0x7f0f0001;

    public static int member_ship_nav_graph=0x7f0f0002;

    public static int my_creations_nav_graph=0x7f0f0003;

    public static int settings_nav_graph=0x7f0f0004;

    public static int template_nav_graph=0x7f0f0005;

}
