/*
 * Dagger factory for KeyModule's Boolean key-set entry. get boxes the value from the static
 * provide, which delegates to KeyModule.provide and so always yields true.
 */
package com.garbeto.aicraft.ui.personal.vip;

import dagger.internal.Factory;

public final class BuyVipViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static BuyVipViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // Returns the single instance, which is created when InstanceHolder is first loaded. This
        // holder idiom makes the lazy creation thread-safe without locking.
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return BuyVipViewModel_HiltModules.KeyModule.provide();
    }

    public static final class InstanceHolder {
        static final BuyVipViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuyVipViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
