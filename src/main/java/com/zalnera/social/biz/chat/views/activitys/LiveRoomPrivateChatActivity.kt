/*
 * Shows a private chat with one user as a panel over a live room, placed 28% of the usable screen
 * height down, which closes when the background or the left header button is tapped. onCreate
 * reads the user id, name and source from the intent, then sets up the views, the event bus and
 * the blacklist lookup. finishInitViews loads the stored user for the title, then runs
 * checkUserFollow and requestUserRelation to decide whether the follow button shows. The fields
 * lastFollowState, blacklisted and popupWindow carry state between database callbacks, event-bus
 * handlers and the more-options menu, and onDestroy releases the popup, the bus registration and
 * compositeDisposable.
 */
package com.zalnera.social.biz.chat.views.activitys

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getResString
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.bindView
import com.zalnera.common.events.EndLiveEvent
import com.zalnera.common.events.WebWindowCloseEvent
import com.zalnera.common.network.common.viewmodel.FollowViewModel
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel
import com.zalnera.common.utils.PPPullBlackUtil
import com.zalnera.common.utils.PPReportUtil
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ClipFrameLayout
import com.zalnera.common.widget.NewUserGuideFollowDialog
import com.zalnera.component.ui.dialog.showTipsDialog
import com.zalnera.social.R
import com.zalnera.social.base.utils.SocialCobubEventUtil
import com.zalnera.social.base.utils.SocialSharedPrefsUtils
import com.zalnera.social.biz.chat.base.utils.RYMessageUtil
import com.zalnera.social.biz.chat.models.bean.LinkCardMessage
import com.zalnera.social.biz.chat.views.widget.ChatMsgEditorView
import com.zalnera.social.biz.chat.views.widget.MessageListItem
import com.zalnera.social.managers.RongYunManager
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.common.base.events.FollowEvent
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder
import com.dorvinia.cylavik.common.base.models.bean.User
import com.dorvinia.cylavik.common.base.models.db.UserStorage
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.EmptyUtils
import com.dorvinia.cylavik.common.base.utils.PPRxDB
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.authentication.ui.widgets.MarqueeControlTextView
import com.dorvinia.cylavik.commonbusiness.base.utils.UserUtil
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import io.reactivex.disposables.CompositeDisposable
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray

class LiveRoomPrivateChatActivity : BaseChatActivity() {
    /**
     * Comes from the "user_id" extra. A value of 0 or less makes onCreate finish early, and
     * getTargetId turns it into the conversation's target id.
     */
    private var userId: Long = 0L
    /**
     * Stays -1 until finishInitViews loads the stored user, then holds that user's gender.
     */
    private var userGender = -1
    /**
     * Set by the checkPullBlackState callback and by the callbacks in toggleBlacklist. It picks
     * the label of the second menu option and which blacklist call toggleBlacklist makes.
     */
    private var blacklisted: Boolean = false
    /**
     * The popup most recently built by showPopup. showMoreMenu checks whether it is showing to
     * tell a second tap on the more button from a first.
     */
    private var popupWindow: PopupWindow? = null
    private var user: User? = null
    private var sessionFlag: Int = 1
    /**
     * Falls back to "others" when the intent has no "page_from" extra. getPageFromSource returns
     * it unchanged.
     */
    private var pageFromSource = "others"
    private var userName: String? = null
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * -1 means not yet checked, 1 means followed and 0 means not followed. checkUserFollow
     * compares against it so it changes the button only when the state differs.
     */
    private var lastFollowState = -1
    /**
     * onWebWindowCloseEvent shows the follow guide only while this is non-empty, then clears it,
     * so each value leads to at most one dialog.
     */
    private var userNameForGuide: String = ""

    private val bg_view: View by bindView(R.id.bg_view)
    private val chat_follow: View by bindView(R.id.chat_follow)
    private val content_view: ClipFrameLayout by bindView(R.id.content_view)
    private val header_left_button_tv: IconFontTextView by bindView(R.id.header_left_button_tv)
    private val header_right_icon: IconFontTextView by bindView(R.id.header_right_icon)
    private val header_title_tv: MarqueeControlTextView by bindView(R.id.header_title_tv)
    private val tv_test_appkey_show: TextView by bindView(R.id.tv_test_appkey_show)

