package paybinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View holder of the pay result dialogs (dialog_confirm_paying_result, dialog_paying_success): a
 * RelativeLayout root, a close image and two texts.
 */
public final class PayDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnCancel;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /** kind is the layout's number and is not kept. */
    public PayDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCancel,
            @NonNull TextView firstText, @NonNull TextView secondText, int kind) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
