/*
 * Robolectric tests of the My tab: the user card, the works and likes tabs, a creation's detail
 * page, its music picker and saving to the gallery. All tests share Host.backend. setUp sets its
 * generation delay to 0 and tearDown puts it back to 3000 ms, so a test that changes the delay
 * does not leak into the next one. The helpers build on each other: myTab signs in or launches,
 * make drives the make screen and closes it, and openVideo chains sign-in, an optional VIP order,
 * make and a tile tap. That leaves a MyCreationDetailFragment with its creation loaded. tapTile
 * finds grid tiles among Compose nodes by their click action and square size.
 */
package com.garbeto.aicraft

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import com.garbeto.aicraft.model.generate.GenerateImgParams
import com.garbeto.aicraft.model.personal.CreationsInView
import com.garbeto.aicraft.ui.MainActivity
import com.garbeto.aicraft.ui.detail.CreationDetailActivity
import com.garbeto.aicraft.ui.detail.CreationDetailFragment
import com.garbeto.aicraft.ui.make.AiGenerateActivity2
import com.garbeto.aicraft.ui.personal.MyCreationsFragment
import com.garbeto.aicraft.ui.personal.MyFavFragment
import com.garbeto.aicraft.ui.personal.data.RechargeVipParams
import com.garbeto.aicraft.ui.personal.mycreations.BgmListFragment
import com.garbeto.aicraft.ui.personal.mycreations.ChooseWatermarkDialog
import com.garbeto.aicraft.ui.personal.mycreations.MyCreationDetailActivity
import com.garbeto.aicraft.ui.personal.mycreations.MyCreationDetailFragment
import com.garbeto.aicraft.ui.personal.vip.BuyPointActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import java.util.concurrent.TimeUnit

/** The My tab: the user card, my creations and likes, a creation's detail, its music and saving it. */
@RunWith(RobolectricTestRunner::class)
class MyTabTest {
    private lateinit var host: Host
    private val app get() = NgaiApp.instance

    @Before
    fun setUp() {
        Host.backend.setGenerateDelayMs(0)
        // the device can play the served media
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        host = Host()
    }

    @After
    fun tearDown() {
        Host.backend.setGenerateDelayMs(3000)
        host.end()
    }

    /**
     * Takes the first fragment of type T among those Host reports; it throws when there is none.
     */
    private inline fun <reified T : Fragment> fragment(): T = host.fragments().filterIsInstance<T>().first()

    private fun watermarkDialog() = host.fragments().filterIsInstance<ChooseWatermarkDialog>().firstOrNull()

    /** Taps the i-th square tile of the grid in this fragment (tiles of finished works show no text). */
    private fun tapTile(f: Fragment, i: Int = 0) {
        // Only clickable nodes with a positive, square size count, which leaves out text buttons;
        // an index past the matches throws.
        val tile = host.nodes(f.requireView()).filter { SemanticsActions.OnClick in it.config && it.size.width > 0 && it.size.width == it.size.height }[i]
        host.click(tile)
    }

    /** The My tab as the user opens it (again) from the app's start; signs in first when asked. */
    private fun myTab(signIn: Boolean = true): Host {
        // Signs in when asked; otherwise only launches and waits for MainActivity, as the caller
        // is already signed in.
        if (signIn) host.signIn() else host.launch().until { host.top is MainActivity }
        // The tab counts as open once a text starting with "ID：1" shows.
        return host.click("我的").until { host.texts().any { it.startsWith("ID：1") } }
    }