    /**
     * Scoped to this activity and used by requestUserRelation. The blacklist lookup goes through
     * CommonUserInfoViewModel.obtain instead.
     */
    private val userInfoModel: CommonUserInfoViewModel by lazy {
        ViewModelProvider(this).get(CommonUserInfoViewModel::class.java)
    }
    private val followViewModel: FollowViewModel by lazy {
        ViewModelProvider(this@LiveRoomPrivateChatActivity).get(FollowViewModel::class.java)
    }

    companion object {
        /**
         * The keys written here must match the ones onCreate reads. page_from is always "others"
         * for intents built this way.
         */
        @JvmStatic
        fun intentFor(context: Context, userId: Long, userName: String): Intent {
            return IntentBuilder(context, LiveRoomPrivateChatActivity::class.java).run {
                withExtra("user_id", userId)
                withExtra("user_name", userName)
                withExtra("page_from", "others")
                build()
            }
        }
    }

    override fun getConversationType(): Conversation.ConversationType {
        return Conversation.ConversationType.PRIVATE
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_live_room_private_chat
    }

    /**
     * Returns a fixed 0; the activity does not compute a limit of its own.
     */
    override fun isShowMoreOptions(): Boolean = true

    override fun getChatMessageLimit(): Int = 0

    /**
     * No toolbar title is returned; the visible title is header_title_tv, which finishInitViews
     * fills.
     */
    override fun getToolbarTitle(): String? {
        return null
    }

    /**
     * The constructor arguments are positional, so their order must match
     * MessageListItemProperties: the item layout, text size 14, two colours, one width, the two
     * bubble backgrounds, and five sizes converted from dp by ViewUtils.dipToPx.
     */
    override fun createListItemProperties(): MessageListItem.MessageListItemProperties {
        MethodTracer.i(131428)
        val properties = MessageListItem.MessageListItemProperties(
            R.layout.view_message_list_item,
            14,
            ContextCompat.getColor(this, R.color.color_000000),
            ContextCompat.getColor(this, R.color.color_ffffff),
            ViewUtils.dipToPx(this, 100f),
            R.drawable.bg_bubble_chat_receive_item,
            R.drawable.bg_bubble_chat_send_item,
            ViewUtils.dipToPx(this, 4f),
            ViewUtils.dipToPx(this, 23f),
            ViewUtils.dipToPx(this, 23f),
            ViewUtils.dipToPx(this, 43f),
            ViewUtils.dipToPx(this, 23f),
            false
        )
        MethodTracer.o(131428)
        return properties
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(131416)
        // The extras are read before super.onCreate, so userId, userName and pageFromSource
        // already hold the intent's values when the base class starts.
        userId = intent.getLongExtra("user_id", 0L)
        userName = intent.getStringExtra("user_name") ?: ""
        pageFromSource = intent.getStringExtra("page_from") ?: "others"
        // A missing or non-positive id runs super.onCreate, then finishes and returns before the
        // rest of setup.
        if (userId <= 0L) {
            ShowUtils.showToast(this, getString(R.string.user_id_is_zero))
            super.onCreate(savedInstanceState)
            finish()
            MethodTracer.o(131416)
            return
        }
        // super.onCreate runs on both paths; on the invalid-id path it runs just before finish.
        super.onCreate(savedInstanceState)
        overridePendingTransition(
            R.anim.enter_bottomtotop_level_two,
            R.anim.exit_toptobottom_level_two
        )
        // initViews starts the asynchronous user and follow lookups. registerEvents then
        // subscribes to the bus and binds the follow click, and observeBlacklistState starts the
        // blacklist query.
        initViews()
        registerEvents()
        observeBlacklistState()
        setFromSource("livehome")
        // The exposure report carries this userId and the resolved page source; the other
        // arguments are fixed.
        SocialCobubEventUtil.reportChatPageExposure(
            0,
            "",
            userId,
            getPageFromSource(),
            0L
        )
        MethodTracer.o(131416)
    }

    /**
     * For example, userId 1234 gives the target id "1234".
     */
    override fun getTargetId(): String {
        MethodTracer.i(131427)
        val targetId = userId.toString()
        MethodTracer.o(131427)
        return targetId
    }

    override fun getPageFromSource(): String {
        return pageFromSource
    }

    override fun onMoreOptionItemClick(item: ChatMsgEditorView.MoreOptionItem) {
        MethodTracer.i(131430)
        super.onMoreOptionItemClick(item)
        MethodTracer.o(131430)
    }

