/*
 * Hosts the home screen as Compose content driven by the activity-scoped HomeViewModel's uiState,
 * showing a loading animation, an error view with retry, or the content list. The content is a
 * LazyColumn holding an endless auto-scrolling banner pager, a row of four entry tabs and the
 * template groups. When the tabs' measured top reaches the status bar, a copy of them is drawn
 * pinned over the list. Every tab click first passes checkTeenagerLimitMode; the AI-draw,
 * image-to-video and text-to-video tabs then go through a login check, report an event and start
 * AiGenerateActivity2.
 */
package com.garbeto.aicraft.ui.home

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import coil3.compose.rememberAsyncImagePainter
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.home.HomeBanner
import com.garbeto.aicraft.model.home.HomeTemplates
import com.garbeto.aicraft.ui.make.AiGenerateActivity2
import com.garbeto.aicraft.util.AppUtil
import com.garbeto.aicraft.widgets.AppComposeWidgets
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState
import kotlinx.coroutines.delay
import kotlin.math.min

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {
    /**
     * This is scoped to the activity, so the state, including currentScrolledBanner, outlives this fragment's
     * view.
     */
    val viewModel: HomeViewModel by activityViewModels()

    /**
     * A new ComposeView is built on each call, so every recreation of the fragment view composes
     * HomeComposable again and restarts its LaunchedEffect(Unit).
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                HomeComposable()
            }
        }
    }

    /** Shows the teenager mode tip and returns true when teenager limit mode is on. */
    fun checkTeenagerLimitMode(): Boolean {
        // All four tab click handlers in CenterTabsComposable call this before acting, so with the
        // mode on no tab opens anything.
        if (NgaiApp.instance.isTeenagerLimitModeOn()) {
            showMinorModeToast()
            return true
        }
        return false
    }

    /**
     * Stacks the pager, a bottom gradient, the page dots and a corner tag in one Box; later
     * children draw over earlier ones, so the dots and tag sit above the banner content.
     */
    @Composable
    fun AutoPager(uiState: HomeUiState) {
        Box {
            // The page count is Int.MAX_VALUE so the pager never reaches an end, and pages map
            // onto banners by modulo. It starts from uiState.currentScrolledBanner, which is written back
            // below, so a recreated pager resumes on the same page.
            val pagerState = rememberPagerState(initialPage = uiState.currentScrolledBanner, pageCount = { Int.MAX_VALUE })
            // Dragging is read from the pager's own interaction source, while presses come from a
            // separate source that the pointerInput handler below feeds by hand.
            val isDragged by pagerState.interactionSource.collectIsDraggedAsState()
            val interactionSource = remember { MutableInteractionSource() }
            val isPressed by interactionSource.collectIsPressedAsState()
            // Auto scroll only while the user is not interacting with the pager
            if (!isDragged && !isPressed) {
                // The loop is cancelled when this call leaves composition, which happens while
                // the pager is dragged or pressed, or when the banner list turns empty or non-empty.
                // On release it relaunches, and the 3-second wait starts again from zero.
                LaunchedEffect(pagerState, interactionSource, uiState.bannerList.isEmpty()) {
                    // With no banners the loop never starts. Whether the list is empty is a key, so
                    // later banners restart the effect.
                    if (uiState.bannerList.isEmpty()) return@LaunchedEffect
                    while (true) {
                        delay(3000)
                        // The target is never wrapped, since the page count has no practical end;
                        // with 3 banners, moving from page 5 to page 6 shows banner 6 % 3 = 0.
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    }
                }
            }
            val screenWidthDp = LocalConfiguration.current.screenWidthDp
            val bannerList = uiState.bannerList
            // The height is 75% of the screen width capped at 330dp: a 360dp-wide screen gives
            // 270dp, a 480dp-wide screen gives 330dp instead of 360dp.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(min(screenWidthDp * 0.75, 330.0).toFloat().dp)
                    .pointerInput(interactionSource) {
                        awaitEachGesture {
                            // Listening in the Initial pass with requireUnconsumed = false sees
                            // the touch before the pager's own scroll handling, and nothing here
                            // consumes the event, so swipes still reach the pager.
                            val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
                            val press = PressInteraction.Press(down.position)
                            // tryEmit is used because the pointer scope only allows its own
                            // suspending calls, so the suspending emit cannot be called here.
                            interactionSource.tryEmit(press)
                            val up = waitForUpOrCancellation(PointerEventPass.Initial)
                            // A null result means the gesture was cancelled; emitting Cancel
                            // instead of Release still ends the press, so isPressed turns false
                            // and auto scrolling resumes.
                            interactionSource.tryEmit(if (up != null) PressInteraction.Release(press) else PressInteraction.Cancel(press))
                        }
                    },
                beyondViewportPageCount = 2
            ) { page ->
                // No banners (none served, or the templates answered first) draw an empty band.
                if (bannerList.isNotEmpty()) BannerItemComposable(bannerList, page)
            }
            // A transparent-to-black gradient along the bottom of the banner, stopping 18dp above
            // the edge, sits behind the dots and the banner titles.
            Box(
                Modifier
                    .background(Brush.verticalGradient(listOf(Color.Transparent, colorResource(R.color.black))))
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 18.dp)
                    .fillMaxWidth()
                    .height(100.dp)
            )
            Row(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 16.dp, bottom = 50.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                // With an empty list no dots are drawn; otherwise the dot whose index equals
                // currentPage % size is wide and white, e.g. page 7 with 3 banners selects dot 1.
                for (i in 0 until bannerList.size) {
                    val selected = pagerState.currentPage % bannerList.size == i
                    // This keeps the view model's currentScrolledBanner equal to the current page, which
                    // feeds initialPage when the pager is recreated.
                    viewModel.updateUiState { it.copy(currentScrolledBanner = pagerState.currentPage) }
                    Box(
                        Modifier
                            .padding(4.dp)
                            .height(4.dp)
                            .width(if (selected) 10.dp else 4.dp)
                            .background(
                                if (selected) Color.White else Color(0xFFBABABA),
                                CircleShape
                            )
                    )
                }
            }
            // With teenager limit mode off, non-VIP users see the VIP tag at the top end and VIP
            // users see no tag; with the mode on, the teenager tag is shown at the top start
            // whatever the VIP state.
            if (!NgaiApp.instance.isTeenagerLimitModeOn()) {
                if (!NgaiApp.instance.isVip) {
                    Image(
                        painter = painterResource(R.drawable.ic_vip_tag),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(WindowInsets.statusBars.asPaddingValues())
                            .padding(top = 12.dp, end = 16.dp)
                            .clickable(onClick = HomeFragmentAction(this@HomeFragment, 1))
                    )
                }
            } else {
                Image(
                    painter = painterResource(R.drawable.ic_teenager_tag),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(WindowInsets.statusBars.asPaddingValues())
                        .padding(start = 16.dp, top = 20.dp)
                        .clickable(onClick = HomeFragmentAction(this@HomeFragment, 2))
                )
            }
        }
    }

    /**
     * Draws nothing when homeTemplatesData is null or its indexTemplates is null or empty;
     * otherwise it draws one FixedTemplatesComposable per group, in list order, inside a column
     * registered as a haze source on the state ContentView created.
     */
    @Composable
    fun MultipleTemplateListComposable(
        uiState: HomeUiState, hazeState: HazeState
    ) {
        Log.d("HomeFragment", "MultipleTemplateListComposable: ")
        val indexTemplateList = uiState.homeTemplatesData?.indexTemplates
        if (!indexTemplateList.isNullOrEmpty()) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .hazeSource(hazeState)
            ) {
                for (templates in indexTemplateList) {
                    FixedTemplatesComposable(templates)
                }
            }
        }
    }

    /**
     * The page index is unbounded, so it is reduced modulo the list size to pick a banner, e.g.
     * page 10 of 4 banners shows banner 2. The list must not be empty, which AutoPager checks
     * before calling.
     */
    @Composable
    fun BannerItemComposable(bannerList: List<HomeBanner>, index: Int) {
        val banner = bannerList[index % bannerList.size]
        Box(
            Modifier
                .fillMaxSize()
                .clickable(onClick = HomeClickHandler(this@HomeFragment, banner, 0))
        ) {
            // imgVideo picks the media: 2 draws a cropped image loaded by Coil, 3 plays a GIF, 1
            // plays the URL as video; any other value draws no media, only the titles.
            if (banner.imgVideo == 2) {
                Image(
                    painter = rememberAsyncImagePainter(banner.url),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else if (banner.imgVideo == 3) {
                AppComposeWidgets.GifPlayerUsingGlide(LocalContext.current, banner.url)
            } else if (banner.imgVideo == 1) {
                // A null URL yields no Uri, and then no video player is created.
                val uri = banner.url?.let { Uri.parse(it) }
                if (uri != null) {
                    AppComposeWidgets.videoPlayer(uri, Modifier.fillMaxSize(), false, false, false)
                }
            }
            // The main title sits 95dp and the subtitle 75dp above the bottom, both above the
            // dots, which are placed 50dp up.
            if (banner.mainTitle != null) {
                Text(
                    text = banner.mainTitle,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(bottom = 95.dp)
                        .padding(start = 16.dp),
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            if (banner.deputyTitle != null) {
                Text(
                    text = banner.deputyTitle,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(bottom = 75.dp)
                        .padding(start = 16.dp),
                    color = Color.White,
                    fontSize = 15.sp
                )
            }
        }
    }

    @Composable
    fun CenterTabsComposable(
        uiState: HomeUiState, modifier: Modifier
    ) {
        // The four tabs are spread edge to edge with SpaceBetween; the same composable is used
        // both in the list and in the pinned header, with the same click handlers.
        Row(modifier, horizontalArrangement = Arrangement.SpaceBetween) {
            CenterTabItem(
                Modifier.composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        if (!checkTeenagerLimitMode()) onImageToVideoClick()
                    }
                },
                painterResource(R.drawable.icon_img2video),
                stringResource(R.string.pic2video)
            )
            CenterTabItem(
                Modifier.composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        if (!checkTeenagerLimitMode()) onTextToVideoClick()
                    }
                },
                painterResource(R.drawable.icon_text2video),
                stringResource(R.string.word2video)
            )
            CenterTabItem(
                Modifier.composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Unlike the other three tabs, this one opens the template list of the
                        // dance class from the uiState.
                        if (!checkTeenagerLimitMode()) startUtil.openTemplateList(requireContext(), uiState.homeTemplatesData?.danceClassId, getString(R.string.title_img_dance))
                    }
                },
                painterResource(R.drawable.icon_dance_video),
                stringResource(R.string.title_img_dance)
            )
            CenterTabItem(
                Modifier.composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        if (!checkTeenagerLimitMode()) onAiDrawClick()
                    }
                },
                painterResource(R.drawable.icon_ai_draw),
                stringResource(R.string.title_ai_draw)
            )
        }
    }

    /**
     * Draws a fixed 76 by 70dp tile with a light-blue to white gradient; the caller's modifier
     * comes before clip and size, so its click area applies to the tile as a whole.
     */
    @Composable
    fun CenterTabItem(modifier: Modifier, icon: Painter, text: String) {
        Column(
            modifier
                .clip(RoundedCornerShape(8.dp))
                .background(
                    Brush.linearGradient(listOf(Color(0xFF95D8FF), Color.White)),
                    RoundedCornerShape(8.dp)
                )
                .size(76.dp, 70.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(icon, contentDescription = null, Modifier.padding(top = 12.dp, bottom = 6.dp))
            Text(
                text = text,
                color = Color(0xB3090909),
                fontSize = 12.sp
            )
        }
    }

    /**
     * Pins a copy of the center tabs under the status bar once their position in the list reaches
     * it. Both tabsTop and statusBarTop are in pixels from the root top.
     */
    @Composable
    fun ContentView(uiState: HomeUiState) {
        val hazeState = rememberHazeState()
        val listState = rememberLazyListState()
        val density = LocalDensity.current
        // Top of the center tabs inside the list, used to show them pinned under the status bar
        val tabsTop = remember { mutableFloatStateOf(1000f) }
        val statusBarTop = WindowInsets.statusBars.getTop(density).toFloat()
        // With a 72px status bar, tabs at y = 800 keep the header hidden; scrolling until they
        // reach y = 60 shows it. When the tabs item scrolls out and leaves composition, tabsTop
        // keeps the last value it reported.
        val showStickyTabs = tabsTop.floatValue <= statusBarTop
        Box(Modifier.fillMaxSize()) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(bottom = 60.dp)
            ) {
                item { AutoPager(uiState) }
                item {
                    CenterTabsComposable(
                        uiState,
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 5.dp)
                            .onGloballyPositioned { tabsTop.floatValue = it.positionInRoot().y }
                    )
                }
                // All template groups go into one list item, so they are composed together rather
                // than one lazy item per group.
                item { MultipleTemplateListComposable(uiState, hazeState) }
            }
            // Drawn after the LazyColumn in the Box, so the pinned header covers the list's top;
            // the status bar padding keeps the tabs below the system bar.
            if (showStickyTabs) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(colorResource(R.color.backgroundColor))
                        .padding(WindowInsets.statusBars.asPaddingValues())
                ) {
                    CenterTabsComposable(
                        uiState,
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 5.dp)
                    )
                    // An 8dp dark-to-transparent strip under the pinned tabs shades the list
                    // scrolling beneath them.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(8.dp)
                            .background(Brush.verticalGradient(listOf(Color(0xFF0F0F0F), Color(0))))
                    )
                }
            }
        }
    }

    /**
     * Draws a header row with the group name, an optional mark icon and a right-aligned link, then
     * a horizontal grid with templates.line rows. GridCells.Fixed needs line to be above zero; the
     * grid height is 8dp + 132dp per row, e.g. 2 rows give 272dp.
     */
    @Composable
    fun FixedTemplatesComposable(templates: HomeTemplates) {
        Log.d("HomeFragment", "FixedTemplatesComposable: ")
        Column {
            Row(
                Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = templates.className,
                    color = Color(0xFFFFFFFF),
                    fontSize = 14.sp,
                    maxLines = 1
                )
                Spacer(Modifier.padding(start = 4.dp))
                if (templates.markUrl != null) {
                    Image(
                        painter = rememberAsyncImagePainter(templates.markUrl),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp, 20.dp),
                        contentScale = ContentScale.Crop
                    )
                }
                // The weighted spacer takes the free width, pushing the link row to the end of the
                // header.
                Spacer(Modifier.weight(1f))
                Row(
                    Modifier.clickable(onClick = HomeClickHandler(this@HomeFragment, templates, 1)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "\u5168\u90e8",
                        color = colorResource(R.color.color_50FFFFFF),
                        fontSize = 12.sp
                    )
                    Spacer(Modifier.width(7.dp))
                    Image(painterResource(R.drawable.ic_home_all), contentDescription = null)
                }
            }
            val templateList = templates.templates
            val size = templateList.size
            LazyHorizontalGrid(
                rows = GridCells.Fixed(templates.line),
                modifier = Modifier.height(8.dp + 132.dp * templates.line),
                contentPadding = PaddingValues(start = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // One cell per template; FixedTemplateItemContent receives the list, the fragment
                // and the group, and is invoked with the cell index.
                items(size) { index ->
                    with(FixedTemplateItemContent(templateList, this@HomeFragment, templates)) { invoke(index) }
                }
            }
        }
    }

    /**
     * Picks one of three screens from uiState, checked in order: isLoading first, then
     * isNetworkError, otherwise the content, so loading hides an error flag that is also set.
     */
    @Composable
    fun HomeComposable() {
        // This runs each time HomeComposable enters composition, for example when the fragment
        // view is recreated. The view model is activity-scoped, so its last state is shown while
        // the data reloads. It shows the recommend popup and the no-network toast the view model
        // emits, and fetches the page once it listens.
        LaunchedEffect(Unit) {
            HomeComposableCollector(this@HomeFragment).collect()
        }
        // Recomposes whenever the view model replaces its uiState; the collector effect above is
        // launched independently of this reading.
        val uiState by viewModel.uiState.collectAsState()
        if (uiState.isLoading) {
            Box(Modifier.fillMaxSize()) {
                with(AppComposeWidgets) { LottieLoadingAnimation() }
            }
        } else if (uiState.isNetworkError) {
            Box(Modifier.fillMaxSize()) {
                // Retry calls fetchPageData again.
                with(AppComposeWidgets) { ErrorView { viewModel.fetchPageData() } }
            }
        } else {
            ContentView(uiState)
        }
    }

    /**
     * Does nothing while the fragment has no context. Logged-out users are sent to login;
     * logged-in users get a click event reported and the AI-draw screen started, with the same
     * label string passed to the event and to the start call.
     */
    fun onAiDrawClick() {
        val helper = startUtil
        val context = context
        if (context != null) {
            if (!helper.loginRepo.isLoggedIn()) {
                helper.goLogin(context)
            } else {
                with(AppUtil) { context.reportEvent("Um_Event_Click_HomePage", "\u9996\u9875_ai\u7ed8\u753b") }
                AiGenerateActivity2.startAiDraw(context, "", "", "\u9996\u9875_ai\u7ed8\u753b")
            }
        }
    }

    /**
     * Same shape as onAiDrawClick: no context does nothing, logged-out users go to login, and
     * logged-in users get the event reported before the image-to-video screen starts with the same
     * label.
     */
    fun onImageToVideoClick() {
        val helper = startUtil
        val context = context
        if (context != null) {
            if (!helper.loginRepo.isLoggedIn()) {
                helper.goLogin(context)
            } else {
                with(AppUtil) {
                    context.reportEvent(
                        "Um_Event_Click_HomePage",
                        "\u9996\u9875_\u56fe\u751f\u89c6\u9891"
                    )
                }
                AiGenerateActivity2.startImageToVideo(context, "", "", "\u9996\u9875_\u56fe\u751f\u89c6\u9891")
            }
        }
    }

    /**
     * Same login gate and event report as the other two handlers, but the text-to-video screen is
     * started with the context alone.
     */
    fun onTextToVideoClick() {
        val helper = startUtil
        val context = context
        if (context != null) {
            if (!helper.loginRepo.isLoggedIn()) {
                helper.goLogin(context)
            } else {
                with(AppUtil) {
                    context.reportEvent(
                        "Um_Event_Click_HomePage",
                        "\u9996\u9875_\u6587\u751f\u89c6\u9891"
                    )
                }
                AiGenerateActivity2.startTextToVideo(context)
            }
        }
    }
}
