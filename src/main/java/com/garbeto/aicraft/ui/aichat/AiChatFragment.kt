/*
 * Shows one chat session and streams replies into it. onCreate picks the session: the "session_id"
 * argument, else the first stored session, else a new empty one. The view model's messages replace
 * the adapter's list as a whole, while sendMessage edits that same list row by row: it adds the
 * user's row and a reply row, then overwrites the last row as each chunk arrives. appendTextUI
 * relies on the last row still being that reply, and all edits to the list run on the main thread.
 */
package com.garbeto.aicraft.ui.aichat

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ClickUtils
import com.garbeto.aicraft.R
import com.garbeto.aicraft.databinding.FragmentAiChatBinding

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

@AndroidEntryPoint
class AiChatFragment : Hilt_AiChatFragment() {
    private val viewModel: AiChatViewModel by viewModels()

    lateinit var binding: FragmentAiChatBinding
    lateinit var adapter: ChatAdapter
    var popupWindow: PopupWindow? = null

    companion object {
        /**
         * Scrolls only when the list is idle, so a fling or drag by the user is not interrupted.
         * The negative offset places the last item's top above the list's top edge, so a long
         * final message is shown toward its end.
         */
        fun scrollToBottom(fragment: AiChatFragment) {
            fragment.binding.apply {
                if (chatRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    val size = fragment.adapter.messages.size
                    (chatRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        size-1, -1000
                    )
                }
            }
        }
        fun hideKeyboard(fragment: Fragment) {
            // Returns quietly when the fragment is detached or no view has focus.
            val activity = fragment.activity ?: return
            val view = activity.currentFocus ?: return
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
        // Closing the chat leaves the whole chat screen.
        fun closeFragment(fragment: AiChatFragment) {
            fragment.requireActivity().finish()
        }
        // The top-right button opens the stored sessions.
        fun settings(fragment: AiChatFragment) {
            fragment.findNavController().navigate(R.id.historyFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument and an empty string are handled alike.
        val sessionId = arguments?.getString("session_id", "")
        if (sessionId != null && sessionId.isNotEmpty()) {
            viewModel.updateMessagesUIBySession(sessionId)
        } else {
            lifecycleScope.launch {
                // Only the first emission of the sessions flow is read, and whichever session it
                // lists first is opened.
                val sessions = viewModel.getAllSessions().first()
                if (sessions.isNotEmpty()) {
                    viewModel.updateMessagesUIBySession(sessions[0])
                } else {
                    viewModel.newEmptySession()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's layout attributes are not resolved against the
        // container.
        val view = inflater.inflate(R.layout.fragment_ai_chat, null, false)
        binding = FragmentAiChatBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any popup is dismissed with the view it is attached to.
        popupWindow?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter holds the chat as shown, so the view re-created on return from the history
        // keeps the messages sent since the session opened.
        if (!::adapter.isInitialized) adapter = ChatAdapter(viewModel.markwon)
        binding.chatRecyclerView.layoutManager = LinearLayoutManager(context).apply {
            // A short chat sits at the bottom of the list, next to the input.
            stackFromEnd = true
        }
        binding.chatRecyclerView.adapter = adapter

        ClickUtils.applyPressedViewAlpha(binding.sendButton)

        binding.sendButton.setOnClickListener {
            hideKeyboard(this)
            // Whitespace-only input is ignored, and the field is cleared only when a message is
            // actually sent.
            val userMessage = binding.messageInput.text.toString().trim()
            if (userMessage.isEmpty()) return@setOnClickListener
            binding.messageInput.setText("")

            sendMessage(userMessage)
        }
        binding.close.setOnClickListener {
            hideKeyboard(this)
            closeFragment(this)
        }
        binding.settings.setOnClickListener {
            hideKeyboard(this)
            settings(this)
        }

        // Observed once for the fragment's life, so a re-created view is not handed the session's
        // opening snapshot again.
        if (!viewModel.messages.hasObservers()) viewModel.messages.observe(this) { messages ->
            adapter.messages = messages.map { message ->
                Pair(message.first, message.second)
            }.toMutableList()
            // The mapped copy is a new mutable list, so the later row edits do not change the view
            // model's list. The full reset redraws every row.
            adapter.notifyDataSetChanged()
            scrollToBottom(this)
        }
    }

    fun sendMessage(message: String) {
        // Disabled so a second send cannot add its rows while a reply is still streaming.
        binding.sendButton.isEnabled = false
        lifecycleScope.launch {
            addMessageUI(message, true)
            // Placeholder reply, replaced as the response text arrives
            addMessageUI("...", false)

            // Called once per chunk. Each msg replaces the whole reply row, so after "Hel" and
            // then "Hello" the row reads "Hello", not "HelHello".
            viewModel.sendMessage(message) { msg, hasEnd ->
                launch {
                    withContext(Dispatchers.Main) {
                        if (hasEnd) binding.sendButton.isEnabled = true
                        appendTextUI(msg)
                    }
                }
            }
            // A reply that failed or ended without its last chunk enables the button here.
            binding.sendButton.isEnabled = true
        }
    }

    /**
     * Runs on the main thread, so list edits are never concurrent with RecyclerView reads. The new
     * row is always the last index, e.g. size 4 after adding gives position 3.
     */
    fun addMessageUI(message: String, isUser: Boolean) {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                adapter.messages.add(Pair(message, isUser))
                adapter.notifyItemInserted(adapter.messages.size-1)
                scrollToBottom(this@AiChatFragment)
            }
        }
    }

    fun appendTextUI(appendText: String) {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // Requires a non-empty list whose last row is the reply added by sendMessage. That
                // row is overwritten with isUser false, never appended to.
                adapter.messages[adapter.messages.size-1] = Pair(appendText, false)
                adapter.notifyItemChanged(adapter.messages.size-1)
                scrollToBottom(this@AiChatFragment)
            }
        }
    }
}
