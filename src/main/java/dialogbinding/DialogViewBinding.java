package dialogbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View holder of a ConstraintLayout dialog with three views (dialog_buy_point_success: btnCancel,
 * tvContent, tvTitle).
 */
public final class DialogViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View firstView;

    @NonNull
    public final View secondView;

    @NonNull
    public final View thirdView;

    /** kind is the layout's number and is not kept. */
    public DialogViewBinding(@NonNull ConstraintLayout rootView, @NonNull View firstView,
            @NonNull View secondView, @NonNull View thirdView, int kind) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