    /** Makes a work on the make screen: a prompt and "立即生成", then closes the screen. */
    private fun make(entry: String, prompt: String) {
        host.click(entry).until { host.top is AiGenerateActivity2 && host.texts().contains("立即生成") }
        // Sets the prompt by calling the first text field's SetText action directly.
        host.nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(prompt))
        // Waits for the generating-in-progress string before closing, so the request has been
        // sent.
        host.click("立即生成").until { host.texts().contains(app.getString(R.string.generating_in_progress)) }
        host.click((host.top as AiGenerateActivity2).binding.close).until { host.top is MainActivity }
    }

    /** A paid VIP order for the signed-in user (the VIP pages are VipTest's); only test code marks it paid. */
    private fun becomeVip() {
        // The nanoTime suffix makes each order number unique; the returned outTradeNo is what the
        // server marks paid.
        val order = runBlocking { host.api.rechargeVip(RechargeVipParams(1, 1, "my-tab-" + System.nanoTime())) }.data!!
        Host.backend.markPaid(order.outTradeNo)
    }

    /** Signs in, makes a text-to-video work from the home tab and opens its detail from the My tab. */
    private fun openVideo(vip: Boolean = false): MyCreationDetailFragment {
        host.signIn()
        if (vip) becomeVip()
        host.click("首页")
        make("文生视频", "海边的日落")
        // Already signed in at the start of openVideo, so this call only opens the tab.
        myTab(signIn = false)
        tapTile(fragment<MyCreationsFragment>())
        // Waits until the detail fragment has loaded its creation, not just until the activity
        // opens.
        host.until { host.top is MyCreationDetailActivity && fragment<MyCreationDetailFragment>().creationDetail != null }
        return fragment()
    }

    @Test
    fun theCardShowsTheUserAndAfterAPaidOrderTheirVipEndDate() {
        myTab()
        val name = host.texts()[0]
        // The first text on the tab is the user name; a new user shows the join-VIP prompt and the
        // number 20.
        assertTrue(name.startsWith("用户") && host.texts().containsAll(listOf("开通会员，畅享无水印保存", "20")))
        assertFalse(app.isVip)
        becomeVip()
        // Opening the points page and coming back lets the card show the VIP date from the paid
        // order.
        host.click(host.top.findViewById<View>(R.id.pointWithDecorate)).until { host.top is BuyPointActivity }
        host.back()
        host.until { host.top is MainActivity && host.texts().any { it.startsWith("会员有效期至 20") } }
        assertTrue(app.isVip)
        // The card now shows 120 where it showed 20.
        assertTrue(host.texts().contains("120"))
    }

    @Test
    fun theTabsSwitchBetweenMyWorksAndMyLikesAndAnEmptyLikesTabLeadsToInspiration() {
        myTab()
        val tabs = host.top.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs)
        // Lists the indices of the tabs, among the first two, whose indicator is visible.
        fun marked() = (0..1).filter { tabs.getTabAt(it)!!.customView!!.findViewById<View>(R.id.custom_tab_indicator).visibility == View.VISIBLE }
        assertEquals(listOf("我的作品", "我的喜欢"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(listOf(0), marked())
        host.click(tabs.getTabAt(1)!!.view).until { host.texts().contains("还没有喜欢的作品") }
        assertEquals(listOf(1), marked())
        // The empty-likes button returns to MainActivity with a go extra equal to the inspiration
        // destination id.
        host.click("去逛逛").until { host.top is MainActivity && host.top.intent.getIntExtra("go", 0) == R.id.inspirationFragment }
    }

    @Test
    fun aDrawnPictureShowsGeneratingWithItsWaitUntilThePollFindsItDone() {
        // A 4000 ms delay keeps the work generating long enough for the tile to show its wait.
        Host.backend.setGenerateDelayMs(4000)
        myTab()
        make("去创作", "雪山上的日出")
        myTab(signIn = false).until { host.texts().contains("生成中") }
        assertTrue(host.texts().any { it.startsWith("生成中，预计还需") })
        Thread.sleep(4000) // the stand-in's render time
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS) // the first poll
        host.until { host.texts().none { it.startsWith("生成中") } }
        // Confirms through the API that exactly one creation exists once the poll has finished.
        assertEquals(1, runBlocking { host.api.getMyCreations(1, 15) }.data!!.list.size)
    }

    @Test
    fun likedWorksListAndATileOpensTheDetailPagerOnThem() {
        host.signIn().click("灵感").until { host.texts().contains("黄昏时分的海浪拍打礁石") }
        host.click("黄昏时分的海浪拍打礁石").until { host.top is CreationDetailActivity }
        val pager = host.top.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.creation_detail_list)
        // Likes the current page's work, found by the "f" plus index tag.
        host.click((host.fragments().first { it.tag == "f${pager.currentItem}" } as CreationDetailFragment).binding.likeButton)
        // Polls the API until the like has reached the server.
        host.until { runBlocking { host.api.getMyLikes(1, 15) }.data!!.list.isNotEmpty() }
        host.back()
        host.click("我的").click(host.top.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs).getTabAt(1)!!.view)
        val likes = fragment<MyFavFragment>()
        host.until { host.texts().none { it == "还没有喜欢的作品" } }
        tapTile(likes)
        assertTrue(host.top is CreationDetailActivity)
        // The likes grid opens the detail pager with typeId 4002 and a list of just the one liked
        // work.
        assertEquals(4002, host.top.intent.getIntExtra("typeId", 0))
        assertEquals(1, host.top.intent.getParcelableArrayListExtra<android.os.Parcelable>("data_list")!!.size)
    }

    @Test
    fun aFailedWorkShowsItsReasonAndDeletingItTakesItOffTheList() {
        host.signIn()
        // no screen of the build sends an input the renderer can't read: the app's own API service does
        runBlocking { host.api.generateImg(GenerateImgParams("坏图", listOf("http://127.0.0.1:9/missing.png"))) }
        myTab(signIn = false).until { host.texts().contains("生成失败") }
        // Tapping the failed tile shows its reason on the detail page.
        host.click("生成失败").until { host.texts().contains("素材无法读取，点数已退还") }
        assertTrue(host.top is MyCreationDetailActivity)
        // the page made again after a rotation keeps its work
        host.recreate().until { host.texts().contains("素材无法读取，点数已退还") }
        // Deleting returns to MainActivity, and the failed tile is gone from the list.
        host.click("删除").until { host.top is MainActivity && host.texts().none { it == "生成失败" } }
        assertEquals("作品已删除", host.lastToast())
        assertTrue(runBlocking { host.api.getMyCreations(1, 15) }.data!!.list.isEmpty())
    }

    @Test
    fun aFinishedPictureShowsItsDescriptionStoryboardAndOwnMoreMenu() {
        myTab()
        make("去创作", "雪山上的日出，金色的阳光洒在山顶")
        myTab(signIn = false)
        tapTile(fragment<MyCreationsFragment>())
        host.until { host.top is MyCreationDetailActivity && host.texts().contains("雪山上的日出，金色的阳光洒在山顶") }
        val detail = fragment<MyCreationDetailFragment>()
        assertEquals(View.VISIBLE, detail.binding.fullImage.visibility)
        assertEquals(View.GONE, detail.binding.btnVideoSong.visibility)
        host.click(detail.binding.descriptionPart)
        assertEquals(View.VISIBLE, detail.binding.descriptionContainer.visibility)
        host.click("收起")
        assertEquals(View.GONE, detail.binding.descriptionContainer.visibility)
        host.click("更多")
        // Your own work's menu has delete and no report.
        assertTrue(host.texts().contains("删除") && host.texts().none { it == "举报" })
        // the menu made again after a rotation keeps its buttons
        host.recreate()
        assertTrue(host.texts().contains("删除") && host.texts().none { it == "举报" })
    }

    @Test
    fun theMusicPickerPreviewsAStylesTrackAndHandsItBackToTheVideo() {
        val detail = openVideo()
        host.click("添加音乐").until { host.texts().containsAll(listOf("选择音乐", "欢快", "抒情", "热门音乐", "晨光", "雨夜")) }
        host.click("抒情").until { host.texts().contains("远方") && host.texts().none { it == "晨光" } }
        val styleList = fragment<BgmListFragment>()
        // Reads whether the view model's selected track is playing; null when nothing is selected.
        fun playing() = styleList.bgmViewModel.uiState.value.selectedBgm?.playing
        tapTile(styleList, 1) // the first row's thumbnail (0 is the back arrow)
        // The first tap starts the preview and the second tap stops it.
        assertEquals(true, playing())
        tapTile(styleList, 1)
        assertEquals(false, playing())
        host.click("使用").until { host.texts().contains("添加音乐") }
        // Choosing "使用" hands the track back: its name shows on the detail and the video URL
        // points at that track.
        assertEquals("远方", detail.binding.musicName.text.toString())
        assertTrue(detail.videoUrl!!.endsWith("bgm3.wav"))
    }

    @Test
    fun theHotListsUseHandsTheTrackBackAndTheVideoPlaysIt() {
        val detail = openVideo()
        host.click("添加音乐").until { host.texts().contains("晨光") }
        // Without choosing a style, "使用" hands back the hot list's selected track.
        host.click("使用").until { host.texts().contains("添加音乐") }
        assertEquals("晨光", detail.binding.musicName.text.toString())
        assertTrue(detail.videoUrl!!.endsWith("bgm1.wav"))
    }

    @Test
    fun savingAsksANonVipToJoinAndOffersAVipTheWatermarkChoice() {
        openVideo()
        host.click("保存到相册")
        assertTrue(host.texts().contains("开通会员后即可使用该功能"))
        // Cancels the join-VIP dialog, the only dialog open.
        host.click(host.dialogs().single().findViewById<View>(R.id.btnCancel))
        becomeVip()
        // The detail is closed and reopened after the order, so the view model reads the new VIP
        // state.
        host.click("关闭").until { host.top is MainActivity }
        tapTile(fragment<MyCreationsFragment>())
        host.until { host.top is MyCreationDetailActivity && fragment<MyCreationDetailFragment>().viewModel.isUserVip }
        // Waits until the watermark dialog knows the user is VIP.
        host.click("保存到相册").until { watermarkDialog()?.hasVip == true }
        assertTrue(host.texts().containsAll(listOf("带水印保存", "无水印保存")) && host.texts().none { it == "会员专享" })
    }

    @Test
    fun aVipSavesTheVideoWithItsMusicAndNoWatermarkToTheGallery() {
        openVideo(vip = true)
        host.click("添加音乐").until { host.texts().contains("晨光") }
        host.click("使用").until { host.texts().contains("添加音乐") }
        host.click("保存到相册").until { watermarkDialog()?.hasVip == true }
        host.click("无水印保存").until { host.lastToast() == "已保存到相册" }
        // The last insert the content resolver recorded is the saved video.
        val saved = shadowOf(app.contentResolver).insertStatements.last()
        assertEquals("video/mp4", saved.contentValues.getAsString("mime_type"))
    }

    @Test
    fun aTileShowsItsStatusAndOnlyDoneOrFailedWorksOpen() {
        myTab()
        val mine = fragment<MyCreationsFragment>()
        // Builds a work whose id is "w" plus its status; only status 3 carries a failure reason.
        fun tile(status: Int) = CreationsInView(Host.backend.baseUrl() + "w$status.png", "w$status", 2, "作品", status, if (status == 3) "失败原因" else null, "预计还需3秒")
        // The tile order is statuses 1, 2, 0, 3, so tile index i has the i-th status of that list.
        val works = listOf(1, 2, 0, 3).map { tile(it) }
        (mine.view as ComposeView).setContent { androidx.compose.foundation.layout.Column { works.forEach { mine.CreationItem(it, works, 1) } } }
        host.idle()
        assertTrue(host.texts().containsAll(listOf("生成中", "预计还需3秒", "已删除", "生成失败")))
        // Tiles 1 and 2 (status 2 and 0) open nothing, so MainActivity stays on top.
        for (i in listOf(1, 2)) { tapTile(mine, i); assertTrue(host.top is MainActivity) }
        tapTile(mine, 3)
        // The status 3 tile opens the detail with its failure reason.
        assertEquals("失败原因", host.top.intent.getStringExtra("failedMsg"))
        host.back()
        tapTile(mine, 0)
        // The status 1 tile opens the detail with its id and no failure message.
        assertEquals("w1", host.top.intent.getStringExtra("ID"))
        assertNull(host.top.intent.getStringExtra("failedMsg"))
    }
}
