/*
 * Screen for generating AI images or videos from a text prompt, with an optional picked image and
 * an aspect ratio. Its state lives in plain fields: makeType, ratio and the imageUri LiveData. Any
 * change to type or image runs bindUi, which reshapes the controls and resets the ratio. Each
 * text, ratio or type change is reported to AiGenerateViewModel. Submitting either starts a
 * text-only request or uploads the image first. Progress dialogs, toasts and the preview come back
 * through the view model's LiveData streams, observed in onViewCreated.
 */
package com.garbeto.aicraft.ui.make

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.NetworkResult
import com.garbeto.aicraft.model.generate.MakeType
import com.garbeto.aicraft.ui.make.vm.AiGenerateViewModel
import com.garbeto.aicraft.util.TextChangedWatcher
import dagger.hilt.android.AndroidEntryPoint
import databinding.AiGenerateBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt injects this fragment, and the viewModels delegate scopes AiGenerateViewModel to it.
 */
@AndroidEntryPoint
class AiGenerateFragment : Fragment() {

    private lateinit var binding: AiGenerateBinding
    private val viewModel by viewModels<AiGenerateViewModel>()
    /**
     * Overwritten in onCreate from the "type" argument and later by the video tab buttons.
     */
    private var makeType: MakeType = MakeType.TYPE_AI_DRAW
    /**
     * Uses the same keys as ratioViewList, where the empty string selects the adaptive ratio.
     * updateRatioVisibility resets it on every bindUi call.
     */
    private var ratio: String = "1:1"
    private var referenceDesc: String? = null
    private var referenceImg: String? = null
    /**
     * Null means no image is picked. Every change to it re-runs bindUi through the observer
     * registered in onViewCreated.
     */
    private val imageUri = MutableLiveData<Uri?>(null)
    /**
     * Both dialogs are replaced by fresh instances in handleResult before each show, so a
     * dismissed instance is never shown again.
     */
    private var uploadingDialog = UploadingDialogFragment()
    private var generatingDialog = GeneratingDialogFragment()

    private lateinit var ratioViewList: Map<String, View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "type" argument is required. A missing value throws at the !! operator, and a string
        // that is not a MakeType constant name makes valueOf throw.
        makeType = MakeType.valueOf(arguments?.getString("type")!!)
        referenceDesc = arguments?.getString("referenceDesc")
        referenceImg = arguments?.getString("referenceImg")
        // Registered here, during creation, because registerForActivityResult may not be called
        // once the fragment has started.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            ::handlePermissionsResult
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's layout attributes are not resolved against
        // container. The cast below throws if the layout root is not a FrameLayout.
        val view = inflater.inflate(R.layout.fragment_ai_generate, null, false)
        val root = view as FrameLayout

