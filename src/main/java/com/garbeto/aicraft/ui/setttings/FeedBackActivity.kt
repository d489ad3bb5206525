/*
 * Builds a feedback or report screen from the launching intent. The integer "type" extra chooses
 * the title, the description hint and whether the reason list shows. The seven reason tags are
 * created as checkboxes in code. Clicks and tag changes go to listener objects that receive this
 * activity, along with the state fields below.
 */
package com.garbeto.aicraft.ui.setttings

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ConvertUtils
import com.garbeto.aicraft.R
import com.garbeto.aicraft.databinding.ActivityFeedBackBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FeedBackActivity : Hilt_FeedBackActivity() {
    /**
     * Each pair is a reason code and its label. Each code becomes its checkbox's view id and is
     * also passed to that box's listener, so codes must stay unique.
     */
    val reasons = arrayListOf(
        1 to "暴力血腥",
        2 to "政治敏感",
        3 to "色情",
        4 to "内容侵权",
        5 to "不良价值",
        6 to "内容有误",
        7 to "其他问题"
    )

    var type = 0
    /**
     * -1 means no reason is chosen, since no code in reasons is below 1.
     */
    var selectedReason = -1
    var checkBox: CheckBox? = null


    lateinit var binding: ActivityFeedBackBinding
    lateinit var helper: FeedBackController
    var createId: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras are read before the layout is built because every branch below depends on
        // type. A missing type falls back to 0, the plain feedback mode.
        createId = intent.getStringExtra("createId")
        type = intent.getIntExtra("type", DEFAULT_TYPE)

        binding = ActivityFeedBackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only type 1 shows the reason tags. The title and hint below treat every non-zero type as
        // a report, so type 2 would show a report screen without tags.
        binding.reasonContainer.visibility = if (type == 1) View.VISIBLE else View.GONE
        val title = getString(if (type == 0) R.string.feedback else R.string.report)
        binding.title.text = title
        binding.close.setOnClickListener(FeedBackClickListener(this, 1))

        val descHint = getString(
            if (type == 0) R.string.hint_report_desc_fankui else R.string.hint_report_desc_jubao
        )
        binding.etReportDesc.hint = descHint
        for ((code, name) in reasons) {
            val checkBox = CheckBox(this)
            checkBox.text = name
            // Reusing the reason code as the view id lets a checked box be mapped back to its
            // reason; for example, the fourth box gets id 4.
            checkBox.id = code
            checkBox.setPadding(
                ConvertUtils.dp2px(14f),
                ConvertUtils.dp2px(6f),
                ConvertUtils.dp2px(14f),
                ConvertUtils.dp2px(6f)
            )
            checkBox.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = ConvertUtils.dp2px(8f)
                rightMargin = ConvertUtils.dp2px(8f)
            }
            checkBox.setBackgroundResource(R.drawable.radio_button_selector)

            // 按选中状态分别设置字体颜色
            checkBox.setTextColor(
                if (checkBox.isChecked) ContextCompat.getColor(
                    checkBox.context, R.color.tag_checked_text_color
                ) else ContextCompat.getColor(checkBox.context, R.color.white)
            )

            // Removing the default check mark leaves the selector background as the only sign of
            // checked state, so the boxes look like tags.
            checkBox.buttonDrawable = null

            checkBox.setOnCheckedChangeListener(TagCheckedListener(this, checkBox, code))

            binding.flexboxLayout.addView(checkBox)
        }
        // 按下时背景变暗
        ClickUtils.applyPressedBgDark(binding.btnSubmit)
        // Submit uses action 0 and the close button uses action 1, both through the same listener
        // class.
        binding.btnSubmit.setOnClickListener(FeedBackClickListener(this, 0))
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
