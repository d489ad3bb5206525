/*
 * Names a creation by ID, plus a task ID that defaults to empty.
 */
package com.garbeto.aicraft.model.generate

import androidx.annotation.Keep

@Keep
data class GenerateVideoStateParams(val creationId: String, val douBaoVideoTaskId: String = "")
