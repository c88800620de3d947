package com.zalnera.social.biz.chat.views.activitys

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.R
import com.zalnera.social.biz.chat.migrate.ConversationDataAccessRouter
import com.zalnera.social.biz.chat.views.widget.ConversationListItem
import com.zalnera.social.managers.RongYunManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import standin.LoopbackHttpServer
import standin.MainLooperWait
import standin.OnScreen
import java.time.Duration

/**
 * The messages tab's stranger entry (strangers' chats packed, the user's default) opens the
 * stranger conversations page (ConversationActivity, scene 2), which lists under its title bar the
 * strangers' chats the IM client (the io.rong stand-in) holds; its header's more button offers the list's options:
 * "mark all as read" clears their unread counts, "delete multiple" deletes the chats selected.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ConversationScreensTest {

    @Before
    fun signIn() {
        LoginUserInfoUtil.setUserId(1234L)
        RongIMClient.setOnReceiveMessageListener(ModuleServiceUtil.SocialService.ryMessageUtilService.receiveMessageListenerReceiveImpl)
        LoginUserInfoUtil.setRongYunToken("1234")
        RongYunManager.connectRongCloud(1234L, null)
        MainLooperWait.idleUntil { true.takeIf { RongYunManager.isConnected() } }
    }

    /**
     * The page's more menu lists its three options; "mark all as read" clears the chats' unread
     * counts, and "delete multiple" (all selected, the deletion confirmed) takes them out of the list
     * and the store. One page opening: the IM client's and the store's state stays for the JVM.
     */
    @Test
    fun strangerEntryOpensTheStrangersPageWhoseMoreMenuMarksAllReadAndDeletes() {
        val page = openStrangersPage()
        // under the title bar, the stranger's row with its last message and unread count, as the window lays it out
        OnScreen.showing("the page's title") { findText(page.findViewById(R.id.header), page.getString(R.string.say_hello)) }
        val row = OnScreen.showing("the stranger's last message") { findText(page.findViewById(R.id.rv_conversation_list), "Still there?") }
        OnScreen.showing("its unread count") { (row.parent as View).findViewById<View>(R.id.unread_count_view) }
        val options = moreOptions(page)
        val labels = (0 until options.count - options.footerViewsCount).map { options.adapter.getItem(it).toString() }
        val read = page.getString(R.string.message_more_options_read)
        val delete = page.getString(R.string.message_more_options_batch_delete)
        assertEquals(listOf(read, delete, page.getString(R.string.message_more_options_chat_bg_setting)), labels)
        options.performItemClick(null, labels.indexOf(read), 0L)
        MainLooperWait.idleUntil { ConversationDataAccessRouter.get().getConversation(91L)?.takeIf { it.unreadCount == 0 } }

        moreOptions(page).performItemClick(null, labels.indexOf(delete), 0L)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ll_batch_delete_bar).visibility)
        page.findViewById<View>(R.id.ll_batch_select_all).performClick()
        page.findViewById<View>(R.id.tv_batch_delete_confirm).performClick()
        val confirm = MainLooperWait.idleUntil {
            page.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstNotNullOfOrNull { d ->
                d.dialog?.window?.decorView?.let { findText(it, page.getString(R.string.social_delete_permanently)) }
            }
        }
        var button: View = confirm
        while (!button.isClickable) button = button.parent as View
        button.performClick()
        MainLooperWait.idleUntil { true.takeIf { ConversationDataAccessRouter.get().getConversation(91L) == null } }
        MainLooperWait.idleUntil { findText(laidOut(page.findViewById(R.id.rv_conversation_list)), "Still there?") == null }
        // the bar goes once the deletion's completion reaches the main thread, which may follow the list's update
        MainLooperWait.idleUntil { true.takeIf { page.findViewById<View>(R.id.ll_batch_delete_bar).visibility == View.GONE } }
    }

    /** The tab's strangers' row, with a stranger's last message, opens the strangers page listing that chat. */
    private fun openStrangersPage(): ConversationActivity {
        deliver("91", "Hi from a stranger")
        deliver("91", "Still there?")
        MainLooperWait.idleUntil { ConversationDataAccessRouter.get().getConversation(91L)?.takeIf { it.unreadCount == 2 } }

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ModuleServiceUtil.SocialService.socialModuleService.getConversationFragment()).commitNow()
        val entry = MainLooperWait.idleUntil {
            find(laidOut(host.window.decorView), ConversationListItem::class.java)?.takeIf { findText(it, "Still there?") != null }
        }
        // the list, once loaded, moves the conversations to the Room store; the page opens after that
        MainLooperWait.idleUntil { true.takeIf { ConversationDataAccessRouter.get().getMigrationManager().isUserRoom() } }
        entry.performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(ConversationActivity::class.java, started).setup().get()
        MainLooperWait.idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            findText(page.findViewById(R.id.rv_conversation_list), "Still there?")
        }
        return page
    }

    /** The header's more button's options. */
    private fun moreOptions(page: Activity): ListView {
        page.findViewById<View>(R.id.header_right_button).performClick()
        return MainLooperWait.idleUntil { find(ShadowDialog.getLatestDialog()!!.window!!.decorView, ListView::class.java) }
    }

    private fun deliver(from: String, text: String) {
        val message = Message.obtain(from, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text))
        message.senderUserId = from
        RongIMClient.getInstance().receiveMessage(message)
    }

    @After
    fun reset() {
        RongYunManager.disConnectRongCloud { }
        LoopbackHttpServer.app().reset()
        LoginUserInfoUtil.setUserId(0L)
        StartShell.name(null)
    }

    /** Shared with LiveRoomConversationsFromRoomTest: a view laid out at phone size, the first view of a type, a text containing a part. */
    companion object {
        internal fun laidOut(view: View): View {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 1080, 1920)
            return view
        }

        internal fun <T : View> find(view: View, type: Class<T>): T? {
            if (type.isInstance(view)) return type.cast(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
            return null
        }

        internal fun findText(view: View, text: String): View? {
            if (view is TextView && view.text.toString().contains(text)) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
            return null
        }
    }
}
