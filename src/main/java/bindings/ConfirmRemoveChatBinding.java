/*
 * Holds the views of the remove-chat confirmation card: the card root, the cancel and confirm
 * texts, and a divider. All of them are passed in after the caller has already found them.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for dialog_confirm_removechat, filled by ConfirmRemoveChatDialog.
 */
public final class ConfirmRemoveChatBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final View divideLine;

    /** kind is the layout's number and is not kept. */
    public ConfirmRemoveChatBinding(@NonNull CardView rootView, @NonNull TextView btnCancel,
            @NonNull TextView btnConfirm, @NonNull View divideLine, int kind) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.divideLine = divideLine;
    }

    /**
     * Returns the CardView given at construction. Nothing here inflates or looks up views, so all
     * four views must be non-null when they are passed in.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }
}
