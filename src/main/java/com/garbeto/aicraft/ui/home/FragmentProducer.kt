package com.garbeto.aicraft.ui.home

import androidx.fragment.app.Fragment

// Supplies the fragment itself as the view model store owner.
class FragmentProducer(private val ownerFragment: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment on every call and never creates a new owner.
     */
    override fun invoke(): Fragment {
        return ownerFragment
    }
}
