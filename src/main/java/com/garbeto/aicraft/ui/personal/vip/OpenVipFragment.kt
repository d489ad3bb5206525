/*
 * Shows the VIP purchase page as a Compose tree hosted in a fragment, driven by the VipUiState
 * that OpenVipViewModel exposes. The fragment logs a page-view event and asks the view model for
 * payment ways and for payment info. It then renders a loading view, an error view with retry, or
 * the main page, depending on that state. The main page stacks a rotating banner, an expiry pill
 * or recent-buyer ticker, package cards, a coupon countdown, payment-way toggles and the pay
 * button with its agreement row. Card taps write selectedItemIndex back through
 * viewModel.updateUiState, which recomposes everything that reads that index.
 */
package com.garbeto.aicraft.ui.personal.vip

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.geometry.Offset
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import click.throttleClick
import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.personal.MembershipPackage
import com.garbeto.aicraft.model.personal.VipBanner
import com.garbeto.aicraft.util.FormatUtil
import com.garbeto.aicraft.widgets.AppComposeWidgets
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Owns one OpenVipViewModel and draws everything through OpenVipScreen. The composables are
 * members so they can reach viewModel and pass this fragment to the action objects directly.
 */
@AndroidEntryPoint
class OpenVipFragment : Hilt_OpenVipFragment() {

    /**
     * Scoped to this fragment by viewModels(), so it outlives configuration changes and is shared
     * by every composable below. It is also registered as a lifecycle observer in onCreate.
     */
    val viewModel: OpenVipViewModel by viewModels()
    /**
     * Read lazily from the fragment's arguments. Only onViewCreated reads it, to fill the
     * analytics source field.
     */
    private val navArgs: OpenVipFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view tree's lifecycle owner is destroyed. A view
        // rebuilt after a return from the back stack therefore starts a fresh composition, and its
        // LaunchedEffect(Unit) blocks, including fetchVipPayments, run again.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { OpenVipScreen() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Analytics payload: its single key carries the navigation source from the arguments and
        // is sent with the page-view event below.
        val map = HashMap<String, Any>()
        map["Um_Key_SourceLocation"] = navArgs.from
        MobclickAgent.onEventObject(
            context,
            "BuyVip_PageView",
            map
        )
        // This is called on every view creation and is separate from fetchVipPayments in the
        // composable.
        viewModel.payWayList()
        // Loading, confirm and success dialogs and toasts follow the view model's events.
        viewLifecycleOwner.lifecycleScope.launch { observeUiEvents(this@OpenVipFragment) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observes the fragment's lifecycle, not the view's, so the view model gets events from
        // creation until the fragment is destroyed. addObserver needs the view model to be a
        // LifecycleObserver.
        lifecycle.addObserver(viewModel)
    }

