/*
 * Handles both buttons of FeedBackActivity, choosing by the action code given at construction.
 * Code 0 reads the two text fields, then submits on Dispatchers.IO either a report or feedback,
 * depending on the activity's type.
 */
package com.garbeto.aicraft.ui.setttings

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Action 0 submits the form (a report when the screen is in type 1, feedback otherwise); any
 * other action closes the screen.
 */
class FeedBackClickListener(private val activity: FeedBackActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action != 0) {
            activity.finish()
            return
        }
        // The field texts are read on the main thread before the IO launch, so the background work
        // never touches the views.
        val explainInfo = activity.binding.etReportDesc.text.toString()
        val address = activity.binding.etReportAddress.text.toString()
        activity.lifecycleScope.launch(Dispatchers.IO) {
            if (activity.type == 1) {
                // A null createId is sent as an empty string, and the result goes to
                // FeedBackSubmitAction with code 1.
                submitReportTask(
                    activity.helper, activity.selectedReason, activity.createId ?: "",
                    explainInfo, address, FeedBackSubmitAction(activity, 1)
                )
            } else {
                submitFeedbackTask(activity.helper, explainInfo, address, FeedBackSubmitAction(activity, 0))
            }
        }
    }
}
