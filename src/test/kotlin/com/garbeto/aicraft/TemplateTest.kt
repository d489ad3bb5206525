package com.garbeto.aicraft

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garbeto.aicraft.model.templates.TemplatePageId
import com.garbeto.aicraft.model.templates.TemplateVideoParamsV31
import com.garbeto.aicraft.ui.home.TemplateListFragment
import com.garbeto.aicraft.ui.make.PointChargeDialog
import com.garbeto.aicraft.ui.personal.data.RechargeVipParams
import com.garbeto.aicraft.ui.templates.TemplateActivity
import com.garbeto.aicraft.ui.templates.TemplateBaseFragment
import com.garbeto.aicraft.ui.templates.dantu.DantuTemplateFragment
import com.garbeto.aicraft.ui.templates.shuangtu.ShuangTuTemplateFragment
import com.garbeto.aicraft.ui.vip.VipChargeDialog
import com.garbeto.aicraft.ui.vip.VipChargeWithFreeTryDialog
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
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
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.util.concurrent.TimeUnit

/** The template pages: the class list, single- and two-photo templates, upload and generate, and the charge dialogs. */
@RunWith(RobolectricTestRunner::class)
class TemplateTest {
    private lateinit var host: Host
    private val app get() = ApplicationProvider.getApplicationContext<NgaiApp>()

    @Before
    fun setUp() {
        Host.backend
        host = Host().signIn()
        host.until { host.texts().contains("全部") }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    }

    /** The screens end with the test, before Robolectric resets the looper they post to. */
    @After
    fun tearDown() {
        host.end()
    }

    private val nav get() = (host.top as TemplateActivity).supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
    private val page get() = nav.childFragmentManager.primaryNavigationFragment as TemplateBaseFragment

    private fun shown(tag: String) = page.childFragmentManager.findFragmentByTag(tag)?.takeIf { it.isAdded }

    /** Opens a template's page from the home tab and its upload dialog. */
    private fun open(name: String) {
        host.click(name).until { host.texts().contains("上传照片并生成") }
        host.click("上传照片并生成")
    }

