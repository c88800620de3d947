/*
 * Shows one class of chat conversations, selected by the type value 7, in a panel whose height is
 * set from the screen size, and plugs that selection into the hooks of BaseConversationsActivity.
 * createDBCursorLoader supplies the rows for the list, while clearAllConversations and
 * markAllConversationsRead act on the same type value. ChatStatusFlags.isStrangerPageShowing is
 * true from onCreate until onDestroy. Clicks open a private chat, and long clicks offer to delete
 * the conversation.
 */
package com.zalnera.social.biz.chat.views.activitys

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.R
import com.zalnera.social.base.chat.ChatStatusFlags
import com.zalnera.social.biz.chat.models.db.ChatMessageDatabase
import com.zalnera.social.biz.chat.models.db.DBCursorLoader
import com.dorvinia.cylavik.common.base.models.bean.Conversation
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog
import com.dorvinia.cylavik.common.base.views.dialogs.DialogWrapper
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder
import com.dorvinia.cylavik.sdk.platformtools.ScreenUtils
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionStorage
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession
import kotlin.math.roundToInt

class LiveRoomStrangerConversationsActivity : BaseConversationsActivity() {
    // the views of R.layout.activity_liveroom_stranger_conversations (were kotlinx.android.synthetic properties)
    private val bg_view: android.view.View get() = findViewById(R.id.bg_view)
    private val content_container: android.widget.LinearLayout get() = findViewById(R.id.content_container)
    private val tv_left: com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView get() = findViewById(R.id.tv_left)
    private val tv_right: com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView get() = findViewById(R.id.tv_right)
    private val tv_title: android.widget.TextView get() = findViewById(R.id.tv_title)

    companion object {

        @JvmStatic
        fun start(context: Context) {
            MethodTracer.i(109865)
            context.startActivity(Intent(context, LiveRoomStrangerConversationsActivity::class.java))
            MethodTracer.o(109865)
        }

        // Builds the Intent through IntentBuilder but does not start it, unlike start().
        fun createIntent(context: Context): Intent? {
            MethodTracer.i(109866)
            var intent =
                IntentBuilder(context, LiveRoomStrangerConversationsActivity::class.java).build()
            MethodTracer.o(109866)
            return intent
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_liveroom_stranger_conversations
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(110630)
        super.onCreate(savedInstanceState)

        // Replaces the default opening transition. finish() sets the matching closing transition.
        overridePendingTransition(
            R.anim.enter_bottomtotop_level_one,
            R.anim.exit_toptobottom_level_one
        )

        // On API 21 and above, layout extends behind transparent status and navigation bars, so
        // content_container is sized by hand below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0及以上
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
        }

        // Shared flag, reset in onDestroy, so it is true only while this activity exists.
        ChatStatusFlags.isStrangerPageShowing = true
        tv_left.setOnClickListener {
            finish()
        }
        tv_title.text = getString(R.string.stranger)
        tv_right.setOnClickListener {
            onRightButtonClick()
        }
        // Taps on bg_view close the page the same way tv_left does.
        bg_view.setOnClickListener {
            finish()
        }
        var params: ViewGroup.LayoutParams = content_container.layoutParams
        var statusBarHeight = 0
        // Reads the platform status_bar_height dimension by name. If the id is missing or the
        // lookup throws, the height stays 0.
        try {
            var resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId)
            }
        } catch (o: Exception) {
        }

        // Panel height is 80% of screen height plus status bar. For example, (72 + 2000) * 0.8 =
        // 1657.6, which rounds to 1658 px.
        params.height = ((statusBarHeight + ScreenUtils.getScreenHeight(applicationContext.applicationContext)) * 0.8f).roundToInt()
        content_container.layoutParams = params
        MethodTracer.o(110630)
    }

    override fun onDestroy() {
        MethodTracer.i(110637)
        ChatStatusFlags.isStrangerPageShowing = false
        super.onDestroy()
        MethodTracer.o(110637)
    }

    override fun clearAllConversations() {
        MethodTracer.i(110633)
        // Uses the same type value as the cursor query and markAllRead, so clearing matches what
        // the list shows.
        clearConversations(intArrayOf(7))
        MethodTracer.o(110633)
    }

    override fun onResume() {
        MethodTracer.i(110629)
        super.onResume()
        // Session time is stored in whole seconds as an Int, and only for a logged-in user.
        if (LzSession.getUserHelper().isLoggedIn()) {
            SessionStorage.getInstance()
                .updateSessionTime((System.currentTimeMillis() / 1000).toInt())
        }
        // Signals a change on every resume, after any session time update.
        ChatMessageDatabase.getInstance().notifyChanged()
        MethodTracer.o(110629)
    }

    override fun createDBCursorLoader(): DBCursorLoader {
        MethodTracer.i(110631)
        val sessionStorage = ChatMessageDatabase.getInstance()
        val sessionId = SessionStorage.getInstance().getSessionId()
        // The conversation query is wrapped in parentheses so DBCursorLoader can use it as a table
        // name. Rows are filtered again by "session_id=<id>" and ordered newest first by time.
        val tableBuilder = StringBuilder("(")
        tableBuilder.append(sessionStorage.buildConversationQuery(sessionId, intArrayOf(7)))
            .append(")")
        val tableName = tableBuilder.toString()
        Logz
            .i("StrangerConversationsActivity DBCursorLoader table = %s", tableName)
        var cursorLoader =
            DBCursorLoader(this, sessionStorage, tableName, null, "session_id=$sessionId", null, "time DESC")
        MethodTracer.o(110631)
        return cursorLoader
    }

    override fun markAllConversationsRead() {
        MethodTracer.i(110632)
        ChatMessageDatabase.getInstance().markAllRead(7)
        MethodTracer.o(110632)
    }

    override fun onConversationClick(conversation: Conversation?) {
        MethodTracer.i(110634)
        // A null conversation does nothing. Otherwise the chat is opened with the conversation id,
        // an empty string and the "roommessage" tag.
        conversation?.let {
            startActivity(
                LiveRoomPrivateChatActivity.create(
                    this@LiveRoomStrangerConversationsActivity,
                    it.id,
                    "",
                    "roommessage"
                )
            )
        }
        MethodTracer.o(110634)
    }

    override fun onConversationLongClick(conversation: Conversation?) {
        MethodTracer.i(110635)
        conversation?.let {
            // The list has one entry, so only index 0 leads to deletion. The title is both the
            // dialog heading and an argument to deleteConversation.
            var dialog = CommonDialog.createListDialog(
                this,
                conversation.title,
                arrayOf(getString(R.string.delete_conversation))
            ) { dialog, which ->
                if (which == 0) {
                    deleteConversation(conversation, conversation.title)
                }
            }
            DialogWrapper(this, dialog).show()
        }
        MethodTracer.o(110635)
    }

    override fun finish() {
        MethodTracer.i(110636)
        super.finish()
        // Set after super.finish() so this closing transition replaces the default. Every close
        // path here goes through finish(), so they all get it.
        overridePendingTransition(
            R.anim.no_anim,
            R.anim.exit_toptobottom_level_one
        )
        MethodTracer.o(110636)
    }

    /**
     * Fixed loader id returned to the base class.
     */
    override fun getLoaderId() = 1002

    override fun onBackPressed() {
        MethodTracer.i(110643)
        super.onBackPressed()
        // The hook runs only after the normal back handling has finished.
        com.zentezo.component.tekiapm.cobra.hook.BackPressHook.onBackPressed()
        MethodTracer.o(110643)
    }

}
