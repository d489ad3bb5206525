/*
 * Shows a screen for choosing background music. It has a header with a back arrow, a grid of music
 * styles, and a scrolling list of hot tracks, where each track has a play or pause thumbnail and a
 * use button. The fragment hosts Compose inside a ComposeView, registers the fragment-scoped
 * BgmViewModel as a lifecycle observer, and asks it to load the styles and the hot list. The
 * sections below the header all read the one ChooseMusicUiState collected from the view model's
 * uiState. Each section picks a spinner, error text or content from its own loading flag and error
 * field, checked in that order.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.garbeto.aicraft.R
import com.garbeto.aicraft.widgets.AppComposeWidgets
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt entry point, so the fragment can receive Hilt-provided dependencies such as the view model
 * below.
 */
@AndroidEntryPoint
class BgmFragment : Hilt_BgmFragment() {

    /**
     * viewModels scopes the instance to this fragment: it is created on first access and survives
     * configuration changes, and every composable below reads it through this property.
     */
    val viewModelLazy by viewModels<BgmViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole UI is Compose, so the fragment returns a ComposeView rather than inflating a
        // layout.
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it does not
            // outlive the fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                BgmComposable()
            }

            // ComposeView has no lifecycle member in scope, so this is the fragment's lifecycle.
            // Both loads below run on every onCreateView, and the hot list request passes null as
            // its argument.
            lifecycle.addObserver(viewModelLazy)
            viewModelLazy.getBgmStyles()
            viewModelLazy.getHotMusicList(null)
        }
    }

    @Composable
    fun BgmComposable() {
        // uiState must be a StateFlow, because collectAsState is called with no initial value;
        // each new emission recomposes everything that reads uiState here.
        val uiState by viewModelLazy.uiState.collectAsState()
        // Pads by the status bar height so the header is drawn below the system bar on the dark
        // background.
        Scaffold(
            modifier = Modifier.padding(WindowInsets.statusBars.asPaddingValues()),
            containerColor = Color(0xFF0F0F0F),
        ) {
            Column {
                BgmHeader()
                BgmStyles(uiState)
                HotMusicList(uiState)
            }
        }
    }

    @Composable
    fun BgmHeader() {
        Box(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(50.dp), contentAlignment = Alignment.TopStart
        ) {
            Image(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .clickable {
                        // The back arrow pops this destination and returns to the previous screen
                        // in the navigation graph.
                        findNavController().navigateUp()
                    },
                painter = painterResource(id = R.drawable.ic_back_white),
                contentDescription = null
            )
            Text(
                text = stringResource(R.string.choose_music),
                modifier = Modifier
                    .align(Alignment.Center),
                color = Color.White,
                fontSize = 18.sp
            )
        }
    }

    @Composable
    fun BgmStyles(uiState: ChooseMusicUiState) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(
                    Color.Transparent,
                    RoundedCornerShape(16.dp)
                )
        ) {
            // Loading takes precedence: while styleLoading is true, any styleLoadError is not
            // shown.
            if (uiState.styleLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(40.dp)
                        .align(Alignment.Center),
                )
            } else {
                // Text returns Unit, so this let always yields a non-null value when an error
                // exists. The run branch therefore executes only when styleLoadError is null.
                uiState.styleLoadError?.let {
                    Text(
                        text = "Error: $it",
                        modifier = Modifier
                            .align(Alignment.Center),
                        textAlign = TextAlign.Center,
                        color = Color.White
                    )
                } ?: run {
                    // Wraps style chips three per row with SpaceBetween spacing, so for example 7
                    // styles give rows of 3, 3 and 1, with 8dp between rows.
                    FlowRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        maxItemsInEachRow = 3
                    ) {
                        BgmStyleItemContent(uiState, this@BgmFragment).run { this@FlowRow.invoke() }
                    }
                }
            }
        }
    }

    @Composable
    fun HotListItemComposable(list: List<BgmListItem>, index: Int, uiState: ChooseMusicUiState) {
        // The index comes from items(musicList.size) in HotMusicList, so it is always within the
        // list's bounds.
        val item = list[index]
        Row(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp)
                .height(48.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
            ) {
                AppComposeWidgets.CoilImageComposable(
                    model = item.bgiUrl,
                    modifier = Modifier
                        .size(48.dp)
                        .clickable {
                            // Tapping the thumbnail passes the fragment, the track and 0 to a
                            // Logger and invokes it; the use button uses 1 instead.
                            Logger(this@BgmFragment, item, 0).invoke()
                        }
                        .clip(RoundedCornerShape(8.dp))
                )

                // Pause icon only for the selected track while it is playing
                if (item.id == uiState.selectedBgm?.id && uiState.selectedBgm?.playing == true) {
                    Image(
                        painter = painterResource(R.drawable.ic_pause),
                        contentDescription = "",
                        modifier = Modifier.align(Alignment.Center)
                    )
                } else {
                    Image(
                        painter = painterResource(R.drawable.ic_play_triangle),
                        contentDescription = "",
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
            Column(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .weight(1f)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.name.toString(),
                    modifier = Modifier.padding(top = 4.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    maxLines = 1
                )
            }
            // A transparent container color and zero content padding let the gradient background
            // show and keep the icon and label inside the 24dp height. Clipping comes before the
            // background, so the gradient gets the 12dp rounded corners.
            Button(
                onClick = { Logger(this@BgmFragment, item, 1).invoke() },
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .height(24.dp)
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFF51BBE2),
                                Color(0xFF51E290)
                            )
                        )
                    ),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                    contentColor = Color.White
                ),
                contentPadding = PaddingValues(0.dp),
            ) {
                // Places the add icon and the bold label side by side, centred vertically inside
                // the small button.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_add_white),
                        contentDescription = "Add"
                    )
                    Text(
                        text = stringResource(R.string.use),
                        fontSize = 10.sp,
                        modifier = Modifier.padding(
                            start = 2.dp,
                            end = 5.dp
                        ),
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }

    /**
     * Declared on ColumnScope so the title and list box are emitted directly into the caller's
     * Column, after the styles grid.
     */
    @Composable
    fun ColumnScope.HotMusicList(uiState: ChooseMusicUiState) {

        Text(
            text = stringResource(R.string.hot_music),
            color = Color.White,
            modifier = Modifier.padding(16.dp)
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 12.dp)
                .background(
                    Color.Transparent,
                    RoundedCornerShape(16.dp)
                )
        ) {
            // The spinner sits 40dp below the top of the list area rather than centred, and
            // loading is checked before musicListLoadError.
            if (uiState.musicListLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(top = 40.dp)
                        .size(40.dp)
                        .align(Alignment.TopCenter),
                )
            } else if (uiState.musicListLoadError != null) {
                Text(
                    text = "Error: ${uiState.musicListLoadError}",
                    modifier = Modifier.align(Alignment.Center),
                    textAlign = TextAlign.Center,
                    color = Color.White
                )
            } else {
                // The list is read once from the current state; a new state with a different list
                // recomposes this LazyColumn.
                val musicList = uiState.musicList
                // fillMaxSize lets the list take the remaining height of the screen and scroll
                // within it.
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    items(musicList.size) { index ->
                        HotListItemComposable(
                            musicList,
                            index,
                            uiState
                        )
                    }
                }
            }
        }
    }
}