    /**
     * The click report depends on the type code. Code 0 casts the content to TextMessage and uses
     * its extra. Code 5 casts it to LinkCardMessage and sends the linkCard with the card's extra.
     * Any other code sends the first text from getContentTexts with message.extra. The casts rely
     * on getMessageType's codes matching the content class. A null message skips reporting, but
     * super still runs first.
     */
    override fun onMessageContentClick(aliveMsg: Message?) {
        MethodTracer.i(131433)
        super.onMessageContentClick(aliveMsg)
        aliveMsg?.let { message ->
            val spmMessageType = RYMessageUtil.getMessageType(message)
            // 0 为文本消息，5 为链接卡片消息
            if (spmMessageType != 0) {
                if (spmMessageType != 5) {
                    val contents =
                        RYMessageUtil.getContentTexts(message.conversationType, message.targetId, message.content)
                    SocialCobubEventUtil.reportMessageClick(
                        this,
                        contents[0],
                        message.senderUserId,
                        message.extra,
                        spmMessageType
                    )
                } else {
                    val messageContent = (message.content as LinkCardMessage)
                    SocialCobubEventUtil.reportMessageClick(
                        this,
                        messageContent.linkCard,
                        message.senderUserId,
                        messageContent.extra,
                        spmMessageType
                    )
                }
            } else {
                val messageContent = message.content as TextMessage
                val contents =
                    RYMessageUtil.getContentTexts(message.conversationType, message.targetId, message.content)
                SocialCobubEventUtil.reportMessageClick(
                    this,
                    contents[0],
                    message.senderUserId,
                    messageContent.extra,
                    spmMessageType
                )
            }
        }

        MethodTracer.o(131433)

    }

    /**
     * 发送消息时的错误回调。 这里解决发送被拉倒黑名单中的回调
     */
    override fun onSendError(message: Message?, errorCode: RongIMClient.ErrorCode?): Boolean {
        MethodTracer.i(131429)
        // Returns true only after showing the blacklist toast. Every other error code returns
        // false.
        if (errorCode == RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST) {
            ShowUtils.showToast(this, getString(R.string.reject_by_blacklist))
            MethodTracer.o(131429)
            return true
        }
        MethodTracer.o(131429)
        return false
    }

    /**
     * showAppKey runs on every resume; it does nothing outside debug builds.
     */
    override fun onResume() {
        MethodTracer.i(131431)
        super.onResume()
        showAppKey()
        MethodTracer.o(131431)
    }

    /**
     * The isRegistered check covers the early-exit path in onCreate, which finishes without
     * calling registerEvents, so the activity may never have registered.
     */
    override fun onDestroy() {
        MethodTracer.i(131417)
        // 关闭更多菜单
        dismissPopup()
        // 取消监听
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        compositeDisposable.dispose()
        super.onDestroy()
        MethodTracer.o(131417)
    }

    /**
     * Called once from onCreate, because EventBus throws when the same subscriber registers twice.
     * The matching unregister is in onDestroy.
     */
    private fun registerEvents() {
        MethodTracer.i(131420)
        EventBus.getDefault().register(this)
        // 关注按钮
        chat_follow.setOnClickListener(this::onFollowButtonClick)
        MethodTracer.o(131420)
    }


    /**
     * getData reads UserUtil.isFollowing for userId, and onSucceed applies the result to the
     * follow button.
     */
    private fun checkUserFollow() {
        MethodTracer.i(131422)
        PPRxDB.execute(object : PPRxDB.RxGetDBDataListener<Boolean>() {
            override fun getData(): Boolean {
                MethodTracer.i(131383)
                val isFollow = UserUtil.isFollowing(userId)
                MethodTracer.o(131383)
                return isFollow
            }

            override fun onSucceed(isFollow: Boolean) {
                MethodTracer.i(131384)
                // For example, with lastFollowState -1 and isFollow true, the button is hidden and
                // the state becomes 1. A later true result changes nothing. A later false result
                // shows the button and stores 0.
                if (lastFollowState == -1 || lastFollowState != (if (isFollow) 1 else 0)) {
                    // The follow view is hidden when the user is already followed and shown
                    // otherwise; onFollowEvent applies the same mapping, so both must change
                    // together.
                    if (isFollow) {
                        chat_follow.setInVisible()
                    } else {
                        chat_follow.setVisible()
                    }
                    lastFollowState =
                        if (isFollow) {
                            1
                        } else {
                            0
                        }
                }
                MethodTracer.o(131384)
            }

            // On failure the button keeps whatever visibility it already had.
            override fun onFail() = Unit
        })
        MethodTracer.o(131422)
    }

