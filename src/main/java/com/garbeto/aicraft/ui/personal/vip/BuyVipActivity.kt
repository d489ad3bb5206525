/*
 * Draws the VIP purchase screen in Compose from the view model's BuyVipUiState2. The screen shows
 * a loading animation, an error view, or the scrolling page with a fixed back button over it. Each
 * section reads its own list from the state and returns early, drawing nothing, when that list is
 * null. Clicks are handed to small handler objects, each built with this activity and an integer
 * code, and some are also given the state. The view model is registered as a lifecycle observer
 * and UI-event collection is started before setContent, so both are active when the first frame
 * appears. Leaving the page either finishes the activity or passes the unpaid special item to
 * ExitCouponDialog.
 */
package com.garbeto.aicraft.ui.personal.vip

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import coil3.compose.AsyncImage
import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.personal.data.BannerItem
import com.garbeto.aicraft.ui.personal.data.VipItem
import com.garbeto.aicraft.ui.setttings.WebViewActivity
import com.garbeto.aicraft.util.FormatUtil
import com.garbeto.aicraft.widgets.AppComposeWidgets
import com.garbeto.aicraft.widgets.AppComposeWidgets.blueToWhiteBorder
import com.garbeto.aicraft.widgets.AppComposeWidgets.roundedShapeBorder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * VIP purchase page of A/B group "b": banners with their function list, the VIP benefits, the
 * packages, the coupon countdown, the pay way, the agreement and the pay button.
 */
@AndroidEntryPoint
class BuyVipActivity : Hilt_BuyVipActivity() {

