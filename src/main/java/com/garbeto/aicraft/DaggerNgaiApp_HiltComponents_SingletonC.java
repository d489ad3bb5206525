/*
 * Creates the application component. builder() starts a chain, applicationContextModule(...)
 * supplies the one required module, and build() creates the component.
 */
package com.garbeto.aicraft;

import app.di.AppComponentImpl;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

/**
 * Builds the application component for Hilt_NgaiApp.
 */
public final class DaggerNgaiApp_HiltComponents_SingletonC {
    private DaggerNgaiApp_HiltComponents_SingletonC() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        public Builder applicationContextModule(ApplicationContextModule module) {
            this.applicationContextModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Throws IllegalStateException when no module was set. Each build() makes a separate
         * AppComponentImpl with its own Retrofit and services.
         */
        public AppComponentImpl build() {
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new AppComponentImpl(applicationContextModule);
        }
    }
}
