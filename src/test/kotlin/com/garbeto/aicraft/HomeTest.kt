package com.garbeto.aicraft

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.garbeto.aicraft.ui.MainActivity
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        Host.backend
        host = Host().signIn()
    }

    fun frags(fm: FragmentManager, d: String = ""): Unit = fm.fragments.forEach { println("PROBE $d${it.javaClass.name} tag=${it.tag}"); frags(it.childFragmentManager, "$d  ") }

    @Test
    fun probe() {
        try { host.until(8000) { host.texts().contains("全部") } } catch (e: Throwable) { println("PROBE fail " + e) }
        println("PROBE texts " + host.texts())
        frags((host.top as FragmentActivity).supportFragmentManager)
        try { host.click("图生视频") } catch (e: Throwable) { println("PROBE click fail " + e); e.printStackTrace() }
        println("PROBE top " + host.top + " " + host.top.intent.extras?.keySet()?.map { it to host.top.intent.extras?.get(it) })
        host.top.finish(); host.idle()
        println("PROBE top " + host.top)
        try { host.click("证件照") } catch (e: Throwable) { println("PROBE click fail " + e); e.printStackTrace() }
        try { host.until(8000) { host.texts().contains("上传照片并生成") } } catch (e: Throwable) { println("PROBE fail " + e) }
        println("PROBE top " + host.top + " texts " + host.texts())
        host.click("上传照片并生成")
        println("PROBE texts " + host.texts())
        frags((host.top as FragmentActivity).supportFragmentManager)
    }
}
