package com.zalnera.social.biz.chat.views.fragments

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.manager.setting.UserSettingManager
import com.zalnera.social.R
import com.zalnera.social.biz.chat.base.utils.ConversationUtils
import com.zalnera.social.biz.chat.migrate.ConversationDataAccessRouter
import com.zalnera.social.biz.chat.models.bean.PlaySayHiToPlayerMsg
import com.zalnera.social.biz.chat.models.bean.SocialRelationRecoverMsg
import com.zalnera.social.biz.chat.privatechat.adapter.SocialPrivateChatMsgAdapter
import com.zalnera.social.biz.chat.privatechat.widget.SocialRelationRecoverMsgView
import com.zalnera.social.biz.chat.privatechat.widget.ChatChatPlaySayHiView
import com.zalnera.social.biz.chat.views.activitys.CommonPrivateChatActivity
import com.zalnera.social.disk.database.bean.Conversation as Row
import com.zalnera.social.managers.RongYunManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import standin.LoopbackHttpServer
import standin.OnScreen
import java.time.Duration
import org.json.JSONObject
import com.zentezo.zalnera.ZalneRaBusiness
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The messages tab from a release start (the router registers SocialAppLike; the tab's page is
 * socialModuleService's conversation list): it lists the conversations of the messages the IM
 * client (the io.rong stand-in) delivers, each with its last message; the private chat that a row
 * opens shows the chat's messages, sends a typed text (its row then on top) and shows what is
 * delivered while it is open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MessagesTabTest {

    @Before
    fun signIn() {
        LoginUserInfoUtil.setUserId(1234L)
        // the IM boot task hands the client the module's receive listener once the privacy terms are
        // agreed; the test, which skips that dialog, hands it the same way
        RongIMClient.setOnReceiveMessageListener(ModuleServiceUtil.SocialService.ryMessageUtilService.receiveMessageListenerReceiveImpl)
        // strangers' chats listed one a row, not folded under the greetings row (the user's setting,
        // saved with the server, op 12307)
        LoopbackHttpServer.app().answerOp(12307, ZalneRaBusiness.ResponsePPUserSettingSave.newBuilder().setRcode(0).build().toByteArray())
        UserSettingManager.get().setStrangerMessagePacked(false)
        idleUntil { true.takeIf { !UserSettingManager.get().isStrangerMessagePacked() } }
        // the chat loads its messages once the IM client is connected (a kept token connects; the
        // stand-in takes the token for the user's id, the sender of what the client sends)
        LoginUserInfoUtil.setRongYunToken("1234")
        RongYunManager.connectRongCloud(1234L, null)
        idleUntil { true.takeIf { RongYunManager.isConnected() } }
    }

    @Test
    fun tabListsTheConversationsTheImClientHolds() {
        deliver("77", "Hello from Ann")
        deliver("88", "Hi from Bob")

        val host = openTab()
        // each conversation a row with its last message and unread count, as the window lays the list out
        val list = idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            host.findViewById<RecyclerView>(R.id.rv_conversation_list)?.takeIf { has(it, "Hello from Ann") && has(it, "Hi from Bob") }
        }
        assertTrue(list.adapter!!.itemCount >= 2)
        for (text in listOf("Hello from Ann", "Hi from Bob")) {
            val row = rowWith(list, text)
            OnScreen.showing("the row's last message \"$text\"") { row.findViewById<TextView>(R.id.content_view) }
            OnScreen.showing("the row's unread count") { row.findViewById<TextView>(R.id.unread_count_view) }
        }
    }

    @Test
    fun openingAConversationShowsItsMessages() {
        deliver("71", "Are you coming tonight?")
        deliver("71", "Bring the tickets")
        deliver("72", "Not for this chat")

        val chat = openChat(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), 71L)
        idleUntil({ texts(chatList(chat)).toString() }) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            true.takeIf { has(chatList(chat), "Are you coming tonight?") && has(chatList(chat), "Bring the tickets") }
        }
        assertFalse(has(chatList(chat), "Not for this chat"))
        // each message beside the sender's avatar, over the input row, as the window lays the chat out
        for (text in listOf("Are you coming tonight?", "Bring the tickets")) {
            val row = rowWith(chatList(chat) as RecyclerView, text)
            OnScreen.showing("the message \"$text\"") { row.findViewById<View>(R.id.flUserMsgContainer) }
            OnScreen.showing("its sender's avatar") { row.findViewById<View>(R.id.ivAvatar) }
        }
        OnScreen.showing("the input") { chat.findViewById<View>(R.id.editor_content) }
        OnScreen.showing("the emoji button") { chat.findViewById<View>(R.id.emoji_panel) }
    }

    @Test
    fun sendingATextShowsItAndPutsItsConversationOnTop() {
        deliver("73", "Older chat")
        deliver("74", "Newer chat")
        val host = openTab()
        listWith(host, "Older chat", "Newer chat")

        val chat = openChat(host, 73L)
        // a row keeps its last message's time in whole seconds (equal ones keep the rows' first-stored
        // order), and the IM client stamps messages with System.currentTimeMillis(), the wall clock
        // here (idling the looper does not move it): the text goes in a later second than the delivered
        val delivered = stored("74").last().sentTime / 1000
        idleUntil { true.takeIf { System.currentTimeMillis() / 1000 > delivered } }
        chat.findViewById<EditText>(R.id.editor_content).setText("See you at six")
        chat.findViewById<View>(R.id.editor_send_btn).performClick()

        idleUntil({ texts(laidOut(chatList(chat))).toString() }) { true.takeIf { has(laidOut(chatList(chat)), "See you at six") } }
        val sent = stored("73").last()
        assertEquals("See you at six", (sent.content as TextMessage).content)
        assertEquals(Message.MessageDirection.SEND, sent.messageDirection)
        chat.finish()
        val list = listWith(host, "See you at six", "Newer chat")
        assertTrue(list.getChildAdapterPosition(rowWith(list, "See you at six")) < list.getChildAdapterPosition(rowWith(list, "Newer chat")))
    }

    @Test
    fun aBlankTextIsNotSent() {
        deliver("75", "Say something")
        val chat = openChat(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), 75L)
        val input = chat.findViewById<EditText>(R.id.editor_content)
        val send = chat.findViewById<View>(R.id.editor_send_btn)

        input.setText("ok")
        assertTrue(send.isEnabled)
        input.setText("   ")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(send.isEnabled)
        assertEquals(View.GONE, send.visibility)
        assertEquals(1, stored("75").size)
    }

    @Test
    fun aDeliveredMessageShowsInItsOpenChatAndRaisesTheUnreadOfTheOthers() {
        deliver("76", "First")
        deliver("79", "Other chat")
        val host = openTab()
        listWith(host, "First", "Other chat")
        val chat = openChat(host, 76L)
        idleUntil { true.takeIf { has(laidOut(chatList(chat)), "First") } }

        deliver("76", "Live message")
        idleUntil({ texts(laidOut(chatList(chat))).toString() }) { true.takeIf { has(laidOut(chatList(chat)), "Live message") } }
        // the chat shows it on the event; its row (unread raised) is stored on a worker after that
        idleUntil { ConversationDataAccessRouter.get().getConversation(76L)?.takeIf { it.content == "Live message" } }
        // the nav bar's messages tab shows the social DB's unread total as its badge
        val badgeBefore = ModuleServiceUtil.SocialService.socialModuleDBService.getUnreadCountByMessageType()
        deliver("79", "Unread one")
        listWith(host, "Unread one")
        deliver("79", "Unread two")
        chat.finish()
        val list = listWith(host, "Unread two")
        idleUntil({ texts(rowWith(laidOut(list) as RecyclerView, "Unread two")).toString() }) {
            rowWith(laidOut(list) as RecyclerView, "Unread two").findViewById<TextView>(R.id.unread_count_view)
                .takeIf { it.visibility == View.VISIBLE && it.text.toString() == "3" }
        }
        assertEquals(badgeBefore + 2, ModuleServiceUtil.SocialService.socialModuleDBService.getUnreadCountByMessageType())
    }

    /** A say-hi message (type 8) shows as the say-hi row, inflated from its layout, in the chat. */
    @Test
    fun aSayHiMessageShowsItsSayHiRowInTheChat() {
        val sayHi = PlaySayHiToPlayerMsg.obtain("{\"title\":\"Say hi to Ann\",\"content\":\"She plays tonight\",\"hiList\":[\"Hi!\"]}")
        RongIMClient.getInstance().receiveMessage(Message.obtain("78", Conversation.ConversationType.PRIVATE, sayHi).apply { senderUserId = "78" })

        val chat = openChat(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), 78L)
        idleUntil({ texts(laidOut(chatList(chat))).toString() }) {
            laidOut(chatList(chat)).findViewById<ChatChatPlaySayHiView>(R.id.cpsSayHi)?.takeIf { has(it, "Say hi to Ann") && has(it, "She plays tonight") }
        }
    }

    /** The rules a row is built by: only an unread message received in a private chat counts. */
    @Test
    fun aRowCountsOnlyUnreadReceivedMessagesOfPrivateChats() {
        deliver("81", "Hello")
        idleUntil { ConversationDataAccessRouter.get().getConversation(81L)?.takeIf { it.unreadCount == 1 } }

        val sent = ConversationUtils.toConversation(message("81", "Mine", Message.MessageDirection.SEND, 0))
        assertEquals(listOf(1, Row.DIRECTION_SEND, "Mine"), listOf(sent.unreadCount, sent.direction, sent.content))
        val read = ConversationUtils.toConversation(message("81", "Seen", Message.MessageDirection.RECEIVE, 1))
        assertEquals(listOf(1, Row.DIRECTION_RECEIVE), listOf(read.unreadCount, read.direction))
        assertEquals(2, ConversationUtils.toConversation(message("81", "New", Message.MessageDirection.RECEIVE, 0)).unreadCount)
        assertNull(ConversationUtils.toConversation(Message.obtain("81", Conversation.ConversationType.GROUP, TextMessage.obtain("Group"))))
    }

    /** The chat list's local copy of a text being sent (no uId yet) gives way to its sent copy. */
    @Test
    fun aSentTextReplacesItsLocalCopyInTheChatList() {
        val adapter = SocialPrivateChatMsgAdapter()
        val local = message("83", "On my way", Message.MessageDirection.SEND, 0).apply {
            messageId = 5
            senderUserId = "1234"
            sentStatus = Message.SentStatus.SENDING
        }
        adapter.addMessages(listOf(local))
        val sent = message("83", "On my way", Message.MessageDirection.SEND, 0).apply {
            messageId = 5
            senderUserId = "1234"
            sentStatus = Message.SentStatus.SENT
            uId = "uid-5"
        }
        adapter.addMessages(listOf(sent))

        assertEquals(1, adapter.itemCount)
        assertEquals("uid-5", adapter.getMessage(0)?.uId)
    }

    /** A recover bubble reused from the other party's notice offers its recover button to the user who broke off. */
    @Test
    fun aReusedRecoverBubbleOffersTheRecoverButton() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val bubble = SocialRelationRecoverMsgView(host)
        host.setContentView(bubble)
        fun recover(breakOffBy: String) = Message.obtain("84", Conversation.ConversationType.PRIVATE, SocialRelationRecoverMsg(
            JSONObject().put("content", JSONObject().put("breakOffBy", breakOffBy).put("text", "The CP relation ended")
                .put("iconUrl", "").put("relationName", "CP").put("endTime", (System.currentTimeMillis() + 3_600_000L).toString())
                .put("connectId", "9").toString()).toString().toByteArray()
        ))
        bubble.setData(recover("84"))
        bubble.setData(recover("1234"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, bubble.findViewById<View>(R.id.btnRelationRecover).visibility)
        // detached, the bubble stops its countdown
        (bubble.parent as ViewGroup).removeView(bubble)
    }

    private fun message(targetId: String, text: String, direction: Message.MessageDirection, receivedFlag: Int) =
        Message.obtain(targetId, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text)).apply {
            messageDirection = direction
            receivedStatus = Message.ReceivedStatus(receivedFlag)
            sentTime = System.currentTimeMillis()
        }

    /** The messages tab as the host holds it: socialModuleService's conversation list. */
    private fun openTab(): FragmentActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = ModuleServiceUtil.SocialService.socialModuleService.getConversationFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return host
    }

    private fun listWith(host: Activity, vararg shown: String): RecyclerView =
        idleUntil({ "rows: " + host.findViewById<RecyclerView>(R.id.rv_conversation_list)?.let { texts(laidOut(it)) } }) {
            host.findViewById<RecyclerView>(R.id.rv_conversation_list)?.takeIf { list -> laidOut(list); shown.all { has(list, it) } }
        }

    /** The chat as the list row's tap starts it. */
    private fun openChat(from: Activity, userId: Long): Activity {
        CommonPrivateChatActivity.start(from, userId, "message", 1)
        val intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(CommonPrivateChatActivity::class.java, intent).setup().get()
    }

    private fun deliver(from: String, text: String) {
        val message = Message.obtain(from, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text))
        message.senderUserId = from
        RongIMClient.getInstance().receiveMessage(message)
    }

    private fun stored(targetId: String): List<Message> {
        var found: List<Message> = emptyList()
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, targetId, 100,
            object : RongIMClient.ResultCallback<List<Message>>() {
                override fun onSuccess(t: List<Message>?) { found = t ?: emptyList() }
                override fun onError(errorCode: RongIMClient.ErrorCode) = Unit
            })
        return found.sortedBy { it.sentTime }
    }

    private fun chatList(chat: Activity): View = chat.findViewById(R.id.spcChatList)

    private fun laidOut(view: View): View {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        return view
    }

    private fun texts(view: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v is TextView && v.visibility == View.VISIBLE && v.text.isNotEmpty()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    private fun has(view: View, text: String) = texts(view).any { it.contains(text) }

    private fun rowWith(list: RecyclerView, text: String): View {
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            if (has(row, text)) return row
        }
        throw AssertionError("no row with $text")
    }

    private fun <T> idleUntil(found: () -> T?): T = idleUntil({ "" }, found)

    private fun <T> idleUntil(state: () -> String, found: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(50)
        }
        return found() ?: throw AssertionError("nothing came within 20 s " + state())
    }

    @After
    fun reset() {
        UserSettingManager.get().setStrangerMessagePacked(true)
        idleUntil { true.takeIf { UserSettingManager.get().isStrangerMessagePacked() } }
        LoopbackHttpServer.app().reset()
        LoginUserInfoUtil.setUserId(0L)
        StartShell.name(null)
    }
}
