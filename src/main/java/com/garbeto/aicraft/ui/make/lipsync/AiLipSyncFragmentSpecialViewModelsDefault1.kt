/*
 * Returns the captured fragment unchanged, acting as a producer of that fragment.
 */
package com.garbeto.aicraft.ui.make.lipsync

import androidx.fragment.app.Fragment

class AiLipSyncFragmentSpecialViewModelsDefault1(private val thisViewModels: Fragment) :
    () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
