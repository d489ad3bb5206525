/*
 * Builds the application's singleton Dagger component through a supplier that
 * ApplicationComponentManager calls when the component is first requested, passing this
 * Application as its context. onCreate runs a one-time injection step before Application.onCreate,
 * and that step only casts the component to SingletonEntryPoint.
 */
package com.garbeto.aicraft;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.di.SingletonEntryPoint;

public abstract class Hilt_NgaiApp extends Application implements GeneratedComponentManagerHolder {
    /**
     * Guards hiltInternalInject so a second call does nothing.
     */
    private boolean injected = false;
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            // This Application goes into ApplicationContextModule so the component can supply the
            // application context.
            return DaggerNgaiApp_HiltComponents_SingletonC.builder()
                    .applicationContextModule(new ApplicationContextModule(Hilt_NgaiApp.this))
                    .build();
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void hiltInternalInject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component does not implement SingletonEntryPoint,
            // stopping startup early.
            SingletonEntryPoint entryPoint = (SingletonEntryPoint) generatedComponent();
            NgaiApp app = UnsafeCasts.unsafeCast(this);
            // nothing to inject; fails fast when the component is missing
            entryPoint.getClass();
        }
    }

    @CallSuper
    @Override
    public void onCreate() {
        // The injection step runs before super.onCreate(), so the component is checked before any
        // later startup code.
        hiltInternalInject();
        super.onCreate();
    }
}
