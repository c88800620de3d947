package com.zalnera.social.biz.chat.views.activitys

import android.os.Looper
import android.view.View
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.R
import com.zalnera.social.biz.chat.views.activitys.ConversationScreensTest.Companion.find
import com.zalnera.social.biz.chat.views.activitys.ConversationScreensTest.Companion.findText
import com.zalnera.social.biz.chat.migrate.ConversationDataAccessRouter
import com.zalnera.social.biz.chat.views.widget.ConversationListItem
import com.zalnera.social.managers.RongYunManager
import com.zentezo.zalnera.search.ui.live.activity.SearchUserActivity
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.LoopbackHttpServer
import standin.MainLooperWait
import standin.OnScreen
import java.time.Duration

/**
 * The live room's message button (its toolbar's private chat button) opens the social module's
 * conversations panel over the room (LiveRoomConversationsActivity, scene 1: its title row over the
 * list, on the screen as the window lays them out); its strangers' row,
 * with the last message the IM client (the io.rong stand-in) delivered, opens the strangers' panel
 * (scene 3), which lists that chat and closes from its close text; the first panel's corner opens
 * the user search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LiveRoomConversationsFromRoomTest {

    @Test
    fun roomsMessageButtonOpensTheConversationsAndTheirStrangersPanel() {
        LoopbackHttpServer.app()
        val app = RuntimeEnvironment.getApplication()
        LiveStudioRoomTest.settle()
        LiveStudioRoomTest.online(app)
        LoginUserInfoUtil.setUserId(1234L)
        RongIMClient.setOnReceiveMessageListener(ModuleServiceUtil.SocialService.ryMessageUtilService.receiveMessageListenerReceiveImpl)
        LoginUserInfoUtil.setRongYunToken("1234")
        RongYunManager.connectRongCloud(1234L, null)
        MainLooperWait.idleUntil { true.takeIf { RongYunManager.isConnected() } }
        val message = Message.obtain("93", Conversation.ConversationType.PRIVATE, TextMessage.obtain("Saw your room"))
        message.senderUserId = "93"
        RongIMClient.getInstance().receiveMessage(message)

        val room = Robolectric.buildActivity(LiveStudioActivity::class.java, LiveStudioActivity.intentFor(app, 5555L)).setup().get()
        LiveStudioRoomTest.settle()
        room.findViewById<View>(R.id.live_line_private_chat_btn).performClick()
        val started = shadowOf(room).nextStartedActivity
        assertEquals(LiveRoomConversationsActivity::class.java.name, started.component!!.className)
        val panel = Robolectric.buildActivity(LiveRoomConversationsActivity::class.java, started).setup().get()
        val entry = MainLooperWait.idleUntil {
            frame()
            find(panel.window.decorView, ConversationListItem::class.java)?.takeIf { findText(it, "Saw your room") != null }
        }
        // the panel's title row over its list, the strangers' row with the last message, as the window lays them out
        OnScreen.showing("the panel's title") { panel.findViewById<View>(R.id.tv_title) }
        OnScreen.showing("the panel's search") { panel.findViewById<View>(R.id.iv_left) }
        OnScreen.showing("the strangers' last message") { findText(entry, "Saw your room") }

        // the list, once loaded, moves the conversations to the Room store; the strangers open after that
        MainLooperWait.idleUntil { true.takeIf { ConversationDataAccessRouter.get().getMigrationManager().isUserRoom() } }
        entry.performClick()
        val strangers = Robolectric.buildActivity(LiveRoomConversationsActivity::class.java, shadowOf(panel).nextStartedActivity).setup().get()
        MainLooperWait.idleUntil { frame(); findText(strangers.findViewById(R.id.rv_conversation_list), "Saw your room") }
        OnScreen.showing("the stranger's chat") { findText(strangers.findViewById(R.id.rv_conversation_list), "Saw your room") }
        OnScreen.showing("the close text") { strangers.findViewById<View>(R.id.tv_left) }
        strangers.findViewById<View>(R.id.tv_left).performClick()
        assertTrue(strangers.isFinishing)
        // the first panel's corner is the user search, the strangers' its close
        panel.findViewById<View>(R.id.iv_left).performClick()
        assertEquals(SearchUserActivity::class.java.name, shadowOf(panel).nextStartedActivity.component!!.className)
    }

    /** One frame of the main looper, so the window lays the panel out. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    @After
    fun leave() {
        RongYunManager.disConnectRongCloud { }
        LoopbackHttpServer.app().reset()
        LzSession.getUserHelper().logout()
        StartShell.name(null)
    }
}
