/*
 * Stores the Uri picked through UriCallback as the local image in the AI draw view model's UI
 * state.
 */
package com.garbeto.aicraft.ui.make.aidraw

import android.net.Uri
import com.garbeto.aicraft.widgets.UriCallback

class AiDrawUriListener(private val fragment: AiDrawFragment) : UriCallback {
    override fun onUriSelected(uri: Uri) {
        fragment.viewModel.updateUiState(AiDrawStateUpdate.withLocalImage(uri))
    }
}
