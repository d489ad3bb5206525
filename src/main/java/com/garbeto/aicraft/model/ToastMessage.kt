/*
 * Carries a single message text that may be null, so callers must check before showing it.
 */
package com.garbeto.aicraft.model

import androidx.annotation.Keep

@Keep
data class ToastMessage(val showingMessage: String?)
