/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. create returns one shared instance,
 * built when the holder class is first loaded. Both the static provide and get delegate to
 * KeyModule.provide, so every call returns true.
 */
package com.garbeto.aicraft.ui.make.video;

import dagger.internal.Factory;

public final class AiVideoModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    public static AiVideoModel_HiltModules_KeyModule_ProvideFactory create() {
        return AiVideoModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return AiVideoModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    public static final class InstanceHolder {
        static final AiVideoModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AiVideoModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
