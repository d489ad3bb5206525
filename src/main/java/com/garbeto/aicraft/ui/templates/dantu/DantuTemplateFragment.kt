/*
 * Shows one template category as a full-screen Compose preview: a blurred backdrop, a pager of
 * image or video cards, a points-priced generate button and a single-photo upload dialog.
 * TemplateScreen reads DantuUiState from DanTuViewModel and picks a layout from the navigation
 * arguments edge and noList. The same item list can appear as a pager with a thumbnail strip, as a
 * banner gallery with a page counter, or as a pager with title and description. Each layout hands
 * its pager state and a selectedIndex state to a page collector, and selectedIndex decides the one
 * card allowed to play. Tapping the button or a thumbnail only asks the view model for the upload
 * dialog through onImageRequired.
 */
package com.garbeto.aicraft.ui.templates.dantu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import coil3.compose.AsyncImage
import coil3.compose.rememberAsyncImagePainter
import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.templates.TemplateInfoDataV2Single
import com.garbeto.aicraft.model.templates.TemplateInfoDataV2SingleItem
import com.garbeto.aicraft.widgets.AppComposeWidgets
import com.garbeto.aicraft.widgets.AppComposeWidgets.blueToWhiteBorder
import com.garbeto.aicraft.widgets.AppComposeWidgets.roundedShapeBorder
import com.garbeto.aicraft.ui.templates.ImageAdviceBottomDialog
import app.photo.upload.BannerGallery
import app.photo.upload.SinglePhotoUploadDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlin.collections.getOrNull

/**
 * Fragment whose base-class hooks are each forwarded to a single view-model call, while the
 * composable members below build the whole UI from the view model's state.
 */
@AndroidEntryPoint
class DantuTemplateFragment : Hilt_DantuTemplateFragment() {

    /**
     * Scoped to this fragment through viewModels(), so the state survives configuration changes
     * but not the fragment leaving the back stack.
     */
    val viewModel: DanTuViewModel by viewModels()
    /**
     * typeName titles the back bar, and edge and noList choose among the three layouts in
     * DanTuContent.
     */
    val navArgs: DantuTemplateFragmentArgs by navArgs()

    /**
     * Moves the view model to its page error state; TemplateScreen shows ErrorView only while
     * templateInfo is null and isInitialized is true.
     */
    override fun onFetchFailed() {
        viewModel.updateToPageErrorState()
    }

    /**
     * Delegates to generateByTemplate with true; this fragment does no generation work of its own.
     */
    override fun onReady() {
        viewModel.generateByTemplate(true)
    }

    /**
     * GenerateButton and every thumbnail in HorizontalImgList call this. It only asks the view
     * model to show the upload dialog, and TemplateScreen draws SinglePhotoUploadDialog while
     * uiState.showUploadDialog is true.
     */
    override fun onImageRequired() {
        viewModel.showUploadDialog(true)
    }

    @Composable
    override fun TemplateScreen() {
        // collectAsState re-reads the StateFlow on each emission, so any change to the view
        // model's state recomposes this screen.
        val uiState by viewModel.uiState.collectAsState()
        // Keyed on Unit, so the load runs once each time this screen enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            loadTemplate(this@DantuTemplateFragment)
        }

