package com.dorvinia.cylavik.activebusiness.common.views.activitys

import android.content.ContentValues
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.dorvinia.cylavik.R
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.router.module.active.AcceptNewFriendActivityIntent
import com.dorvinia.cylavik.protocol.LZUserPtlbuf
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.biz.chat.models.db.FriendMessageStorage
import com.zalnera.social.biz.chat.views.activitys.ConversationScreensTest.Companion.findText
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.message.InformationNotificationMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import standin.LoopbackHttpServer
import standin.MainLooperWait
import standin.OnScreen
import java.time.Duration
import java.io.File
import io.rong.imlib.model.Conversation as ImConversation

/**
 * The new-friend screen, opened by its route as the messages tab's new-friend row (a conversation
 * of type 1) starts it: lzfm://host/AcceptNewFriendActivity. (The tab lists conversations of types
 * 6, 7 and 8 only and nothing in the build stores one of type 1, so the row itself never shows.)
 * The screen lists, under its title bar, the friend requests the social DB holds (nothing in the build receives them:
 * the test stores them, as the old sync did); accepting one sends the add-friend scene (op 85) with
 * that user to the server stand-in, whose answer 0 (added) shows the success toast and leaves a
 * message in the chat with the user; a refused accept (2: the friend list is full) shows why and
 * leaves no message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AcceptNewFriendActivityTest {

    private val server = LoopbackHttpServer.app()

    @Before
    fun signInWithTwoRequests() {
        // its own database with the friend requests' table, whatever an earlier test left the shared one pointing at
        val requests = FriendMessageStorage.FriendMessageStorageBuildTable()
        val app = RuntimeEnvironment.getApplication()
        SqliteDB.getInstance().openDatabase(File(app.filesDir, "new-friend.db").path, "new-friend.db", 1,
            hashMapOf<String, BuildTable>(requests.name to requests))
        LoginUserInfoUtil.setUserId(1234L)
        request(1L, 77L, "Ann wants to be your friend")
        request(2L, 88L, "Bob wants to be your friend")
    }

    @Test
    fun theRouteOpensTheRequestsAndAnAcceptSendsItsUser() {
        val screen = open()
        // under the title bar, both requests with their accept buttons, as the window lays the list out
        val list = screen.findViewById<View>(R.id.accept_new_friend_list)
        OnScreen.showing("Ann's request") { findText(list, "Ann wants to be your friend") }
        OnScreen.showing("Bob's request") { findText(list, "Bob wants to be your friend") }
        OnScreen.showing("Bob's accept button") { acceptButtonOf(screen, "Bob wants to be your friend") }
        server.answerOp(85, LZUserPtlbuf.ResponseAddFriend.newBuilder().setRcode(0).build().toByteArray())
        acceptButtonOf(screen, "Bob wants to be your friend").performClick()

        val sent = LZUserPtlbuf.RequestAddFriend.parseFrom(server.opRequest(85, 20_000)!!.body)
        assertEquals(1, sent.type)
        assertEquals(88L, sent.userId)
        toast(screen.getString(R.string.friend_list_add_success))
        assertEquals(screen.getString(R.string.accept_new_friend_message), (chatWith("88")!!.content as InformationNotificationMessage).message)
        assertNull(chatWith("77"))
    }

    @Test
    fun aRefusedAcceptShowsWhyAndLeavesNoMessage() {
        val screen = open()
        server.answerOp(85, LZUserPtlbuf.ResponseAddFriend.newBuilder().setRcode(2).build().toByteArray())
        acceptButtonOf(screen, "Ann wants to be your friend").performClick()

        toast(screen.getString(R.string.friend_list_add_fail_max))
        assertEquals(77L, LZUserPtlbuf.RequestAddFriend.parseFrom(server.opRequest(85, 0)!!.body).userId)
        assertNull(chatWith("77"))
    }

    /** The route's intent, resolved as the system does, opens the screen listing both requests. */
    private fun open(): AcceptNewFriendActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AcceptNewFriendActivityIntent(host).start()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(AcceptNewFriendActivity::class.java.name, started.resolveActivity(host.packageManager).className)
        val screen = Robolectric.buildActivity(AcceptNewFriendActivity::class.java, started).setup().get()
        MainLooperWait.idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            val list = screen.findViewById<View>(R.id.accept_new_friend_list)
            true.takeIf { findText(list, "Ann wants to be your friend") != null && findText(list, "Bob wants to be your friend") != null }
        }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.accept_new_friend_empty).visibility)
        return screen
    }

    private fun acceptButtonOf(screen: AcceptNewFriendActivity, text: String): Button {
        var row = findText(screen.findViewById(R.id.accept_new_friend_list), text)!!
        while (row.parent !== screen.findViewById(R.id.accept_new_friend_list)) row = row.parent as View
        return row.findViewById(R.id.accept_new_friends_list_item_accept_btn)
    }

    private fun toast(text: String) = MainLooperWait.idleUntil { ShadowToast.getLatestToast()?.view?.let { findText(it, text) } }

    /** A friend request as the old sync stored it. */
    private fun request(msgId: Long, from: Long, text: String) {
        SqliteDB.getInstance().insert("friend_message", null, ContentValues().apply {
            put("msg_id", msgId)
            put("session_id", 1234L)
            put("sender_id", from)
            put("content", text)
        })
    }

    private fun chatWith(userId: String): Message? {
        var found: Message? = null
        RongIMClient.getInstance().getLatestMessages(ImConversation.ConversationType.PRIVATE, userId, 1,
            object : RongIMClient.ResultCallback<List<Message>>() {
                override fun onSuccess(t: List<Message>?) { found = t?.firstOrNull() }
                override fun onError(errorCode: RongIMClient.ErrorCode) = Unit
            })
        return found
    }

    @After
    fun reset() {
        server.reset()
        LoginUserInfoUtil.setUserId(0L)
        StartShell.name(null)
    }
}
