/*
 * Replays one box-scoped section of the VIP screen when Compose restarts it. It calls an
 * OpenVipFragment function with the captured BoxScopeInstance, VipUiState and change bits, setting
 * bit 0 to force recomposition. Kind 0 calls openVipMainContent. Kinds 1 and 2 both call
 * topEndList, and any other kind calls vipOpenedUserList. The Composer is cast once, before the
 * switch, so a wrong argument type fails before any branch runs.
 */
package com.garbeto.aicraft.ui.personal.vip;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class OpenVipBoxComposable implements F1.n {
    public final OpenVipFragment fragment;
    /**
     * The BoxScope the section was first composed in, passed back so alignment modifiers used
     * inside keep working on restart.
     */
    public final BoxScopeInstance scope;
    /**
     * A snapshot of the UI state taken at construction; each restart draws this same value, not a
     * fresh read.
     */
    public final VipUiState uiState;
    public final int changedFlags;
    public final int kind;

    public OpenVipBoxComposable(OpenVipFragment fragment, BoxScopeInstance scope, VipUiState uiState, int changedFlags, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.scope = scope;
        this.uiState = uiState;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                OpenVipFragment fragment = this.fragment;
                BoxScopeInstance boxScopeInstance = this.scope;
                VipUiState uiState = this.uiState;
                int changedFlags = this.changedFlags;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                fragment.openVipMainContent(boxScopeInstance, uiState, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Kinds 1 and 2 lead to the same topEndList call, so either value produces identical
            // output.
            case 1:
                OpenVipFragment fragment2 = this.fragment;
                BoxScopeInstance boxScopeInstance2 = this.scope;
                VipUiState uiState2 = this.uiState;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                fragment2.topEndList(boxScopeInstance2, uiState2, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                OpenVipFragment fragment3 = this.fragment;
                BoxScopeInstance boxScopeInstance3 = this.scope;
                VipUiState uiState3 = this.uiState;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                fragment3.topEndList(boxScopeInstance3, uiState3, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            // Catches kind 3 and any larger value, which all render vipOpenedUserList.
            default:
                OpenVipFragment fragment4 = this.fragment;
                BoxScopeInstance boxScopeInstance4 = this.scope;
                VipUiState uiState4 = this.uiState;
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                fragment4.vipOpenedUserList(boxScopeInstance4, uiState4, composer, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
