/*
 * Exposes stored chat sessions as a flow from the session DAO. Deletes a session by id on
 * viewModelScope, which is cancelled when the view model is cleared.
 */
package com.garbeto.aicraft.ui.aichat.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.model.DatabaseProvider
import com.garbeto.aicraft.model.aichat.AiChatSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class HistoryViewModel : ViewModel() {
    private val database = DatabaseProvider.getDatabase(NgaiApp.instance)

    /**
     * Calls queryAll() on each access rather than caching one flow.
     */
    val allSessions: Flow<List<AiChatSession>>
        get() = database.sessionDao().queryAll()

    fun deleteSession(sessionId: String) {
        viewModelScope.launch {
            database.sessionDao().deleteById(sessionId)
        }
    }
}
