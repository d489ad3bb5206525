/*
 * Drives the home tab through Host, which launches the app under Robolectric against a local
 * backend server, taps "同意" and follows the activities the app starts. Each test taps texts,
 * Compose nodes or banners, then checks which activity ended on top, its intent extras, or the
 * latest toast. Shared preferences named "ngai" hold the recommend popup's daily count and date.
 * setUp seeds them before each test, and the quota test rewrites them across simulated restarts.
 */
package com.garbeto.aicraft

import android.net.ConnectivityManager
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.SPUtils
import com.garbeto.aicraft.ui.MainActivity
import com.garbeto.aicraft.ui.home.HomeFragment
import com.garbeto.aicraft.ui.home.HomeRecommendTempleDialog
import com.garbeto.aicraft.ui.make.AiGenerateActivity2
import com.garbeto.aicraft.ui.personal.vip.BuyVipActivity
import com.garbeto.aicraft.ui.personal.vip.MemberShipActivity
import com.garbeto.aicraft.ui.setttings.SettingsActivity
import com.garbeto.aicraft.ui.templates.TemplateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The home tab: banners, the centre tabs, template sections, the recommend popup and the header tags. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * A fresh Host per test. Creating one ends the previous Host's screens and clears utilcode's
     * preference cache, so setUp creates it before writing preferences.
     */
    private lateinit var host: Host
    /**
     * This is a getter rather than a stored instance because Host clears SPUtils' instance map,
     * and a held instance could still belong to the previous test's application.
     */
    private val sp get() = SPUtils.getInstance("ngai")

    @Before
    fun setUp() {
        // Touching backend starts the shared server once and points the ngai.baseUrl property at
        // it, undoing any override from an earlier test.
        Host.backend
        host = Host()
        // what the audit answer of an earlier start left: one recommend popup a day
        sp.put("key_home_recommend_day_num", 1)
    }

    /** The screens end with the test, before Robolectric resets the looper they post to. */
    @After
    fun tearDown() {
        host.end()
    }

    /**
     * Consent, then wait for MainActivity with "全部" shown, the sign that the home sections have
     * loaded.
     */
    private fun home(): Host = host.launch().click("同意").until { host.top is MainActivity && host.texts().contains("全部") }

    /**
     * Takes the first child of MainActivity's first fragment. The cast throws if that child is not
     * the home tab.
     */
    private val homeFragment: HomeFragment
        get() = (host.top as MainActivity).supportFragmentManager.fragments.first().childFragmentManager.fragments.first() as HomeFragment

    private fun recommendDialogs() = homeFragment.childFragmentManager.fragments.filterIsInstance<HomeRecommendTempleDialog>()

    /** Taps the first Compose node under [root] that has a click action, shows no text and that [pick] accepts. */
    private fun tapImage(root: View, pick: (SemanticsNode) -> Boolean = { true }) {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // Only nodes with OnClick and no Text anywhere in their subtree qualify. The first match
        // in depth-first order wins, and first() throws if none match.
        host.click(host.nodes(root).first { n -> SemanticsActions.OnClick in n.config && all(n).none { SemanticsProperties.Text in it.config } && pick(n) })
    }

    /** Waits until the banner pager moves on by itself (it waits 3 s of real time, then animates). */
    private fun nextBanner() {
        val state = homeFragment.viewModel.uiState
        val page = state.value.currentScrolledBanner
        // Each round advances the shadow clock 100 ms while until also sleeps real time, so the 3
        // s real wait passes well inside the 30 s timeout. The pager must reach exactly page + 1,
        // e.g. from 0 to 1.
        host.until { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); state.value.currentScrolledBanner == page + 1 }
    }

    @Test
    fun offlineTheHomeShowsAnErrorAndRetryLoadsIt() {
        val cm = shadowOf(ApplicationProvider.getApplicationContext<NgaiApp>().getSystemService(ConnectivityManager::class.java))
        // With no active network the first load ends on the "重试" screen with a toast, which the
        // next two lines wait for.
        cm.setDefaultNetworkActive(false)
        host.launch().click("同意").until { host.top is MainActivity && host.texts().contains("重试") }
        host.until { host.lastToast() == "当前无可用网络" }
        cm.setDefaultNetworkActive(true)
        host.click("重试").until { host.texts().containsAll(listOf("古风写真上新", "热门写真", "证件照", "AI视频", "微笑眨眼")) }
    }

    @Test
    fun withNoBannersTheHomeShowsItsSections() {
        // A second server seeded without the "banners" key. Only this test points the app at it,
        // and the next test's Host.backend points the property back.
        val bare = Host.backendWith { remove("banners") }
        System.setProperty("ngai.baseUrl", bare.baseUrl())
        try {
            host.launch().click("同意").until { host.top is MainActivity && host.texts().containsAll(listOf("全部", "热门写真", "证件照")) }
            assertTrue("古风写真上新" !in host.texts())
        } finally {
            // Stopped in finally so the server does not outlive a failing wait.
            bare.stop()
        }
    }

    @Test
    fun bannersAdvanceByThemselvesAndATapOpensItsTemplate() {
        home()
        nextBanner()
        // With teenager limit mode on, the banner tap must only toast and leave MainActivity on
        // top. After turning it off, the same tap opens template 101.
        NgaiApp.instance.toggleTeenagerLimitMode(true)
        host.click("古风写真上新")
        assertEquals("未成人模式无法使用该功能\n请关闭后再使用", host.lastToast())
        assertTrue(host.top is MainActivity)
        NgaiApp.instance.toggleTeenagerLimitMode(false)
        host.click("古风写真上新")
        assertEquals(101, (host.top as TemplateActivity).intent.getIntExtra("templateId", 0))
        host.until { host.texts().contains("上传照片并生成") }
    }

    @Test
    fun theCentreTabsOpenTheMakeScreensAndTheDanceTemplates() {
        host.signIn().until { host.texts().contains("全部") }
        // Each centre tab maps to the "type" extra of AiGenerateActivity2. Finishing it and idling
        // lets Host drop it and resume MainActivity before the next tap.
        for ((tab, type) in listOf("图生视频" to "TYPE_IMG_2_VIDEO", "文生视频" to "TYPE_WORD_2_VIDEO", "AI绘画" to "TYPE_AI_DRAW")) {
            host.click(tab)
            assertEquals(type, (host.top as AiGenerateActivity2).intent.getStringExtra("type"))
            host.top.finish()
            host.idle()
        }
        host.click("图片跳舞")
        assertEquals(3, (host.top as TemplateActivity).intent.getIntExtra("templateClass", 0))
        host.until { host.texts().containsAll(listOf("科目三", "手势舞")) }
    }

    @Test
    fun aSectionsAllOpensItsListAndACellItsTemplatePage() {
        home().click("全部")
        val list = host.top as TemplateActivity
        assertEquals("template_list", list.intent.getStringExtra("template_page"))
        host.until { host.texts().containsAll(listOf("古风写真", "证件照", "情侣合照")) }
        // Back on the home, the cell "微笑眨眼" must open template 202 with typeName "AI视频".
        list.finish()
        host.idle().click("微笑眨眼")
        val page = host.top as TemplateActivity
        assertEquals(202, page.intent.getIntExtra("templateId", 0))
        assertEquals("AI视频", page.intent.getStringExtra("typeName"))
        host.until { host.texts().contains("上传照片并生成") }
    }

    @Test
    fun theRecommendPopupOpensThePickedTemplate() {
        home().until { recommendDialogs().isNotEmpty() }
        val popup = recommendDialogs().single()
        // The popup's dialog window is its own view root, so the image is searched under its decor
        // view.
        tapImage(popup.requireDialog().window!!.decorView)
        // isRemoving covers a dismissal still in progress before the fragment is detached.
        assertTrue(popup.isRemoving || !popup.isAdded)
        assertEquals(101, (host.top as TemplateActivity).intent.getIntExtra("templateId", 0))
    }

    @Test
    fun theRecommendPopupShowsOncePerStartUntilTheDayQuotaIsSpent() {
        // a daily quota of 2, as the audit answer gives it (and an earlier start's answer left it)
        Host.backend.setting("proposTempNum", 2)
        // A long-past last date plus a stored count of 2. After the loop, the date must read
        // today.
        sp.put("key_home_recommend_day_num", 2)
        sp.put("key_home_recommend_last_date", "2000-01-01")
        try {
            // one popup per start: the second start spends the quota, the third shows none
            for ((popups, left) in listOf(1 to 1, 1 to 0, 0 to 0)) {
                // Ending and relaunching simulates a restart. The consent is tapped only if it
                // shows again.
                host.end()
                host.launch()
                if ("同意" in host.texts()) host.click("同意")
                host.until { host.top is MainActivity && host.texts().contains("全部") && recommendDialogs().size >= popups }
                // About one second of extra real time and looper runs, so a late second popup
                // would still be counted.
                repeat(20) { Thread.sleep(50); host.idle() }
                assertEquals(popups, recommendDialogs().size)
                // Surplus goes 1, 0, 0 over the three starts. -1 would mean the app never wrote
                // it.
                assertEquals(left, sp.getInt("key_home_recommend_day_surplus_num", -1))
            }
            assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()), sp.getString("key_home_recommend_last_date"))
        } finally {
            // The server is shared by later tests in the sandbox, so its setting is restored.
            Host.backend.setting("proposTempNum", 1)
        }
    }

    @Test
    fun theVipTagOpensTheVipPageAndTheTeenagerTagTheSettings() {
        host.signIn().until { host.texts().contains("全部") && NgaiApp.instance.watermarkUrl.isNotEmpty() }
        val width = host.top.window.decorView.width
        // The VIP tag is taken as a text-free clickable above 300 px on the right half, e.g. left
        // > 540 in a 1080-wide window.
        tapImage(host.top.window.decorView) { it.boundsInWindow.top < 300 && it.boundsInWindow.left > width / 2 }
        assertTrue(host.top is MemberShipActivity || host.top is BuyVipActivity)
        host.top.finish()
        host.idle()
        NgaiApp.instance.toggleTeenagerLimitMode(true)
        // the header is drawn anew as the banner moves on
        nextBanner()
        // The teenager tag is the matching clickable on the left half. With limit mode on, it must
        // open SettingsActivity.
        tapImage(host.top.window.decorView) { it.boundsInWindow.top < 300 && it.boundsInWindow.right < width / 2 }
        assertTrue(host.top is SettingsActivity)
    }
}
