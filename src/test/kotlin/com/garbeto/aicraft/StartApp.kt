package com.garbeto.aicraft

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): the backend stand-in, then the app from its launcher activity
 * through the consent dialog to the main screen; prints each screen's texts and saves its
 * screenshot under target/screenshots/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        println("backend stand-in: ${Host.backend.baseUrl()}")
        val host = Host().launch()
        show(host, "1-startup")
        host.click("同意").until { host.top is com.garbeto.aicraft.ui.MainActivity && NgaiApp.instance.balance != null }
        show(host, "2-main")
    }

    private fun show(host: Host, name: String) {
        println("== $name: ${host.top.javaClass.simpleName} -> ${host.screenshot(name)}")
        host.texts().forEach { println("   $it") }
    }
}
