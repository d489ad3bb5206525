/*
 * Shows two-photo templates as a swipeable pager over a blurred backdrop and lets the user upload
 * two photos for the selected one before generating. TemplateScreen starts the template fetch,
 * handles view-model events, and draws the background, content, button, dialog, error and loading
 * views from one collected uiState. ShuangTuContent keeps the pager and uiState.currentIndex in
 * step in both directions, so a swipe and a state change end on the same page. The bottom button
 * goes through onImageRequired to set showUploadDialog, and that flag alone decides whether the
 * upload dialog is composed.
 */
package com.garbeto.aicraft.ui.templates.shuangtu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import coil3.compose.AsyncImage
import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.templates.TemplateInfoDataV2DoubleItem
import com.garbeto.aicraft.widgets.AppComposeWidgets
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import app.photo.upload.BannerGallery
import app.photo.upload.DoublePhotoUploadDialog
import com.garbeto.aicraft.ui.templates.dantu.DantuPageIndexCollector

@AndroidEntryPoint
class ShuangTuTemplateFragment : Hilt_ShuangTuTemplateFragment() {

    /**
     * Scoped to this fragment, so the state survives recomposition and is shared by every
     * composable below.
     */
    val viewModel by viewModels<ShuangTuViewModel>()
    /**
     * classId arrives as a string and is parsed where it is used; a non-numeric value becomes null
     * rather than failing.
     */
    val navArgs by navArgs<ShuangTuTemplateFragmentArgs>()

