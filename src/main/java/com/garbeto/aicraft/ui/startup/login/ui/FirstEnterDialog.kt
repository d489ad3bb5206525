/*
 * Shows a non-dismissable consent dialog, pinned to the bottom of the screen, whose message links
 * to the user agreement and privacy policy pages. The host sets the button labels and the cancel
 * and confirm callbacks before the view is created. onViewCreated then wires both buttons through
 * throttled listeners and builds the styled, clickable message. onStart restyles the window each
 * time the dialog becomes visible, and the view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.garbeto.aicraft.ui.startup.login.ui

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.garbeto.aicraft.R
import com.garbeto.aicraft.api.LoginApiService
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.ui.startup.login.LoginRepository
import com.garbeto.aicraft.ui.startup.login.LoginViewModel
import com.garbeto.aicraft.util.AppUtil
import com.garbeto.aicraft.util.setThrottledClickListener
import dagger.hilt.android.AndroidEntryPoint
import databinding.DialogFirstEnterBinding
import javax.inject.Inject
import loginfactory.LoginViewModelFactory

@AndroidEntryPoint
class FirstEnterDialog : Hilt_FirstEnterDialog() {
    @Inject lateinit var mainApiService: MainApiService
    var cancelCallBack: (() -> Unit)? = null
    var confirmCallBack: (() -> Unit)? = null
    @Inject lateinit var loginRepository: LoginRepository
    @Inject lateinit var loginApi: LoginApiService

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the view
     * hierarchy after it is destroyed.
     */
    private var binding: DialogFirstEnterBinding? = null

    /**
     * These are read only once, in onViewCreated, so any change must be made before the dialog is
     * shown.
     */
    var cancelText: String? = "取消"
    var confirmText: String? = "确定"

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogFirstEnterBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart, so the layout size and dim settings are applied
        // here rather than in onCreateView.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // A transparent window background lets the layout's own background shape show through,
            // while FLAG_DIM_BEHIND with dimAmount 0.5 darkens the screen behind it by half.
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes?.dimAmount = 0.5f
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val provider = LoginViewModelFactory(loginRepository,loginApi)
        var viewModel  = ViewModelProvider(this, provider).get(LoginViewModel::class.java)
        // Back presses and taps outside the dialog are ignored, so the user can only leave through
        // one of the two buttons.
        isCancelable = false

        // This is non-null here because onViewCreated always runs after onCreateView has set the
        // binding.
        val binding = binding!!

        // Each button runs its callback (the host decides what agreeing or declining does), then
        // closes the dialog.
        binding.btnCancel.setThrottledClickListener(DialogTapListener(this, 0))

        binding.btnConfirm.setThrottledClickListener(DialogTapListener(this, 1))


        binding.btnCancel.text = cancelText
        binding.btnConfirm.text = confirmText

        var tvMessage = binding.tvMessage

        val content = getString(R.string.first_enter_text)
        val spannableString = SpannableStringBuilder(content)


        //用户协议点击事件
        val userAgreement = "《用户协议》"
        // The string resource must contain this exact phrase, or indexOf returns -1. For example,
        // a match at 10 gives a span from 10 to 16, since the phrase is 6 characters long.
        val userAgreementIndex = content.indexOf(userAgreement)
        val userAgreementEnd = userAgreementIndex + userAgreement.length
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_95D8FF)),
            userAgreementIndex,
            userAgreementEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppUtil.jumpToWeb("https://app.example/userAgreement");
            }

            // Turning off the underline leaves the colour as the only mark that the phrase is a
            // link.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, userAgreementIndex, userAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        //隐私政策点击事件
        val privacyPolicy = "《隐私政策》"
        // The same rule holds here: the resource text must contain this phrase exactly.
        val privacyPolicyIndex = content.indexOf(privacyPolicy)
        val privacyPolicyEnd = privacyPolicyIndex + privacyPolicy.length
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_95D8FF)),
            privacyPolicyIndex,
            privacyPolicyEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppUtil.jumpToWeb("https://app.example/privacyPolicy")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, privacyPolicyIndex, privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod, the TextView does not pass touches to the ClickableSpans, so
        // neither link would respond.
        tvMessage.movementMethod = LinkMovementMethod.getInstance()
        tvMessage.text = spannableString
    }

}
