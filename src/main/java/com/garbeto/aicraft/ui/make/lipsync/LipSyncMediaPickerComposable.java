/*
 * Restart callback for the fragment's media preview composables: variant 0 re-runs VideoPreview
 * and variant 1 re-runs ResultPreview, both with the captured uri, context, modifier and change
 * flags.
 */
package com.garbeto.aicraft.ui.make.lipsync;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class LipSyncMediaPickerComposable implements F1.n {

    // Selects which composable of the fragment is recomposed.
    public final int variant;

    public final AiLipSyncFragment fragment;

    /**
     * Media to preview; it is passed through without a check, so whatever the caller captured,
     * including null, reaches the composable.
     */
    public final Uri uri;

    public final Modifier modifier;

    public final Context context;

    public final int changed;

    /**
     * The uri-before-modifier order builds the VideoPreview callback, while the second
     * constructor's modifier, context, uri order builds the ResultPreview one.
     */
    public LipSyncMediaPickerComposable(AiLipSyncFragment fragment, Uri uri, Modifier modifier, Context context, int changed) {
        this.variant = 0;
        this.fragment = fragment;
        this.uri = uri;
        this.modifier = modifier;
        this.context = context;
        this.changed = changed;
    }

    public LipSyncMediaPickerComposable(AiLipSyncFragment fragment, Modifier modifier, Context context, Uri uri, int changed) {
        this.variant = 1;
        this.fragment = fragment;
        this.modifier = modifier;
        this.context = context;
        this.uri = uri;
        this.changed = changed;
    }

    @Override // F1.n
    public final Object invoke(Object composerObj, Object flagsObj) {
        int variant = this.variant;
        AiLipSyncFragment aiLipSyncFragment = this.fragment;
        int changed = this.changed;
        Modifier modifier = this.modifier;
        Context context = this.context;
        Uri uri = this.uri;
        Composer composer = (Composer) composerObj;
        // Each branch only casts the flags argument to Integer and then calls its preview with the
        // captured flags ORed with 1 and normalized, in the order flags, context, uri, composer,
        // modifier.
        switch (variant) {
            case 0:
                ((Integer) flagsObj).getClass();
                aiLipSyncFragment.VideoPreview(RecomposeScopeImplKt.updateChangedFlags(changed | 1), context, uri, composer, modifier);
                return Unit.INSTANCE;
            default:
                ((Integer) flagsObj).intValue();
                aiLipSyncFragment.ResultPreview(RecomposeScopeImplKt.updateChangedFlags(changed | 1), context, uri, composer, modifier);
                return Unit.INSTANCE;
        }
    }
}
