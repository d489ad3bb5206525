/*
 * Draws a one-time-code entry as a centred row of fixed-size boxes, one per expected character,
 * over an invisible text field that takes the actual keyboard input. The caller passes the current
 * code string and the shared focus objects. A tap anywhere on the area moves focus to the hidden
 * field, sets the caller's focused flag and raises the soft keyboard. Each box shows the character
 * at its index, or stays blank with the empty colour.
 */
package com.garbeto.aicraft.ui.setttings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class OtpCodeFieldContent(val interactionSource: MutableInteractionSource, val keyboardController: SoftwareKeyboardController?, val focusManager: FocusManager, val focusRequester: FocusRequester, val focusedState: MutableState<Boolean>, val codeLength: Int, val code: String, val boxSize: Dp, val shape: RoundedCornerShape, val filledColor: Color, val emptyColor: Color, val borderColor: Color, val textColor: Color) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // The lambda is remembered for each keyboardController and focusManager pair, so clickable
        // gets the same instance across recompositions.
        val onClick: () -> Unit = remember(keyboardController, focusManager) {
            {
                // Focus is cleared before the request, so the request always starts from an
                // unfocused state.
                focusManager.clearFocus()
                focusRequester.requestFocus()
                // The caller's shared flag is set so it can react to the field becoming active.
                focusedState.value = true
                // With no keyboard controller (null), the keyboard is not raised.
                keyboardController?.show()
            }
        }
        // A null indication means a tap draws no ripple on the code area.
        Box(Modifier.fillMaxWidth().wrapContentHeight().clickable(interactionSource = interactionSource, indication = null, onClick = onClick)) {
            Row(
                modifier = Modifier.align(Alignment.Center),
                horizontalArrangement = Arrangement.spacedBy(30.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only codeLength boxes are drawn, so characters past that index never show;
                // codeLength 0 gives an empty row.
                for (index in 0 until codeLength) {
                    Box(
                        modifier = Modifier.size(boxSize)
                            .clip(shape)
                            .background(if (code.getOrNull(index)?.toString().isNullOrEmpty()) emptyColor else filledColor)
                            .border(1.dp, borderColor, shape), contentAlignment = Alignment.Center
                    ) {
                        // Empty positions get an empty string, so the text matches the box colour
                        // chosen above.
                        Text(text = code.getOrNull(index)?.toString().orEmpty(), color = textColor, fontSize = 20.sp, textAlign = TextAlign.Center)
                    }
                }
            }
            // The real text field stays invisible on top and receives the input
            Box(Modifier.matchParentSize().alpha(0.0f)) {
                innerTextField()
            }
        }
    }
}
