package com.garbeto.aicraft.ui.personal.vip

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the view model owner.
 */
class FragmentProviderLambda(private val fragment: Fragment) : () -> Fragment {
    /**
     * This always returns the fragment it was built with.
     */
    override fun invoke(): Fragment = fragment
}
