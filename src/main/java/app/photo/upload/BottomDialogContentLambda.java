/*
 * Replays one of four composable sections of an ImageAdviceBottomDialog with a supplied Composer.
 * The variant fixed at construction picks the section, and every call derives its mask from the
 * stored flags, not from the caller's.
 */
package app.photo.upload;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garbeto.aicraft.ui.templates.ImageAdviceBottomDialog;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class BottomDialogContentLambda implements Function2 {
    public final int variant;
    public final ImageAdviceBottomDialog dialog;
    public final int flags;

    public BottomDialogContentLambda(ImageAdviceBottomDialog dialog, int flags, int variant) {
        this.variant = variant;
        this.dialog = dialog;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Variant 0 draws the dance section, 1 the person section, 2 the face section and any
        // other value the middle section; in each case the stored flags get their lowest bit set
        // first, so 0 becomes 1 and 6 becomes 7.
        switch (variant) {
            case 0:
                int danceFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.dialog.DanceContent(composer, danceFlags);
                return Unit.INSTANCE;
            case 1:
                int personFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.dialog.PersonContent(composer, personFlags);
                return Unit.INSTANCE;
            case 2:
                int faceFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.dialog.FaceContent(composer, faceFlags);
                return Unit.INSTANCE;
            default:
                int middleFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.dialog.MiddleContent(composer, middleFlags);
                return Unit.INSTANCE;
        }
    }
}
