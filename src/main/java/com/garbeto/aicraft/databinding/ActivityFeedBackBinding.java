/*
 * Holds typed references to the feedback layout's root LinearLayout and its seven required child
 * views. An instance comes from inflate, which builds the tree and passes it to bind, or from bind
 * called on a tree that already exists. bind checks each id in turn and throws on the first one
 * missing, so every field of a returned binding is non-null.
 */
package com.garbeto.aicraft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garbeto.aicraft.R;

/** View binding for layout activity_feed_back, written in the shape view binding generates. */
public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View btnSubmit;

  @NonNull
  public final View close;

  @NonNull
  public final EditText etReportAddress;

  @NonNull
  public final EditText etReportDesc;

  @NonNull
  public final ViewGroup flexboxLayout;

  @NonNull
  public final View reasonContainer;

  @NonNull
  public final TextView title;

  private ActivityFeedBackBinding(@NonNull LinearLayout rootView, @NonNull View btnSubmit, @NonNull View close, @NonNull EditText etReportAddress, @NonNull EditText etReportDesc, @NonNull ViewGroup flexboxLayout, @NonNull View reasonContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.close = close;
    this.etReportAddress = etReportAddress;
    this.etReportDesc = etReportDesc;
    this.flexboxLayout = flexboxLayout;
    this.reasonContainer = reasonContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the call return the layout's own root rather than
    // parent, and parent only supplies layout params. If attachToParent is true, parent must be
    // non-null for addView to work.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the view that failed. For example, if
    // et_report_desc is absent, the first three lookups pass and the message names et_report_desc.
    missingId: {
      id = R.id.btn_submit;
      View btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.et_report_address;
      EditText etReportAddress = ViewBindings.findChildViewById(rootView, id);
      if (etReportAddress == null) {
        break missingId;
      }

      id = R.id.et_report_desc;
      EditText etReportDesc = ViewBindings.findChildViewById(rootView, id);
      if (etReportDesc == null) {
        break missingId;
      }

      id = R.id.flexbox_layout;
      ViewGroup flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.reasonContainer;
      View reasonContainer = ViewBindings.findChildViewById(rootView, id);
      if (reasonContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityFeedBackBinding((LinearLayout) rootView, btnSubmit, close, etReportAddress, etReportDesc, flexboxLayout, reasonContainer, title);
    }
    // This line is reached only through a break, and getResourceName turns the numeric id into its
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
