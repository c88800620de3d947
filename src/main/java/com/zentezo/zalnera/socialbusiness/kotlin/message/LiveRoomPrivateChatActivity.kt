/*
 * Runs a private chat with one user as a bottom sheet over a live room, built on BaseChatActivity
 * and RongIMClient. onCreate reads the target id, wires the views, fetches the blacklist state and
 * sends a session scene and a chat-status request. Results come back through the end callback for
 * ops 12340 and 12355 and through RongIMClient callbacks. Those results feed shared fields
 * (blackListUser, sendMsgTip, senceId, addFriendScene) that drive refreshStrangerBar, the send
 * gate and the more menu. The scene listeners must be registered before any scene is sent, and
 * they are removed in onDestroy.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.message

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.protobuf.GeneratedMessageLite
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorvinia.cylavik.common.network.scene.FollowScene
import com.dorvinia.cylavik.common.network.scene.SessionScene
import com.dorvinia.cylavik.common.network.serverpackets.ITResponsePPFollowUser
import com.dorvinia.cylavik.common.base.models.storage.UserStorage
import com.dorvinia.cylavik.common.base.models.bean.User
import com.dorvinia.cylavik.common.base.router.builder.user.UserProfileRouter
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.utils.FollowUtils
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.authentication.ui.widgets.Header
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.network.NetSceneManager
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB
import com.dorvinia.cylavik.socialbusiness.R
import com.dorvinia.cylavik.socialbusiness.common.base.utils.ChatActionUtils
import com.dorvinia.cylavik.socialbusiness.common.base.utils.ConversationTracker
import com.dorvinia.cylavik.socialbusiness.common.managers.RongYunManager
import com.dorvinia.cylavik.socialbusiness.common.models.network.scene.PrivateChatStatusScene
import com.dorvinia.cylavik.socialbusiness.message.manager.PrivateChatStatusManager
import com.dorvinia.cylavik.socialbusiness.message.base.utils.MessageStateHelper
import com.dorvinia.cylavik.socialbusiness.message.models.bean.LinkCardMessage
import com.dorvinia.cylavik.socialbusiness.message.models.db.FriendRelationDb
import com.dorvinia.cylavik.socialbusiness.message.views.activitys.BaseChatActivity
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ChatMsgEditorView
import com.dorvinia.cylavik.socialbusiness.message.views.widget.MessageListItem
import com.wbtech.ums.UmsAgent

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage

import org.json.JSONArray

/**
 * 直播间私聊页面
 */
@NBSInstrumented
class LiveRoomPrivateChatActivity : BaseChatActivity(), ITNetSceneEnd<GeneratedMessageLite> {

    /**
     * The two keys are written by intentFor and read back in onCreate, so both sides must use the
     * same constants.
     */
    companion object {
        /** 用户id */
        private const val KEY_USER_ID = "user_id"

        /** 用户名 */
        private const val KEY_USER_NAME = "user_name"


        /**
         * Callers must pass a positive userId, because onCreate finishes the screen at once for
         * zero or a negative value.
         */
        @JvmStatic
        fun intentFor(context: Context, userId: Long, userName: String): Intent {
            var intent = IntentBuilder(context, LiveRoomPrivateChatActivity::class.java)
            intent.withExtra(KEY_USER_ID, userId)
            intent.withExtra(KEY_USER_NAME, userName)
            return intent.build()
        }
    }

    /**
     * Stays 0 until a 12355 response carries a scene id, and getMatchSenceId hands it to the base
     * class.
     */
    var senceId: Long = 0L

    /**
     * Target user; its string form is the conversation target id and the key for the blacklist
     * calls.
     */
    private var userId: Long = 0L

    /**
     * Fallback title, used only when the database lookup in initExtendedFunctions fails.
     */
    private var userName: String? = null

    //私聊对象是否是黑名单
    private var blackListUser = false

    //更多
    private var morePopWindow: PopupWindow? = null

    //加好友
    private var addFriendScene: FollowScene? = null

    //消息会话
    private var sessionScene: SessionScene? = null