        Box(contentAlignment = Alignment.Center) {
            // 背景Blur
            val templateInfo = uiState.templateInfo
            // Fallback item position taken from the template info, 0 while there is none yet.
            val index = templateInfo?.index ?: 0
            // Uses the blur image of the item at currentIndex. It falls back to the item at
            // templateInfo.index only when that lookup gives null, either from an out-of-range
            // index or a missing URL. For example, with three items and currentIndex 5, the item
            // at index is used.
            val gusBlurUrl = templateInfo?.templateList?.getOrNull(uiState.currentIndex)?.gusBlurUrl ?: templateInfo?.templateList?.getOrNull(index)?.gusBlurUrl
            // A blank URL counts as missing, so the bundled bg_blur drawable is drawn instead of
            // loading nothing.
            if (!gusBlurUrl.isNullOrBlank()) {
                AppComposeWidgets.CoilImageComposable(
                    gusBlurUrl,
                    modifier = Modifier.fillMaxSize()
                )
                // 第2层：黑色半透明覆盖
                Box(
                    Modifier.fillMaxSize().background(colorResource(id = R.color.color_70_000000))
                )
            } else {
                // Default backdrop when no blur URL is known, cropped to fill the screen.
                Image(
                    painter = painterResource(id = R.drawable.bg_blur),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }

            // Drawn over whichever backdrop was chosen, so a blur image sits under two stacked
            // color_70_000000 layers and the default drawable under one.
            Spacer(Modifier.fillMaxSize().background(colorResource(id = R.color.color_70_000000)))

            // Everything inside this let needs loaded template info; while it is null, the run
            // branch below shows the error or loading view instead.
            templateInfo?.let { single ->
                Box(modifier = Modifier.fillMaxSize().padding(top = 80.dp)) {
                    DanTuContent(uiState)
                }
                // Declared after the content box so the button draws above the scrolling content
                // at the bottom of the screen.
                GenerateButton(single, uiState)

                // 单图选择或拍照
                if (uiState.showUploadDialog) {
                    // Points shown in the dialog come from the current item, or 0 when
                    // currentIndex has no item, matching the badge on GenerateButton.
                    val balance = single.templateList.getOrNull(uiState.currentIndex)?.balance ?: 0
                    val uploadImgInfo = uiState.templateInfo?.templateList?.getOrNull(uiState.currentIndex)?.uploadImgInfo
                    // Each DantuFragmentAction and DantuDialogCallback is built from this fragment
                    // plus an integer code; the action codes on this screen run 0 to 4 with no
                    // repeats. onUploadClick opens ImageAdviceBottomDialog in the child fragment
                    // manager under the tag advice_dialog, and does nothing when currentIndex has
                    // no item.
                    SinglePhotoUploadDialog(
                        imageUri = uiState.localImage,
                        points = balance,
                        title = uploadImgInfo,
                        onDismissRequest = DantuFragmentAction(this@DantuTemplateFragment, 0),
                        onUploadClick = {
                            single.templateList.getOrNull(uiState.currentIndex)?.let { item ->
                                ImageAdviceBottomDialog(
                                    item.advisePop,
                                    DantuDialogCallback(this@DantuTemplateFragment, 0),
                                    DantuDialogCallback(this@DantuTemplateFragment, 1)
                                ).show(childFragmentManager, "advice_dialog")
                            }
                        },
                        onDeleteClick = DantuFragmentAction(this@DantuTemplateFragment, 1),
                        onMakeClick = DantuFragmentAction(this@DantuTemplateFragment, 2)
                    )
                }
            } ?: run {
                // With no template info, isInitialized takes precedence over isLoading; when
                // neither is true, nothing is drawn in this branch.
                if (uiState.isInitialized) {
                    // Retry fetches the template info again.
                    with(AppComposeWidgets) { ErrorView(retry = DantuFragmentAction(this@DantuTemplateFragment, 3)) }
                } else if (uiState.isLoading) { // 加载动画 Loading...
                    with(AppComposeWidgets) { LottieLoadingAnimation() }
                }
            }

            // Declared last in the outer Box so the back bar draws over every layer, including the
            // error and loading views.
            AppComposeWidgets.BackComposable(
                modifier = Modifier.align(Alignment.TopStart),
                title = navArgs.typeName,
                onClick = DantuFragmentAction(this@DantuTemplateFragment, 4)
            )
        }
    }

