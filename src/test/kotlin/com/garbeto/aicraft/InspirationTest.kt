/*
 * Robolectric tests that drive the inspiration tab through a Host helper against a BackendServer
 * built once in the companion object: seeded works plus 44 extra entries, with the first work's
 * description replaced by the long snow text. setUp first points the app at that server through
 * the ngai.baseUrl system property, then signs in, opens the tab and waits for the sea work to
 * show. The tests then move on to CreationDetailActivity. The pager and page getters find the
 * current page's fragment there by the tag "f" plus the pager index, so they read whichever page
 * is showing at each call. tearDown ends the screens before Robolectric resets the looper.
 */
package com.garbeto.aicraft

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.Player
import androidx.viewpager2.widget.ViewPager2
import com.garbeto.aicraft.model.inspiration.HomeItemUI
import com.garbeto.aicraft.ui.MainActivity
import com.garbeto.aicraft.ui.detail.CreationDetailActivity
import com.garbeto.aicraft.ui.detail.CreationDetailFragment
import com.garbeto.aicraft.ui.inspiration.InspirationFragment
import com.garbeto.aicraft.ui.make.AiGenerateActivity2
import com.garbeto.aicraft.ui.setttings.FeedBackActivity
import com.garbeto.aicraft.ui.startup.login.ui.LoginActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.garbeto.aicraft.model.generate.GenerateImgParams
import com.garbeto.aicraft.ui.personal.mycreations.MyCreationDetailActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking

/** The inspiration tab: types and their works, the detail pager, like, make same, save, report. */
@RunWith(RobolectricTestRunner::class)
class InspirationTest {
    /**
     * Set anew in setUp for each test, since JUnit builds a fresh instance per test method.
     */
    private lateinit var host: Host
    private val sea = "黄昏时分的海浪拍打礁石" // a video, the most liked work
    private val snow = "金色阳光洒在雪山之巅，云海翻涌，远处的群峰被晨光一层层点亮，像一幅缓缓展开的长卷，令人久久不愿离去" // an image

    @Before
    fun setUp() {
        Host.backend
        // The unqualified backend here is this class's companion server, not Host.backend, so the
        // app loads the 50-work list that the paging tests count on.
        System.setProperty("ngai.baseUrl", backend.baseUrl())
        host = Host().signIn(server = backend)
        // Each test starts on the tab with the sea tile on screen.
        host.click("灵感").until { host.texts().contains(sea) }
    }

    /** The screens end with the test, before Robolectric resets the looper they post to. */
    @After
    fun tearDown() {
        host.end()
    }

    /**
     * A getter, so it finds the pager in whatever activity is on top at the moment of the call.
     */
    private val pager get() = host.top.findViewById<ViewPager2>(R.id.creation_detail_list)

    /** The detail page the pager shows. */
    private val page get() = (host.top as FragmentActivity).supportFragmentManager.findFragmentByTag("f${pager.currentItem}") as CreationDetailFragment

    /**
     * Waits both for the detail activity and for a filled description, so the returned fragment
     * has its work bound.
     */
    private fun open(description: String): CreationDetailFragment {
        // The click goes to the tile whose text is the given description.
        host.click(description).until { host.top is CreationDetailActivity && page.binding.descriptionPart.text.isNotEmpty() }
        return page
    }

    /**
     * Reads the resource id Robolectric records for the like icon's drawable; true only while it
     * shows ic_like_yes.
     */
    private fun liked(f: CreationDetailFragment) = shadowOf(f.binding.likeIcon.drawable).createdFromResId == R.drawable.ic_like_yes

