/*
 * Opens the creation entrance: as soon as the fragment is created it starts
 * CreateEntranceActivity. Its own view is a layout that must contain four image views, checked in
 * order, with a NullPointerException naming the first one missing. The found views are only
 * checked, not kept or wired to anything, so the visible buttons live in the started activity.
 */
package com.garbeto.aicraft.ui.create

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.base.ImmersiveFragment

/**
 *  define : 打开创作页面
 */
class CreateFragment : ImmersiveFragment(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs in onCreate, so the activity is started on every creation of this fragment,
        // not only on first display.
        startActivity(Intent(context,CreateEntranceActivity::class.java))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_create, null, false)
        // Every child view is required; the id of the first missing one is reported
        var missingId = R.id.ai_painting
        if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
            missingId = R.id.close
            if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
                missingId = R.id.image2video
                if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
                    missingId = R.id.word2video
                    if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
                        // The same inflated view is returned as the fragment's view; the lookups
                        // above only checked for the views.
                        return view as RelativeLayout
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
