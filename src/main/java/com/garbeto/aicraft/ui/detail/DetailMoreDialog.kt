/*
 * Bottom-sheet-styled dialog fragment with save, report, delete and close buttons for one
 * creation. Its four values are kept in the fragment arguments and read back through getters. The
 * view binding exists only between onCreateView and onDestroyView. onViewCreated shows save and
 * report only for someone else's item, and delete only for the user's own item, each only when its
 * URL or id is not blank. Each button gets a DetailMoreClickListener with its own code: save 1,
 * report 2, delete 0, close 3.
 */
package com.garbeto.aicraft.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import com.blankj.utilcode.util.ClickUtils
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.R
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.databinding.FragmentDialogMoreBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * Hilt sets mainApiService when the fragment attaches, so it must not be read before then.
 */
@AndroidEntryPoint
class DetailMoreDialog() : Hilt_DetailMoreDialog() {
    /** The values live in the arguments, so the dialog the system re-creates after a rotation keeps them. */
    constructor(type: Int, isSelf: Boolean, imageUrl: String?, creationId: String?) : this() {
        arguments = bundleOf("type" to type, "isSelf" to isSelf, "imageUrl" to imageUrl, "creationId" to creationId)
    }
    /**
     * requireArguments throws if no arguments were set. A missing type key reads as 0 and a
     * missing isSelf key as false.
     */
    val type: Int get() = requireArguments().getInt("type")
    val isSelf: Boolean get() = requireArguments().getBoolean("isSelf")
    val imageUrl: String? get() = requireArguments().getString("imageUrl")
    val creationId: String? get() = requireArguments().getString("creationId")
    private var binding: FragmentDialogMoreBinding? = null

    @Inject
    lateinit var mainApiService: MainApiService

    init {
        // The result is not kept; only the application instance is fetched.
        NgaiApp.instance
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View {
        val binding = FragmentDialogMoreBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding means no destroyed views are kept.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null assertion holds because onCreateView set binding before this call.
        binding!!.apply {
            // For example, isSelf false with imageUrl "  " hides save, because the URL is blank.
            btnSave.isVisible = !isSelf && imageUrl?.isNotBlank() == true
            btnReport.isVisible = !isSelf && creationId?.isNotBlank() == true
            btnDelete.isVisible = isSelf && creationId?.isNotBlank() == true
            ClickUtils.applyPressedViewAlpha(
                btnDelete, btnSave, ivClose, btnReport
            )
            btnSave.setOnClickListener(DetailMoreClickListener(this@DetailMoreDialog, 1))
            btnReport.setOnClickListener(DetailMoreClickListener(this@DetailMoreDialog, 2))
            btnDelete.setOnClickListener(DetailMoreClickListener(this@DetailMoreDialog, 0))
            ivClose.setOnClickListener(DetailMoreClickListener(this@DetailMoreDialog, 3))
        }
    }
}
