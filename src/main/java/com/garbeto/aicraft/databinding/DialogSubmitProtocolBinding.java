/*
 * Binds a dialog layout with a LinearLayout root to its agree-and-login and cancel buttons and its
 * message TextView. inflate builds the tree and calls bind, and bind checks three ids in order and
 * throws, naming the first one missing. The public constructor skips those checks, so callers
 * using it must pass non-null views.
 */
package com.garbeto.aicraft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garbeto.aicraft.R;

public final class DialogSubmitProtocolBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnAgreeAndLogin;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView tvMessage;

    public DialogSubmitProtocolBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAgreeAndLogin, @NonNull TextView btnCancel, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.btnAgreeAndLogin = btnAgreeAndLogin;
        this.btnCancel = btnCancel;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSubmitProtocolBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent leaves the root detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSubmitProtocolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot returns the layout root rather than parent. parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_submit_protocol, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSubmitProtocolBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out keeps id on the failed lookup. If btnCancel is absent, the message names
        // btnCancel, not btn_agree_and_login.
        missingId: {
            id = R.id.btn_agree_and_login;
            TextView btnAgreeAndLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnAgreeAndLogin == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout, or the cast throws ClassCastException.
            return new DialogSubmitProtocolBinding((LinearLayout) rootView, btnAgreeAndLogin, btnCancel, tvMessage);
        }
        // This line is reached only through a break from the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
