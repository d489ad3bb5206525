/*
 * Hosts one of the four creation screens, chosen by a MakeType that arrives as the "type" intent
 * extra. The companion start helpers put that type and the optional reference description,
 * reference image and "from" value into the intent. onCreate reads them back, places the matching
 * fragment in R.id.container with the same values as arguments, and sets the header title. It also
 * moves the header below the status bar and passes the chosen type's title to
 * AppUtil.saveBuyVipReport.
 */
package com.garbeto.aicraft.ui.make

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.garbeto.aicraft.R
import com.garbeto.aicraft.databinding.ActivityAiGenerate2Binding
import com.garbeto.aicraft.model.generate.MakeType
import com.garbeto.aicraft.ui.detail.CreationActionClickListener
import com.garbeto.aicraft.ui.make.aidraw.AiDrawFragment
import com.garbeto.aicraft.ui.make.lipsync.AiLipSyncFragment
import com.garbeto.aicraft.ui.make.video.VideoGenerateFragment
import com.garbeto.aicraft.util.AppUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AiGenerateActivity2 : Hilt_AiGenerateActivity2(false) {

    /**
     * Assigned in onCreate before anything else uses it; showFragmentForType writes the title
     * through it, so calling that method earlier would throw.
     */
    lateinit var binding: ActivityAiGenerate2Binding

    /**
     * Passes 1 and the localized title of the type to AppUtil.saveBuyVipReport. The when is an
     * exhaustive expression over MakeType, so these four cases cover every value, and a new value
     * will not compile until it gets a title here.
     */
    fun showTitleToast(type: MakeType) {
        AppUtil.saveBuyVipReport(
            1,
            when (type) {
                MakeType.TYPE_LIP_SYNC -> getString(R.string.title_lip_sync)
                MakeType.TYPE_AI_DRAW -> getString(R.string.title_ai_draw)
                MakeType.TYPE_IMG_2_VIDEO -> getString(R.string.pic2video)
                MakeType.TYPE_WORD_2_VIDEO -> getString(R.string.word2video)
            }
        )
    }

    /**
     * Builds a fresh fragment for the type, sets the header title to the same string
     * showTitleToast uses, and passes the inputs as arguments. Lip sync gets only "from", and AI
     * draw adds the reference text and image. Both video types share VideoGenerateFragment and are
     * told apart only by the "type" argument, which holds MakeType.name.
     */
    fun showFragmentForType(type: MakeType, referenceDesc: String?, referenceImg: String?, viaSound: String?) {
        val frag = when (type) {
            MakeType.TYPE_LIP_SYNC -> {
                binding.title.text = getString(R.string.title_lip_sync)
                AiLipSyncFragment().apply { arguments = Bundle().apply { putString("from", viaSound) } }
            }

            MakeType.TYPE_AI_DRAW -> {
                binding.title.text = getString(R.string.title_ai_draw)
                AiDrawFragment().apply {
                    arguments = Bundle().apply {
                        putString("referenceDesc", referenceDesc)
                        putString("referenceImg", referenceImg)
                        putString("from", viaSound)
                    }
                }
            }

            MakeType.TYPE_IMG_2_VIDEO -> {
                binding.title.text = getString(R.string.pic2video)
                VideoGenerateFragment().apply {
                    arguments = Bundle().apply {
                        putString("type", type.name)
                        putString("referenceDesc", referenceDesc)
                        putString("referenceImg", referenceImg)
                        putString("from", viaSound)
                    }
                }
            }

            MakeType.TYPE_WORD_2_VIDEO -> {
                binding.title.text = getString(R.string.word2video)
                VideoGenerateFragment().apply {
                    arguments = Bundle().apply {
                        putString("type", type.name)
                        putString("referenceDesc", referenceDesc)
                        putString("referenceImg", referenceImg)
                        putString("from", viaSound)
                    }
                }
            }
        }
        // commitNow applies the replace synchronously, so the fragment is attached before onCreate
        // returns. Nothing is added to the back stack, so a second call swaps the fragment rather
        // than stacking it.
        supportFragmentManager.beginTransaction().replace(R.id.container, frag).commitNow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiGenerate2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra fails on the !! and an unknown name makes valueOf throw
        // IllegalArgumentException; the start helpers always put a valid name here.
        val type = intent.getStringExtra("type")?.let { MakeType.valueOf(it) }!!
        val inspirationContent = intent.getStringExtra("referenceDesc")
        val inspirationImg = intent.getStringExtra("referenceImg")
        val viaSound = intent.getStringExtra("from")
        // A recreated activity keeps the fragment the system restored, with what the user entered;
        // the title keeps its text (freezesText).
        if (savedInstanceState == null) showFragmentForType(type, inspirationContent, inspirationImg, viaSound)
        // button listener
        binding.dropDownTitles.setOnClickListener(
            CreationActionClickListener(1, inspirationContent, this, inspirationImg)
        )
        binding.close.setOnClickListener { finish() }

        // 调整 title_header margins 以适应状态栏高度
        val layoutParams = binding.titleHeader.layoutParams as ConstraintLayout.LayoutParams
        try {
            // getIdentifier returns 0 when the system dimen is absent, and
            // getDimensionPixelSize(0) then throws Resources.NotFoundException, which sends
            // control to the fallback below.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            layoutParams.topMargin = resources.getDimensionPixelSize(resourceId)
        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback is applied as raw pixels, not dp, so its visual height varies with
            // screen density.
            layoutParams.topMargin = 75 // 默认值
        }
        // Reassigning layoutParams makes the header request a new layout with the changed top
        // margin.
        binding.titleHeader.layoutParams = layoutParams

        // Runs on every onCreate, including after recreation, unlike the fragment setup above,
        // which is skipped then.
        showTitleToast(type)
    }

    companion object {
        /** Starts the screen on the given type; the extras are the ones onCreate reads. */
        private fun start(context: Context, type: MakeType, referenceDesc: String?, referenceImg: String?, from: String?) {
            context.startActivity(Intent(context, AiGenerateActivity2::class.java).apply {
                putExtra("type", type.name)
                putExtra("referenceDesc", referenceDesc)
                putExtra("referenceImg", referenceImg)
                putExtra("from", from)
            })
        }

        /** Opens lip sync. */
        fun startActivity(context: Context) = start(context, MakeType.TYPE_LIP_SYNC, null, null, null)

        /**
         * Only AI draw and image-to-video take reference values; the lip sync and text-to-video
         * helpers always pass nulls.
         */
        fun startAiDraw(context: Context, referenceDesc: String?, referenceImg: String?, from: String?) =
            start(context, MakeType.TYPE_AI_DRAW, referenceDesc, referenceImg, from)

        fun startImageToVideo(context: Context, referenceDesc: String?, referenceImg: String?, from: String?) =
            start(context, MakeType.TYPE_IMG_2_VIDEO, referenceDesc, referenceImg, from)

        fun startTextToVideo(context: Context) = start(context, MakeType.TYPE_WORD_2_VIDEO, null, null, null)
    }
}
