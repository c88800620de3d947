/*
 * Hosts a private chat with one user, opened from the moment square or a say-hi prompt, on top of
 * the base chat screen. It adds a collapsible order panel for the user's skills or live room, a
 * strip of say-hi samples, and a stranger bar for follow and blacklist actions. onCreate reads the
 * intent extras, registers net-scene listeners, sends the relation and target-info requests, and
 * starts the view-model fetches. Results come back through end() and LiveData observers, which
 * fill the header card and the panel. The panel height animation is driven by the open and
 * isKeyBoardExpanded flags, and value animators chain the entry effects.
 */
package com.zalnera.social.biz.chat.views.activitys

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.protobuf.GeneratedMessageLite
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.manager.PlayerSayHiManager
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel
import com.zalnera.common.utils.PPPullBlackUtil
import com.zalnera.common.utils.ReportUtil
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ClipFrameLayout
import com.zalnera.common.views.ISubmitUserSkillOrderlDialog
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.db.FriendStorage
import com.zalnera.social.biz.chat.mvvm.viewmodel.PlayerChatCardInfoViewModel
import com.zalnera.social.biz.chat.mvvm.viewmodel.TrendSayHiSampleViewModel
import com.zalnera.social.biz.chat.views.widget.ChatMsgEditorView
import com.zalnera.social.biz.chat.views.widget.MessageListItem
import com.zalnera.social.biz.chat.views.widget.RongYunMessageListView
import com.zalnera.social.biz.chat.views.widget.SquareToRoomDialog
import com.zalnera.social.biz.chat.views.widget.TrendSquareHeader
import com.zalnera.social.component.chat.message.state.ChatPageState
import com.zalnera.social.component.chat.provider.LiveRoomItemProvider
import com.zalnera.social.component.chat.provider.SkillOrderItemProvider
import com.zalnera.social.managers.RongYunManager
import com.zalnera.social.models.SkillCardItem
import com.zalnera.social.tracking.event.ChatClickTracker
import com.zalnera.social.tracking.event.ChatEventTracker
import com.dorvinia.cylavik.common.base.models.bean.PlayerLevelInfo
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.module.router.user.UserHomeIntent
import com.dorvinia.cylavik.common.base.module.service.HostService
import com.dorvinia.cylavik.common.base.module.service.LiveService
import com.dorvinia.cylavik.common.base.module.service.SocialService
import com.dorvinia.cylavik.common.base.utils.LoginUserUtil
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.ScreenUtil
import com.dorvinia.cylavik.common.base.utils.SvgaUtil
import com.dorvinia.cylavik.common.base.utils.ToastUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.authentication.ui.widgets.MarqueeControlTextView
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView
import com.dorvinia.cylavik.common.netwoker.scenes.ITPPUserTargetInfoScene
import com.dorvinia.cylavik.common.network.scene.ITPPFollowUserScene
import com.dorvinia.cylavik.common.network.scene.ITPPUserRelationsScene
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.netcore.NetSceneQueue
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.AccountSession
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import kotlin.random.Random

class TrendSquarePrivateChatActivity : BaseChatActivity(), ITNetSceneEnd<GeneratedMessageLite> {
    /**
     * Set by the user LiveData observer and read by both panel item-click handlers, which do
     * nothing while it is still null.
     */
    private var currentUser: SimpleUser? = null
    /**
     * Target user id taken from the intent; onCreate finishes the page when it is zero or
     * negative. It keys every request, the blacklist calls and the conversation target id.
     */
    private var userId: Long = 0
    private var userName: String? = null
    /**
     * Stays 0 unless a launcher passes a trend id; onSendBtnClick reports a trend say-hi only when
     * it is non-zero.
     */
    private var trendId: Long = 0
    private var trendSquareHeader: TrendSquareHeader? = null
    private var morePopWindow: PopupWindow? = null
    private var followScene: ITPPFollowUserScene? = null
    private var userRelationsScene: ITPPUserRelationsScene? = null
   private var multipleItemAdapter: LzMultipleItemAdapter<ItemBean>? = null
    private var skillOrderDialog: Dialog? = null
    /**
     * Local blacklist flag that picks the stranger-bar labels and the second "more" menu entry.
     * The blacklist fetch, pull-black and un-pull-black callbacks keep it up to date.
     */
    private var isBlackListUser: Boolean = false
    private var sendBannedTip: String? = null
    /**
     * Filled by the view model; the live-room item click opens the room dialog only once this is
     * non-null.
     */
    private var mLiveId: Long? = null
    private var userTargetInfoScene: ITPPUserTargetInfoScene? = null
    /**
     * Once a message has been sent, the say-hi bar is no longer shown when sample data arrives
     * later.
     */
    private var isMessageSend: Boolean = false
 private var fromStr: String = "momentsquare"//动态传momentsquare 动态搭讪传sayhi
    private var pageType = PAGE_TYPE_ONE

    private val trendSayHiSampleViewModel = TrendSayHiSampleViewModel()
    private val playerChatCardInfoViewModel = PlayerChatCardInfoViewModel(this)

    private val sayHiAdapter = SayHiAdapter()

    /**
     * 是否入场动画未完成
     */
    internal var isAnimated = true

