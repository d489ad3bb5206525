/*
 * Hosts the four-tab main screen and routes into it from intents, local broadcasts and the view
 * model's events. onCreate wires the nav host with a KeepStateFragmentNavigator, fills the bottom
 * bar with items numbered 1 to 4, registers a local receiver for login and teenager-mode actions,
 * and collects MainViewModel.uiEvent while started. The tab number is shared by the bar,
 * tabDestinations, goTo and onTabSelected, which gates tabs 2 to 4. onResume puts the global pay
 * banner back on screen while it is showing.
 */
package com.garbeto.aicraft.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.di.AppHolder
import com.garbeto.aicraft.R
import com.garbeto.aicraft.databinding.ActivityMainBinding
import com.garbeto.aicraft.util.AppUtil
import com.garbeto.aicraft.viewmodel.IdleUiAction
import com.garbeto.aicraft.viewmodel.LoadingUiAction
import com.garbeto.aicraft.viewmodel.MainViewModel
import com.garbeto.aicraft.widgets.GlobalPayBannerManager
import com.garbeto.aicraft.widgets.KeepStateFragmentNavigator
import com.garbeto.aicraft.widgets.MenuItem2
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * The main screen: four tabs (home, inspiration, create, my) under a bottom bar. Tabs 2 to 4 are
 * closed in teenager limit mode and need a login.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController
    /**
     * Resolved lazily from this activity's view-model store; the first access is at addObserver in
     * onCreate.
     */
    private val mainViewModel: MainViewModel by viewModels()

    /** The tabs' destinations, in bar order; a tab's number is its index + 1. */
    private val tabDestinations = listOf(R.id.homeFragmentV23, R.id.inspirationFragment, R.id.createEntranceFragment, R.id.personalFragment)

    /**
     * Receives local broadcasts only; it is registered in onCreate and removed in onDestroy, so it
     * also runs while the activity is stopped.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Actions other than these four are ignored; a missing code extra reaches
            // uploadWXLoginCode as null.
            when (intent.action) {
                "action_wechat_fetch_code_success" -> mainViewModel.uploadWXLoginCode(intent.getStringExtra("code"))
                "action_login_success" -> lifecycleScope.launch { mainViewModel.getUserData() }
                "action_fetch_teenager_mode" -> mainViewModel.getAppAudit()
                "action_show_teenager_dialog" -> TeenagerModeDialog().show(supportFragmentManager, "teenager_mode_dialog")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.blurView.outlineProvider = BlurOutlineProvider()
        // Clipping makes the outline take effect: BlurOutlineProvider extends the rounded rect one
        // radius below the view, so only the top corners look rounded, for example by 48 px at
        // density 3.
        binding.blurView.setClipToOutline(true)

        val navHost = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        navController = navHost.navController
        // Added before setGraph so the graph's destinations can be resolved against this navigator
        // when the graph is set.
        navController.navigatorProvider.addNavigator(KeepStateFragmentNavigator(this, navHost.childFragmentManager, R.id.navHostFragment))
        navController.setGraph(R.navigation.main_nav_graph)

        // Item ids 1 to 4 are the tab numbers that onTabSelected switches on.
        binding.bottomNav.setMenu(
            listOf(
                MenuItem2(1, getString(R.string.home), R.drawable.ic_home, R.drawable.ic_home_selected),
                MenuItem2(2, getString(R.string.inspiration), R.drawable.ic_inspiration, R.drawable.ic_inspiration_selected),
                MenuItem2(3, getString(R.string.create), R.drawable.ic_create, R.drawable.ic_create_selected),
                MenuItem2(4, getString(R.string.personal), R.drawable.ic_mine, R.drawable.ic_mine_selected)
            )
        )
        binding.bottomNav.setOnItemSelectedListener { tab -> onTabSelected(tab, navController) }
        onBackPressedDispatcher.addCallback(this, ExitConfirmCallback(Ref.LongRef(), this))

        // The view model observes this activity's lifecycle.
        lifecycle.addObserver(mainViewModel)
        mainViewModel.getBuyVipAbType()
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter().apply {
            addAction("action_wechat_fetch_code_success")
            addAction("action_login_success")
            addAction("action_fetch_teenager_mode")
            addAction("action_show_teenager_dialog")
        })
        lifecycleScope.launch {
            // Collection stops when the activity stops and restarts at each start, so uiEvent is
            // acted on only while the activity is started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.uiEvent.collect { action ->
                    when (action) {
                        // the first page the backend asks for is the VIP page
                        is LoadingUiAction -> AppUtil.openVipPage(this@MainActivity, false, null, "首页")
                        // teenager limit mode just turned on: only the home tab stays open
                        is IdleUiAction -> showTab(1)
                    }
                }
            }
        }
        // Handles the launching intent; later intents to this instance arrive through onNewIntent.
        goTo(intent)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the banner comes back after returning from another screen.
        showPayBanner()
    }

    /** The limited offer a VIP page handed to the banner shows over the main screen. */
    private fun showPayBanner() {
        // Returns early when no banner is showing or its view is still attached, so repeated
        // resumes never add a second view.
        if (!GlobalPayBannerManager.showing || GlobalPayBannerManager.composeView?.isAttachedToWindow == true) return
        GlobalPayBannerManager.windowManager = windowManager
        // The fresh ComposeView is added through the window manager, outside the activity's view
        // tree, so it needs the lifecycle and saved-state owners set by hand.
        GlobalPayBannerManager.composeView = ComposeView(this).apply {
            setViewTreeLifecycleOwner(this@MainActivity)
            setViewTreeSavedStateRegistryOwner(this@MainActivity)
            setContent { GlobalPayBannerManager.GlobalBannerUI(this@MainActivity) }
        }
        // A non-focusable translucent panel spanning the width: key input stays with the activity.
        GlobalPayBannerManager.addToWindow(WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        ).apply {
            gravity = Gravity.TOP
            // The decor view's token attaches this application window to the activity's window.
            token = window.decorView.windowToken
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        goTo(intent)
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }

    /** Opens the tab whose destination the "go" extra names. */
    private fun goTo(intent: Intent) {
        // Example: go = R.id.inspirationFragment gives index 1, so tab 2; a missing extra gives 0,
        // indexOf returns -1 and tab is 0, so nothing opens.
        val tab = tabDestinations.indexOf(intent.getIntExtra("go", 0)) + 1
        if (tab > 0) showTab(tab)
    }

    private fun showTab(tab: Int) {
        // The bar takes a 0-based index, hence tab - 1, and it only moves when navigation actually
        // happened.
        if (onTabSelected(tab, navController)) binding.bottomNav.updateSelection(tab - 1)
    }

    /**
     * The bottom bar's listener: returns true only when it navigated to the tab.
     */
    fun onTabSelected(tab: Int, nav: NavController): Boolean {
        val mainActivity = this
        // Tab 1 is never gated; tabs 2 to 4 check teenager limit mode, then login, before
        // navigating.
        when (tab) {
            1 -> {
                with(AppUtil) {
                    mainActivity.reportEvent("Um_Event_Click_TabBar", "\u5e95\u90e8\u5bfc\u822a_\u9996\u9875")
                }
                nav.navigate(R.id.homeFragmentV23)
                return  true
            }
            2 -> {
                // The teenager check comes before reportEvent, so blocked taps are not reported.
                if ( AppHolder.getApp().isTeenagerLimitModeOn()) {
                    mainActivity.showMinorModeToast()
                    return false
                }
                with(AppUtil) {
                    mainActivity.reportEvent("Um_Event_Click_TabBar", "\u5e95\u90e8\u5bfc\u822a_\u804a\u5929")
                }
                val loginService = mainActivity.loginRepository
                // When logged out, goLogin is called and the branch falls through to return false,
                // so showTab leaves the bar unchanged.
                if (!loginService.isLoggedIn()) {
                    mainActivity.startUtil.goLogin(mainActivity)
                } else {
                    nav.navigate(R.id.inspirationFragment)
                    return  true
                }
            }
            3 -> {
                if ( AppHolder.getApp().isTeenagerLimitModeOn()) {
                    mainActivity.showMinorModeToast()
                    return false
                }
                with(AppUtil) {
                    mainActivity.reportEvent("Um_Event_Click_TabBar", "\u5e95\u90e8\u5bfc\u822a_\u521b\u4f5c")
                }
                val loginService = mainActivity.loginRepository
                if (!loginService.isLoggedIn()) {
                    mainActivity.startUtil.goLogin(mainActivity)
                } else {
                    nav.navigate(R.id.createEntranceFragment)
                    return  true
                }
            }
            4 -> {
                if ( AppHolder.getApp().isTeenagerLimitModeOn()) {
                    mainActivity.showMinorModeToast()
                    return false
                }
                with(AppUtil) {
                    mainActivity.reportEvent("Um_Event_Click_TabBar", "\u5e95\u90e8\u5bfc\u822a_\u6211\u7684")
                }
                val loginService = mainActivity.loginRepository
                if (!loginService.isLoggedIn()) {
                    mainActivity.startUtil.goLogin(mainActivity)
                } else {
                    nav.navigate(R.id.personalFragment)
                    return  true
                }
            }
        }
        // Reached for numbers outside 1 to 4 and for logged-out taps on tabs 2 to 4.
        return false
    }
}
