/*
 * Builds a Compose bottom-sheet dialog with upload guidance: sample photos, each marked with a
 * right or wrong icon, a tip line, and two action buttons. UploadVideoTipDialog wraps
 * CustomBottomDialog and passes its three callbacks to BuildDialogContent. BuildDialogContent lays
 * out a header, a divider, four BuildPhotoItem cells, the tip text and the buttons. No state is
 * held here, so the caller decides what each tap does.
 */
package cynelor

import app.ui.dialog.CustomBottomDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbeto.aicraft.R
import com.garbeto.aicraft.util.FormatUtil

@Composable
fun UploadVideoTipDialog(onTakeClick: () -> Unit, onSelectClick: () -> Unit, onDismiss: () -> Unit) {
    // The same onDismiss given to the container is also bound to the close icon inside the
    // content, so the caller handles closing through a single callback.
    CustomBottomDialog(
        onDismiss = onDismiss
    ) {
        BuildDialogContent(onTakeClick, onSelectClick, onDismiss)
    }
}

@Composable
fun BuildDialogContent(onTakeClick: () -> Unit, onSelectClick: () -> Unit, onDismiss: () -> Unit) {
    // Only the top two corners are rounded (20dp); the bottom corners are 0dp, so the black
    // background keeps a square lower edge.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.background(
            color = Color.Black,
            shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
        ),
    ) {
        // CenterEnd is the default alignment for children, which puts the close icon at the right
        // edge. The title overrides it with align(Center), so it stays centred across the full
        // width.
        Box(
            contentAlignment = Alignment.CenterEnd,
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp)
        ) {
            Text("上传形象建议", color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.W500, modifier = Modifier.align(Alignment.Center))
            // Padding comes before clickable in the chain, so the 15dp end gap lies outside the
            // tappable area.
            Image(
                painter = painterResource(R.drawable.ic_dialog_close),
                modifier = Modifier
                    .padding(end = 15.dp)
                    .clickable(onClick = onDismiss),
                contentDescription = null
            )
        }
        HorizontalDivider(thickness = 1.dp, color = FormatUtil.withAlpha(Color.White, 0.15f))

        // SpaceBetween spreads the four cells between the 15dp insets. The cells carry no weight,
        // so each width comes from its sample image.
        Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top, modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, end = 15.dp, top = 20.dp, bottom = 12.dp)) {
            // Only this first cell passes correct = true and gets the right icon; the other three
            // get the wrong icon.
            BuildPhotoItem(R.string.digi_host_upload_front, true, R.drawable.ic_upload_img1)
            BuildPhotoItem(R.string.digi_host_upload_left, false, R.drawable.ic_upload_img2)
            BuildPhotoItem(R.string.digi_host_upload_cover, false, R.drawable.ic_upload_img3)
            BuildPhotoItem(R.string.digi_host_upload_small, false, R.drawable.ic_upload_img4)
        }
        Text(stringResource(R.string.digi_host_upload_tips), color = FormatUtil.withAlpha(Color.White, 0.7f), fontSize = 11.sp, modifier = Modifier.padding(start = 15.dp, end = 15.dp))

        // spacedBy(15dp) plus weight(1f) on each button splits the leftover width equally. For
        // example, a 360dp row minus 30dp padding minus a 15dp gap leaves 315dp, or 157.5dp per
        // button.
        Row(horizontalArrangement = Arrangement.spacedBy(15.dp), verticalAlignment = Alignment.Top, modifier = Modifier
            .fillMaxWidth().padding(start = 15.dp, end = 15.dp, top = 20.dp, bottom = 10.dp)) {
            Button(
                onClick = onTakeClick,
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = FormatUtil.withAlpha(Color.White, 0.15f),
                    contentColor = Color.White
                ),
                modifier = Modifier
                    .height(52.dp)
                    .weight(1f)
            ) {
                Text(stringResource(R.string.digi_host_upload_retake), color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.W500)
            }
            // The container colour is transparent so the gradient drawn by the background modifier
            // shows through. The gradient is clipped to the same 10dp shape and, with no offsets
            // given, runs from top-left to bottom-right.
            Button(
                onClick = onSelectClick,
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                    contentColor = Color.Transparent
                ),
                modifier = Modifier
                    .height(52.dp)
                    .weight(1f)
                    .background(
                        brush = Brush.linearGradient(listOf(Color(0xFF95D8FF), Color(0xFFFFFFFF))),
                        shape = RoundedCornerShape(10.dp)
                    )
            ) {
                // The colour is set explicitly because the button's contentColor is transparent,
                // which would otherwise hide text that uses the default content colour.
                Text(stringResource(R.string.digi_host_upload_select), color = Color(0xFF282B32), fontSize = 17.sp, fontWeight = FontWeight.W500)
            }
        }
    }
}

/**
 * resId is the label string, correct selects the right or wrong icon, and imageptr is the sample
 * drawable shown above the label.
 */
@Composable
fun BuildPhotoItem(resId: Int, correct: Boolean, imageptr: Int) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(imageptr), contentDescription = null)
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start,
            modifier = Modifier.padding(top = 10.dp)) {
            // size(16dp) comes before padding, so the 4dp end padding is taken out of the 16dp.
            // The icon is drawn in 12dp of width rather than gaining extra space beside it.
            Image(painter = painterResource(if (correct) R.drawable.ic_upload_right else R.drawable.ic_upload_wrong), contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .padding(end = 4.dp))
            Text(stringResource(resId), color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.W500)
        }
    }
}
