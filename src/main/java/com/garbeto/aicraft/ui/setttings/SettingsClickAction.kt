/*
 * Maps an integer action code to one settings-screen destination and runs it when the object is
 * invoked as a no-argument function. Codes 1 to 8 open activities, a dialog or a navigation
 * destination. Code 0 starts logout in a coroutine, and any other code opens feedback through an
 * extension on the context.
 */
package com.garbeto.aicraft.ui.setttings

import android.content.ContextWrapper
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.dialog.openFeedback
import com.garbeto.aicraft.R
import com.garbeto.aicraft.util.NavAnimOptions
import kotlinx.coroutines.launch

class SettingsClickAction(private val fragment: SettingsFragment2, private val action: Int) : () -> Unit {
    override operator fun invoke() {
        when (action) {
            // Cases wrapped in context?.let do nothing when the fragment has no context, such as
            // after it has been detached.
            1 -> fragment.context?.let {
                it.startActivity(
                    Intent(
                        it,
                        PointDetailActivity::class.java
                    )
                )
            } // 我的积分
            // Navigation goes through the fragment's NavController, using the shared animation
            // options.
            2 -> fragment.findNavController()
                .navigate(R.id.teenagerModeFragment, null, NavAnimOptions.buildNavOptions()) // 青少年模式
            // Showing the dialog with childFragmentManager ties it to this fragment, with
            // "contact" as its tag.
            3 -> ContactUsDialog().show(fragment.childFragmentManager, "contact") // 客服
            4 -> fragment.context?.let {
                val intent = Intent(it, FeedBackActivity::class.java)
                // Type 0 opens the screen in feedback mode: feedback title and hint, reason tags
                // hidden, and no createId extra.
                intent.putExtra("type", 0)
                it.startActivity(intent)
            } // 意见反馈
            5 -> fragment.context?.let {
                val intent = Intent(it, WebViewActivity::class.java)
                intent.putExtra("url", "https://static.example/apk/privacy-policy.html")
                intent.putExtra("title", it.getString(R.string.privacy))
                it.startActivity(intent)
            } // 隐私
            6 -> fragment.context?.let {
                val intent = Intent(it, WebViewActivity::class.java)
                intent.putExtra("url", "https://static.example/apk/user-agreement.html")
                intent.putExtra("title", it.getString(R.string.user_protocol))
                it.startActivity(intent)
            } // 用户协议
            7 -> fragment.startActivity(
                Intent(
                    fragment.context,
                    AboutUsActivity::class.java
                )
            ) // 关于我们
            8 -> fragment.startActivity(
                Intent(
                    fragment.context,
                    DeleteUserActivity::class.java
                )
            ) // 注销账户
            // lifecycleScope cancels the coroutine when the fragment is destroyed, so logout may
            // suspend without outliving the fragment.
            0 -> fragment.lifecycleScope.launch { fragment.logout() } // 退出登录
            else -> fragment.context?.let { (it as ContextWrapper).openFeedback("") }
        }
    }
}
