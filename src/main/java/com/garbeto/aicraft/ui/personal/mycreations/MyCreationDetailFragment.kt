/*
 * Shows one creation in detail: a blurred cover backdrop, a video player shaped to the clip's
 * aspect ratio with a watermark on top, and controls to close, save to the gallery and play or
 * pause. The creation id and cover URL come from navigation arguments; the view model loads the
 * details by id, and DetailDataObserver renders them into the binding. Music picks come back
 * through this back-stack entry's SavedStateHandle under "music_url" and "bgm_name". Each
 * control's click builds a MyCreationDetailActions with this fragment and an integer code and
 * invokes it with the clicked view.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import coil3.request.transformations
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.model.detail.CreationDetailData
import com.garbeto.aicraft.util.setThrottledClickListener
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentMyCreationDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import transformation.BlurTransformation

@AndroidEntryPoint
class MyCreationDetailFragment : Hilt_MyCreationDetailFragment() {
    val viewModel: MyCreationDetailViewModel by viewModels()
    private val navArgs: MyCreationDetailFragmentArgs by navArgs()
    var creationDetail: CreationDetailData? = null
    var videoUrl: String? = null
    lateinit var binding: FragmentMyCreationDetailBinding

    private lateinit var createId: String
    lateinit var coverImg: String

    /**
     * Adds an 18dp-high image at the bottom-end corner of the given view, inset 16dp from both
     * edges, only when the app has a non-blank watermark URL. The constraints point at view.id, so
     * they only work when the view is a child of contentContainer. Each call adds a new image.
     */
    fun addWatermark(view: View) {
        val ngaiBackView = ImageView(context)
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConvertUtils.dp2px(18f)
        )
        val watermarkUrl = NgaiApp.instance.watermarkUrl
        if (watermarkUrl.isNotBlank()) {
            layoutParams.endToEnd = view.id
            layoutParams.bottomToBottom = view.id
            layoutParams.marginEnd = ConvertUtils.dp2px(16f)
            layoutParams.bottomMargin = ConvertUtils.dp2px(16f)
            binding.contentContainer.addView(ngaiBackView, layoutParams)
            Glide.with(requireContext())
                .load(watermarkUrl)
                .into(ngaiBackView)
        }
    }

    /**
     * Measures the clip's ratio off the main thread, then on the main thread shows the player and
     * sets its dimensionRatio. For example, a 720 by 1280 clip makes the constrained player take a
     * 720:1280 shape before the watermark is anchored to it.
     */
    fun initVideoPlayer(exoPlayerView: PlayerView, url: String) {
        lifecycleScope.launch {
            val videoRatio = withContext(Dispatchers.IO) {
                getVideoRatioFromUrl(url)
            }
            exoPlayerView.visibility = View.VISIBLE
            val layoutParams = exoPlayerView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.dimensionRatio = videoRatio
            exoPlayerView.layoutParams = layoutParams
            addWatermark(exoPlayerView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model sets up its player once per fragment instance, before any view exists.
        viewModel.initVideoPlayer(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both arguments are stored here so onViewCreated can load the cover and request the
        // details with them.
        createId = navArgs.createId
        coverImg = navArgs.coverImg
        val handler = findNavController().currentBackStackEntry?.savedStateHandle
        handler?.getLiveData<String>("music_url")?.let {
            // Each new music URL starts playing that music and is kept for the next save.
            it.observe(viewLifecycleOwner) { musicURl ->
                MyCreationDetailActions(this, 5)(musicURl)

            }
        }
        // This lambda reads binding, which is only assigned below, but LiveData delivers only once
        // the view lifecycle has started, and by then it is set.
        handler?.getLiveData<String>("bgm_name")?.observe(viewLifecycleOwner) { bgmName ->
            binding.musicName.text = bgmName
        }
        binding = FragmentMyCreationDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so becoming VIP elsewhere hides the card on return; nothing
        // here shows it again.
        if (NgaiApp.instance.isVip) {
            binding.chargeVipCard.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // From API 31 the blur is a RenderEffect on the view, and Glide loads the plain image.
        // Older versions bake a radius-50 blur into the bitmap through Coil's BlurTransformation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            binding.backImageFull.setRenderEffect(RenderEffect.createBlurEffect(50f, 50f, Shader.TileMode.CLAMP))
            Glide.with(this)
                .load(coverImg)
                .into(binding.backImageFull)
        } else {
            val request = ImageRequest.Builder(binding.backImageFull.context)
                .data(coverImg)
                .target(binding.backImageFull)
                .transformations(BlurTransformation(requireContext(), 50f)).build()
            SingletonImageLoader.get(binding.backImageFull.context).enqueue(request)
        }
        // Null messages are ignored.
        viewModel.toastMessage.observe(viewLifecycleOwner) { message ->
            message?.let {
                ToastUtils.showShort(it.showingMessage)
            }
        }
        viewModel.detailInfo.observe(viewLifecycleOwner, DetailDataObserver(this@MyCreationDetailFragment, binding))

        // Close finishes the host activity: this is the graph's start destination, so navigating
        // up has nowhere to go.
        binding.close.setThrottledClickListener { MyCreationDetailActions(this, 0)(it) }

        // Saves with the music chosen so far, if any.
        binding.saveToGallery.setThrottledClickListener { MyCreationDetailActions(this, 2)(it) }

        // The play/pause button and a tap on the player each trigger their own action code.
        binding.playPause.setThrottledClickListener { MyCreationDetailActions(this, 3)(it) }

        binding.exoPlayerView.setThrottledClickListener { MyCreationDetailActions(this, 4)(it) }

        ClickUtils.expandClickArea(binding.close, 20)
        ClickUtils.expandClickArea(binding.more, 20)
        // The view model receives this fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
        // The fetch is requested after all observers are registered, so its result reaches
        // DetailDataObserver.
        viewModel.getCreationInfo(createId)
    }
}
