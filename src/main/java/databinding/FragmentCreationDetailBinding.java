/*
 * Holds the views of the creation detail screen as public final fields, set once by the
 * constructor, with a ConstraintLayout root that getRoot hands back. The class does no lookup or
 * inflation of its own, so whoever builds it decides which view lands in which field, and callers
 * then read the fields directly.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding for layout fragment_creation_detail. CreationDetailFragment inflates the layout and
 * looks the views up itself, so this class only holds them.
 */
public final class FragmentCreationDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImageFull;

  @NonNull
  public final FrameLayout btnMakeSame;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView closeFullDesc;

  @NonNull
  public final RelativeLayout descriptionContainer;

  @NonNull
  public final TextView descriptionFull;

  @NonNull
  public final TextView descriptionPart;

  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final ImageView fullImage;

  @NonNull
  public final LinearLayout likeButton;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final ImageView more;

  @NonNull
  public final LottieAnimationView playLoading;

  @NonNull
  public final ImageView playPause;

  public FragmentCreationDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImageFull, @NonNull FrameLayout btnMakeSame, @NonNull ImageView close, @NonNull ImageView closeFullDesc, @NonNull RelativeLayout descriptionContainer, @NonNull TextView descriptionFull, @NonNull TextView descriptionPart, @NonNull PlayerView exoPlayerView, @NonNull ImageView fullImage, @NonNull LinearLayout likeButton, @NonNull ImageView likeIcon, @NonNull ImageView more, @NonNull LottieAnimationView playLoading, @NonNull ImageView playPause) {
    this.rootView = rootView;
    this.backImageFull = backImageFull;
    this.btnMakeSame = btnMakeSame;
    this.close = close;
    this.closeFullDesc = closeFullDesc;
    this.descriptionContainer = descriptionContainer;
    this.descriptionFull = descriptionFull;
    this.descriptionPart = descriptionPart;
    this.exoPlayerView = exoPlayerView;
    this.fullImage = fullImage;
    this.likeButton = likeButton;
    this.likeIcon = likeIcon;
    this.more = more;
    this.playLoading = playLoading;
    this.playPause = playPause;
  }

  /**
   * Satisfies ViewBinding: this is the view a fragment returns from onCreateView or an activity
   * passes to setContentView, and it is the same object the constructor received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
