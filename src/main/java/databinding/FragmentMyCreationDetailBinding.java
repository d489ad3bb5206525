/*
 * Turns an inflated fragment_my_creation_detail view tree into a holder whose public fields point
 * at its named child views. inflate builds the tree from the layout resource and passes it to
 * bind. bind finds each required child by id in a fixed order, then either constructs the holder
 * or throws, naming the first id it could not find. Once built, the fields and root never change,
 * and getRoot returns the FrameLayout at the top of the tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garbeto.aicraft.R;

/** View binding for layout fragment_my_creation_detail, written in the shape view binding generates. */
public final class FragmentMyCreationDetailBinding implements ViewBinding {
  /**
   * The top of the layout, kept private so callers reach it only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backImageFull;

  @NonNull
  public final TextView btnVideoSong;

  @NonNull
  public final TextView chargeVip;

  @NonNull
  public final LinearLayout chargeVipCard;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView closeFullDesc;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final TextView descriptionFull;

  @NonNull
  public final TextView descriptionPart;

  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final TextView freeUseMsg;

  @NonNull
  public final ImageView fullImage;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final ProgressBar playLoading;

  @NonNull
  public final TextView playPause;

  @NonNull
  public final TextView saveToGallery;

  /**
   * bind passes every view here only after checking it. The constructor itself stores its
   * arguments unchecked, so a direct caller must supply real views.
   */
  public FragmentMyCreationDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView backImageFull, @NonNull TextView btnVideoSong, @NonNull TextView chargeVip, @NonNull LinearLayout chargeVipCard, @NonNull TextView close, @NonNull TextView closeFullDesc, @NonNull ConstraintLayout contentContainer, @NonNull LinearLayout descriptionContainer, @NonNull TextView descriptionFull, @NonNull TextView descriptionPart, @NonNull PlayerView exoPlayerView, @NonNull TextView freeUseMsg, @NonNull ImageView fullImage, @NonNull TextView more, @NonNull TextView musicName, @NonNull ProgressBar playLoading, @NonNull TextView playPause, @NonNull TextView saveToGallery) {
    this.rootView = rootView;
    this.backImageFull = backImageFull;
    this.btnVideoSong = btnVideoSong;
    this.chargeVip = chargeVip;
    this.chargeVipCard = chargeVipCard;
    this.close = close;
    this.closeFullDesc = closeFullDesc;
    this.contentContainer = contentContainer;
    this.descriptionContainer = descriptionContainer;
    this.descriptionFull = descriptionFull;
    this.descriptionPart = descriptionPart;
    this.exoPlayerView = exoPlayerView;
    this.freeUseMsg = freeUseMsg;
    this.fullImage = fullImage;
    this.more = more;
    this.musicName = musicName;
    this.playLoading = playLoading;
    this.playPause = playPause;
    this.saveToGallery = saveToGallery;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to turn them into
   * layout params.
   */
  @NonNull
  public static FragmentMyCreationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCreationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and the view is
    // added below by hand when asked. This way inflate returns the layout's own root for bind. If
    // inflate attached it instead, it would return the parent.
    View root = inflater.inflate(R.layout.fragment_my_creation_detail, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCreationDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a view is missing it still holds that view's id for
    // the error message after the block.
    int id;
    // A labelled block. Every failed lookup breaks out to the throw below, and a complete set of
    // views returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.backImageFull;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id. A view of another class under the same id fails with
      // ClassCastException here rather than reaching the null check.
      ImageView backImageFull = ViewBindings.findChildViewById(rootView, id);
      if (backImageFull == null) {
        break missingId;
      }

      id = R.id.btnVideoSong;
      TextView btnVideoSong = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoSong == null) {
        break missingId;
      }

      id = R.id.chargeVip;
      TextView chargeVip = ViewBindings.findChildViewById(rootView, id);
      if (chargeVip == null) {
        break missingId;
      }

      id = R.id.chargeVipCard;
      LinearLayout chargeVipCard = ViewBindings.findChildViewById(rootView, id);
      if (chargeVipCard == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.closeFullDesc;
      TextView closeFullDesc = ViewBindings.findChildViewById(rootView, id);
      if (closeFullDesc == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.descriptionContainer;
      LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.descriptionFull;
      TextView descriptionFull = ViewBindings.findChildViewById(rootView, id);
      if (descriptionFull == null) {
        break missingId;
      }

      id = R.id.descriptionPart;
      TextView descriptionPart = ViewBindings.findChildViewById(rootView, id);
      if (descriptionPart == null) {
        break missingId;
      }

      id = R.id.exoPlayerView;
      PlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.freeUseMsg;
      TextView freeUseMsg = ViewBindings.findChildViewById(rootView, id);
      if (freeUseMsg == null) {
        break missingId;
      }

      id = R.id.full_image;
      ImageView fullImage = ViewBindings.findChildViewById(rootView, id);
      if (fullImage == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.musicName;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.play_loading;
      ProgressBar playLoading = ViewBindings.findChildViewById(rootView, id);
      if (playLoading == null) {
        break missingId;
      }

      id = R.id.play_pause;
      TextView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.saveToGallery;
      TextView saveToGallery = ViewBindings.findChildViewById(rootView, id);
      if (saveToGallery == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout. A root of another type throws
      // ClassCastException here, after every child was found.
      return new FragmentMyCreationDetailBinding((FrameLayout) rootView, backImageFull, btnVideoSong, chargeVip, chargeVipCard, close, closeFullDesc, contentContainer, descriptionContainer, descriptionFull, descriptionPart, exoPlayerView, freeUseMsg, fullImage, more, musicName, playLoading, playPause, saveToGallery);
    }
    // getResourceName gives the full name in package:type/entry form. For example, if chargeVip is
    // absent the lookups stop there, and the message ends with id/chargeVip even when later views
    // are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
