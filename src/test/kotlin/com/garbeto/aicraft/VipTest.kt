/*
 * Exercises the VIP and point purchase screens through Host: pages are opened by signing in, and
 * orders are marked paid with Host.backend.markPaid. Payments are finished either by a simulated
 * trip to the pay app or by a pay result handed to WXPayEntryActivity. The ANDROID_ID set before
 * signing in picks the A/B group: the default device leads to MemberShipActivity, and "device-b"
 * leads to BuyVipActivity. Compose screens update only after snapshot notifications and looper
 * time, so settle() and waitFor() advance the main looper while polling. clickBefore() reaches
 * controls that have no text through their semantics OnClick action.
 */
package com.garbeto.aicraft

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garbeto.aicraft.ui.MainActivity
import com.garbeto.aicraft.ui.personal.vip.BuyPointActivity
import com.garbeto.aicraft.ui.personal.vip.BuyVipActivity
import com.garbeto.aicraft.ui.personal.vip.MemberShipActivity
import com.garbeto.aicraft.ui.personal.vip.OpenVipFragment
import com.garbeto.aicraft.ui.personal.vip.PointRulesFragment
import com.garbeto.aicraft.ui.setttings.WebViewActivity
import com.garbeto.aicraft.ui.startup.login.ui.LoginActivity
import com.garbeto.aicraft.util.AppUtil
import com.garbeto.aicraft.widgets.GlobalPayBannerManager
import com.garbeto.aicraft.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import unnamed.EncryptedUserDataManager
import java.io.File

/** VIP and points: the A/B VIP pages, coupons, the pay ways ending unpaid, a paid order, the offer banner. */
@RunWith(RobolectricTestRunner::class)
class VipTest {
    private lateinit var host: Host
    private val app get() = ApplicationProvider.getApplicationContext<NgaiApp>()

    @Before
    fun setUp() {
        Host.backend
        // Not launched here: each test signs in itself, and some first set the android id that
        // decides the group.
        host = Host()
    }

    @After
    fun tearDown() {
        // a screen left open would keep Compose's frame clock for the next test
        host.end()
        // The banner manager is reached by name rather than through a screen, so its banner would
        // outlive the test's screens unless dismissed.
        GlobalPayBannerManager.dismiss()
    }

    /** Lets a state change reach the screen: Compose picks it up on a later frame. */
    private fun settle() = repeat(3) {
        // Publishes state written outside a composition, so recomposition is scheduled.
        Snapshot.sendApplyNotifications()
        // Moves the main looper's clock forward so delayed frame callbacks run.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        host.idle()
    }

