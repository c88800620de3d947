/*
 * Shows a conversation list limited to one conversation type, as a panel that slides up from the
 * bottom over a transparent window. The base activity drives the list through getLoaderId,
 * createLoader and getLayoutResId, and calls back into markAllAsRead, clearAllConversations and
 * the click handlers. The list reads from ConversationStorage through a cursor loader bound to the
 * current session id. ConversationTracker.conversationPageShowing is set in onCreate and cleared
 * in onDestroy. Lifecycle overrides wrap their super calls in NBS instrumentation begin/end calls.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.message

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorvinia.cylavik.common.base.models.bean.Conversation
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import com.dorvinia.cylavik.socialbusiness.R
import com.dorvinia.cylavik.socialbusiness.common.base.utils.ConversationTracker
import com.dorvinia.cylavik.socialbusiness.message.models.db.ConversationStorage
import com.dorvinia.cylavik.socialbusiness.message.models.db.DBCursorLoader
import com.dorvinia.cylavik.socialbusiness.message.views.activitys.BaseConversationsActivity

@NBSInstrumented
class LiveRoomStrangerConversationsActivity : BaseConversationsActivity() {
    companion object {
        /**
         * Launches the screen directly; createIntent is for callers that start the activity
         * themselves.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, LiveRoomStrangerConversationsActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Built through IntentBuilder rather than a raw Intent; the nullable return type means
         * callers must handle null.
         */
        fun createIntent(context: Context): Intent? {
            val intentBuilder = IntentBuilder(context, LiveRoomStrangerConversationsActivity::class.java)
            return intentBuilder.build()
        }
    }

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Given to the base class as the id of the loader that createLoader builds.
     */
    override fun getLoaderId(): Int {
        return 1002
    }

    /**
     * Instrumentation begin and end calls bracket the whole resume, including the storage refresh.
     */
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)

        super.onResume()

        // The last active time is stored in whole seconds, e.g. 1700000000999 ms becomes
        // 1700000000; it is only touched while the session is active.
        if (SessionManager.getSession().isSessionActive) {
            SessionManager.getSession().lastActiveTime = (System.currentTimeMillis() / 1000).toInt()
        }
        // Runs on every resume, not only the first, so returning from a chat refreshes the storage
        // the list reads from.
        ConversationStorage.getInstance().refresh()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(this.javaClass.name)
        super.onCreate(savedInstanceState)
        // Slides the screen in from the bottom; finish plays the matching exit animation.
        overridePendingTransition(R.anim.enter_bottomtotop_level_one, R.anim.exit_toptobottom_level_one)
        // From API 21, content is laid out behind the status and navigation bars and both bars are
        // drawn transparent; older versions keep the default window.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = getWindow().decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            getWindow().statusBarColor = Color.TRANSPARENT
            getWindow().navigationBarColor = Color.TRANSPARENT
        }
        // Stays true from here until onDestroy, so other code can tell that this page is open.
        ConversationTracker.conversationPageShowing = true

        // The left icon and bg_view both close the screen, and both go through the overridden
        // finish and its exit animation.
        findViewById<IconFontTextView>(R.id.tv_left).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                finish()
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        val tv_title: TextView = findViewById(R.id.tv_title)
        tv_title.text = getString(R.string.stranger)

        // The right icon opens the base class's showMoreOptions.
        findViewById<IconFontTextView>(R.id.tv_right).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                showMoreOptions()
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        findViewById<View>(R.id.bg_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                finish()
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        // Panel height is the status bar height plus 60% of the screen height; e.g. with a 72 px
        // status bar and a 2000 px screen, 72 + 1200 = 1272 px.
        val rl_content_container: LinearLayout = findViewById(R.id.content_container)
        val params = rl_content_container.layoutParams
        params.height = DensityUtils.getStatusBarHeight(this) + DensityUtils.getScreenHeightByRatio(this, 0.60f).toInt()
        rl_content_container.layoutParams = params
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * The session id picks the table and also filters rows to session_id of that session, and
     * "time DESC" puts the newest conversation first.
     */
    override fun createLoader(): DBCursorLoader {
        val storage = ConversationStorage.getInstance()
        val sessionId = SessionManager.getSession().sessionId
        // 7 is the stranger conversation type
        val table = "(" + storage.getTableName(sessionId, *intArrayOf(7)) + ")"
        Logz.i("StrangerConversationsActivity DBCursorLoader table = %s", table)
        return DBCursorLoader(this, storage, table, null, "session_id=$sessionId", null, "time DESC")
    }

    /**
     * Uses the same type value as createLoader, so this bulk action only covers the kind of
     * conversation this list shows.
     */
    override fun markAllAsRead() {
        ConversationStorage.getInstance().markAsRead(7)
    }

    /**
     * Same type value as markAllAsRead; deleteConversations comes from the base class.
     */
    override fun clearAllConversations() {
        deleteConversations(7)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_liveroom_stranger_conversations
    }

    /**
     * A null conversation is ignored; otherwise the private chat opens for the conversation's id.
     */
    override fun onConversationClick(conversation: Conversation?) {
        if (conversation != null) {
            startActivity(LiveRoomPrivateChatActivity.newIntent(this, conversation.id, ""))
        }
    }

    /**
     * Long press shows a one-item list titled with the conversation title; SafeDialog.showSafely
     * handles the display.
     */
    override fun onConversationLongClick(conversation: Conversation?) {
        if (conversation != null) {
            val hint: String = getString(R.string.delete_conversation)
            val options = arrayOf(hint)
            val dialog: Dialog = CommonDialog.listDialog(this, conversation.title,
                    options,
                    ConversationDeleteListener(conversation, this)
            )
            val helper = SafeDialog(this, dialog)
            helper.showSafely()
        }
    }

    /**
     * A nested class without inner, so it holds the activity only through its constructor
     * argument. Only index 0 does anything, and it leads to the base class's confirm dialog, so
     * deletion always needs a second confirmation.
     */
    private class ConversationDeleteListener(private val conversation: Conversation, private val activity: LiveRoomStrangerConversationsActivity) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {
            when (i) {
                0 -> {
                    activity.showDeleteConfirmDialog(conversation, conversation.title)
                }
            }
        }
    }

    /**
     * Overridden so every close path, not just the back key, plays the slide-down exit.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom_level_one)
    }

    /**
     * The flag is cleared before super.onDestroy.
     */
    override fun onDestroy() {
        ConversationTracker.conversationPageShowing = false
        super.onDestroy()
    }

    /**
     * The key is recorded for instrumentation and then handled by the base class unchanged.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onKeyDownAction(keyCode, this.javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Restart, start and stop only add NBS instrumentation calls around the default behaviour.
     */
    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
