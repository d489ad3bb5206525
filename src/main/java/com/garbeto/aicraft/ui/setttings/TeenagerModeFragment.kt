/*
 * Shows a settings screen for turning a minor mode on or off behind a four-digit parent password,
 * built with Compose and hosted in a fragment. TeenagerModeCompose keeps two pieces of local UI
 * state: whether the password step is showing, and the digits typed so far. The first tap on the
 * bottom button moves from the rules list to the password step. A later tap passes the digits to
 * the view model. OtpCodeField draws the digit boxes over a hidden text field, and onCreateView
 * returns a ComposeView whose composition is disposed with the fragment's view lifecycle.
 */
package com.garbeto.aicraft.ui.setttings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.garbeto.aicraft.NgaiApp
import ext.debounceClickable

import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects this fragment through its generated base class, so the viewModels() delegate below
 * can get a Hilt-provided view model.
 */
@AndroidEntryPoint
class TeenagerModeFragment : Hilt_TeenagerModeFragment() {
    /**
     * Created lazily on first access and scoped to this fragment; here it is only used to receive
     * the entered password.
     */
    val viewModel: TeenagerViewModel by viewModels()

    /**
     * Renders one of two phases. Without password entry it shows a status title and three rule
     * rows; with password entry it shows the digit field and, when the mode is on, a
     * forgot-password link.
     */
    @Composable
    fun TeenagerModeCompose() {
        // The mode flag is read from the application on each recomposition; it is not Compose
        // state, so a change elsewhere shows only when something else triggers recomposition.
        val app = NgaiApp.instance as NgaiApp
        val teenagerModeOn = app.isTeenagerModeOn()
        // Both values live in remember, so they reset when this composable leaves the composition.
        var passwordEdit by remember { mutableStateOf(false) }
        var passwordTxt by remember { mutableStateOf("") }
        Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            Text(
                text = when {
                    // Title example: while editing with the mode on it reads "turn off", while
                    // editing with the mode off it reads "set password", and outside editing it
                    // reports whether the mode is on or off.
                    passwordEdit -> if (teenagerModeOn) "关闭未成年人模式" else "设置密码"
                    else -> if (teenagerModeOn) "未成年人模式已开启" else "未成年人模式未开启"
                },
                fontSize = 20.sp,
                color = Color.White,
                modifier = Modifier.padding(top = 32.dp, bottom = 24.dp)
            )
            if (passwordEdit) {
                Text(
                    text = "使用家长密码管理未成年人模式",
                    fontSize = 14.sp,
                    color = Color.White,
                )
                // Two-way binding: the field shows passwordTxt and writes accepted edits back into
                // it, which recomposes the boxes and the button state.
                OtpCodeField(
                    passwordTxt, { passwordTxt = it }
                )
                // The forgot-password link only appears when the mode is already on, so that a set
                // password exists to recover.
                if (teenagerModeOn) {
                    Text(
                        text = "忘记密码?",
                        fontSize = 14.sp,
                        color = Color(0xFF999999),
                        modifier = Modifier.padding(top = 24.dp)
                            .align(Alignment.CenterHorizontally)
                            .clickable { SettingsCallback(this@TeenagerModeFragment, 3).invoke() }
                    )
                }
            } else {
                // The three rule rows share one layout: a 12dp green dot, then white 14sp text
                // padded 12dp on each side.
                Row(modifier = Modifier.padding(bottom = 12.dp)) {
                    Box(modifier = Modifier.width(12.dp).height(12.dp).background(color = Color(0xFF51E290), shape = RoundedCornerShape(12.dp)))
                    Text(text = "在未成年人模式下无法使用文生视频、AI绘画图生视频等可以自定义提示词的功能。",
                        fontSize = 14.sp, color = Color.White, modifier = Modifier.padding(horizontal = 12.dp)
                    )
                }
                Row(modifier = Modifier.padding(bottom = 12.dp)) {
                    Box(modifier = Modifier.width(12.dp).height(12.dp).background(color = Color(0xFF51E290), shape = RoundedCornerShape(12.dp)))
                    Text(text = "在未成年人模式下无法使用部分模版。",
                        fontSize = 14.sp, color = Color.White, modifier = Modifier.padding(horizontal = 12.dp)
                    )
                }
                Row(modifier = Modifier.padding(bottom = 12.dp)) {
                    Box(modifier = Modifier.width(12.dp).height(12.dp).background(color = Color(0xFF51E290), shape = RoundedCornerShape(12.dp)))
                    Text(text = "默认每天最多使用40分钟，晚上22时-次日6时无法使用本产品。",
                        fontSize = 14.sp, color = Color.White, modifier = Modifier.padding(horizontal = 12.dp)
                    )
                }
            }
            // The weighted spacer takes the leftover height of the column, which pins the button
            // to the bottom.
            Spacer(modifier = Modifier.weight(1f))
            // Example: outside editing the button is always enabled; while editing, "12" gives
            // false and "1234" gives true. The field caps input at four characters, so in practice
            // this means exactly four.
            val enableButton = !passwordEdit || passwordTxt.length >= 4
            // 底部按钮
            Box(
                modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp).height(48.dp).background(
                    brush = Brush.linearGradient(listOf(
                        Color(if (enableButton) 0xFF51BBE2 else 0xFF303032),
                        Color(if (enableButton) 0xFF51E290 else 0xFF303032),
                    )), shape = RoundedCornerShape(10.dp)
                ).debounceClickable {
                    // The first tap only switches to password entry. A tap while editing hands the
                    // entered digits to the view model once the button is enabled.
                    if (passwordEdit) {
                        // A tap while the button is disabled does nothing, and neither
                        // passwordEdit nor passwordTxt is reset here.
                        if (enableButton) viewModel.setOpen(passwordTxt)
                    } else {
                        passwordEdit = true
                    }
                },
                contentAlignment = Alignment.TopStart
            ) {
                // Outside editing, the label names the action the tap leads to; while editing, it
                // confirms the entry.
                Text(text = if (passwordEdit) "确定" else {
                    if (teenagerModeOn) "关闭未成年人模式" else "开启未成年人模式"
                },
                    modifier = Modifier.align(Alignment.Center),
                    fontSize = 16.sp,
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

    /**
     * Draws count square boxes over one invisible BasicTextField. The real field holds the text,
     * and the boxes only mirror value one character per box.
     */
    @Composable
    fun OtpCodeField(
        value: String,
        onValueChange: (String) -> Unit,
        count: Int = 4,
        fieldWidth: Dp = 60.dp,
        borderRadius: Dp = 8.dp,
    ) {
        // The same requester is attached to the text field and called from every box's click, so a
        // tap on any box focuses the single hidden field.
        val focusRequester = remember { FocusRequester() }
        // One interaction source is shared by all boxes, and indication is null, so box taps show
        // no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        val fieldShape = RoundedCornerShape(borderRadius)
        val borderColor = Color(0xFF303032)
        val fieldBackgroundColor = Color(0xFF303032)
        val idleBorderColor = Color.Transparent
        val fieldNumberColor = Color.White
        val focusManager = LocalFocusManager.current
        val keyboard = LocalSoftwareKeyboardController.current
        var hasFocus by remember { mutableStateOf(false) }
        // Keyed on hasFocus, so the effect runs again on every focus change and shows the keyboard
        // each time focus is gained.
        LaunchedEffect(hasFocus) {
            if (hasFocus) {
                keyboard?.show()
            }
        }
        // Edits longer than count are dropped whole rather than cut short, and an unchanged value
        // is not passed on.
        BasicTextField(
            value = value,
            onValueChange = { newValue ->
                if (newValue.length <= count && newValue != value) {
                    onValueChange(newValue)
                }
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            modifier = Modifier
                .semantics {
                    // Marks the field as an SMS one-time-code target for autofill.
                    contentType = ContentType.SmsOtpCode
                }
                .focusRequester(focusRequester)
                .fillMaxWidth()
                .padding(vertical = 28.dp)
                .onFocusChanged {
                    // Drives both the keyboard effect above and which box gets the white border.
                    hasFocus = it.isFocused
                },
            // 隐藏真实输入框的文字和光标，只显示格子
            textStyle = TextStyle(color = Color.Transparent, fontSize = 1.sp),
            cursorBrush = SolidColor(Color.Transparent),
            decorationBox = { innerTextField ->
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                ) {
                    // Example with value "12": boxes 0 and 1 show 1 and 2, and boxes 2 and 3 are
                    // empty.
                    repeat(count) { index ->
                        val char = value.getOrNull(index)?.toString() ?: ""
                        // The box at index value.length is the next slot to fill, so "12" marks
                        // box 2; with four digits no box matches, because indices stop at 3.
                        val isCurrent = hasFocus && value.length == index
                        Box(
                            modifier = Modifier
                                .width(fieldWidth)
                                .height(fieldWidth)
                                .clip(fieldShape)
                                .background(fieldBackgroundColor)
                                .border(
                                    BorderStroke(
                                        2.dp, if (isCurrent) {
                                            // Border precedence: the next slot, if the field is
                                            // focused, is white; filled boxes get the dark border;
                                            // empty ones get a transparent border.
                                            fieldNumberColor
                                        } else if (char.isNotEmpty()) borderColor
                                        else idleBorderColor
                                    ),
                                    fieldShape
                                )
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null
                                ) {
                                    // Asks for the keyboard directly as well, because the focus
                                    // effect only runs when hasFocus changes, not when the field
                                    // is already focused.
                                    focusRequester.requestFocus()
                                    keyboard?.show()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(text = char, color = fieldNumberColor, fontSize = 20.sp)
                            // The real text field is placed only inside the first box; its
                            // transparent 1sp text and cursor keep it invisible there.
                            if (index == 0) innerTextField()
                        }
                        // Gaps go only between boxes, so four 60dp boxes span 4 × 60 + 3 × 8 =
                        // 264dp.
                        if (index < count - 1) Spacer(modifier = Modifier.width(8.dp))
                    }
                }

                // Clear focus and hide the keyboard when first shown
                LaunchedEffect(Unit) {
                    focusManager.clearFocus()
                    keyboard?.hide()
                }
            },
            singleLine = true,
            enabled = true,
            readOnly = false,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext throws if the fragment is not attached, which does not happen during
        // onCreateView.
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it is torn down
            // when the fragment's view is destroyed rather than when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TeenagerModeContent(this@TeenagerModeFragment)()
            }
        }
    }

}