    /** Like host.until, with the screen's clock running: its effects and countdowns wait on it. */
    private fun waitFor(cond: () -> Boolean) = host.until { ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); cond() }

    /** Signs in on a device with this android id and taps the My tab's VIP banner once the A/B group is known. */
    private fun openVipPage(device: String = "anon"): Host {
        // Set before signIn so the account signs in with this device's id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, device)
        // The banner tap below branches on the group, so it must be known first.
        host.signIn().until { AppUtil.getAbTestGroup() != null }
        return host.click("我的").click("开通会员，畅享无水印保存")
    }

    /** The member page of group "a", its packages shown and the coupon pop-up closed. */
    private fun memberPage(): OpenVipFragment {
        openVipPage()
        waitFor { host.texts().contains("立即使用") }
        // the page shows its coupon each time its packages load
        waitFor { host.dialogs().isEmpty().also { if (!it) host.click("立即使用") } }
        // The activity's first fragment is the NavHostFragment, and its first child is the member
        // page.
        return (host.top as MemberShipActivity).supportFragmentManager.fragments[0].childFragmentManager.fragments[0] as OpenVipFragment
    }

    /** Taps the control with no text of its own just before this label (a radio or the agreement's checkbox). */
    private fun clickBefore(label: String, root: View = host.top.window.decorView) {
        val nodes = host.nodes(root)
        val at = nodes.indexOfFirst { it.text() == label }
        // A label at index 0 has nothing before it, and a missing one gives -1; either fails with
        // the texts on screen.
        check(at > 0) { "no \"$label\" on screen: ${host.texts()}" }
        // Takes the nearest clickable node before the label and runs its action directly, without
        // a touch event.
        nodes.subList(0, at).last { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!()
        settle()
    }

    /** The user leaves for the pay app and comes back. */
    private fun returnFromPayApp() {
        // Walks the top activity through leaving for another app and coming back, so the screen's
        // resume handling runs.
        host.controllers.last().pause().stop().restart().start().resume()
        host.idle()
    }

    /**
     * Reads texts under any root, such as the pay banner, which is not part of host.top's window.
     */
    private fun composeTexts(root: View) = host.nodes(root).map { it.text() }

    @Test
    fun groupAOpensTheMemberPageWithItsPackagesAndTicker() {
        memberPage()
        waitFor { host.texts().any { it.endsWith("开通了年度会员 开通成功") } }
        assertTrue(host.texts().containsAll(listOf("开通会员", "月度会员", "年度会员", "超值", "微信支付", "支付宝支付", "立即开通￥18")))
        host.click("已阅读并同意《会员服务协议》")
        assertTrue(host.top is WebViewActivity)
    }

    @Test
    fun groupBOpensBuyVipAndAnAlipayOrderEndsUnpaid() {
        openVipPage("device-b")
        waitFor { host.top is BuyVipActivity && host.texts().contains("立即使用") }
        assertEquals("b", AppUtil.getAbTestGroup())
        host.click("立即使用")
        assertTrue(host.texts().containsAll(listOf("照片唱歌", "AI修图", "月度会员", "年度会员")))
        host.click("支付宝支付")
        clickBefore("已阅读并同意《会员服务协议》")
        // ￥13 is the ￥18 monthly price less the coupon of 5.
        host.click("立即开通￥13")
        // No payment completes here, so the app toasts that it failed.
        waitFor { host.lastToast() == "支付未成功" }
        returnFromPayApp()
        waitFor { host.texts().contains("请确认支付结果") }
        assertFalse(app.isVip)
        // the question made again after a rotation
        host.recreate()
        assertTrue(host.texts().contains("请确认支付结果"))
    }

    @Test
    fun theCouponTakesItsAmountOffAndCountsDown() {
        openVipPage("device-b")
        waitFor { host.texts().contains("立即使用") }
        assertTrue(host.texts().containsAll(listOf("新人专享券", "5", "月度会员立减券", "￥18")))
        host.click("立即使用")
        waitFor { host.texts().containsAll(listOf("￥13", "立即开通￥13", "限时立减￥17")) }
        // Only the seconds field changes within the first minute, so a change in the matched texts
        // shows the countdown ticking.
        val countdown = { host.texts().filter { it.matches(Regex("23:59:\\d\\d")) } }
        val before = countdown()
        waitFor { countdown().isNotEmpty() && countdown() != before }
    }

    @Test
    fun theCouponDialogMadeAgainAfterARotationKeepsItsCoupon() {
        openVipPage("device-b")
        waitFor { host.texts().contains("立即使用") }
        host.recreate()
        assertTrue(host.texts().containsAll(listOf("新人专享券", "5", "月度会员立减券")))
    }

    @Test
    fun payingWithoutTheAgreementAsksForItAndWithoutWeChatSaysSo() {
        memberPage()
        host.click("立即开通￥18")
        // Paying with the agreement unticked opens a dialog asking for it instead of paying.
        assertTrue(host.texts().contains("开通会员前，请阅读并同意《会员服务协议》"))
        host.click("同意并开通")
        // WeChat is the default pay way, and no WeChat package is installed, so the app toasts and
        // the dialog closes.
        waitFor { host.lastToast() == "未安装微信" }
        assertTrue(host.dialogs().isEmpty())
    }

    @Test
    fun aSignedOutUserIsSentToLoginBeforePaying() {
        memberPage()
        // Clears the stored user after the page has loaded, so the pay tap finds nobody signed in.
        EncryptedUserDataManager.clear()
        clickBefore("已阅读并同意《会员服务协议》")
        host.click("立即开通￥18")
        assertTrue(host.top is LoginActivity)
    }

    @Test
    fun anUnpaidAlipayOrderAsksToConfirmThePayment() {
        memberPage()
        clickBefore("支付宝支付")
        clickBefore("已阅读并同意《会员服务协议》")
        host.click("立即开通￥18")
        waitFor { host.texts().contains("请确认支付结果") }
        assertEquals("支付未成功", host.lastToast())
        // The order was never marked paid, so closing the question leaves the user without VIP.
        host.click("支付成功未到账")
        waitFor { host.dialogs().isEmpty() }
        assertFalse(app.isVip)
    }

    @Test
    fun aWeChatOrderPaidAtTheBackendShowsTheSuccessDialogAndMakesTheUserVip() {
        // A package under WeChat's name makes the app take the WeChat pay path.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val page = memberPage()
        clickBefore("已阅读并同意《会员服务协议》")
        host.click("立即开通￥18")
        // The order number exists only once the view model has created the order.
        waitFor { page.viewModel.lastOutTradeNo != null }
        Host.backend.markPaid(page.viewModel.lastOutTradeNo)
        // Hands the pay-result activity a success answer (errCode 0).
        Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
            .onResp(PayResp().apply { errCode = 0 })
        // Waits for both the success dialog's expiry date and the page's refreshed VIP line.
        waitFor { host.texts().any { it.startsWith("有效期至") } && host.texts().any { it.startsWith("VIP有效期：") } }
        assertTrue(app.isVip)
        // the success dialog made again after a rotation keeps the date
        val date = host.texts().first { it.startsWith("有效期至") }
        host.recreate()
        assertTrue(host.texts().contains(date))
    }

    @Test
    fun leavingWithTheOfferUnpaidOffersItAgainThenOnTheMainScreen() {
        memberPage()
        (host.top as MemberShipActivity).onBackPressedDispatcher.onBackPressed()
        waitFor { host.texts().containsAll(listOf("确定要离开吗？", "限时特价", "￥12.9/月")) }
        host.click("放弃优惠")
        // Giving up the offer closes the member screen and attaches the global banner over
        // MainActivity.
        waitFor { host.top is MainActivity && GlobalPayBannerManager.composeView?.isAttachedToWindow == true }
        val banner = GlobalPayBannerManager.composeView!!
        waitFor { composeTexts(banner).any { it.matches(Regex("在 \\d\\d:\\d\\d 内支付享 ¥12.9元/月")) } }
        clickBefore("限时特价", banner)
        waitFor { host.lastToast() == "支付未成功" }
        // The banner's last clickable node is its close control.
        host.nodes(banner).last { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!()
        assertFalse(GlobalPayBannerManager.showing)
    }

    @Test
    fun pointsArePaidAfterTheAgreementAndAPaidOrderShowsItsDialog() {
        host.signIn().click("我的")
        // The points entry is a classic view, so it is clicked as a View.
        host.click(host.top.findViewById<View>(R.id.pointWithDecorate))
        waitFor { host.top is BuyPointActivity && host.texts().contains("500点") }
        assertTrue(host.texts().containsAll(listOf("20", "100点", "热卖")))
        host.click("立即购买  ￥6")
        // Without the agreement ticked, the tap only toasts and creates no order.
        assertEquals("请同意《付费服务协议》", host.lastToast())
        host.click("已阅读并同意").click("支付宝支付").click("立即购买  ￥6")
        val points = host.top as BuyPointActivity
        // The order id appears only after the order is created, and only then can it be marked
        // paid.
        waitFor { points.viewModel.payOrderId != null }
        Host.backend.markPaid(points.viewModel.payOrderId)
        returnFromPayApp()
        // 120 against the 20 shown earlier proves the points were credited.
        waitFor { host.texts().contains("恭喜！积分购买成功") && host.texts().contains("120") }
    }

    @Test
    fun aVipOnlyTemplatesChargeDialogOpensTheVipPage() {
        host.signIn().until { host.texts().contains("证件照") }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        host.click("证件照").until { host.texts().contains("上传照片并生成") }
        host.click("上传照片并生成").click("点击上传照片").click("相册上传建议")
        if (host.texts().contains("确定")) host.click("确定")
        val photo = File(app.cacheDir, "face.png").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        shadowOf(host.top).receiveResult(Intent(Intent.ACTION_PICK).setType("image/*"), Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        host.idle().click("立即生成")
        waitFor { host.texts().containsAll(listOf("开通会员后即可使用该功能", "免费试用")) }
        host.click("立即开通")
        waitFor { host.top is MemberShipActivity }
    }

    @Test
    fun thePointRulesPageOfTheMemberGraphClosesTheScreen() {
        memberPage()
        val nav = (host.top as MemberShipActivity).supportFragmentManager.fragments[0] as NavHostFragment
        // Navigates straight to the rules page in the member graph.
        nav.navController.navigate(R.id.action_to_PointRulesFragment)
        settle()
        val rules = nav.childFragmentManager.primaryNavigationFragment as PointRulesFragment
        // single() fails unless the rules page has exactly one clickable node; tapping it closes
        // the member screen.
        host.click(host.nodes(rules.requireView()).single { it.config.getOrNull(SemanticsActions.OnClick) != null })
        assertTrue(host.top is MainActivity)
    }
}
