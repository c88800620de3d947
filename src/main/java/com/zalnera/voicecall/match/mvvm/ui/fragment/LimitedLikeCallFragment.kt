/*
 * Shows a swipeable stack of voice cards, lets the user pick a gender tab, plays the centred
 * card's audio and starts a paid voice match from the chosen card. Each card result from the
 * ViewModel goes through onResultChanged into sourceCards and displayCards; the second list
 * repeats the cards many times so the stack can scroll a long way in both directions. The
 * page-info LiveData drives prices, the connect button background, the rule entry and the empty
 * state. currentPosition is set by the layout manager's change listener and is the shared index
 * that every play, stop, report and connect action reads. Visibility changes, pause and resume, a
 * logout notification and an EventBus tab double-click decide when cards are re-requested and when
 * playback stops.
 */
package com.zalnera.voicecall.match.mvvm.ui.fragment

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.bindView
import com.zalnera.base.utils.guide.PPGuide
import com.zalnera.base.utils.guide.views.IGuideViewer
import com.zalnera.common.bean.MatchWrapTabType
import com.zalnera.common.disk.datastore.SharedPreferencesCommonUtils
import com.zalnera.common.events.FindPlayerDoubleClickEvent
import com.zalnera.common.manager.PageAppManager
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.common.utils.LaunchTimer
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.widget.NestedRecyclerView
import com.zalnera.pay.PaymentCenter
import com.zalnera.voicecall.R
import com.zalnera.voicecall.match.cobub.LimitedLikeCallCobub
import com.zalnera.voicecall.match.cobub.VoiceMatchRdsUtils
import com.zalnera.voicecall.match.layoutmanager.LimitedLikeCallAnimation
import com.zalnera.voicecall.match.layoutmanager.StackLayoutManager
import com.zalnera.voicecall.match.model.bean.LimiteLikeCallBean
import com.zalnera.voicecall.match.model.bean.LimiteLikeCallPageInfo
import com.zalnera.voicecall.match.model.bean.LimiteLikeCallResultBean
import com.zalnera.voicecall.match.mvvm.bean.LimiteLikeNewUser
import com.zalnera.voicecall.match.mvvm.provider.LimiteLikeCallProvider
import com.zalnera.voicecall.match.mvvm.viewmodel.LimiteLikeCallViewModel
import com.zalnera.voicecall.ui.widgets.LimitedLikeCallGuideView
import com.dorvinia.cylavik.common.base.models.db.UserStorage
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.provider.match.IMatchModuleService
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.PermissionUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.permission.LzPermission
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements NotificationObserver so it can receive the logout key; getTapView and the other
 * overrides come from the base fragment and from MatchWrapChild.
 */