    @Test
    fun theTabShowsTheTypesAndTheWorksOfTheChosenOne() {
        // Walks from MainActivity's single top fragment into its child fragments to reach the one
        // InspirationFragment and its tag tabs.
        val tabs = (host.top as MainActivity).supportFragmentManager.fragments.single().childFragmentManager.fragments
            .filterIsInstance<InspirationFragment>().single().binding.tagTabs
        assertEquals(listOf("推荐", "风景", "人物", "动漫"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        // A tab counts as chosen when the indicator in its custom view is visible; the check
        // throws if a tab has no custom view.
        fun marked(i: Int) = tabs.getTabAt(i)!!.customView!!.findViewById<View>(R.id.custom_tab_indicator).visibility == View.VISIBLE
        assertTrue(marked(0))
        // Tapping the third tab (index 2) must load that type's works before the indicator check.
        host.click(tabs.getTabAt(2)!!.view).until { host.texts().contains("汉服少女站在桃花树下") }
        assertTrue(marked(2) && !marked(0))
    }

    @Test
    fun aWorkOpensTheDetailPagerAtItWithTheLoadedPages() {
        host.click("霓虹灯下的街舞表演").until { host.top is CreationDetailActivity }
        val intent = host.top.intent
        val list = intent.getParcelableArrayListExtra<HomeItemUI>("data_list")!!
        // 45 is the grid's first load: three pages of 15, taken from the server's 50 works.
        assertEquals(45, list.size) // the grid's first load: three pages of 15
        // currentPageNo is the last page loaded (3), so the pager asks for page 4 next; typeId 10
        // is the type the grid passes along with the list.
        assertEquals(3, intent.getIntExtra("currentPageNo", 0))
        assertEquals(10, intent.getIntExtra("typeId", 0))
        // The pager starts on the tapped work's index in the passed list, not at 0.
        assertEquals(list.indexOfFirst { it.describeInfo == "霓虹灯下的街舞表演" }, pager.currentItem)
        host.until { page.binding.descriptionPart.text.toString() == "霓虹灯下的街舞表演" }
    }

    @Test
    fun theLastPageLoadsTheNextOneUntilTheListEnds() {
        open(sea)
        // Moving to index 44, the last of the 45 loaded items, triggers the next page: page 4
        // holds the remaining 5 works, so the count becomes 50.
        pager.currentItem = 44
        host.until { pager.adapter!!.itemCount == 50 }
        // At index 49 the pager asks for page 5, which comes back empty, so the list stays at 50.
        pager.currentItem = 49
        // the screen keeps the number of the last page it got: the fifth, which came back empty
        host.until { host.top.javaClass.getDeclaredField("currentPageNo").apply { isAccessible = true }.getInt(host.top) == 5 }
        assertEquals(50, pager.adapter!!.itemCount)
    }

    @Test
    fun theDetailShowsTheImageOrLoopsTheVideoAndExpandsTheDescription() {
        // The local shadows the property; the long snow text gets cut short in the collapsed
        // description.
        val snow = open(snow)
        assertTrue(snow.binding.descriptionPart.text.endsWith("...展开"))
        assertEquals(View.VISIBLE, snow.binding.fullImage.visibility)
        assertEquals(View.GONE, snow.binding.exoPlayerView.visibility)
        host.click(snow.binding.descriptionPart)
        assertEquals(View.VISIBLE, snow.binding.descriptionContainer.visibility)
        assertTrue(snow.binding.descriptionFull.text.endsWith("令人久久不愿离去"))
        host.click(snow.binding.closeFullDesc)
        assertEquals(View.GONE, snow.binding.descriptionContainer.visibility)
        // Index 0 is the sea video, the first work in the list.
        pager.currentItem = 0
        host.until { page.binding.exoPlayerView.visibility == View.VISIBLE }
        // REPEAT_MODE_ONE makes the video loop.
        assertEquals(Player.REPEAT_MODE_ONE, page.player.repeatMode)
        assertTrue(page.player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith(".mp4"))
        host.click(page.binding.close).until { host.top is MainActivity }
    }

    @Test
    fun likeAndUnlikeFollowTheServer() {
        // Reassigned after reopening, because closing the detail destroys the old fragment.
        var sea = open(sea)
        host.click(sea.binding.likeButton).until { liked(sea) }
        host.click(sea.binding.close).until { host.top is MainActivity }
        sea = open(this.sea)
        // The second open starts from a new fragment, so a liked icon here can only come from the
        // server's state.
        host.until { liked(sea) } // as the server has it
        // Unliking is checked together with the player not being ready.
        host.click(sea.binding.likeButton).until { !liked(sea) && !sea.playerReady }
    }

    @Test
    fun aLoginOnTheDetailRefetchesItsLikeState() {
        val sea = open(sea)
        host.click(sea.binding.likeButton).until { liked(sea) }
        // Logging out through the fragment's repository makes the next like tap ask for a login.
        sea.loginRepository.logout() // the session ends
        host.click(sea.binding.likeButton).until { host.top is LoginActivity }
        // The random eight-digit tail gives an eleven-digit number, so each run signs in as a user
        // the server is unlikely to know.
        host.logIn("137" + (10_000_000..99_999_999).random(), backend).until { host.top is CreationDetailActivity }
        // what the one-key login announces (the SMS login screen only sets its result)
        LocalBroadcastManager.getInstance(host.top).sendBroadcast(Intent("action_login_success"))
        // The refetch for the new user turns the icon back to unliked.
        host.until { !liked(sea) } // the other user has not liked it
    }

    @Test
    fun makeSameOpensTheAiDrawWithTheWorksDescription() {
        host.click(open(sea).binding.btnMakeSame).until { host.top is AiGenerateActivity2 }
        assertEquals(sea, host.top.intent.getStringExtra("referenceDesc"))
        // The extra is present but empty, so getStringExtra returns "" rather than null.
        assertEquals("", host.top.intent.getStringExtra("referenceImg")) // a seeded work has no reference image
    }

    @Test
    fun saveCopiesTheWorkIntoTheGallery() {
        host.click(open(snow).binding.more)
        // The more menu of someone else's work offers no delete.
        assertFalse(host.texts().contains("删除"))
        // the gallery entry the app makes (Robolectric has no media provider to write it)
        val gallery = ByteArrayOutputStream()
        // Fixing the next insert id at 1 makes the gallery entry's URI end in /1, which matches
        // the stream registered on the next line; the saved bytes land in gallery.
        shadowOf(host.top.contentResolver).apply { setNextDatabaseIdForInserts(1) }
            .registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), gallery)
        host.click("保存").until { host.lastToast() == "已保存到相册" }
        assertTrue(gallery.size() > 0)
    }

