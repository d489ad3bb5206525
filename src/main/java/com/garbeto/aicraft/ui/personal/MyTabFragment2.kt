/*
 * Shows a three-column grid of either the user's own creations or their collected items, picked by
 * the "contentType" argument. Paging load states choose between a loading animation, an error
 * view, an empty view and the grid, and the grid shows a pull-to-refresh indicator. For
 * contentType 1, in-progress creations from the view model's uiState come before the paged items.
 * Once the view exists, view model events drive a polling job that calls
 * getGeneratingCreations(false) on a fixed schedule. GeneratingCreationAllCompleted or destroying
 * the view cancels that job.
 */
package com.garbeto.aicraft.ui.personal

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.request.RequestOptions
import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.personal.CreationsInView
import com.garbeto.aicraft.ui.personal.vm.MyContentEvent
import com.garbeto.aicraft.ui.personal.vm.MyContentViewModel
import com.skydoves.landscapist.glide.GlideImage
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt entry point, so the viewModels() delegate below can get MyContentViewModel from Hilt's
 * factory.
 */
@AndroidEntryPoint
class MyTabFragment2 : Fragment() {
    
    /**
     * Scoped to this fragment and read by both the event collector and every composable, so all of
     * them see the same paging flows and uiState.
     */
    private val viewModel: MyContentViewModel by viewModels()
    
    /**
     * 1 selects the creations flow and the generating cards; every other value selects the
     * collection flow, but pull-to-refresh reacts only to 1 or 2.
     */
    private var contentType: Int? = null
    
