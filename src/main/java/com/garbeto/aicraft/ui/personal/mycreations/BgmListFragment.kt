/*
 * Shows a list of background music tracks for a category chosen by navigation arguments, drawn
 * with Compose inside a fragment. onCreateView registers the view model as a lifecycle observer,
 * asks it to load the hot music list for args.typeId, and returns a ComposeView. Composition
 * collects the view model's uiState in BgmStyleListComposable and passes it down to
 * MusicStyleList, which picks a spinner, an error message or the track list, and then to each row.
 * Row taps go to BgmListItemClickAction with this fragment, the tapped item and an action code: 0
 * for the cover image and 1 for the button.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.garbeto.aicraft.R
import com.garbeto.aicraft.widgets.AppComposeWidgets
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BgmListFragment : Hilt_BgmListFragment() {
    /**
     * Scoped to this fragment by viewModels(), so the same instance serves onCreateView and every
     * recomposition until the fragment is destroyed.
     */
    val bgmViewModel: BgmViewModel by viewModels()
    /**
     * Supplies title for the header and typeId for the load request; reading it throws if the
     * fragment was created without navigation arguments.
     */
    private val args: BgmListFragmentArgs by navArgs()

    @Composable
    fun BgmHeader() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(50.dp)
        ) {
            // The back icon pops the navigation back stack; with a null contentDescription it has
            // no accessibility label.
            Image(
                painter = painterResource(R.drawable.ic_back_white),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .clickable(onClick = { findNavController().navigateUp() })
            )

            Text(
                text = args.title,
                color = Color.White,
                fontSize = 18.sp,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }

    @Composable
    fun BgmListItemComposable(list: List<BgmListItem>, index: Int, uiState: ChooseMusicUiState) {
        // index must lie within list or the lookup throws; in this file it is only called with
        // indices produced by items(musicList.size), so it stays in range.
        val item = list[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp)
                .height(48.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.align(Alignment.CenterVertically)
            ) {
                // Tapping the cover sends action code 0; the play or pause icon drawn below is
                // layered on top of it in the same Box.
                AppComposeWidgets.CoilImageComposable(
                    item.bgiUrl,
                    Modifier
                        .size(48.dp)
                        .clickable(onClick = { BgmListItemClickAction(this@BgmListFragment, item, 0).invoke() })
                        .padding(8.dp)
                )

                // Pause shows only when this row is the selected track and it is playing; for
                // example, a selected id of 7 with playing false, or any other id, shows the play
                // triangle, and a null selectedBgm makes playing null, so play is shown.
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

            // weight(1f) gives the name whatever width is left between the 48dp cover and the
            // button, and maxLines keeps it to one line.
            Column(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                Text(
                    text = item.name.toString(),
                    color = Color.White,
                    fontSize = 14.sp,
                    maxLines = 1,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }

            // The button sends action code 1. The modifier order matters: clip comes before
            // background, so the gradient is cut to the rounded shape, and the transparent
            // container colour lets that gradient show through.
            Button(
                onClick = { BgmListItemClickAction(this@BgmListFragment, item, 1).invoke() },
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
                contentPadding = PaddingValues(0.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                    contentColor = Color.White
                ),
                content = { with(BgmListUseButtonLabel) { Content() } }
            )

        }
    }

    @Composable
    fun BgmStyleListComposable() {
        // collectAsState makes this composable recompose each time the view model emits a new
        // uiState.
        val uiState by bgmViewModel.uiState.collectAsState()
        Scaffold(
            containerColor = Color(0xFF0F0F0F),
            modifier = Modifier.padding(WindowInsets.statusBars.asPaddingValues())
        ) { _ ->
            Column {
                BgmHeader()
                MusicStyleList(uiState)
            }
        }
    }

    @Composable
    fun MusicStyleList(uiState: ChooseMusicUiState) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 12.dp)
                .background(Color.Transparent, RoundedCornerShape(16.dp))
        ) {
            // The checks run in order, so loading takes precedence over an error and an error over
            // the list; an old error stays hidden while a new load is in progress.
            if (uiState.musicListLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .width(40.dp)
                        .height(40.dp)
                        .padding(top = 40.dp)
                        .align(Alignment.TopCenter)
                )
            } else if (uiState.musicListLoadError != null) {
                Text(
                    "Error: ${uiState.musicListLoadError}",
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.align(Alignment.Center)
                )
            } else {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // An empty musicList produces no rows and no placeholder.
                    items(uiState.musicList.size) { index ->
                        BgmListItemComposable(uiState.musicList, index, uiState)
                    }
                }
            }

            Spacer(modifier = Modifier.height(12.dp))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The observer is added to the fragment's lifecycle rather than the view lifecycle, so it
        // follows the fragment's own events.
        lifecycle.addObserver(bgmViewModel)
        // The load is requested each time the view is created, including on return from the back
        // stack, before any composition exists.
        bgmViewModel.getHotMusicList(args.typeId)
        return ComposeView(requireContext()).apply {
            // Keeps the composition alive through view detach and reattach and disposes it only
            // when the view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { BgmStyleListComposable() }
        }
    }

}
