/*
 * A fixed 56 dp vertical gap, typed as a lazy-list item content lambda so it can be passed
 * directly as an item.
 */
package com.garbeto.aicraft.ui.create

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val SpacerItemComposable: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(56.dp))
}
