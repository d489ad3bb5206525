/*
 * A TextWatcher that sends the whole current text to callback after every edit.
 */
package com.garbeto.aicraft.util

import android.text.Editable
import android.text.TextWatcher

// 自定义 TextWatcher，用于跟踪输入框内容变化
class TextChangedWatcher(val callback: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // 在文本改变前不需要处理
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // 在文本改变时不需要处理
    }

    override fun afterTextChanged(s: Editable?) {
        // 在文本改变后调用回调函数
        val newText = s.toString()
        // A null Editable reaches the callback as the string "null", because toString on a
        // nullable value returns "null".
        callback(newText)
    }
}
