/*
 * A LipSyncState holding the Uri of a video that passed validation.
 */
package com.garbeto.aicraft.ui.make.lipsync

import android.net.Uri

data class VideoValidatePass(val uri: Uri) : LipSyncState()