    /**
     * Sets up close handlers and the panel's top margin, then hands off to finishInitViews for the
     * data loads.
     */
    private fun initViews() {
        MethodTracer.i(131421)
        bg_view.setOnClickListener(this::onCloseClick)
        val params = content_view.layoutParams as MarginLayoutParams

        val screenHeight = ViewUtils.getScreenHeight(this)
        try {
            val resources: Resources = this.resources
            // getIdentifier returns 0 when no such dimen exists, which the next branch treats as a
            // status bar height of 0.
            val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight = if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
            // For example, a screen height of 2000 px and a status bar of 80 px give (1920 × 0.28)
            // = 537.6, truncated to 537 px.
            params.topMargin = ((screenHeight - statusBarHeight) * 0.28f).toInt()
        } catch (e: Exception) {
            // If the lookup throws, the whole screen height is used: 2000 px gives 560 px.
            params.topMargin = ((screenHeight - 0) * 0.28f).toInt()
        }
        content_view.layoutParams = params

        header_left_button_tv.setOnClickListener(this::onLeftButtonClick)
        header_right_icon.setOnClickListener(this::onMoreButtonClick)

        finishInitViews()
        MethodTracer.o(131421)
    }

    private fun finishInitViews() {
        // getData reads the stored user for userId. onSucceed uses its name and gender; onFail
        // falls back to the name from the intent, which onCreate sets to "" when the extra is
        // missing.
        PPRxDB.execute(object : PPRxDB.RxGetDBDataListener<User>() {
            override fun getData(): User? {
                MethodTracer.i(131387)
                val user = UserStorage.getInstance().getUser(userId)
                MethodTracer.o(131387)
                return user
            }

            override fun onSucceed(user: User) {
                MethodTracer.i(131388)
                this@LiveRoomPrivateChatActivity.user = user
                this@LiveRoomPrivateChatActivity.user?.run {
                    header_title_tv.text = this.name
                    this@LiveRoomPrivateChatActivity.userGender = this.gender
                }
                MethodTracer.o(131388)
            }

            override fun onFail() {
                MethodTracer.i(131389)
                userName?.run {
                    header_title_tv.text = this
                }
                MethodTracer.o(131389)
            }
        })
        // Both follow checks start without waiting for the user load.
        checkUserFollow()
        // The local check runs first. The relation request then runs checkUserFollow again in its
        // callback, so the button can update a second time.
        requestUserRelation()
    }


    private fun showAppKey() {
        MethodTracer.i(131432)
        // Outside debug builds the label keeps the visibility set in the layout.
        if (ApplicationUtils.isDebug) {
            tv_test_appkey_show.visibility = View.VISIBLE
            tv_test_appkey_show.text =
                String.format("使用appKey: %s", RongYunManager.appKey)
        }
        MethodTracer.o(131432)
    }

    private fun dismissPopup() {
        MethodTracer.i(131418)
        val popup = popupWindow
        // The reference is cleared only when the popup was showing; a popup that was already
        // dismissed keeps its reference until the next showMoreMenu call replaces it.
        if (popup?.isShowing == true) {
            popup.dismiss()
            popupWindow = null
        }
        MethodTracer.o(131418)
    }

    private fun observeBlacklistState() {
        MethodTracer.i(131419)
        // Until this callback arrives, blacklisted stays false, so a menu opened earlier offers
        // the add-to-blacklist label.
        CommonUserInfoViewModel.obtain(this).checkPullBlackState(userId) { isBlack, _ ->
            blacklisted = isBlack
        }
        MethodTracer.o(131419)
    }

    /**
     * The flag changes only inside the callbacks passed to PPPullBlackUtil, so it follows those
     * calls rather than the tap itself.
     */
    private fun toggleBlacklist() {
        MethodTracer.i(131424)
        if (blacklisted) {
            PPPullBlackUtil.cancelPullBlack(this, userId) {
                blacklisted = false
            }
        } else {
            PPPullBlackUtil.pullBlack(this, userId) {
                UmsAgent.d(this, "EVENT_CHAT_ADD_BLACKLIST")
                blacklisted = true
            }
        }
        MethodTracer.o(131424)

    }

