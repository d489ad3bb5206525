/*
 * Holds one shared RowScope composable lambda that draws the upload-take label in white,
 * medium-weight 15sp text. It differs from the album label's lambda only in its string resource
 * and colour.
 */
package cynelor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.garbeto.aicraft.R

object UploadTakeTextLambda {
    val instance: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.digi_host_upload_take),
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