    /**
     * Root composable: it collects uiState, starts the payment-info request, and picks one of
     * three views from the state flags.
     */
    @Composable
    fun OpenVipScreen() {
        val uiState by viewModel.uiState.collectAsState()
        // Keyed on Unit, so it runs once each time this composable enters composition, not on
        // every state change.
        LaunchedEffect(Unit) { viewModel.fetchVipPayments() }

        // Always enabled, so system back never pops directly. It goes to handleBackPress with the
        // state read at the latest recomposition.
        BackHandler(enabled = true) {
            handleBackPress(uiState)
        }

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Order matters here. showLoadView is checked before showErrorView, so a state with
            // both flags set shows the loading animation.
            when {
                uiState.showLoadView ->
                    with(AppComposeWidgets) { LottieLoadingAnimation() }
                uiState.showErrorView -> {
                    with(AppComposeWidgets) {
                        ErrorView {
                            // Retry issues the same request as the initial LaunchedEffect.
                            viewModel.fetchVipPayments()
                        }
                    }
                }
                else -> {
                    OpenVipMainContent(uiState)
                    // Declared after the main content so the Box draws it on top. Status-bar
                    // padding comes before size, so the 56dp tap square sits just below the status
                    // bar rather than under it.
                    Box(
                        modifier =
                            Modifier
                                .padding(
                                    WindowInsets.statusBars.asPaddingValues(),
                                )
                                .size(56.dp)
                                .clickable { handleBackPress(uiState) },
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(painter = painterResource(id = R.drawable.ic_back), contentDescription = "")
                    }
                }
            }
        }
    }

    /**
     * Places the top-end pill and the banner at the top of the parent Box and anchors the purchase
     * controls to the bottom. The Column is placed last, so it draws over the lower part of the
     * banner.
     */
    @Composable
    fun BoxScope.OpenVipMainContent(uiState: VipUiState) {
        TopEndList(uiState)
        VipBannerComposable(uiState)
        Column(
            modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
        ) {
            // The children are drawn top to bottom in this order, and each one returns without
            // drawing while the data it needs is missing.
            TitleComposable(uiState)
            MembershipPackages(uiState)
            CouponComposable(uiState)
            PaymentChannelComposable(uiState)
            PaymentButton(uiState)
        }
    }

    @Composable
    fun BoxScope.TopEndList(uiState: VipUiState) {
        // A null expiry date shows the recent-buyer ticker. Any other value shows a pill with the
        // date appended to the label. Both branches use the same position, width and background,
        // so they occupy the same spot.
        val vipEndDate = uiState.currentVipExpireDate
        if (vipEndDate == null) {
            VipOpenedUserListComposable(uiState)
        } else {
            Row(
                modifier =
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 56.dp, end = 16.dp)
                        .width(162.dp)
                        .background(Color(0x66000000), RoundedCornerShape(12.dp))
                        .padding(horizontal = 10.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_vip_badge2),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 6.dp),
                )
                Text(
                    text = "VIP有效期：" + vipEndDate,
                    color = Color.White,
                    fontSize = 10.sp,
                )
            }
        }
    }

    @Composable
    fun BoxScope.VipOpenedUserListComposable(uiState: VipUiState) {
        Row(
            modifier =
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 56.dp, end = 16.dp)
                    .width(162.dp)
                    .background(Color(0x66000000), RoundedCornerShape(12.dp))
                    .padding(horizontal = 10.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            val userList = uiState.vipOpenedUserList
            // The return leaves the whole function, because Row's content lambda is inline. With
            // an empty list the styled pill is still laid out, just without text.
            if (userList.isEmpty()) return

            val listState = rememberLazyListState()
            // Index of the line scrolled into view. It survives recomposition but starts again at
            // 0 when this composable re-enters composition.
            var currentIndex by remember { mutableIntStateOf(0) }

            // Restarts whenever userList changes. Every 3000 ms the index advances with
            // wrap-around; with 3 users it goes 0, 1, 2, 0. The list then animates to that item.
            LaunchedEffect(userList) {
                launch {
                    while (true) {
                        delay(3000L)
                        currentIndex = (currentIndex + 1) % userList.size
                        listState.animateScrollToItem(currentIndex)
                    }
                }
            }

            // The 16dp height fits about one 10sp line, so each scroll swaps one visible entry for
            // the next, like a ticker.
            LazyColumn(
                modifier = Modifier.height(16.dp),
                state = listState,
            ) {
                items(userList) { user ->
                    Text(
                        text = user.info + " 开通成功",
                        modifier = Modifier.padding(end = 40.dp),
                        color = Color.White,
                        fontSize = 10.sp,
                    )
                }
            }
        }
    }

    @Composable
    fun VipBannerComposable(uiState: VipUiState) {
        // Nothing, not even the mask, is drawn until vipPaymentInfo is present.
        val vipInfo = uiState.vipPaymentInfo ?: return
        Box {
            val bannerList = vipInfo.banner.bannerList
            val slideTime = vipInfo.banner.slideTime

            // pageCount is a lambda that reads bannerList, so the pager sees a new count when the
            // list's size changes.
            val pagerState =
                rememberPagerState(
                    pageCount = {
                        bannerList.size
                    },
                )

            // Keyed on the list size only, so a changed slideTime takes effect only after the size
            // changes. The loop waits slideTime seconds between moves; slideTime 5 gives 5000 ms.
            // nextPage wraps, so on 3 pages page 2 goes back to 0. An empty list exits at once,
            // which also avoids the modulo by zero.
            LaunchedEffect(bannerList.size) {
                if (bannerList.isEmpty()) return@LaunchedEffect
                while (true) {
                    delay(slideTime * 1000L)
                    val nextPage = (pagerState.currentPage + 1) % pagerState.pageCount
                    pagerState.animateScrollToPage(nextPage)
                }
            }

            // A width-to-height ratio of 0.6 makes the height the width divided by 0.6; 360dp wide
            // gives 600dp tall. Two pages on each side of the visible one stay composed.
            HorizontalPager(
                state = pagerState,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(300 / 500f),
                beyondViewportPageCount = 2,
            ) { page ->
                BannerItemComposable(bannerList, page)
            }

            // Drawn after the pager inside the same Box, so the mask lies over the banner.
            with(AppComposeWidgets) {
                VerticalMaskComposable(0x9E9E9E, 0xFF0F0F0F, 100.dp)
            }
        }
    }

    /**
     * Forwards every parameter to Text unchanged. Only the density seen by that Text differs.
     */
    @Composable
    fun UnscaledText(
        text: AnnotatedString,
        modifier: Modifier = Modifier,
        color: Color = Color.Unspecified,
        fontSize: TextUnit = TextUnit.Unspecified,
        fontStyle: FontStyle? = null,
        fontWeight: FontWeight? = null,
        fontFamily: FontFamily? = null,
        letterSpacing: TextUnit = TextUnit.Unspecified,
        decoration: TextDecoration? = null,
        textAlign: TextAlign? = null,
        lineHeight: TextUnit = TextUnit.Unspecified,
        overflow: TextOverflow = TextOverflow.Clip,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        onTextLayout: (TextLayoutResult) -> Unit = {},
        style: TextStyle = LocalTextStyle.current,
    ) {
        // 字号不随系统字体缩放
        val density = LocalDensity.current
        // Keeps the screen density but forces fontScale to 1, so sp converts by density alone.
        // With density 3 and a system scale of 1.3, 16sp renders at 48px instead of about 62px.
        CompositionLocalProvider(LocalDensity provides Density(density.density, 1f)) {
            Text(
                text = text,
                modifier = modifier,
                color = color,
                fontSize = fontSize,
                fontStyle = fontStyle,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                letterSpacing = letterSpacing,
                textDecoration = decoration,
                textAlign = textAlign,
                lineHeight = lineHeight,
                overflow = overflow,
                softWrap = softWrap,
                maxLines = maxLines,
                onTextLayout = onTextLayout,
                style = style,
            )
        }
    }

    @Composable
    fun TitleComposable(uiState: VipUiState) {
        // Returns before drawing either title until payment info is loaded. The 3dp and 16dp
        // bottom paddings set the gaps above the subtitle and above the package cards.
        val vipInfo = uiState.vipPaymentInfo ?: return
        // 标题
        Text(
            text = vipInfo.bannerTitle.mainTitle.toString(),
            modifier = Modifier.padding(bottom = 3.dp),
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            style = TextStyle(
                shadow = Shadow(
                    color = Color(0xCC1C1D22),
                    offset = Offset(2f, 2f),
                    blurRadius = 8f,
                ),
            ),
        )

        // 子标题
        Text(
            text = vipInfo.bannerTitle.deputyTitle.toString(),
            modifier = Modifier.padding(bottom = 16.dp),
            color = Color.White,
            fontSize = 14.sp,
            style = TextStyle(
                shadow = Shadow(
                    color = Color(0xCC000000),
                    offset = Offset(2f, 2f),
                    blurRadius = 8f,
                ),
            ),
        )
    }

    @Composable
    fun PaymentChannelComposable(uiState: VipUiState) {
        // The list holds payment-way codes. This row reads only 1 and 2, ignores other values, and
        // hides itself entirely when the list is empty.
        val payWayList = uiState.payWayList
        if (payWayList.isEmpty()) return

        // Decides which radio icon shows as selected. A value matching neither code leaves both
        // unselected.
        val selectedPay = uiState.selectedPayWay

        Row(
            modifier =
                Modifier
                    .padding(horizontal = 16.dp)
                    .height(52.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Each shown option sits between two weight(1f) spacers, so the options split the
            // row's leftover width evenly and each is centred in its share. Only the 16dp radio
            // icon is clickable. It invokes VipFragmentAction with this fragment and 3 here, or 4
            // for the second option.
            if (payWayList.contains(1)) {
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter =
                        painterResource(
                            if (selectedPay == 1) R.drawable.ic_protocol_selected else R.drawable.ic_protocol_unselect,
                        ),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .size(16.dp, 16.dp)
                            .clickable { VipFragmentAction(this@OpenVipFragment, 3).invoke() },
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_wechat_round),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 16.dp),
                )
                Text(
                    "微信支付",
                    modifier = Modifier.padding(start = 8.dp),
                    color = Color.White,
                    fontSize = 12.sp,
                )
                Spacer(modifier = Modifier.weight(1f))
            }
            // The 1dp-wide, 20dp-tall white divider appears only when both options are shown.
            if (payWayList.contains(1) && payWayList.contains(2)) {
                Spacer(modifier = Modifier.height(20.dp).width(1.dp).background(Color.White))
            }
            if (payWayList.contains(2)) {
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter =
                        painterResource(
                            if (selectedPay == 2) R.drawable.ic_protocol_selected else R.drawable.ic_protocol_unselect,
                        ),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .size(16.dp, 16.dp)
                            .clickable { VipFragmentAction(this@OpenVipFragment, 4).invoke() },
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_alipay_round),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 16.dp),
                )
                Text(
                    "支付宝支付",
                    modifier = Modifier.padding(start = 8.dp),
                    color = Color.White,
                    fontSize = 12.sp,
                )
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }

    /**
     * Draws one banner page according to imgVideo. 1 plays url as video, 2 loads it as a cropped
     * image through coil, and 3 hands it to GifPlayer. Any other value leaves the box empty.
     */
    @Composable
    fun BannerItemComposable(
        bannerList: List<VipBanner>,
        page: Int,
    ) {
        // page comes from the pager, which only asks for indices from 0 up to bannerList.size
        // minus one.
        val bannerInfo = bannerList[page]
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            when (bannerInfo.imgVideo) {
                1 -> {
                    // A null url skips the video player entirely.
                    val uri = bannerInfo.url?.let { Uri.parse(it) }
                    if (uri != null) {
                        AppComposeWidgets.videoPlayer(uri, Modifier.fillMaxSize())
                    }
                }
                2 -> {
                    val painter = coil3.compose.rememberAsyncImagePainter(bannerInfo.url)
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                }
                3 -> {
                    AppComposeWidgets.GifPlayer(LocalContext.current, bannerInfo.url)
                }
            }
        }
    }

    @Composable
    fun MembershipPackages(uiState: VipUiState) {
        val payInfo = uiState.vipPaymentInfo ?: return

        val priceList = payInfo.items
        val selectedIndex = uiState.selectedItemIndex

        // Up to three cards go in each row, with SpaceBetween spacing. Four packages give a full
        // row of three and then a row holding one card at the start. Rows are 8dp apart.
        androidx.compose.foundation.layout.FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            maxItemsInEachRow = 3,
        ) {
            priceList.forEachIndexed { index, item ->
                MemberShipItem(index, uiState, item)
            }
        }

        // 描述
        if (priceList.isNotEmpty()) {
            // Shows the selected package's description. selectedItemIndex must be a valid index
            // into items, or this lookup throws.
            val description = priceList[selectedIndex].description
            Text(
                modifier =
                    Modifier.padding(top = 12.dp, bottom = 16.dp),
                text = description,
                color = Color(0xFF999999),
                fontSize = 12.sp,
            )
        }
    }

    /**
     * One package card. The outer box is 104dp wide at ratio 0.74285716, so 140dp tall. The inner
     * box at ratio 0.8 is 130dp tall and bottom-aligned, leaving a 10dp strip at the top that the
     * corner tag overlaps.
     */
    @Composable
    fun MemberShipItem(
        index: Int,
        uiState: VipUiState,
        bean: MembershipPackage,
    ) {
        Box(
            modifier =
                Modifier
                    .width(104.dp)
                    .aspectRatio(0.74285716f),
        ) {
            Box(
                modifier =
                    Modifier
                        .width(104.dp)
                        .aspectRatio(0.8f)
                        .align(Alignment.BottomCenter),
            ) {
                // The selected card draws the gradient border at full size, then a dark fill at
                // 97% of each side on top. That fill is about 100.9 by 126.1dp, leaving roughly
                // 1.5dp of border visible at the sides and 2dp at the top and bottom.
                if (index == uiState.selectedItemIndex) {
                    Spacer(
                        modifier =
                            with(AppComposeWidgets) {
                                Modifier
                                    .fillMaxWidth()
                                    .fillMaxHeight()
                                    .blueToWhiteBorder(2.dp, shape = RoundedCornerShape(8.dp))
                            },
                    )
                    Spacer(
                        modifier =
                            Modifier
                                .fillMaxWidth(0.97f)
                                .fillMaxHeight(0.97f)
                                .align(Alignment.Center)
                                .background(Color(0xFF222730), RoundedCornerShape(8.dp)),
                    )
                } else {
                    Spacer(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .fillMaxHeight()
                                .background(Color(0xFF222730), RoundedCornerShape(8.dp)),
                    )
                }
                // Only this text column is the tap target, not the whole card. A tap writes this
                // index into the state, which redraws the card borders, the description, the
                // coupon strip and the pay button.
                Column(
                    modifier =
                        Modifier
                            .align(Alignment.Center)
                            .clickable { viewModel.updateUiState { it.copy(selectedItemIndex = index) } },
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                ) {
                    // Amount subtracted from the price, in the same units as currentPrice. It
                    // starts at 0 when the coupon's hasPop is true, otherwise at realAmount, or 0
                    // when there is no coupon. remember has no key, so the value stays fixed while
                    // this card remains composed.
                    var showAmount by remember {
                        mutableIntStateOf(
                            if (bean.userCoupon?.hasPop == true) 0 else (bean.userCoupon?.realAmount ?: 0),
                        )
                    }
                    // For example, a currentPrice of 2990 with realAmount 500 and hasPop false
                    // gives 2490, shown as 24.9 once divided by 100 below.
                    val displayPrice = bean.currentPrice - showAmount
                    Log.w("OpenVipFragment", "showAmount${bean.id}:" + displayPrice)
                    LaunchedEffect(Unit) {
                        if (bean.userCoupon?.hasPop == true) {
                            showAmount = 0
                        }
                    }
                    Text(
                        text = bean.showName.toString(),
                        color = Color.White,
                        fontSize = 16.sp,
                    )
                    Text(
                        modifier = Modifier.padding(top = 12.dp),
                        text =
                            buildAnnotatedString {
                                withStyle(SpanStyle(fontSize = 12.sp)) {
                                    append("￥")
                                }
                                // Prices are kept in hundredths. Dividing by 100f gives the value
                                // that formatFloat receives.
                                append(FormatUtil.formatFloat(displayPrice / 100f))
                            },
                        color = Color.White,
                        style = TextStyle(fontSize = 30.sp, fontWeight = FontWeight.Bold),
                    )
                    // The struck-through original price uses the same conversion and never
                    // includes a coupon.
                    Text(
                        modifier = Modifier.padding(top = 8.dp),
                        text = "原价￥" + FormatUtil.formatFloat(bean.originalPrice / 100f),
                        color = Color(0xFF666666),
                        fontSize = 10.sp,
                        style = TextStyle(textDecoration = TextDecoration.LineThrough),
                    )
                }
            }

            // 左上角标签
            val prompt = bean.prompt
            // The tag is drawn only for a non-blank prompt. It sits in the outer box, so it lands
            // at the card's top-left corner, above the inner box.
            if (!prompt.isNullOrBlank()) {
                Box(modifier = Modifier.align(Alignment.TopStart)) {
                    Image(
                        painter = painterResource(id = R.drawable.bg_chaozhitehui),
                        contentDescription = null,
                    )
                    Text(
                        text = prompt,
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.White,
                        fontSize = 10.sp,
                    )
                }
            }
        }
    }

    @Composable
    fun PaymentButton(uiState: VipUiState) {
        val payInfo = uiState.vipPaymentInfo ?: return

        val priceList = payInfo.items
        val selectedIndex = uiState.selectedItemIndex

        // 中间按钮和下面的协议
        var finalPrice by remember { mutableIntStateOf(0) }
        // finalPrice starts at 0 and is set only after the effect runs, so the first frame reads
        // 0. The effect reruns when selectedIndex changes and uses currentPrice alone, without the
        // coupon amount the cards subtract; a 2990 package shows 29.9.
        LaunchedEffect(selectedIndex) { finalPrice = priceList[selectedIndex].currentPrice }

        // The whole 48dp bar is the tap target, passed through throttleClick with 2000L. The click
        // builds an OpenVipClickAction from the state captured at this composition and from this
        // fragment, then invokes it.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .throttleClick(2000L) { OpenVipClickAction(uiState, this@OpenVipFragment).invoke() },
            contentAlignment = Alignment.TopStart,
        ) {
            Box(
                modifier =
                    with(AppComposeWidgets) {
                        Modifier
                            .fillMaxSize()
                            .roundedShapeBorder(shape = RoundedCornerShape(24.dp))
                    },
            )
            Text(
                text = "立即开通￥" + FormatUtil.formatFloat(finalPrice.toFloat() / 100),
                modifier = Modifier.align(Alignment.Center),
                color = Color.Black,
                fontSize = 16.sp,
            )
        }
        Row(
            modifier =
                Modifier
                    .padding(top = 8.dp, bottom = 9.dp)
                    .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Spacer(modifier = Modifier.weight(1f))
            // When choseVipBook is true, the icon reflects protocolSelected. Its tap builds
            // OpenVipClickAction with the fragment first and the state second, a different
            // argument order from the pay button. Otherwise no icon is drawn, and each composition
            // of this row writes protocolSelected = true into the state.
            if (payInfo.choseVipBook) {
                Image(
                    painter =
                        painterResource(
                            if (uiState.protocolSelected) {
                                R.drawable.ic_protocol_selected
                            } else {
                                R.drawable.ic_protocol_unselect
                            },
                        ),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .clickable { OpenVipClickAction(this@OpenVipFragment, uiState).invoke() },
                )
            } else {
                viewModel.updateUiState { it.copy(protocolSelected = true) }
            }
            // Only the bracketed span is white. The rest takes the 0xFF999999 colour set below,
            // and the whole text is one click target.
            Text(
                text =
                    buildAnnotatedString {
                        append("已阅读并同意")
                        withStyle(SpanStyle(color = Color.White)) {
                            append("《会员服务协议》")
                        }
                    },
                modifier =
                    Modifier
                        .padding(start = 4.dp)
                        .clickable {
                            // 打开协议页面
                            VipFragmentAction(this@OpenVipFragment, 2).invoke()
                        },
                color = Color(0xFF999999),
                fontSize = 12.sp,
            )
            Spacer(modifier = Modifier.weight(1f))
        }
    }

    /**
     * Coupon strip for the selected package, shown only while that package has a coupon with time
     * left.
     */
    @Composable
    fun CouponComposable(uiState: VipUiState) {
        val packageIndex = uiState.selectedItemIndex
        // get throws for an index outside items. A missing vipPaymentInfo makes packageItem and
        // userCoupon null, which hides the strip.
        val packageItem = uiState.vipPaymentInfo?.items?.get(packageIndex)
        val userCoupon = packageItem?.userCoupon
        // expireTime is treated as epoch milliseconds, since it is compared with
        // currentTimeMillis. No coupon gives 0, so the remaining time clamps to 0.
        val leftTime: Long = userCoupon?.expireTime ?: 0
        // The holder is kept separately so runCouponCountdown can share the same counter. interval
        // is just its delegated view.
        val intervalState = remember { mutableLongStateOf(0L) }
        var interval by intervalState
        // Recomputed from the clock on every composition and clamped at 0. An expireTime already
        // in the past gives 0, which hides the strip.
        interval = ((leftTime - System.currentTimeMillis()) / 1000).coerceAtLeast(0L)
        // This runs once when the view enters composition, using the uiState captured at that
        // moment: the coupon pop-up first, then the countdown that disables the coupon at zero.
        LaunchedEffect(Unit) {
            showCouponDialog(uiState, this@OpenVipFragment)
            runCouponCountdown(leftTime, this@OpenVipFragment, intervalState)
        }

        // For example, 90061 seconds left gives h = 25, m = 1, s = 1, shown as 25 : 01 : 01. Hours
        // are not wrapped at 24.
        val totalSeconds = interval
        val h = totalSeconds / 3600
        val m = (totalSeconds % 3600) / 60
        val s = totalSeconds % 60

        if (userCoupon != null && interval > 0) {
            // Keyed on the coupon id, so switching to a package with another coupon restarts the
            // loop. Each one-second decrement changes state and triggers recomposition, which
            // resets interval from the clock above. The loop ends at 0, which hides the strip.
            LaunchedEffect(userCoupon.id) {
                while (interval > 0) {
                    delay(1000)
                    interval--
                }
            }
            Row(
                modifier =
                    Modifier
                        .background(Color.White, RoundedCornerShape(8.dp))
                        .fillMaxWidth()
                        .height(40.dp)
                        .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_coupon),
                    contentDescription = null,
                )

                val text =
                    buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = Color(0xFF1C1D22),
                                fontSize = 16.sp,
                            ),
                        ) {
                            append("限时立减")
                        }
                        withStyle(
                            SpanStyle(
                                color = Color(0xFFFD5101), // orange
                                fontSize = 16.sp,
                            ),
                        ) {
                            // The saving shown is originalPrice minus currentPrice plus the
                            // coupon's realAmount; 3990 − 2990 + 500 = 1500, which gives 15.0
                            // after dividing by 100. packageItem cannot be null here, because
                            // userCoupon was read from it.
                            append(
                                "￥" +
                                    FormatUtil.formatFloat(
                                        (
                                            packageItem!!.originalPrice - packageItem.currentPrice + userCoupon.realAmount
                                        ) / 100f,
                                    ),
                            )
                        }
                    }
                // Both label parts go through UnscaledText, so their size ignores the system font
                // scale. The three digit boxes use plain Text and still scale with it.
                UnscaledText(text, modifier = Modifier.padding(start = 8.dp))
                Spacer(modifier = Modifier.weight(1f))
                UnscaledText(
                    text =
                        buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    color = Color(0xFF7A7A7A),
                                    fontSize = 12.sp,
                                ),
                            ) {
                                append("优惠剩余时间 ")
                            }
                        },
                )
                // %02d pads each field to two digits, so 5 minutes shows as 05.
                Text(
                    text = String.format(Locale.CHINA, "%02d", h),
                    color = Color.White,
                    fontSize = 12.sp,
                    modifier =
                        Modifier
                            .background(Color(0xFFF48A0E), RoundedCornerShape(4.dp))
                            .padding(horizontal = 3.dp, vertical = 1.dp),
                )
                Text(" : ", color = Color(0xFFF48A0E), fontSize = 12.sp)
                Text(
                    text = String.format(Locale.CHINA, "%02d", m),
                    color = Color.White,
                    fontSize = 12.sp,
                    modifier =
                        Modifier
                            .background(Color(0xFFF48A0E), RoundedCornerShape(4.dp))
                            .padding(horizontal = 3.dp, vertical = 1.dp),
                )
                Text(" : ", color = Color(0xFFF48A0E), fontSize = 12.sp)
                Text(
                    text = String.format(Locale.CHINA, "%02d", s),
                    color = Color.White,
                    fontSize = 12.sp,
                    modifier =
                        Modifier
                            .background(Color(0xFFF48A0E), RoundedCornerShape(4.dp))
                            .padding(horizontal = 3.dp, vertical = 1.dp),
                )
            }
        }
    }

    /**
     * Called by both the system back handler and the on-screen back box.
     */
    fun handleBackPress(uiState: VipUiState) {
        val special = uiState.vipPaymentInfo?.specialItem
        // Shows an exit dialog when the payment info has a special item and this state records no
        // payment. Otherwise the hosting activity finishes, and nothing happens if the fragment
        // has no activity.
        if (special != null && !uiState.userHasPaid) {
            val dialog = ExitCouponDialog()
            // putSerializable needs the special item's type to be Serializable. The dialog
            // receives it under the key "special_item".
            dialog.arguments = Bundle().apply {
                putSerializable("special_item", special)
            }
            // Both callbacks build a VipPurchaseAction from this fragment and the special item,
            // passed in opposite orders, and invoke it.
            dialog.onConfirm = {
                VipPurchaseAction(this, special).invoke()
            }
            dialog.onCancel = {
                VipPurchaseAction(special, this).invoke()
            }
            // Each back press builds and shows a new dialog under the tag "coupon_dialog". It
            // lives in the child fragment manager, so it goes away along with this fragment.
            dialog.show(childFragmentManager, "coupon_dialog")
        } else {
            activity?.finish()
        }
    }
}
