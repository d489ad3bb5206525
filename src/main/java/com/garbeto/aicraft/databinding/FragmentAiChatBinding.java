/*
 * Binds the chat screen layout's LinearLayout root to its message RecyclerView, its input EditText
 * and its close, send and settings TextViews. inflate builds the tree and passes it to bind. bind
 * resolves the five ids in a fixed order and throws a NullPointerException naming the first absent
 * one. The constructor is private, so every binding comes through bind with all fields non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garbeto.aicraft.R;

/** View binding for layout fragment_ai_chat, written in the shape view binding generates. */
public final class FragmentAiChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final TextView close;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final TextView settings;

  private FragmentAiChatBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView chatRecyclerView,
      @NonNull TextView close, @NonNull EditText messageInput, @NonNull TextView sendButton,
      @NonNull TextView settings) {
    this.rootView = rootView;
    this.chatRecyclerView = chatRecyclerView;
    this.close = close;
    this.messageInput = messageInput;
    this.sendButton = sendButton;
    this.settings = settings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot returns the layout root rather than parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ai_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiChatBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still holding that view's id. With chatRecyclerView, close
    // and messageInput found but sendButton absent, the message names sendButton and settings is
    // never looked up.
    missingId: {
      id = R.id.chatRecyclerView;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.messageInput;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.sendButton;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.settings;
      TextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentAiChatBinding((LinearLayout) rootView, chatRecyclerView, close,
          messageInput, sendButton, settings);
    }
    // getResourceName converts the failed id into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
