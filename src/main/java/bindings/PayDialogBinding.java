package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View holder shared by two dialog layouts with a RelativeLayout root: dialog_teenager_mode
 * (btnIKnow, close, enterTeenagerMode) and dialog_vip_charge_free_try (btnCancel, btnFreeTry,
 * btnGoCharge). The fields of the other layout stay null.
 */
public final class PayDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    public final TextView btnIKnow;
    public final ImageView close;
    public final TextView enterTeenagerMode;

    public final ImageView btnCancel;
    public final TextView btnFreeTry;
    public final TextView btnGoCharge;

    /** dialog_teenager_mode. */
    public PayDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnIKnow,
            @NonNull ImageView close, @NonNull TextView enterTeenagerMode) {
        this.rootView = rootView;
        this.btnIKnow = btnIKnow;
        this.close = close;
        this.enterTeenagerMode = enterTeenagerMode;
        this.btnCancel = null;
        this.btnFreeTry = null;
        this.btnGoCharge = null;
    }

    /** dialog_vip_charge_free_try; kind is the layout's number and is not kept. */
    public PayDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCancel,
            @NonNull TextView btnFreeTry, @NonNull TextView btnGoCharge, int kind) {
        this.rootView = rootView;
        this.btnIKnow = null;
        this.close = null;
        this.enterTeenagerMode = null;
        this.btnCancel = btnCancel;
        this.btnFreeTry = btnFreeTry;
        this.btnGoCharge = btnGoCharge;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
