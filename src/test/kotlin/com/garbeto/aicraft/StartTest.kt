/*
 * Drives the app through Host from its launcher and checks the privacy consent, the main screen's
 * bottom bar, back-to-exit and the start-up calls. setUp launches the app fresh for each test, and
 * tearDown ends its screens. agree() taps the consent button and waits until MainActivity is on
 * top; five of the seven tests call it first. Assertions read the screen through host.texts(), the
 * consent flag in SPUtils, Robolectric's latest toast and NgaiApp.instance state.
 */
package com.garbeto.aicraft

import com.blankj.utilcode.util.SPUtils
import com.garbeto.aicraft.ui.MainActivity
import com.garbeto.aicraft.ui.setttings.WebViewActivity
import com.garbeto.aicraft.ui.startup.login.ui.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The start: launcher → privacy consent → main screen, its bottom bar and its start-up calls. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        // Referenced only so it is set up before the launch; its value is discarded.
        Host.backend
        host = Host().launch()
    }

    /** The screens end with the test, before Robolectric resets the looper they post to. */
    @After
    fun tearDown() {
        host.end()
    }

    private fun agree(): MainActivity {
        // The tap's result arrives later on the looper, so the test polls for MainActivity instead
        // of checking it straight away.
        host.click("同意").until { host.top is MainActivity }
        return host.top as MainActivity
    }

    @Test
    fun agreeingOpensTheMainScreenWithItsBottomBar() {
        // The consent dialog is on screen at launch, shown by its refusal button.
        assertTrue(host.texts().contains("不同意"))
        agree()
        // Agreeing stores this flag, which the relaunch below relies on.
        assertTrue(SPUtils.getInstance().getBoolean("first_dialog_displayed"))
        assertTrue(host.texts().containsAll(listOf("首页", "灵感", "创作", "我的")))
        // the consent is asked once
        host.end()
        // No click is made here, so MainActivity can only come up if the stored flag skips the
        // dialog.
        host.launch().until { host.top is MainActivity }
    }

    @Test
    fun readingTheAgreementKeepsTheConsentAsked() {
        host.clickLink("《用户协议》")
        assertTrue(host.top is WebViewActivity)
        host.back()
        assertTrue(host.texts().containsAll(listOf("同意", "不同意")))
    }

    @Test
    fun disagreeingLeavesTheApp() {
        host.click("不同意")
        // No activity controllers remain, so the launched screen has finished.
        assertTrue(host.controllers.isEmpty())
        // The flag is not written on refusal, so the next launch asks again.
        assertFalse(SPUtils.getInstance().getBoolean("first_dialog_displayed"))
    }

    @Test
    fun aGatedTabOpensTheLoginScreenWhenLoggedOut() {
        agree()
        host.click("我的")
        assertTrue(host.top is LoginActivity)
    }

    @Test
    fun teenagerLimitModeClosesTheGatedTabs() {
        val main = agree()
        // the start-up app-audit answer sets the mode from the backend (off here); turn it on after that answer
        host.until { NgaiApp.instance.watermarkUrl.isNotEmpty() }
        NgaiApp.instance.toggleTeenagerLimitMode(true)
        host.click("灵感")
        // The gated tab opens nothing: MainActivity stays on top and only a toast appears.
        assertEquals(main, host.top)
        // The toast has its own layout, so its text is read from R.id.toast_text rather than
        // getTextOfLatestToast.
        assertEquals("未成人模式无法使用该功能\n请关闭后再使用", ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(R.id.toast_text).text)
    }

    @Test
    fun backTwiceLeaves() {
        val main = agree()
        // The first press only warns and keeps the activity; the second finishes it.
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun startUpCallsReachTheBackendAndSetTheAppState() {
        agree()
        val app = NgaiApp.instance
        // The three results come from separate calls, so the test waits until all of them are set.
        host.until { app.balance != null && SPUtils.getInstance("ngai").getString("key_buy_vip_ab", "").isNotEmpty() && app.watermarkUrl.isNotEmpty() }
        // signed out: the balance call reaches the stand-in, which wants a user
        assertEquals(401, app.balance!!.code)
        assertEquals("vivo", app.deviceInfo["channel"])
        // The A/B key holds one of two groups.
        assertTrue(SPUtils.getInstance("ngai").getString("key_buy_vip_ab") in listOf("a", "b"))
    }
}
