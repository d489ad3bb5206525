package com.garbeto.aicraft

import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class InspirationTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        Host.backend
        host = Host().signIn()
    }

    @Test
    fun explore() {
        host.click("灵感")
        Thread.sleep(2000)
        host.idle()
        println("TEXTS1 " + host.texts())
        host.until { host.texts().contains("黄昏时分的海浪拍打礁石") }
        host.screenshot("insp-list")
        host.click("黄昏时分的海浪拍打礁石")
        host.until { host.top is com.garbeto.aicraft.ui.detail.CreationDetailActivity }
        Thread.sleep(2000)
        host.idle()
        println("TEXTS3 " + host.texts())
        host.screenshot("insp-detail")
        val act = host.top as androidx.fragment.app.FragmentActivity
        val frag = act.supportFragmentManager.fragments.filterIsInstance<com.garbeto.aicraft.ui.detail.CreationDetailFragment>()
        frag.forEach { println("DFRAG ${it.creationId} liked=${it.playerReady} resumed=${it.isResumed}") }
        val cur = frag.first { it.isResumed }
        host.click(cur.binding.likeButton)
        Thread.sleep(1000); host.idle()
        println("LIKED ${cur.playerReady} ${host.lastToast()}")
        host.click(cur.binding.more)
        println("TEXTS4 " + host.texts())
        host.click(cur.binding.btnMakeSame)
        println("TOP ${host.top} ${host.top.intent.extras?.keySet()?.map { k -> k + "=" + host.top.intent.extras?.get(k) }}")
    }
}
