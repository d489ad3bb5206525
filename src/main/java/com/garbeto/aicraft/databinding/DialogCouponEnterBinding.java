/*
 * Binds the coupon dialog layout's LinearLayout root to its use-now and close views and to four
 * TextViews: couponName, couponTitle, expireTime and showAmount. inflate builds the tree and hands
 * it to bind, and bind can also be called on a tree inflated elsewhere. bind constructs the
 * binding only once all six ids resolve and throws otherwise.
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

public final class DialogCouponEnterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View btnUseNow;

    @NonNull
    public final View close;

    @NonNull
    public final TextView couponName;

    @NonNull
    public final TextView couponTitle;

    @NonNull
    public final TextView expireTime;

    @NonNull
    public final TextView showAmount;

    private DialogCouponEnterBinding(@NonNull LinearLayout rootView, @NonNull View btnUseNow,
            @NonNull View close, @NonNull TextView couponName, @NonNull TextView couponTitle,
            @NonNull TextView expireTime, @NonNull TextView showAmount) {
        this.rootView = rootView;
        this.btnUseNow = btnUseNow;
        this.close = close;
        this.couponName = couponName;
        this.couponTitle = couponTitle;
        this.expireTime = expireTime;
        this.showAmount = showAmount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCouponEnterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root comes back detached with no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCouponEnterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes the return value the dialog root itself. When
        // parent is given it only shapes the layout params, and it must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_coupon_enter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCouponEnterBinding bind(@NonNull View rootView) {
        // Each nested check runs only if the previous view was found, and id keeps the last id
        // tried. With couponTitle absent, the first three lookups succeed and the message names
        // couponTitle.
        int id = R.id.btn_use_now;
        View btnUseNow = ViewBindings.findChildViewById(rootView, id);
        if (btnUseNow != null) {
            id = R.id.close;
            View close = ViewBindings.findChildViewById(rootView, id);
            if (close != null) {
                id = R.id.couponName;
                TextView couponName = ViewBindings.findChildViewById(rootView, id);
                if (couponName != null) {
                    id = R.id.couponTitle;
                    TextView couponTitle = ViewBindings.findChildViewById(rootView, id);
                    if (couponTitle != null) {
                        id = R.id.expireTime;
                        TextView expireTime = ViewBindings.findChildViewById(rootView, id);
                        if (expireTime != null) {
                            id = R.id.showAmount;
                            TextView showAmount = ViewBindings.findChildViewById(rootView, id);
                            if (showAmount != null) {
                                // The cast requires the layout root to be a LinearLayout,
                                // otherwise ClassCastException is thrown.
                                return new DialogCouponEnterBinding((LinearLayout) rootView, btnUseNow, close,
                                        couponName, couponTitle, expireTime, showAmount);
                            }
                        }
                    }
                }
            }
        }
        // This line is reached when any lookup returned null, and getResourceName turns id into
        // its readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
