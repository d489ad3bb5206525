/*
 * Records BuyVipViewModel's fully qualified class name as the string key for Hilt's lazy view
 * model map.
 */
package com.garbeto.aicraft.ui.personal.vip;

public final class BuyVipViewModel_HiltModules_BindsModule_Binds_LazyMapKey {

    public static String lazyClassKeyName = "com.garbeto.aicraft.ui.personal.vip.BuyVipViewModel";

    /**
     * Never assigned. Only its declared type matters.
     */
    static BuyVipViewModel keepFieldType;
}
