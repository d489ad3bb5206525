/*
 * Lists stored chat sessions and lets each row delete its session. Binding sets the title and
 * wires the remove button to a confirmation dialog, whose callback calls
 * HistoryViewModel.deleteSession with that row's id. Nothing here removes the row from items after
 * a deletion; the owner of the list has to do that.
 */
package com.garbeto.aicraft.ui.aichat.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.garbeto.aicraft.R

/**
 * Stored sessions as (session id, title). The remove button asks for confirmation before the
 * session is deleted.
 */
class ChatListAdapter(
    private val viewModel: HistoryViewModel,
    private val fragmentManager: FragmentManager
) : RecyclerView.Adapter<ChatListAdapter.SessionViewHolder>() {
    /**
     * Pairs of (session id, title). The id goes only to deleteSession; only the title is shown.
     */
    val items: MutableList<Pair<String, String>> = mutableListOf()

    class SessionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val remove: View = view.findViewById(R.id.remove)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionViewHolder {
        return SessionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_history, parent, false))
    }

    override fun onBindViewHolder(holder: SessionViewHolder, position: Int) {
        // The id is captured at bind time, and the click listener is replaced on every bind, so a
        // recycled row never deletes the session it showed before.
        val (sessionId, title) = items[position]
        holder.title.text = title
        holder.remove.setOnClickListener {
            // The dialog is shown on the fragment manager passed in. Deletion runs only through
            // the dialog's confirm path.
            ConfirmRemoveChatDialog { viewModel.deleteSession(sessionId) }
                .show(fragmentManager, "ConfirmRemoveChatDialog")
        }
    }

    override fun getItemCount(): Int = items.size
}
