package com.garbeto.aicraft.ui.detail

import com.blankj.utilcode.util.LogUtils
import com.garbeto.aicraft.ui.personal.mycreations.MyCreationDetailActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DetailMoreDialog.deleteSelfCreationsAction() {
    try {
        // A null creationId skips the request, leaving ret null, so no toast appears.
        val ret = creationId?.let { mainApiService.deleteSelfCreation(it) }
        if (ret?.isSuccessful() == true) {
            withContext(Dispatchers.Main) {
                showDeleteSuccessToast()
                // Only a deletion the server confirmed tells the host, which must be
                // MyCreationDetailActivity, or the cast throws.
                (requireActivity() as MyCreationDetailActivity).notifyCreationDeleted(creationId.orEmpty())
            }
        }
    } catch (e: Exception) {
        LogUtils.e(e)
        withContext(Dispatchers.Main) {
            showDeleteErrorToast(e)
        }
    } finally {
        // Runs after success, failure or a skipped request.
        dismiss()
    }
}
