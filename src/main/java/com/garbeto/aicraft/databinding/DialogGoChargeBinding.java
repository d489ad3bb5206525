/*
 * Binds the go-charge dialog's ConstraintLayout root to its button, close image and second title
 * TextView. An instance comes from inflate, which builds the tree and calls bind, from bind on an
 * existing tree, or from the public constructor, which does no checks of its own.
 */
package com.garbeto.aicraft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garbeto.aicraft.R;

/** View binding for layout dialog_go_charge, written in the shape view binding generates. */
public final class DialogGoChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGoCharge;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Unlike bind, this public constructor accepts the views as given, so a caller using it directly
   * must make sure none of them is null.
   */
  public DialogGoChargeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnGoCharge, @NonNull ImageView close, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.btnGoCharge = btnGoCharge;
    this.close = close;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot returns the dialog root instead of parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_go_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoChargeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id left on that view, so if close is missing, the message
    // names close.
    missingId: {
      id = R.id.btnGoCharge;
      TextView btnGoCharge = ViewBindings.findChildViewById(rootView, id);
      if (btnGoCharge == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, else ClassCastException is thrown.
      return new DialogGoChargeBinding((ConstraintLayout) rootView, btnGoCharge, close, tvTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
