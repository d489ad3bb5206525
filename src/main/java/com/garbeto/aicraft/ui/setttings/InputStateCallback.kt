package com.garbeto.aicraft.ui.setttings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

// kind 0 filters text input, any other kind tracks focus changes
class InputStateCallback(private val state: MutableState<Any>, val kind: Int) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        when (kind) {
            0 -> {
                // Kind 0 expects a String and any other kind expects a FocusState. A value of the
                // wrong type throws ClassCastException.
                val input = value as String
                // accept at most 4 characters, digits only
                if (input.length <= 4 && input.all { Character.isDigit(it) }) {
                    // Rejected input leaves the previous value, so typing "12a" keeps "12".
                    state.value = input
                }
            }

            else -> {
                val isFocus = value as FocusState
                state.value = isFocus.isFocused
            }
        }
        return Unit
    }
}
