package com.garbeto.aicraft

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import java.io.File

/**
 * Plays Android's part for the app under Robolectric: starts the backend stand-in, launches the
 * launcher activity, follows the activities the app starts and lets the main looper run.
 */
class Host {
    val controllers = mutableListOf<ActivityController<out Activity>>()

    val top: Activity get() = controllers.last().get()

    init {
        // screens a test left open (each test class ends its own in @After) end as its process would, so their
        // compositions stop asking for frames
        last?.end()
        last = this
        // what utilcode's manifest provider does on a device (library manifests are not merged here); its
        // SharedPreferences cache would otherwise keep the previous test's application
        val app = ApplicationProvider.getApplicationContext<NgaiApp>()
        com.blankj.utilcode.util.Utils.init(app)
        (com.blankj.utilcode.util.SPUtils::class.java.getDeclaredField("SP_UTILS_MAP").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // a new process would open its database anew
        com.garbeto.aicraft.model.DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(com.garbeto.aicraft.model.DatabaseProvider, null)
        // Compose's main dispatcher outlives a test: the turn of the looper and the frame it had asked for went with the
        // last test's looper queue, and it would wait for them forever (no recomposition after a test that ended while
        // something animated); it asks again for what it still holds
        (androidx.compose.ui.platform.AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor] as androidx.compose.ui.platform.AndroidUiDispatcher).let { d ->
            for (f in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) d.javaClass.getDeclaredField(f).apply { isAccessible = true }.setBoolean(d, false)
            d.dispatch(kotlin.coroutines.EmptyCoroutineContext, Runnable {})
        }
    }

    /** Ends every screen as the end of the process would: their receivers and compositions stop. */
    fun end(): Host {
        controllers.asReversed().forEach { c -> runCatching { c.pause() }; runCatching { c.stop() }; runCatching { c.destroy() } }
        controllers.clear()
        return this
    }

    /** Launches the LAUNCHER activity of the manifest, as the home screen would. */
    fun launch(): Host {
        val app = ApplicationProvider.getApplicationContext<NgaiApp>()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    fun start(intent: Intent): Host {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        controllers += Robolectric.buildActivity(cls, intent).setup()
        idle()
        return this
    }

    /** Runs the main looper until nothing is due, then starts what the app asked to start. */
    fun idle(): Host {
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            follow()
        }
        return this
    }

    private fun follow() {
        while (true) {
            val finished = controllers.filter { it.get().isFinishing }
            finished.forEach { it.pause().stop().destroy() }
            controllers.removeAll(finished)
            // the activity that comes back to the top is resumed, as Android does
            if (finished.isNotEmpty()) controllers.lastOrNull()?.takeIf { (it.get() as? androidx.lifecycle.LifecycleOwner)?.lifecycle?.currentState == androidx.lifecycle.Lifecycle.State.STARTED }?.resume()
            val next = controllers.asReversed().firstNotNullOfOrNull { shadowOf(it.get()).nextStartedActivity }
                ?: shadowOf(ApplicationProvider.getApplicationContext<NgaiApp>()).nextStartedActivity
                ?: return
            if (next.component == null) continue
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            controllers.lastOrNull()?.pause()
            controllers += Robolectric.buildActivity(cls, next).setup()
            // started from another screen of the task, so it is not the task's root
            shadowOf(top).setIsTaskRoot(false)
            ShadowLooper.idleMainLooper()
        }
    }