    @Composable
    override fun TemplateScreen() {
        // The State object is kept as well as its value, so the dialog actions read the state
        // current when they run, not the state at composition time.
        val uiStateHolder = viewModel.uiState.collectAsState()
        val uiState by uiStateHolder

        // Keyed on Unit, so it runs once while the screen stays composed. The fetch is started
        // first, then collectLatest suspends for good, and a newer event cancels an unfinished
        // handleEvent.
        LaunchedEffect(Unit) {
            viewModel.fetchTemplateInfoV2Double(navArgs.templateId, navArgs.classId?.toIntOrNull())

            viewModel.uiEvent.collectLatest { handleEvent(it) }
        }

        Box(modifier = Modifier.fillMaxSize()) {

            val templateInfo = uiState.templateInfo

            // Without template info this falls back to page 0.
            val index = templateInfo?.index ?: 0

            // Blurred background of the selected template, falling back to the initial one
            val currentBlurUrl = templateInfo?.templateList?.getOrNull(uiState.currentIndex)?.gusBlurUrl
                ?: templateInfo?.templateList?.getOrNull(index)?.gusBlurUrl

            // A null or blank blur URL shows the bundled bg_blur drawable; otherwise the remote
            // image is drawn with a color overlay on top.
            if (!currentBlurUrl.isNullOrBlank()) {
                AppComposeWidgets.CoilImageComposable(
                    currentBlurUrl,
                    modifier = Modifier.fillMaxSize()
                )
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorResource(R.color.color_70_000000))
                )
            } else {
                Image(
                    painter = painterResource(id = R.drawable.bg_blur),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }

            // Loaded info wins over the other flags: the error view appears only when there is no
            // info and the fetch failed, and the loader only when neither applies.
            if (templateInfo != null) {
                Box(modifier = Modifier.fillMaxSize()) {
                    ShuangTuContent(uiState)
                }

                GenerateButton(uiState)

                if (uiState.showUploadDialog) {
                    val item = uiState.templateInfo?.templateList?.getOrNull(uiState.currentIndex)
                    // A photo the user picked takes priority over the matching describeImageList
                    // entry, slot 0 on the left and slot 1 on the right.
                    val image1 = uiState.localImage ?: uiState.describeImageList[0]
                    val image2 = uiState.localImage2 ?: uiState.describeImageList[1]
                    // showPoints is true only when both sides hold an image. The title comes from
                    // the selected item's uploadImgInfo, and maxCount from its balance, or 0 with
                    // no item.
                    DoublePhotoUploadDialog(
                        leftValue = image1,
                        rightValue = image2,
                        showPoints = image1 != null && image2 != null,
                        title = item?.uploadImgInfo,
                        maxCount = item?.balance ?: 0,
                        onDismissRequest = { viewModel.showUploadDialog(false) },
                        onUploadClick = { index -> ShuangTuDispatchAction(this@ShuangTuTemplateFragment, uiStateHolder, 1)(index) },
                        onDeleteClick = { index -> viewModel.updateUiState(ShuangTuImageUpdate(index, 0, null)) },
                        onGenerateClick = ShuangTuGenerateAction(uiStateHolder, this@ShuangTuTemplateFragment)
                    )
                }
            } else if (uiState.fetchTemplateFail) {
                with(AppComposeWidgets) {
                    ErrorView(retry = {
                        viewModel.fetchTemplateInfoV2Double(navArgs.templateId, navArgs.classId?.toIntOrNull())
                    })
                }
            } else if (uiState.isLoading) {
                with(AppComposeWidgets) { LottieLoadingAnimation() }
            }

            // Drawn last in the Box, so it stays above the backdrop, the content and any loader.
            AppComposeWidgets.BackComposable(
                modifier = Modifier.align(Alignment.TopStart),
                title = navArgs.typeName,
                onClick = { ShuangTuLambda(this@ShuangTuTemplateFragment, 2).invoke() }
            )
        }
    }


    override fun onReady() {
        // Passes the navigation templateId and the flag true to the view model.
        viewModel.generateByTemplate(navArgs.templateId, true)
    }

    override fun onFetchFailed() = viewModel.updateToPageErrorState()

    /**
     * The generate button's click routes here, and the composed dialog then appears on the next
     * recomposition.
     */
    override fun onImageRequired() = viewModel.showUploadDialog(true)


    @Composable
    private fun BoxScope.GenerateButton(uiState: ShuangTuUiState){
        Box(modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(top = 20.dp, bottom = 20.dp)
            .height(48.dp)
        ) {
            val templateList = uiState.templateInfo
            // The button is hidden while the template list is empty; the badge shows the selected
            // item's balance, or "0".
            if(templateList != null && templateList.templateList.isNotEmpty()){
                val item = uiState.templateInfo?.templateList?.getOrNull(uiState.currentIndex)
                AppComposeWidgets.StateButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp),
                    title = "上传照片并生成",
                    state = true,
                    badgeDrawable = R.drawable.ic_points,
                    badgeText = item?.balance?.toString() ?: "0",
                    onClick = {
                        onImageRequired()
                    })
            }
        }
    }

    @Composable
    fun ShuangTuContent(uiState: ShuangTuUiState) {
        // Composes nothing until template info exists.
        val templateInfo = uiState.templateInfo?:return
        val itemCount = templateInfo.templateList.size
        val currentIndex = uiState.currentIndex
        val item = templateInfo.templateList.getOrNull(currentIndex)
        Box(modifier = Modifier.fillMaxSize()){
            // Remembered, so templateInfo.index only sets the first page; later moves come from
            // currentIndex. The count lambda reads itemCount.
            val pageState = rememberPagerState(initialPage = templateInfo.index) { itemCount }
            // Index of the page whose video may play. It starts at 0, and the collector below is
            // the only code here that receives it.
            val playingPage = remember { mutableIntStateOf(0) }

            // Report page swipes back so the selected template follows the pager
            LaunchedEffect(pageState) {
                snapshotFlow { pageState.currentPage }
                    .collect(DantuPageIndexCollector(this@ShuangTuTemplateFragment, templateInfo, playingPage, 3))
            }

            // Move the pager when the selected template changes
            LaunchedEffect(currentIndex) {
                // Reruns on every currentIndex change and jumps without animation; currentIndex 2
                // lands on page 2.
                pageState.scrollToPage(currentIndex)
            }
            Column(modifier = Modifier
                .align(Alignment.Center)
                .offset(y = (-20).dp)
                .fillMaxWidth(),horizontalAlignment = Alignment.CenterHorizontally){
                // The 38 dp side padding lets neighbouring pages show at the edges. Each page is
                // built from its own item, not from the selected one.
                BannerGallery(
                    pageCount = itemCount,
                    pagerState = pageState,
                    contentPadding = PaddingValues(horizontal = 38.dp),
                    pageSpacing = 8.dp
                ){
                    Box(modifier = Modifier.fillMaxSize()) {
                        val item = templateInfo.templateList.getOrNull(it)
                        if (item != null) {
                            // Only the page equal to playingPage gets playing = true; the others
                            // stay paused.
                            ImageVideoContent(item, it == playingPage.intValue)
                            SamplePairImages(item)
                        }
                    }
                }
                Column(modifier = Modifier.padding(top = 20.dp).align(Alignment.CenterHorizontally), horizontalAlignment = Alignment.CenterHorizontally){
                    Row {
                        // The index is zero-based, so currentIndex 0 with 5 items reads "1/5".
                        Text(
                            "${currentIndex + 1}/${itemCount}",
                            modifier = Modifier.padding(horizontal = 12.dp),
                            color = Color.White,
                            fontSize = 12.sp
                        )
                    }
                    // Name and description come from the selected item and are limited to one line
                    // each.
                    Text(
                        item?.templateName.toString(),
                        modifier = Modifier.padding(top = 15.dp).padding(horizontal = 16.dp),
                        color = Color.White,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1
                    )
                    Text(
                        item?.info.toString(),
                        modifier = Modifier.padding(top = 8.dp).padding(horizontal = 16.dp),
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1
                    )
                }
            }
        }
    }

    @Composable
    fun BoxScope.SamplePairImages(item: TemplateInfoDataV2DoubleItem){
        // Two 75 by 100 dp thumbnails tilted -6 and +6 degrees. Rotation comes before clip and
        // border, so the rounded frame turns with the image.
        Box(modifier = Modifier.align(Alignment.BottomCenter).padding(20.dp)){
            Row(verticalAlignment = Alignment.CenterVertically){
                AsyncImage(
                    model = item.showOneUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .rotate(-6f)
                        .size(75.dp, 100.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .border(1.5f.dp, Color.White, RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )
                AsyncImage(
                    model = item.showTwoUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .rotate(6f)
                        .size(75.dp, 100.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .border(1.5f.dp, Color.White, RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )
            }

            // Declared after the Row, so the plus icon is drawn on top, centred over both
            // thumbnails.
            Image(painter = painterResource(R.drawable.ic_shuangtu_plus), contentDescription = null, modifier = Modifier.align(Alignment.Center))

        }
    }

    @Composable
    fun BoxScope.ImageVideoContent(item:TemplateInfoDataV2DoubleItem, isPlaying:Boolean){
        with(AppComposeWidgets) {
            // Always muted and never looping; gusBlurUrl is passed as the subtitle argument.
            ImageVideoComposable(mode = item.bgiImgVideo, url = item.bgiUrl, muted = true, playing = isPlaying, loop = false, subtitle = item.gusBlurUrl)
        }
    }


}
