/*
 * A LipSyncState for a failed audio upload; message may be null.
 */
package com.garbeto.aicraft.ui.make.lipsync

data class UploadAudioFailed(val message: String?) : LipSyncState()
