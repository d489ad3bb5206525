/*
 * Holds the five child views of the save dialog layout alongside its ConstraintLayout root. Both
 * inflate overloads inflate the layout and pass the root to bind. bind looks up each view by id
 * and builds the binding only when all five are found. Otherwise it throws, naming the first id it
 * could not find. Every field is final, so a binding keeps the views it was built with.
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

/** View binding for layout fragment_dialog_save, written in the shape view binding generates. */
public final class FragmentDialogSaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnWithWatermark;

  @NonNull
  public final TextView btnWithoutWatermark;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tagVipNoWatermark;

  @NonNull
  public final TextView title;

  /**
   * The constructor is public, so views can be passed in directly. bind is the path that first
   * checks them against the layout's ids.
   */
  public FragmentDialogSaveBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnWithWatermark, @NonNull TextView btnWithoutWatermark, @NonNull ImageView ivClose, @NonNull TextView tagVipNoWatermark, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnWithWatermark = btnWithWatermark;
    this.btnWithoutWatermark = btnWithoutWatermark;
    this.ivClose = ivClose;
    this.tagVipNoWatermark = tagVipNoWatermark;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // This behaves like passing a null parent and false, so the inflated view gets no parent
    // layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than the parent, and bind needs
    // that root to cast it. A parent, when given, still supplies layout params. A true
    // attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_dialog_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSaveBinding bind(@NonNull View rootView) {
    // This holds the id currently being looked up, so after a break it names the first view that
    // was missing. For example, if ivClose is absent, the message carries the resource name of
    // R.id.ivClose, and the two ids after it are never tried.
    int id;
    missingId: {
      id = R.id.btnWithWatermark;
      TextView btnWithWatermark = ViewBindings.findChildViewById(rootView, id);
      if (btnWithWatermark == null) {
        break missingId;
      }

      id = R.id.btnWithoutWatermark;
      TextView btnWithoutWatermark = ViewBindings.findChildViewById(rootView, id);
      if (btnWithoutWatermark == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tag_vip_no_watermark;
      TextView tagVipNoWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tagVipNoWatermark == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new FragmentDialogSaveBinding((ConstraintLayout) rootView, btnWithWatermark, btnWithoutWatermark, ivClose, tagVipNoWatermark, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
