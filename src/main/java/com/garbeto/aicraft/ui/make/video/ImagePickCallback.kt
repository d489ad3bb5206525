/*
 * Forwards a picked image Uri to the fragment's view model, where reducer kind 3 stores it as
 * localImage.
 */
package com.garbeto.aicraft.ui.make.video

import android.net.Uri
import com.garbeto.aicraft.widgets.UriCallback

class ImagePickCallback(private val fragment: VideoGenerateFragment) : UriCallback {
    override fun onUriSelected(uri: Uri) {
        fragment.viewModel.updateUiState(VideoUiStateReducer(uri, 3))
    }
}
