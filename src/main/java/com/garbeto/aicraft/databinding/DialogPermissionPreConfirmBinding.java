/*
 * Binds a dialog layout with a CardView root to its cancel, confirm and message TextViews. inflate
 * creates the tree and passes it to bind. bind resolves the three ids in order and throws a
 * NullPointerException naming the first one missing, so no binding is made with a null field.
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

/** View binding for layout dialog_permission_pre_confirm, written in the shape view binding generates. */
public final class DialogPermissionPreConfirmBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvMessage;

  private DialogPermissionPreConfirmBinding(@NonNull CardView rootView, @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionPreConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionPreConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot returns the card root rather than parent. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_permission_pre_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionPreConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still set. With btnCancel and btnConfirm found but
    // tvMessage absent, the message names tvMessage.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The layout root must be a CardView, else the cast throws ClassCastException.
      return new DialogPermissionPreConfirmBinding((CardView) rootView, btnCancel, btnConfirm, tvMessage);
    }
    // getResourceName turns the failed id into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
