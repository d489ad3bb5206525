/*
 * HomeState subtype with no fields, exposed through the shared INSTANCE constant.
 */
package com.garbeto.aicraft.ui.home;

public final class HomeStateEmpty extends HomeState {
    public static final HomeStateEmpty INSTANCE = new HomeStateEmpty();
}
