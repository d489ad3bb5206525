/*
 * Shows the chat sessions that have non-empty titles and opens a chosen session in the chat
 * screen. onCreateView checks the required child views and builds the binding. onViewCreated wires
 * the close button and list adapter, then collects the view model's session flow for as long as
 * the view exists. On each emitted list it refills the adapter, toggles the empty placeholder and
 * swaps in a fresh attach listener whose callback turns a list position into a session id for
 * navigation. collectLatest cancels handling of an older list when a newer one arrives.
 */
package com.garbeto.aicraft.ui.aichat.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.garbeto.aicraft.R
import com.garbeto.aicraft.util.ChildAttachStateListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import layouts.HistoryFragmentBinding

class HistoryFragment : Fragment() {
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: HistoryFragmentBinding
    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes.
     */
    private val viewModel: HistoryViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_histroy, container, false)
        // Look up each required child view; the last id tried names the missing one
        var id = R.id.chat_list
        val chatList = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (chatList != null) {
            id = R.id.close
            val close = ViewBindings.findChildViewById<ImageView>(view, id)
            if (close != null) {
                id = R.id.empty_container
                val emptyContainer = ViewBindings.findChildViewById<ImageView>(view, id)
                if (emptyContainer != null) {
                    id = R.id.title_header
                    if (ViewBindings.findChildViewById<FrameLayout>(view, id) != null) {
                        val root = view as FrameLayout
                        binding = HistoryFragmentBinding(root, chatList, close, emptyContainer, 9)
                        return root
                    }
                }
            }
        }
        // Reached when any lookup returns null; id holds the one that failed.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns to the previous destination on the navigation back stack.
        binding.close.setOnClickListener { findNavController().navigateUp() }

        binding.chatList.layoutManager = LinearLayoutManager(context)

        binding.chatList.adapter = ChatListAdapter(viewModel, childFragmentManager)

        // The view lifecycle scope cancels collection when the view is destroyed, so binding is
        // not touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            // Kept outside the collect block so each new emission can detach the listener added
            // for the previous list.
            var attachListener: ChildAttachStateListener? = null
            viewModel.allSessions.collectLatest { sessions ->
                binding.emptyContainer.visibility = if (sessions.any { it.title.isNotEmpty() }) View.GONE else View.VISIBLE

                // The filter is the same as the placeholder check, so the placeholder shows
                // exactly when this list is empty. Sessions [A "x", B "", C "y"] become [(A,x),
                // (C,y)], and position 1 maps to C.
                val list = sessions.filter { it.title.isNotEmpty() }.map { it.id to it.title }

                val adapter = binding.chatList.adapter as ChatListAdapter
                adapter.items.clear()
                adapter.items.addAll(list)
                // The list can shrink (a session was deleted), so the whole list is rebound.
                adapter.notifyDataSetChanged()

                // Without this, listeners from earlier lists would stay attached and could
                // navigate using a stale list.
                attachListener?.let { binding.chatList.removeOnChildAttachStateChangeListener(it) }
                attachListener = ChildAttachStateListener(binding.chatList) { position, _ ->
                    val navOptions = NavOptions.Builder().setPopUpTo(R.id.chatFragment, true).build()
                    // The list is captured from this emission and is in the same order as the
                    // adapter items, so position indexes the row's session.
                    findNavController().navigate(R.id.chatFragment, Bundle().apply { putString("session_id", list[position].first) }, navOptions)
                }
                binding.chatList.addOnChildAttachStateChangeListener(attachListener!!)
            }
        }
    }
}
