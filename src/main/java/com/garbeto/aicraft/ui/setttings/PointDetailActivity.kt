/*
 * Shows a points-detail screen: a balance card at the top, a three-tab pager of paged point
 * records, and a note pinned to the bottom. onCreate hands PointDetailScreen to Compose. That
 * screen collects the view model's uiState and passes remainBalance to BalanceCard.
 * PointDetailTabs then maps each pager page to a type code, and PointRecordList asks the view
 * model for that type's paged records and draws one PointRecordItemView per loaded item. The tab
 * row and the pager share one PagerState, so tapping a tab scrolls the pager and swiping moves the
 * highlight.
 */
package com.garbeto.aicraft.ui.setttings

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.collectAsLazyPagingItems
import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.setttings.data.PointRecordItem
import com.garbeto.aicraft.widgets.AppComposeWidgets
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PointDetailActivity : Hilt_PointDetailActivity() {

    /**
     * The viewModels delegate creates the view model lazily and scopes it to this activity, so it
     * outlives configuration changes. Every composable method below reads this same instance.
     */
    private val viewModel by viewModels<PointRecordViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is first touched during composition, after super.onCreate has run.
        setContent {
            PointDetailScreen()
        }
    }

    @Composable
    fun PointDetailScreen() {

        // collectAsState without an initial value only works on a StateFlow. Each emission
        // recomposes the screen, which here refreshes the balance.
        val uiState by viewModel.uiState.collectAsState()

        // The same navigation-bar inset is read again in PointRecordList; both places must agree
        // so the list clears the footer.
        val navigationInset = WindowInsets.navigationBars.asPaddingValues()

        // Children stack in order: the background image, the content column, then the footer text
        // drawn on top at the bottom. Because the footer overlaps the lower part of the list,
        // PointRecordList adds extra bottom padding.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.color_090909)),
            contentAlignment = Alignment.TopStart
        ) {
            /** 顶部背景 */
            Image(
                painter = painterResource(id = R.drawable.bg_red_shadow),
                contentDescription = null,
                modifier = Modifier
                    .aspectRatio(1.2755102f)
                    .fillMaxWidth(),
            )

            // The column fills the whole box, so its content starts at the top and lies over the
            // background image.
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Going back only calls finish(); no result is set for the caller.
                AppComposeWidgets.BackComposable(
                    title = "积分明细",
                    onClick = {
                        finish()
                    }
                )

                Spacer(modifier = Modifier.height(15.dp))

                // Only remainBalance is read from the state here.
                BalanceCard(balance = uiState.remainBalance)

                // The tabs take whatever height is left in the column below the balance card.
                PointDetailTabs()
            }

            /** 底部文字 */
            Text(
                text = "说明：各个模版由于分辨率、时长等参数不同，费用会存在差异，具体以制作按钮上显示的积分数量为准。",
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(Color.Black)
                    .padding(13.dp)
                    .padding(bottom = navigationInset.calculateBottomPadding()),
                color = colorResource(R.color.color_40FFFFFF),
                fontSize = 12.sp
            )
        }
    }

    /** 积分余额卡片 */
    @Composable
    fun BalanceCard(balance: Int) {
        // aspectRatio is applied before the padding, so the padded outer width sets the height. At
        // 360dp wide the card is about 360 / 3.2547169 ≈ 110.6dp tall.
        Box(
            modifier = Modifier
                .aspectRatio(3.2547169f)
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {

            // matchParentSize sizes the image to the box without changing how the box is measured.
            Image(
                painter = painterResource(id = R.drawable.bg_open_vip_brand),
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize()
            )

            // The row has a single child column, so SpaceBetween leaves that column at the start.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.point_surplus),
                        color = colorResource(R.color.white),
                        fontSize = 14.sp
                    )

                    Spacer(modifier = Modifier.height(11.dp))

                    Row(
                        verticalAlignment = Alignment.Bottom,
                        horizontalArrangement = Arrangement.Start
                    ) {

                        // The row aligns children at the bottom, so this padding lifts the icon
                        // above the bottom edge of the 40sp number.
                        Image(
                            painter = painterResource(id = R.drawable.ic_points),
                            contentDescription = null,
                            modifier = Modifier.padding(bottom = 6.dp)
                        )

                        Spacer(modifier = Modifier.width(5.dp))

                        // The balance is shown as a plain toString with no digit grouping. A
                        // negative value would show its minus sign.
                        Text(
                            text = balance.toString(),
                            color = colorResource(R.color.color_FFC848),
                            fontSize = 40.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }

            // Drawn last, this image sits on top of the text, in the bottom-end corner of the
            // card.
            Image(
                painter = painterResource(id = R.drawable.ic_points_many),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 20.dp)
            )
        }
    }

    /** Tab 栏 */
    @Composable
    fun PointDetailTabs() {

        // tabs and typeList are parallel by index. Page 0 maps to type 0, page 1 to type 2 and
        // page 2 to type 1.
        val tabs = listOf("全部", "使用", "购买")
        // The page count comes from tabs.size, so typeList must be at least as long. Otherwise
        // typeList[index] in the pager throws.
        val typeList = listOf(0, 2, 1)

        // The lambda is read by the pager state, so the page count follows tabs.size.
        val pagerState = rememberPagerState(pageCount = { tabs.size })
        // The scope is tied to this composition, so pending tab animations are cancelled when it
        // leaves.
        val coroutineScope = rememberCoroutineScope()

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            AppComposeWidgets.GradientText(
                text = "积分明细",
                colors = listOf(R.color.color_6FD0E3, R.color.color_E0FF99),
                modifier = Modifier.padding(start = 16.dp, top = 20.dp, bottom = 12.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )

            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Each tab reads pagerState.currentPage, so the highlight changes while the user
                // swipes as well as after a tap.
                tabs.forEachIndexed { index, title ->

                    val selected = pagerState.currentPage == index

                    Box(
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .let {
                                // roundedShapeBorder is a member extension of AppComposeWidgets,
                                // so it needs with() to be called. Unselected tabs get a solid
                                // background instead.
                                if (selected) {
                                    with(AppComposeWidgets) {
                                        it.roundedShapeBorder(
                                            shape = RoundedCornerShape(16.dp),
                                        )
                                    }
                                } else {
                                    it.background(colorResource(R.color.color_202122))
                                }
                            }
                            .composed {
                                // composed lets remember run inside the modifier chain. indication
                                // = null removes the press ripple.
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // animateScrollToPage suspends, so it is launched in the
                                    // remembered scope rather than called from the click handler.
                                    coroutineScope.launch {
                                        pagerState.animateScrollToPage(index)
                                    }
                                }
                            }
                            .padding(horizontal = 16.dp, vertical = 6.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = title,
                            color = colorResource(
                                id = if (selected) R.color.color_090909 else R.color.color_60FFFFFF
                            ),
                            fontSize = 14.sp
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Each page composes its own PointRecordList with the type for that index. Pages the
            // pager disposes lose their remembered flow.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { index ->
                PointRecordList(type = typeList[index])
            }
        }
    }

    /** 积分记录列表 */
    @Composable
    fun PointRecordList(type: Int) {

        // Keying remember on type keeps the paging flow across recompositions; without it every
        // recomposition would start a fresh load. A page that leaves composition and comes back
        // builds a new flow and loads again.
        val pagingItems = remember(type) {
            viewModel.getPointDetail(type)
        }.collectAsLazyPagingItems()

        // The bottom padding adds the inset to a fixed 46dp, for example a 24dp inset gives 24 +
        // 20 + 13 + 13 = 70dp.
        val navigationInset = WindowInsets.navigationBars.asPaddingValues()

        // bottom content padding: navigation bar inset plus fixed spacing
        val bottomPadding = navigationInset.calculateBottomPadding() +
                (20.dp + (13.dp + 13.dp))

        when {

            // itemCount is also 0 before the first page arrives, so the empty view shows while the
            // first load runs. It is replaced once items come in.
            pagingItems.itemCount == 0 -> {
                AppComposeWidgets.EmptyCompose(
                    description = when (type) {
                        // Type 2 gets the no-usage-records text and type 1 the no-purchase-records
                        // text. Type 0 and any other value fall back to the generic no-data text.
                        2 -> "暂无使用记录"
                        1 -> "暂无购买记录"
                        else -> "暂无数据"
                    }
                )
            }

            else -> {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(
                        start = 16.dp,
                        top = 15.dp,
                        end = 16.dp,
                        bottom = bottomPadding
                    )
                ) {

                    // Reading pagingItems[index] is what lets paging fetch further pages as the
                    // list nears its end. A null item draws nothing but still keeps its spacer.
                    items(pagingItems.itemCount) { index ->
                        pagingItems[index]?.let { item ->
                            PointRecordItemView(record = item)
                        }
                        // A 15dp gap follows every item, the last one included, on top of the
                        // bottom content padding.
                        Spacer(modifier = Modifier.height(15.dp))
                    }
                }
            }
        }
    }

    /** 积分记录单个卡片 */
    @Composable
    fun PointRecordItemView(record: PointRecordItem) {
        // Each card shows changeValue and createdTime on the left and the amount on the right. A
        // positive amount gets a plus sign and gold text, so 50 shows as "+50" in gold. Zero and
        // negative amounts show as they are in white, so -30 shows as "-30".
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    colorResource(id = R.color.color_10FFFFFF),
                    RoundedCornerShape(12.dp)
                )
                .padding(horizontal = 20.dp, vertical = 15.dp),
            contentAlignment = Alignment.TopStart
        ) {

            // The column is centred vertically on the start side, opposite the amount on the end
            // side. Long text in it can run under the amount.
            Column(
                modifier = Modifier.align(Alignment.CenterStart),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // A null changeValue becomes an empty line, which keeps the card's height.
                Text(
                    text = record.changeValue ?: "",
                    color = Color.White,
                    fontSize = 15.sp
                )

                // createdTime is shown as the string it comes in; it is not parsed or formatted
                // here.
                Spacer(modifier = Modifier.height(10.dp))

                // 交易时间
                Text(
                    text = record.createdTime ?: "",
                    color = colorResource(R.color.color_40FFFFFF),
                    fontSize = 12.sp
                )
            }

            // 右侧积分数值
            Text(
                text = if (record.amount > 0) "+${record.amount}" else "${record.amount}",
                color = if (record.amount > 0) Color(0xFFFFC94A) else Color.White,  // 不同颜色
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.align(Alignment.CenterEnd)
            )
        }
    }
}
