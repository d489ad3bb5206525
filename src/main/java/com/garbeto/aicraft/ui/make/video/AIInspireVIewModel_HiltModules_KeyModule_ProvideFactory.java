/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. create returns one shared instance,
 * built when the holder class is first loaded. Both the static provide and get delegate to
 * KeyModule.provide, so every call yields true.
 */
package com.garbeto.aicraft.ui.make.video;

import dagger.internal.Factory;

public final class AIInspireVIewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    public static AIInspireVIewModel_HiltModules_KeyModule_ProvideFactory create() {
        return AIInspireVIewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return AIInspireVIewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    public static final class InstanceHolder {
        static final AIInspireVIewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AIInspireVIewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
