/*
 * Binds a dialog layout with a CardView root to its agree-and-login and cancel buttons and its
 * message TextView. inflate builds the tree and passes it to bind, and bind checks the three ids
 * in order and throws, naming the first one not found. The constructor is public, so a binding can
 * also be built from views the caller already holds.
 */
package com.garbeto.aicraft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbeto.aicraft.R;

public final class DialogMemberProtocolBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView btnAgreeAndLogin;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView tvMessage;

    public DialogMemberProtocolBinding(@NonNull CardView rootView, @NonNull TextView btnAgreeAndLogin,
            @NonNull TextView btnCancel, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.btnAgreeAndLogin = btnAgreeAndLogin;
        this.btnCancel = btnCancel;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMemberProtocolBinding inflate(@NonNull LayoutInflater inflater) {
        // This is a detached inflate: with no parent, the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMemberProtocolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot returns the card root itself. parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_member_protocol, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMemberProtocolBinding bind(@NonNull View rootView) {
        // The nested checks keep id at the last id tried, so a missing btn_cancel is reported by
        // name even though btn_agree_and_login was found.
        int id = R.id.btn_agree_and_login;
        TextView btnAgreeAndLogin = ViewBindings.findChildViewById(rootView, id);
        if (btnAgreeAndLogin != null) {
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel != null) {
                id = R.id.tv_message;
                TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
                if (tvMessage != null) {
                    // The layout root must be a CardView, or the cast throws.
                    return new DialogMemberProtocolBinding((CardView) rootView, btnAgreeAndLogin, btnCancel, tvMessage);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