    /** Picks a photo in the upload dialog: the album, then the picker's answer as the system gives it. */
    private fun pickPhoto() {
        host.click("点击上传照片").click("相册上传建议")
        if (host.texts().contains("确定")) host.click("确定")
        val photo = File(app.cacheDir, "face${System.nanoTime()}.png").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        shadowOf(host.top).receiveResult(Intent(Intent.ACTION_PICK).setType("image/*"), Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        host.idle()
    }

    /** Templates generated on another device of the same user, through the app's API. */
    private fun spend(vararg templateIds: Int) = templateIds.forEach {
        assertEquals(200, runBlocking { host.api.aiPhotography(TemplateVideoParamsV31(it, listOf("${Host.backend.baseUrl()}media/a.png"))) }.code)
    }

    @Test
    fun theClassListOpensATappedTemplateOnItsPage() {
        host.click("全部").until { host.texts().containsAll(listOf("古风写真", "证件照", "情侣合照")) }
        assertEquals(R.id.templateListFragment, nav.navController.currentDestination!!.id)
        // a tag's tab lists that tag's templates only (the pager moves with the clock running; the cells on screen)
        fun cells() = host.nodes().filter { it.layoutInfo.isPlaced && it.boundsInWindow.left in 0f..<host.top.window.decorView.width.toFloat() }
            .map { it.text() }
        fun onScreen(tab: String, shown: List<String>, hidden: String) = host.click(tab).until {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            cells().containsAll(shown) && hidden !in cells()
        }
        // 热门 is two tabs from 全部: the pager passes 写真 on its way and still stops on 热门
        onScreen("热门", listOf("古风写真", "情侣合照"), "证件照")
        assertEquals(2, (nav.childFragmentManager.primaryNavigationFragment as TemplateListFragment).viewModel.uiState.value.selectedIndex)
        onScreen("写真", listOf("古风写真", "证件照"), "情侣合照")
        onScreen("全部", listOf("古风写真", "证件照", "情侣合照"), "老照片动起来")
        host.click("情侣合照").until { host.texts().contains("上传照片并生成") }
        assertEquals(R.id.shuangtuTemplateFragment, nav.navController.currentDestination!!.id)
        assertEquals(103, (page as ShuangTuTemplateFragment).navArgs.templateId)
    }

    @Test
    fun theTemplatePageIdPicksThePageAndItsLayout() {
        // name to (edge, noList) of the single-photo page, or null for the two-photo page
        for ((name, layout) in listOf("古风写真" to (true to false), "证件照" to (true to true), "老照片动起来" to (false to true), "情侣合照" to null)) {
            host.click(name).until { host.texts().contains("上传照片并生成") }
            val expected = if (layout == null) R.id.shuangtuTemplateFragment else R.id.dantuTemplateFragment
            assertEquals(name, expected, nav.navController.currentDestination!!.id)
            (page as? DantuTemplateFragment)?.navArgs?.let { assertEquals(name, layout, it.edge to it.noList) }
            host.top.finish()
            host.idle()
        }
        // a page id the app doesn't know yet opens the single-photo page, as a missing one does
        assertEquals(TemplatePageId.DANTU_EDGE_LIST, Gson().fromJson("9", TemplatePageId::class.java))
    }

    @Test
    fun aSinglePhotoTemplateUploadsThePhotoAndGenerates() {
        open("古风写真")
        // the advice made again after a rotation keeps its advice; its buttons only close it
        host.click("点击上传照片").recreate()
        host.click("相册上传建议").until { page.childFragmentManager.findFragmentByTag("advice_dialog") == null }
        pickPhoto()
        host.click("立即生成").until { shown("GeneratingDialog") != null }
        assertTrue(host.texts().contains("作品生成中，完成后可在“我的作品”中查看"))
    }

    @Test
    fun withoutAPhotoGenerateIsRefused() {
        open("古风写真")
        // the button stays inactive: the tap starts nothing
        host.click("立即生成")
        assertNull(shown("UploadingDialog"))
        assertNull(shown("GeneratingDialog"))
        assertTrue(host.texts().contains("点击上传照片"))
    }

    @Test
    fun closingTheTwoPhotoDialogLeavesThePageEdgeToEdge() {
        open("情侣合照")
        host.dialogs().single().onBackPressed()
        host.until { host.dialogs().isEmpty() }
        assertFalse(ReflectionHelpers.getField<Boolean>(host.top.window, "mDecorFitsSystemWindows"))
    }

    @Test
    fun aTwoPhotoTemplateUploadsBothPhotosAndGenerates() {
        open("情侣合照")
        pickPhoto()
        pickPhoto()
        host.click("立即生成").until { shown("GeneratingDialog") != null }
    }

    @Test
    fun pointAndVipCodesOpenTheirDialogs() {
        // 1111: a VIP-only template for a user who is not VIP
        open("证件照")
        pickPhoto()
        host.click("立即生成").until { shown("free_try") is VipChargeWithFreeTryDialog }
        // the dialog made again after a rotation
        host.recreate()
        assertTrue(shown("free_try") is VipChargeWithFreeTryDialog)
        host.top.finish()
        // 1102: too few points (30 needed, 20 held) and not VIP
        host.idle().click("图片跳舞").until { host.texts().contains("科目三") }
        open("科目三")
        pickPhoto()
        host.click("立即生成").until { shown("vip_charge") is VipChargeDialog }
        // a month of VIP (+100 points), then 110 points spent elsewhere: 10 left
        val order = "t4vip" + System.nanoTime()
        assertEquals(200, runBlocking { host.api.rechargeVipAliPay(RechargeVipParams(1, 1, order)) }.code)
        Host.backend.markPaid(order)
        spend(301, 301, 301, 201)
        val charges = { page.childFragmentManager.fragments.filterIsInstance<PointChargeDialog>().map { it.hasCredits } }
        // 1100: VIP with some points, too few
        host.click("立即生成").until { charges() == listOf(true) }
        // 1101: VIP with no points
        spend(101)
        host.click("立即生成").until { charges() == listOf(true, false) }
    }
}
