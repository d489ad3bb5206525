/*
 * Robolectric tests, with native graphics, that drive the create tab and the AI-generate screen
 * through Host. Each test signs in afresh, taps by visible text, types into Compose fields, plays
 * the system's side of permission prompts and media pickers, and fakes video metadata. Results are
 * checked on screen, in toasts, or by reading the user's latest creation back from the backend.
 * pick only works right after the app has asked for a result, and popupClick only while a popup is
 * open.
 */
package com.garbeto.aicraft

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garbeto.aicraft.model.generate.GenerateVideoParams
import com.garbeto.aicraft.ui.digihost.AiDubActivity
import com.garbeto.aicraft.ui.digihost.DigiHostActivity
import com.garbeto.aicraft.ui.make.AiGenerateActivity2
import com.garbeto.aicraft.ui.make.PointChargeDialog
import com.garbeto.aicraft.ui.personal.data.RechargeVipParams
import com.garbeto.aicraft.ui.vip.VipChargeDialog
import com.garbeto.aicraft.ui.make.aidraw.AiDrawFragment
import com.garbeto.aicraft.ui.make.lipsync.AiLipSyncFragment
import com.garbeto.aicraft.ui.make.video.VideoGenerateFragment
import com.garbeto.aicraft.ui.make.vm.AIGenerateRepository
import com.garbeto.aicraft.util.ArrayPrefUtils
import com.garbeto.aicraft.ui.templates.TemplateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.net.Uri
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The create tab and the AI-generate screen reached from it and from the home tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        Host.backend
        host = Host().signIn()
    }

    /** The screens end with the test, before Robolectric resets the looper they post to. */
    @After
    fun tearDown() {
        host.end()
    }

    /**
     * Both are getters, so each use re-reads the front activity and the fragment in
     * R.id.container. screen throws ClassCastException when another activity is on top.
     */
    private val screen get() = host.top as AiGenerateActivity2
    private val shown get() = screen.supportFragmentManager.findFragmentById(R.id.container)

    /** The views of the windows the activity's popups put up (a PopupWindow has no dialog). */
    private fun popupClick(text: String) {
        // Reads, by reflection, the private list of root views that WindowManagerGlobal keeps for
        // every window in the process, and keeps only the shown ones. A popup's content lives in
        // such a window, outside the activity's own tree.
        val views = Class.forName("android.view.WindowManagerGlobal").let { c ->
            c.getDeclaredField("mViews").apply { isAccessible = true }.get(c.getMethod("getInstance").invoke(null)) as List<*>
        }.filterIsInstance<View>().filter { it.isShown }
        fun find(v: View): TextView? = (v as? TextView)?.takeIf { it.text == text }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The list is reversed so the newest windows, where an open popup sits, are searched
        // first. firstNotNullOf throws NoSuchElementException when no shown window has a TextView
        // with exactly this text.
        host.click(views.asReversed().firstNotNullOf { find(it) })
    }

    /** Types into the (first) text field on screen. */
    private fun type(text: String) {
        // Calls the SetText action of the first semantics node that offers one, as if the whole
        // text were entered at once. idle then lets the change recompose.
        host.nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        host.idle()
    }

    /** Taps the icon (a clickable node that shows no text) nearest to the text [near]. */
    private fun tapIcon(near: String) {
        val all = host.nodes()
        val at = all.first { it.text() == near }.boundsInRoot.center
        // An icon here is a clickable node with no text of its own and no child with text. Of
        // those, the one whose centre lies closest, in root coordinates, to the centre of the node
        // showing near wins. For example, tapIcon("12/500") picks the control beside the counter.
        val icon = all.filter { SemanticsActions.OnClick in it.config && it.text().isEmpty() && it.children.none { c -> c.text().isNotEmpty() } }
            .minBy { (it.boundsInRoot.center - at).getDistance() }
        host.click(icon)
    }

    /** A picture as the gallery holds it. */
    private fun picture(name: String = "pick.png"): File = File(host.top.cacheDir, name).also { f ->
        f.outputStream().use { Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Plays the system's part after the app asked for media: grants [permission] if asked, then the picker returns [file]. */
    private fun pick(file: File, mime: String, permission: String) {
        val act = host.top
        // The permission step runs only while the permission is still missing, so a later pick in
        // the same test goes straight to the picker result.
        if (act.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            // Answers the app's last permission request by granting everything it asked for and
            // then telling the activity. IntArray(n) is all zeros, which equals
            // PERMISSION_GRANTED.
            val req = shadowOf(act).lastRequestedPermission
            shadowOf(act.application).grantPermissions(*req.requestedPermissions)
            act.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, IntArray(req.requestedPermissions.size))
            host.idle()
        }
        // Delivers RESULT_OK with the file's Uri to the pending request whose intent is
        // ACTION_PICK with this type.
        shadowOf(act).receiveResult(Intent(Intent.ACTION_PICK).setType(mime), Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        host.idle()
    }

    /** A video file as the media framework reads it: [ms] long, of type [mime], at [bps] bits a second. */
    private fun video(name: String, ms: Int, mime: String = "video/mp4", bps: Int = 1_000_000): File = picture(name).also { f ->
        val source = DataSource.toDataSource(host.top, Uri.fromFile(f))
        // The file is a small PNG from picture, so only these registered values give it a length,
        // type and bit rate. With the defaults, 8,000 ms at 1,000,000 bit/s is 1,000,000 bytes.
        // big.mp4's 60,000 ms at 50,000,000 bit/s is 375,000,000 bytes, above the 300MB its
        // expected toast names.
        for ((key, value) in listOf(MediaMetadataRetriever.METADATA_KEY_DURATION to "$ms", MediaMetadataRetriever.METADATA_KEY_MIMETYPE to mime,
            MediaMetadataRetriever.METADATA_KEY_BITRATE to "$bps")) ShadowMediaMetadataRetriever.addMetadata(source, key, value)
    }

    /** The lip-sync maker, through the AI-generate screen's title menu. */
    private fun lipSync() {
        // "AI绘画" opens the generate screen on its draw maker. The title dropdown then shows the
        // maker menu as a popup, so popupClick is needed.
        host.click("AI绘画").click(screen.binding.dropDownTitles)
        popupClick("AI对口型")
        // the online voices with their lengths in seconds
        host.until { host.texts().containsAll(listOf("温柔女声", "8s", "沉稳男声", "6s", "消耗：5", "上传正脸视频和一段音频")) }
    }


    /** The signed-in user's latest creation as the backend holds it. */
    private fun lastCreation() = runBlocking {
        // Takes the id of the first entry from getMyCreations(1, 1), then fetches its full record.
        // The !! throws if the backend answers without data.
        host.api.getCreationInfo(host.api.getMyCreations(1, 1).data!!.list.first().id).data
    }

    @Test
    fun theCreateTabListsThePlaysAndATapOpensItsTemplate() {
        host.click("创作").until { host.texts().containsAll(listOf("视频玩法", "图片玩法", "科目三", "古风写真")) }
        host.click("科目三")
        // The tapped card must start TemplateActivity with templateId 301; getting the default 0
        // would mean the extra was never sent.
        assertEquals(301, (host.top as TemplateActivity).intent.getIntExtra("templateId", 0))
    }

    @Test
    fun theTitleMenuSwitchesBetweenTheFourMakers() {
        host.click("AI绘画")
        assertTrue(shown is AiDrawFragment)
        // Both video makers share VideoGenerateFragment, so only the title text tells "图生视频" and
        // "文生视频" apart here.
        for ((item, type) in listOf("图生视频" to VideoGenerateFragment::class, "AI对口型" to AiLipSyncFragment::class, "文生视频" to VideoGenerateFragment::class)) {
            host.click(screen.binding.dropDownTitles)
            popupClick(item)
            assertEquals(item, screen.binding.title.text.toString())
            assertTrue(type.isInstance(shown))
        }
        host.click(screen.binding.close)
        assertTrue(host.top !is AiGenerateActivity2)
    }

    @Test
    fun aiDrawUploadsThePictureAndGeneratesWithThePromptStyleAndRatio() {
        host.click("AI绘画").until { host.texts().containsAll(listOf("写实", "动漫", "水墨", "星空", "消耗：2", "请勿上传违规内容")) }
        host.click("星空")
        // Choosing the "星空" style fills the prompt, as the 12/500 counter shows. The nearby icon
        // empties it. A 501-character entry then leaves the counter at 0/500.
        assertTrue(host.texts().contains("12/500"))
        tapIcon("12/500")
        assertTrue(host.texts().contains("0/500"))
        type("x".repeat(501))
        assertTrue(host.texts().contains("0/500"))
        type("雪山上的日出")
        host.click("支持JPG、PNG格式图片")
        // The app shows its own permission explanation first; "确定" leads on to the request that
        // pick answers.
        assertTrue(host.texts().contains(NgaiApp.instance.getString(R.string.pre_confirm_permission)))
        host.click("确定")
        pick(picture(), "image/*", Manifest.permission.READ_MEDIA_IMAGES)
        assertTrue(host.texts().none { it == "支持JPG、PNG格式图片" })
        host.click("动漫").click("4:3").click("立即生成")
        host.until { host.texts().contains(NgaiApp.instance.getString(R.string.generating_in_progress)) }
        val made = lastCreation()
        assertEquals("雪山上的日出", made.describeInfo)
        assertEquals("4:3", made.videoRatio)
        // A single URL under the backend's files/ path shows the picture was uploaded before the
        // generate call.
        assertTrue(made.describeImg!!.single().startsWith(Host.backend.baseUrl() + "files/"))
    }

    @Test
    fun imageToVideoMakesTheSameAsACreativeCardFromThePickedPicture() {
        host.click("图生视频").until { host.texts().containsAll(listOf("5s", "10s", "消耗：10", "海浪")) }
        host.click("支持JPG、PNG格式图片").click("确定")
        pick(picture(), "image/*", Manifest.permission.READ_MEDIA_IMAGES)
        // the card's sample video never gets ready here and its loading animation runs on: frames wait for the clock
        ShadowChoreographer.setPostFrameCallbackDelay(16)
        // With frames tied to the clock, each until pass moves the main looper on by 100 ms until
        // the card's prompt shows. The frame delay is set back to 0 before the rest of the test.
        host.click("海浪").until { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); host.texts().contains("黄昏时分的海浪拍打礁石") }
        host.click("制作同款")
        ShadowChoreographer.setPostFrameCallbackDelay(0)
        // The card's prompt "黄昏时分的海浪拍打礁石" has 11 characters, so 11/500 shows it was copied into
        // the field.
        host.until { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); host.texts().contains("11/500") }
        host.click("立即生成").until { host.texts().contains(NgaiApp.instance.getString(R.string.generating_in_progress)) }
        val made = lastCreation()
        assertEquals("黄昏时分的海浪拍打礁石", made.describeInfo)
        assertEquals(2, made.consumeType)
        assertTrue(made.describeImg!!.single().startsWith(Host.backend.baseUrl() + "files/"))
        // the app keeps these prefs from its first start in the process (the first test's application here)
        val saved = AIGenerateRepository::class.java.getDeclaredField("arrayPrefs").apply { isAccessible = true }.get(null) as ArrayPrefUtils
        assertTrue(saved.preferences.getString("string_array", "")!!.contains("\"${made.id}\""))
    }

    @Test
    fun textToVideoIsRefusedWithoutAPromptAndCostsWhatItsDurationCosts() {
        host.click("文生视频").until { host.texts().containsAll(listOf("5s", "10s", "消耗：10", "9:16", "16:9", "1:1", "街头舞者")) }
        host.click("立即生成")
        // This maker refuses a tap with no prompt by showing the same toast text that lip-sync
        // gives when no video is picked.
        assertEquals("请先上传图片", host.lastToast())
        host.click("10s")
        // Cost follows duration: 5s costs 10 and 10s costs 20.
        assertTrue(host.texts().contains("消耗：20"))
        type("夜色中的城市天际线")
        host.click("16:9").click("立即生成").until { host.texts().contains(NgaiApp.instance.getString(R.string.generating_in_progress)) }
        val made = lastCreation()
        assertEquals(listOf("夜色中的城市天际线", "16:9", 3), listOf(made.describeInfo, made.videoRatio, made.consumeType))
        assertEquals(0, made.balance)
    }

    @Test
    fun lipSyncGeneratesFromThePickedVideoAndAnOnlineVoice() {
        lipSync()
        host.click("立即生成")
        assertEquals("请先上传图片", host.lastToast())
        // Every data source given to a shadowed MediaPlayer now reports 8,000 ms, matching the
        // video picked below.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(8_000, 0) }
        host.click("上传正脸视频和一段音频").click("确定")
        pick(video("face.mp4", 8_000), "video/*", Manifest.permission.READ_MEDIA_VIDEO)
        host.until { host.texts().contains("更换视频") }
        host.click("温柔女声").click("立即生成").until { host.texts().contains(NgaiApp.instance.getString(R.string.generating_in_progress)) }
        val made = lastCreation()
        assertTrue(made.describeImg!!.first().startsWith(Host.backend.baseUrl() + "files/"))
        assertEquals(15, made.balance)
    }

    @Test
    fun lipSyncRefusesAVideoTooShortTooLongOfAnotherFormatOrTooLarge() {
        lipSync()
        // Each file breaks one rule: 1,500 ms is too short, 121,000 ms is too long, video/webm is
        // the wrong type, and 60,000 ms at 50,000,000 bit/s is too large.
        for ((file, toast) in listOf(video("short.mp4", 1_500) to "视频过短，请重新选择", video("long.mp4", 121_000) to "视频过长，请重新选择",
            video("clip.webm", 8_000, "video/webm") to "视频格式不支持", video("big.mp4", 60_000, bps = 50_000_000) to "视频大小不能超过300MB")) {
            host.click("上传正脸视频和一段音频")
            // The app's permission explanation is tapped through only when it is up. After the
            // first grant, pick also skips the system step.
            if (host.texts().contains("确定")) host.click("确定")
            pick(file, "video/*", Manifest.permission.READ_MEDIA_VIDEO)
            host.until { host.lastToast() == toast }
            assertTrue(host.texts().none { it == "更换视频" })
        }
    }

    @Test
    fun pointAndVipCodesOpenTheirDialogs() {
        val page = { shown as VideoGenerateFragment }
        // Both are lambdas, so each call looks up the current fragment. charges lists the
        // hasCredits flag of every PointChargeDialog in order, so a second dialog adds to the list
        // rather than replacing the first.
        val charges = { page().childFragmentManager.fragments.filterIsInstance<PointChargeDialog>().map { it.hasCredits } }
        // spend generates straight through the backend API, using points without touching the
        // screen.
        fun spend(seconds: Int) = runBlocking { host.api.generateVideo(GenerateVideoParams("x", emptyList(), duration = seconds)) }
        host.click("文生视频").until { host.texts().contains("街头舞者") }
        type("夜色中的城市天际线")
        // Spends 20 points on a 10-second video, so the next tap finds none left.
        host.click("10s").click("立即生成").until { host.texts().contains(NgaiApp.instance.getString(R.string.generating_in_progress)) }
        // 1102: no points left and not VIP
        host.click("立即生成").until { page().childFragmentManager.findFragmentByTag("vip_charge") is VipChargeDialog }
        // a month of VIP (+100 points), 90 of them spent elsewhere
        val order = "t4vip" + System.nanoTime()
        // The nanoTime suffix keeps each order id unique within the process.
        runBlocking { host.api.rechargeVipAliPay(RechargeVipParams(1, 1, order)) }
        Host.backend.markPaid(order)
        // Four 10-second videos at 20 points each plus one 5-second video at 10 spend 90 of the
        // 100 points. That leaves 10, less than the 20 a 10-second video costs. The next spend(5)
        // then takes the last 10.
        repeat(4) { spend(10) }
        spend(5)
        // 1100: VIP with too few points
        host.click("立即生成").until { charges() == listOf(true) }
        // 1101: VIP with none
        spend(5)
        host.click("立即生成").until { charges() == listOf(true, false) }
    }

    @Test
    fun theDigitalHostShowsTheVideoTipsAndItsDubbingToolOpensTheDubbingScreen() {
        // nothing in the app starts this screen: it is started by its intent
        host.start(Intent(host.top, DigiHostActivity::class.java)).click("添加视频")
        assertTrue(host.texts().containsAll(listOf("请上传五官清晰、无遮挡的正面人物视频", "拍摄视频", "从相册选择")))
        host.click("从相册选择")
        // Choosing the album answers only with a toast of the option's own text.
        assertEquals("从相册选择", host.lastToast())
        host.click("AI配音").until { host.top is AiDubActivity && host.texts().containsAll(listOf("全部", "男声", "女声", "金牌主播", "云照")) }
        type("欢迎来到直播间")
        // Checks the EditableText semantics to confirm the typed text reached the dubbing input.
        assertTrue(host.nodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "欢迎来到直播间" })
        host.click("试听")
        assertEquals("试听", host.lastToast())
    }
}
