/*
 * Robolectric tests of signing in from the main screen: each test launches the app, agrees to the
 * first dialog and taps the "我的" tab, which puts LoginActivity on top. The login getter casts
 * whatever activity is on top, so it only holds while that screen is showing. type fills the phone
 * and code fields and idles so the screen reacts, and sendCode taps the send button and reads back
 * the code the backend recorded for the phone. The phone number is random per test instance, and
 * tearDown clears the umverify.phone property that the one-key test sets.
 */
package com.garbeto.aicraft

import android.app.Activity
import com.garbeto.aicraft.ui.MainActivity
import com.garbeto.aicraft.ui.setttings.WebViewActivity
import com.garbeto.aicraft.ui.startup.login.ui.LoginActivity
import com.garbeto.aicraft.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.EncryptedUserDataManager

/** Sign-in from the main screen's gated tab: SMS code, one-key, WeChat; the token on requests. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var host: Host
    /**
     * 138 plus eight random digits makes an eleven-digit number, so codes and users from earlier
     * tests don't collide.
     */
    private val phone = "138" + (10_000_000..99_999_999).random()

    @Before
    fun setUp() {
        Host.backend
        host = Host()
        host.launch().click("同意").until { host.top is MainActivity }
        host.click("我的")
    }

    @After
    fun tearDown() {
        System.clearProperty("umverify.phone")
        host.end()
    }

    private val login get() = host.top as LoginActivity

    private fun type(phone: String, code: String = "") {
        login.binding.phoneNum.setText(phone)
        login.binding.verifyCode.setText(code)
        // Idling after setText lets the screen's text listeners run before the next assertion.
        host.idle()
    }

    private fun sendCode(): String {
        // Waits until the backend has a code for this phone, then returns that code.
        host.click("获取验证码").until { Host.backend.lastCode(phone) != null }
        return Host.backend.lastCode(phone)
    }

    @Test
    fun smsCodeIsSentAndCountsDown() {
        type(phone)
        sendCode()
        host.until { host.lastToast() == "验证码已发送" }
        // The button no longer shows its first label once the countdown has started.
        assertFalse(login.binding.tvCodeButton.text.toString() == "获取验证码")
    }

    @Test
    fun aShortPhoneNumberGetsNoCode() {
        type("1380013")
        // The chain stops at the first false step: a disabled button, a click with no handler, or
        // no recorded code all make the assertion pass without a request.
        assertFalse(login.binding.tvCodeButton.isEnabled && login.binding.tvCodeButton.performClick() && Host.backend.lastCode("1380013") != null)
        assertNull(Host.backend.lastCode("1380013"))
    }

    @Test
    fun loggingInWithTheCodeStoresTheTokenAndOpensTheGatedTab() {
        type(phone)
        val code = sendCode()
        type(phone, code)
        login.binding.cbUserProtocol.isChecked = true
        // Kept before the click, since host.top moves on once the login screen finishes.
        val screen = login
        host.click("登录").until { screen.isFinishing }
        // The login screen reports RESULT_OK to whoever opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertNotNull(EncryptedUserDataManager.getLoginData()?.token)
        // Tapping "我的" again now stays on MainActivity instead of opening the login screen.
        host.until { host.top is MainActivity }.click("我的")
        assertTrue(host.top is MainActivity)
    }

    @Test
    fun aWrongCodeShowsTheServersMessage() {
        type(phone)
        sendCode()
        // Uses "0000" unless that happens to be the real code, in which case "1111" is used, so
        // the code sent is always wrong.
        type(phone, "0000".takeIf { it != Host.backend.lastCode(phone) } ?: "1111")
        login.binding.cbUserProtocol.isChecked = true
        host.click("登录").until { host.lastToast() == "验证码错误" }
        assertTrue(host.top is LoginActivity)
        // A failed login leaves no stored login data at all.
        assertNull(EncryptedUserDataManager.getLoginData())
    }

    @Test
    fun withoutTheAgreementTheProtocolDialogAsksAndLogsIn() {
        type(phone)
        type(phone, sendCode())
        // the question made again after a rotation keeps the number and code
        host.click("登录").recreate()
        // Read after recreate, so this is the new activity instance.
        val screen = login
        host.click("同意并登录").until { screen.isFinishing }
        // Agreeing in the dialog also ticks the agreement box.
        assertTrue(screen.binding.cbUserProtocol.isChecked)
        assertNotNull(EncryptedUserDataManager.getLoginData()?.token)
    }

    @Test
    fun oneKeyLoginUsesTheCarriersTokenAtTheBackend() {
        // with a SIM number the carrier can vouch for, the gated tab logs in without the login screen
        System.setProperty("umverify.phone", phone)
        // Finishing the login screen returns to MainActivity, where a second tap on the gated tab
        // uses the one-key path.
        host.top.finish()
        host.until { host.top is MainActivity }.click("我的")
        // The stored phone must be the number the carrier property supplied.
        host.until { EncryptedUserDataManager.getLoginData()?.phone == phone }
    }

    @Test
    fun weChatLoginWithoutWeChatSaysSo() {
        login.binding.cbUserProtocol.isChecked = true
        host.click(login.binding.wechatLogin)
        host.until { host.lastToast() == "未安装微信" }
    }

    @Test
    fun weChatsAuthCodeLogsInThroughTheMainScreen() {
        // Builds the WeChat entry activity on its own and hands it a successful auth response,
        // errCode 0, with a code unique to this phone.
        val wx = org.robolectric.Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        wx.onResp(SendAuth.Resp().apply { errCode = 0; code = "wx-code-$phone" })
        host.until { EncryptedUserDataManager.getLoginData()?.token != null }
    }

    @Test
    fun theAgreementLinkOpensTheWebPage() {
        host.clickLink("《用户协议》")
        assertTrue(host.top is WebViewActivity)
        // The agreement link passes its page address in the url extra.
        assertNotNull(host.top.intent.getStringExtra("url"))
    }
}
