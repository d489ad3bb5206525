/*
 * Base for CreativeInspireBottomDialog that ties a bottom-sheet dialog fragment to Hilt's fragment
 * component. Either onAttach overload first wraps the host context. On the first attach it fetches
 * the component, which componentManager builds lazily under a lock. getContext and
 * onGetLayoutInflater hand out the Hilt wrapper in place of the raw host context. The default
 * ViewModel factory is routed through Hilt.
 */
package com.garbeto.aicraft.ui.make.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CreativeInspireBottomDialog extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked null check in componentManager sees a manager published by another
     * thread.
     */
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set on the first attach so that later attaches skip the component lookup.
     */
    public boolean injected = false;
    /**
     * Read once, together with the wrapper; when true, getContext keeps returning the wrapper
     * after detachment.
     */
    public boolean contextFixDisabled;
    public ContextWrapper contextWrapper;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            CreativeInspireBottomDialogEntryPoint entryPoint = (CreativeInspireBottomDialogEntryPoint) generatedComponent();
            CreativeInspireBottomDialog dialog = (CreativeInspireBottomDialog) UnsafeCasts.unsafeCast(this);
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Reattaching to an activity other than the cached wrapper's makes checkState throw with
        // this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            CreativeInspireBottomDialogEntryPoint entryPoint = (CreativeInspireBottomDialogEntryPoint) generatedComponent();
            CreativeInspireBottomDialog dialog = (CreativeInspireBottomDialog) UnsafeCasts.unsafeCast(this);
            entryPoint.getClass();
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked creation: the outer test avoids locking once the manager exists, and the
        // inner test stops two threads from each creating one.
        if (fragmentComponentManager == null) {
            Object lock;
            lock = componentManagerLock;
            synchronized (lock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return fragmentComponentManager;
    }

    public final void ensureContextWrapper() {
        // Runs only once, reading super.getContext so that the host context is wrapped, not the
        // wrapper itself.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context it returns null, unless the context fix is disabled; in that case
        // it returns the wrapper, creating it if needed.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt ViewModels resolve through this fragment's
        // component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapped context gives inflated views the Hilt context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
