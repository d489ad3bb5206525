/*
 * Shows one template class as a paged grid with a tab row and a collapsing header, and opens a
 * template's page when it is tapped. The view model's uiState drives a loading view, an error view
 * or the content. The tab row and the pager stay in step through the view model's selectedIndex:
 * each writes it through selectTab, and each follows it through an effect. The header column and
 * the pager share tbsTop, the header's measured height in px, and curAddYScale, a vertical offset
 * in px that the nested scroll connection changes. The header and the pager are moved by the same
 * offset so that they stay together, and the pager's clip edge moves with them.
 */
package com.garbeto.aicraft.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import coil3.compose.AsyncImage
import coil3.compose.rememberAsyncImagePainter
import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.home.HomeTemplate
import com.garbeto.aicraft.model.home.TemplatesByClass
import com.garbeto.aicraft.model.templates.TemplatePageId
import com.garbeto.aicraft.widgets.AppComposeWidgets
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TemplateListFragment : Hilt_TemplateListFragment() {

    /**
     * A lazy holder. The arguments are read on the first access to navArgs.value, which happens in
     * onTemplateClick for templateClass.
     */
    @JvmField
    val navArgs = navArgs<TemplateListFragmentArgs>()
    /**
     * Scoped to this fragment. It supplies uiState and takes tab selections through selectTab from
     * both the tab row and the pager.
     */
    val viewModel: TemplateListViewModel by viewModels()

    @Composable
    fun TemplateListComposable() {
        // collectAsState recomposes this function on every new uiState emission.
        val state by viewModel.uiState.collectAsState()
        val tbc = state.templatesByClass
        // Keyed on Unit, so loadTemplateList runs once while this composable stays in composition,
        // not on each recomposition.
        LaunchedEffect(Unit) { loadTemplateList() }
        when {
            // isLoading is checked before isError, so the loading animation wins if both flags are
            // set.
            state.isLoading -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    with(AppComposeWidgets) { LottieLoadingAnimation() }
                }
            }
            state.isError -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    with(AppComposeWidgets) {
                        ErrorView {
                            // The error view's callback runs the fragment action with code 0. The
                            // back button uses code 1.
                            TemplateListFragmentAction(this@TemplateListFragment, 0).invoke()
                        }
                    }
                }
            }
            else -> {
                // showTextInfo is false when tbc is null or its textInfo is null or empty. If tbc
                // or its templateList is null, the content draws only the background layers.
                TemplateListContent(
                    tbc = tbc,
                    uiState = state,
                    showTextInfo = !tbc?.textInfo.isNullOrEmpty()
                )
            }
        }
    }

    @Composable
    fun TemplateListContent(
        tbc: TemplatesByClass?,
        uiState: HomeListState,
        showTextInfo: Boolean
    ) {
        val density = LocalDensity.current
        val coroutineScope = rememberCoroutineScope()
        // The status bar inset is added so that the 48 dp top bar sits below the status bar. For
        // example, a 24 dp inset gives a 72 dp topBarHeight.
        val statusBarHeight =
            WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
        val topBarHeight = 48.dp + statusBarHeight
        val topBarHeightPx = with(density) { topBarHeight.toPx() }
        val tabHeight = 48.dp
        val tabHeightPx = with(density) { tabHeight.toPx() }
        // Holds a guess of 53 dp in px before the header is measured. onGloballyPositioned
        // replaces it with the real height of the text info column.
        val tbsTop = remember {
            mutableFloatStateOf(if (showTextInfo) with(density) { 53.dp.toPx() } else 0f)
        }
        // The header offset in px, starting at 0. The alpha formula below expects it to go
        // negative as the header collapses, down to -tbsTop.
        val curAddYScale = remember { Animatable(0f) }
        // Collapses the header section while the template pages are scrolled
        val nestedScrollConnection = remember(showTextInfo) {
            // Keyed on showTextInfo, so a new connection is built when that flag changes. It gets
            // the same tbsTop and curAddYScale objects that the header and pager read.
            ListNestedScrollConnection(showTextInfo, tbsTop, curAddYScale, coroutineScope)
        }
        // nestedScroll on this outer box receives the scroll deltas from the scrollable content
        // inside each page.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.backgroundColor))
                .nestedScroll(nestedScrollConnection)
        ) {
            // Drawn first, so the 200 dp background image lies under every other layer.
            Image(
                painter = painterResource(R.drawable.bg_template_list),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                contentScale = ContentScale.FillWidth
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 168.dp)
            ) {
                // The mask box starts at 168 dp, which is 32 dp above the bottom edge of the 200
                // dp background image.
                with(AppComposeWidgets) { VerticalMaskComposable(0x0F0F0F, 0xFF0F0F0F, 32.dp) }
            }
            // Pages start below the top bar, the tab row and the text info section
            val contentTopPadding =
                with(density) { (tbsTop.floatValue + topBarHeightPx + tabHeightPx).toDp() }
            // Worked padding at density 2: a 72 dp top bar is 144 px, the tab row is 96 px and
            // tbsTop is 150 px. That sums to 390 px, which toDp turns into 195 dp of top padding
            // for each page.
            tbc?.templateList?.let { templateList ->
                val topTabs = ArrayList(listOf("全部") + tbc.tags)
                // initialPage is read only when the state is first created. Later changes arrive
                // through the effect on selectedIndex.
                val pagerState =
                    rememberPagerState(initialPage = uiState.selectedIndex) { topTabs.size }
                // Pager to view model, with only the page the pager settles on: pages passed while
                // it animates to a tapped tab would cancel that scroll. The inequality check stops
                // a swipe from feeding back into the effect below as a redundant scroll.
                LaunchedEffect(pagerState.settledPage) {
                    if (pagerState.settledPage != uiState.selectedIndex) {
                        viewModel.selectTab(pagerState.settledPage)
                    }
                }
                // View model to pager: a tapped tab label changes selectedIndex and the pager
                // animates there. If the pager is already on that page, for example after a swipe,
                // nothing is scrolled.
                LaunchedEffect(uiState.selectedIndex) {
                    if (pagerState.currentPage != uiState.selectedIndex) {
                        pagerState.animateScrollToPage(uiState.selectedIndex)
                    }
                }
                // The pager fills the whole box behind the header. Its translationY follows
                // curAddYScale, so the pages rise with the header as it collapses.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .fillMaxSize()
                        .layout { measurable, constraints ->
                            val placeable = measurable.measure(constraints)
                            // Lays the pager out at its own measured size and places it at the
                            // origin, leaving its size and position unchanged.
                            layout(placeable.width, placeable.height) {
                                placeable.placeRelative(0, 0)
                            }
                        }
                        .graphicsLayer { translationY = curAddYScale.value }
                        .drawWithContent {
                            // The clip is drawn inside the translated layer, so its edge tracks
                            // the tab row's bottom. With an offset of -75 px and a clip top of 390
                            // px, the edge lands at 315 px on screen, which is where the
                            // translated tab row ends.
                            clipRect(top = topBarHeightPx + tabHeightPx + tbsTop.floatValue) {
                                this@drawWithContent.drawContent()
                            }
                        },
                    userScrollEnabled = true
                ) { page ->
                    // Page 0 ("全部") shows every template, the other pages those tagged with their tab.
                    TemplateListPageContent(topTabs, templateList, contentTopPadding, this@TemplateListFragment, tbc)(this, page)
                }
                // The top bar sits at zIndex 3, above the header at 2. Its clickable has no
                // indication and an empty handler, so taps on it are consumed and do not reach the
                // pager beneath.
                Box(
                    modifier = Modifier
                        .height(topBarHeight)
                        .zIndex(3f)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { }
                ) {
                    AppComposeWidgets.BackComposable(
                        title = tbc.className,
                        onClick = { TemplateListFragmentAction(this@TemplateListFragment, 1).invoke() }
                    )
                }
                // The header sits at zIndex 2, above the pager. It uses the same translationY as
                // the pager so the two move together.
                Column(
                    modifier = Modifier
                        .graphicsLayer { translationY = curAddYScale.value }
                        .zIndex(2f)
                ) {
                    // Keeps the header's content below the top bar, which does not move.
                    Spacer(Modifier.height(topBarHeight))
                    // The measured height covers the 6 dp spacer, the text info and the 27 dp
                    // spacer. Without text info it is only the 6 dp spacer, so tbsTop becomes that
                    // height in px rather than 0.
                    Column(
                        modifier = Modifier
                            .onGloballyPositioned { coordinates ->
                                tbsTop.floatValue = coordinates.size.height.toFloat()
                            }
                            .graphicsLayer {
                                // Fades the text info as the header collapses. With tbsTop at 150
                                // px, an offset of -75 gives alpha 0.5 and an offset of -150 or
                                // below gives 0.
                                alpha = if (showTextInfo && tbsTop.floatValue > 0f) {
                                    (1f + curAddYScale.value / tbsTop.floatValue).coerceIn(0f, 1f)
                                } else {
                                    // Full opacity when there is no text info or the height is not
                                    // yet measured. This also avoids dividing by zero.
                                    1f
                                }
                            }
                    ) {
                        Spacer(Modifier.height(6.dp))
                        if (showTextInfo) {
                            tbc.textInfo?.let { HomeComposables.textInfo(it) }
                            Spacer(Modifier.height(27.dp))
                        }
                    }
                    // Tab column height: 48 dp is the 32 dp LazyRow plus the 1 dp divider plus the
                    // 15 dp spacer. The empty clickable keeps taps here from reaching the pager.
                    Column(
                        modifier = Modifier
                            .height(tabHeight)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { }
                    ) {
                        ListTab(topTabs, uiState)
                        Spacer(
                            Modifier
                                .height(1.dp)
                                .fillMaxWidth()
                                .background(colorResource(R.color.color_15FFFFFF))
                        )
                        Spacer(Modifier.height(15.dp))
                    }
                }
            }
        }
    }

    /**
     * One template card. Tapping it calls onTemplateClick with this template and its class.
     */
    @Composable
    fun TemplateComposable(template: HomeTemplate, tbc: TemplatesByClass) {
        Box(
            modifier = Modifier.clickable { onTemplateClick(template, tbc) },
            contentAlignment = Alignment.TopStart
        ) {
            // The card is 5:7 at full cell width, drawn with a dark background and then clipped so
            // that the cover image has rounded 12 dp corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(5f / 7f)
                    .background(
                        Color(0xFF222730),
                        shape = RoundedCornerShape(12.dp)
                    )
                    .clip(RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                // Value 2 draws the cover URL through Coil's async painter and value 3 draws it
                // with the Glide GIF player. Any other value leaves only the background color.
                when (template.coverImgVideo) {
                    2 -> {
                        Image(
                            painter = rememberAsyncImagePainter(template.coverUrl),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    }

                    3 -> {
                        AppComposeWidgets.GifPlayerUsingGlide(
                            LocalContext.current,
                            template.coverUrl
                        )
                    }
                }
                // The icon badge is drawn at the card's top-end corner only when template.icon is
                // non-null.
                template.icon?.let { icon ->
                    AsyncImage(
                        model = icon,
                        contentDescription = "模板标识",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = 8.dp, end = 8.dp)
                    )
                }
            }
            // An 80 dp gradient from transparent to black at the bottom of the card keeps the
            // white name text readable over the cover.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp)
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(Color.Transparent, Color.Black)
                        ), shape = RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomEnd = 10.dp,
                            bottomStart = 10.dp
                        )
                    )
                    .align(Alignment.BottomCenter),
                contentAlignment = Alignment.BottomCenter
            ) {
                // The name is limited to one line and sits 12 dp above the card's bottom edge.
                Text(
                    text = template.name,
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 12.dp
                    ),
                    color = Color.White,
                    fontSize = 12.sp,
                    maxLines = 1
                )
            }
        }
    }

    /**
     * Horizontal tab labels. A tap calls selectTab, and the pager follows through its effect on
     * selectedIndex.
     */
    @Composable
    fun ListTab(list: ArrayList<String>, state: HomeListState) {
        val listState = rememberLazyListState()
        val selectedId = state.selectedIndex
        // Runs on each change of selectedIndex and jumps without animation, putting the selected
        // label at the row's start as far as the row can scroll.
        LaunchedEffect(selectedId) {
            listState.scrollToItem(state.selectedIndex)
        }
        LazyRow(
            modifier = Modifier.padding(horizontal = 16.dp).height(32.dp),
            state = listState,
            horizontalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // index matches the pager's page index because both are built from the same topTabs
            // list.
            itemsIndexed(list) { index, tab ->
                Text(
                    text = tab,
                    modifier = Modifier.clickable { viewModel.selectTab(index) },
                    color = if (index == state.selectedIndex) Color.White else Color.Gray,
                    fontSize = 14.sp
                )
            }
        }
    }

    /** Opens the tapped template's single- or double-photo page, by its templatePageId. */
    fun onTemplateClick(template: HomeTemplate, tbc: TemplatesByClass) {
        // The navigation arguments are built from the template's page id and id, the templateClass
        // from this fragment's navigation arguments, and the class name.
        val args = startUtil.templatePageArgs(template.templatePageId, template.id, navArgs.value.templateClass, tbc.className)
        // Only TemplatePageId.SHUANGTU goes to the shuangtu fragment. Every other page id goes to
        // the dantu fragment.
        val destination = if (template.templatePageId == TemplatePageId.SHUANGTU) R.id.shuangtuTemplateFragment else R.id.dantuTemplateFragment
        findNavController().navigate(destination, args)
    }

    /**
     * The view has no XML layout: it is a ComposeView whose whole UI comes from
     * TemplateListComposable.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is created with the fragment's context and null attributes, and setContent
        // composes the screen into it.
        return ComposeView(requireContext(), null).apply {
            setContent {
                TemplateListComposable()
            }
        }
    }
}
