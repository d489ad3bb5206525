/*
 * Loads the image at the given index of the dialog's special item with Coil and draws it as one
 * grid cell.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

// Grid cell of ExitCouponDialog: one image of the special item in a white-bordered 60dp box.
class ExitCouponImageItem(private val dialog: ExitCouponDialog) {
  @Composable
  operator fun invoke(
    scope: LazyGridItemScope,
    index: Int,
  ) {
    // If specialItem or imgs is null the model is null and nothing loads; index stays below
    // imgs.size because VipSectionLambda type 2 uses that size as the item count.
    AsyncImage(dialog.specialItem?.imgs?.get(index), null,
        Modifier
            .size(width = 60.dp, height = 60.dp)
            .border(width = 1.dp, color = Color.White,
            shape = RoundedCornerShape(4.dp)))
  }
}
