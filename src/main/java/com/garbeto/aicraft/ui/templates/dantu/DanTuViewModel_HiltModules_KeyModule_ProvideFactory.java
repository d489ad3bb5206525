/*
 * Dagger factory for KeyModule.provide(). Every create() call returns one shared instance, and
 * get() boxes the boolean result.
 */
package com.garbeto.aicraft.ui.templates.dantu;

import dagger.internal.Factory;

public final class DanTuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    public static final class InstanceHolder {
        /**
         * Created on first access to InstanceHolder; JVM class initialization makes this
         * thread-safe without locks.
         */
        static final DanTuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DanTuViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static DanTuViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return DanTuViewModel_HiltModules.KeyModule.provide();
    }
}
