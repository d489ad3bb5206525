/*
 * Hosts the chat screens: it inflates a layout holding a NavHostFragment and installs the chat
 * navigation graph on its controller, so the graph's fragments supply the content.
 */
package com.garbeto.aicraft.ui.aichat

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.startup.login.LoginRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

// 聊天Activity
@AndroidEntryPoint
class AiChatActivity : Hilt_AiChatActivity() {

    @Inject
    lateinit var loginManager: LoginRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ai_chat)
        // 设置导航
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val navController = navHostFragment.navController
        // The cast above throws if the layout has no NavHostFragment with that ID, so the layout
        // must be set first.
        navController.setGraph(R.navigation.chat_nav_graph)
    }

}
