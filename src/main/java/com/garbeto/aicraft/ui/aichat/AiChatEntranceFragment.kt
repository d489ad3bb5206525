/*
 * Builds the chat entry screen by inflating its layout and checking by hand that each required
 * child view exists before wrapping the root in a binding. onCreateView must run before
 * onViewCreated, because onViewCreated reads the binding to attach the start button's click
 * handler. That handler navigates to the chat session screen.
 */
package com.garbeto.aicraft.ui.aichat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.garbeto.aicraft.R
import dagger.hilt.android.AndroidEntryPoint
import bindings.AiChatEntranceBinding

// 导入页面
@AndroidEntryPoint
class AiChatEntranceFragment : Hilt_AiChatEntranceFragment() {

    lateinit var binding: AiChatEntranceBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_ai_chat_entrance, null, false)
        // 逐个检查必需的子视图，缺失时抛出异常
        var id = R.id.big_robot
        // Each nested check sets id before its lookup, so when a lookup fails, id still holds the
        // missing view's ID for the error thrown below.
        if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
            id = R.id.btn_start_chat
            val btnStartChat = ViewBindings.findChildViewById<FrameLayout>(view, id)
            if (btnStartChat != null) {
                id = R.id.chatRecyclerView
                if (ViewBindings.findChildViewById<RecyclerView>(view, id) != null) {
                    id = R.id.content_layout
                    if (ViewBindings.findChildViewById<RelativeLayout>(view, id) != null) {
                        id = R.id.intro_subTitle
                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                            id = R.id.intro_title
                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                // The layout's root must be a LinearLayout, or this cast throws
                                // ClassCastException.
                                val root = view as LinearLayout
                                // Of the checked views, only the start button is kept in the
                                // binding; the others are checked for presence only.
                                binding = AiChatEntranceBinding(root, btnStartChat, 19)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check fails; for example, if content_layout is absent, id is
        // R.id.content_layout and its resource name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 立即开始
        (binding.btnStartChat as FrameLayout).setOnClickListener {
            // The controller is found from the clicked view's hierarchy.
            it.findNavController().navigate(R.id.action_chat_session)
        }
    }
}
