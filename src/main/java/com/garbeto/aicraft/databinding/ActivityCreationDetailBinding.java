/*
 * Binds activity_creation_detail, a FrameLayout root holding the ViewPager2 creation_detail_list.
 * inflate builds the layout and hands its root to bind, which finds the pager or throws.
 */
package com.garbeto.aicraft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.garbeto.aicraft.R;

/** View binding for layout activity_creation_detail, written in the shape view binding generates. */
public final class ActivityCreationDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 creationDetailList;

  private ActivityCreationDetailBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 creationDetailList) {
    this.rootView = rootView;
    this.creationDetailList = creationDetailList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout root. When attachToParent is true,
    // the root is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_creation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreationDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the children of rootView, so the root itself is never matched.
      // A missing pager leaves id set for the error message below.
      id = R.id.creation_detail_list;
      ViewPager2 creationDetailList = ViewBindings.findChildViewById(rootView, id);
      if (creationDetailList == null) {
        break missingId;
      }

      return new ActivityCreationDetailBinding((FrameLayout) rootView, creationDetailList);
    }
    // Throws NullPointerException naming the missing id's resource instead of returning a partly
    // built binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
