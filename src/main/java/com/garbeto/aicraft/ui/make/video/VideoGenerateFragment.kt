/*
 * Builds a Compose screen, hosted in a fragment, for making a video from a text prompt or from an
 * image. onViewCreated reads the navigation arguments, pushes them into the AiVideoModel state,
 * requests the video config and logs a page-view event. Every composable renders from one
 * VideoUiState snapshot collected from the view model, and the shown handlers send edits back
 * through updateUiState or the helper objects they are handed. A generate button sits pinned over
 * the bottom of a scrolling form and is enabled only when the page type's required input is
 * present.
 */
package com.garbeto.aicraft.ui.make.video

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.generate.MakeType
import com.garbeto.aicraft.model.generate.VideoBalance
import com.garbeto.aicraft.ui.home.HomeUiEventCollector
import com.garbeto.aicraft.widgets.AppComposeWidgets
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt entry point, so the view model obtained through viewModels() can receive its injected
 * dependencies.
 */
@AndroidEntryPoint
class VideoGenerateFragment : Hilt_VideoGenerateFragment() {

    val logTag = "VideoGenerateFragment"
    val viewModel: AiVideoModel by viewModels()

    /**
     * Defaults to text-to-video but is overwritten from the "type" argument in onViewCreated; it
     * decides whether the upload section shows, the prompt box height and which analytics event
     * fires.
     */
    var makeType = MakeType.TYPE_WORD_2_VIDEO
    /**
     * Copied from the arguments in onViewCreated; null when the key is absent.
     */
    var referenceDesc: String? = null
    var referenceImg: String? = null
    /**
     * Stays null without a "from" argument, and the analytics call then sends the text "null" for
     * it.
     */
    var source: String? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle rather than on
            // detach, so state remembered inside the composables lives exactly as long as this
            // view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                VideoGenerateComposable()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "type" argument must be present and name a MakeType constant: a missing key throws
        // from !!, an unknown name throws from valueOf.
        makeType = MakeType.valueOf(arguments?.getString("type")!!)
        referenceDesc = arguments?.getString("referenceDesc")
        referenceImg = arguments?.getString("referenceImg")
        source = arguments?.getString("from")

        Log.d(logTag, "AiDrawComposable:pageType:$makeType,referenceDesc:$referenceDesc,referenceImg:$referenceImg")


        // The fragment-scoped ViewModel outlives the view, so this runs again whenever the view is
        // recreated and replaces any edited prompt with referenceDesc. It also sets the page type,
        // which the config and generate calls read.
        viewModel.updateUiState { VideoPromptLambda(this, 0)(it) as VideoUiState }

        // Runs after the state update above, so the page type is already in state when the config
        // request starts.
        viewModel.fetchVideoBasicConfig()

