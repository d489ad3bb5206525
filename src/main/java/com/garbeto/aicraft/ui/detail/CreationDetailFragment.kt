/*
 * Shows one creation's detail screen: a blurred cover backdrop, a video player, description, and
 * like and share controls. When the fragment is created it builds a cache-backed ExoPlayer and
 * requests the creation's info. When its view is created it wires the layout into the binding,
 * subscribes helper observers to the view model's toast, favourite and detail data, and routes
 * clicks to one listener class told apart by an integer code. A local login-success broadcast
 * re-requests the info while a view exists, and the player lives from onCreate to onDestroy,
 * outliving any single view.
 */
package com.garbeto.aicraft.ui.detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBindings

import coil3.load
import coil3.request.transformations

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.garbeto.aicraft.R
import com.garbeto.aicraft.util.PlayerCache

import databinding.FragmentCreationDetailBinding

import transformation.BlurTransformation

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CreationDetailFragment : Hilt_CreationDetailFragment() {
    lateinit var binding: FragmentCreationDetailBinding

    var playerReady = false
    /**
     * Set in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var player: ExoPlayer
    val TAG = "sample_tag_creation_detail"
    /**
     * Re-read from the arguments on every access; null when there are no arguments or no "ID" key.
     */
    val creationId: String? get() = arguments?.getString("ID")
    private val viewModel: DetailViewModel by viewModels()
    /**
     * A public getter over the private delegate. viewModels() creates the instance on first
     * access, scoped to this fragment.
     */
    val detailViewModel: DetailViewModel get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireContext() is safe here because onCreate runs after the fragment is attached.
        player = ExoPlayer.Builder(requireContext())
            .setLoadControl(PlayerCache.createLoadControl())
            .setMediaSourceFactory(PlayerCache.mediaSourceFactory)
            .build()
        // The request starts before any view or observer exists. When no ID is given, it still
        // runs, using an empty string.
        detailViewModel.getCreationInfo(creationId ?: "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // No parent is passed, so layout_ attributes on the XML root are not turned into
        // LayoutParams here.
        val root = layoutInflater.inflate(R.layout.fragment_creation_detail, null, false)

        // Looks up a child view that the layout must contain, failing like a generated view binding
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(root.resources.getResourceName(id))
                )

        val backImageFull = requireChild<ImageView>(R.id.backImageFull)
        // These lookups only check that the views exist; the binding constructor below does not
        // take them.
        requireChild<LinearLayout>(R.id.bottomContainer)
        val btnMakeSame = requireChild<FrameLayout>(R.id.btn_make_same)
        val close = requireChild<ImageView>(R.id.close)
        val closeFullDesc = requireChild<ImageView>(R.id.closeFullDesc)
        requireChild<ConstraintLayout>(R.id.contentContainer)
        val descriptionContainer = requireChild<RelativeLayout>(R.id.descriptionContainer)
        val descriptionFull = requireChild<TextView>(R.id.descriptionFull)
        val descriptionPart = requireChild<TextView>(R.id.descriptionPart)
        val exoPlayerView = requireChild<PlayerView>(R.id.exoPlayerView)
        val fullImage = requireChild<ImageView>(R.id.full_image)
        val likeButton = requireChild<LinearLayout>(R.id.like_button)
        val likeIcon = requireChild<ImageView>(R.id.like_icon)
        val more = requireChild<ImageView>(R.id.more)
        val playLoading = requireChild<LottieAnimationView>(R.id.play_loading)
        val playPause = requireChild<ImageView>(R.id.play_pause)
        requireChild<TextView>(R.id.titleDetail)
        requireChild<FrameLayout>(R.id.title_header)
        requireChild<TextView>(R.id.tv_make_same)
        // Arguments are positional and must match the binding's parameter order. Swapping two
        // ImageViews, such as close and more, would still compile but wire the wrong views.
        binding = FragmentCreationDetailBinding(
            root as ConstraintLayout,
            backImageFull,
            btnMakeSame,
            close,
            closeFullDesc,
            descriptionContainer,
            descriptionFull,
            descriptionPart,
            exoPlayerView,
            fullImage,
            likeButton,
            likeIcon,
            more,
            playLoading,
            playPause
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // blurred backdrop behind the cover
            binding.backImageFull.setRenderEffect(RenderEffect.createBlurEffect(50f, 50f, Shader.TileMode.CLAMP))
            // On this path the blur comes from the view's RenderEffect, so Glide loads the plain
            // image. The older path below blurs the bitmap itself with radius 50. Both read the
            // same "coverImg" argument.
            Glide.with(this).load(arguments?.getString("coverImg"))
                .into(binding.backImageFull)
        } else binding.backImageFull.load(arguments?.getString("coverImg")) {
            transformations(BlurTransformation(requireContext(), 50f))
        }
        // Replaces whatever drawable the layout gives this view.
        binding.more.setImageResource(R.drawable.ic_share)
        detailViewModel.toastMessage.observe(viewLifecycleOwner) {
            ToastUtils.showShort(it.showingMessage)
        }
        // The like state and icon follow the server's answer.
        detailViewModel.toggleFavInfo.observe(viewLifecycleOwner, FunctionObserver(LikeStateCallback(this), 0))
        // The observer gets the binding as well as the fragment, so it can fill the views when
        // detail data arrives.
        detailViewModel.detailInfo.observe(viewLifecycleOwner, CreationDetailObserver(this, binding))
        binding.close.setOnClickListener(CreationFragmentClickListener(this, 1))
        binding.likeButton.setOnClickListener(CreationFragmentClickListener(this, 2))
        binding.closeFullDesc.setOnClickListener(CreationFragmentClickListener(this, 0))
        // Enlarges the touch area of the small close and share icons by 20 without changing their
        // drawn size.
        ClickUtils.expandClickArea(binding.close, 20)
        ClickUtils.expandClickArea(binding.more, 20)
        ClickUtils.applyPressedViewAlpha(
            binding.btnMakeSame,
            binding.likeButton,
            binding.close,
            binding.more
        )
        // Registered here and removed in onDestroyView, so each view gets exactly one registration
        // even when the view is recreated.
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(loginSucceedReceiver, IntentFilter(
                "action_login_success"
            )
            )
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released only here, because the player outlives the view and is reused across view
        // recreations.
        player.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(loginSucceedReceiver) }
    }

    /**
     * Initialised during construction, so it exists before onCreateView registers it.
     */
    private val loginSucceedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Unlike onCreate, this reloads only when an ID is present.
            creationId?.let { detailViewModel.getCreationInfo(it) }
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback pauses whenever the fragment leaves the foreground. onResume turns it back on,
        // so media loaded while paused starts once the fragment is visible again.
        player.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        player.playWhenReady = true
    }
}
