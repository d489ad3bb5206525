/*
 * Wraps a layout whose LinearLayout root has no bound children, so the binding holds just the
 * root. inflate builds the tree and hands it to bind, which only null-checks it and casts it.
 */
package com.garbeto.aicraft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garbeto.aicraft.R;

public final class DialogWechatLogingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    public DialogWechatLogingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWechatLogingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWechatLogingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot returns the root itself. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_wechat_loging, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWechatLogingBinding bind(@NonNull View rootView) {
        // Without this check, casting null would succeed and the binding would hold a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root must be a LinearLayout, or ClassCastException is thrown.
        return new DialogWechatLogingBinding((LinearLayout) rootView);
    }
}