        // Any type other than text-to-video is reported as picture-to-video.
        if (makeType == MakeType.TYPE_WORD_2_VIDEO) MobclickAgent.onEventObject(context, "TxtToVideo_Event_PageView", hashMapOf<String, Any>("Um_Key_SourceLocation" to source.toString()))
        else MobclickAgent.onEventObject(context, "PicToVideo_Event_PageView", hashMapOf<String, Any>("Um_Key_SourceLocation" to source.toString()))
    }

    /**
     * Sections run top to bottom as upload (image-to-video only), prompt, duration, inspiration,
     * ratio and warning, with the button drawn last so it paints over them.
     */
    @Composable
    fun VideoGenerateComposable() {
        // Reading the state through a delegate makes every emission recompose this tree, and each
        // section below receives the same snapshot.
        val uiState by viewModel.uiState.collectAsState()

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            // The Box stacks the button over the scroll column: the column scrolls underneath
            // while GenerateButtonComposable stays pinned to the bottom edge.
            Box(modifier = Modifier.fillMaxHeight()) {

                Column(modifier = Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                    // Decided by the fragment's makeType field, whereas the button's enable rule
                    // reads uiState.pageType.
                    if (makeType == MakeType.TYPE_IMG_2_VIDEO) UploadImageComposable(uiState)

                    DescribeComposable(uiState)

                    VideoDurationComposable(uiState)

                    CreationInspirationComposable(uiState)

                    RatioSelectComposable(uiState)

                    Spacer(modifier = Modifier.height(22.dp))

                    Row(Modifier.align(Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically) {

                        Image(painter = painterResource(id = R.drawable.ic_warn), contentDescription = "警告")

                        Spacer(modifier = Modifier.width(5.dp))

                        Text(uiState.warning, color = Color(0xFF999999), fontSize = 12.sp)
                    }

                    // This 90dp gap equals the button row height, so the last content can scroll
                    // clear of the pinned button instead of ending under it.
                    Spacer(modifier = Modifier.height(90.dp))
                }

                GenerateButtonComposable(uiState)
            }
        }

        // Keyed on Unit, so it starts collecting once when this composable enters composition and
        // is cancelled when it leaves.
        LaunchedEffect(Unit) {
            viewModel.uiEvent.collect(HomeUiEventCollector(this@VideoGenerateFragment, 3))
        }
    }

    /** A tap on a duration tile selects it. */
    fun onVideoDurationClicked(index: Int, balance: VideoBalance) {
        // Only the index is stored; GenerateButtonComposable looks the cost up in durationList
        // with it, so the index must follow that list's order.
        viewModel.updateUiState { it.copy(selectedDurationIndex = index) }
    }

    @Composable
    fun VideoDurationComposable(uiState: VideoUiState) {
        Text(text = stringResource(id = R.string.video_length), modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 20.dp), color = Color.White)

        // At most four tiles per row and later tiles wrap, e.g. six durations give a row of four
        // and a row of two; no vertical arrangement is set, so wrapped rows touch.
        FlowRow(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), maxItemsInEachRow = 4) {

            VideoDurationRowContent(uiState, this@VideoGenerateFragment)
        }
    }

    @Composable
    fun RatioSelectComposable(uiState: VideoUiState) {
        Text(text = stringResource(id = R.string.video_ratio), modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 20.dp), color = Color.White)

        Box(modifier = Modifier.fillMaxWidth()) {

            // Same four-per-row wrapping as the duration tiles, but with 12dp gaps in both
            // directions so wrapped rows are spaced too.
            FlowRow(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalArrangement = Arrangement.spacedBy(12.dp), maxItemsInEachRow = 4) {

                with(RatioSelectContent(this@VideoGenerateFragment, uiState)) { invoke() }
            }
        }
    }

    @Composable
    fun DescribeComposable(uiState: VideoUiState) {
        Text(stringResource(R.string.image_describe), Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 20.dp), color = Color.White)

        // On the image-to-video page this box is shorter, 115dp instead of 174dp, and shares the
        // screen with the 166dp upload box above it.
        Box(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 12.dp)
                .height(if (makeType == MakeType.TYPE_WORD_2_VIDEO) 174.dp else 115.dp)
                .background(colorResource(id = R.color.color_10FFFFFF), shape = RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.TopStart) {

            // The field is controlled: it shows uiState.wordDescription, with null shown as empty
            // so the placeholder appears, and typed text only appears once the change handler has
            // written it into state and the screen recomposes.
            TextField(uiState.wordDescription.orEmpty(), onValueChange = { VideoPromptLambda(this@VideoGenerateFragment, 1)(it) }, Modifier
                    .padding(bottom = 12.dp)
                    .fillMaxSize()
                    .background(Color.Transparent), textStyle = TextStyle(fontSize = 12.sp), placeholder = { Text(stringResource(R.string.word_describe_hint), color = colorResource(R.color.color_40FFFFFF), fontSize = 12.sp) }, colors = TextFieldDefaults.colors(
                focusedTextColor = Color.White, unfocusedTextColor = Color.White, focusedContainerColor = Color.Transparent, unfocusedContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent, unfocusedIndicatorColor = Color.Transparent
            )
            )

            // The clear icon is drawn only while the prompt has at least one character.
            if ((uiState.wordDescription?.length ?: 0) > 0) {
                Image(painter = painterResource(R.drawable.ic_flush), contentDescription = "", modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 12.dp, bottom = 8.dp)
                        .clickable(onClick = VideoGenerateActions(this@VideoGenerateFragment, 2)))
            }

            // With the clear icon present the counter moves 34dp in from the edge so the two don't
            // overlap; otherwise it sits 12dp in.
            Text(modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = if ((uiState.wordDescription?.length ?: 0) > 0) 34.dp else 12.dp, bottom = 6.dp), text = buildAnnotatedString {
                // A 37-character prompt renders "37" in white then "/500" in grey; an empty or
                // null prompt renders "0/500" all in grey.
                withStyle(style = SpanStyle(color = if ((uiState.wordDescription?.length ?: 0) > 0) Color.White else Color(0xFF999999))) {
                    append((uiState.wordDescription?.length ?: 0).toString())
                }
                withStyle(style = SpanStyle(color = Color(0xFF999999))) {
                    append("/500")
                }
            }, color = Color(0xFF999999), fontSize = 12.sp
            )
        }
    }

    @Composable
    fun CreationInspirationComposable(uiState: VideoUiState) {
        // -1 matches no item index, so nothing starts selected; being remembered, the choice
        // survives recomposition but resets when this composable leaves composition.
        val selectInspiration = remember { mutableStateOf(-1) }

        val textStr = buildAnnotatedString {
            append("创意灵感")
            withStyle(style = SpanStyle(color = Color(0xFF999999), fontSize = 12.sp)) {
                append("（使用下方素材可快速生成）")
            }
        }

        Text(textStr, modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 20.dp), color = Color.White, fontSize = 14.sp)

        Box(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 12.dp)
                .background(Color.Transparent, shape = RoundedCornerShape(16.dp)), contentAlignment = Alignment.TopStart) {

            // A single fixed row 100dp tall, so the grid scrolls sideways and holds one item per
            // entry of creationInspireList.
            LazyHorizontalGrid(rows = GridCells.Fixed(1), modifier = Modifier.height(100.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {

                items(uiState.creationInspireList.size) { index ->
                    CreativeInspirationItem(uiState.creationInspireList, this@VideoGenerateFragment, selectInspiration)(this, index)
                }
            }
        }
    }

    @Composable
    fun UploadImageComposable(uiState: VideoUiState) {
        Text(stringResource(R.string.upload_image), Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 20.dp), color = Color.White)

        // The whole 166dp box is the tap target, so tapping a shown preview triggers the same
        // action as tapping the empty placeholder.
        Box(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 8.dp)
                .height(166.dp)
                .background(colorResource(id = R.color.color_10FFFFFF), shape = RoundedCornerShape(10.dp))
                .clickable(onClick = VideoGenerateActions(this@VideoGenerateFragment, 0)), contentAlignment = Alignment.Center) {

            // The placeholder shows only when there is neither a picked local image nor a
            // non-blank referenceImg.
            if (uiState.localImage == null && uiState.referenceImg.isNullOrBlank()) {

                Column(horizontalAlignment = Alignment.CenterHorizontally,) {
                    Image(painter = painterResource(id = R.drawable.add_image_placeholder), contentDescription = null)

                    Spacer(modifier = Modifier.height(12.dp))

                    Text("上传图片", color = colorResource(R.color.color_70FFFFFF), fontSize = 13.sp, textAlign = TextAlign.Center)

                    Spacer(modifier = Modifier.height(5.dp))

                    Text(stringResource(R.string.upload_image_hint), color = colorResource(R.color.color_40FFFFFF), fontSize = 10.sp, textAlign = TextAlign.Center)
                }
            }

            // The modifier chain is passed as this inside apply; a picked local image takes
            // precedence over referenceImg, which is also the value passed when both are empty.
            Modifier.fillMaxHeight().padding(12.dp).clip(RoundedCornerShape(8.dp)).apply {
                if (uiState.localImage == null) AppComposeWidgets.CoilImageComposable(uiState.referenceImg, this, ContentScale.Fit)
                else AppComposeWidgets.CoilImageComposable(uiState.localImage, this, ContentScale.Fit)
            }

            // Exact complement of the placeholder test above, so each image state shows either the
            // placeholder or the remove icon, never both.
            if (uiState.localImage != null || !uiState.referenceImg.isNullOrBlank()) {

                // 移除图片
                Image(painter = painterResource(R.drawable.ic_image_remove), contentDescription = "", modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 12.dp, end = 12.dp)
                        .clickable(onClick = VideoGenerateActions(this@VideoGenerateFragment, 1)))
            }
        }
    }

    /**
     * Declared on BoxScope so it can use align; it has to be called inside a Box, as
     * VideoGenerateComposable does.
     */
    @Composable
    fun BoxScope.GenerateButtonComposable(uiState: VideoUiState) {
        // Given a solid background so content scrolled beneath the row is covered rather than
        // showing through.
        Row(modifier = Modifier
                .align(Alignment.BottomCenter)
                .height(90.dp)
                .padding(horizontal = 16.dp)
                .background(colorResource(R.color.backgroundColor)), verticalAlignment = Alignment.CenterVertically) {

            // The bounds check keeps an out-of-range index from throwing, e.g. index 0 with an
            // empty durationList fails 0 < 0 and shows the fallback text instead of a balance.
            Text("消耗：${if (uiState.selectedDurationIndex < uiState.durationList.size) uiState.durationList[uiState.selectedDurationIndex].balance else "待定"}", color = Color.White, fontSize = 17.sp)

            Spacer(modifier = Modifier.width(8.dp))

            Image(painter = painterResource(id = R.drawable.ic_points), contentDescription = "")

            // The weighted spacer takes all leftover width, pushing the button to the right end of
            // the row.
            Spacer(modifier = Modifier.weight(1f))

            // 根据生图类型，判断是否有图片，无图不可用
            val canClick = when (uiState.pageType) {
                // Text-to-video needs a prompt with some non-whitespace character, so three spaces
                // keep the button inactive; every other type needs a local image or a non-blank
                // referenceImg.
                MakeType.TYPE_WORD_2_VIDEO -> uiState.wordDescription?.isNotBlank() == true
                else -> (uiState.localImage != null || uiState.referenceImg?.isNotBlank() == true)
            }

            // A disabled button explains what is missing; an enabled one generates and reports.
            AppComposeWidgets.StateButton(title = "立即生成", state = canClick, onInactiveClick = VideoGenerateActions(this@VideoGenerateFragment, 3), onClick = VideoGenerateActions(this@VideoGenerateFragment, 4))
        }
    }
}