    /**
     * Draws nothing unless templateInfo is set and currentIndex points at an existing item, which
     * DanTuFillNoList relies on when it indexes templateList directly. edge with noList gives
     * DanTuEdgeNoList and edge alone gives DanTuEdgeList. Without edge, noList is ignored and
     * DanTuFillNoList is used.
     */
    @Composable
    fun BoxScope.DanTuContent(uiState: DantuUiState) {
        uiState.templateInfo?.let { single ->
            val current = single.templateList.getOrNull(uiState.currentIndex)
            current?.let {
                // 按导航参数选择布局
                if (navArgs.edge) {
                    if (navArgs.noList) {
                        DanTuEdgeNoList(single)
                    } else {
                        DanTuEdgeList(single, uiState)
                    }
                } else {
                    DanTuFillNoList(single, uiState)
                }
            }
        }
    }

    /**
     * Pager plus thumbnail strip, both tied to the view model's currentIndex. The pager opens at
     * that index, and an effect scrolls it back whenever the index changes. The strip receives the
     * same value, while collectEdgeListPages watches the pager itself.
     */
    @Composable
    fun DanTuEdgeList(
        single: TemplateInfoDataV2Single, uiState: DantuUiState
    ) {
        val imageUrls = single.templateList
        // PagerState 初始化
        val pagerState = rememberPagerState(
            initialPage = uiState.currentIndex,
            pageCount = { imageUrls.size }
        )

        // The page whose card may play starts at 0 whatever initialPage is, so unless
        // collectEdgeListPages changes it, only page 0 plays even when the pager opens elsewhere.
        val selectedIndex = remember { mutableIntStateOf(0) }
        // Keyed on pagerState, which rememberPagerState keeps across recompositions, so the
        // collector starts once instead of restarting on every state change.
        LaunchedEffect(pagerState) {
            collectEdgeListPages(pagerState, this@DantuTemplateFragment, single, selectedIndex)
        }

        // 同步外部 viewModel 的 currentIndex 到 pagerState.currentPage
        LaunchedEffect(uiState.currentIndex) {
            // rememberPagerState reads initialPage only on first composition, so later
            // currentIndex values reach the pager only through this jump, which is made without
            // animation.
            pagerState.scrollToPage(uiState.currentIndex)
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(bottom = 80.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(32.dp))

            // HorizontalPager 显示主图
            HorizontalPager(
                state = pagerState,
                beyondViewportPageCount = 0
            ) { page ->
                Box {
                    // Only the page equal to selectedIndex gets playing true, and
                    // beyondViewportPageCount 0 keeps off-screen pages from being composed ahead
                    // of time.
                    ImageVideoContent(imageUrls[page], selectedIndex.intValue == page)
                }
            }

            // The strip is skipped for an empty list, in which case the pager above has zero
            // pages.
            if (single.templateList.isNotEmpty()) {
                HorizontalImgList(
                    imageUrls = imageUrls,
                    currentIndex = uiState.currentIndex,
                    modifier = Modifier.padding(vertical = 16.dp)
                )
            }
        }
    }

