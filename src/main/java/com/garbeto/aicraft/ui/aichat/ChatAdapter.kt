/*
 * Renders a chat transcript in a RecyclerView. Each entry's Boolean picks a view type, the view
 * type picks one of two bubble layouts, and binding passes the text to Markwon. The adapter never
 * calls notify* itself, so the list and the shown rows stay in step only if the caller signals
 * every change.
 */
package com.garbeto.aicraft.ui.aichat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garbeto.aicraft.R
import io.noties.markwon.Markwon

/**
 * Chat bubbles: each entry is (text, isUser). User messages sit on the right, replies on the left;
 * both are rendered as Markdown.
 */
class ChatAdapter(private val markwon: Markwon) : RecyclerView.Adapter<ChatAdapter.MessageViewHolder>() {
    /**
     * Public and replaceable. Whoever adds to this list or swaps it must notify the adapter, or
     * the item count and the bound rows go stale.
     */
    var messages: MutableList<Pair<String, Boolean>> = mutableListOf()

    /**
     * Both bubble layouts must contain a TextView with id messageText, because the holder looks it
     * up the same way for either view type.
     */
    class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val messageText: TextView = view.findViewById(R.id.messageText)
    }

    /**
     * Type 1 is a user message and 0 is a reply. onCreateViewHolder tests for the same value 1, so
     * the two must change together.
     */
    override fun getItemViewType(position: Int): Int = if (messages[position].second) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val layout = if (viewType == 1) R.layout.item_message_right else R.layout.item_message_left
        return MessageViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // Markwon parses the text and sets it on the view at every bind, so a recycled holder
        // shows only the new message.
        markwon.setMarkdown(holder.messageText, messages[position].first)
    }

    override fun getItemCount(): Int = messages.size
}