class LimitedLikeCallFragment : VmV2BaseFragment<LimiteLikeCallViewModel>(),
    NotificationObserver, IMatchModuleService.MatchWrapChild {
    // 是否是被登出回来的标志
    private var loggedOutFlag = false

    // 顶部右侧“活动规则入口”的以图标形式展示的控件（动态创建）
    private var tapView: View? = null

    // 最近一次拉取到的新用户信息（用于弹窗）
    private var newUser: LimiteLikeNewUser? = null

    // 与适配器联动的卡片提供者
    var provider: LimiteLikeCallProvider? = null
        /**
         * Readable from outside, but only initCardStack assigns it, so it is null until initView
         * runs and every use goes through ?.
         */
        private set

    // 卡片堆叠布局管理器
    private var layoutManager: StackLayoutManager? = null

    // 卡片列表适配器
    private var adapter: LzMultipleItemAdapter<LimiteLikeCallBean>? = null

    // 日志标签
    private val tag = "LimitedLikeCallFragment"

    // 当前中心卡片位置
    private var currentPosition = -1

    // RecyclerView 展示用的卡片列表
    private val displayCards = mutableListOf<LimiteLikeCallBean>()

    // 原始卡片列表（填充克隆前）
    private val sourceCards = mutableListOf<LimiteLikeCallBean>()

    // 首次进入标记（首次 onResume）
    private var firstResume = true

    // 上一次主动刷新卡片的时间（ms）
    private var lastRefreshTime = LaunchTimer.getCurrentServerTime()

    // 允许主动刷新卡片的最小时间间隔（ms）
    private val refreshInterval = 60000

    // 首次曝光标记（控制一些只执行一次的初始化）
    private var firstShow = true

    // 首次切换卡片时跳过播放与滑动上报
    private var skipNextReport = true

    // 功能是否开启（由外部 Tab 开关控制）
    private var funcEnabled = true

    // 实际使用的目标连接性别（1: 女声, 2: 男声）
    private var targetGender = 1

    // UI 组件绑定（使用 iconfont 作为性别切换按钮）
    private val genderChangeMale: IconFontTextView by bindView(R.id.genderChangeMale)
    private val genderChangeFemale: IconFontTextView by bindView(R.id.genderChangeFemale)

    // “开始通话”按钮容器（用于背景切换与点击触发）
    private val connectContainer: ConstraintLayout by bindView(R.id.connectContainer)

    // 卡片堆叠列表
    private val limitLikeCallRecycleview: NestedRecyclerView by bindView(R.id.limitLikeCallRecycleview)

    // 新用户优惠时间文本
    private val newUserDiscountTimeTv: IconFontTextView by bindView(R.id.newUserDiscountTimeTv)
    /**
     * viewMark1 is the highlighted target of the guide overlay and is hidden whenever the guide
     * closes.
     */
    private val viewMark1: View by bindView(R.id.viewMark1)
    private val likeCallSubTitleTv: TextView by bindView(R.id.likeCallSubTitleTv)
    private val disCountPriceTv: TextView by bindView(R.id.disCountPriceTv)
    private val newUserDisCountContainer: ConstraintLayout by bindView(R.id.newUserDisCountContainer)
    private val newUserDiscountDescTv: TextView by bindView(R.id.newUserDiscountDescTv)
    private val originPriceTv: TextView by bindView(R.id.originPriceTv)
    /**
     * Inflated at most once by inflateEmptyView, because a ViewStub cannot be inflated a second
     * time.
     */
    private val emptyViewStub: ViewStub by bindView(R.id.emptyViewStub)
    private val containerCL: ConstraintLayout by bindView(R.id.containerCL)

    // 空态视图（延迟 inflate）
    private var emptyContainer: View? = null

    // 当前展示中的引导层
    private var guideViewer: IGuideViewer? = null

    // 性别切换回调
    private var genderSwitchListener: ((Int) -> Unit)? = null

    // 当前选中的性别 Tab（0: 男, 1: 女）
    private var gender = 0

    /**
     * Scoped to the host activity, so any other fragment of that activity that asks for
     * LimiteLikeCallViewModel gets the same instance; the lazy body throws if it is first read
     * while no activity is attached.
     */
    protected val viewModel: LimiteLikeCallViewModel by lazy {
        activity!!.run {
            ViewModelProvider(this).get(LimiteLikeCallViewModel::class.java)
        }
    }

    // 规则页 URL（为空时隐藏规则入口）
    private var ruleUrl: String? = null

    companion object {
        // 外部工厂方法（Fragment 创建）
        @JvmStatic
        fun newInstance(): Fragment {
            return LimitedLikeCallFragment()
        }
    }

    /**
     * 初始化卡片堆叠布局（LayoutManager + 动画 + 适配器）
     * 包含对用户左右滑动切换位置的捕获与上报逻辑。
     */
    private fun initCardStack() {
        val orientation = StackLayoutManager.ScrollOrientation.RIGHT_TO_LEFT
        // The offset from getCardOffset is applied before the animator and change listener are
        // set; during swiping, this listener is the only place that changes currentPosition.
        layoutManager = StackLayoutManager(orientation, 2).apply {
            // 设置卡片间偏移（根据屏幕宽度和卡片缩放比例计算）
            setTransformedHeight(getCardOffset().toInt())
            // 使用自定义动画
            setItemAnimator(LimitedLikeCallAnimation(orientation, 2))
            setItemChangedListener(object : StackLayoutManager.ItemChangedListener {
                override fun onItemChanged(selectedPostion: Int, prePostion: Int) {
                    // currentPosition is updated before any playback or reporting, so
                    // reportCardExposure reads the new centre card.
                    currentPosition = selectedPostion
                    provider?.let {
                        if (prePostion != -1) it.stopAt(prePostion) // 停止之前中心卡片播放
                        // This check must run before reportCardSwipe, which is where
                        // skipNextReport is cleared; if the order were reversed, the first switch
                        // would also play.
                        if (!skipNextReport) { // 首次切换不播放
                            playCardAt(selectedPostion)
                        }
                        reportCardSwipe(selectedPostion, prePostion) // 埋点滑动事件
                        reportCardExposure() // 重新上报曝光
                    }
                }
            })
        }
        // 创建卡片提供者
        provider = LimiteLikeCallProvider()
        // 构建多类型适配器（仅一个 provider）
        adapter = LzMultipleItemAdapter<LimiteLikeCallBean>(limitLikeCallRecycleview, provider!!)
        limitLikeCallRecycleview.layoutManager = layoutManager
        limitLikeCallRecycleview.adapter = adapter
        // Binds the list while it is still empty; later results refill it in place and call
        // setNewData again.
        adapter?.setNewData(displayCards)
    }

    /**
     * 根据屏幕宽度及中心卡片缩放规则计算卡片之间的偏移。
     * 该值用于 LayoutManager 决定每层卡片的重叠位置。
     */
    private fun getCardOffset(): Double {
        val screenWidth = (ViewUtils.getScreenWidth(context) - 48.getDp())
        // Worked example: if the screen is 1080 px and 48.getDp() gives 144 px, the width is 936;
        // with 14.getDp() giving 42 px, the offset is 936 - 936 * 0.86 + 42 = 173.04, passed on as
        // 173.
        val offset = screenWidth - screenWidth * 0.86 + 14.getDp()
        return offset
    }

    /**
     * 显示新用户限时优惠弹窗，前置条件：数据存在且可见。
     */
    private fun showNewUserDialog() {
        newUser?.let {
            // The dialog appears only when the server set isShow to true and the page is visible;
            // in this file it is reached only from the guide's CLOSE action.
            if (it.isShow == true) {
                if (isVisibleToUser) {
                    LimitedLikeNewUserDialogFragment(it).show(
                        childFragmentManager,
                        "limiteLikeNewUser"
                    )
                }
            }
        }
    }

    /**
     * 播放指定位置上的卡片（延迟 50ms 后执行）；功能关闭时停止当前播放。
     */
    private fun playCardAt(position: Int) {
        // A -1 position or a hidden page does nothing at all; when the feature switch is off, the
        // current card is stopped instead of the new one being played.
        if (position == -1 || !isVisibleToUser) {
            return
        }

        if (!funcEnabled) {
            stopCurrentPlay()
            return
        }

        // lifecycleScope cancels the delayed call when the fragment is destroyed; the position is
        // not checked again after the 50 ms wait.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(50)
            Logz.tag("LimitedLikeCallTag").d("play =$position")
            provider?.updatePlayingPosition(position)
        }
    }

    /**
     * 注册登出通知，用于处理切换账号后刷新数据。
     */
    private fun registerLogoutNotify() {
        // Paired with unregisterLogoutNotify in onDestroyView; the key string must match the one
        // onNotify compares against.
        NotificationCenter.getInstance().addObserver("notifiLogOutOk", this)
    }

    /**
     * 将当前本地记录的性别同步给 provider。
     */
    private fun updateProviderGender() {
        provider?.setGender(gender)
    }

    /**
     * 根据服务端返回的性别设置“开始通话”按钮背景，并记录当前性别。
     */
    private fun updateGenderButton(cardPageInfo: LimiteLikeCallPageInfo) {
        // The button is shown on every page-info emission. A null gender leaves both the
        // background and the gender field unchanged, and a value other than 0 or 1 changes gender
        // but not the background.
        connectContainer.setVisible()
        cardPageInfo.gender?.let {
            when (it) {
                0 -> {
                    connectContainer.background =
                        PPResUtil.getDrawable(R.drawable.bg_limited_love_connect_male_button)
                }
                1->{
                    connectContainer.background =
                        PPResUtil.getDrawable(R.drawable.bg_limited_love_connect_female_button)
                }
            }
            gender = it
        }
    }

    /**
     * 应用最新的卡片结果数据到本地缓存，并执行填充逻辑。
     */
    private fun applyCardResult(it: LimiteLikeCallResultBean) {
        // Both lists are rebuilt from heartBoxCards, so a result with zero cards empties the stack
        // while currentPosition keeps its old value.
        sourceCards.clear()
        displayCards.clear()
        sourceCards.addAll(it.heartBoxCards)
        displayCards.addAll(it.heartBoxCards)
        // 不少于 2 张时复制填充以支持循环滑动
        if (sourceCards.size >= 2) {
            fillCards()
        } else {
            // With zero or one card no copies are added, so the stack has nothing to loop through.
            adapter?.setNewData(displayCards)
        }
    }

    /**
     * 初次卡片准备完成后的后续动作（曝光上报等）。
     */
    private fun onCardsReady() {
        // The body runs only for the first non-empty result; if the page is hidden at that moment,
        // initFirstShow is not called later, because firstShow is already false.
        if (displayCards.isNotEmpty()) {
            if (firstShow) {
                firstShow = false
                reportCardExposure()
                if (isVisibleToUser) {
                    initFirstShow()
                }
            }
        }
    }

    /**
     * 处理“新用户/老用户”价格与时间展示逻辑。
     * 新用户展示限时优惠与倒计时；老用户隐藏对应区域。
     */
    private fun applyFreshState(data: LimiteLikeCallPageInfo) {
        // A null isFresh leaves every price view and the button margin as they were.
        data.isFresh?.let { fresh ->
            if (fresh) {
                (connectContainer.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 56.getDp()
                disCountPriceTv.setVisible()
                newUserDisCountContainer.setVisible()
                newUserDiscountDescTv.text = data.tips
                disCountPriceTv.text =
                    String.format(getString(R.string.voicecall_limited_like_coin_discount_exchange_v2),data.freshUserCoin)
                // OR-ing the flag here, and AND-ing with its inverse in the other branch, toggles
                // only the strike-through bit and keeps the other paint flags.
                originPriceTv.paintFlags = originPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                originPriceTv.text =
                    String.format(getString(R.string.voicecall_limited_like_coin_discount_exchange),data.heartBoxCoin ?: 199)
            } else {
                (connectContainer.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 24.getDp()
                disCountPriceTv.setGone()
                newUserDisCountContainer.setGone()
                originPriceTv.paintFlags =
                    originPriceTv.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                originPriceTv.text = String.format(getString(R.string.voicecall_limited_like_coin_exchange_v2),data.heartBoxCoin)
            }
        }
    }

    /**
     * 根据 ruleUrl 控制标题栏右侧规则入口按钮显示/隐藏。
     */
    private fun updateTapView() {
        // Blank strings count as missing, so a whitespace-only rule URL hides the entry; before
        // getTapView creates the view, this does nothing.
        if (ruleUrl.isNullOrBlank()) {
            tapView?.setGone()
        } else {
            tapView?.setVisible()
        }
    }

    /**
     * 设置副标题文本。
     */
    private fun setSubTitle(it: LimiteLikeCallPageInfo) {
        likeCallSubTitleTv.text = it.subTitle
    }

    /**
     * currentPosition 未设置或越界时重置为 0。
     */
    private fun clampCurrentPosition() {
        // Worked example: if a refresh shrinks displayCards from 248 to 123 entries, a
        // currentPosition of 200 becomes 0. An index still in range is kept even though different
        // cards may now sit behind it, and an empty list leaves currentPosition untouched.
        if (displayCards.isNotEmpty()) {
            if (currentPosition == -1 || currentPosition >= displayCards.size) {
                currentPosition = 0
            }
        }
    }

    /**
     * 绑定点击事件：连接、性别切换等交互。
     */
    private fun setListeners() {
        // onConnectClick acts only when there are cards and currentPosition is set.
        connectContainer.click {
            onConnectClick()
        }

        genderChangeMale.setOnClickListener {
            switchGenderTab(0)
        }

        genderChangeFemale.setOnClickListener {
            switchGenderTab(1)
        }
        // Tab 0 maps to targetGender 2 and any other tab maps to 1, the same mapping
        // initGenderFromUser uses; the card list is then re-requested for that gender.
        setGenderSwitchListener {
            targetGender = if(it == 0){
                2
            }else{
                1
            }
            viewModel.requestPPTimeLimitLoveCard(true, true, targetGender)
        }
    }

    /**
     * 注册性别切换回调，外部（如父级 Fragment）可监听用户性别选择变更。
     */
    fun setGenderSwitchListener(l: (Int) -> Unit) {
        // Replaces any earlier callback, including the one setListeners installs during initView.
        genderSwitchListener = l
    }

    /**
     * 从本地用户仓储初始化性别默认值：
     * 1. 有用户信息 -> 基于 gender / genderConfig 决策；
     * 2. 无用户信息 -> 默认 gender=0，targetGender=2。
     */
    private fun initGenderFromUser() {
        val storage = UserStorage.getInstance()
        val userId = LoginUserInfoUtil.getUserId()
        // Worked example: a logged-in user with genderConfig 0 gets the male tab and targetGender
        // 2. Otherwise a stored gender of 0 selects the female tab and 1, and any other gender
        // selects the male tab and 2. With no user id or no stored user, the male tab and 2 are
        // used.
        targetGender = if (userId > 0 && storage != null && storage.getUser(userId) != null) {
            val user = UserStorage.getInstance().getUser(userId)
            if(user.genderConfig == 0){
                gender = 0
                genderChangeMale.isSelected = true
                genderChangeFemale.isSelected = false
                2
            }else{
                if (user.gender == 0) {
                    gender = 1
                    genderChangeMale.isSelected = false
                    genderChangeFemale.isSelected = true
                    1
                } else {
                    gender = 0
                    genderChangeMale.isSelected = true
                    genderChangeFemale.isSelected = false
                    2
                }
            }
        } else {
            gender = 0
            genderChangeMale.isSelected = true
            genderChangeFemale.isSelected = false
            2
        }
    }


    /**
     * 满足条件时在列表布局完成后展示引导，并请求新用户价格提示；
     * 同时监听功能开关，关闭时收起引导。
     */
    private fun initFirstShow() {
        // The guide and the fresh-price prompt need both flags to be true; the switch observer
        // below is registered either way.
        val show = SharedPreferencesCommonUtils.isLimitedLikeCall()
        val pageData = PageAppManager.get().isLimitedLikeCallEnabled()
        if (show && pageData) {
            limitLikeCallRecycleview.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    showGuide()
                    // Removing the listener inside its own callback means the guide is shown once,
                    // on the first layout pass after registration.
                    limitLikeCallRecycleview.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
            viewModel.requestFreshUserPricePrompt()
        }
        // While a guide is showing, a null or false switch value dismisses it; true leaves it in
        // place.
        PageAppManager.get().limitedLikeLiveData.observe(this) {
            if (guideViewer != null) {
                if (it == null || !it) {
                    dismissGuide()
                }
            }
        }
    }

    /**
     * 用原始卡片列表生成克隆数据，以实现无限左右滑动/循环效果。
     */
    private fun fillCards() {
        // 卡片数为 1~6 张时复制 40 次，否则复制 30 次
        val repeat = if (sourceCards.size in 1..6) {
            40
        } else {
            30
        }
        for (i in 1..repeat) {
            displayCards.addAll(sourceCards)
        }
        adapter?.setNewData(displayCards)
        // Only the first fill scrolls; later refreshes keep currentPosition unless
        // clampCurrentPosition resets it.
        if (currentPosition == -1) {
            //保证第一次进入设置一个中间位置
            val position = displayCards.size / 2
            // Worked example: with 123 entries and 3 source cards, 61 - 61 % 3 = 60, an index that
            // holds the first source card; with 248 entries and 8 cards, 124 - 4 = 120.
            val tem = position % sourceCards.size
            currentPosition = position - tem
            limitLikeCallRecycleview.scrollToPosition(currentPosition)
        }
    }

    /**
     * 上报卡片滑动（用于埋点统计），会跳过首次不必要的初始化上报。
     * @param selectedPostion 滑动到的目标位置
     * @param prePostion 切换前的位置
     */
    private fun reportCardSwipe(selectedPostion: Int, prePostion: Int) {
        // Returns without reporting exactly once, on the first item change.
        if (skipNextReport) {
            skipNextReport = false
            return
        }
        // The bounds check covers a previous index left over from an older, longer list; a null
        // carid is reported as "0".
        if (prePostion != -1 && prePostion < displayCards.size) {
            LimitedLikeCallCobub.trackSlide(
                (displayCards[prePostion].carid ?: 0L).toString(),
                if (selectedPostion > prePostion) "left" else "right"
            )
        }
    }

    /**
     * 注销登出通知。
     */
    private fun unregisterLogoutNotify() {
        NotificationCenter.getInstance().removeObserver("notifiLogOutOk", this)
    }

    /**
     * 通知 provider 播放 currentPosition 位置的卡片（如用于维持播放状态）。
     */
    private fun notifyProviderCurrent() {
        // Unlike playCardAt, this calls playAt at once, with no delay and no check of funcEnabled
        // or visibility.
        if (currentPosition != -1) {
            provider?.playAt(currentPosition)
        }
    }

    /**
     * 上报当前中心卡片曝光。
     */
    private fun reportCardExposure() {
        // Only cards with a voiceId are reported; a null carid is sent as an empty string.
        if (currentPosition != -1 && displayCards.isNotEmpty() && displayCards.size > currentPosition) {
            displayCards[currentPosition].voiceId?.let { voiceId ->
                LimitedLikeCallCobub.trackCardShow(
                    voiceId.toString(),
                    (displayCards[currentPosition].carid ?: "").toString()
                )
            }
        }
    }

    /**
     * 停止当前中心卡片的语音播放。
     */
    private fun stopCurrentPlay() {
        if (currentPosition != -1)
            provider?.stopAt(currentPosition)
    }

    /**
     * 用户点击“开始通话”按钮，包含数据校验（余币、权限）、上报与跳转逻辑。
     */
    private fun onConnectClick() {
        if (displayCards.isNotEmpty() && currentPosition != -1) {
            // The centred card is stopped and the click is tracked before the coin check, so both
            // happen even if no match starts.
            provider?.stopAt(currentPosition)
            val card = displayCards[currentPosition]
            LimitedLikeCallCobub.trackConnectClick(
                card.voiceId.toString(),
                (card.carid ?: "").toString()
            )
            // The price comes from the current page info: the fresh-user price when isFresh is
            // true, otherwise the standard price. If the page info or the chosen price is null,
            // the click ends after tracking.
            var coin: Int? =
                viewModel.mHeartBoxPageInfoLiveData.value?.let {
                    if (it.isFresh == true) {
                        it.freshUserCoin
                    } else {
                        it.heartBoxCoin
                    }
                }
            coin?.let {
                // With enough coins, the record permission is requested; without, a toast is shown
                // and the cashier is opened.
                if (LoginUserInfoUtil.hasEnoughCoin(1, it)) {
                    LzPermission.with(context).runtime().overOnce().permission(
                        PermissionUtil.PermissionEnum.RECORD.permission
                    ).onGranted { list ->
                        startMatch(card, list)
                    }
                        .onDenied { list ->
                            onRecordPermissionDenied(list)
                        }
                        .start()
                } else {
                    ShowUtils.showToastIfNotEmpty(context, getString(R.string.voicecall_charge_toast))
                    openPayment()
                }
            }
        }
    }

    /**
     * 切换性别 Tab，更新按钮选择状态并通知监听者。
     */
    private fun switchGenderTab(position: Int) {
        Logz.tag(tag).d("switchGenderTab position = $position")
        if (position == 0) {
            // Returning when the tab is already selected means the listener, and so the card
            // request, fires only on a real change.
            if (genderChangeMale.isSelected) return
            genderChangeMale.isSelected = true
            genderChangeFemale.isSelected = false
        } else {
            if (genderChangeFemale.isSelected) return
            genderChangeMale.isSelected = false
            genderChangeFemale.isSelected = true
        }
        // gender is set before the callback, so the callback and any later match see the new tab.
        gender = position
        genderSwitchListener?.invoke(position)
    }

    private fun startMatch(card: LimiteLikeCallBean, list: List<String>) {
        // A card without a carid starts no match; gender here is the tab value, which
        // updateGenderButton may have replaced with the server value.
        card.carid?.let {
            ModuleServiceUtil.MatchService.matchModuleService.match(
                5, it, source = "homepage", playerGender = gender
            )
        }
    }

    private fun openPayment() {
        PaymentCenter.startCashier()
    }

    private fun onRecordPermissionDenied(list: List<String?>) {
        // The denied list is not inspected; every denial shows the same record-permission tip.
        ShowUtils.showToastResIfValid(
            ApplicationContext.getAppContext(),
            R.string.voicecall_record_permission_tip
        )
    }

    /**
     * 显示首次引导遮罩（左/右滑 + 关闭）。
     */
    private fun showGuide() {
        // guideViewer is set in onShow and cleared in onDimiss, which is how dismissGuide and the
        // switch observer tell whether a guide is showing.
        PPGuide.ofFragment(this)
            .setTargetView(viewMark1)
            .setLayoutRes(R.layout.voicecall_vs_limited_call_guide)
            .setCornerRadius(
                20.getDp()
            )
            .setViewListener(object : PPGuide.onGuideViewListenter {
                override fun onDimiss() {
                    viewMark1.setGone()
                    guideViewer = null
                }

                override fun onShow(view: IGuideViewer?) {
                    guideViewer = view
                    view?.let {
                        it.findViewById<LimitedLikeCallGuideView>(R.id.guideView)
                            .setDismissListener { direct ->
                                when (direct) {
                                    // A RIGHT result only swaps the mark's background and keeps
                                    // the guide; CLOSE dismisses it and then tries the new-user
                                    // dialog; other directions do nothing.
                                    LimitedLikeCallGuideView.Direct.RIGHT -> {
                                        viewMark1.background =
                                            PPResUtil.getDrawable(R.drawable.voice_call_bg_item_mark02)
                                    }

                                    LimitedLikeCallGuideView.Direct.CLOSE -> {
                                        dismissGuide()
                                        showNewUserDialog()
                                    }

                                    else -> {
                                    }
                                }
                            }
                    }
                }
            })
            .showInFragment()
    }

    /**
     * 隐藏当前展示的引导挖空蒙层。
     */
    private fun dismissGuide() {
        viewMark1.setGone()
        // Also runs when no guide is showing, because guideViewer may be null; onVisibilityChanged
        // calls it on every hide.
        guideViewer?.dismiss()
        guideViewer = null
    }

    /**
     * 控制空状态视图显隐：
     * - 显示：延迟 inflate，隐藏主容器。
     * - 隐藏：仅显示主容器（空视图可能稍后复用）。
     */
    private fun setEmptyVisible(show: Boolean) {
        if (show) {
            inflateEmptyView()
            emptyContainer?.setVisible()
            // containerCL becomes INVISIBLE rather than GONE, so it keeps its layout space behind
            // the empty view.
            containerCL.setInVisible()
        } else {
            emptyContainer?.setGone()
            containerCL.setVisible()
        }
    }

    /**
     * 首次需要展示空数据视图时再 inflate 以节省资源。
     */
    private fun inflateEmptyView() {
        if (emptyContainer == null) {
            val inflate = emptyViewStub.inflate()
            // Clicking anywhere in the inflated layout re-requests cards with the current
            // targetGender.
            inflate.setOnClickListener {
                viewModel.requestPPTimeLimitLoveCard(updateList = true, gender = targetGender)
            }
            emptyContainer = inflate.findViewById(R.id.emptyContainer)
        }
    }

    /**
     * 构建（动态创建）“活动规则”入口图标，点击跳转规则页。
     */
    override fun getTapView(context: Context?): View? {
        // The view is created once and reused; if it does not exist yet and context is null, null
        // is returned, and updateTapView sets its visibility later from ruleUrl.
        if (tapView == null && context != null) {
            tapView = TextView(context).apply {
                IconFontUtil.applyIconFont(this)
                text = PPResUtil.getString4(R.string.icon_help_text)
                textSize = 24f
                setTextColor(PPResUtil.getColor2(R.color.color_e5000000))
                setOnClickListener {
                    // ruleUrl is read at click time, so the latest page info decides which page
                    // opens.
                    ruleUrl?.let { url ->
                        ActionJumpUtils.openActionWithParams(
                            requireContext(), url, null
                        )
                    }
                }
            }
        }
        return tapView
    }

    /**
     * 注册登出通知。
     */
    override fun setupContent() {
        registerLogoutNotify()
    }

    /**
     * 绑定 ViewModel 的 LiveData，处理主数据与新用户信息变更。
     */
    override fun initData() {
        // The page-info observers are attached before the card-result observer; both paths call
        // setEmptyVisible with the same condition on displayCards.
        observeLiveData()
        viewModel.mHearBoxCardLiveData.observe(this) {
            onResultChanged(it)
        }
        viewModel.mNewUserLiveData.observe(this) {
            // Only stored here; showNewUserDialog reads it when the guide is closed.
            newUser = it
        }
    }

    override fun getObserverContext(): Context {
        return requireContext()
    }

    /**
     * 初始化 UI 基础组件与交互：卡片堆叠 + 事件监听 + 初始性别。
     */
    override fun initView(view: View) {
        // initCardStack must run before any result arrives, because applyCardResult and fillCards
        // use the adapter it creates.
        initCardStack()
        setListeners()
        initGenderFromUser()
    }

    /**
     * Fragment 第一次对用户可见（容器层回调），触发初始卡片列表请求。
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        // Asks for a loading indicator; the one-minute throttle in onVisibilityChanged does not
        // apply to this first request.
        viewModel.requestPPTimeLimitLoveCard(updateList = true, showLoading = true, gender = targetGender)
    }

    override fun getLayoutResId(): Int {
        return R.layout.voicecall_limited_like_call
    }

    /**
     * 可见性变化处理：
     * - 可见：播放当前卡片，并按时间间隔必要时刷新数据。
     * - 不可见：停止播放、关闭引导、刷新卡片缓存（释放资源）。
     */
    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        super.onVisibilityChanged(isVisibleToUser)
        Logz.tag("LimitedLikeCallTag").d("onUserVisible isVisible =$isVisibleToUser")
        if (isVisibleToUser) {
            LimitedLikeCallCobub.trackPageView()
            notifyProviderCurrent()
            // When the feature is off, the current card has already been asked to play before this
            // return, and the throttle timestamp is not touched.
            if (!funcEnabled) return
            // 限流：避免高频刷新
            if (LaunchTimer.getCurrentServerTime() - lastRefreshTime < refreshInterval) {
                return
            }
            lastRefreshTime = LaunchTimer.getCurrentServerTime()
            viewModel.requestPPTimeLimitLoveCard(
                updateList = true,
                gender = targetGender
            )
        } else {
            dismissGuide()
            stopCurrentPlay()
            provider?.refreshAll()
        }
    }

    override fun getViewModel(): BaseV2ViewModel {
        return viewModel
    }

    /**
     * 注册 EventBus，用于接收 Tab 双击事件。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The guard keeps a repeated onCreate from registering twice; unregistration happens in
        // onDestroyView, not onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 销毁时释放 provider 资源并清空卡片列表。
     */
    override fun onDestroy() {
        // Provider holders are cleared first, then both lists are emptied so no stale index points
        // into them.
        provider?.clearHolders()
        displayCards.clear()
        sourceCards.clear()
        super.onDestroy()
    }

    /**
     * 销毁视图时注销登出通知并解除 EventBus 注册。
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unregisterLogoutNotify()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 接收 Tab 双击事件，如果当前 Tab 类型匹配且用户可见，则触发一次卡片刷新。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLimitedLikeCallTabClickEvent(event: FindPlayerDoubleClickEvent) {
        // Only a double-click for this tab type triggers a refresh, and only while the page is
        // visible; the visibility throttle does not apply.
        if (event.tabType == MatchWrapTabType.LIMITE_LIKE_CALL_TAB_TYPE.value && isVisibleToUser) {
            viewModel.requestPPTimeLimitLoveCard(
                updateList = true,
                gender = targetGender
            )
        }
    }

    /**
     * 处理登出通知，这里标记登出回来需要刷新。
     */
    override fun onNotify(key: String?, obj: Any?) {
        if ("notifiLogOutOk" == key) {
            // Nothing is refreshed here; onResume acts on the flag.
            loggedOutFlag = true
        }
    }

    /**
     * 页面暂停时停止当前播放，避免后台播放占资源。
     */
    override fun onPause() {
        super.onPause()
        // refreshAll runs even when no card is centred.
        if (currentPosition != -1)
            provider?.stopAt(currentPosition)
        provider?.refreshAll()
    }

    /**
     * 页面恢复时：更新余额、必要刷新数据、继续播放（如账号刚登出重新登录）。
     */
    override fun onResume() {
        super.onResume()
        // The first resume only updates the wallet balance and returns, so nothing plays at that
        // point.
        if (firstResume) {
            firstResume = false
            ModuleServiceUtil.HostService.hostModuleService.updateWalletCoin()
            Logz.tag("LimitedLikeCallTag").d("onResume before")
            return
        }
        // After a logout, the list is re-requested. Otherwise a visible, enabled page updates the
        // wallet and, for fresh users only, requests page data with updateList false.
        if (loggedOutFlag && funcEnabled) {
            loggedOutFlag = false
            viewModel.requestPPTimeLimitLoveCard(
                updateList = true,
                gender = targetGender
            )
        } else if (isVisibleToUser && funcEnabled) {
            ModuleServiceUtil.HostService.hostModuleService.updateWalletCoin()
            Logz.tag("LimitedLikeCallTag").d("onResume after")
            LimitedLikeCallCobub.trackPageView()
            val value = viewModel.mHeartBoxPageInfoLiveData.value
            if (value?.isFresh == true) {
                viewModel.requestPPTimeLimitLoveCard(
                    updateList = false,
                    gender = targetGender
                )
            }
        }
        provider?.let {
            if (isVisibleToUser) {
                // On every later resume while visible, the centred card is played, regardless of
                // funcEnabled, once the index is checked to be inside displayCards.
                if (displayCards.isNotEmpty()&&currentPosition>=0&& currentPosition<displayCards.size) {
                    it.playAt(currentPosition)
                    isVisibleToUser
                }
            }
        }
    }

    /**
     * 订阅 ViewModel 中各数据 LiveData：
     * - 当前页面（新/老用户状态、规则等）
     * - 新用户到期时间
     * - 功能开关配置
     */
    private fun observeLiveData() {
        viewModel.mHeartBoxPageInfoLiveData.observe(this) {
            // The provider's item height and the first-charge report are updated only when isFresh
            // is non-null.
            it.isFresh?.let { fresh ->
                provider?.updateItemHeight(fresh)
                VoiceMatchRdsUtils.postMysteryFirstCharge(fresh,it.freshUserCoin,it.heartBoxCoin)
            }
            ruleUrl = it.ruleUrl
            setSubTitle(it)
            updateGenderButton(it)
            applyFreshState(it)
            updateTapView()
            // updateGenderButton runs first, so the provider receives the gender from the server.
            updateProviderGender()
            // Uses displayCards as they are when the page info arrives, which may be before any
            // card result.
            setEmptyVisible(displayCards.isEmpty())
        }
        viewModel.mNewUserDiscountTimeLiveData.observe(this) {
            newUserDiscountTimeTv.text = it
        }
        PageAppManager.get().limitedLikeLiveData.observe(this) {
            // Null emissions are ignored; false stops the centre card and refreshes the provider,
            // while true only sets funcEnabled and does not restart playback.
            if (it != null) {
                funcEnabled = it
                if (!it) {
                    stopCurrentPlay()
                    provider?.refreshAll()
                }
            }
        }
    }

    /**
     * 主数据结果回调：应用卡片 -> 校准位置 -> 触发卡片就绪逻辑 -> 控制空态显隐。
     */
    private fun onResultChanged(bean: LimiteLikeCallResultBean) {
        // The order matters: the lists must be rebuilt before clamping, and clamping must happen
        // before onCardsReady reports exposure for currentPosition.
        applyCardResult(bean)
        clampCurrentPosition()
        onCardsReady()
        setEmptyVisible(displayCards.isEmpty())
    }
}
