/*
 * Wraps caller-supplied composable content in a full-size box that pins it to the bottom centre,
 * and shows it through AnimatedVisibility with the enter and exit transitions given at
 * construction. Calling an instance like a function emits this layout.
 */
package cynelor

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class DialogTransitionContent(
    private val enterTransition: EnterTransition,
    private val exitTransition: ExitTransition,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(0.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Visibility is fixed at true, so the content stays shown for as long as this
            // composable remains in the composition.
            AnimatedVisibility(
                visible = true,
                enter = enterTransition,
                exit = exitTransition

            ) {
                content()
            }
        }
    }
}
