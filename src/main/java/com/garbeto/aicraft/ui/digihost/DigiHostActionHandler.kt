/*
 * Packs one deferred UI action into a no-argument function. `kind` picks the branch, `target` is
 * cast to the object that branch expects, and `arg` carries the value it needs: a drawable id, a
 * selected index, a page key or a switch. Kinds 2 and 7 build and return a new paging source.
 * Kinds 0, 1, 3, 4, 5 and 6 only act on the target.
 */
package com.garbeto.aicraft.ui.digihost

import android.content.ContextWrapper
import android.content.Intent

import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.MainActivity
import com.garbeto.aicraft.ui.home.TemplateListFragment
import com.garbeto.aicraft.ui.inspiration.data.ApiServiceHolder
import com.garbeto.aicraft.ui.inspiration.data.HomePagingSource
import com.garbeto.aicraft.ui.make.AiGenerateActivity2
import com.garbeto.aicraft.ui.make.aidraw.AiDrawFragment
import com.garbeto.aicraft.ui.make.lipsync.AiLipSyncFragment
import com.garbeto.aicraft.ui.personal.MyBaseFragment
import com.garbeto.aicraft.ui.personal.vip.OpenVipFragment
import com.garbeto.aicraft.ui.personal.vip.VipStateUpdater
import com.garbeto.aicraft.ui.personal.vip.VipUiState
import com.garbeto.aicraft.ui.setttings.PointRecordViewModel
import com.garbeto.aicraft.util.AppUtil


class DigiHostActionHandler : () -> Any? {
    val kind: Int
    val arg: Int
    /**
     * Untyped on purpose: each branch casts it, so a target that does not match its kind throws
     * ClassCastException only when invoked.
     */
    val target: Any

    constructor(arg: Int, target: Any, kind: Int) {
        this.kind = kind
        this.arg = arg
        this.target = target
    }

    /**
     * Sets the same three fields as the first constructor with target and arg swapped in the
     * parameter list, so either order can be used; kind is last in both.
     */
    constructor(target: Any, arg: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.arg = arg
    }

    // Runs the action selected by kind on target with arg.
    override fun invoke(): Any? {
        // Kinds 2 and 7 return their result. Every other kind returns Unit.
        when (kind) {
            // Here arg is a drawable resource id naming the tapped entry; an id that matches none
            // of the three does nothing.
            0 -> {
                val activity = target as DigiHostActivity
                if (arg == R.drawable.ic_digi_audio) {
                    activity.startActivity(Intent(activity, AiDubActivity::class.java))
                } else if (arg == R.drawable.ic_digi_import) {
                    ToastUtils.showShort("导入音频")
                } else if (arg == R.drawable.ic_digi_my) {
                    ToastUtils.showShort("我的配音")
                }
            }
            1 -> (target as TemplateListFragment).viewModel.updateUiState { it.copy(selectedIndex = arg) }
            2 -> return HomePagingSource(arg, (target as ApiServiceHolder).apiService)
            3 -> {
                val fragment = target as AiDrawFragment
                // The click is reported before the style index changes; the context cast allows
                // null, which a detached fragment gives.
                with(AppUtil) { (fragment.context as ContextWrapper?).reportAiDrawClick("ai绘画_风格") }
                fragment.viewModel.updateUiState { copy(selectStyleIndex = arg) }
            }
            4 -> {
                val fragment = target as AiLipSyncFragment
                // The picked audio is validated before it becomes the local audio.
                fragment.requestMedia("audio", false) { uri ->
                    val context = fragment.context
                    // A pick that yields no uri, or a fragment detached by the time the result
                    // arrives, skips validation entirely.
                    if (uri != null && context != null) fragment.viewModel.validateAudio(context, uri)
                }
            }
            5 -> {
                val fragment = target as MyBaseFragment
                // requireContext throws if the fragment is detached, whereas the other branch
                // checks for null and then does nothing.
                if (arg == 1) {
                    val context = fragment.requireContext()
                    AiGenerateActivity2.startAiDraw(context, "", "", "我的_去创作")
                } else {
                    val context = fragment.context
                    if (context != null) {
                        val intent = Intent(context, MainActivity::class.java)
                        // MainActivity receives the inspiration destination id under the "go"
                        // extra.
                        intent.putExtra("go", R.id.inspirationFragment)
                        context.startActivity(intent)
                    }
                }
            }
            6 -> (target as OpenVipFragment).viewModel.updateUiState { VipStateUpdater(arg, 4)(it) as VipUiState }
            7 -> return with(PointRecordViewModel) { (target as PointRecordViewModel).createPointDetailSource(arg) }
        }
        return Unit
    }
}