    //动画效果相关
    private val mHandler: Handler by lazy {
        // Main-looper handler; the only message it handles is MSG_SHOW_SAY_HI, whose Boolean
        // payload becomes the keyboard state. The same handler runs the delayed entry fade, and
        // onDestroy clears all its callbacks and messages.
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: android.os.Message) {
                super.handleMessage(msg)
                if (msg.what == MSG_SHOW_SAY_HI) {
                    isKeyBoardExpanded = msg.obj as Boolean
                }
            }
        }
    }
    /**
     * Fires on every assignment, including the same value, and acts only while the panel is open.
     * Keyboard up reverses the height animator to collapse the panel; keyboard down replays it
     * forward to 177dp, restoring the panel.
     */
    private var isKeyBoardExpanded: Boolean by Delegates.observable(false) { _, _, expanded ->
        // 面板展开时，键盘弹起收起面板，键盘收下再展开面板
        if (open) {
            if (expanded) mPanelAnimator.reverse() else mPanelAnimator.start()
        }
    }
    /**
     * Acts only when the value changes, so the observers' repeated `open = true` calls do not
     * restart the animation. True plays the panel height from 0 to 177dp and false reverses it.
     */
    private var open: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            if (newValue) mPanelAnimator.start() else mPanelAnimator.reverse()
        }
    }
    /**
     * Bobs the pick label up by 10dp twice and back over 5 s. At density 3 the keyframes are 0,
     * -30, 0, -30, 0 px. The end listener calls start() again, so the loop runs until onDestroy
     * removes the listener and cancels it.
     */
    internal val mPickAnimator: ValueAnimator by lazy {
        ValueAnimator().apply {
            duration = 5000
            setFloatValues(
                    0f,
                    -(resources.displayMetrics.density * 10).roundToInt().toFloat(),
                    0f,
                    -(resources.displayMetrics.density * 10).roundToInt().toFloat(),
                    0f
            )
            // 添加动画更新时的监听回调
            addUpdateListener {

                val progress = it.animatedValue as Float
                findViewById<TextView>(R.id.tv_pick).translationY = progress

            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    start()
                }
            })
        }
    }
    /**
     * Slides the order list in from 30dp to the right (90 px at density 3) over 600 ms with
     * ease-in-out. When it ends it clears isAnimated and starts the endless pick-label bob, so the
     * bob only begins after a panel list has loaded.
     */
    private val mAnimator: ValueAnimator by lazy {
        ValueAnimator().apply {

            interpolator = AccelerateDecelerateInterpolator()
            duration = 600

            setFloatValues(
                    (resources.displayMetrics.density * 30).roundToInt().toFloat(),
                    0f
            )
            // 添加动画更新时的监听回调
            addUpdateListener {

                val progress = it.animatedValue as Float
                findViewById<RecyclerView>(R.id.recyclerview_order).translationX = progress

            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    isAnimated=false
                    mPickAnimator.start()
                }
            })
        }
    }
    /**
     * Fades the dim background from transparent to opaque over 500 ms. handleStart plays it 300 ms
     * after onCreate as the entry effect.
     */
    private val mAlphaAnimator: ValueAnimator by lazy {
        ValueAnimator().apply {

            // 不断地从0-1.0插值，使用fadeIn动画效果
            // 在动画期间提供从0-1.0的值
            duration = 500

            setFloatValues(
                    0f,
                    1f
            )
            // 添加动画更新时的监听回调
            addUpdateListener {

                val progress = it.animatedValue as Float
                findViewById<View>(R.id.bg_view).alpha = progress

            }

            addListener(object : AnimatorListenerAdapter() {
            })

        }
    }
    /**
     * Drives the height of the order panel in whole pixels from 0 to 177dp; at density 2.75 the
     * end value is round(486.75) = 487 px. Each frame writes the height into the layout params and
     * calls requestLayout, because changing the params alone does not re-measure the view.
     */
    internal val mPanelAnimator: ValueAnimator by lazy {
        ValueAnimator().apply {
            duration = 250
            setIntValues(
                    0,
                    (resources.displayMetrics.density * 177).roundToInt()
            )
            // 添加动画更新时的监听回调
            addUpdateListener {

                val params = findViewById<LinearLayout>(R.id.ll_order).layoutParams as LinearLayout.LayoutParams

                Logz.tag(this@TrendSquarePrivateChatActivity::class.java.simpleName).d("height = ${it.animatedValue as Int}")

                params.height = it.animatedValue as Int

                findViewById<LinearLayout>(R.id.ll_order).requestLayout()

            }

            addListener(object : AnimatorListenerAdapter() {
            })

        }
    }


    /**
     * Chooses the stranger-bar labels from userId and isBlackListUser. When the target is the
     * logged-in user, the follow button is hidden and the labels switch only if blacklisted. A
     * blacklisted other user gets the remove texts and no follow button. Anyone else gets the add
     * texts and a visible follow button.
     */
    private fun renderStrangerOptionsBarViews() {
        //用獨立的isBlacklistUser來判斷頁面要有哪種樣式
            if (LoginUserUtil.isSelf(userId)) { //自己
                if (isBlackListUser) {
                    findViewById<TextView>(R.id.stranger_tips_text).setText(R.string.chat_remove_relation_tooltip) //解除關係
                    findViewById<TextView>(R.id.chat_add_blacklist).setText(R.string.chat_remove_blacklist) //解除黑名單

                }
                findViewById<TextView>(R.id.chat_follow).visibility = View.GONE //加好友

            } else if (isBlackListUser) { //黑名單狀態
                findViewById<TextView>(R.id.stranger_tips_text).setText(R.string.chat_remove_relation_tooltip) //解除關係

                findViewById<TextView>(R.id.chat_follow).visibility = View.GONE //加好友
                findViewById<TextView>(R.id.chat_add_blacklist).setText(R.string.chat_remove_blacklist) //解除黑名單

            } else { //非黑名單狀態
                findViewById<TextView>(R.id.stranger_tips_text).setText(R.string.chat_add_relation_tooltip) //建立關係

                findViewById<TextView>(R.id.chat_follow).visibility = View.VISIBLE //加好友

                findViewById<TextView>(R.id.chat_add_blacklist).setText(R.string.chat_add_blacklist) //加入黑名單

            }

    }

 /**
  * Toggles the blacklist state through PPPullBlackUtil. Only its success callback flips
  * isBlackListUser and redraws the bar, so the flag follows the server result rather than the tap.
  */
 private fun reportUser() {
        if (isBlackListUser) {
            PPPullBlackUtil.unPullBlack(this, userId) {
                isBlackListUser = false
                renderStrangerOptionsBarViews()
            }
        } else {
            PPPullBlackUtil.pullBlack(this, userId) {
                isBlackListUser = true
                renderStrangerOptionsBarViews()
            }
        }
    }

    /**
     * Starts both fetches for userId, then subscribes to each LiveData with this activity as
     * lifecycle owner. Observers that get a null value skip the update. Several observers create
     * the header card on demand, so it appears as soon as the first related data arrives.
     */
    private fun observeViewModels() {
        trendSayHiSampleViewModel.fetchTrendSayHiSample(userId)
        playerChatCardInfoViewModel.fetchPlayerChatCardInfo(userId)
        playerChatCardInfoViewModel.attributeListLiveData.observe(this) {
            //可以给属性列表进行渲染
            if (it != null) {
                addHeaderViewUserCard()
                trendSquareHeader?.setAttributeList(it)
            }
        }
        playerChatCardInfoViewModel.extraAttributeListLiveData.observe(this) {
            //可以给属性列表进行渲染
            if (it != null) {
                addHeaderViewUserCard()
                trendSquareHeader?.setExtraAttributeList(it)
            }
        }
        // Order result handling. Status 0 records a skill-order success and closes the order
        // dialog; the source is "moment_playlist" only when fromStr is "momentsquare", otherwise
        // "others". Status 4 tells an open order dialog that payment failed and opens the
        // configured H5 pay action. Other statuses are ignored.
        playerChatCardInfoViewModel.payResultLiveData.observe(this) {  //下单结果
            if (it != null) {
                when (it.status) {
                    0 -> {
                        val fromSource = if (fromStr == "momentsquare") {
                            "moment_playlist"
                        } else {
                            "others"
                        }
                        ChatEventTracker.onSkillOrderSuccess(
                            userId,
                            it.orderId,
                            fromStr,
                            fromSource,
                            it.orderAmount
                        )

                        skillOrderDialog?.dismiss()
                    }
                    4 -> {
                        if (skillOrderDialog?.isShowing == true && skillOrderDialog is ISubmitUserSkillOrderlDialog) {
                            (skillOrderDialog as ISubmitUserSkillOrderlDialog).onPayFaild()
                        }

                        // The config string is parsed as JSON into an Action. If its url is
                        // non-empty, the query is appended: url "p" with price 60 becomes
                        // "p?notEnoughCoin=true&productPrice=60". Malformed JSON is only logged
                        // through printStackTrace.
                        val liveRoomH5PayActionStr = HostService.appConfig.liveRoomH5PayActionString
                        try {
                            val action = Action.parseJson(
                                JSONObject(liveRoomH5PayActionStr),
                                ""
                            )
                            if (action != null) {
                                if (!action.url.isNullOrEmpty()) {
                                    action.url = String.format(
                                        "%s?notEnoughCoin=true&productPrice=%s",
                                        action.url,
                                        it.productPrice
                                    )
                                    HostService.actionRouter.action(action, this)
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    else -> {
                    }
                }
            }
        }
       // Loads the say-hi samples into the strip and shows it, unless a message has already gone
       // out in this session.
       trendSayHiSampleViewModel.sayHiSampleLiveData.observe(this) {
            if (it != null) {
                sayHiAdapter.setNewData(it)
                if (!isMessageSend) findViewById<LinearLayout>(R.id.ll_say_hi).setVisible()

            }

        }
        // Skill list data switches the panel to order icons and re-arms the title icon so that
        // tapping it reopens the panel. It then fills the shared adapter and plays the slide-in,
        // which in turn starts the pick bob. Because this observer and the live-room observer
        // write the same adapter and icons, the last one to deliver wins.
        playerChatCardInfoViewModel.skillListLiveData.observe(this) {  //用户订单详情
            if (it != null) {
                findViewById<ImageView>(R.id.iv_title_top).setImageDrawable(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            resources.getDrawable(R.drawable.ic_trend_order, null)
                                else
                            @Suppress("DEPRECATION")
                                resources.getDrawable(R.drawable.ic_trend_order)
                )
                findViewById<ImageView>(R.id.iv_title_top).setOnClickListener {
                    roomPayTrack("EVENT_MY_IM_PAY_ENTRY_CLICK", "type" to "1")
                    open = true
                }
                findViewById<ImageView>(R.id.iv_title).setImageDrawable(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            resources.getDrawable(R.drawable.ic_title_order, null)
                        else
                            @Suppress("DEPRECATION")
                            resources.getDrawable(R.drawable.ic_title_order)
                )
                multipleItemAdapter?.setNewData(it)
                isAnimated = false
                mAnimator.start()
                open = true
            }
        }
        // Live room data follows the same steps as the skill list, with room icons, and also
        // starts the looping wave SVGA next to the title.
        playerChatCardInfoViewModel.liveRoomListLiveData.observe(this) {  //用户小窝
            if (it != null) {
                findViewById<ImageView>(R.id.iv_title_top).setImageDrawable(
                       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            resources.getDrawable(R.drawable.ic_trend_room, null)
                        else
                            @Suppress("DEPRECATION")
                            resources.getDrawable(R.drawable.ic_trend_room)
                )
                findViewById<ImageView>(R.id.iv_title_top).setOnClickListener {
                    roomPayTrack("EVENT_MY_IM_PAY_ENTRY_CLICK", "type" to "2")
                    open = true
                }
                findViewById<ImageView>(R.id.iv_title).setImageDrawable(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            resources.getDrawable(R.drawable.ic_title_interactive, null)
                    else @Suppress("DEPRECATION")
                            resources.getDrawable(R.drawable.ic_title_interactive)
                )
                findViewById<SVGAImageView>(R.id.iv_title_svga).setVisible()
                SvgaUtil.playAssetSvga(
                        findViewById<SVGAImageView>(R.id.iv_title_svga),
                        "svga/anim_wave_deep_grey.svga",
                        true
                )
                multipleItemAdapter?.setNewData(it)
                isAnimated = false
                mAnimator.start()
                open = true
            }
        }
        // Copies the loaded user into currentUser, even when null, so the panel click handlers see
        // the latest value. A gender value of 1 picks the "her" label; any other value picks
        // "him".
        playerChatCardInfoViewModel.userLiveData.observe(this) { simpleUser ->
            currentUser = simpleUser
            simpleUser?.let {
                findViewById<MarqueeControlTextView>(R.id.header_title_tv).text = simpleUser.name
                if (simpleUser.gender == 1) {
                    findViewById<TextView>(R.id.tv_pick).text = resources.getString(R.string.str_pick_her)
                } else {
                    findViewById<TextView>(R.id.tv_pick).text = resources.getString(R.string.str_pick_him)
                }
                val headerTitleNewIcon = findViewById<ShapeTvTextView>(R.id.header_title_new_icon)
                headerTitleNewIcon.visibility = if (simpleUser.isNew) View.VISIBLE else View.GONE
                trendSquareHeader?.setUser(it)
            }
        }

       playerChatCardInfoViewModel.liveIdLiveData.observe(this){
            mLiveId = it
        }
    }


    /**
     * 初始化本页面的View
     */
    private fun initView() {
        // The down arrow only clears open; the observable on open reverses the height animation.
        findViewById<IconFontTextView>(R.id.tv_down).setOnClickListener {
            open = false
        }

        val recyclerview = findViewById<RecyclerView>(R.id.recyclerview_order)

        // One adapter serves both providers: skill cards and live-room cards.
        multipleItemAdapter = LzMultipleItemAdapter<ItemBean>(
                recyclerview, SkillOrderItemProvider().apply {
            // Before opening a new order dialog it dismisses any dialog still showing, so only one
            // is on screen. It then collects the skill id of every item up to the adapter's count,
            // skipping nulls, and passes the list with the tapped position so the dialog starts on
            // that skill.
            setOnItemClickListener { _, _, data, position ->

                roomPayTrack("EVENT_MY_IM_PAY_LIST_CLICK", "type" to "1")
                currentUser?.let { user ->
                    if( skillOrderDialog?.isShowing==true)skillOrderDialog?.dismiss()
                    val skillIds = arrayListOf<Long>()

                    for (index in 0 until ((multipleItemAdapter?.itemCount
                                    ?: 0))) {
                        getItem(index)?.let {
                            skillIds.add(it.skillId)
                        }
                    }

                    skillOrderDialog = LiveService.skillOrder.onShowSubmitUserSkillOrderlDialog(
                            this@TrendSquarePrivateChatActivity,
                            skillIds,
                            user.gender,
                            position,
                            false

                    ) { playerSkillId, productCount, skillEarningCoin ->
                        handlePaySkill(data, playerSkillId, productCount, skillEarningCoin)
                    }

                    skillOrderDialog?.show()

                }


            }
        },
                LiveRoomItemProvider().apply {
                    setOnItemClickListener { _, _, _, _ ->


                        roomPayTrack("EVENT_MY_IM_PAY_LIST_CLICK", "type" to "2")

                        // The live-room dialog opens only when a live id has arrived and the
                        // loaded user has a non-zero id.
                        currentUser?.let { simpleUser ->
                            if (mLiveId != null && simpleUser.userId!=0L) {

                                SquareToRoomDialog(this@TrendSquarePrivateChatActivity).apply {
                                    setUser(simpleUser.name, simpleUser.gender) { _, _, _ ->
                                        isAnimated = false
                                    }
                                }.show()

                            }


                        }
                    }
                })



        findViewById<RecyclerView>(R.id.recyclerview_order).adapter = multipleItemAdapter


        // The skill decoration sets margins per card; the horizontal layout manager makes both
        // lists scroll sideways.
        findViewById<RecyclerView>(R.id.recyclerview_order).addItemDecoration(mSkillDecoration)
        findViewById<RecyclerView>(R.id.recyclerview_order).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recyclerview_say_hi).adapter = sayHiAdapter
        findViewById<RecyclerView>(R.id.recyclerview_say_hi).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        // Adds 10dp of right spacing after every say-hi chip, for example 30 px at density 3.
        findViewById<RecyclerView>(R.id.recyclerview_say_hi).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.right = (resources.displayMetrics.density * 10).roundToInt()
            }
        })


        // Each keyboard event first removes any pending state message, so only the latest one is
        // applied. Expansion is applied at once, while collapse waits 300 ms. If the keyboard
        // comes back within that window, the queued collapse is dropped and the panel does not
        // flicker open.
        chatMsgEditorView.setOnMsgViewKeyBoardListener {
            mHandler.removeMessages(MSG_SHOW_SAY_HI)
            //本来就弹起的情况下，不要延迟弹下去
            if (it) {
                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SHOW_SAY_HI, it), 0)
            } else {
                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SHOW_SAY_HI, it), 300)
            }
        }

        chatMsgEditorView.editText.setHintTextColor(
                chatMsgEditorView.editText.resources.getColor(
                        R.color.black_10
                )
        )

        chatMsgEditorView.editText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                chatMsgEditorView.editText.resources.getDimension(
                        R.dimen.general_font_size_13
                )
        )

    }

    /**
     * Tapping a sample hides the strip and sends the text through onSendBtnClick, so it goes
     * through the same send gate and trend say-hi report as typed messages.
     */
    inner class SayHiAdapter : BaseQuickAdapter<String, LzViewHolder<*>>(R.layout.item_view_say_hi) {
        override fun convert(helper: LzViewHolder<*>, item: String?) {
            val tipsView = helper.getView<TextView>(R.id.tv_tips)
            tipsView.text = item
            tipsView.setOnClickListener {
                findViewById<LinearLayout>(R.id.ll_say_hi).setGone()
                onSendBtnClick(item, null, null)
            }
        }
    }



    /**
     * Creates the header card once and attaches it to the message list. The null check keeps
     * repeated calls from observers and renderPlayerInfo from adding a second header.
     */
    private fun addHeaderViewUserCard() {
        if (trendSquareHeader != null) return
        trendSquareHeader = TrendSquareHeader(this)
        findViewById<RongYunMessageListView>(R.id.rong_yun_chat_list).addHeaderView(trendSquareHeader)
    }


    /**
     * 添加监听
     */
    private fun addListener() {
        // Registers for four net-scene op codes. They must be registered before the requests go
        // out in onCreate, and they are removed in onDestroy. end() reacts to op 12340 and to the
        // relation and target-info scenes matched by identity.
        NetSceneQueue.getInstance().addEndListener(12340, this)
        NetSceneQueue.getInstance().addEndListener(12343, this)
        NetSceneQueue.getInstance().addEndListener(12355, this)
        NetSceneQueue.getInstance().addEndListener(12337, this)
        findViewById<TextView>(R.id.chat_follow).setOnClickListener { sendFollowScene() }
        findViewById<TextView>(R.id.chat_add_blacklist).setOnClickListener { reportUser() }
    }

    /**
     * 发送follow请求
     */
    private fun sendFollowScene() {
        // A non-null followScene means a request is in flight, so repeat taps send nothing until
        // end() clears it. The click is still tracked on every tap.
        if (followScene == null) {
            followScene = ITPPFollowUserScene(1, userId)
            NetSceneQueue.getInstance().send(followScene)
        }
        ChatEventTracker.onFollowClick(targetId)
    }

    /**
     * desc: 发送请求的会话信息
     */
    private fun sendUserRelationsScene() {
        // Sends the relation query only while no scene object is held. end() redraws the stranger
        // bar when this exact scene finishes.
        if (userRelationsScene == null) {
            userRelationsScene = ITPPUserRelationsScene(
                AccountSession.getInstance().getSessionUid(),
                1, userId
            )
            NetSceneQueue.getInstance().send(userRelationsScene)
        }
    }

    /**
     * 发送拉用户信息
     */
    private fun sendUserTargetInfo() {
        // The held scene is matched by identity in end() and cancelled in onDestroy if still set.
        if (userTargetInfoScene == null) {
            userTargetInfoScene = ITPPUserTargetInfoScene(userId, 1)
            NetSceneQueue.getInstance().send(userTargetInfoScene)
        }
    }

    /**
     * 展示更多的菜单选项
     */
    private fun showMoreOprAction() {
        // Works as a toggle. With no popup it builds the menu and shows it; otherwise it dismisses
        // any shown popup and drops the reference. When the menu has at least two entries, entry 1
        // is relabelled as cancel-blacklist or as the feed option depending on the current flag.
        if (morePopWindow == null) {
            val more_options = resources.getStringArray(R.array.chat_more_options)
            if (more_options.size >= 2) {
                more_options[1] =
                    resources.getString(if (isBlackListUser) R.string.common_user_cancel_pull_black else R.string.chat_more_option_feed)
            }


            showPopup(more_options, findViewById<IconFontTextView>(R.id.header_right_icon)) { _, _, position, _ ->
                if (more_options[position] == resources.getString(R.string.chat_more_option_see_person)) {
                    UserHomeIntent(this, userId, "livehome").start()
                } else if (more_options[position] == resources.getString(R.string.chat_more_option_feed) || more_options[position] == resources.getString(
                        R.string.common_user_cancel_pull_black
                    )
                ) {
                    reportUser()
                } else if (more_options[position] == resources.getString(R.string.chat_more_option_report)) {
                    ReportUtil.report(this)
                }
            }
        } else {
            morePopWindow?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
            morePopWindow = null
        }
    }

    private fun handleStart(activity: TrendSquarePrivateChatActivity) {
        activity.mAlphaAnimator.start()
    }

    /////////////////////////////////////////////////////////////////////////

    companion object {

        private const val USER_ID_KEY = "user_id"
        private const val USER_NAME_KEY = "user_name"
        private const val TREND_ID_KEY = "trend_id"
        private const val FROM_STR_KEY = "from_str"
        private const val MSG_SHOW_SAY_HI = 8
        private const val PAGE_TYPE_ONE = 1
        private const val PAGE_TYPE_TWO = 2

        @JvmStatic
        fun start(context: Context, userId: Long) {
            startPrivateChat(context, userId)
        }

        @JvmStatic
        fun start(context: Context, userId: Long, fromStr: String) {
            startPrivateChat(context, userId, fromStr)
        }

        @JvmStatic
        fun start(context: Context, userId: Long, userName: String, trendId: Long, fromStr: String) {
            startPrivateChat(context, userId, userName, trendId, fromStr)
        }

        // 私聊打招呼进入
        @JvmStatic
        fun startFromSayHi(context: Context, userId: Long, userName: String, trendId: Long) {
            startPrivateChat(context, userId, userName, trendId, "sayhi")
        }

        // 从动态广场进入
        @JvmStatic
        fun startFromSquare(context: Context, userId: Long, userName: String, trendId: Long) {
            startPrivateChat(context, userId, userName, trendId, "momentsquare")
        }

        /**
         * The id-only launcher tags the source as "others" and passes no trend id, so no trend
         * say-hi is reported. Every launcher here sets FROM_STR_KEY, which the non-null assertion
         * in onCreate depends on.
         */
        private fun startPrivateChat(context: Context, userId: Long) {
            val intent = Intent(context, TrendSquarePrivateChatActivity::class.java)
            intent.putExtra(USER_ID_KEY, userId)
            intent.putExtra(FROM_STR_KEY, "others")
            context.startActivity(intent)
        }

        private fun startPrivateChat(context: Context, userId: Long, fromStr: String) {
            val intent = Intent(context, TrendSquarePrivateChatActivity::class.java)
            intent.putExtra(USER_ID_KEY, userId)
            intent.putExtra(FROM_STR_KEY, fromStr)
            context.startActivity(intent)
        }

        private fun startPrivateChat(context: Context, userId: Long, userName: String, trendId: Long, fromStr: String) {
            val intent = Intent(context, TrendSquarePrivateChatActivity::class.java)
            intent.putExtra(USER_ID_KEY, userId)
            intent.putExtra(USER_NAME_KEY, userName)
            intent.putExtra(TREND_ID_KEY, trendId)
            intent.putExtra(FROM_STR_KEY, fromStr)
            context.startActivity(intent)
        }
    }

    /**
     * 处理通用异步返回，这里也包含了拉取进页面的基本信息的异步返回
     * @param errType 错误类型
     * @param errCode 错误码
     * @param errMsg
     * @param scene
     */
    override fun end(errType: Int, errCode: Int, errMsg: String?, scene: ITNetSceneBase<GeneratedMessageLite>?) {
        // Follow results (op 12340) count as usable when errType is 0 or 4 and errCode is below
        // 246; anything else goes to defaultEnd. With rcode 0 the bar is redrawn, and a follow
        // (operation 1) on our own scene toasts and hides the follow button. A prompt is shown
        // whenever the response carries one, whatever the rcode.
        if (scene != null) {
            if (scene.getOp() == 12340) {
                val followUserScene = scene as ITPPFollowUserScene
                if (errType == 0 || errType == 4) {
                    if (errCode < 246) {
                        val response = followUserScene.reqResp.response.pbResp
                        response?.let {
                            if (it.rcode == 0) {
                                renderStrangerOptionsBarViews()
                                if (followScene != null && followScene === scene) {
                                    if (followScene!!.operation == 1) {
                                        ToastUtil.showShort(
                                            this, getString(R.string.follow_success)
                                        )
                                        findViewById<TextView>(R.id.chat_follow).setGone()//隐藏额外加好友按钮
                                    }
                                }
                            }
                            if (it.hasPrompt()) {
                                PromptUtil.getInstance().showPrompt(it.prompt)
                            }
                        }
                    } else {
                        defaultEnd(errType, errCode, errMsg, followUserScene)
                    }
                } else {
                    defaultEnd(errType, errCode, errMsg, followUserScene)
                }
                // Clearing the held follow scene after any outcome lets the next tap send a new
                // request.
                if (followScene === scene) {
                    followScene = null
                }
            } else {
                // Target-info responses go through the same errType and errCode gate, and the
                // player info is drawn only when an rcode is present and equals 0. Failures are
                // ignored without any message.
                if (userTargetInfoScene === scene) {
                    if (errType == 0 || errType == 4) {
                        if (errCode < 246) {
                            val resp = userTargetInfoScene!!.reqResp.response.pbResp
                            resp?.let {
                                if (it.hasRcode() && it.rcode == 0) {
                        renderPlayerInfo(it)
                                }
                            }
                        }
                    }
                }
            }
            // The stranger bar is redrawn when the relation scene ends, whether it succeeded or
            // failed.
            if (userRelationsScene === scene) {
                renderStrangerOptionsBarViews()
            }
        }
    }

    /**
     * desc: 返回页面来源
     */
    override fun getPageFromSource(): String {
        return fromStr
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate, so the target id and source are already set when
        // the base class asks for getTargetId or getPageFromSource.
        userId = intent.getLongExtra(USER_ID_KEY, 0)
        userName = intent.getStringExtra(USER_NAME_KEY)
        trendId = intent.getLongExtra(TREND_ID_KEY, 0)
        fromStr = intent.getStringExtra(FROM_STR_KEY)!!
        // finish() only schedules the close; the rest of onCreate still runs with the invalid id.
        if (userId <= 0) {
            ToastUtil.showShort(
                this,
                getString(R.string.user_id_is_zero)
            )
            finish()
        }
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        overridePendingTransition(
            R.anim.enter_bottomtotop_level_two,
            R.anim.exit_toptobottom_level_two
        )
        // The order matters. Layout and listeners come before the requests so the end listener is
        // in place for their replies. initView runs before observeViewModels, so the adapters
        // exist when LiveData delivers; with a null adapter the list data would be dropped. The
        // say-hi delay is picked before onResume starts the timer.
        setupLayout()
        addListener()
        renderBlacklistState()
        sendUserRelationsScene()
        sendUserTargetInfo()

        initView()
        observeViewModels()

        setFromSource(fromStr)
        mHandler.postDelayed( {
            //进入动画
            handleStart(this)
        },300)
        randomizeSayHiDelay()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_trend_square_private_chat
    }

    override fun getMessageListItemProperties(): MessageListItem.MessageListItemProperties {
        return MessageListItem.MessageListItemProperties(
            R.layout.view_message_list_item, 14, ContextCompat
            .getColor(this, R.color.color_000000),
            ContextCompat.getColor(this, R.color.color_ffffff), ScreenUtil.dpToPx(this,
                100.0f),
            R.drawable.bg_bubble_chat_receive_item, R.drawable.bg_bubble_chat_send_item,
            ScreenUtil.dpToPx(this, 4.0f),
            ScreenUtil.dpToPx(this, 23.0f), ScreenUtil.dpToPx(this, 23.0f), ScreenUtil.dpToPx(this,
                43.0f),
            ScreenUtil.dpToPx(this, 23.0f), false
        )
    }

    override fun getTargetId(): String {
        return userId.toString()
    }

    override fun getConversationType(): Conversation.ConversationType {
        return Conversation.ConversationType.PRIVATE
    }

    override fun getChatType(): Int {
        // 0 ：陌生人 1：好友
        return if (FriendStorage.getInstance().isFriendRelationWithSessionUser(userId)) 1 else 0
    }


    /**
     * Returns true only for a blacklist rejection, after showing its toast; every other error code
     * returns false.
     */
    override fun handleSendMessageError(message: Message?, errorCode: RongIMClient.ErrorCode?): Boolean {
        if (errorCode === RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST) {
            toastError(getString(R.string.reject_by_blacklist))
            return true
        }
        return false
    }

    /**
     * Records that a message went out so the say-hi strip is not shown again.
     */
    override fun onMessageSend(message: Message?) {
        super.onMessageSend(message)
        isMessageSend = true
    }

    override fun getMessageExtra(): String? {
        return null
    }

    override fun getNeedLoadHistory(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        showTestAppKey()
        // If the input still has focus on resume, the keyboard is treated as up, which collapses
        // an open panel.
        if (chatMsgEditorView != null && chatMsgEditorView.editText != null && chatMsgEditorView.editText.hasFocus()) {
            isKeyBoardExpanded = true
        }

        // The say-hi timer and the page paused state are paired with onPause, so they run only
        // while the page is in front.
        startSayHiTimer()
        ChatPageState.setPaused(false)
    }

    private fun showTestAppKey() {
        if (ApplicationUtils.IS_DEBUG) {
            findViewById<TextView>(R.id.tv_test_appkey_show).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_test_appkey_show)
                .text =
                String.format("使用appKey: %s", RongYunManager.appKey)
        }
    }

