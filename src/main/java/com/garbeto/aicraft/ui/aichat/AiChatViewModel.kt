/*
 * Keeps the chat screen's message list and current session. It loads stored messages from the
 * database and sends new user messages to the chat API, passing the streamed reply to a callback
 * chunk by chunk. A session must be set by updateMessagesUIBySession or newEmptySession before
 * sendMessage, because insertMessage reads currentSession. Database writes run in separately
 * launched coroutines, so nothing waits for them or orders them against each other.
 */
package com.garbeto.aicraft.ui.aichat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.api.ChatApiService
import com.garbeto.aicraft.model.AppDatabase
import com.garbeto.aicraft.model.DatabaseProvider
import com.garbeto.aicraft.model.aichat.AiChatMessage
import com.garbeto.aicraft.model.aichat.AiChatSession
import com.garbeto.aicraft.model.aichat.ChatToAiParams
import dagger.hilt.android.lifecycle.HiltViewModel
import io.noties.markwon.Markwon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.ConnectException
import javax.inject.Inject

@HiltViewModel
class AiChatViewModel @Inject constructor() : ViewModel() {
    private val database: AppDatabase = DatabaseProvider.getDatabase(NgaiApp.instance)
    /**
     * Reading this before either session loader has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentSession: AiChatSession
    /**
     * Each pair is a message's content and whether the user sent it, in the order the DAO returns.
     */
    private val _messages = MutableLiveData<List<Pair<String, Boolean>>>()
    val messages: LiveData<List<Pair<String, Boolean>>> = _messages

    var markwon = Markwon.create(NgaiApp.instance)

    @Inject
    lateinit var chatApi: ChatApiService

    suspend fun updateMessagesUIBySession(currentSession: AiChatSession) {
        this.currentSession = currentSession
        val currentMessage = mutableListOf<AiChatMessage>()
        // Only the flow's first emission is taken, so later database changes do not refresh the
        // list.
        getMessagesById(currentSession.id).first().forEach {
            currentMessage.add(it)
        }
        val list = currentMessage.map { it.content to it.isUser }
        // postValue is used because the other overload calls this from Dispatchers.IO.
        _messages.postValue(list)
    }

    fun updateMessagesUIBySession(sessionId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // A session that is gone opens a new empty one, as when none are stored.
            val session = database.sessionDao().queryById(sessionId) ?: return@launch newEmptySession()
            // Opening a session refreshes its stored timestamp.
            session.timestamp = System.currentTimeMillis()
            updateSession(session)
            updateMessagesUIBySession(session)
        }
    }

    private fun getMessagesById(sessionId: String): Flow<List<AiChatMessage>> {
        return database.messageDao().queryById(sessionId)
    }

    private fun insertMessage(content: String, isUser: Boolean) {
        if (isUser) {
            // When the session's title is empty, the first user message becomes its title, and the
            // session is inserted at that point.
            if (currentSession.title.isEmpty()) {
                currentSession.title = content
                currentSession.timestamp = System.currentTimeMillis()
                insertSession(currentSession)
            }
        }
        val aiMessage = AiChatMessage(content, isUser, currentSession.id)
        viewModelScope.launch {
            try {
                database.messageDao().insert(aiMessage)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun insertSession(session: AiChatSession) {
        viewModelScope.launch {
            try {
                database.sessionDao().insert(session)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 处理流式响应
    private fun processStream(body: ResponseBody, onChunk: (String, Boolean) -> Unit) {
        // Each non-empty line is parsed as a JSON object after any "data:" prefix is removed.
        val reader = BufferedReader(InputStreamReader(body.byteStream()))
        var fullText = ""
        reader.useLines { lines ->
            lines.filter { it.isNotEmpty() }.forEach { line ->
                val json = line.removePrefix("data:").trim()
                // A line that is not valid JSON throws JSONException, which ends the stream and is
                // caught in sendMessage.
                val obj = JSONObject(json)
                val text = obj.optString("content", "")
                val hasEnd = obj.optInt("hasEnd", 0)
                if (text.isNotEmpty()) {
                    // The callback always gets all text so far; for example, chunks "He" then
                    // "llo" arrive as "He" then "Hello".
                    if (fullText.isEmpty()) {
                        onChunk.invoke(text, false)
                    } else {
                        onChunk.invoke(fullText + text, false)
                    }
                    fullText += text
                }
                // When hasEnd is 1, the callback gets the full text flagged as final, and that
                // text is stored as an AI message.
                if (hasEnd == 1) {
                    onChunk(fullText, true)
                    insertMessage(fullText, false)
                }
            }
        }
    }

    private fun updateSession(session: AiChatSession) {
        viewModelScope.launch {
            try {
                database.sessionDao().update(session)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getAllSessions(): Flow<List<AiChatSession>> {
        return database.sessionDao().queryAll()
    }

    fun newEmptySession() {
        // The new session exists only in memory until its first user message makes insertMessage
        // insert it; the visible list is cleared.
        currentSession = AiChatSession("",System.currentTimeMillis(), System.currentTimeMillis().toString())
        _messages.postValue(emptyList())
    }

    suspend fun sendMessage(content: String, onChunk: (String, Boolean) -> Unit) {
        try {
            // The user message is stored before the request, so it is kept even if the request
            // fails.
            insertMessage(content, true)
            val mediaType = "application/json; charset=utf-8".toMediaType()
            // 转换为 JSON 字符串
            val json = Gson().toJson(
                ChatToAiParams(
                    content, currentSession.id
                )
            )
            val requestBody = json.toRequestBody(mediaType)
            val receiveMessage = chatApi.chatToAi(requestBody)
            // The body is read line by line off the main thread, so each chunk reaches the UI as it arrives.
            withContext(Dispatchers.IO) { processStream(receiveMessage, onChunk) }
        } catch (e: Exception) {
            e.printStackTrace()
            // Only a connection failure is reported through the callback; any other error is just
            // printed.
            if (e is ConnectException) {
                onChunk.invoke("错误: 当前无可用网络", false)
            }
        }
    }

}
