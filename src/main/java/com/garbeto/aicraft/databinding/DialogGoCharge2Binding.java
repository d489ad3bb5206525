/*
 * Holds a RelativeLayout root plus two child views, all supplied by whoever calls the public
 * constructor. No lookup or null check happens here, so the caller must pass views already found
 * in that layout.
 */
package com.garbeto.aicraft.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View holder of dialog_go_charge2: a close image and the go-charge button. */
public final class DialogGoCharge2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnCancel;

    @NonNull
    public final TextView btnGoCharge;

    public DialogGoCharge2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCancel,
            @NonNull TextView btnGoCharge) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnGoCharge = btnGoCharge;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
