/*
 * Hosts the membership screens by inflating a layout that holds a navigation host and checking
 * that the host is present. It then starts the membership nav graph, passing the isVip,
 * vipExpireDate and from extras from the launching Intent as start arguments. Closing the activity
 * plays a slide-to-bottom exit animation.
 */
package com.garbeto.aicraft.ui.personal.vip

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.base.ImmersiveActivity

class MemberShipActivity : ImmersiveActivity(false) {
    companion object {
        /**
         * Zero as the enter animation means the screen being revealed plays no animation.
         */
        private const val DEFAULT_FLAG = 0
    }

    override fun finish() {
        super.finish()
        // Runs right after super.finish() so this exit transition replaces the default one.
        overridePendingTransition(DEFAULT_FLAG, R.anim.exit_pop_to_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view: View = layoutInflater.inflate(R.layout.activity_member_ship, null, false)
        val navHostFragmentId = R.id.navHostFragment
        // Fails fast with the resource name when the layout lacks the nav host, before
        // findFragmentById below relies on it.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, navHostFragmentId) == null) {
            val resourceName = view.resources.getResourceName(navHostFragmentId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        setContentView(view as ConstraintLayout)

        // 从Intent中获取isVip、vipExpireDate和from字段
        val isVip = intent.getBooleanExtra("isVip", false)
        // Both strings are null when the extras are absent, and they are passed on as they are.
        val expireDate = intent.getStringExtra("vipExpireDate")
        val from = intent.getStringExtra("from")

        // 获取NavHostFragment
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val navController = navHostFragment.navController

        // 设置NavGraph
        navController.setGraph(
            R.navigation.member_ship_nav_graph,
            Bundle().apply {
                putBoolean("isVip", isVip)
                putString("vipExpireDate", expireDate)
                putString("from", from)
            }
        )
    }
}
