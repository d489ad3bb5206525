/*
 * Hosts a Compose template screen inside a fragment and turns upload and generation events into
 * toasts, charge dialogs, a VIP page launch, or calls back into the subclass. onCreateView builds
 * a ComposeView that renders the subclass's TemplateScreen. handleEvent dispatches on the
 * DanTuUiEvent type. Subclasses supply the screen and three hooks: the SingletonBravo branch calls
 * onImageRequired after its toast, and the ErrorStateSecondary branch calls onFetchFailed after
 * its toast. This class never calls onReady. Every dialog goes on childFragmentManager, so it is
 * tied to this fragment.
 */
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
import com.garbeto.aicraft.util.WindowUtils
import app.di.AppHolder
import app.photo.upload.DanTuUiEvent
import app.photo.upload.ErrorState
import app.photo.upload.ErrorStateSecondary
import app.photo.upload.SingletonAlpha
import app.photo.upload.SingletonBravo
import app.photo.upload.SingletonDelta
import app.photo.upload.SingletonEcho
import app.photo.upload.SingletonFoxtrot
import app.photo.upload.SingletonGolf
import app.photo.upload.SingletonHotel
import app.photo.upload.SingletonZulu
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
abstract class TemplateBaseFragment : Hilt_TemplateBaseFragment() {
    @JvmField
    val tag: String = "TemplateBaseFragment"

    /**
     * Runs only after the failure toast in the ErrorStateSecondary branch.
     */
    abstract fun onFetchFailed()
    abstract fun onReady()
    /**
     * Runs after the centered upload prompt toast has been shown.
     */
    abstract fun onImageRequired()


    /**
     * Invoked inside setContent, so everything the subclass draws lives in the ComposeView's
     * composition.
     */
    @Composable
    abstract fun TemplateScreen()


    /**
     * Final, so subclasses change the UI only through TemplateScreen and not by replacing the
     * view.
     */
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the lifecycle owner of the view tree, so the
            // composition is released with the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TemplateScreen()
            }
        }
    }


    /**
     * Events that match no branch are ignored. Most branches call dismissUploadingDialog first so that
     * only one dialog is shown at a time. SingletonZulu and ErrorStateSecondary keep any open
     * dialog.
     */
    fun handleEvent(uiEvent: DanTuUiEvent) {
        when (uiEvent) {
            is SingletonBravo -> {
                Log.d(tag, "NeedUploadImage: ")
                dismissUploadingDialog()
                // Inflated with a null parent because it becomes the toast's view, not part of the
                // fragment's hierarchy.
                val view = LayoutInflater.from(requireContext()).inflate(R.layout.custom_toast, null)
                val textView = view.findViewById<TextView>(R.id.toast_text)
                textView.text = "请先上传图片"
                textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                // The toast is built on the app instance from AppHolder, not on the fragment's
                // context.
                val app: NgaiApp = AppHolder.getApp()
                val toast = Toast(app)
                toast.duration = Toast.LENGTH_LONG
                // Shows the toast with the custom view centered on screen
                WindowUtils.showToast(toast, view, Gravity.CENTER, 0, 0)
                onImageRequired()
            }


            is SingletonDelta -> {
                dismissUploadingDialog()
                // Unlike the other dialogs, this one is given a FragmentAction that wraps this
                // fragment.
                val vipChargeDialog = VipChargeWithFreeTryDialog(FragmentAction(this, 1))
                vipChargeDialog.show(childFragmentManager, "free_try")
            }


            is SingletonEcho -> {
                Log.d(tag, "ShowGenerateRequestSuccessDialog: ")
                dismissUploadingDialog()
                showGeneratingDialog()
            }


            is ErrorState -> {
                Log.d(tag, "ShowGenerateRequestError: ")
                dismissUploadingDialog()
                // When the fragment is detached, context is null and no toast appears; the
                // SingletonBravo branch uses requireContext instead, which throws in that state.
                context?.let { ctx ->
                    val message = uiEvent.errorMsg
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

            is SingletonGolf -> {
                Log.d(tag, "ShowPointChargeBuyVipDialog: ")
                dismissUploadingDialog()
                val pointsChargeDialog = PointChargeDialog()
                // SingletonGolf and SingletonHotel differ only in this flag and their log text,
                // and both use the "point_charge" tag.
                pointsChargeDialog.hasCredits = false
                pointsChargeDialog.show(childFragmentManager, "point_charge")
            }

            is SingletonHotel -> {
                Log.d(tag, "ShowPointChargeRenewDialog: ")
                dismissUploadingDialog()
                val pointsChargeDialog = PointChargeDialog()
                pointsChargeDialog.hasCredits = true
                pointsChargeDialog.show(childFragmentManager, "point_charge")
            }

            is SingletonZulu -> {
                Log.d(tag, "ShowUploadDialog: ")
                // No dismiss here, so any dialog that is already open stays up.
                showUploadingDialog()
            }

            is SingletonFoxtrot -> {
                Log.d(tag, "ShowNeedVipDialogEvent: ")
                dismissUploadingDialog()
                val vipChargeDialog = VipChargeDialog()
                vipChargeDialog.show(childFragmentManager, "vip_charge")
            }

            is SingletonAlpha -> {
                Log.d(tag, "GoVipChargePage: ")
                dismissUploadingDialog()
                // prepareVipPage and the page launch both run only while a context is present, and
                // always in that order.
                context?.let { ctx ->
                    prepareVipPage()
                    AppUtil.openVipPage(ctx, false, null, "模板-立即生成")
                }
            }


            is ErrorStateSecondary -> {
                Log.d(tag, "FetchTemplateFailEvent: ")
                // Uses the library's default long toast, not the centered custom layout of the
                // ErrorState branch.
                ToastUtils.showLong(uiEvent.errorMsg)
                onFetchFailed()
            }
        }
    }
}
