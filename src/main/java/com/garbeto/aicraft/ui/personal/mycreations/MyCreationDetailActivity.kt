/*
 * Hosts the detail screen for one creation and reports deletions back to the list. onCreate reads
 * failedMsg, ID and coverImg from the launching intent. A non-blank failedMsg puts
 * FailedCreationsFragment into failedCreationContainer; otherwise the navigation graph in
 * navHostFragment starts with createId and coverImg as its arguments. notifyCreationDeleted sends
 * a local broadcast that carries the id, then closes the activity.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentContainerView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import com.garbeto.aicraft.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyCreationDetailActivity : Hilt_MyCreationDetailActivity(true) {

    // 通知列表页刷新并关闭当前页面
    fun notifyCreationDeleted(createId: String?) {
        Log.i("MyCreationDetailActivity", "creationDeleted: ")
        // Receivers registered with LocalBroadcastManager for action_refresh_my_creation get the
        // deleted id under the extra key "id".
        val intent = Intent("action_refresh_my_creation")
        intent.putExtra("id", createId)

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        finish()
    }


    //---------------------------------------【页面生命周期】---------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With both flags false, the system bars use light icons, which suit a dark background.
        WindowInsetsControllerCompat(
            window,
            window.decorView
        ).apply {
            isAppearanceLightNavigationBars = false
            isAppearanceLightStatusBars = false
        }
        val root = layoutInflater.inflate(R.layout.activity_my_creation_detail, null, false)
        // 校验布局中必需的子视图
        if (ViewBindings.findChildViewById<FrameLayout>(root, R.id.failedCreationContainer) == null) {
            throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.failedCreationContainer)
            )
        }
        if (ViewBindings.findChildViewById<FragmentContainerView>(root, R.id.navHostFragment) == null) {
            throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.navHostFragment)
            )
        }

        setContentView(root as ConstraintLayout)

        val failedMsg = intent.extras?.getString("failedMsg")
        val id = intent
            .extras
            ?.getString("ID")

        val coverImg = intent
            .extras
            ?.getString("coverImg")

        if (!failedMsg.isNullOrBlank()) {
            // 有 failedMsg → 显示失败页面
            if (id == null) {
                throw IllegalStateException("id null")
            }
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.failedCreationContainer,
                    FailedCreationsFragment(id, failedMsg!!)
                )
                .commit()
        } else {
            // 无 failedMsg → 显示正常页面 + 传递参数
            val navHostFragment = supportFragmentManager
                .findFragmentById(R.id.navHostFragment) as NavHostFragment
            val navController = navHostFragment.navController

            val graphId = R.navigation.my_creations_nav_graph
            // id and coverImg are null here when the extras lack them, and
            // MyCreationDetailFragmentArgs.fromBundle throws IllegalArgumentException for a null
            // value under either key.
            val args = Bundle().apply {
                putString("createId", id)
                putString("coverImg", coverImg)
            }

            navController.setGraph(graphId, args)
        }



    }
}