    // 轮询相关变量
    private var pollingJob: Job? = null
    /**
     * Each value is a wait before the next poll, not a time from the start: polls happen 10s, 35s,
     * 80s, 150s and 250s after the job starts, and then the job ends on its own.
     */
    private val pollDelays = listOf(10_000L, 25_000L, 45_000L, 70_000L, 100_000L)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt gives 0 for a missing key, so contentType is null only when the fragment
        // has no arguments; both 0 and null fall through to the collection flow.
        contentType = arguments?.getInt("contentType")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Collects on the view's lifecycleScope, so collection ends when the view is destroyed and
        // starts again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Handling an event only launches or cancels a job, so the polling waits never hold up
            // the collection of later events.
            viewModel.uiEvent.collect { event ->
                when (event) {
                    is MyContentEvent.GeneratingCreationNotEmpty -> {
                        // 取消之前的轮询
                        pollingJob?.cancel()
                        
                        // This is a child of the collecting coroutine, so it also ends when
                        // the view's lifecycleScope is cancelled. A new GeneratingCreationNotEmpty event
                        // restarts the schedule from the first 10s wait.
                        pollingJob = launch {
                            Log.i("PersonalContentFragment", "on event:GeneratingCreationNotEmpty")
                            // index runs from 0 to 4 and is logged as the query count.
                            pollDelays.forEachIndexed { index, delayTime ->
                                delay(delayTime)
                                Log.i("PersonalContentFragment", "startPolling: queryCount:$index,value:${delayTime}")
                                // If no GeneratingCreationAllCompleted arrives, this runs five
                                // times and the loop finishes after the 100s wait.
                                viewModel.getGeneratingCreations(false)
                            }
                        }
                    }
                    
                    is MyContentEvent.GeneratingCreationAllCompleted -> {
                        // 所有任务完成，取消轮询
                        pollingJob?.cancel()
                        Log.i("PersonalContentFragment", "on event:GeneratingCreationAllCompleted")
                    }
                }
            }
        }
       
        // A new ComposeView is built each time the view is created, so the state held by remember
        // inside it starts fresh with each new view.
        return ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme {
                    MyTabComposable()
                }
            }
        }
    }
    
    /**
     * Stops the polling job. The event collector started in onCreateView ends with the view's
     * lifecycleScope.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // pollingJob is never set back to null, so this logs whenever a job was ever started;
        // cancelling a job that has already finished or been cancelled has no effect.
        pollingJob?.let {
            it.cancel()
            Log.i("PersonalContentFragment", "${hashCode()}onDestroyView: stop Polling")
        }
    }

    /**
     * Derives four flags from the paging load states and picks one screen from them; a refresh
     * state wins over the item count, so any refresh replaces the grid with the animation.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun MyTabComposable(){
        // 预先创建列表项
        val pagingItems = when(contentType){
            1 -> {
                 viewModel.myCreationFlow.collectAsLazyPagingItems()
            }
            else -> {
                 viewModel.myCollectionFlow.collectAsLazyPagingItems()
            }
        }
        
        // 统一管理状态变量
        val loadingRefresh = pagingItems.loadState.refresh is LoadState.Loading
        val errorRefresh = pagingItems.loadState.refresh is LoadState.Error
        val loadingAppend = pagingItems.loadState.append is LoadState.Loading
        val errorAppend = pagingItems.loadState.append is LoadState.Error
        
        // Starts true, and only a pull-to-refresh with contentType 1 sets it to false; nothing
        // sets it back to true, and plain remember does not survive a configuration change.
        val alreadyUploaded = remember { mutableStateOf(true) }
        // collectAsState sits inside a branch, which is stable only because contentType does not
        // change after onCreate.
        val generatingCreation = when (contentType) {
            1 -> {
                val item = viewModel.uiState.collectAsState()
                item.value.creations
            }
            else -> {
                listOf()
            }
        }
        // Example: on the first load alreadyUploaded is true, so isRefreshing stays false and only
        // the Lottie animation shows; for contentType 2 it stays true forever, so the indicator
        // never appears.
        PullToRefreshBox(
            isRefreshing = loadingRefresh && !alreadyUploaded.value,
            onRefresh = {
                when (contentType) {
                    // Clearing the flag first lets the refresh indicator and the EmptyView branch
                    // below apply from this pull onward.
                    1 -> {
                        alreadyUploaded.value = false
                        pagingItems.refresh()
                    }
                    2 -> {
                        pagingItems.refresh()
                    }
                    else -> {}
                }
            },
            modifier = Modifier.fillMaxSize()
        ) {
            // The EmptyView branch needs alreadyUploaded to be false, so before a pull on
            // contentType 1 an empty result reaches the grid, which shows its own empty item.
            when {
                // 初次加载中 动画占位
                loadingRefresh -> LottieLoadingAnimation()
                // 初次加载错误
                errorRefresh -> ErrorView(pagingItems)
                // 成功并列表为空
                pagingItems.itemCount == 0 && !alreadyUploaded.value && generatingCreation.isEmpty() -> EmptyView()
                // 成功展示列表 展示 创作和收藏
                else -> FinishedCreationListComposable(generatingCreation, loadingAppend, errorAppend)
            }
        }
    }
        
    /**
     * 迭代创作列表
     */
    @Composable
    private fun FinishedCreationListComposable(
        generatingCreation: List<CreationsInView?>,
        isLoading: Boolean,
        error: Boolean
    ) {
        // Collects the flow that contentType selects a second time instead of taking the caller's
        // pagingItems; isLoading and error still come from the caller's instance.
        val lazyGridState = rememberLazyGridState()
        val pagingItems = when(contentType){
            1 -> {
                viewModel.myCreationFlow.collectAsLazyPagingItems()
            }
            else -> {
                viewModel.myCollectionFlow.collectAsLazyPagingItems()
            }
        }
        
        // Three fixed columns with 8dp outer padding and 5dp gaps between cells.
        LazyVerticalGrid(
            modifier = Modifier.fillMaxSize(),
            state = lazyGridState,
            columns = GridCells.Fixed(3),
            // 内边距
            contentPadding = PaddingValues(8.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            content = {
                if (contentType == 1) {
                    // 先显示生成中的卡片
                    if (generatingCreation.isNotEmpty()) {
                        // The "generating_" prefix keeps these keys apart from the paged keys,
                        // which have the form "id_status_imgVideo" or "null_index". A null entry
                        // falls back to its index and draws nothing.
                        items(
                            count = generatingCreation.size,
                            key = { index -> "generating_${generatingCreation[index]?.id ?: index}" },
                            contentType = { "generating_card" }
                        ) { index ->
                            val item = generatingCreation[index]
                            if (item != null) {
                                // Generating cards go through the same CreationItem as paged ones,
                                // so their look depends only on each item's status.
                                CreationItem(item, generatingCreation)
                            }
                        }
                    }
                }
                
                // 然后显示分页列表中的数据
                items(
                    count = pagingItems.itemCount,
                    key = { index -> 
                        pagingItems.get(index)?.let { 
                            "${it.id}_${it.status}_${it.imgVideo}" 
                        } ?: "null_$index"
                    },
                    contentType = { index ->
                        pagingItems[index]?.status ?: "loading"
                    }
                ) { index ->
                    pagingItems[index]?.let {
                        // The key above includes status, so an item with id 42 goes from "42_2_1"
                        // while generating to "42_1_1" once finished and gets a new grid slot; a
                        // null status gives "42_null_1".
                        CreationItem(it, generatingCreation)
                    }
                }
                
                // 分页加载指示器（append）
                if (isLoading) {
                    // No span is given, so the spinner takes one of the three columns, after the
                    // last item.
                    item(
                        key = "loading_indicator",
                        contentType = "loading"
                    ) {
                        LoadMoreView()
                    }
                }
                if (error) {
                    // Like the spinner, this takes a single cell; the message has no retry action.
                    item(
                        key = "error_indicator",
                        contentType = "error"
                    ) {
                        AppendErrorView()
                    }
                }
                
                // 空状态提示
                if (pagingItems.itemCount == 0 && generatingCreation.isEmpty()) {
                    // Reached when the grid is shown with nothing in it, for example when a
                    // refresh ends with zero items while alreadyUploaded is still true.
                    item(
                        key = "empty_state",
                        contentType = "empty",
                        span = { GridItemSpan(3) }
                    ) {
                        // EmptyView is a BoxScope extension, so it needs this Box to supply the
                        // scope, and the item spans all three columns.
                        Box(Modifier.fillMaxWidth()) {
                            EmptyView()
                        }
                    }
                }
            }
        )
    }
    
    /**
     * 创作列表子项
     * status: 1 或 null 已出图，2 生成中，3 生成失败
     */
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    private fun CreationItem(view: CreationsInView?, generatingCreation: List<CreationsInView?>) {
        // Paged placeholders can be null, so this draws nothing for them.
        if (view == null) return
        
        // aspectRatio(1f) makes each card a square as wide as its column, with a dark rounded
        // background behind the image.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .background(
                    color = Color(0xFF222730),
                    shape = RoundedCornerShape(4.dp)
                )
                .clickable {
                    // Only status 1 or null navigates; any other status, listed or not, ignores
                    // the tap.
                    when(view.status) {
                        1, null -> {
                            // Passes tvVideo under "uri" whether or not imgVideo marks the item as
                            // a video.
                            findNavController().navigate(
                                R.id.action_navigation_mine_to_videoPlayFragment,
                                bundleOf("uri" to view.tvVideo)
                            )
                        }
                        2 -> {
                            // 生成中不处理点击
                        }
                        3 -> {
                            // 失败不处理点击
                        }
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {
            when(view.status) {
                1, null -> {
                    // Resolves to the Glide Compose integration's GlideImage through its model
                    // parameter. The status-2 branch uses landscapist's GlideImage through
                    // imageModel; both are imported under the same name and told apart by their
                    // parameters.
                    GlideImage(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(4.dp)),
                        model = view.coverImg,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                    )
                    // The video flag sits in the top-right corner over the cover.
                    if (view.imgVideo == 1) {
                        Image(
                            painter = painterResource(R.drawable.ic_video_flag),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(top = 4.dp, end = 4.dp),
                        )
                    }
                }
                
                2 -> {
                    GlideImage(
                        imageModel = { view.coverImg },
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .fillMaxSize(),
                        requestOptions = { RequestOptions() },
                    )
                    // The generating label is centered over the cover image.
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = stringResource(id = R.string.creation_generating),
                        color = Color.White,
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center
                    )
                }
                
                3 -> {
                    // No image is drawn for a failed item, and a null errMsg is shown as the text
                    // "null" by the template.
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = "${view.errMsg}",
                        color = Color.White,
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
    
    /**
     * 加载更多指示器
     */
    @Composable
    private fun LoadMoreView() {
        // fillMaxWidth fills only the single grid cell this indicator sits in, not the whole row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }
    
    /**
     * 加载更多失败视图
     */
    @Composable
    private fun AppendErrorView() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "加载失败，请重试"
            )
        }
    }
    
    /**
     * 加载指示器
     */
    @Composable
    fun androidx.compose.foundation.layout.BoxScope.LottieLoadingAnimation() {
        // Logs on every composition of the animation, not just once.
        Log.d("PersonalContentFragment", "LottieLoadingAnimation: ")
        // The composition loads from the raw resource and is null until it is parsed, so nothing
        // is drawn at first.
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(R.raw.uploading_white)
        )
        // IterateForever keeps the animation looping for as long as a refresh keeps this
        // composable on screen.
        val animatable = animateLottieCompositionAsState(
            composition = composition,
            iterations = LottieConstants.IterateForever // 无限循环
        )
        
        composition?.let {
            // Progress is passed as a lambda, so the state is read when drawing and each frame
            // does not recompose this function.
            LottieAnimation(
                composition = it,
                progress = { animatable.progress },
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.Center),
            )
        }
    }
    
    /**
     * 错误状态视图
     */
    @Composable
    fun androidx.compose.foundation.layout.BoxScope.ErrorView(
        pagingItems: LazyPagingItems<*>
    ) {
        // Shown only for a failed refresh; append failures use AppendErrorView inside the grid.
        Column(
            modifier = Modifier
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.placeholder_network_error),
                contentDescription = null,
            )
            Spacer(
                modifier = Modifier.padding(top = 20.dp)
            )
            Text(
                text = stringResource(id = R.string.text_network_error),
                fontSize = 16.sp,
                color = Color.White
            )
            // clickable comes after the inner padding, so only the area inside that padding takes
            // taps, not the background drawn around it.
            Box(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .background(
                        color = Color(0xFF222730),
                        shape = RoundedCornerShape(10.dp),
                    )
                    .padding(horizontal = 26.dp, vertical = 8.dp)
                    .clickable {
                        // retry re-runs the failed load of this LazyPagingItems, and a successful
                        // reload moves the screen back to the grid or the empty view.
                        pagingItems.retry()
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    modifier = Modifier,
                    text = stringResource(id = R.string.retry),
                    fontSize = 16.sp,
                    color = Color.White
                )
            }
        }
    }
    
    /**
     * 空状态视图
     */
    @Composable
    private fun androidx.compose.foundation.layout.BoxScope.EmptyView() {
        // The text and the button label both switch on contentType: 1 uses the create strings and
        // any other value uses the favourite or collect strings.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.placeholder_empty_list_black),
                contentDescription = null,
            )
            Spacer(
                modifier = Modifier.padding(top = 26.dp)
            )
            Text(
                text = stringResource( id = if (contentType == 1) R.string.go_create_desc else R.string.go_fav_desc),
                fontSize = 14.sp,
                color = Color(0xFF999999)
            )
            // As in ErrorView, taps register only inside the 26dp by 8dp inner padding.
            Box(
                modifier = Modifier
                    .padding(top = 48.dp)
                    .background(
                        color = Color(0xFF222730),
                        shape = RoundedCornerShape(10.dp),
                    )
                    .padding(horizontal = 26.dp, vertical = 8.dp)
                    .clickable {
                        // Goes back one step in the navigation stack rather than to a fixed
                        // destination, for both content types.
                        findNavController().navigateUp()
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    modifier = Modifier,
                    text = stringResource(id = if (contentType == 1) R.string.go_create else R.string.go_collect),
                    fontSize = 16.sp,
                    color = Color.White
                )
            }
        }
    }
}
