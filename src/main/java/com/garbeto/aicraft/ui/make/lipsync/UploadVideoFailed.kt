/*
 * A LipSyncState for a failed video upload; message may be null.
 */
package com.garbeto.aicraft.ui.make.lipsync

data class UploadVideoFailed(val message: String?) : LipSyncState()
