package com.garbeto.aicraft.ui.templates

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.make.PointChargeDialog
import com.garbeto.aicraft.ui.vip.VipChargeDialog
import com.garbeto.aicraft.ui.vip.VipChargeWithFreeTryDialog
import com.garbeto.aicraft.util.AppUtil
import com.garbeto.aicraft.widgets.FragmentAction
import compat.WindowUtils
import app.di.AppHolder
import app.photo.upload.DanTuUiEvent
import app.photo.upload.ErrorState
import app.photo.upload.ErrorStateSecondary
import uievent.GoVipChargePage
import uievent.NeedUploadImage
import uievent.ShowFreeTryVipDialog
import uievent.ShowGenerateRequestSuccessDialog
import uievent.ShowNeedVipDialogEvent
import uievent.ShowPointChargeBuyVipDialog
import uievent.ShowPointChargeRenewDialog
import uievent.ShowUploadDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
abstract class TemplateBaseFragment : Hilt_TemplateBaseFragment() {
    @JvmField
    val tag: String = "TemplateBaseFragment"

    abstract fun onFetchFailed()
    abstract fun onReady()
    abstract fun onImageRequired()


    @Composable
    abstract fun renderContent()


    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Subclasses supply their UI only through renderContent, because this method is final. The
        // composition is disposed when the view tree's lifecycle owner is destroyed, not when the
        // view is detached.
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                renderContent()
            }
        }
    }


    /**
     * Events that match no branch are ignored. Most branches call dismissAllDialog first so that
     * only one dialog is shown at a time. ShowUploadDialog and ErrorStateSecondary keep any open
     * dialog.
     */
    fun handleEvent(uiEvent: DanTuUiEvent) {
        when (uiEvent) {
            is NeedUploadImage -> {
                Log.d(tag, "NeedUploadImage: ")
                dismissAllDialog()
                // requireContext throws if the fragment is not attached, unlike the context?.let
                // guard in the ErrorState branch.
                val view = LayoutInflater.from(requireContext()).inflate(R.layout.custom_toast, null)
                val textView = view.findViewById<TextView>(R.id.toast_text)
                textView.text = "请先上传图片"
                textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                val app: NgaiApp = AppHolder.getApp()
                // The toast is built on the application context, so it does not depend on this
                // fragment's context.
                val toast = Toast(app)
                toast.duration = Toast.LENGTH_LONG
                // Shows the toast with the custom view centered on screen
                WindowUtils.showToast(toast, view, Gravity.CENTER, 0, 0)
                // Runs after the toast is shown, so the subclass reacts once the user has been
                // told to upload.
                onImageRequired()
            }


            is ShowFreeTryVipDialog -> {
                dismissAllDialog()
                val vipChargeDialog = VipChargeWithFreeTryDialog(FragmentAction(this, 1))
                vipChargeDialog.show(childFragmentManager, "free_try")
            }


            is ShowGenerateRequestSuccessDialog -> {
                Log.d(tag, "ShowGenerateRequestSuccessDialog: ")
                dismissAllDialog()
                showGenerateSuccessDialog()
            }


            is ErrorState -> {
                Log.d(tag, "ShowGenerateRequestError: ")
                dismissAllDialog()
                // With no context attached, the error is dropped and no toast is shown.
                context?.let { ctx ->
                    val message = uiEvent.message
                    val view = LayoutInflater.from(ctx).inflate(R.layout.custom_toast, null)
                    val textView = view.findViewById<TextView>(R.id.toast_text)
                    textView.text = message
                    textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    val app: NgaiApp = AppHolder.getApp()
                    val toast = Toast(app)
                    toast.duration = Toast.LENGTH_LONG
                    WindowUtils.showToast(toast, view, Gravity.CENTER, 0, 0)
                }
            }

            is ShowPointChargeBuyVipDialog -> {
                Log.d(tag, "ShowPointChargeBuyVipDialog: ")
                dismissAllDialog()
                val pointsChargeDialog = PointChargeDialog()
                // Both point-charge events open the same dialog under the same tag and differ only
                // in hasCredits.
                pointsChargeDialog.hasCredits = false
                pointsChargeDialog.show(childFragmentManager, "point_charge")
            }

            is ShowPointChargeRenewDialog -> {
                Log.d(tag, "ShowPointChargeRenewDialog: ")
                dismissAllDialog()
                val pointsChargeDialog = PointChargeDialog()
                pointsChargeDialog.hasCredits = true
                pointsChargeDialog.show(childFragmentManager, "point_charge")
            }

            is ShowUploadDialog -> {
                Log.d(tag, "ShowUploadDialog: ")
                showLoading()
            }

            is ShowNeedVipDialogEvent -> {
                Log.d(tag, "ShowNeedVipDialogEvent: ")
                dismissAllDialog()
                val vipChargeDialog = VipChargeDialog()
                vipChargeDialog.show(childFragmentManager, "vip_charge")
            }

            is GoVipChargePage -> {
                Log.d(tag, "GoVipChargePage: ")
                dismissAllDialog()
                context?.let { ctx ->
                    beforeOpenVipPage()
                    AppUtil.openVipPage(ctx, false, null, "模板-立即生成")
                }
            }


            is ErrorStateSecondary -> {
                Log.d(tag, "FetchTemplateFailEvent: ")
                ToastUtils.showLong(uiEvent.message)
                // Called after the toast, whether or not a dialog is still showing.
                onFetchFailed()
            }
        }
    }
}
