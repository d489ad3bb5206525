/*
 * Wraps one of three no-argument actions on a BaseImgAdviceDialog as a Function0, with the variant
 * fixed at construction choosing which action runs each time it is invoked.
 */
package app.photo.upload;

import com.garbeto.aicraft.ui.templates.BaseImgAdviceDialog;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class AdviceDialogActionLambda implements Function0 {
    public final int variant;
    public final BaseImgAdviceDialog dialog;

    public AdviceDialogActionLambda(BaseImgAdviceDialog dialog, int variant) {
        this.variant = variant;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        BaseImgAdviceDialog dialog = this.dialog;
        // Variant 0 runs the advice callback and 1 the confirm callback, each handed the dialog
        // itself; any other value, such as 2 or -1, dismisses the dialog instead.
        switch (variant) {
            case 0:
                dialog.getAdviceCallback().invoke(dialog);
                return Unit.INSTANCE;
            case 1:
                dialog.getConfirmCallback().invoke(dialog);
                return Unit.INSTANCE;
            default:
                dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}
