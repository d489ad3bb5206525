/*
 * Field-free HomeState subtype, reached through its shared INSTANCE constant.
 */
package com.garbeto.aicraft.ui.home;

public final class HomeStateIdle extends HomeState {
    public static final HomeStateIdle INSTANCE = new HomeStateIdle();
}