    /**
     * Created lazily by viewModels() and scoped to this activity, so it survives configuration
     * changes. Every composable here and the lifecycle observer share the same instance.
     */
    val viewModel: BuyVipViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onResume of the view model polls the order after returning from the pay app.
        lifecycle.addObserver(viewModel)
        // Runs in lifecycleScope, so the collection is cancelled when the activity is destroyed
        // and needs no manual stop.
        lifecycleScope.launch { collectUiEvents(this@BuyVipActivity) }
        setContent { ContentView() }
    }

    @Composable
    fun ContentView() {
        // The State holder is kept, not only its value, because BackHandler passes the holder on.
        // VipPointAction can then read the state at the moment back is pressed instead of a value
        // from an earlier composition.
        val stateHolder = viewModel.uiState.collectAsState()
        val state = stateHolder.value
        // Intercepts system back while this composable is shown and uses code 2. The on-screen
        // button takes a different path, through showExitCouponDialog.
        BackHandler { VipPointAction(this, stateHolder, 2).invoke() }
        Box(modifier = Modifier.fillMaxSize().background(Color(0xFF0F0F0F))) {
            // showLoadView is tested first, so when both flags are true the loading animation wins
            // over the error view.
            when {
                state.showLoadView -> with(AppComposeWidgets) { LottieLoadingAnimation() }
                // The error view's only callback is CouponDismissHandler with code 2.
                state.showErrorView -> with(AppComposeWidgets) { ErrorView(CouponDismissHandler(this@BuyVipActivity, 2)) }
                else -> {
                    // BackButton is placed after the scroll column inside the same Box, so it
                    // draws on top and stays put while the content scrolls beneath it.
                    ScrollableContent(state)
                    BackButton(state)
                }
            }
        }
    }

    @Composable
    fun BoxScope.BackButton(state: BuyVipUiState2) {
        // Status-bar insets are applied before size, so the full 56dp square sits below the status
        // bar. clickable comes after size, so the whole square responds to taps.
        Box(
            modifier = Modifier
                .padding(WindowInsets.statusBars.asPaddingValues())
                .size(56.dp)
                .clickable { showExitCouponDialog(state) },
            contentAlignment = Alignment.Center,
        ) {
            Image(painter = painterResource(id = R.drawable.ic_back), contentDescription = "")
        }
    }

    @Composable
    fun ScrollableContent(state: BuyVipUiState2) {
        // One vertical scroll covers the whole page. The banner sits outside the 16dp horizontal
        // padding below it, so only the banner reaches the screen edges.
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            BannerSection(state)
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                // Sections are drawn in this order, so the agreement line ends up below the
                // purchase button.
                TitleSection()
                MemberBenefitsSection(state)
                ProductListSection(state)
                CountdownSection(state)
                PayWaySection(state)
                PurchaseButton(state)
                ProtocolSection(state)
            }
        }
    }

    @Composable
    fun TitleSection() {
        Text(
            text = stringResource(R.string.open_vip),
            modifier = Modifier.padding(top = 16.dp, bottom = 12.dp),
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    @Composable
    fun BannerSection(state: BuyVipUiState2) {
        // A null or empty banner list returns before the pager state is created, which also hides
        // the function row.
        val bannerList = state.bannerList ?: return
        if (bannerList.isEmpty()) return
        val pagerState = rememberPagerState(pageCount = { bannerList.size })
        // Keyed on the list size, so auto-scroll restarts when the number of banners changes but
        // not when their contents change at the same size. A null slideTime is passed as 3.
        LaunchedEffect(bannerList.size) { bannerAutoScroll(bannerList, state.slideTime ?: 3, pagerState) }
        Box {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth().aspectRatio(375 / 420f),
            ) { page ->
                bannerItemContent(bannerList[page])
            }
        }
        // This scope is tied to this composable, so a page scroll started by a tap is cancelled if
        // the banner section leaves composition.
        val coroutineScope = rememberCoroutineScope()
        // The pager's current page drives which function is highlighted, and a tapped index
        // scrolls the pager. The pager and the function row therefore stay in step in both
        // directions.
        FunctionListSection(bannerList, pagerState.currentPage) { index ->
            coroutineScope.launch { bannerScrollToPage(pagerState, index) }
        }
    }

    @Composable
    fun bannerItemContent(item: BannerItem) {
        Box(modifier = Modifier.fillMaxSize()) {
            // 1 plays a video, 2 shows an image and 3 plays a GIF.
            when (item.imgVideo) {
                // A null url draws nothing for type 1, while types 2 and 3 pass url on even when
                // it is null. Any other imgVideo value leaves the box empty.
                1 -> item.url?.let { AppComposeWidgets.videoPlayer(Uri.parse(it), Modifier.fillMaxSize()) }
                2 -> AsyncImage(item.url, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                3 -> AppComposeWidgets.GifPlayer(LocalContext.current, item.url)
            }
        }
    }

    @Composable
    fun FunctionListSection(bannerList: List<BannerItem>, currentPage: Int, onSelect: (Int) -> Unit) {
        val scrollState = rememberScrollState()
        val density = LocalDensity.current
        // Converts the screen width to pixels with the current density; for example, 360dp at
        // density 3 gives 1080px. This value feeds centerFunctionList.
        val screenWidthPx = with(density) { LocalConfiguration.current.screenWidthDp.dp.toPx() }
        val coroutineScope = rememberCoroutineScope()
        // The function under the current banner is scrolled to the middle of the row.
        LaunchedEffect(currentPage) { centerFunctionList(density, currentPage, screenWidthPx, coroutineScope, scrollState) }
        Row(
            modifier = Modifier.fillMaxWidth().horizontalScroll(scrollState).padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // An item is highlighted only when its index equals currentPage, and tapping it passes
            // that same index back to onSelect.
            bannerList.forEachIndexed { index, item ->
                functionItem(item, index == currentPage) { onSelect(index) }
            }
        }
    }

    @Composable
    fun functionItem(item: BannerItem, selected: Boolean, onClick: () -> Unit) {
        Column(
            modifier = NoRippleClickModifier(onClick)(Modifier.width(75.dp)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AsyncImage(
                item.icon, null,
                Modifier
                    .size(75.dp)
                    .border(if (selected) 2.dp else 0.dp, if (selected) Color.White else Color.Transparent, RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop,
            )
            Text(
                item.iconTitle.orEmpty(),
                modifier = Modifier.padding(top = 4.dp),
                color = if (selected) Color.White else Color(0xFF999999),
                fontSize = 12.sp,
            )
        }
    }

    @Composable
    fun MemberBenefitsSection(state: BuyVipUiState2) {
        // A null list hides the card. An empty list still draws an empty card with 24dp of
        // vertical padding.
        val equities = state.vipEquityList ?: return
        FlowRow(
            modifier = Modifier.fillMaxWidth().background(Color(0xFF222730), RoundedCornerShape(8.dp)).padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            maxItemsInEachRow = 4,
        ) {
            equities.forEach { equity ->
                Column(modifier = Modifier.width(72.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    // icon is passed to painterResource, so benefit icons are local drawable ids
                    // rather than URLs like the banners.
                    Image(painter = painterResource(equity.icon), contentDescription = null, modifier = Modifier.size(32.dp))
                    Text(equity.name.orEmpty(), modifier = Modifier.padding(top = 4.dp), color = Color.White, fontSize = 12.sp)
                }
            }
        }
    }

    @Composable
    fun ProductListSection(state: BuyVipUiState2) {
        // A null shop list hides the product row; CountdownSection and PurchaseButton return on
        // null as well.
        val shopList = state.shopList ?: return
        LazyRow(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = ProductListRowLambda(shopList, this, state, 104.dp),
        )
    }

    @Composable
    fun ProductItem(item: VipItem, selected: Boolean, onClick: () -> Unit, modifier: Modifier) {
        // Starts at 0, so the card first shows the full currentPrice. remember has no key, so the
        // old value stays until the effect, relaunched for a new item id, writes a new one.
        val couponPrice = remember { mutableIntStateOf(0) }
        // The coupon amount counts up when the coupon is taken and down when it expires.
        LaunchedEffect(item.id) { collectCouponPrice(item, this@BuyVipActivity, couponPrice) }
        // Height is width / 0.8; for example, a card 104dp wide is 130dp tall.
        Box(modifier = modifier.aspectRatio(0.8f)) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .then(if (selected) Modifier.blueToWhiteBorder(2.dp, shape = RoundedCornerShape(8.dp)) else Modifier)
                    .background(Color(0xFF222730), RoundedCornerShape(8.dp))
                    .clickable(onClick = onClick),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                Text(item.showName.orEmpty(), color = Color.White, fontSize = 16.sp)
                Text(
                    buildAnnotatedString {
                        withStyle(SpanStyle(fontSize = 12.sp)) { append("￥") }
                        // Prices are divided by 100; for example, currentPrice 2990 with
                        // couponPrice 500 gives 24.9. A null currentPrice counts as 0.
                        append(FormatUtil.formatFloat(((item.currentPrice ?: 0) - couponPrice.intValue) / 100f))
                    },
                    modifier = Modifier.padding(top = 12.dp),
                    color = Color.White,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold,
                )
                // A null originalPrice counts as 0.
                Text(
                    "原价￥" + FormatUtil.formatFloat((item.originalPrice ?: 0) / 100f),
                    modifier = Modifier.padding(top = 8.dp),
                    color = Color(0xFF666666),
                    fontSize = 10.sp,
                    textDecoration = TextDecoration.LineThrough,
                )
            }
            // Copied into a local so the non-null check smart-casts it to String. A blank prompt
            // draws no badge.
            val prompt = item.prompt
            if (!prompt.isNullOrBlank()) {
                // Drawn after the Column in the Box and aligned TopStart, so the badge overlaps
                // the card's top-left corner.
                Text(
                    prompt,
                    modifier = Modifier.align(Alignment.TopStart).background(Color(0xFFFF1C1C), RoundedCornerShape(8.dp))
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    color = Color.White,
                    fontSize = 10.sp,
                )
            }
        }
    }

    @Composable
    fun CountdownSection(state: BuyVipUiState2) {
        val shopList = state.shopList ?: return
        // getOrNull hides the countdown instead of throwing when selectShopIndex is out of range,
        // for example -1.
        val item = shopList.getOrNull(state.selectShopIndex) ?: return
        val coupon = item.userCoupon
        // Starts at 0, so the row stays hidden until runCountdown writes a positive number of
        // seconds.
        val totalSeconds = remember { mutableLongStateOf(0L) }
        // Keyed on Unit, so this runs once each time the section enters composition, not again
        // when the selected product changes.
        LaunchedEffect(Unit) { checkCouponPopup(shopList, this@BuyVipActivity) }
        // Restarts when the selected coupon's id changes. With no coupon, an expireTime of 0 is
        // passed.
        LaunchedEffect(coupon?.id) { runCountdown(coupon?.expireTime ?: 0L, this@BuyVipActivity, totalSeconds) }
        // This test comes after both effects, so they still run while the row is hidden; without
        // that the countdown could never make the row appear.
        if (coupon == null || totalSeconds.longValue <= 0) return
        val seconds = totalSeconds.longValue
        Row(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .height(40.dp)
                .background(Color.White, RoundedCornerShape(8.dp))
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(painter = painterResource(R.drawable.ic_coupon), contentDescription = null)
            Text(
                "限时立减￥" + FormatUtil.formatFloat(((item.originalPrice ?: 0) - (item.currentPrice ?: 0) + coupon.realAmount) / 100f),
                modifier = Modifier.padding(start = 8.dp),
                color = Color(0xFFFD5101),
                fontSize = 16.sp,
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60),
                color = Color(0xFFF48A0E),
                fontSize = 12.sp,
            )
        }
    }

    @Composable
    fun PayWaySection(state: BuyVipUiState2) {
        // A null list hides the row. A list without 1 or 2 still draws an empty row with 32dp of
        // vertical padding.
        val payWayList = state.payWayList ?: return
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            // Way 1 is WeChat and way 2 Alipay; CouponDismissHandler 3 and 4 select them.
            if (payWayList.contains(1)) {
                // A way is marked selected only when currentPayWay equals its code; codes other
                // than 1 and 2 are never drawn.
                paymentMethodItem(R.drawable.ic_wechat_round, stringResource(R.string.pay_wechat), state.currentPayWay == 1, CouponDismissHandler(this@BuyVipActivity, 3))
            }
            if (payWayList.contains(2)) {
                paymentMethodItem(R.drawable.ic_alipay_round, stringResource(R.string.pay_alipay), state.currentPayWay == 2, CouponDismissHandler(this@BuyVipActivity, 4))
            }
        }
    }

    @Composable
    fun paymentMethodItem(iconRes: Int, text: String, selected: Boolean, onClick: () -> Unit) {
        // clickable sits on the Row, so the indicator, icon and text all respond to taps.
        Row(modifier = Modifier.clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(if (selected) R.drawable.ic_protocol_selected else R.drawable.ic_protocol_unselect),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
            Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.padding(start = 8.dp).size(20.dp))
            Text(text, modifier = Modifier.padding(start = 6.dp), color = Color.White, fontSize = 12.sp)
        }
    }

    @Composable
    fun PurchaseButton(state: BuyVipUiState2) {
        // With no selected product, no purchase button is drawn at all.
        val item = state.shopList?.getOrNull(state.selectShopIndex) ?: return
        val payPrice = remember { mutableIntStateOf(0) }
        // The label uses 0 until collectPayPrice writes a value. The effect restarts when the
        // selected item's id changes.
        LaunchedEffect(item.id) { collectPayPrice(item, this@BuyVipActivity, payPrice) }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .roundedShapeBorder(RoundedCornerShape(24.dp))
                .clickable { onBuyClick(state) },
            contentAlignment = Alignment.Center,
        ) {
            Text("立即开通￥" + FormatUtil.formatFloat(payPrice.intValue / 100f), color = Color.Black, fontSize = 16.sp)
        }
    }

    @Composable
    fun ProtocolSection(state: BuyVipUiState2) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The checkbox shows only when choseVipBook is exactly true; null or false hides it. A
            // tap replaces the current state with what VipActionHandler, built from this
            // composition's state and code 0, returns.
            if (state.choseVipBook == true) {
                Image(
                    painter = painterResource(if (state.isAgreePri) R.drawable.ic_protocol_selected else R.drawable.ic_protocol_unselect),
                    contentDescription = null,
                    modifier = Modifier.clickable { viewModel.updateUiState { VipActionHandler(state, 0)(it) as BuyVipUiState2 } },
                )
            }
            Text(
                buildAnnotatedString {
                    append("已阅读并同意")
                    withStyle(SpanStyle(color = Color.White)) { append("《会员服务协议》") }
                },
                modifier = Modifier.padding(start = 4.dp).clickable { openVipProtocol() },
                color = Color(0xFF999999),
                fontSize = 12.sp,
            )
        }
    }

    private fun openVipProtocol() {
        // The page URL and title reach WebViewActivity as the extras "url" and "title".
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", "https://files.example/apk/vip-service-agreement.html")
        intent.putExtra("title", getString(R.string.vip_serve_protocol))
        startActivity(intent)
    }

    /** Pay button: login first, then the agreement (when the page asks for it), then pay. */
    fun onBuyClick(state: BuyVipUiState2) {
        // Passes a snapshot of the state with code 1, while system back passes the live State
        // holder with code 2.
        VipPointAction(this, state, 1).invoke()
    }

    /** Leaving with an unpaid special item offers it once more; otherwise the page closes. */
    fun showExitCouponDialog(stateCopy: BuyVipUiState2) {
        val item = stateCopy.specialItem
        // Without a special item, or once the user has paid, the page closes with no dialog.
        if (item == null || stateCopy.userHasPaid) {
            finish()
            return
        }
        val dialog = ExitCouponDialog()
        // Stored under "special_item", the same key ExitCouponDialog's specialItem getter reads.
        dialog.arguments = Bundle().apply { putSerializable("special_item", item) }
        // The two BuyVipAction instances differ only in argument order: the activity first for
        // confirm, the item first for cancel.
        dialog.onConfirm = BuyVipAction(this, item)
        dialog.onCancel = BuyVipAction(item, this)
        // Shown through the activity's FragmentManager under the tag "coupon_dialog".
        dialog.show(supportFragmentManager, "coupon_dialog")
    }
}
