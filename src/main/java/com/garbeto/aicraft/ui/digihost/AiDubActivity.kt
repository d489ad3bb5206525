/*
 * Builds a Compose screen for typing text and choosing a voice: a title bar, a text box, a row of
 * voice categories, a list of voice rows and two buttons along the bottom. onCreate hands
 * everything to BuildContent, which stacks TextInput, DubContent and BottomButtons in one column.
 * Each composable keeps its own text or selection in remembered state, and no state is passed
 * between them. The two buttons, the clear icon and the play icon each show a short toast when
 * tapped.
 */
package com.garbeto.aicraft.ui.digihost

import android.graphics.Color as AndroidColor
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.base.ImmersiveActivity
import com.garbeto.aicraft.widgets.AppComposeWidgets.blueToWhiteBorder

/**
 * Every composable is a member function of the activity, so the title bar's back action can call
 * finish() directly.
 */
class AiDubActivity : ImmersiveActivity(false) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // super.onCreate has already run, and setContent then makes this Compose tree the whole
        // content of the window.
        setContent {
            BuildContent()
        }
    }

    @Composable
    fun BuildContent() {
        // Fills the screen with 15dp on each side and 44dp at the top. The middle column takes
        // weight 1f, so BottomButtons is pushed to the bottom edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 15.dp, top = 44.dp, end = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Tapping the title bar's back action closes the activity through finish().
            SimpleTitleBar(R.string.digi_host_dub_title) { finish() }

            // weight(1f) gives this column all the height left after the title bar and the button
            // row. That bounded height is what lets the LazyColumn inside DubContent scroll
            // instead of measuring to infinity.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TextInput()

                // The fixed 60dp width is shared by the label and the underline. The underline
                // fills that width minus 2dp on each side, so it is 60 - 2 - 2 = 56dp wide and 2dp
                // tall, painted with titleBrush.
                Column(

                    modifier = Modifier
                        .width(60.dp)
                        .padding(top = 22.dp, bottom = 15.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.digi_host_dub_add),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 5.dp),
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium
                    )

                    // 底线指示
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(2.dp)
                            .padding(horizontal = 2.dp)
                            .background(titleBrush, RoundedCornerShape(1.dp)),
                        contentAlignment = Alignment.TopStart
                    ) {}
                }

                DubContent()
            }

            // Placed after the weighted column, so it keeps its natural height at the bottom of
            // the screen.
            BottomButtons()
        }
    }

    @Composable
    fun BottomButtons() {
        // Both buttons take weight 1f with 15dp between them. On a 330dp-wide row each button is
        // (330 - 15) / 2 = 157.5dp wide.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 左侧按钮
            Button(
                onClick = { ToastUtils.showShort("试听") },
                modifier = Modifier
                    .weight(1f)
                    .height(52.dp),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0x26FFFFFF),
                    contentColor = Color.White
                )
            ) {
                // Calls ListenButtonContent's invoke with ListenButtonContent as the receiver,
                // inside the button's RowScope content.
                with(ListenButtonContent) { invoke() }
            }

            // 右侧按钮
            Button(
                onClick = { ToastUtils.showShort("合成配音") },
                modifier = Modifier
                    .weight(1f)
                    .height(52.dp)
                    .background(titleBrush, RoundedCornerShape(10.dp)),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                    contentColor = Color.White
                ),
                shape = RoundedCornerShape(10.dp)
            ) {
                // The gradient comes from the titleBrush background in the modifier.
                // containerColor is transparent so the button's own fill does not cover it, and
                // both use the same 10dp corner.
                with(ProduceButtonLabel) { invoke() }
            }
        }
    }

    /**
     * Colours parsed once from ARGB or RGB hex strings and shared by the composables below.
     */
    companion object {
        /**
         * Alpha 0xB3 makes this about 70% opaque white; it is used for the text field's label
         * colours.
         */
        val translucentWhite = Color(AndroidColor.parseColor("#B3FFFFFF"))
        /**
         * Badge background for actors labelled "金牌" in DubActorItem.
         */
        val goldColor = Color(AndroidColor.parseColor("#FFC107"))
        /**
         * Badge background for every other label in DubActorItem.
         */
        val blueColor = Color(AndroidColor.parseColor("#297FFF"))
    }

    @Composable
    fun TextInput() {
        // Held with remember rather than rememberSaveable, so the typed text is lost when the
        // activity is recreated, for example on rotation.
        var value by remember { mutableStateOf("") }

        // The box draws the 10% white rounded background. For that to show through, the
        // TextField's container and indicator colours are all set to transparent.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White.copy(alpha = 0.1f), RoundedCornerShape(10.dp))
        ) {
            // aspectRatio 1.98 sets the height from the filled width: 330dp wide gives about
            // 166.7dp tall. The 15dp bottom padding sits outside that, leaving a strip below the
            // text for the overlay row.
            TextField(
                value = value,
                onValueChange = { value = it },
                modifier = Modifier
                    .padding(bottom = 15.dp)
                    .fillMaxWidth()
                    .aspectRatio(1.98f),
                textStyle = TextStyle(fontSize = 14.sp),
                placeholder = { Text(text = "请输入文本") },
                colors = TextFieldDefaults.colors(
                    focusedTextColor = Color.White,
                    unfocusedTextColor = Color.White,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    focusedLabelColor = translucentWhite,
                    unfocusedLabelColor = translucentWhite
                )
            )

            // Aligned to the box's bottom-end and drawn over the field. The 12dp insets place it
            // inside the 15dp strip under the text area.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 12.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // 字数统计
                Text(
                    text = "0/500",
                    color = Color.White.copy(alpha = 0.4f),
                    fontSize = 12.sp
                )

                // 清除按钮
                Image(
                    painter = painterResource(id = R.drawable.ic_flush),
                    contentDescription = "删除",
                    modifier = Modifier
                        .size(12.dp)
                        .clickable { ToastUtils.showShort("删除文本") }
                )
            }
        }
    }

    @Composable
    fun DubContent() {
        // Categories are matched by string equality. The initial selection "全部" must equal one
        // entry exactly, or no chip starts highlighted.
        val categories = listOf("全部", "男声", "女声", "金牌主播")
        var selectedCategory by remember { mutableStateOf("全部") }

        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 15.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            // Each chip's onClick stores its own label, which recomposes the row so that only the
            // matching chip is drawn as selected.
            items(categories) { category ->
                DubActorCategoryItem(
                    text = category,
                    selected = selectedCategory == category,
                    onClick = { selectedCategory = category }
                )
            }
        }

        // An actor's type decides its badge label: DubActorType.Gold becomes "金牌" and any other
        // type becomes "普通".
        val actors = listOf(DubActor("云照", DubActorType.Normal), DubActor("Gemini", DubActorType.Gold))
        // Selection is keyed by name, and null means no row is selected. Two actors with the same
        // name would both highlight. Tapping a selected row again keeps it selected, because the
        // callback only assigns.
        var selectedActor by remember { mutableStateOf<String?>(null) }

        // Takes its bounded height from the weighted parent column and spaces the rows 12dp apart.
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Every row is given the same avatar drawable.
            items(actors) { actor ->
                DubActorItem(
                    R.drawable.ic_upload_img1,
                    actor.name,
                    if (actor.type == DubActorType.Gold) "金牌" else "普通",
                    selectedActor == actor.name
                ) { selectedActor = actor.name }
            }
        }
    }

    @Composable
    fun DubActorCategoryItem(
        text: String,
        selected: Boolean,
        onClick: () -> Unit
    ) {
        // Both branches produce a Brush, so one background(brush, shape) call covers both. The
        // unselected brush is a two-stop gradient of a single dark colour, which gives a flat
        // fill.
        val backgroundColor = if (selected) {
            titleBrush
        } else {
            Brush.linearGradient(listOf(Color(0xFF202122), Color(0xFF202122)))
        }
        // A selected chip shows near-black medium text on titleBrush; an unselected chip shows 60%
        // white normal-weight text.
        Text(
            text = text,
            modifier = Modifier
                .background(
                    backgroundColor,
                    RoundedCornerShape(15.dp)
                )
                .padding(horizontal = 15.dp, vertical = 7.dp)
                .clickable { onClick() },
            color = if (selected) Color(0xFF090909) else Color.White.copy(alpha = 0.6f),
            fontSize = 14.sp,
            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal
        )
    }

    /**
     * The 76dp row height equals 15dp padding + 46dp avatar + 15dp padding, so the avatar exactly
     * fills the padded height.
     */
    @Composable
    fun DubActorItem(
        iconResId: Int,
        name: String,
        type: String,
        selected: Boolean,
        onSelect: () -> Unit
    ) {
        // Unselected rows pass a fully transparent brush, so any border drawn for them is
        // invisible. A null brush draws the default blue-to-white border for the selected row.
        val borderBrush = if (selected) {
            null
        } else {
            Brush.linearGradient(listOf(Color.Transparent, Color.Transparent))
        }
        // Modifiers apply from the outside in: the border first, then the 12dp rounded 10% white
        // fill, then clickable. Because clickable comes before padding, the whole 76dp row,
        // padding included, responds to taps.
        Row(
            modifier = Modifier
                .blueToWhiteBorder(brush = borderBrush)
                .fillMaxWidth()
                .height(76.dp)
                .background(Color(0x1AFFFFFF), RoundedCornerShape(12.dp))
                .clickable { onSelect() }
                .padding(15.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // 头像
            Image(
                painter = painterResource(id = iconResId),
                contentDescription = null,
                modifier = Modifier
                    .size(46.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )

            Column(
                modifier = Modifier.padding(start = 15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = name,
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium
                    )

                    // The badge colour comes from comparing the label text with "金牌", the same
                    // literal DubContent produces for DubActorType.Gold. Changing one without the
                    // other makes gold actors show the blue badge.
                    Text(
                        text = type,
                        modifier = Modifier
                            .background(if (type == "金牌") goldColor else blueColor, RoundedCornerShape(4.dp))
                            .padding(horizontal = 5.dp, vertical = 2.dp),
                        color = Color.White,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // The same subtitle is shown on every row, whatever the actor.
                Text(
                    text = "悬疑解说、常用旁白",
                    modifier = Modifier.padding(top = 4.dp),
                    color = Color.White.copy(alpha = 0.4f),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            }

            // Takes all the remaining width, pushing the play icon to the right end of the row.
            Spacer(modifier = Modifier.weight(1f))

            // The icon has its own clickable, so it handles taps on itself and those taps do not
            // reach the row's onSelect.
            Image(
                painter = painterResource(id = R.drawable.ic_dub_pause),
                contentDescription = null,
                modifier = Modifier.clickable { ToastUtils.showShort("播放") }
            )
        }
    }
}