/**
     * desc: 销毁Activity时要进行相关的逻辑
     */
    override fun onDestroy() {
        NetSceneQueue.getInstance().removeEndListener(12340, this)
        NetSceneQueue.getInstance().removeEndListener(12343, this)
        NetSceneQueue.getInstance().removeEndListener(12355, this)
        NetSceneQueue.getInstance().removeEndListener(12337, this)
        if (userTargetInfoScene != null) {
            NetSceneQueue.getInstance().cancel(userTargetInfoScene)
        }
        dismissMoreOprPopup()
        mHandler.removeCallbacksAndMessages(null)
        if (mAlphaAnimator.isRunning) {
            mAlphaAnimator.cancel()
        }
        if (mPanelAnimator.isRunning) {
            mPanelAnimator.cancel()
        }
        if (mAnimator.isRunning) {
            mAnimator.cancel()
        }
        // Listeners must be removed before cancel(): cancelling calls onAnimationEnd, and that
        // listener would restart the endless loop.
        mPickAnimator.removeAllListeners()
        mPickAnimator.cancel()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * 清除“更多选项”的弹窗
     */
    private fun dismissMoreOprPopup() {
        // The reference is cleared only when the popup is showing; a popup that is already hidden
        // keeps its reference.
        if (morePopWindow != null && morePopWindow!!.isShowing) {
            morePopWindow!!.dismiss()
            morePopWindow = null
        }
    }

    /**
     * Hides the dim background before the exit transition and reuses the same animation pair as
     * onCreate.
     */
    override fun finish() {
        super.finish()
        val view = findViewById<View>(R.id.bg_view)
        view?.setGone()
        overridePendingTransition(
            R.anim.enter_bottomtotop_level_two,
            R.anim.exit_toptobottom_level_two
        )
    }

    override fun onPause() {
        super.onPause()
        stopSayHiTimer()
        ChatPageState.setPaused(true)
    }

    override fun onSendBtnClick(msgString: String?, msgCodes: JSONArray?, msgType: String?) {
        // Sending stops with a toast when the checker refuses. The message is sendBannedTip when
        // set, otherwise the default banned text.
        if (!sendMsgChecker.canSend()) {
            ToastUtil.showShort(
                this,
                sendBannedTip
                    ?: resources.getString(R.string.toast_chat_send_banned_tip)
            )
            return
        }

        // 来自动态时上报打招呼
        if (trendId != 0L) {
            SocialService.trendSayHi.requestTrendSayHi(trendId)
        }
        super.onSendBtnClick(msgString, msgCodes, msgType)
    }



    override fun onMoreOptionItemClick(item: ChatMsgEditorView.MoreOptionItem) {
        super.onMoreOptionItemClick(item)
        val model = item.extendedFunction
        // Only type-0 extended functions that carry an action model are tracked, as option 5 for
        // this user.
        if (model.type == 0 && model.actionModel != null
        ) {
            ChatClickTracker.onMoreOptionClick(
                    this,
                    5,
                    0L,
                    userId
            )
        }
    }

    private fun setupLayout() {
        chatMsgEditorView.setBackgroundColor(resources.getColor(R.color.white))
        chatMsgEditorView.inputContainer.background = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            resources.getDrawable(R.drawable.bg_radius_18_fafafa, null)
        else @Suppress("DEPRECATION")
            resources.getDrawable(R.drawable.bg_radius_18_fafafa)

        findViewById<View>(R.id.bg_view).setOnClickListener { finish() }
        findViewById<ClipFrameLayout>(R.id.content_view).setOnClickListener { finish() }

        //設置聊天視窗的上下距離-->實際位置
        val layoutParams: ViewGroup.MarginLayoutParams =
            findViewById<ClipFrameLayout>(R.id.content_view).layoutParams as ViewGroup.MarginLayoutParams
        // The chat card is pushed down by 28% of the screen height minus the status bar. For
        // example, a 2400 px screen with a 96 px bar gives (2400 - 96) × 0.28 = 645.12, stored as
        // a 645 px top margin. If the status-bar dimension cannot be found or read, it counts as
        // 0.
        val screenHeight: Int = ScreenUtil.getScreenHeight(this)
        val statusBarHeight = try {
            @SuppressLint("InternalInsetResource") val statusBarHeightId: Int =
                resources.getIdentifier("status_bar_height", "dimen", "android")
            if (statusBarHeightId > 0)
                resources.getDimensionPixelSize(statusBarHeightId) else 0
        } catch (e: Exception) { 0 }
        layoutParams.topMargin = ((screenHeight - statusBarHeight) * 0.28f).toInt()
        findViewById<ClipFrameLayout>(R.id.content_view).layoutParams = layoutParams


        findViewById<IconFontTextView>(R.id.header_left_button_tv).setOnClickListener { finish() }
        findViewById<IconFontTextView>(R.id.header_right_icon).setOnClickListener { showMoreOprAction() }


    }

    /**
     * Builds the event JSON from the key/value pairs. Any throwable from reporting is swallowed,
     * so tracking cannot interrupt the click that triggered it.
     */
    private fun roomPayTrack(event: String, vararg params: Pair<String, String>) {
        try {
            SpiderBuriedPointManager.get().reportEvent(
                event,
                JSONObject(mapOf(*params)),
                false
            )
        } catch (e: Throwable) {
        }
    }

    /**
     * 单个功能入口：选择订单，弹框，点击状态变化
     */
    private val mSkillDecoration = object : RecyclerView.ItemDecoration() {
        // Skill cards (ll_card_info) get 16dp top and 1dp right spacing, and the first card also
        // gets 9dp on the left. Any other item view gets 16dp left and top. At density 2 the first
        // card has an 18 px left offset.
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            if (view.id == R.id.ll_card_info) {

                val layoutParams = view.layoutParams as RecyclerView.LayoutParams
                val position = layoutParams.viewAdapterPosition
                if (position == 0) {
                    outRect.left = (resources.displayMetrics.density * 9).roundToInt()
                }
                outRect.right = (resources.displayMetrics.density * 1).roundToInt()
                outRect.top = (resources.displayMetrics.density * 16).roundToInt()

            } else {
                outRect.left = (resources.displayMetrics.density * 16).roundToInt()
                outRect.top = (resources.displayMetrics.density * 16).roundToInt()
            }

        }
    }

    /**
     * 随机的Delay秒数
     */
    private var sayHiDelaySeconds = 0

    /**
     * 随机取3~6秒
     */
    private fun randomizeSayHiDelay() {
        // The upper bound is exclusive, so the delay is 3, 4, 5 or 6 seconds.
        sayHiDelaySeconds = Random.nextInt(3 , 7)
    }

    private val sayHiSourceArray = mutableListOf<Int>()
    /**
     * On each tick the shared list is cleared, and it gets one say-hi source only when timeOut is
     * positive and equals the chosen delay. Every other tick returns the same list object, now
     * empty.
     */
    private fun startSayHiTimer() {
        PlayerSayHiManager.instance.startIntervalTask(userId, 0, object : PlayerSayHiManager.OnIntervalTaskListenter {
            override fun onDoInterval(timeOut: Long): List<Int> {
                sayHiSourceArray.clear()
                if(timeOut > 0 &&
                    sayHiDelaySeconds > 0 &&
                    sayHiDelaySeconds.toLong() == timeOut
                ) {
                    sayHiSourceArray.add(PlayerSayHiManager.getSayHiSource())
                }

                return sayHiSourceArray
            }
        })
    }

    private fun handlePopupClick(
        activity: TrendSquarePrivateChatActivity,
        listener: AdapterView.OnItemClickListener,
        listView: ListView,
        position: Int,
        adapter: ArrayAdapter<*>,
        itemView: View
    ) {
        // Dismisses the popup before forwarding the click, so actions that open new screens do not
        // leave the menu on top. The item id comes from the adapter for the clicked position.
        activity.morePopWindow?.dismiss()
        listener.onItemClick(listView, itemView, position, adapter.getItemId(position))
    }

    private fun stopSayHiTimer() {
        PlayerSayHiManager.instance.stopIntervalTask()
    }

    /**
     * Text rows are built in code and reuse convertView. measure(0, 0) measures the list
     * unconstrained, and its natural width becomes the popup width; each row is at least 80dp
     * wide. The popup is shown below the anchor, aligned to its end edge and shifted 8dp left and
     * 8dp down.
     */
    private fun showPopup(items: Array<String>, anchorView: View, itemClickListener: AdapterView.OnItemClickListener) {
        morePopWindow = PopupWindow()
        val listView = ListView(this)
        listView.dividerHeight = 0
        listView.setBackgroundResource(R.drawable.popup_window_selector)
        listView.adapter = object : ArrayAdapter<String>(this, 0, items) {
            private val horizontalPadding: Int = ScreenUtil.dpToPx(16.0f)
            private val verticalPadding: Int = ScreenUtil.dpToPx(16.0f)
            private val minItemWidth: Int = ScreenUtil.dpToPx(80.0f)

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                var itemView = convertView
                if (itemView == null) {
                    val textView = TextView(parent.context)
                    itemView = textView
                    textView.textSize = 12f
                    textView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                    textView.setTextColor(Color.BLACK)
                    textView.minWidth = minItemWidth
                    textView.gravity = Gravity.CENTER
                    textView.setBackgroundResource(R.drawable.lizhi_list_item_selector)
                    textView.setOnClickListener {
                        handlePopupClick(this@TrendSquarePrivateChatActivity, itemClickListener, listView, position, this, it)
                    }
                }
                (itemView as TextView).text = getItem(position)
                return itemView
            }
        }
        listView.measure(0, 0)
        listView.isVerticalScrollBarEnabled = false
        morePopWindow?.let {
            it.contentView = listView
            it.width = listView.measuredWidth
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.isOutsideTouchable = true
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.isFocusable = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                it.elevation = ScreenUtil.dpToPx(4.0f).toFloat()
            }
            PopupWindowCompat.showAsDropDown(it, anchorView, -ScreenUtil.dpToPx(8.0f), ScreenUtil.dpToPx(8.0f), Gravity.END)
        }
    }

    private fun handlePaySkill(data: SkillCardItem, playerSkillId: Long, productCount: Int, skillEarningCoin: Long) {
        playerChatCardInfoViewModel.paySkill(playerSkillId, productCount, skillEarningCoin, data.paySource)
    }

    private fun renderPlayerInfo(targetInfoResp: ZalneRaBusiness.ResponsePPUserTargetInfo) {
        // Optional proto fields fall back to 0 or false. The new-user badge is updated only when
        // isNew is present.
        var registerDays = 0
        var isNew = false
        if (targetInfoResp.hasUser()) {
            if (targetInfoResp.user.hasExProperty()) {
                if (targetInfoResp.user.exProperty.hasIsNew()) {
                    isNew = targetInfoResp.user.exProperty.isNew
                    val headerTitleNewIcon = findViewById<ShapeTvTextView>(R.id.header_title_new_icon)
                    headerTitleNewIcon.visibility = if (isNew) View.VISIBLE else View.GONE
                }
                if (targetInfoResp.user.exProperty.hasRegisterDays()) {
                    registerDays = targetInfoResp.user.exProperty.registerDays
                }
            }
        }
        var playerOrderCount = 0
        if (targetInfoResp.hasPlayerOrderCount()) {
            playerOrderCount = targetInfoResp.playerOrderCount
        }
        // The header card is created and filled only when level info is present; the order count
        // is passed for two parameters.
        if (targetInfoResp.hasPlayerLevelInfo()) {
            val playerLevelInfo = PlayerLevelInfo()
            val pPPlayerLevelInfo = targetInfoResp.playerLevelInfo
            playerLevelInfo.from(pPPlayerLevelInfo)
            addHeaderViewUserCard()
            trendSquareHeader?.setPlayerLevelInfo(
                playerLevelInfo,
                playerOrderCount,
                registerDays,
                userId,
                playerOrderCount
            )
        }
    }

    /**
     * desc: 拉去用户的黑名单状态
     */
    private fun renderBlacklistState() {
        // Loads the server blacklist state on entry; its callback sets the flag and redraws the
        // stranger bar.
        val viewModel = CommonUserInfoViewModel.get(this)
        viewModel.fetchPullBlackState(userId) { pullBlackOther, _ ->
            isBlackListUser = pullBlackOther
            renderStrangerOptionsBarViews()
        }
    }


}