        // 布局中缺少必需控件时抛出异常
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup fails fast with the resource name of the missing id, instead of returning a
        // binding with null fields.
        val btnImg2video = ViewBindings.findChildViewById<FrameLayout>(view, R.id.btn_img2video)
            ?: missingView(R.id.btn_img2video)
        val btnSubmit = ViewBindings.findChildViewById<FrameLayout>(view, R.id.btn_submit)
            ?: missingView(R.id.btn_submit)
        val btnWord2video = ViewBindings.findChildViewById<FrameLayout>(view, R.id.btn_word2video)
            ?: missingView(R.id.btn_word2video)
        val container2VideoTabs = ViewBindings.findChildViewById<LinearLayout>(view, R.id.container_2_video_tabs)
            ?: missingView(R.id.container_2_video_tabs)
        val containerPickImage = ViewBindings.findChildViewById<LinearLayout>(view, R.id.container_pick_image)
            ?: missingView(R.id.container_pick_image)
        val cost = ViewBindings.findChildViewById<TextView>(view, R.id.cost)
            ?: missingView(R.id.cost)
        val etWordDesc = ViewBindings.findChildViewById<EditText>(view, R.id.et_word_desc)
            ?: missingView(R.id.et_word_desc)
        val generateBack = ViewBindings.findChildViewById<ImageView>(view, R.id.generateBack)
            ?: missingView(R.id.generateBack)
        val ivFlush = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_flush)
            ?: missingView(R.id.iv_flush)
        val pickImageHint = ViewBindings.findChildViewById<LinearLayout>(view, R.id.pick_image_hint)
            ?: missingView(R.id.pick_image_hint)
        val pickedImage = ViewBindings.findChildViewById<ImageView>(view, R.id.picked_image)
            ?: missingView(R.id.picked_image)
        val ratio11 = ViewBindings.findChildViewById<ImageView>(view, R.id.ratio1_1)
            ?: missingView(R.id.ratio1_1)
        val ratio169 = ViewBindings.findChildViewById<ImageView>(view, R.id.ratio16_9)
            ?: missingView(R.id.ratio16_9)
        val ratio34 = ViewBindings.findChildViewById<ImageView>(view, R.id.ratio3_4)
            ?: missingView(R.id.ratio3_4)
        val ratio43 = ViewBindings.findChildViewById<ImageView>(view, R.id.ratio4_3)
            ?: missingView(R.id.ratio4_3)
        val ratio916 = ViewBindings.findChildViewById<ImageView>(view, R.id.ratio9_16)
            ?: missingView(R.id.ratio9_16)
        val ratioAdaptive = ViewBindings.findChildViewById<ImageView>(view, R.id.ratio_adaptive)
            ?: missingView(R.id.ratio_adaptive)
        val removeImage = ViewBindings.findChildViewById<ImageView>(view, R.id.removeImage)
            ?: missingView(R.id.removeImage)
        val replaceImage = ViewBindings.findChildViewById<ImageView>(view, R.id.replaceImage)
            ?: missingView(R.id.replaceImage)
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            ?: missingView(R.id.title)
        val tvArgumentTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_argument_title)
            ?: missingView(R.id.tv_argument_title)
        val tvWordCount = ViewBindings.findChildViewById<TextView>(view, R.id.tv_word_count)
            ?: missingView(R.id.tv_word_count)

        // The arguments are positional, so their order must follow the AiGenerateBinding
        // constructor's parameter order exactly.
        binding = AiGenerateBinding(
            root, btnImg2video, btnSubmit, btnWord2video, container2VideoTabs, containerPickImage,
            cost, etWordDesc, generateBack, ivFlush, pickImageHint, pickedImage, ratio11, ratio169,
            ratio34, ratio43, ratio916, ratioAdaptive, removeImage, replaceImage, title,
            tvArgumentTitle, tvWordCount
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The counter starts at "0" through the words_count format string.
        binding.tvWordCount.text = getString(R.string.words_count, "0")
        binding.etWordDesc.setText(referenceDesc)
        // An empty referenceImg is treated like none. A non-empty one is parsed into imageUri,
        // which the observer registered below then delivers to bindUi.
        referenceImg?.let {
            if (it.isNotEmpty()) {
                imageUri.value = Uri.parse(it)
            }
        }
        viewModel.toastMessage.observe(viewLifecycleOwner) { ToastUtils.showShort(it) }
        // This first call runs before ratioViewList is assigned, so updateRatioVisibility only
        // sets this.ratio without highlighting. The setRatio(ratio) call further down applies it.
        bindUi(binding)

        binding.generateBack.setOnClickListener { activity?.finish() }

        // Clearing the text fires the watcher below, so the view model also sees an empty prompt.
        binding.ivFlush.setOnClickListener { binding.etWordDesc.setText("") }

        binding.etWordDesc.addTextChangedListener(TextChangedWatcher {
            viewModel.onAiGenerateDataChanged(
                makeType,
                it.trim().toString(),
                imageUri.value
            )
        })

        // Switching type only changes makeType and redraws. bindUi also resets the ratio to the
        // default for the new type.
        binding.btnImg2video.setOnClickListener {
            makeType = MakeType.TYPE_IMG_2_VIDEO
            bindUi(binding)
        }

        binding.btnWord2video.setOnClickListener {
            makeType = MakeType.TYPE_WORD_2_VIDEO
            bindUi(binding)
        }
        binding.containerPickImage.setOnClickListener { checkPermissionAndStartImagePicker() }

        binding.replaceImage.setOnClickListener { checkPermissionAndStartImagePicker() }

        // Setting null triggers the imageUri observer. In AI_DRAW this brings back the fixed
        // ratios and resets ratio to "1:1".
        binding.removeImage.setOnClickListener { imageUri.value = null }

        // The empty-string key stands for the adaptive option. setRatio highlights whichever entry
        // matches the current ratio string.
        ratioViewList = mapOf(
            "9:16" to binding.ratio916,
            "16:9" to binding.ratio169,
            "1:1" to binding.ratio11,
            "3:4" to binding.ratio34,
            "4:3" to binding.ratio43,
            "" to binding.ratioAdaptive
        )
        setRatio(ratio)
        for ((key, value) in ratioViewList) {
            value.setOnClickListener { setRatio(key) }
        }
        // The 5000 ms single debounce ignores repeated taps on submit within five seconds of the
        // last accepted one.
        ClickUtils.applyPressedViewAlpha(binding.btnSubmit)
        ClickUtils.applySingleDebouncing(binding.btnSubmit, 5000L) {
            uploadImageAndStartGeneVideo()
        }
        // Drives the upload and generating dialogs: Loading, then Success or Error, handled in
        // handleResult.
        viewModel.pageState.observe(viewLifecycleOwner) {
            handleResult(it)
        }
        viewModel.generateImageState.observe(viewLifecycleOwner) {
            // On success the result URL opens in a preview dialog. The picked image is then
            // cleared, which redraws the controls through the imageUri observer.
            if (it is NetworkResult.Success) {
                binding.ratio916.isSelected = false
                setupToolbarForPreview(it.data.url)
                //重置
                imageUri.value = null
            } else if (it is NetworkResult.Error) {
                if (uploadingDialog.isAdded) {
                    uploadingDialog.dismiss()
                }
                ToastUtils.showShort(it.message)
            }
        }
        viewModel.generateVideoState.observe(viewLifecycleOwner) {
            if (it is NetworkResult.Success) {
                binding.ratio916.isSelected = false
                ToastUtils.showShort(it.data.toString())
            } else if (it is NetworkResult.Error) {
                if (uploadingDialog.isAdded) {
                    uploadingDialog.dismiss()
                }
                ToastUtils.showShort(it.message)
            }
        }
        // LiveData also delivers the current value once the view lifecycle is started, so a
        // referenceImg set above redraws the screen too.
        imageUri.observe(viewLifecycleOwner) {
            bindUi(binding)
        }
    }

    /**
     * Loading shows a new upload dialog. Success swaps it for a new generating dialog. Error
     * closes whichever is attached and shows the message. The isAdded checks skip dismissing a
     * dialog that is not currently attached.
     */
    private fun handleResult(result: NetworkResult) {
        when (result) {
            is NetworkResult.Loading -> {
                uploadingDialog = UploadingDialogFragment()
                uploadingDialog.show(childFragmentManager, "UploadingDialog")
            }

            is NetworkResult.Error -> {
                if (uploadingDialog.isAdded) {
                    uploadingDialog.dismiss()
                }
                if (generatingDialog.isAdded) {
                    generatingDialog.dismiss()
                }
                ToastUtils.showShort(result.message)
            }

            is NetworkResult.Success -> {
                if (uploadingDialog.isAdded) {
                    uploadingDialog.dismiss()
                }
                generatingDialog = GeneratingDialogFragment()
                generatingDialog.show(childFragmentManager, "GeneratingDialog")
            }
        }
    }

    /**
     * Clears the outline from every option, then outlines only the matching key. A key with no
     * entry leaves none highlighted. It then reports the untrimmed prompt along with the current
     * type and image.
     */
    private fun setRatio(ratio: String) {
        this.ratio = ratio
        for ((_, value) in ratioViewList) {
            value.foreground = null
        }
        ratioViewList[ratio]?.foreground =
            ResourcesCompat.getDrawable(resources, R.drawable.outline_ratio_selected, null)
        viewModel.onAiGenerateDataChanged(makeType, binding.etWordDesc.text.toString(), imageUri.value)
    }

    /**
     * 绑定UI, 包含宽高比，生成类型等
     */
    private fun bindUi(binding: AiGenerateBinding) {
        // bindUi first tells the view model the current type, trimmed prompt and image, then
        // redraws titles, tabs, the picker area and the ratio options.
        viewModel.onAiGenerateDataChanged(
            makeType,
            binding.etWordDesc.text.toString().trim(),
            imageUri.value
        )
        val titleResId =
            if (makeType == MakeType.TYPE_AI_DRAW) R.string.title_ai_draw else R.string.title_video_generate
        binding.title.text = getString(titleResId)
        // 非文生图时显示视频类型切换栏
        binding.container2VideoTabs.visibility =
            if (makeType != MakeType.TYPE_AI_DRAW) View.VISIBLE else View.GONE
        // 文生图或图生视频时显示选择图片区域，否则隐藏
        binding.containerPickImage.visibility =
            if (makeType != MakeType.TYPE_AI_DRAW && makeType != MakeType.TYPE_IMG_2_VIDEO) View.GONE else View.VISIBLE
        val ratioTitleResId =
            if (makeType == MakeType.TYPE_AI_DRAW) R.string.image_ratio else R.string.video_ratio
        binding.tvArgumentTitle.text = getString(ratioTitleResId)
        // Exactly one tab looks selected in video modes. In AI_DRAW both tabs use the unselected
        // background, but their container is hidden.
        binding.btnWord2video.background =
            if (makeType == MakeType.TYPE_WORD_2_VIDEO) ResourcesCompat.getDrawable(resources, R.drawable.bg_btn_2_video_selected, null) else ResourcesCompat.getDrawable(
                resources, R.drawable.bg_btn_2_video_unselected, null
            )
        binding.btnImg2video.background =
            if (makeType == MakeType.TYPE_IMG_2_VIDEO) ResourcesCompat.getDrawable(resources, R.drawable.bg_btn_2_video_selected, null) else ResourcesCompat.getDrawable(
                resources, R.drawable.bg_btn_2_video_unselected, null
            )
        updateRatioVisibility(binding)
    }

    /**
     * Worked cases: AI_DRAW with no image shows 1:1, 16:9, 9:16, 3:4 and 4:3, so ratio becomes
     * "1:1". AI_DRAW with an image, or IMG_2_VIDEO, shows only adaptive, so ratio becomes "".
     * WORD_2_VIDEO shows 1:1, 16:9 and 9:16, so ratio becomes "1:1".
     */
    private fun updateRatioVisibility(binding: AiGenerateBinding) {
        binding.ratio11.visibility =
            if (makeType == MakeType.TYPE_WORD_2_VIDEO || (makeType == MakeType.TYPE_AI_DRAW && imageUri.value == null)) View.VISIBLE else View.GONE
        binding.ratio169.visibility =
            if (makeType == MakeType.TYPE_WORD_2_VIDEO || (makeType == MakeType.TYPE_AI_DRAW && imageUri.value == null)) View.VISIBLE else View.GONE
        binding.ratio916.visibility =
            if (makeType == MakeType.TYPE_WORD_2_VIDEO || (makeType == MakeType.TYPE_AI_DRAW && imageUri.value == null)) View.VISIBLE else View.GONE
        binding.ratio34.visibility =
            if (makeType == MakeType.TYPE_AI_DRAW && imageUri.value == null) View.VISIBLE else View.GONE
        binding.ratio43.visibility =
            if (makeType == MakeType.TYPE_AI_DRAW && imageUri.value == null) View.VISIBLE else View.GONE
        binding.ratioAdaptive.visibility =
            if (makeType == MakeType.TYPE_IMG_2_VIDEO || (imageUri.value != null && makeType == MakeType.TYPE_AI_DRAW)) View.VISIBLE else View.GONE
        // The ratio is derived only from the adaptive option's visibility, so any ratio the user
        // chose before is discarded on each redraw.
        this.ratio = if (binding.ratioAdaptive.visibility == View.VISIBLE) {
            ""
        } else {
            "1:1"
        }
        // Skipped during the first bindUi, which runs before ratioViewList is assigned in
        // onViewCreated.
        if (::ratioViewList.isInitialized) setRatio(this.ratio)
    }

    // ActivityResultLauncher for picking an image
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A successful result without a data URI is ignored. Any other result code counts
                // as cancelled.
                result.data?.data?.let { handleSelectedImage(it) }
            } else {
                Toast.makeText(context, "Image selection cancelled", Toast.LENGTH_SHORT).show()
            }
        }

    // Permission launcher for the image read permission
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    // Handle permission result
    private fun handlePermissionsResult(result: Map<String, Boolean>) {
        // Only a granted READ_MEDIA_IMAGES opens the picker. A denial does nothing further.
        if (result[READ_MEDIA_IMAGES] == true) {
            lifecycleScope.launch {
                startImagePicker()
            }
        }
    }

    // Check and request permissions if necessary
    private fun checkPermissionAndStartImagePicker() {
        // Below API 33 (TIRAMISU) no runtime request is made. The picker opens inside
        // lifecycleScope because startImagePicker is a suspend function.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                requireContext(), READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            lifecycleScope.launch {
                startImagePicker()
            }
        } else {
            permissionLauncher.launch(arrayOf(READ_MEDIA_IMAGES))
        }
    }

    // Start image picker
    private suspend fun startImagePicker() {
        try {
            // Opening the picker waits 500 ms first. Because lifecycleScope cancels when the
            // fragment is destroyed, the picker never opens if that happens during the wait.
            delay(500)
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            pickImageLauncher.launch(intent)
        } catch (e: SecurityException) {
            // The log records the current READ_MEDIA_IMAGES status next to the exception message.
            // A toast then tells the user access was denied.
            Timber.e(
                "SecurityException: ${e.message}，" +
                        "\npermission status: ${
                            ContextCompat.checkSelfPermission(
                                requireContext(),
                                READ_MEDIA_IMAGES
                            )
                        }"
            )
            Toast.makeText(
                requireContext(),
                "Permission denied to access media files",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // Handle selected image
    private fun handleSelectedImage(uri: Uri) {
        // Routed through the LiveData so its observer redraws the screen.
        imageUri.value = uri
    }

    private fun setupToolbarForPreview(previewUrl: String) {
        AiGeneratePreviewDialogFragment.getInstance(previewUrl).show(childFragmentManager, "Preview")
    }

    private fun uploadImageAndStartGenerate(uri: Uri, prompt: String, ratio: String, makeType: MakeType) {
        // The view model is told about upload mode before the upload starts. Only the image path
        // passes ratio; the video path sends prompt, image and type.
        viewModel.onImageUploadMode(prompt)
        if (makeType == MakeType.TYPE_AI_DRAW) {
            viewModel.uploadImageAndStartGenerateImage(
                requireContext(),
                uri,
                prompt,
                ratio,
                makeType
            )
        } else {
            viewModel.uploadImageAndStartGeneVideo(
                requireContext(),
                uri,
                prompt,
                makeType
            )
        }
    }

    private fun uploadImageAndStartGeneVideo() {

        // With no picked image the trimmed prompt and current ratio go straight to
        // startGenerateVideo. This happens whatever the makeType is.
        if (imageUri.value == null) {
            val wordDesc = binding.etWordDesc.text.trim().toString()
            viewModel.startGenerateVideo(this@AiGenerateFragment, wordDesc, ratio)
            return
        }
        val wordDesc = binding.etWordDesc.text.trim().toString()
        // The null check above guarantees a value here, since this runs on the main thread with no
        // change in between.
        uploadImageAndStartGenerate(imageUri.value!!, wordDesc, ratio, makeType)
    }

}
