/*
 * A navigator that switches screens by hiding every fragment in the manager and then showing or
 * adding the one for the destination. Each destination keeps a single fragment instance, and its
 * state is never torn down by navigation. Fragments are cached by destination id, including ones
 * the FragmentManager already holds, and no back stack is kept.
 */
package com.garbeto.aicraft.widgets

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import com.garbeto.aicraft.ui.MainActivity

@Navigator.Name("keep_state_fragment")
class KeepStateFragmentNavigator(
    private val activity: MainActivity,
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) : Navigator<FragmentNavigator.Destination>() {

    /**
     * Maps the destination id string to its fragment. The same string is the FragmentManager tag,
     * so an instance the manager restored can be found again with findFragmentByTag.
     */
    private val fragments = LinkedHashMap<String, Fragment>()

    override fun createDestination(): FragmentNavigator.Destination {
        return FragmentNavigator.Destination(this)
    }

    override fun navigate(
        destination: FragmentNavigator.Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Extras?
    ): NavDestination? {
        val dest = destination
        val tag = dest.id.toString()

        val transaction = fragmentManager.beginTransaction()
        fragmentManager.fragments.forEach { f ->
            transaction.hide(f)  // 只隐藏，不改变生命周期状态
        }

        var fragment = fragments[tag] ?: fragmentManager.findFragmentByTag(tag)?.also { fragments[tag] = it }
        if (fragment == null) {
            fragment = fragmentManager.fragmentFactory.instantiate(activity.classLoader, dest.className)
            // Args are applied only when the fragment is first created, so later navigations to
            // the same destination ignore new args.
            fragment.arguments = args
            fragments[tag] = fragment
            transaction.add(containerId, fragment, tag)
        } else {
            transaction.show(fragment)
        }

        transaction.setReorderingAllowed(true)
        transaction.commit()

        return dest
    }

    override fun popBackStack(): Boolean {
        // Reports that nothing was popped, so this navigator never handles back presses.
        return false // 不处理返回栈
    }
}
