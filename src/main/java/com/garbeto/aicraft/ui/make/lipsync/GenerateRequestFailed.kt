/*
 * Lipsync state event carrying an optional failure message from a generate request.
 */
package com.garbeto.aicraft.ui.make.lipsync

data class GenerateRequestFailed(val message: String?) : LipSyncState()
