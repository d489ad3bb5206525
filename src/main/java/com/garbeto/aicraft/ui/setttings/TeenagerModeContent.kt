/*
 * Lays out the teenager-mode screen: a column inset below the status bar and above the navigation
 * bar, a header with a back action and a title, then the fragment's own composable body.
 */
package com.garbeto.aicraft.ui.setttings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garbeto.aicraft.R
import com.garbeto.aicraft.widgets.AppComposeWidgets

class TeenagerModeContent(private val fragment: TeenagerModeFragment) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(WindowInsets.statusBars.asPaddingValues())
                .padding(WindowInsets.navigationBars.asPaddingValues()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Remembered for each fragment, so recomposition does not build a new runnable for the
            // header.
            val navigateUpRunnable: Runnable = remember(fragment) { NavigateUpRunnable(fragment, 2) }
            AppComposeWidgets.AddHeader(navigateUpRunnable, stringResource(R.string.title_teenager_mode))
            // The body content comes from the fragment and is placed under the header.
            fragment.TeenagerModeCompose()
        }
    }
}
