/*
 * Shows a points record screen: a Fragment hosts a ComposeView whose content reads two things from
 * one view model. The balance in the header comes from the uiState flow, and the list of point
 * changes comes from the paging flow returned by getPointDetail(). Each loaded list entry is drawn
 * by getItemView. The layout is a stack of layers in one Box: an orange header with a 200dp image,
 * the back bar and the balance, then a white rounded panel that starts at 200dp and holds the
 * list.
 */
package com.garbeto.aicraft.ui.setttings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.setttings.data.PointRecordItem
import com.garbeto.aicraft.widgets.AppComposeWidgets
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PointRecordFragment : Hilt_PointRecordFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so the balance header and the paged
     * list both read from the same instance.
     */
    private val viewModel: PointRecordViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view merely detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PointRecordComposable()
            }
        }
    }

    @Composable
    fun PointRecordComposable() {
        ImmersiveScreen()
    }

    @Composable
    fun ImmersiveScreen() {
        val systemUiController = rememberSystemUiController()
        // Collecting as state makes the screen recompose whenever uiState emits, which refreshes
        // the balance text.
        val uiState by viewModel.uiState.collectAsState()
        // Keyed on Unit, so the status bar colour is set once when the screen enters composition,
        // not on every recomposition.
        LaunchedEffect(Unit) {
            systemUiController.setStatusBarColor(color = Color(0xFFFFC94A))
        }
        DisposableEffect(Unit) {
            onDispose {
            }
        }

        // Padding by the status bar insets keeps every layer below the system bar. Children of
        // this Box are drawn in order, so the white detail panel lies on top of the header.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color(0xFFFFAE2F))
                .padding(WindowInsets.statusBars.asPaddingValues())
        ) {
            // Header background image
            Image(
                painter = painterResource(id = R.drawable.bg_point_record),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                contentScale = ContentScale.FillWidth
            )

            // Back goes through the activity's back dispatcher, so the button follows the same
            // path as the system back gesture.
            AppComposeWidgets.BackComposable(
                title = stringResource(R.string.point_record),
                onClick = { requireActivity().onBackPressedDispatcher.onBackPressed() }
            )

            // The 102dp top offset places the balance text and the coin inside the 200dp header
            // image.
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.padding(start = 20.dp, top = 102.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.current_point),
                        fontSize = 16.sp,
                        color = Color.White
                    )
                    Spacer(modifier = Modifier.padding(bottom = 4.dp))
                    Text(
                        text = uiState.remainBalance.toString(),

                        fontSize = 40.sp,
                        color = Color.White
                    )
                }

                // Padding is applied before size, so the coin stays a 128dp square inset 24dp from
                // the right edge and 102dp from the top.
                Image(
                    painter = painterResource(id = R.drawable.ic_point_coin_big),
                    contentDescription = "",
                    modifier = Modifier
                        .align(alignment = Alignment.TopEnd)
                        .padding(end = 24.dp, top = 102.dp)
                        .size(128.dp),
                    contentScale = ContentScale.FillBounds
                )
            }

            // Detail section with white background and rounded corners
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 200.dp)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                    )
            ) {
                // The panel's top padding of 200dp matches the header image height, so the white
                // background begins where the image ends. The orange root shows through behind the
                // rounded corners.
                Text(
                    text = stringResource(id = R.string.point_detail),
                    modifier = Modifier
                        .align(alignment = Alignment.TopStart)
                        .padding(start = 20.dp, top = 20.dp)
                )

                // The first word is drawn in the accent colour through its span style, and the
                // remaining "/…" text uses the grey colour given below.
                Text(
                    modifier = Modifier
                        .align(alignment = Alignment.TopEnd)
                        .padding(end = 20.dp, top = 22.dp),
                    text = buildAnnotatedString {
                        withStyle(style = SpanStyle(color = Color(0xFFFFC041))) {
                            append("收入")
                        }
                        append("/支出")
                    },
                    fontSize = 12.sp,
                    color = Color(0xFF999999)
                )

                // The list shares this panel; its own 56dp top padding keeps rows clear of the two
                // title texts.
                PointRecordList(uiState)
            }
        }
    }

    @Composable
    fun PointRecordList(
        uiState: RemainBalanceState
    ) {
        // collectAsLazyPagingItems exposes the pages loaded so far. Reading items[index] also
        // tells the pager which positions are being shown, so more pages are fetched as the user
        // scrolls.
        val items = viewModel.getPointDetail().collectAsLazyPagingItems()
        LazyColumn(modifier = Modifier.padding(top = 56.dp)) {
            items(
                count = items.itemCount
            ) { index ->
                val item = items[index]
                // isLast is measured against the current count. With 20 rows loaded, index 19 gets
                // the bottom spacer; once 40 are loaded, the same row gets a divider instead.
                val isLast = index == items.itemCount - 1
                // A null entry is a placeholder for data not yet loaded, and it draws nothing.
                if (item != null) {
                    getItemView(item, isLast)
                }
            }
        }
    }
}

/**
 * Each row has two columns: the change description with a divider on the left, and the signed
 * amount with its time on the right.
 */
@Composable
private fun getItemView(item: PointRecordItem, isLast: Boolean) {
    Row(modifier = Modifier.padding(horizontal = 20.dp)) {
        // weight(1f) gives the left column whatever width the wrap-content right column leaves
        // over.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = item.changeValue ?: "",
                modifier = Modifier
                    .padding(top = 20.dp)
                    .align(alignment = Alignment.Start),
                fontSize = 14.sp,
                fontWeight = FontWeight.W600,
                color = Color(0xFF0A171F)
            )
            // Only the final row ends with 20dp of space instead of a divider. The divider spans
            // just the left column.
            if (isLast) {
                Spacer(modifier = Modifier.padding(bottom = 20.dp))
            } else {
                HorizontalDivider(color = Color(0xFFF4F4F4))
            }
        }
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .align(alignment = Alignment.CenterVertically)
                .padding(start = 8.dp)
        ) {
            // Only positive amounts get an explicit "+"; negatives already carry "-". For example,
            // 5 shows "+5", -3 shows "-3" and 0 shows "0".
            Text(
                text = if (item.amount > 0) "+${item.amount}" else "${item.amount}",
                color = Color(0xFFFFD401),
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp
            )
            // A missing time shows as empty text, so the amount column keeps its layout.
            Text(
                text = item.createdTime ?: "",
                color = Color(0xFF555A61),
                fontWeight = FontWeight.Normal,
                fontSize = 12.sp
            )
        }
    }
}