    private fun requestUserRelation() {
        MethodTracer.i(131439)
        // The relation request is made for a list holding only this chat's user id.
        val userIds = mutableListOf<Long>().apply { this.add(userId) }
        userInfoModel.requestUserRelations(1, userIds) {
            checkUserFollow()
        }
        MethodTracer.o(131439)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebWindowCloseEvent(event: WebWindowCloseEvent) {
        MethodTracer.i(131436)
        // The guide appears 1000 ms after the web window closes, and only when the event's source
        // is "evaluation" and a name is pending.
        MyTaskExecutor.postDelayed({
            if (EmptyUtils.isNotEmpty(userNameForGuide) && event.source == "evaluation") {
                NewUserGuideFollowDialog.show(this, userId, userNameForGuide, "im")
                userNameForGuide = ""
            }
        }, 1000L)
        MethodTracer.o(131436)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEndLiveEvent(event: EndLiveEvent?) {
        MethodTracer.i(131437)
        finish()
        MethodTracer.o(131437)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        MethodTracer.i(131438)
        // Events for other users are ignored. The visibility mapping matches checkUserFollow:
        // followed hides the button, otherwise it shows.
        if (event.userId == userId) {
            if (event.isFollow) {
                chat_follow.setInVisible()
            } else {
                chat_follow.setVisible()
            }
        }
        MethodTracer.o(131438)
    }


    /**
     * Tapping the dimmed background closes the chat; the overridden finish plays the slide-out
     * animation.
     */
    private fun onCloseClick(view: View) {
        MethodTracer.i(131441)
        CobraClickReport.reportClick(view)
        finish()
        CobraClickReport.reportClickEnd(0)
        MethodTracer.o(131441)
    }

    private fun onLeftButtonClick(view: View) {
        MethodTracer.i(131442)
        CobraClickReport.reportClick(view)
        finish()
        CobraClickReport.reportClickEnd(0)
        MethodTracer.o(131442)
    }

    /**
     * The button's visibility is not changed here; onFollowEvent and checkUserFollow set it.
     */
    private fun onFollowButtonClick(view: View) {
        MethodTracer.i(131440)
        CobraClickReport.reportClick(view)
        followUser()
        CobraClickReport.reportClickEnd(0)
        MethodTracer.o(131440)
    }

    private fun followUser() {
        MethodTracer.i(131434)
        followViewModel.requestFollow(userId, -1)
        SocialCobubEventUtil.reportFollowClick(getTargetId())
        MethodTracer.o(131434)
    }

    /**
     * When ChatBanChecker refuses, the ban dialog is shown and super is not called, so the message
     * is not sent.
     */
    override fun onSendBtnClick(msgString: String?, msgCodes: JSONArray?, msgType: String?) {
        MethodTracer.i(131425)
        if (!ChatBanChecker.canSendMessage()) {
            sendSession()
        } else {
            super.onSendBtnClick(msgString, msgCodes, msgType)
        }
        MethodTracer.o(131425)
    }

    /**
     * Ban type 3 selects the permanent-ban text; any other type selects the general ban text. The
     * dialog has an empty title and a confirm callback that does nothing.
     */
    private fun sendSession() {
        // 是否被永久封禁
        val constractStr =
            if (SocialSharedPrefsUtils.getChatBanType() == 3) {
                getResString(R.string.toast_chat_send_banned_forever_tip)
            } else {
                getResString(R.string.toast_chat_send_banned_tip)
            }
        showTipsDialog("", constractStr, true) { }
    }

    private fun onMoreButtonClick(view: View) {
        MethodTracer.i(131443)
        CobraClickReport.reportClick(view)
        showMoreMenu()
        CobraClickReport.reportClickEnd(0)
        MethodTracer.o(131443)
    }

    /**
     * The second option's label reflects the blacklist state. Clicks are matched by label text
     * rather than position, so either label at that index routes to toggleBlacklist.
     */
    private fun showMoreMenu() {
        MethodTracer.i(131423)
        // A second tap on the more button while a popup is showing closes it instead of opening a
        // new one.
        val popup = popupWindow
        if (popup != null && popup.isShowing) {
            popup.dismiss()
            popupWindow = null
            MethodTracer.o(131423)
            return
        }

        val options = resources.getStringArray(R.array.chat_more_options)
        // Arrays with fewer than two entries keep their resource labels unchanged.
        if (options.size >= 2) {
            options[1] =
                resources.getString(if (blacklisted) R.string.common_user_cancel_pull_black else R.string.chat_more_option_feed)
        }
        showPopup(options, header_right_icon) {
                p: AdapterView<*>?,
                v: View?,
                pos: Int,
                id: Long ->
            if (options[pos] == resources.getString(R.string.chat_more_option_see_person)) {
                // Opens the user's profile with "livehome" as the source.
                ModuleServiceUtil.UserService.service.startUserPlusActivity(this, userId, "livehome")
            } else if (options[pos] == resources.getString(R.string.chat_more_option_feed) ||
                options[pos] == resources.getString(R.string.common_user_cancel_pull_black)
            ) {
                toggleBlacklist()
            } else if (options[pos] == resources.getString(R.string.chat_more_option_report)) {
                // Any label that matches none of the known strings does nothing.
                PPReportUtil.report(this)
            }
        }
        MethodTracer.o(131423)
    }

    /**
     * Each call builds a new PopupWindow and stores it in popupWindow, replacing any earlier one.
     * The list is measured with no size limit, and its measured width becomes the popup's width.
     */
    private fun showPopup(items: Array<String>, anchorView: View, itemClickListener: AdapterView.OnItemClickListener) {
        MethodTracer.i(131426)
        popupWindow = PopupWindow()
        val pop = popupWindow
        val listView = ListView(this)
        listView.dividerHeight = 0
        listView.setBackgroundResource(R.drawable.popup_window_selector)
        listView.adapter = object : ArrayAdapter<String>(this, 0, items) {

            // Each row gets 16 dp padding on every side and a minimum width of 80 dp, so short
            // labels still produce a usable popup width.
            private val paddingHorizontal: Int = ViewUtils.dpToPx(16f)
            private val paddingVertical: Int = ViewUtils.dpToPx(16f)
            private val minItemWidth: Int = ViewUtils.dpToPx(80f)

            override fun getView(pos: Int, convertView: View?, parent: ViewGroup): View {
                MethodTracer.i(131405)
                // A recycled row is reused as it is; only a new TextView gets the styling.
                val res =
                    convertView ?: TextView(parent.context).apply {
                        textSize = 12f
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
                        setTextColor(Color.BLACK)
                        minimumWidth = minItemWidth
                        gravity = Gravity.CENTER
                        setBackgroundResource(R.drawable.lizhi_list_item_selector)
                    }
                (res as TextView).apply {
                    text = getItem(pos)
                    // Bound on every call, so a recycled row dispatches its current position.
                    setOnClickListener {
                        CobraClickReport.reportClick(it)
                        popupWindow?.dismiss()
                        // The popup is dismissed before the listener runs. getItemId on an
                        // ArrayAdapter returns the position itself.
                        itemClickListener.onItemClick(listView, it, pos, getItemId(pos))
                        CobraClickReport.reportClickEnd(0)
                    }
                }
                MethodTracer.o(131405)
                return res
            }
        }

        listView.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        listView.isVerticalScrollBarEnabled = false

        pop?.run {
            contentView = listView
            width = listView.measuredWidth
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // A transparent background together with outside touch lets a tap outside the popup
            // dismiss it.
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(0x00000000))
            isFocusable = true
            elevation = ViewUtils.dpToPx(4f).toFloat()
            // The popup drops from the anchor aligned to its end edge, shifted 8 dp toward the
            // start and 8 dp down.
            PopupWindowCompat.showAsDropDown(
                this,
                anchorView,
                -ViewUtils.dpToPx(8f),
                ViewUtils.dpToPx(8f),
                Gravity.END
            )

        }
        MethodTracer.o(131426)

    }

    /**
     * Every close path, including the invalid-id exit in onCreate, plays the same slide animation
     * used on entry.
     */
    override fun finish() {
        MethodTracer.i(131435)
        super.finish()
        overridePendingTransition(R.anim.enter_bottomtotop_level_two, R.anim.exit_toptobottom_level_two)
        MethodTracer.o(131435)
    }

    override fun onBackPressed() {
        MethodTracer.i(131450)
        // The back-press report is sent after super has started finishing the activity.
        super.onBackPressed()
        CobraClickReport.reportBackPressed()
        MethodTracer.o(131450)
    }
}