    @Test
    fun reportOpensTheFeedbackForTheWork() {
        // The work's id is read before the report is opened, for comparison with the feedback
        // intent.
        val id = open(sea).creationId
        host.click(page.binding.more).click("举报").until { host.top is FeedBackActivity }
        // The feedback screen receives type 1 for a report.
        assertEquals(1, host.top.intent.getIntExtra("type", 0))
        assertEquals(id, host.top.intent.getStringExtra("createId"))
    }

    @Test
    fun deleteRemovesOwnWorkFromMyWorks() {
        // Sets a zero delay on this class's server before the image is requested straight through
        // the API.
        backend.setGenerateDelayMs(0)
        runBlocking { host.api.generateImg(GenerateImgParams("一只猫", emptyList())) }
        // Waits until the My tab's Compose grid has a tile that clickableIn can find.
        host.click("我的").until { host.top is MainActivity && clickableIn(host.top.window.decorView) != null }
        host.click(clickableIn(host.top.window.decorView)!!).until { host.top is MyCreationDetailActivity && host.top.findViewById<View>(R.id.more)?.isShown == true }
        host.click(host.top.findViewById<View>(R.id.more)).click("删除")
        host.until { host.top is MainActivity && host.lastToast() == "作品已删除" }
        // Confirms through the API that the server no longer lists any of this user's creations.
        assertTrue(runBlocking { host.api.getMyCreations(1, 15) }.data!!.list.isEmpty())
    }

    /** The first thing in a Compose view that can be clicked and shows no text: a work's tile. */
    private fun clickableIn(view: View): SemanticsNode? {
        // A node matches when it has a click action, no text, and no matching descendant, so the
        // deepest such node wins; otherwise the search takes the first match among the children in
        // order.
        fun first(n: SemanticsNode): SemanticsNode? =
            if (SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.Text) == null && n.children.all { first(it) == null }) n
            else n.children.firstNotNullOfOrNull { first(it) }
        // For a shown Compose root, the view is measured and laid out before its semantics tree is
        // read, so the nodes have their current state.
        if (view is ViewRootForTest && view.isShown) return first(view.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)
        // Other views are searched depth first through ViewGroup children; a leaf view that is not
        // a Compose root yields null.
        return (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickableIn(g.getChildAt(it)) } }
    }

    companion object {
        /** A stand-in with 44 more landscapes (50 works: more than the grid's first load of 45) and one long description. */
        val backend: BackendServer by lazy {
            Host.backendWith {
                val works = getAsJsonArray("works")
                // A throwaway instance gives access to the private snow text; setUp does not run
                // for it, so host stays uninitialised.
                works[0].asJsonObject.addProperty("d", InspirationTest().snow)
                // 44 entries of type 11 named 风景0 to 风景43 bring the list to 50 works, which drives
                // the paging counts above.
                repeat(44) { works.add(JsonObject().apply { addProperty("t", 11); addProperty("d", "风景$it") }) }
            }
        }
    }
}
