package com.garbeto.aicraft.ui.personal.mycreations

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
import androidx.media3.session.v0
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
import transform.RoundedCornerTransformation

@AndroidEntryPoint
class MyCreationDetailFragment : Hilt_MyCreationDetailFragment() {
    private val viewModel: MyCreationDetailViewModel by viewModels()
    private val navArgs: MyCreationDetailFragmentArgs by navArgs()
    var creationDetail: CreationDetailData? = null
    var videoUrl: String? = null
    private lateinit var binding: FragmentMyCreationDetailBinding

    private lateinit var createId: String
    private lateinit var coverImg: String

    /**
     * Adds an 18dp-high watermark pinned 16dp inside the bottom-end corner of the given view; its
     * width follows the loaded image. A blank URL adds nothing.
     */
    private fun addWatermark(view: View) {
        val ngaiBackView = ImageView(context)
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConvertUtils.dp2px(18f)
        )
        val watermarkUrl = NgaiApp.appComponent.watermarkUrl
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

    fun initVideoPlayer(exoPlayerView: PlayerView, url: String) {
        // The metadata read runs on IO because it may open the remote file. The player is shown
        // only after its ratio is set, so it appears already sized.
        lifecycleScope.launch {
            val videoRatio = withContext(Dispatchers.IO) {
                getVideoRatioFromUrl(url)
            }
            exoPlayerView.visibility = View.VISIBLE
            val layoutParams = exoPlayerView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.dimensionRatio = videoRatio
            exoPlayerView.layoutParams = layoutParams
            // Runs after sizing so the watermark anchors to the player's final bounds.
            addWatermark(exoPlayerView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not once per view, so the player survives view
        // recreation.
        viewModel.initVideoPlayer(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        createId = navArgs.createId
        coverImg = navArgs.coverImg
        // Values passed back by a later destination through this entry's saved state.
        val handler = findNavController().currentBackStackEntry?.savedStateHandle
        handler?.getLiveData<String>("music_url")?.let {
            // Each new music URL starts a merge of the current creation with that music.
            it.observe(viewLifecycleOwner) { musicURl ->
                viewModel.postMyCreationMerge(creationDetail, musicURl, null)

            }
        }
        // Delivery waits until the view lifecycle is started, after binding is assigned below.
        handler?.getLiveData<String>("bgm_name")?.observe(viewLifecycleOwner) { bgmName ->
            binding.musicName.text = bgmName
        }
        binding = FragmentMyCreationDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start, so returning after becoming VIP hides the card. It is never
        // shown again here.
        if (NgaiApp.appComponent.isVip) {
            binding.chargeVipCard.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The render effect API exists only on API 31+. Older devices get a Coil load with rounded
        // corners instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            binding.backImageFull.setRenderEffect(v0.e(Shader.TileMode.CLAMP))
            Glide.with(this)
                .load(coverImg)
                .into(binding.backImageFull)
        } else {
            val request = ImageRequest.Builder(binding.backImageFull.context)
                .data(coverImg)
                .target(binding.backImageFull)
                .transformations(
                    RoundedCornerTransformation(
                        context = requireContext(),
                        radius = 50f
                    )
                ).build()
            SingletonImageLoader.get(binding.backImageFull.context).enqueue(request)
        }
        // Null messages are ignored.
        viewModel.toastMessage.observe(this) { message ->
            message?.let {
                ToastUtils.showShort(it)
            }
        }
        viewModel.detailInfo.observe(this, MyCreationDetailObserver(this@MyCreationDetailFragment, binding))

        setThrottledClickListener(binding.close) {
            findNavController().navigateUp()
        }

        setThrottledClickListener(binding.saveToGallery) {
            // Saves without new music, unlike the music_url path.
            viewModel.postMyCreationMerge(creationDetail, null)
        }

        setThrottledClickListener(binding.playPause) {
            viewModel.playOrPause()
        }

        // Tapping the video surface toggles playback like the button.
        setThrottledClickListener(binding.exoPlayerView) {
            viewModel.playOrPause()
        }

        ClickUtils.expandClickArea(binding.close, 20)
        ClickUtils.expandClickArea(binding.more, 20)
        // The view model receives this fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
        // Fetched last, after every observer above is registered.
        viewModel.getCreationInfo(createId)
    }
}
