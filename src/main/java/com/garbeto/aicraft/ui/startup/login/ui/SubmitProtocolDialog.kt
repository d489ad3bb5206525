/*
 * Asks the user to accept the user agreement and privacy policy, then runs the pending login once
 * they accept. The phone number, SMS code and WeChat flag travel in the fragment arguments. The
 * confirm button reads them, calls either the WeChat login or the SMS login on the LoginViewModel
 * shared with the host activity, and closes the dialog. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.garbeto.aicraft.ui.startup.login.ui

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.dispatch.LoginDialogCallback
import com.garbeto.aicraft.R
import com.garbeto.aicraft.api.LoginApiService
import com.garbeto.aicraft.databinding.DialogSubmitProtocolBinding
import com.garbeto.aicraft.ui.startup.login.LoginRepository
import com.garbeto.aicraft.ui.startup.login.LoginViewModel
import com.garbeto.aicraft.util.WindowUtils
import com.garbeto.aicraft.util.setThrottledClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import loginfactory.LoginViewModelFactory

/**
 * 自定义模态窗口
 */
@AndroidEntryPoint
class SubmitProtocolDialog() : Hilt_SubmitProtocolDialog() {
    /** The values live in the arguments, so the dialog the system re-creates after a rotation keeps them. */
    constructor(phoneNum: String, smsCode: String, wechatMode: Boolean) : this() {
        arguments = bundleOf("phoneNum" to phoneNum, "smsCode" to smsCode, "wechatMode" to wechatMode)
    }
    /**
     * These getters throw if the arguments were never set, as happens when the no-argument
     * constructor is called directly.
     */
    val phoneNum: String get() = requireArguments().getString("phoneNum")!!
    val smsCode: String get() = requireArguments().getString("smsCode")!!
    val wechatMode: Boolean get() = requireArguments().getBoolean("wechatMode")
    lateinit var viewModel: LoginViewModel

    @Inject
    lateinit var loginAPi: LoginApiService

    @Inject
    lateinit var loginRepository: LoginRepository

    private var binding: DialogSubmitProtocolBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View {
        return DialogSubmitProtocolBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the fragment from holding views after they are destroyed. The
        // binding!! uses below therefore rely on running only while the view exists.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // The window is sized to its content on a transparent background, and the area behind it
        // is dimmed by half.
        dialog?.window?.let { window ->
            WindowUtils.setupWindow(window,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                android.R.color.transparent
            )?.apply {
                dimAmount = 0.5f
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is scoped to the activity, so it returns the LoginViewModel already held in
        // the activity's store. The factory is used only when no such instance exists yet.
        viewModel = ViewModelProvider(requireActivity(), LoginViewModelFactory(loginRepository, loginAPi))
            .get(LoginViewModel::class.java)
        // 取消按钮
        binding!!.btnCancel.setThrottledClickListener {
            dismiss()
        }
        // 确定按钮
        binding!!.btnAgreeAndLogin.setThrottledClickListener {
            if (wechatMode) {
                // This cast requires the host activity to be a LoginActivity.
                viewModel.wechatLogin(requireActivity(), LoginDialogCallback(requireActivity() as LoginActivity, 16))
            } else {
                viewModel.agreeAndLogin(phoneNum, smsCode)
            }
            // The dialog is dismissed right after the login starts and does not wait for the
            // result.
            dismiss()
        }
        // 1. 定义协议文本内容
        val protocolText = getString(R.string.submit_protocol_text)
        // 2. 创建SpannableStringBuilder，用于设置超链接
        val spannableBuilder = SpannableStringBuilder(protocolText)
        // 3. 处理「《用户协议》」的超链接
        val userProtocol = "《用户协议》"
        // The string resource must contain this exact bracketed title, and indexOf finds its first
        // occurrence. For example, if the title starts at index 5, its six characters span 5 until
        // 11, with the end exclusive.
        val userProtocolStart = protocolText.indexOf(userProtocol)
        val userProtocolEnd = userProtocolStart + userProtocol.length
        spannableBuilder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_267DFF)),
            userProtocolStart,
            userProtocolEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The colour span and the link span cover the same range, so the title is both coloured
        // and tappable.
        spannableBuilder.setSpan(
            ProtocolLinkSpan(this@SubmitProtocolDialog, 0),
            userProtocolStart,
            userProtocolEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 4. 处理「《隐私政策》」的超链接
        val privacyPolicy = "《隐私政策》"
        val privacyPolicyStart = protocolText.indexOf(privacyPolicy)
        val privacyPolicyEnd = privacyPolicyStart + privacyPolicy.length
        spannableBuilder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_267DFF)),
            privacyPolicyStart,
            privacyPolicyEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableBuilder.setSpan(
            ProtocolLinkSpan(this@SubmitProtocolDialog, 1),
            privacyPolicyStart,
            privacyPolicyEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 5. 给TextView设置处理过的文本并启用链接点击
        binding!!.tvMessage.apply {
            // LinkMovementMethod lets the text view hand taps on clickable spans in its text to
            // those spans.
            movementMethod = LinkMovementMethod.getInstance()
            text = spannableBuilder
        }
    }
}
