package com.garbeto.aicraft

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.garbeto.aicraft.model.DatabaseProvider
import androidx.lifecycle.ViewModelProvider
import com.garbeto.aicraft.ui.aichat.AiChatActivity
import com.garbeto.aicraft.ui.aichat.AiChatFragment
import com.garbeto.aicraft.ui.aichat.AiChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** AI chat started by its intent: streamed replies stored in Room, the history and deleting a session. */
@RunWith(RobolectricTestRunner::class)
class AiChatTest {
    private lateinit var host: Host
    private val db get() = DatabaseProvider.getDatabase(ApplicationProvider.getApplicationContext())

    @Before
    fun setUp() {
        Host.backend
        host = Host().signIn()
        host.start(Intent(ApplicationProvider.getApplicationContext(), AiChatActivity::class.java))
        host.click("开始聊天")
        // the chat opens its latest session or a new one from the database before it takes a question
        host.until { chat()?.let { ViewModelProvider(it)[AiChatViewModel::class.java].messages.value } != null }
    }

    /** The screens end with the test, before Robolectric resets the looper they post to. */
    @After
    fun tearDown() {
        host.end()
    }

    private fun chat() = (host.top as AiChatActivity).supportFragmentManager.fragments.firstOrNull()
        ?.childFragmentManager?.primaryNavigationFragment as? AiChatFragment

    private fun ask(question: String) {
        val input = host.top.findViewById<android.widget.EditText>(R.id.messageInput)
        input.setText(question)
        host.click("发送")
    }

    private fun sessions() = runBlocking { db.sessionDao().queryAll().first() }

    @Test
    fun aQuestionIsAnsweredAsItStreamsAndStoredOnceAtTheEnd() {
        ask("天空为什么是蓝色的")
        host.until { host.texts().any { it.contains("「天空为什么是蓝色的」") && it.endsWith("这里只回显你的问题。") } }
        // the last chunk shows the whole reply; the stream's end, which stores it, comes after
        host.until { sessions().singleOrNull()?.let { runBlocking { db.messageDao().queryById(it.id).first() }.size } == 2 }
        val session = sessions().single()
        assertEquals("天空为什么是蓝色的", session.title)
        val messages = runBlocking { db.messageDao().queryById(session.id).first() }
        assertEquals(listOf(true, false), messages.map { it.isUser })
        assertTrue(messages[1].content.startsWith("（本地替身回复）"))
    }

    @Test
    fun theSendButtonWaitsForTheReply() {
        val send = host.top.findViewById<android.view.View>(R.id.sendButton)
        host.top.findViewById<android.widget.EditText>(R.id.messageInput).setText("天空为什么是蓝色的")
        send.performClick()
        // a second question while the first reply streams would write over the same last entry
        assertFalse(send.isEnabled)
        host.until { send.isEnabled }
        assertTrue(host.texts().any { it.endsWith("这里只回显你的问题。") })
    }

    @Test
    fun anEmptyMessageIsNotSent() {
        ask("")
        assertTrue(sessions().all { runBlocking { db.messageDao().queryById(it.id).first() }.isEmpty() })
    }

    @Test
    fun theChatKeepsItsMessagesOnReturnFromTheHistory() {
        ask("第一个问题")
        host.until { host.top.findViewById<android.view.View>(R.id.sendButton).isEnabled && host.texts().any { it.endsWith("这里只回显你的问题。") } }
        host.click("历史对话").until { host.top.findViewById<android.view.View>(R.id.sendButton) == null }
        host.click(host.top.findViewById<android.view.View>(R.id.close)).until { host.top.findViewById<android.view.View>(R.id.sendButton) != null }
        assertTrue(host.texts().contains("第一个问题") && host.texts().any { it.endsWith("这里只回显你的问题。") })
    }

    @Test
    fun theHistoryOpensAndDeletesASession() {
        ask("第一个问题")
        host.until { runBlocking { sessions().firstOrNull()?.let { db.messageDao().queryById(it.id).first().size } } == 2 }
        val id = sessions().single().id
        host.click("历史对话").until { host.texts().contains("第一个问题") }
        // the confirmation outlives a rotation; the copy made again can only be closed
        host.click("删除").recreate()
        assertTrue(host.texts().contains("确定"))
        host.click("取消")
        host.click("删除").click("确定").until { sessions().isEmpty() }
        assertNull(runBlocking(Dispatchers.IO) { db.sessionDao().queryById(id) })
    }
}
