/*
 * Robolectric tests of the settings screens and the account: the settings list, the page picked by
 * an intent extra, logout, point records, teenager mode, feedback and reports, about and deleting
 * the account. Each test builds a fresh Host, and most start with openSettings, which signs in and
 * taps the My tab's settings icon. Compose screens that fill in after a network answer need the
 * main looper's clock moved on, which shows and frame do in small steps. typeCompose also sleeps
 * on the wall clock. turnTeenagerModeOn chains these helpers, so tests that use it end with
 * teenager mode on.
 */
package com.garbeto.aicraft

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.garbeto.aicraft.ui.MainActivity
import com.garbeto.aicraft.ui.detail.CreationDetailActivity
import com.garbeto.aicraft.ui.setttings.AboutUsActivity
import com.garbeto.aicraft.ui.setttings.DeleteUserActivity
import com.garbeto.aicraft.ui.setttings.FeedBackActivity
import com.garbeto.aicraft.ui.setttings.PointDetailActivity
import com.garbeto.aicraft.ui.setttings.SettingsActivity
import com.garbeto.aicraft.ui.setttings.WebViewActivity
import com.garbeto.aicraft.ui.startup.login.ui.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.EncryptedUserDataManager
import java.util.concurrent.TimeUnit

/** Settings and account: the settings list, logout, point records, teenager mode, feedback, about, deleting the account. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var host: Host
    /**
     * The running application, typed as NgaiApp so its teenager-mode check can be called.
     */
    private val app get() = ApplicationProvider.getApplicationContext<NgaiApp>()

    @Before
    fun setUp() {
        Host.backend
        host = Host()
    }

    /** The screens end with the test, before Robolectric resets the looper they post to. */
    @After
    fun tearDown() {
        host.end()
    }

    private fun openSettings(): Host {
        host.signIn().click("我的")
        // Waits for "退出登录", the sign that the settings list has drawn.
        return host.click(host.top.findViewById<View>(R.id.settings)).until { host.texts().contains("退出登录") }
    }

    /** Waits with the clock running, so that Compose draws the frames a network answer asks for. */
    private fun shows(text: String) = host.until {
        // Moves the clock 16 ms on each check, roughly one frame, until the text shows.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        host.texts().contains(text)
    }

    /**
     * Moves the clock 100 ms, then idles the Host, returning it for chaining.
     */
    private fun frame() = host.also { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }.idle()

    /** Types into the Compose text field on screen, taking a user's while (the app's throttles read the wall clock). */
    private fun typeCompose(text: String) {
        // Advances frames until a field with a SetText action exists, then sets the text through
        // that action.
        host.until { frame(); host.nodes().any { SemanticsActions.SetText in it.config } }
        host.nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        Thread.sleep(600)
        host.idle()
    }


    /**
     * Reads the current navigation destination id from the activity's NavHostFragment.
     */
    private fun destination() = ((host.top as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.navHostFragment) as NavHostFragment).navController.currentDestination!!.id

    private fun turnTeenagerModeOn() {
        openSettings().click("未成年人模式").click("开启未成年人模式")
        typeCompose("1234")
        // Waits until the app reports teenager mode as on after the password is confirmed.
        host.click("确定").until { app.isTeenagerModeOn() }
    }

    @Test
    fun theMyTabsSettingsIconOpensTheSettingsList() {
        openSettings()
        assertTrue(host.top is SettingsActivity)
        assertTrue(host.texts().containsAll(listOf("联系我们", "意见反馈", "隐私政策", "用户协议", "关于我们", "注销账号", "积分明细", "未开启")))
    }

    @Test
    fun theSettingsPageExtraPicksTheFirstPage() {
        host.signIn()
        val pages = mapOf("settings_main" to R.id.settingsFragment2, "settings_point_record" to R.id.pointRecordFragment,
            "settings_teenager_mode" to R.id.teenagerModeFragment, "other" to R.id.settingsFragment2)
        for ((page, dest) in pages) {
            host.start(Intent(app, SettingsActivity::class.java).putExtra("settings_page", page))
            // The page name is the failure message, so a wrong mapping says which extra failed.
            assertEquals(page, dest, destination())
        }
    }

    @Test
    fun theTeenagerDialogLeadsToSettingsWhereLogoutAsksForLogin() {
        // a device the backend has not seen yet is asked once about teenager mode
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "dev" + System.nanoTime())
        // A device with a new id gets the teenager question, whose "去设置" leads to settings.
        host.launch().click("同意").until { host.texts().contains("去设置") }
        host.click("去设置").until { host.top is SettingsActivity }
        host.click("退出登录").until { host.top is LoginActivity }
    }

    @Test
    fun theRowsOpenTheirPages() {
        openSettings()
        // Each row opens WebViewActivity with the row's own text as the title, and back returns to
        // the list.
        for (row in listOf("隐私政策", "用户协议", "投诉举报")) {
            host.click(row)
            assertTrue(host.top is WebViewActivity)
            assertEquals(row, host.top.intent.getStringExtra("title"))
            host.back()
        }
        host.click("联系我们")
        assertTrue(host.texts().any { it.startsWith("如有问题") })
        host.click("知道了")
        // "知道了" closes the contact dialog.
        assertTrue(host.dialogs().isEmpty())
    }

    @Test
    fun loggingOutClearsTheTokenAndReturnsSignedOut() {
        openSettings().click("退出登录").until { host.top is MainActivity }
        // Collects the text of every toast shown so far from each toast view's message TextView.
        fun toasts() = shadowOf(app).shownToasts.mapNotNull { it.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        // the screen left below answers its resume with a later toast (Robolectric's finishAffinity ends only the top one):
        // signed out, its user call carries no token
        host.until { "请先登录" in toasts() }
        assertTrue("已退出登录" in toasts())
        // The toast list is the failure message, so a stray expired-login toast shows in the
        // output.
        assertFalse(toasts().toString(), toasts().any { it.startsWith("登录已失效") })
        assertNull(EncryptedUserDataManager.getLoginData()?.token)
        host.click("我的").until { host.top is LoginActivity }
    }

    @Test
    fun pointDetailsListTheRecordsByType() {
        // a drawing charges 2 points, a new user got 20
        host.signIn().also { shows("AI绘画") }.click("AI绘画").also { shows("星空") }.click("星空").click("立即生成").until { host.texts().contains(app.getString(R.string.generating_in_progress)) }
        // Cancels the generating dialog and goes back to the main screen.
        host.click("取消").also { host.back() }.until { host.top is MainActivity }
        host.click("我的").click(host.top.findViewById<View>(R.id.settings))
        host.click("积分明细").until { host.top is PointDetailActivity }
        shows("新用户赠送")
        // 18 is the 20 new-user points minus the 2 the drawing cost.
        assertTrue(host.texts().containsAll(listOf("18", "AI绘画")))
        // "使用" leaves only spending records and "购买" only gains.
        host.click("使用")
        shows("AI绘画")
        assertFalse(host.texts().contains("新用户赠送"))
        host.click("购买")
        shows("新用户赠送")
        assertFalse(host.texts().contains("AI绘画"))
    }

    @Test
    fun thePointRecordPageShowsTheSameRecords() {
        host.signIn().start(Intent(app, SettingsActivity::class.java).putExtra("settings_page", "settings_point_record"))
        shows("新用户赠送")
        // No drawing has been made in this test, so the balance is still the full 20 and the grant
        // shows as +20.
        assertTrue(host.texts().containsAll(listOf("当前积分", "20", "+20")))
    }

    @Test
    fun teenagerModeOnTurnsTheMainScreensGatesOn() {
        turnTeenagerModeOn()
        assertEquals("未成年人模式已开启", host.lastToast())
        host.back().until { host.texts().contains("已开启") }
        host.back().until { host.top is MainActivity }
        host.click("灵感")
        // The inspiration tab is blocked; the check only matches the toast's start.
        assertTrue(host.lastToast()!!.startsWith("未成人模式无法使用该功能"))
        host.click("首页")
        shows("AI绘画").click("AI绘画")
        // The drawing entry is blocked too, so MainActivity stays on top.
        assertTrue(host.top is MainActivity)
        // the next start shows the teenager tag on the home screen; it leads to the settings
        host.end()
        host.launch().until { host.top is MainActivity }
        // The tag is a clickable leaf node whose bounds start within 50 px of the root's top-left
        // corner.
        fun tag() = host.nodes().filter { SemanticsActions.OnClick in it.config && it.children.isEmpty() && it.boundsInRoot.left < 50 && it.boundsInRoot.top < 50 }
        // Advances frames until exactly one such node exists.
        host.until { frame(); tag().size == 1 }
        host.click(tag().single()).until { host.top is SettingsActivity }
    }

    @Test
    fun aReportFromACreationIsSubmittedWithItsReason() {
        val sea = "黄昏时分的海浪拍打礁石"
        host.signIn().click("灵感").until { host.texts().contains(sea) }
        // Looks up the more button on the pager's current page; it is null until that page's view
        // exists.
        fun more() = (host.top as FragmentActivity).supportFragmentManager
            .findFragmentByTag("f" + host.top.findViewById<ViewPager2>(R.id.creation_detail_list).currentItem)?.view?.findViewById<View>(R.id.more)
        host.click(sea).until { host.top is CreationDetailActivity && more() != null }
        host.click(more()!!)
        host.click("举报").until { host.top is FeedBackActivity }
        val screen = host.top
        // A report shows the reason choices; plain feedback hides them.
        assertTrue(screen.findViewById<View>(R.id.reasonContainer).isShown)
        host.click("色情")
        screen.findViewById<EditText>(R.id.et_report_desc).setText("不适宜的内容")
        // Submitting finishes the screen.
        host.click("提交").until { screen.isFinishing }
        assertEquals("提交成功", host.lastToast())
    }

    @Test
    fun forgottenPasswordOpensItsPage() {
        turnTeenagerModeOn()
        // Back from the password screen to the teenager page, which now shows the mode as on.
        host.back()
        shows("已开启")
        // Turning the mode off asks for the password, and that page offers "忘记密码?".
        host.click("未成年人模式").click("关闭未成年人模式")
        shows("忘记密码?").click("忘记密码?")
        assertTrue(host.top is WebViewActivity)
        // The forgotten-password link opens a web page with that title.
        assertEquals("修改密码", host.top.intent.getStringExtra("title"))
    }

    @Test
    fun feedbackIsSubmitted() {
        openSettings().click("意见反馈").until { host.top is FeedBackActivity }
        val screen = host.top
        assertFalse(screen.findViewById<View>(R.id.reasonContainer).isShown)
        screen.findViewById<EditText>(R.id.et_report_desc).setText("希望增加更多模板")
        screen.findViewById<EditText>(R.id.et_report_address).setText("13800000000")
        host.click("提交").until { screen.isFinishing }
        assertEquals("提交成功", host.lastToast())
    }

    @Test
    fun aboutUsShowsTheVersionAndOpensTheLinksInABrowser() {
        openSettings().click("关于我们")
        assertTrue(host.top is AboutUsActivity)
        // The about page shows the app version text 3.3.0.
        assertTrue(host.texts().contains("3.3.0"))
        host.top.findViewById<View>(R.id.icp).performClick()
        // The record link is not followed; the test reads the intent the click started and checks
        // it is a VIEW intent for that address.
        val intent = shadowOf(host.top).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://beian.miit.gov.cn/", intent.dataString)
    }

    @Test
    fun deletingTheAccountSignsOut() {
        openSettings().click("注销账号").until { host.top is DeleteUserActivity }
        // Applying and then confirming deletes the account and returns to MainActivity with the
        // token cleared.
        host.click("申请注销").click("确认注销").until { host.top is MainActivity }
        assertNull(EncryptedUserDataManager.getLoginData()?.token)
    }
}
