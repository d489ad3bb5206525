/*
 * Routes one Compose content slot to one of many screens: the constructor's id picks which
 * composable to call, with owner cast to the type that id expects. The content lambda holds that
 * switch, and invoke passes Compose's composer and change flags straight into it, so an instance
 * can stand wherever a raw Function2<Composer, Int, Unit> is expected. Ids 0 to 18 map to fixed
 * screens. Any other id treats owner as a TemplateBaseFragment.
 */
package com.garbeto.aicraft.ui.create

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.FragmentActivity
import com.garbeto.aicraft.ui.home.HomeRecommendTempleDialog
import com.garbeto.aicraft.ui.make.aidraw.AiDrawFragment
import com.garbeto.aicraft.ui.make.lipsync.AiLipSyncFragment
import com.garbeto.aicraft.ui.make.video.CreativeInspireBottomDialog
import com.garbeto.aicraft.ui.make.video.VideoGenerateFragment
import com.garbeto.aicraft.ui.personal.mycreations.BgmFragment
import com.garbeto.aicraft.ui.personal.mycreations.BgmListFragment
import com.garbeto.aicraft.ui.personal.mycreations.FailedCreationsFragment
import com.garbeto.aicraft.ui.personal.vip.BuyPointActivity
import com.garbeto.aicraft.ui.personal.vip.BuyVipActivity
import com.garbeto.aicraft.ui.personal.vip.ExitCouponDialog
import com.garbeto.aicraft.ui.personal.vip.OpenVipFragment
import com.garbeto.aicraft.ui.personal.vip.PointRulesFragment
import com.garbeto.aicraft.ui.setttings.PointDetailActivity
import com.garbeto.aicraft.ui.setttings.PointRecordFragment
import com.garbeto.aicraft.ui.setttings.SettingsFragment2
import com.garbeto.aicraft.ui.templates.BaseImgAdviceDialog
import com.garbeto.aicraft.ui.templates.TemplateBaseFragment
import com.garbeto.aicraft.widgets.GlobalPayBannerManager
import effects.NavigationBarRestorer

/**
 * Compose content shared by several screens; [id] selects which screen's content
 * is rendered for [owner].
 */
class ComposeContentLambda(private val owner: Any?, private val id: Int) :
    Function2<Composer, Int, Unit> {

    /**
     * Both id and owner are fixed at construction, so every call of this instance renders the same
     * branch.
     */
    private val content: @Composable () -> Unit = {
        when (id) {
            // Each branch casts owner to the type its id expects, so a mismatched or null owner
            // makes the cast throw during composition; for example, id 9 needs a BuyPointActivity.
            0 -> (owner as CreateEntranceFragment).CreateEntranceScreen()
            1 -> (owner as HomeRecommendTempleDialog).DialogView()
            2 -> (owner as AiDrawFragment).aiDrawComposable()
            3 -> (owner as AiLipSyncFragment).aiLipSyncComposable()
            4 -> (owner as CreativeInspireBottomDialog).Content()
            5 -> (owner as VideoGenerateFragment).renderVideoGenerate()
            6 -> (owner as BgmFragment).BgmComposable()
            7 -> (owner as BgmListFragment).bgmStyleList()
            8 -> (owner as FailedCreationsFragment).FailedCreationComposable()
            9 -> (owner as BuyPointActivity).contentView()
            10 -> (owner as BuyVipActivity).contentView()
            11 -> (owner as ExitCouponDialog).ExitCouponScreen()
            12 -> (owner as OpenVipFragment).openVipScreen()
            13 -> (owner as PointRulesFragment).PointRulesComposable()
            14 -> (owner as PointDetailActivity).pointDetailScreen()
            15 -> (owner as PointRecordFragment).PointRecordComposable()
            16 -> (owner as SettingsFragment2).myComposablePreview()
            // Here owner is an argument rather than the receiver, so any AppCompatActivity fits
            // this branch.
            17 -> GlobalPayBannerManager.GlobalBannerUI(owner as AppCompatActivity)
            18 -> (owner as BaseImgAdviceDialog).AdviceDialogComposable()
            else -> {
                // Edit mode is true when layout preview tooling renders the view, where
                // requireActivity would throw for a fragment with no attached activity; the effect
                // is skipped there, but renderContent still runs.
                val inEditMode = LocalView.current.isInEditMode
                val fragment = owner as TemplateBaseFragment
                if (!inEditMode) {
                    val activity: FragmentActivity = fragment.requireActivity()
                    // remember keyed on activity keeps the same effect lambda across
                    // recompositions. DisposableEffect with the constant Unit key runs it once on
                    // entering composition and disposes its result on leaving.
                    val effect: DisposableEffectScope.() -> DisposableEffectResult =
                        remember(activity) { { NavigationBarRestorer.blackNavigationBar(activity) } }
                    DisposableEffect(Unit, effect)
                }
                fragment.renderContent()
            }
        }
    }

    // At runtime a composable lambda takes the composer and the change flags.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
