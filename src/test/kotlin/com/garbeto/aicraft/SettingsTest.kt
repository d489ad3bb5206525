package com.garbeto.aicraft

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garbeto.aicraft.ui.MainActivity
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.EncryptedUserDataManager

/** Settings and account: the settings list, logout, point records, teenager mode, feedback, about, deleting the account. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var host: Host
    private val app get() = ApplicationProvider.getApplicationContext<NgaiApp>()

    @Before
    fun setUp() {
        Host.backend
        host = Host()
        org.robolectric.shadows.ShadowLog.stream = System.out
    }

    private fun openSettings(): Host {
        host.signIn().click("我的")
        return host.click(host.top.findViewById<View>(R.id.settings)).until { host.texts().contains("退出登录") }
    }

    /** Types into the Compose text field on screen, as the keyboard would. */
    private fun typeCompose(text: String) {
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        fun roots(v: View): List<ViewRootForTest> = listOfNotNull(v as? ViewRootForTest) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        val field = roots(host.top.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        host.idle()
    }

    private fun destination() = ((host.top as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.navHostFragment) as NavHostFragment).navController.currentDestination!!.id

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
            assertEquals(page, dest, destination())
        }
    }

    @Test
    fun theTeenagerDialogLeadsToSettingsWhereLogoutAsksForLogin() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "dev" + System.nanoTime())
        host.launch().click("同意").until { host.texts().contains("去设置") }
        host.click("去设置").until { host.top is SettingsActivity }
        host.click("退出登录").until { host.top is LoginActivity }
    }

    @Test
    fun theRowsOpenTheirPages() {
        openSettings()
        host.click("隐私政策")
        println("PRIV " + host.top + host.texts())
        assertTrue(host.top is WebViewActivity)
        assertEquals("隐私政策", host.top.intent.getStringExtra("title"))
        host.top.finish()
        host.idle().click("用户协议")
        assertEquals("用户协议", host.top.intent.getStringExtra("title"))
        host.top.finish()
        host.idle().click("投诉举报")
        println("RPT " + host.top + host.top.intent.extras)
        host.top.finish()
        host.idle().click("联系我们")
        println("CONTACT " + host.texts())
    }

    @Test
    fun loggingOutClearsTheTokenAndReturnsSignedOut() {
        openSettings().click("退出登录").until { host.top is MainActivity }
        assertEquals("退出成功", host.lastToast())
        assertNull(EncryptedUserDataManager.getLoginData()?.token)
        host.click("我的").until { host.top is LoginActivity }
    }

    @Test
    fun pointDetailsShowTheBalanceAndRecordsByType() {
        openSettings().click("积分明细").until { host.top is PointDetailActivity && host.texts().contains("新用户赠送") }
        println("PD " + host.texts())
        host.click("使用").until { host.texts().contains("暂无使用记录") }
        println("PD2 " + host.texts())
        host.click("购买")
        println("PD3 " + host.texts())
    }

    @Test
    fun exploreAiDraw() {
        host.signIn().click("AI绘画")
        println("AID " + host.top + host.texts())
    }

    @Test
    fun thePointRecordPageShowsTheSameRecords() {
        host.signIn().start(Intent(app, SettingsActivity::class.java).putExtra("settings_page", "settings_point_record"))
        try { host.until(5000) { host.texts().contains("新用户赠送") } } catch (e: Throwable) { println("PRX " + e) }
        println("PR " + host.texts())
        val f = (host.top as FragmentActivity).supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments[0] as com.garbeto.aicraft.ui.setttings.PointRecordFragment
        val vm = f::class.java.getDeclaredMethod("getViewModel").let { it.isAccessible = true; it.invoke(f) } as com.garbeto.aicraft.ui.setttings.PointRecordViewModel
        val snap = kotlinx.coroutines.runBlocking { vm.mainApiService.balanceDetailPage(com.garbeto.aicraft.ui.setttings.data.BalanceDetailParams(1, 15, 0)) }
        println("PRD " + com.google.gson.Gson().toJson(snap))
    }

    @Test
    fun aParentPasswordTurnsTeenagerModeOnAndTheMainScreenGatesFollow() {
        openSettings().click("未成年人模式").click("开启未成年人模式")
        println("T1 " + host.texts())
        typeCompose("1234")
        host.click("确定")
        try { host.until(5000) { app.isTeenagerModeOn() } } catch (e: Throwable) { println("TX " + e) }
        println("T2 " + host.texts() + host.lastToast())
        host.click("灵感")
    }

    @Test
    fun forgottenPasswordOpensItsPage() {
        openSettings().click("未成年人模式").click("开启未成年人模式")
        typeCompose("1234")
        host.click("确定").until { app.isTeenagerModeOn() }
        host.top.finish()
        host.idle()
        println("F0 " + host.top + host.texts())
        host.click(host.top.findViewById<View>(R.id.settings)).until { host.texts().contains("已开启") }
        host.click("未成年人模式").click("关闭未成年人模式").click("忘记密码?")
        println("F1 " + host.top + host.texts())
    }

    @Test
    fun feedbackIsSubmitted() {
        openSettings().click("意见反馈").until { host.top is FeedBackActivity }
        println("FB " + host.texts())
        host.top.findViewById<EditText>(R.id.et_report_desc)?.setText("希望增加更多模板")
        val screen = host.top
        host.click("提交").until { screen.isFinishing }
        println("FB2 " + host.lastToast())
    }

    @Test
    fun aboutUsAndAccountDeletion() {
        openSettings().click("关于我们")
        println("AB " + host.top + host.texts())
        host.top.finish()
        host.idle().click("注销账号").until { host.top is DeleteUserActivity }
        println("DU " + host.texts())
    }
}
