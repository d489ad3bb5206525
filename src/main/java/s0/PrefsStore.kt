package s0

import android.content.Context
import android.content.Intent
import com.garbeto.aicraft.model.inspiration.HomeItemUI
import com.garbeto.aicraft.ui.detail.CreationDetailActivity

object PrefsStore {
    /**
     * Opens the creation detail pager on defaultData within dataList. typeId and currentPageNo
     * tell the pager which list to go on loading and from which page.
     */
    @JvmStatic
    fun startCreationDetail(
        context: Context,
        dataList: ArrayList<HomeItemUI>,
        defaultData: HomeItemUI,
        typeId: Int,
        currentPageNo: Int
    ) {
        context.startActivity(Intent(context, CreationDetailActivity::class.java).apply {
            putExtra("default_data", defaultData)
            putParcelableArrayListExtra("data_list", dataList)
            putExtra("typeId", typeId)
            putExtra("currentPageNo", currentPageNo)
        })
    }
}
