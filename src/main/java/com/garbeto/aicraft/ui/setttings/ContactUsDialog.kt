/*
 * A DialogFragment that inflates dialog_contact_us and dismisses itself when the view with id
 * close is tapped.
 */
package com.garbeto.aicraft.ui.setttings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.garbeto.aicraft.R

/**
 * Shows how to reach customer service; the button closes it.
 */
class ContactUsDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_contact_us, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set in onViewCreated, after inflation, so findViewById can find the close view.
        view.findViewById<View>(R.id.close).setOnClickListener { dismiss() }
    }
}