    /**
     * Set from the async database load; it is null until that load succeeds, and stays null if no
     * row exists.
     */
    private var user: User? = null

    /**
     * Text shown when sending is refused or a mute ends the chat; null means the default
     * banned-tip string is used.
     */
    private var sendMsgTip: String? = null
    /**
     * Only the value 3 is acted on, in end; any other value leaves the chat open.
     */
    private var myStatus: Int = 1

    override fun getMatchSenceId(): Long {
        return senceId
    }

    /**
     * Scene-queue callback for every finished scene of the registered ops, not only scenes sent
     * here, so each branch checks identity before acting on its own requests. A result counts as
     * usable only when errType is 0 or 4 and errCode is below 246.
     */
    override fun end(errType: Int, errCode: Int, errMsg: String?, scene: ITNetSceneBase<GeneratedMessageLite>?) {
        scene?.let {

            when (it.op) {
                12340 -> {
                    val followScene = scene as FollowScene
                    // Example: errType 4 with errCode 10 is treated as a response, while errType 4
                    // with errCode 300 goes to defaultEnd.
                    if ((errType == 0 || errType == 4) && errCode < 246) {
                        val response = followScene.reqResp.response as ITResponsePPFollowUser
                        val responseCommonRelation = response.pbResp
                        responseCommonRelation?.let {
                            when (it.rcode) {
                                0 -> {
                                    // The follow state may have changed, so the bar is rebuilt
                                    // before any toast.
                                    refreshStrangerBar()
                                    // The success toast is shown only for this screen's own
                                    // pending scene with action type 1, which is how addFriend
                                    // builds it; follow results from elsewhere just refresh the
                                    // bar.
                                    if (addFriendScene != null && addFriendScene === scene && addFriendScene!!.actionType == 1) {
                                        ToastUtils.showToast(this, getString(R.string.follow_success))
                                    }
                                }
                            }
                            // A server prompt is shown whatever the rcode was.
                            if (it.hasPrompt()) {
                                PromptUtil.getInstance().showPrompt(it.prompt)
                            }
                        }
                    } else {
                        defaultEnd(errType, errCode, errMsg, followScene)
                    }
                    // Cleared after both success and failure, so the next tap in addFriend can
                    // send a new request.
                    if (addFriendScene === scene) {
                        addFriendScene = null
                    }
                }

                12355 -> {
                    val followScene = scene as PrivateChatStatusScene
                    // A failed status request is ignored, so sendMsgTip and senceId keep their
                    // earlier values.
                    if ((errType == 0 || errType == 4) && errCode < 246) {
                        val response = followScene.reqResp.response
                        val responsePrivateChatStatus = response.pbResp
                        responsePrivateChatStatus?.let {

                            if (it.hasPrompt()) {
                                PromptUtil.getInstance().showPrompt(it.prompt)
                            }
                            when (it.rcode) {
                                0 -> {
                                    // Computed before the status checks, so the finish toasts
                                    // below always have text.
                                    sendMsgTip = if (it.hasSendMsgTip()) {
                                        it.sendMsgTip
                                    } else {
                                        getString(R.string.toast_chat_send_banned_tip)
                                    }
                                    if (it.hasMyStatus()) {
                                        myStatus = it.myStatus
                                        when {
                                            myStatus == 3 -> {
                                                //自己被禁言
                                                ToastUtils.showToast(this, sendMsgTip)
                                                finish()
                                                // This return leaves end itself, because let is
                                                // inline, so the sessionScene check below is skipped
                                                // once the screen is closing.
                                                return
                                            }
                                            myStatus == 2 -> {
                                            }
                                        }
                                    }
                                    // A mute on the other side also ends the chat, and it is
                                    // checked after this user's own status.
                                    if (it.hasOtherStatus() && it.otherStatus == 3) {
                                        //对方被禁言
                                        ToastUtils.showToast(this, sendMsgTip)
                                        finish()
                                        return
                                    }

                                    //被禁言的senceID 用于匹配

                                    if (it.hasSceneId()) {
                                        senceId = it.sceneId
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Identity check: only the session scene created in requestSession counts, and it
            // triggers a bar refresh whatever its result.
            if (sessionScene === scene) {
                refreshStrangerBar()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_live_room_private_chat
    }

    /**
     * Order matters here: the views are wired before the listeners and requests, and the listeners
     * in initChatEditor are registered before requestSession sends, so its result cannot arrive
     * unheard.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(this::class.java.name)
        // A missing or non-positive id runs super.onCreate, then finishes and returns before the
        // rest of setup.
        userId = intent.getLongExtra(KEY_USER_ID, 0L)
        userName = intent.getStringExtra(KEY_USER_NAME)
        if (userId <= 0) {
            ToastUtils.showToast(this, getString(R.string.user_id_is_zero))
            super.onCreate(savedInstanceState)
            finish()
            NBSAppInstrumentation.activityCreateEndIns()
            return
        }

        super.onCreate(savedInstanceState)

        // Matches the transition in finish, so the sheet slides up on entry and down on exit.
        overridePendingTransition(R.anim.enter_bottomtotop_level_two, R.anim.exit_toptobottom_level_two)

        initExtendedFunctions()

        initChatEditor()

        exitChatSession()

        requestSession()
        clearUnread()
        setFromSource("livehome")
        NBSAppInstrumentation.activityCreateEndIns()
    }


    /**
     * Unregisters the same three ops added in initChatEditor, so the queue stops calling end on a
     * destroyed screen.
     */
    override fun onDestroy() {
        NetSceneManager.getSceneQueue().removeNetSceneEndListener(12340, this)
        NetSceneManager.getSceneQueue().removeNetSceneEndListener(12343, this)
        NetSceneManager.getSceneQueue().removeNetSceneEndListener(12355, this)
        // Dismisses the more menu if it is still showing, so no popup outlives the window.
        enterChatSession()
        super.onDestroy()
    }


    /**
     * Dismisses the more popup only when it is showing; a popup that was created but is hidden
     * keeps its reference.
     */
    private fun enterChatSession() {
        morePopWindow?.let {
            if (it.isShowing) {
                it.dismiss()
                morePopWindow = null
            }
        }
    }


    /**
     * Asks RongIMClient for the target's blacklist status. On success it sets blackListUser and
     * rebuilds the bar. On error nothing changes, so the flag stays false and the bar keeps its
     * layout state.
     */
    private fun exitChatSession() {
        RongIMClient.getInstance().getBlacklistStatus(userId.toString(), object : RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            fun handleStatus(blacklistStatus: RongIMClient.BlacklistStatus) {
                blackListUser = blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST
                refreshStrangerBar()
            }

            override fun onSuccess(blacklistStatus: RongIMClient.BlacklistStatus) {
                handleStatus(blacklistStatus)
            }

            override fun onError(errorCode: RongIMClient.ErrorCode) {
            }
        })
    }

    private fun initChatEditor() {
        // Op 12343 is registered too, but end has no branch for it; such scenes only reach the
        // sessionScene identity check.
        NetSceneManager.getSceneQueue().addNetSceneEndListener(12340, this)
        NetSceneManager.getSceneQueue().addNetSceneEndListener(12343, this)
        NetSceneManager.getSceneQueue().addNetSceneEndListener(12355, this)

        findViewById<TextView>(R.id.chat_follow).run {
            setOnClickListener {
                addFriend()
            }
        }

        findViewById<TextView>(R.id.chat_add_blacklist).run {
            setOnClickListener {
                // The same handler as the more menu entry: it adds or removes the blacklist entry
                // depending on blackListUser.
                openCamera()
            }
        }

        findViewById<IconFontTextView>(R.id.it_tip_close).run {
            setOnClickListener {
                // Hides the bar only until the next refreshStrangerBar call, which may show it
                // again.
                findViewById<RelativeLayout>(R.id.stranger_options_bar_layout).run {
                    visibility = View.GONE
                }
            }
        }
    }

    private fun initExtendedFunctions() {

        // Tapping the dimmed area outside the sheet closes the chat.
        findViewById<View>(R.id.bg_view).run {
            setOnClickListener {
                finish()
            }
        }
        findViewById<LinearLayout>(R.id.content_view).run {
            val params = layoutParams
            // The sheet height is set from DensityUtils.getScreenHeightByRatio with ratio 0.9f, so
            // the live room stays visible above it.
            params.height = (DensityUtils.getScreenHeightByRatio(this@LiveRoomPrivateChatActivity, 0.9f)).toInt()

            layoutParams = params
        }

        // The standard header is hidden, and tv_left and tv_right act as close and more buttons.
        findViewById<Header>(R.id.header).visibility = View.GONE
        findViewById<IconFontTextView>(R.id.tv_left).run {
            setOnClickListener {
                finish()
            }
        }

        findViewById<IconFontTextView>(R.id.tv_right).run {
            setOnClickListener {
                addDefaultExtendedFunctions()
            }
        }

        //初始化标题
        RxDB.async(object : RxDB.RxGetDBDataListener<User> {
            // Runs off the main thread through RxDB, and its result is delivered to onSucceed or
            // onFail.
            override fun getData(): User? {
                return UserStorage.getInstance().getUser(userId)
            }

            override fun onSucceed(user: User?) {
                this@LiveRoomPrivateChatActivity.user = user
                // A successful load with no stored user leaves the title empty; the userName
                // fallback applies only in onFail.
                if (user != null) {
                    findViewById<TextView>(R.id.tv_title).run {
                        text = user.name
                    }
                }
            }

            override fun onFail() {
                if (userName != null) {
                    findViewById<TextView>(R.id.tv_title).run {
                        text = userName
                    }
                }
            }
        })
    }

    /**
     * Toggles the more menu. If a popup is showing, it is dismissed and dropped; the let block
     * ends in an assignment, so it yields Unit and the elvis branch does not run. If there is no
     * popup, or it is hidden, a new one is built.
     */
    private fun addDefaultExtendedFunctions() {
        morePopWindow?.takeIf { it.isShowing }?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            morePopWindow = null
        } ?: run {
            // 默认功能菜单
            val options = resources.getStringArray(R.array.chat_more_options)

            options.run {
                // Index 1 is taken to be the blacklist entry, and its label follows the current
                // state. Example: when blackListUser is true, options[1] becomes the unfeed
                // string. Arrays shorter than two items are left as they are.
                if (size >= 2) {
                    options[1] = resources.getString(if (blackListUser) R.string.chat_more_option_unfeed else R.string.chat_more_option_feed)
                }
            }
            var view = findViewById<IconFontTextView>(R.id.tv_right)
            // Clicks are matched by label text, not by position, so entries must keep the exact
            // strings used in these comparisons.
            showPopupList(options, view, AdapterView.OnItemClickListener { _, view, position, id ->
                if (options[position] == resources.getString(R.string.chat_more_option_see_person)) {
                    UserProfileRouter(this@LiveRoomPrivateChatActivity, userId, "livehome").start()
                } else if (options[position] == resources.getString(R.string.chat_more_option_feed) || options[position] == resources.getString(R.string.chat_more_option_unfeed)) {
                    // 加入/移出黑名单
                    openCamera()
                }
            })
        }
    }

    /**
     * Adds or removes the blacklist entry depending on blackListUser, each time after a confirm
     * dialog. The flag changes and the bar is rebuilt only in the RongIMClient success callbacks;
     * errors leave both unchanged.
     */
    private fun openCamera() {
        if (blackListUser) {
            showPosiNaviDialog(getResources().getString(R.string.chat_dialog_remove_blacklist_title),
                    getResources().getString(R.string.chat_dialog_remove_blacklist_tooltip), Runnable {
                RongIMClient.getInstance().removeFromBlacklist(userId.toString(), object : RongIMClient.OperationCallback() {
                    override fun onSuccess() {
                        blackListUser = false
                        refreshStrangerBar()
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode) {
                    }
                })
            })

        } else {
            // A synchronous cache lookup; if the user is not cached, no dialog appears and the tap
            // does nothing.
            val targetUser = UserStorage.getInstance().getUser(userId)
            if (targetUser != null) {
                showPosiNaviDialog(getResources().getString(R.string.chat_dialog_add_blacklist_title),
                        getResources().getString(R.string.chat_dialog_add_blacklist_tooltip, targetUser.name), getString(R.string.cancel), getString(R.string.chat_add_blacklist), Runnable {
                    UmsAgent.onEvent(this@LiveRoomPrivateChatActivity, "EVENT_CHAT_ADD_BLACKLIST")
                    RongIMClient.getInstance().addToBlacklist(userId.toString(), object : RongIMClient.OperationCallback() {
                        override fun onSuccess() {
                            blackListUser = true
                            refreshStrangerBar()

                        }

                        override fun onError(errorCode: RongIMClient.ErrorCode) {

                        }
                    })
                })
            }
        }
    }

    /**
     * Four cases, decided by the follow state and blackListUser. Followed and not blacklisted: the
     * bar is hidden. Blacklisted, followed or not: the bar shows the remove-relation tip, the
     * follow button is hidden and the button offers removal. Not followed and not blacklisted: the
     * bar shows the add tip, the follow button and the add-blacklist label.
     */
    private fun refreshStrangerBar() {
        if (FollowUtils.isFollowing(userId)) {
            //已关注
            if (blackListUser) {
                //已关注用户
                findViewById<RelativeLayout>(R.id.stranger_options_bar_layout).run {
                    visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.stranger_tips_text).run {
                    text = getString(R.string.chat_remove_relation_tooltip)
                }
                findViewById<TextView>(R.id.chat_follow).run {
                    visibility = View.GONE
                }
                findViewById<TextView>(R.id.chat_add_blacklist).run {
                    text = getString(R.string.chat_remove_blacklist)
                }


            } else {
                //普通用户
                findViewById<RelativeLayout>(R.id.stranger_options_bar_layout).run {
                    visibility = View.GONE
                }
            }
        } else {
            //未关注
            findViewById<RelativeLayout>(R.id.stranger_options_bar_layout).run {
                visibility = View.VISIBLE
            }
            if (blackListUser) {
                //已加入黑名单
                findViewById<TextView>(R.id.stranger_tips_text).run {
                    text = getString(R.string.chat_remove_relation_tooltip)
                }
                findViewById<TextView>(R.id.chat_follow).run {
                    visibility = View.GONE
                }
                findViewById<TextView>(R.id.chat_add_blacklist).run {
                    text = getString(R.string.chat_remove_blacklist)
                }
            } else {
                //普通用户
                findViewById<TextView>(R.id.stranger_tips_text).run {
                    text = getString(R.string.chat_add_relation_tooltip)
                }
                findViewById<TextView>(R.id.chat_follow).run {
                    visibility = View.VISIBLE

                }
                findViewById<TextView>(R.id.chat_add_blacklist).run {
                    text = getString(R.string.chat_add_blacklist)
                }
            }
        }
    }

    /**
     * Sending is gated by PrivateChatStatusManager; when it refuses, the server tip, or the
     * default text, is shown and the message is not passed on.
     */
    override fun onSendBtnClick(msgString: String?, msgCodes: JSONArray?, msgType: String?) {
        var manager = PrivateChatStatusManager.getInstance()
        if (!manager.canSendMessage()) {
            ToastUtils.showToast(this, if (sendMsgTip == null) resources.getString(R.string.toast_chat_send_banned_tip) else sendMsgTip)
        } else {
            super.onSendBtnClick(msgString, msgCodes, msgType)
        }
    }

    /**
     * 显示pop
     */
    private fun showPopupList(items: Array<String>, anchor: View, itemClickListener: AdapterView.OnItemClickListener) {
        // Replaces any earlier popup reference. Only the newest window is tracked for dismissal in
        // addDefaultExtendedFunctions and enterChatSession.
        morePopWindow = PopupWindow()
        val customizedSpinner = ListView(this)
        customizedSpinner.setDividerHeight(0)
        customizedSpinner.setBackgroundResource(R.drawable.popup_window_selector)

        // Layout resource 0 is never inflated, because getView builds every row itself.
        customizedSpinner.setAdapter(object : ArrayAdapter<String>(this, 0, items) {

            private val paddingH = DensityUtils.dpToPx(16f)
            private val paddingV = DensityUtils.dpToPx(16f)
            private val minWidth = DensityUtils.dpToPx(80f)

            override fun getView(position: Int, converView: View?, parent: ViewGroup): View {
                var view = converView
                // New rows are plain TextViews with 12sp text, 16dp padding on each side and a
                // minimum width of 80dp; recycled rows skip this setup.
                if (converView == null) {
                    val tv = TextView(parent.context)
                    tv.textSize = 12f
                    tv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    tv.setPadding(paddingH, paddingV, paddingH, paddingV)
                    tv.setTextColor(Color.BLACK)
                    tv.minimumWidth = minWidth
                    tv.gravity = Gravity.CENTER
                    tv.setBackgroundResource(R.drawable.lizhi_list_item_selector)
                    view = tv
                }

                // The listener is bound on every call, so a recycled row dispatches its current
                // position.
                (view as TextView).setOnClickListener(View.OnClickListener {
                    // The popup is dismissed before the caller's listener runs. The reference is
                    // kept, so the next tap on tv_right sees it hidden and builds a new one.
                    morePopWindow?.dismiss()
                    itemClickListener.onItemClick(customizedSpinner, it, position, getItemId(position))
                })
                (view as TextView).text = getItem(position)
                return view
            }
        })
        // Measuring with spec 0 (UNSPECIFIED) gives the list its natural width, which then becomes
        // the popup width.
        customizedSpinner.measure(0, 0)
        customizedSpinner.isVerticalScrollBarEnabled = false
        morePopWindow?.let {
            it.contentView = customizedSpinner
            it.width = customizedSpinner.measuredWidth
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.isOutsideTouchable = true
            // A transparent background, together with outside-touchable and focusable, lets a tap
            // outside the popup or the back key close it.
            it.setBackgroundDrawable(ColorDrawable(0x00000000))
            it.isFocusable = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    it.elevation = DensityUtils.dpToPx(4f).toFloat()
            }

            // The popup opens below the anchor, aligned to its end edge, shifted 8dp left and 8dp
            // down.
            PopupWindowCompat.showAsDropDown(it, anchor, -DensityUtils.dpToPx(8f), DensityUtils.dpToPx(8f), Gravity.END)
        }
    }


    override fun getConversationType(): Conversation.ConversationType {
        return Conversation.ConversationType.PRIVATE
    }

    override fun getTargetId(): String {
        return userId.toString();
    }

    override fun getSenderId(): String? {
        return null
    }

    /**
     * The dp values are converted to pixels for this context before they are passed to
     * Properties2.
     */
    override fun getMessageItemProvider(): MessageListItem.Properties2 {
        return MessageListItem.Properties2(R.layout.view_message_list_item, 14, ContextCompat.getColor(this, R.color.color_000000),
                ContextCompat.getColor(this,
                        R.color.color_ffffff),
                DensityUtils.dpToPx(this, 100f),
                R.drawable.bg_chat_receive_item,
                R.drawable.bg_chat_send_item,
                DensityUtils.dpToPx(this, 4f),
                DensityUtils.dpToPx(this, 12f),
                DensityUtils.dpToPx(this, 10f),
                DensityUtils.dpToPx(this, 12f),
                DensityUtils.dpToPx(this, 10f), false)
    }

    override fun isGroupChat(): Boolean {
        return true
    }

    /**
     * Returns 1 when the friend-relation table links the session user to userId, otherwise 0.
     */
    override fun getChatType(): Int {
        return if (FriendRelationDb.getInstance().isFriendRelationWithSessionUser(userId)) {
            1
        } else {
            0
        }
    }

    /**
     * Only REJECTED_BY_BLACKLIST is claimed with a toast and true; any other code, including null,
     * returns false.
     */
    override fun handleSendError(message: Message?, errorCode: RongIMClient.ErrorCode?): Boolean {
        var handled = false
        if (errorCode == RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST) {
            toastError(getString(R.string.reject_by_blacklist))
            handled = true;
        } else {
            handled = false
        }
        return handled
    }

    /**
     * The base handling runs first. Option type 0 with a non-null actionModel then calls
     * ChatActionUtils.handleAction with fixed arguments 5 and 0L plus the target id.
     */
    override fun onMoreOptionItemClick(item: ChatMsgEditorView.MoreOption) {
        super.onMoreOptionItemClick(item)
        when (item.function.type) {
            0 -> {
                item.function.run {
                    if (actionModel != null) {
                        ChatActionUtils.handleAction(this@LiveRoomPrivateChatActivity, 5, 0L, this@LiveRoomPrivateChatActivity.userId)
                    }
                }
            }
        }
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this::class.java.name)
        super.onResume()
        showTestAppKey()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    private fun showTestAppKey() {
        // Only debug builds show the label with RongYunManager.appKey.
        if (AppHandlers.isDebug) {
            findViewById<TextView>(R.id.tv_test_appkey_show).run {
                visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_test_appkey_show).text = String.format("使用appKey: %s", RongYunManager.appKey);
            }
        }
    }


    override fun onMessageContentClick(message: Message?) {
        super.onMessageContentClick(message)
        // Inside run, the receiver is the message, so senderUserId is read from it. Type 0 takes
        // extra from the TextMessage content; type 5 uses the link card and logs an event; every
        // other type uses the first parsed element and the message's own extra.
        message?.run {
            when (MessageStateHelper.getMessageType(message)) {
                0 -> {
                    val textMessage = message.content as TextMessage
                    ConversationTracker.handleMessageClick(this@LiveRoomPrivateChatActivity, MessageStateHelper.parseMessageContent(message.conversationType, message.targetId, message.content)[0], senderUserId, textMessage.extra)
                }
                5 -> {
                    val linkCardMessage = message.content as LinkCardMessage
                    UmsAgent.onEvent(this@LiveRoomPrivateChatActivity, "EVENT_MY_MESSAGE_CARD")
                    ConversationTracker.handleMessageClick(this@LiveRoomPrivateChatActivity, linkCardMessage.linkCard, senderUserId, linkCardMessage.extra)
                }
                else -> {
                    ConversationTracker.handleMessageClick(this@LiveRoomPrivateChatActivity, MessageStateHelper.parseMessageContent(message.conversationType, message.targetId, message.content)[0], senderUserId, message.extra)
                }
            }

        }
    }


    /**
     * Sends at most once per screen, because sessionScene is never reset. The request names one
     * target, userId, and its completion is caught by the identity check in end.
     */
    private fun requestSession() {
        if (sessionScene == null) {
            var sessionDBHelper = LzSession.getSession()
            var sessionUid = sessionDBHelper.getSessionUid()
            var targetIds = longArrayOf(userId)
            sessionScene = SessionScene(sessionUid, 1, targetIds)
            NetSceneManager.getSceneQueue().send(sessionScene)
        }
    }


    /**
     * Asks PrivateChatStatusManager for this user's chat status; the send gate in onSendBtnClick
     * depends on that manager.
     */
    private fun clearUnread() {
        PrivateChatStatusManager.getInstance().requestPrivateChatStatus(userId)
    }

    /**
     * A pending request blocks duplicates until end clears addFriendScene, but the event is logged
     * on every tap, even one that sends nothing.
     */
    private fun addFriend() {
        if (addFriendScene == null) {
            addFriendScene = FollowScene(1, userId)
            NetSceneManager.getSceneQueue().send(addFriendScene)
        }
        //加好友
        UmsAgent.onEvent(this, "EVENT_CHAT_ADD_FRIEND")
    }

    /**
     * Every exit applies the slide-down transition, including the finishes from onCreate and from
     * end.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.enter_bottomtotop_level_two, R.anim.exit_toptobottom_level_two)
    }

    /**
     * The key event is recorded by the instrumentation agent, then handled normally.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    /**
     * The monitor is told about the start before the framework runs it, and the stop in onStop is
     * ordered the same way.
     */
    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this::class.java.name)
        super.onStop()
    }
}
