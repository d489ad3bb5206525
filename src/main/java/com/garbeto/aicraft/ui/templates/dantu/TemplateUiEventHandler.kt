/*
 * Forwards a UI event unchanged to the fragment's event handler.
 */
package com.garbeto.aicraft.ui.templates.dantu

import app.photo.upload.DanTuUiEvent

fun handleUiEvent(fragment: DantuTemplateFragment, event: DanTuUiEvent) {
    fragment.handleEvent(event)
}