    /** A user's pause before a tap (the app ignores taps closer than 1.2 s to the previous one). */
    private fun pause() {
        Thread.sleep(300) // work the screen started on other threads (database, network) gets its time too
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS)
        follow()
    }

    /** Waits (running the main looper) until cond holds: network answers come from other threads. */
    fun until(timeoutMs: Long = 30_000, cond: () -> Boolean): Host {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (cond()) return this
            check(System.currentTimeMillis() < end) { "timed out; on screen: ${texts()}" }
            Thread.sleep(25)
        }
    }

    /** The fragments of the top activity, children included. */
    fun fragments(fm: androidx.fragment.app.FragmentManager? = (top as? FragmentActivity)?.supportFragmentManager): List<androidx.fragment.app.Fragment> =
        fm?.fragments.orEmpty().flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The dialogs the top activity shows. */
    fun dialogs(): List<Dialog> =
        fragments().filterIsInstance<DialogFragment>().mapNotNull { it.dialog }.filter { it.isShowing }
            .plus(composeDialogs()).distinct()

    /** The back key. */
    fun back(): Host {
        (top as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        return idle()
    }

    /** A rotation: the top activity is made again from its saved state, with the fragments it showed. */
    fun recreate(): Host {
        controllers.last().recreate()
        return idle()
    }

    /** The app's own backend API, to do at the stand-in what another device of the user would. */
    val api: com.garbeto.aicraft.api.MainApiService
        get() = (ApplicationProvider.getApplicationContext<NgaiApp>().generatedComponent() as app.di.AppComponentImpl)
            .mainApiServiceProvider.get() as com.garbeto.aicraft.api.MainApiService

    /** Compose's Dialog windows over the top activity (they belong to no DialogFragment). */
    private fun composeDialogs(): List<Dialog> {
        fun owner(c: android.content.Context?): Activity? = c as? Activity ?: (c as? android.content.ContextWrapper)?.let { owner(it.baseContext) }
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing && owner(it.context) == top }
    }

    /** The text of the latest toast, a plain one or one with its own view. */
    fun lastToast(): String? {
        val toast = org.robolectric.shadows.ShadowToast.getLatestToast() ?: return null
        fun texts(v: View?): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        return texts(toast.view).joinToString("").ifEmpty { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() }
    }

    private fun roots(): List<View> = listOf(top.window.decorView) + dialogs().map { it.window!!.decorView }

    /** The texts on screen: views' texts and Compose texts, dialogs last. */
    fun texts(): List<String> = roots().flatMap { textsIn(it) }

    private fun textsIn(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = when {
            view is TextView -> listOf(view.text.toString())
            // lazy lists lay out their new items at the next draw, which Robolectric does not do
            view is ViewRootForTest -> composeTexts(view.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)
            else -> emptyList()
        }
        val children = (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { textsIn(g.getChildAt(it)) } }.orEmpty()
        return own.filter { it.isNotBlank() } + children
    }

    private fun composeTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { composeTexts(it) }

    /** Clicks the view showing exactly this text (Compose nodes with a click action too), once the screen shows it. */
    fun click(text: String): Host {
        pause()
        return until { roots().asReversed().any { clickIn(it, text) } }.idle()
    }

    fun click(view: View): Host {
        pause()
        view.performClick()
        return idle()
    }

    /** Clicks this Compose node (its own click action). */
    fun click(node: SemanticsNode): Host {
        pause()
        node.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!()
        return idle()
    }

    /** The Compose semantics nodes shown under root (the top activity's window unless told). */
    fun nodes(root: View = top.window.decorView): List<SemanticsNode> {
        fun roots(v: View): List<ViewRootForTest> = if (!v.isShown) emptyList() else
            listOfNotNull(v as? ViewRootForTest) + (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return roots(root).onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** Clicks the link span whose text is this, in any text view on screen. */
    fun clickLink(text: String): Host {
        for (root in roots()) {
            val span = linkIn(root, text) ?: continue
            span.second.onClick(span.first)
            return idle()
        }
        error("no link \"$text\" on screen: ${texts()}")
    }

    private fun linkIn(view: View, text: String): Pair<View, android.text.style.ClickableSpan>? {
        if (view is TextView) {
            val t = view.text as? android.text.Spanned ?: return null
            return t.getSpans(0, t.length, android.text.style.ClickableSpan::class.java)
                .firstOrNull { t.subSequence(t.getSpanStart(it), t.getSpanEnd(it)).toString() == text }?.let { view to it }
        }
        return (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { linkIn(g.getChildAt(it), text) } }
    }

    private fun clickIn(view: View, text: String): Boolean {
        if (!view.isShown) return false
        if (view is TextView && view.text.toString() == text) {
            var v: View? = view
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            (v ?: view).performClick()
            return true
        }
        if (view is ViewRootForTest) {
            view.measureAndLayoutForTest()
            val node = findCompose(view.semanticsOwner.unmergedRootSemanticsNode, text) ?: return false
            var n: SemanticsNode? = node
            while (n != null) {
                n.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick)?.action?.let { it(); return true }
                n = n.parent
            }
            return false
        }
        return (view as? ViewGroup)?.let { g -> (0 until g.childCount).any { clickIn(g.getChildAt(it), text) } } ?: false
    }

    private fun findCompose(node: SemanticsNode, text: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) node
        else node.children.firstNotNullOfOrNull { findCompose(it, text) }

    /** Draws the top activity and its dialogs into target/screenshots/<name>.png. */
    fun screenshot(name: String): File {
        val decor = top.window.decorView
        val bmp = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        decor.draw(canvas)
        dialogs().forEach { d ->
            val v = d.window!!.decorView
            val loc = IntArray(2).also { v.getLocationOnScreen(it) }
            canvas.save(); canvas.translate(loc[0].toFloat(), loc[1].toFloat()); v.draw(canvas); canvas.restore()
        }
        val out = File("target/screenshots/$name.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }

    /** Agrees to the consent and signs in with an SMS code through the login screen; ends on the main screen. */
    fun signIn(phone: String = "139" + (10_000_000..99_999_999).random(), server: BackendServer = backend): Host {
        launch().click("同意").until { top is com.garbeto.aicraft.ui.MainActivity }
        click("我的").until { top is com.garbeto.aicraft.ui.startup.login.ui.LoginActivity }
        return logIn(phone, server).until { top is com.garbeto.aicraft.ui.MainActivity }
    }

    /** Logs in with an SMS code (sent by this server) on the login screen on top. */
    fun logIn(phone: String, server: BackendServer = backend): Host {
        val login = top as com.garbeto.aicraft.ui.startup.login.ui.LoginActivity
        login.binding.phoneNum.setText(phone)
        idle().click("获取验证码").until { server.lastCode(phone) != null }
        login.binding.verifyCode.setText(server.lastCode(phone))
        login.binding.cbUserProtocol.isChecked = true
        return click("登录")
    }

    companion object {
        private var last: Host? = null

        private val server: BackendServer by lazy { BackendServer.start(0) }

        /**
         * The backend stand-in, one for each Robolectric sandbox; the app's Retrofit base URL points at it (the
         * setting is the JVM's, and another sandbox may have pointed it at its own).
         */
        val backend: BackendServer get() = server.also { System.setProperty("ngai.baseUrl", it.baseUrl()) }

        /** Another stand-in, seeded from seed.json as [edit] changes it (the app is pointed at it by the test). */
        fun backendWith(edit: com.google.gson.JsonObject.() -> Unit): BackendServer {
            val seed = com.google.gson.JsonParser.parseString(File("stubs/data/seed.json").readText()).asJsonObject.apply(edit)
            System.setProperty("backend.seed", File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }.path)
            return BackendServer.start(0).also { System.clearProperty("backend.seed") }
        }
    }
}

/** The text this Compose node shows, "" for none. */
fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString("") { it.text }
