/*
 * Collects page-index changes: each emitted index is stored in the shared state, pushed to the
 * view model, and used to report a template view and a saveBuyVipReport entry for that page. Kinds
 * 0 to 2 expect a DantuTemplateFragment with TemplateInfoDataV2Single data; other kinds expect a
 * ShuangTuTemplateFragment with TemplateInfoDataV2Double data.
 */
package com.garbeto.aicraft.ui.templates.dantu

import androidx.compose.runtime.MutableIntState
import com.garbeto.aicraft.model.templates.TemplateInfoDataV2Double
import com.garbeto.aicraft.model.templates.TemplateInfoDataV2Single
import com.garbeto.aicraft.ui.templates.TemplateBaseFragment
import com.garbeto.aicraft.ui.templates.shuangtu.ShuangTuTemplateFragment
import com.garbeto.aicraft.util.AppUtil
import kotlinx.coroutines.flow.FlowCollector

/**
 * 页面索引变化收集器：更新当前页索引并上报模板浏览
 */
class DantuPageIndexCollector(
    private val fragment: TemplateBaseFragment,
    private val data: Any?,
    private val pageState: MutableIntState,
    private val kind: Int
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Written first, so the updater and updateCurrentIndex below read the new index.
        pageState.intValue = value
        when (kind) {
            0, 1, 2 -> {
                // These casts throw ClassCastException if kind, fragment and data disagree.
                val f = fragment as DantuTemplateFragment
                f.viewModel.updateUiState(DantuPageIndexUpdater(pageState, kind))
                // getOrNull yields null past the list end, so the reports fall back to ids of 0
                // and an empty name.
                val pageData = (data as TemplateInfoDataV2Single).templateList.getOrNull(value)
                f.viewModel.lookTempleReport(pageData?.templateId ?: 0, pageData?.templatePageId?.id ?: 0)
                AppUtil.saveBuyVipReport(2, pageData?.templateName ?: "")
            }

            else -> {
                (fragment as ShuangTuTemplateFragment).viewModel.updateCurrentIndex(pageState.intValue)
                val doubleData = (data as TemplateInfoDataV2Double).templateList.getOrNull(value)
                // fragment is smart-cast to ShuangTuTemplateFragment by the cast above.
                fragment.viewModel.lookTempleReport(doubleData?.templateId ?: 0, doubleData?.templatePageId?.id ?: 0)
                AppUtil.saveBuyVipReport(2, doubleData?.templateName ?: "")
            }
        }
    }
}
