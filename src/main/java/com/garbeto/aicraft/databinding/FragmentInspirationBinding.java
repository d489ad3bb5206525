/*
 * Binds the six views of the inspiration layout to its LinearLayout root: a retry button, an
 * empty-state image, a progress bar, a network-error container, a tab row and a ViewPager2.
 * inflate produces the root view, and bind resolves each child by id in a fixed order. bind stops
 * at the first child it cannot find and throws with that id's resource name. The constructor is
 * private, so bind, directly or through inflate, is the only way to get an instance.
 */
package com.garbeto.aicraft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.garbeto.aicraft.R;
import com.google.android.material.tabs.TabLayout;

/** View binding for layout fragment_inspiration, written in the shape view binding generates. */
public final class FragmentInspirationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonRetry;

  @NonNull
  public final ImageView emptyContainer;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout networkErrorContainer;

  @NonNull
  public final TabLayout tagTabs;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentInspirationBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonRetry, @NonNull ImageView emptyContainer, @NonNull ProgressBar loading, @NonNull LinearLayout networkErrorContainer, @NonNull TabLayout tagTabs, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.emptyContainer = emptyContainer;
    this.loading = loading;
    this.networkErrorContainer = networkErrorContainer;
    this.tagTabs = tagTabs;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInspirationBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent, so it gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspirationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent's LayoutParams shape the root while still
    // returning the layout's own LinearLayout. Adding it afterwards keeps that return value.
    // Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_inspiration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspirationBinding bind(@NonNull View rootView) {
    // After any break this still holds the id that failed, because each lookup assigns it just
    // before searching. That is how the exception below names exactly one missing view.
    int id;
    missingId: {
      id = R.id.button_retry;
      // findChildViewById searches the descendants of rootView, so the view can sit at any depth
      // in the layout.
      TextView buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.empty_container;
      ImageView emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.network_error_container;
      LinearLayout networkErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorContainer == null) {
        break missingId;
      }

      id = R.id.tag_tabs;
      TabLayout tagTabs = ViewBindings.findChildViewById(rootView, id);
      if (tagTabs == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root has another type throws
      // ClassCastException instead of the missing-id error.
      return new FragmentInspirationBinding((LinearLayout) rootView, buttonRetry, emptyContainer, loading, networkErrorContainer, tagTabs, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package, type and entry name of the id, such as the one for
    // button_retry when that button is the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
