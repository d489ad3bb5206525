/*
 * Replays one of three composable parts of a BaseImgAdviceDialog as a function of a Composer and a
 * change mask. The variant given at construction picks the part, and the flags stored with it are
 * reused on every call instead of the caller's mask.
 */
package app.photo.upload;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garbeto.aicraft.ui.templates.BaseImgAdviceDialog;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AdviceDialogContentLambda implements Function2 {
    public final int variant;
    public final BaseImgAdviceDialog dialog;
    public final int flags;

    public AdviceDialogContentLambda(BaseImgAdviceDialog dialog, int flags, int variant) {
        this.variant = variant;
        this.dialog = dialog;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Variant 0 draws the whole dialog, 1 the bottom button, and any other value the top
        // header; each branch sets the lowest bit of the stored flags before updateChangedFlags,
        // so stored flags of 4 go in as 5.
        switch (variant) {
            case 0:
                int contentFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.dialog.AdviceDialogComposable(composer, contentFlags);
                return Unit.INSTANCE;
            case 1:
                int buttonFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.dialog.BottomButton(composer, buttonFlags);
                return Unit.INSTANCE;
            default:
                int headerFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.dialog.TopHeader(composer, headerFlags);
                return Unit.INSTANCE;
        }
    }
}
