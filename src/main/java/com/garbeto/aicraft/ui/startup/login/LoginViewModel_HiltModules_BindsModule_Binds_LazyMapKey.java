/*
 * Gives LoginViewModel's fully qualified name as the lazy map key for the BindsModule binding.
 */
package com.garbeto.aicraft.ui.startup.login;

public final class LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static LoginViewModel keepFieldType;
    public static String lazyClassKeyName = "com.garbeto.aicraft.ui.startup.login.LoginViewModel";
}
