/*
 * Hilt base class for ImageAdviceBottomDialog. On the first attach it wraps the host context and
 * fetches the fragment component, built lazily by componentManager(), as an
 * ImageAdviceBottomDialogEntryPoint. getContext(), onGetLayoutInflater and the default view model
 * factory all go through that wrapper or component, so views and view models created for the
 * dialog can reach its Hilt bindings. The two action callbacks go unchanged to
 * BaseImgAdviceDialog.
 */
package com.garbeto.aicraft.ui.templates;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.photo.upload.ImageAdviceBottomDialogEntryPoint;

public abstract class Hilt_ImageAdviceBottomDialog extends BaseImgAdviceDialog implements GeneratedComponentManagerHolder {
    /**
     * Built once by initContextWrapper from the unwrapped host context, then reused by
     * getContext() and the attach checks.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read once, together with contextWrapper; it decides whether getContext() returns null when
     * there is no host context.
     */
    public boolean fragmentGetContextFixDisabled;
    /**
     * volatile, so a thread that sees a non-null manager in componentManager()'s unlocked first
     * check also sees it fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before the component is fetched, so a later onAttach skips the lookup.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        // super runs first so super.getContext() is set before initContextWrapper wraps it.
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ImageAdviceBottomDialogEntryPoint entryPoint = (ImageAdviceBottomDialogEntryPoint) generatedComponent();
            ImageAdviceBottomDialog dialog = (ImageAdviceBottomDialog) UnsafeCasts.unsafeCast(this);
            // The dialog has no members to inject; only the component is checked.
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity; reattaching to
        // a different activity makes checkState throw IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ImageAdviceBottomDialogEntryPoint entryPoint = (ImageAdviceBottomDialogEntryPoint) generatedComponent();
            ImageAdviceBottomDialog dialog = (ImageAdviceBottomDialog) UnsafeCasts.unsafeCast(this);
            entryPoint.getClass();
        }
    }

    /**
     * Both callbacks take a BaseImgAdviceDialog as their argument and are handed unchanged to the
     * superclass.
     */
    public Hilt_ImageAdviceBottomDialog(Function1<? super BaseImgAdviceDialog, Unit> primaryAction, Function1<? super BaseImgAdviceDialog, Unit> secondaryAction) {
        super(primaryAction, secondaryAction);
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer test avoids the lock once the manager exists, and the
        // inner test stops two threads that both saw null from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            // super.getContext() is used instead of the override, because getContext() calls this
            // method and would otherwise recurse.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context and the fix not disabled, this returns null rather than building or
        // returning a wrapper.
        if (super.getContext() == null && !fragmentGetContextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory, with the inherited factory as its delegate, so view models
        // injected by Hilt can be created for this dialog.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a Hilt context wrapper, so views inflated through it can
        // look up this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
