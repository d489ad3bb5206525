/*
 * Restarts one of the activity's section composables that take the BuyVipUiState2 held here, so
 * Compose can recompose that section with a new composer. The kind fixed at construction picks the
 * section, several kinds map to the same composable, and invoke returns Unit after the call.
 */
package com.garbeto.aicraft.ui.personal.vip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

// Recomposition callback; kind selects which section composable is restarted
public final class BuyVipSectionComposable implements F1.n {
    /**
     * Fixed at construction. Each value from 0 to 18 picks a listed branch, and any other value
     * falls through to FunctionListSection.
     */
    public final int kind;
    public final BuyVipActivity activity;
    /**
     * The same state object is passed to whichever section is restarted.
     */
    public final BuyVipUiState2 state;
    public final int flags;

    public BuyVipSectionComposable(BuyVipActivity activity, BuyVipUiState2 state, int flags, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The composer comes from the first argument, and the second is ignored.
        Composer composer = (Composer) p0;
        switch (kind) {
            // Kind 0 is the only kind that restarts ScrollableContent.
            case 0: {
                // The flags get their low bit set and pass through updateChangedFlags, as in every
                // other branch.
                activity.ScrollableContent(state, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            // Kinds 1 and 2 both restart ProtocolSection with identical arguments.
            case 1: {
                activity.ProtocolSection(state, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                activity.ProtocolSection(state, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            // Kinds 3, 4 and 5 all restart CountdownSection.
            case 3: {
                activity.CountdownSection(state, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                activity.CountdownSection(state, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                activity.CountdownSection(state, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            // Kinds 6, 7 and 8 all restart PurchaseButton. For example, kind 7 lands here and
            // calls PurchaseButton(state, composer, flags).
            case 6: {
                activity.PurchaseButton(state, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                activity.PurchaseButton(state, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                activity.PurchaseButton(state, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            // Kinds 9 to 11 restart MemberBenefitsSection.
            case 9: {
                activity.MemberBenefitsSection(state, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                activity.MemberBenefitsSection(state, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                activity.MemberBenefitsSection(state, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            // Kinds 12 to 14 restart ProductListSection.
            case 12: {
                activity.ProductListSection(state, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 13: {
                activity.ProductListSection(state, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 14: {
                activity.ProductListSection(state, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            // Kinds 15 to 17 restart BannerSection.
            case 15: {
                activity.BannerSection(state, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 16: {
                activity.BannerSection(state, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 17: {
                activity.BannerSection(state, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            // Kind 18 is the only kind that restarts BackButton.
            case 18: {
                activity.BackButton(state, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            // Any kind outside 0 to 18, such as 19 or -1, restarts FunctionListSection.
            default: {
                activity.FunctionListSection(state, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
