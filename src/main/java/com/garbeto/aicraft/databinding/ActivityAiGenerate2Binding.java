/*
 * Binds the views of activity_ai_generate2. inflate creates the layout and passes its root to
 * bind. bind looks up each required child by id and builds the binding, or throws if one is
 * missing. The constructor is private, so every instance comes through bind with all six views
 * found.
 */
package com.garbeto.aicraft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garbeto.aicraft.R;

/** View binding for layout activity_ai_generate2, written in the shape view binding generates. */
public final class ActivityAiGenerate2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View dropDownTitles;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleHeader;

  private ActivityAiGenerate2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow, @NonNull ImageView close, @NonNull FrameLayout container, @NonNull View dropDownTitles, @NonNull TextView title, @NonNull ConstraintLayout titleHeader) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.close = close;
    this.container = container;
    this.dropDownTitles = dropDownTitles;
    this.title = title;
    this.titleHeader = titleHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiGenerate2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiGenerate2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false, so the call returns the layout's own root rather
    // than the parent; the root is then added by hand. Passing attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_ai_generate2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiGenerate2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A null result breaks out of the block with id
    // still naming the missing view. Lookups run in field order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dropDownTitles;
      View dropDownTitles = ViewBindings.findChildViewById(rootView, id);
      if (dropDownTitles == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleHeader;
      ConstraintLayout titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound view is not a
      // ConstraintLayout.
      return new ActivityAiGenerate2Binding((ConstraintLayout) rootView, arrow, close, container, dropDownTitles, title, titleHeader);
    }
    // getResourceName gives the package:type/name form, so a missing close view is reported as
    // ending in :id/close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