    /**
     * Banner layout with no thumbnail strip. The pager opens at templateInfo.index rather than
     * currentIndex, and nothing here scrolls it when currentIndex changes. pageCount is read on
     * each composition and captured by the page-count lambda.
     */
    @Composable
    fun BoxScope.DanTuEdgeNoList(
        single: TemplateInfoDataV2Single
    ) {
        val pageCount = single.templateList.size
        val pagerState = rememberPagerState(
            initialPage = single.index,
            pageCount = { pageCount }
        )

        // Same playing rule as the other layouts: only the page equal to this value plays,
        // starting from page 0.
        val selectedIndex = remember { mutableIntStateOf(0) }
        LaunchedEffect(pagerState) {
            collectEdgeNoListPages(pagerState, this@DantuTemplateFragment, single, selectedIndex)
        }

        // The BoxScope receiver is what makes align available here; the column is centered in the
        // parent and lifted 30dp above center.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .offset(y = (-30).dp)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BannerGallery(
                pageCount = pageCount,
                pagerState = pagerState,
                itemContent = { page ->
                    Box {
                        ImageVideoContent(single.templateList[page], selectedIndex.intValue == page)
                    }
                }
            )
            Spacer(Modifier.height(16.dp))
            // A 1-based counter from the pager's current page; for example, the third of five
            // pages shows 3/5. It updates while swiping because currentPage is observable state.
            Text(
                text = "${pagerState.currentPage + 1}/${pageCount}",
                fontSize = 14.sp,
                color = Color.White
            )
        }
    }

    /**
     * Pager with the current item's title and description below it. The pager opens at
     * templateInfo.index, but the texts are read with plain [] at uiState.currentIndex. That index
     * would throw if out of range, and DanTuContent calls this only after confirming an item
     * exists there.
     */
    @Composable
    fun DanTuFillNoList(
        single: TemplateInfoDataV2Single, uiState: DantuUiState
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(bottom = 80.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // PagerState 初始化
            val pageCount = single.templateList.size
            // initialPage is read only when the state is first created, so later changes to
            // templateInfo.index do not move the pager.
            val pagerState = rememberPagerState(
                initialPage = single.index,
                pageCount = { pageCount }
            )

            val selectedIndex = remember { mutableIntStateOf(0) }
            // 收集 HorizontalPager 的滚动状态
            LaunchedEffect(pagerState) {
                // Started once per pagerState and given selectedIndex, which decides the single
                // card whose video plays.
                collectFillNoListPages(pagerState, this@DantuTemplateFragment, single, selectedIndex)
            }

            Spacer(Modifier.height(12.dp))
            HorizontalPager(
                state = pagerState,
                beyondViewportPageCount = 0
            ) { page ->
                Box {
                    ImageVideoContent(single.templateList[page], selectedIndex.intValue == page)
                }
            }
            Spacer(Modifier.height(24.dp))
            // 显示当前模板的标题
            val selectedTitle = single.templateList[uiState.currentIndex].templateName
            // The title follows uiState.currentIndex rather than the pager's own page, so it
            // changes when the view model's index changes.
            Text(
                text = selectedTitle.toString(),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                color = Color.White,
                modifier = Modifier.padding(horizontal = 15.dp)
            )
            Spacer(Modifier.height(8.dp))
            // 显示当前模板的描述
            val selectedInfo = single.templateList[uiState.currentIndex].info
            Text(
                text = selectedInfo.toString(),
                fontSize = 15.sp,
                color = Color.White,
                modifier = Modifier.padding(horizontal = 15.dp)
            )


            // "上传照片并生成" 按钮的间距
            Spacer(Modifier.height(16.dp))
        }
    }

    /**
     * Pinned to the bottom center of the parent Box, 20dp up and 48dp tall. The points badge shows
     * the current item's balance, or 0 when currentIndex has no item, and state is always passed
     * as true.
     */
    @Composable
    fun BoxScope.GenerateButton(single: TemplateInfoDataV2Single, uiState: DantuUiState) {
        // - - - - - - - - - - - - - - - - -
        // "上传照片并生成" 按钮
        // - - - - - - - - - - - - - - - - -
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 20.dp)
                .height(48.dp),
            contentAlignment = Alignment.TopStart
        ) {
            var balance = single.templateList.getOrNull(uiState.currentIndex)?.balance ?: 0
            // A click does not start generation; it calls onImageRequired, which asks for the
            // upload dialog first.
            AppComposeWidgets.StateButton(
                title = "上传照片并生成",
                state = true,
                badgeDrawable = R.drawable.ic_points,
                badgeText = balance.toString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp), // 设置按钮两侧的间距
                onClick = { onImageRequired() }
            )
        }
    }

    /**
     * Single-row thumbnail strip, 110dp tall. The remembered selectedIndex only seeds the grid's
     * first visible item on first composition. After that, the effect keyed on currentIndex calls
     * scrollToItem, which brings the selected thumbnail to the start of the viewport where the
     * list length allows.
     */
    @Composable
    fun HorizontalImgList(
        imageUrls: List<TemplateInfoDataV2SingleItem>, currentIndex: Int, modifier: Modifier
    ) {
        val selectedIndex = remember { mutableIntStateOf(currentIndex) }
        val gridState = rememberLazyGridState(
            initialFirstVisibleItemIndex = selectedIndex.intValue
        )
        LazyHorizontalGrid(
            rows = GridCells.Fixed(1),
            state = gridState,
            modifier = modifier
                .fillMaxWidth()
                .height(110.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each cell gets the whole list and its own index, and HorizontalItem works out by
            // itself whether it is the selected one.
            items(imageUrls.size) { index ->
                HorizontalItem(currentIndex, index, imageUrls)
            }
        }
        // 每次 currentIndex 变化时滚动到该位置
        LaunchedEffect(currentIndex) {
            gridState.scrollToItem(currentIndex)
        }
    }

    /**
     * The selected cell grows from 70x100dp to 77x110dp. After the 10dp padding inside that size,
     * the bordered card is 57x90dp instead of 50x80dp. Tapping any cell calls onImageRequired, so
     * it opens the upload dialog rather than changing the selection.
     */
    @Composable
    fun HorizontalItem(
        currentIndex: Int, itemIndex: Int, imageUrls: List<TemplateInfoDataV2SingleItem>
    ) {
        val isSelected = (currentIndex == itemIndex)
        val itemWidth = if (isSelected) 77.dp else 70.dp
        val itemheight = if (isSelected) 110.dp else 100.dp
        // The outer cell takes the row's full height and aligns its card to the top, so cards of
        // both sizes line up along their top edges.
        Box(
            modifier = Modifier
                .width(itemWidth)
                .fillMaxHeight(),
            contentAlignment = Alignment.TopCenter
        ) {
            Box(
                modifier = Modifier
                    .size(width = itemWidth, height = itemheight)
                    .padding(10.dp)
                    .then(
                        if (isSelected) {
                            Modifier.blueToWhiteBorder(
                                shape = RoundedCornerShape(10.dp),
                            )
                        } else Modifier.roundedShapeBorder(shape = RoundedCornerShape(10.dp))
                    )
                    .clickable { onImageRequired() },
                contentAlignment = Alignment.TopStart
            ) {

                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // 缩微图
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // coverPath is passed straight to Coil's AsyncImage and cropped to fill
                        // the thumbnail area.
                        val coverPath = imageUrls[itemIndex].coverPath
                        AsyncImage(
                            model = coverPath,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                        // 底部渐变遮罩
                        Box(
                            Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .height(10.dp)
                                .background(
                                    Brush.verticalGradient(
                                        colors = listOf(
                                            Color.Transparent,
                                            colorResource(id = R.color.color_70_000000)
                                        )
                                    )
                                )
                        )

                        // A badge icon appears only for items that have one, 16dp in the top-end
                        // corner.
                        if (imageUrls[itemIndex].icon != null) {
                            Image(
                                painter = rememberAsyncImagePainter(imageUrls[itemIndex].icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(4.dp)
                                    .size(16.dp)
                            )
                        }
                    }
                    // Fixed 24dp label row under the image; the image box above takes the
                    // remaining height through weight(1f).
                    Box(
                        modifier = Modifier.fillMaxWidth().height(24.dp),
                        contentAlignment = Alignment.Center // 文本居中对齐按钮
                    ) {
                        // 按钮上文本
                        Text(
                            text = imageUrls[itemIndex].templateName,
                            fontSize = 10.sp,
                            color = Color.White,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }

    /**
     * Maps one item onto the shared image and video widget. bgiImgVideo picks the mode, bgiUrl is
     * the source and gusBlurUrl is passed as subtitle. preLoad becomes the playing flag, so each
     * layout picks the one playing card through its selectedIndex; sound is on and playback loops.
     */
    @Composable
    fun BoxScope.ImageVideoContent(
        item: TemplateInfoDataV2SingleItem,
        preLoad: Boolean
    ) {
        // 直接复用通用图片/视频播放组件
        with(AppComposeWidgets) {
            ImageVideoComposable(
                mode = item.bgiImgVideo,
                url = item.bgiUrl,
                radius = 0.dp,
                muted = false,
                playing = preLoad,
                loop = true,
                subtitle = item.gusBlurUrl
            )
        }
    }
}
