/*
 * Builds a Jetpack Compose screen for buying points inside a Hilt-injected activity that shares
 * one PointViewModel. onCreate registers the view model as a lifecycle observer, runs an action
 * helper, and then sets ContentView as the content. ContentView collects uiState, asks the view
 * model for point info once, and shows a loading animation, an error view or BuyPointScreen.
 * BuyPointScreen has a fixed title bar, a scrolling balance card and option grid, and a fixed
 * bottom area for pay way, the buy button and the agreement. No choice is kept in local state:
 * each tap is handed to a small action object (BuyPointAction, BuyPointUiStateCallback,
 * BannerSectionLambda, ProtocolOrBackAction) with an integer code, and the screen redraws from the
 * next uiState.
 */
package com.garbeto.aicraft.ui.personal.vip

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.personal.data.PointItem
import com.garbeto.aicraft.widgets.AppComposeWidgets
import com.garbeto.aicraft.widgets.AppComposeWidgets.blueToWhiteBorder
import com.garbeto.aicraft.widgets.AppComposeWidgets.roundedShapeBorder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BuyPointActivity : Hilt_BuyPointActivity(false) {

    /**
     * Resolved lazily through viewModels(), so it is scoped to this activity and survives
     * configuration changes; every composable below reads and writes through it.
     */
    val viewModel: PointViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // PointViewModel must be a LifecycleObserver for this to compile, so it gets the
        // activity's lifecycle callbacks from creation onward.
        lifecycle.addObserver(viewModel)
        // Loading, confirm and success dialogs and toasts follow the view model's events.
        BuyPointAction(this, 0).invoke()
        // Content is set only after the observer and the action helper are in place, so the first
        // composition already sees a view model wired to the lifecycle.
        setContent {
            ContentView()
        }
    }

    @Composable
    fun ContentView() {
        // The State holder is kept as well as the delegated value, because the pay lambda below
        // needs the holder itself and not a snapshot.
        val stateHolder = viewModel.uiState.collectAsState()
        val state by stateHolder

        // A Unit key runs the fetch once each time ContentView enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.getPointInfo()
        }

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Branch order sets priority: if showLoadView and showErrorView are both true, only
            // the loading animation shows.
            when {
                state.showLoadView -> with(AppComposeWidgets) { LottieLoadingAnimation() }

                // The error view gets action code 1; back and detail on the main screen use codes
                // 2 and 3.
                state.showErrorView -> with(AppComposeWidgets) { ErrorView(BuyPointAction(this@BuyPointActivity, 1)) }

                // The detail button opens the point detail screen; pay asks for the agreement, then
                // buys.
                else -> BuyPointScreen(state, onBack = BuyPointAction(this@BuyPointActivity, 2),
                    onDetail = BuyPointAction(this@BuyPointActivity, 3),
                    onPay = { BannerSectionLambda(this@BuyPointActivity, stateHolder, 1).invoke(null) })
            }
        }
    }


    /**
     * Stateless layout: it draws only from uiState and reports every interaction through the
     * callbacks and action objects, so the same state always gives the same screen.
     */
    @Composable
    fun BuyPointScreen(
        uiState: PointUiState,
        onBack: () -> Unit,
        onDetail: () -> Unit,
        onPay: (PointUiState) -> Unit
    ) {

        Box(
            modifier = Modifier.Companion
                .fillMaxSize()
                .background(colorResource(R.color.black)),
            contentAlignment = Alignment.Companion.TopStart
        ) {
            // With the width filled, the image height is width / 1.2755102; at 1080 px wide that
            // is about 847 px, cropped to fit.
            Image(
                painter = painterResource(id = R.drawable.bg_red_shadow),
                contentDescription = null,
                modifier = Modifier.Companion
                    .aspectRatio(1.2755102f)
                    .fillMaxWidth(),
                contentScale = ContentScale.Crop
            )

            // The middle column takes weight(1f), so the title bar and bottom section keep their
            // natural height and only the middle part scrolls.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // 标题栏 - 固定在顶部
                TitleBar(onBack = onBack, onDetail = onDetail)

                // 积分余额卡片 - 可滚动
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 15.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Spacer(modifier = Modifier.height(15.dp))

                    // The balance comes straight from uiState and is not formatted beyond integer
                    // text.
                    PointSurplusCard(uiState.balance)

                    Spacer(modifier = Modifier.height(20.dp))

                    Image(
                        painter = painterResource(R.drawable.ic_select_point_limit),
                        contentDescription = stringResource(R.string.point_select_amount)
                    )

                    Spacer(Modifier.height(22.dp))

                    // 积分选项网格 - 可滚动
                    PointOptionsGrid(
                        uiState.pointInfos, uiState.selectPointIndex,
                        onSelect = { index ->
                            BuyPointUiStateCallback(this@BuyPointActivity, 0).invoke(index)
                        })
                }

                // 底部区域 - 固定在底部
                val price =
                    uiState.pointInfos?.getOrNull(uiState.selectPointIndex)?.currentPrice ?: 0.00

                // The bottom section is outside the scrolling column, so the buy button stays
                // visible however many options there are.
                BottomSection(
                    uiState.choseVipBook,
                    payWayList = uiState.payWayList,
                    currentPayWay = uiState.currentPayWay,
                    onPayWayChange = { way ->
                        BuyPointUiStateCallback(this@BuyPointActivity, 1).invoke(way)
                    },
                    isAgreePri = uiState.isAgreePri,
                    onAgreeChange = { agree ->
                        BuyPointUiStateCallback(this@BuyPointActivity, 2).invoke(agree)
                    },
                    price,
                    onPay = { onPay(uiState) },
                )
            }
        }
    }

    /**
     * BackComposable draws the shared back header; onBack is tied to its click and the detail
     * button is placed in its content slot.
     */
    @Composable
    fun TitleBar(onBack: () -> Unit, onDetail: () -> Unit) {
        AppComposeWidgets.BackComposable(
            title = stringResource(R.string.point_buy_point),
            content = {
                // 积分明细按钮
                PointDetailButton(onDetail)
            }, onClick = onBack
        )
    }

    /**
     * Clipping comes before background and clickable, so both the fill and the ripple keep the
     * 20dp rounded corners.
     */
    @Composable
    fun PointDetailButton(onDetail: () -> Unit) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .background(colorResource(R.color.color_10FFFFFF))
                .clickable { onDetail() }
                .padding(horizontal = 12.dp, vertical = 6.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.point_detail),
                color = colorResource(R.color.color_80FFFFFF),
                fontSize = 12.sp
            )
        }
    }

    /**
     * The parameter takes the point balance from BuyPointScreen; the name stays as it is. The
     * 2.974138 aspect ratio sets the card height from its width so the background image is not
     * distorted.
     */
    @Composable
    fun PointSurplusCard(vipEndTime: Int) {
        Box(
            modifier = Modifier
                .aspectRatio(2.974138f)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.bg_open_vip_brand),
                contentDescription = null,
                modifier = Modifier.matchParentSize()
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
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
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(
                        verticalAlignment = Alignment.Bottom,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_points),
                            contentDescription = null,
                            modifier = Modifier.padding(bottom = 6.dp)
                        )
                        Spacer(Modifier.width(5.dp))
                        Text(
                            text = "${vipEndTime}",
                            color = colorResource(R.color.color_FFC848),
                            fontSize = 40.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
            // Drawn last in the Box, so this picture sits on top of the background and text at the
            // bottom-right corner.
            Image(
                painter = painterResource(R.drawable.ic_points_many), contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 20.dp)
            )
        }
    }

    /**
     * Lays out the options three per row and turns each cell back into a flat list index. A null
     * or empty list gives no rows at all.
     */
    @Composable
    fun PointOptionsGrid(
        pointInfos: List<PointItem>?, selectedIndex: Int,
        onSelect: (Int) -> Unit
    ) {
        val rows = pointInfos?.chunked(3) ?: emptyList()
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            rows.forEachIndexed { rowIndex, row ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    row.forEachIndexed { colIndex, item ->
                        val index = rowIndex * 3 + colIndex
                        PointOptionItem(
                            item = item,
                            selected = selectedIndex == index,
                            onClick = { onSelect(index) },
                            modifier = Modifier.weight(1f)
                        )
                    }
                    // 补齐剩余列
                    repeat(3 - row.size) {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
    }

    /**
     * Draws one option card, highlighted with a gradient border when selected, plus an optional
     * tag from item.prompt. The caller's modifier carries the row weight, so the card's width is
     * set by the grid.
     */
    @Composable
    fun PointOptionItem(
        item: PointItem, selected: Boolean, onClick: () -> Unit,
        modifier: Modifier
    ) {
        // Only the border and fill change with selection; the layout stays the same, so selecting
        // a card does not shift the grid.
        val haloBorder = when {
            selected -> Modifier.Companion
                .blueToWhiteBorder(
                    borderWidth = 2.dp, shape = RoundedCornerShape
                        (8.dp)
                )
                .background(colorResource(R.color.color_090909))

            else -> Modifier.Companion
                .border(
                    width = 1.dp, color = colorResource(R.color.color_25FFFFFF),
                    shape = RoundedCornerShape(8.dp)
                )
                .background(colorResource(R.color.color_212223))
        }

        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Clip comes before then(haloBorder) and clickable, so the fill and the touch ripple
            // both stay inside the 8dp rounded corners.
            Column(
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .then(haloBorder)
                    .clickable { onClick() }
                    .padding(vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Companion
                    .CenterHorizontally
            ) {
                Row(
                    verticalAlignment = Alignment.Companion.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_points),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                    Spacer(Modifier.width(2.dp))
                    val title = item.showName
                    // The selected card shows its title in a blue-to-white gradient, the others in
                    // plain white; both fall back to "0" when showName is null.
                    if (selected) {
                        AppComposeWidgets.GradientText(
                            text = title ?: "0",
                            colors = listOf(
                                R.color.color_95D8FF,
                                R.color.white
                            ),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    } else {
                        Text(
                            text = title ?: "0",
                            color = Color.White, fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }

                Spacer(Modifier.height(6.dp))
                // currentPrice is stored in hundredths and divided by 100 before formatting, so
                // 1990 becomes 19.9f before FormatUtil.formatFloat runs.
                Text(
                    text = "￥ ${item.currentPrice?.let { 
                        com.garbeto.aicraft.util.FormatUtil.formatFloat(it.toFloat() / 100)
                    }}", color = colorResource(R.color.color_80FFFFFF), fontSize = 14.sp
                )
            }

            // tag 在卡片左上角，上下超过卡片但不遮挡，使用负偏移让其超过卡片
            val tagPrompt = item.prompt
            // The tag is drawn after the column, so it sits on top of the card; the offset moves
            // only where it is drawn, not the Box size, so it rises above the card without pushing
            // it down.
            if (tagPrompt != null) {
                Text(
                    text = tagPrompt,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .offset(y = (-10).dp) // 让 tag 上移，超过卡片
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(
                                    colorResource(R.color.color_FF9F1A),
                                    colorResource(R.color.color_FF1C1C)
                                )
                            ),
                            shape = RoundedCornerShape(50.dp)
                        )
                        .padding(horizontal = 9.dp, vertical = 4.dp),
                    color = Color.White,
                    fontSize = 11.sp
                )
            }
        }
    }


    /**
     * Passes its inputs through to three sub-sections in a fixed vertical order: pay ways, buy
     * button, agreement.
     */
    @Composable
    fun BottomSection(
        choseVipBook: Boolean, payWayList: List<Int>?, currentPayWay: Int,
        onPayWayChange: (Int) -> Unit,
        isAgreePri: Boolean, onAgreeChange: (Boolean) -> Unit,
        price: Double,
        onPay: () -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            PaymentMethodSelector(payWayList, currentPayWay, onPayWayChange)

            Spacer(modifier = Modifier.height(16.dp))

            // price is the current price of the selected option, or 0.00 when the list is null or
            // the index is out of range.
            PurchaseButton(price, onPay)

            Spacer(modifier = Modifier.height(12.dp))

            AgreementCheckbox(choseVipBook, isAgreePri, onAgreeChange = onAgreeChange)
        }
    }

    /**
     * Shows one entry per pay way code and marks the one equal to currentPayWay as selected. A
     * null list leaves an empty row.
     */
    @Composable
    fun PaymentMethodSelector(
        payWayList: List<Int>?,
        currentPayWay: Int,
        onPayWayChange: (Int) -> Unit
    ) {

        // Negating the key sorts in descending order, so [1, 2] becomes [2, 1] and code 2 is drawn
        // first.
        val list = payWayList?.sortedWith(compareBy { -it })

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            list?.forEachIndexed { index, payWay ->

                val iconRes = when (payWay) {
                    // Only codes 1 and 2 have their own icon; any other code falls back to the
                    // Alipay icon and label.
                    1 -> R.drawable.ic_wechat_round
                    2 -> R.drawable.ic_alipay_round
                    else -> R.drawable.ic_alipay_round
                }

                val labelRes = when (payWay) {
                    1 -> R.string.pay_wechat
                    2 -> R.string.pay_alipay
                    else -> R.string.pay_alipay
                }

                PaymentMethodItem(
                    iconRes = iconRes,
                    text = stringResource(labelRes),
                    selected = currentPayWay == payWay,
                    onClick = {
                        onPayWayChange(payWay)
                    }
                )

                // The gap goes only between entries, so two ways get one 54dp spacer and a single
                // way gets none, which keeps the row centred.
                if (index < list.size - 1) {
                    Spacer(modifier = Modifier.width(54.dp))
                }
            }
        }
    }

    @Composable
    fun PaymentMethodItem(
        iconRes: Int, text: String, selected: Boolean, onClick: () -> Unit
    ) {
        // The whole row (circle, icon and label) is one click target, so tapping the label also
        // selects the pay way.
        Row(
            modifier = Modifier.clickable { onClick() },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(
                    if (selected) R.drawable.ic_select_circle else R.drawable.ic_un_select_circle
                ),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            Spacer(Modifier.width(10.dp))
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            Spacer(Modifier.width(5.dp))
            Text(text = text, color = Color.White, fontSize = 12.sp)
        }
    }

    /**
     * price is in hundredths, so 990 shows as 9.9 after the division and FormatUtil formatting; a
     * missing selection shows the formatted 0.
     */
    @Composable
    fun PurchaseButton(price: Double, onPay: () -> Unit) {
        // roundedShapeBorder is applied before clickable, so the tap area is the full 55dp-high
        // bar.
        val gradientShape = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .roundedShapeBorder(RoundedCornerShape(10.dp))
        Box(
            modifier = gradientShape.clickable { onPay() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "立即购买  ￥${
                    com.garbeto.aicraft.util.FormatUtil.formatFloat(
                        price.toFloat() / 100
                    )
                }",
                color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold
            )
        }
    }

    /**
     * When choseVipBook is true, a checkbox icon shows agreement and a tap on the row reports
     * !isChecked. When it is false, no icon is drawn and agreement is reported as true.
     */
    @Composable
    fun AgreementCheckbox(
        choseVipBook: Boolean,
        isChecked: Boolean,
        onAgreeChange: (Boolean) -> Unit
    ) {
        val context = LocalContext.current
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onAgreeChange(!isChecked) },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (choseVipBook) {
                Image(
                    painter = painterResource(
                        if (isChecked) R.drawable.ic_select_circle else R.drawable.ic_un_select_circle
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            } else {
                // This call runs during composition, so it repeats on every recomposition while
                // choseVipBook is false, each time passing true.
                onAgreeChange(true)
            }

            Spacer(Modifier.width(8.dp))

            Text(
                text = "已阅读并同意", color = Color(0xFF999999), fontSize = 12.sp
            )

            // Because this text has its own clickable, a tap here opens the agreement instead of
            // toggling the checkbox.
            AppComposeWidgets.GradientText(
                text = "《付费服务协议》",
                colors = listOf(R.color.color_95D8FF, R.color.white),
                fontSize = 12.sp,
                modifier = Modifier.clickable {
                    // The payment service agreement opens in WebViewActivity.
                    ProtocolOrBackAction(context, 0).invoke()
                })
        }
    }
}
