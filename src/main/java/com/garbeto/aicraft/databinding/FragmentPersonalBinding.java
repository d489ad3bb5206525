/*
 * Binds the eleven views of the personal layout, covering the user's avatar, name and uid, the VIP
 * area and badges, the settings entry, and a tab row with its ViewPager2, to a LinearLayout root.
 * The inflate overloads inflate the layout, optionally attach it, and pass it to bind. bind
 * resolves every id in declaration order and throws on the first one it cannot find. A binding
 * built this way always has all eleven fields set to views.
 */
package com.garbeto.aicraft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.garbeto.aicraft.R;
import com.google.android.material.tabs.TabLayout;

/** View binding for layout fragment_personal, written in the shape view binding generates. */
public final class FragmentPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as plain View, so bind accepts any view class under R.id.ivIconVip.
   * Callers that need more than View methods must cast it.
   */
  @NonNull
  public final View ivIconVip;

  @NonNull
  public final ViewPager2 myViewpager;

  @NonNull
  public final TextView pointWithDecorate;

  @NonNull
  public final TextView settings;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView tvVipState;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userUid;

  @NonNull
  public final LinearLayout vipArea;

  @NonNull
  public final ImageView vipBadge;

  /**
   * The constructor is public and does no checking, so a caller passing views directly bypasses
   * the id lookup in bind.
   */
  public FragmentPersonalBinding(@NonNull LinearLayout rootView, @NonNull View ivIconVip, @NonNull ViewPager2 myViewpager, @NonNull TextView pointWithDecorate, @NonNull TextView settings, @NonNull TabLayout tabs, @NonNull TextView tvVipState, @NonNull ImageView userAvatar, @NonNull TextView userName, @NonNull TextView userUid, @NonNull LinearLayout vipArea, @NonNull ImageView vipBadge) {
    this.rootView = rootView;
    this.ivIconVip = ivIconVip;
    this.myViewpager = myViewpager;
    this.pointWithDecorate = pointWithDecorate;
    this.settings = settings;
    this.tabs = tabs;
    this.tvVipState = tvVipState;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.userUid = userUid;
    this.vipArea = vipArea;
    this.vipBadge = vipBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated detached and without parent layout params, so a caller adding it later
    // must supply those params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return the LinearLayout root itself, which bind then
    // casts. With true it would return the parent. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View rootView) {
    // Each step overwrites this id before searching, so a break leaves the id of the view that was
    // not found. For example, if vip_area is missing, the message names vip_area, and vipBadge is
    // never looked up.
    int id;
    missingId: {
      id = R.id.ivIconVip;
      View ivIconVip = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVip == null) {
        break missingId;
      }

      id = R.id.my_viewpager;
      ViewPager2 myViewpager = ViewBindings.findChildViewById(rootView, id);
      if (myViewpager == null) {
        break missingId;
      }

      id = R.id.pointWithDecorate;
      TextView pointWithDecorate = ViewBindings.findChildViewById(rootView, id);
      if (pointWithDecorate == null) {
        break missingId;
      }

      id = R.id.settings;
      TextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tv_vip_state;
      TextView tvVipState = ViewBindings.findChildViewById(rootView, id);
      if (tvVipState == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_uid;
      TextView userUid = ViewBindings.findChildViewById(rootView, id);
      if (userUid == null) {
        break missingId;
      }

      id = R.id.vip_area;
      LinearLayout vipArea = ViewBindings.findChildViewById(rootView, id);
      if (vipArea == null) {
        break missingId;
      }

      id = R.id.vipBadge;
      ImageView vipBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups returned views. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new FragmentPersonalBinding((LinearLayout) rootView, ivIconVip, myViewpager, pointWithDecorate, settings, tabs, tvVipState, userAvatar, userName, userUid, vipArea, vipBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the one missing id, not a list of every
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
