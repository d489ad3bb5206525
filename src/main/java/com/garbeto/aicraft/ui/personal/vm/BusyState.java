/*
 * ViewState subclass with no fields, offering one shared instance through INSTANCE.
 */
package com.garbeto.aicraft.ui.personal.vm;

public final class BusyState extends ViewState {
    public static final BusyState INSTANCE = new BusyState();
}
