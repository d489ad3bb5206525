/*
 * Carries a report's reason, creation id, explanation and contact to reportCreation.
 */
package com.garbeto.aicraft.ui.setttings

import androidx.annotation.Keep

class ReportCreationRequest(
    reason: Int,
    @Keep
    private val creationId: String,

    @Keep
    private val explainInfo: String,

    @Keep
    private val contact: String
) {
    /**
     * The Int reason is stored as text, so index 2 is sent as "2".
     */
    @Keep
    private val reason: String = reason.toString()
}
