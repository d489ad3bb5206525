/*
 * Lipsync state event holding an audio URI, which UiStateReducer copies into localAudio.
 */
package com.garbeto.aicraft.ui.make.lipsync

import android.net.Uri

data class AudioValidatePass(val uri: Uri) : LipSyncState()
