/*
 * Compose calls it with a Composer as the first argument and ignores the second. It passes the
 * captured fragment, template data and state back unchanged, with only the changed flags adjusted.
 */
package com.garbeto.aicraft.ui.templates.dantu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garbeto.aicraft.model.templates.TemplateInfoDataV2Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposes one of DantuTemplateFragment's template composables; kind selects which one
public final class DantuComposeLambda implements Function2 {
    public final int kind;
    public final DantuTemplateFragment fragment;
    public final TemplateInfoDataV2Single single;
    public final DantuUiState onAction;
    /**
     * Changed flags from the first composable call, reused on every recomposition.
     */
    public final int changedFlags;

    public DantuComposeLambda(DantuTemplateFragment fragment, TemplateInfoDataV2Single single, DantuUiState onAction, int changedFlags, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.single = single;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object p1) {
        Composer it = (Composer) o;
        switch (kind) {
            case 0: {
                // Bit 0 is ORed into the captured flags before updateChangedFlags; for example,
                // captured 6 becomes 7.
                int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                fragment.DanTuFillNoList(single, onAction, it, i);
                return Unit.INSTANCE;
            }
            // Any kind other than 0, not just 1, takes this branch.
            default: {
                int i2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                fragment.DanTuEdgeList(single, onAction, it, i2);
                return Unit.INSTANCE;
            }
        }
    }
}
