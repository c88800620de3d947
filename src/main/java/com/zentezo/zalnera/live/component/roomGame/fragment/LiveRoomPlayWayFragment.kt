/*
 * Shows a live-room panel of play-way entries and routes each tapped entry to a matching child
 * panel, request or action. Arguments supply the live id and optional team-war data, and the
 * fragment registers on EventBus while reading them and unregisters in onDestroyView. setupContent
 * first opens whichever panel the current fun-mode, like-moment or vote state calls for, then asks
 * the view model for the entry list. initData copies that list into playWayItems, the same list
 * the grid adapter built in initView holds. Taps go through dispatchPlayWay, where most types are
 * first gated by runIfMaskIdle, and each show method skips the add when its panel is already
 * present or flagged.
 */
package com.zentezo.zalnera.live.component.roomGame.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity
import com.zentezo.zalnera.live.component.common.activity.MyLiveStudioActivity
import com.zentezo.zalnera.live.component.roomGame.adapter.LiveRoomPlayWayProvider
import com.zentezo.zalnera.live.component.roomMask.fragment.LiveMaskTimingFragment
import com.zentezo.zalnera.live.component.roomSeat.event.LiveModeChangeEvent
import com.zentezo.zalnera.live.component.roomSeat.ui.fragment.LikeMomentPlayFragment
import com.zentezo.zalnera.live.component.roomSeat.ui.fragment.PalaceIntrigueFragment
import com.zentezo.zalnera.live.component.roomSeat.ui.fragment.TeamWarPlayFragment
import com.zentezo.zalnera.live.component.roomVote.fragment.LiveVoteCountDownFragment
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGame.bean.LiveRoomPlayWay
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGamePanelChangeEvent
import com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel.LiveRoomPlayWayViewModel
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformService
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformServiceDelegate
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunTeamWar
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveFunConsoleEvent
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.LiveFunModeClearCharmComponent
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.LiveFunModeClearCharmPresenter
import com.zentezo.zalnera.live.service.roomVote.event.LiveVoteStatusUpdateEvent
import com.zentezo.zalnera.live.service.roomVote.manager.LiveVoteManager
import com.zalnera.base.ext.click
import com.zalnera.base.ext.findView
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.common.utils.LaunchTimer
import com.zalnera.component.ui.dialog.showCommonDialog
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 玩法面板：展示玩法入口列表
 */
class LiveRoomPlayWayFragment :
    VmV2BaseFragment<LiveRoomPlayWayViewModel>(),
    LiveFunModeClearCharmComponent.IView {

    /**
     * Defaults to 0 when the argument is missing and is passed to every child panel, server
     * request and tracking call made here.
     */
    private var liveId: Long = 0

    /**
     * Stays null unless newInstance stored a team war, and is handed as-is to TeamWarPlayFragment.
     */
    private var teamWar: LiveFunTeamWar? = null

    /**
     * Lazy, so the view model is created and scoped to this fragment on the first
     * getPlayWayViewModel call.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this).get(LiveRoomPlayWayViewModel::class.java)
    }

    private var playWayTitle: TextView? = null

    private var playWayList: RecyclerView? = null

    private var clearCharmView: ShapeTvTextView? = null

    private var playWayAdapter: LzMultipleItemAdapter<LiveRoomPlayWay>? = null

    private var clearCharmPresenter: LiveFunModeClearCharmPresenter? = null

    /**
     * Blocks a second interact request while one is pending; set in requestInteractGame and
     * cleared by a nonzero response code or an error.
     */
    private var interactRequesting = false

    /**
     * Dedupe flag for the palace panel, which is not looked up by tag or type; cleared by the
     * child's fragment result or by a failed commit.
     */
    private var palacePanelShown = false

    /**
     * This exact list instance is handed to the adapter in initView, and initData mutates it in
     * place and notifies, so the list object must not be replaced.
     */
    private val playWayItems = ArrayList<LiveRoomPlayWay>()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_live_room_play_way
    }

    override fun onReadArguments(savedInstanceState: Bundle?) {
        super.onReadArguments(savedInstanceState)
        liveId = arguments?.getLong(KEY_LIVE_ID) ?: 0L
        // The cast relies on newInstance being the only writer of this key, which always stores a
        // LiveFunTeamWar.
        arguments?.getSerializable(KEY_TEAM_WAR_GAME_START)?.let {
            teamWar = it as LiveFunTeamWar
        }
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // argument read from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Opens at most one panel in priority order: voice-on gives team war, mode seven gives palace,
     * otherwise like-moment state 1, then an in-progress vote. For example, with voice on and a
     * vote running, only the team war panel is added.
     */
    private fun showCurrentPanel() {
        // May be null; likeMoment is then null as well, and the branch below falls through to the
        // vote check.
        val emotionMood = FunModeManager.getInstance().getLiveFunData(liveId)
        if (FunModeManager.getInstance().isVoiceOn()) {
            showTeamWarFragment()
        } else if (FunModeManager.getInstance().isModeSeven()) {
            showPalaceIntrigueFragment()
        } else {
            // 点赞时刻进行中（likeMomentState == 1）时展示点赞时刻面板
            val likeMoment = emotionMood?.likeMoment
            if (likeMoment?.likeMomentState == 1) {
                showLikeMomentFragment()
            } else if (LiveVoteManager.isInProgress) {
                // 投票进行中展示投票倒计时面板
                showVoteCountDownFragment()
            }
        }
    }

    /**
     * 宫斗面板结果回调：更新面板是否展示的标记
     */
    private fun onPalaceRequestResult(requestKey: String, result: Bundle) {
        // Results under any other key are ignored.
        if (requestKey == KEY_PALACE_REQUEST_KEY) {
            // A false result, or a bundle without this key, clears the flag so the palace panel
            // can be added again.
            palacePanelShown = result.getBoolean(KEY_PALACE_FRAGMENT_SHOW)
        }
    }

    private fun requestPlayWayList() {
        // The current online count from LivePlayerHelper is sent with every list request, here and
        // on mode changes.
        getPlayWayViewModel().requestLiveRoomPlayWay(LivePlayerHelper.getInstance().onlineCount)
    }

    /**
     * 按玩法类型分发
     */
    private fun dispatchPlayWay(roomPlayWay: LiveRoomPlayWay) {
        // Types 2 and 3 both end in requestInteractGame. Types 25 and 26 skip the mask guard, so
        // the mask timer can open while a mask is active, and unknown types do nothing. The
        // tracking call below runs for every type, including ones the mask guard blocks.
        when (roomPlayWay.playWayType) {
            2 -> {
                runIfMaskIdle { requestInteractWithId(roomPlayWay.playWayId) }
            }
            3 -> {
                runIfMaskIdle { requestInteractFromPlayWay(roomPlayWay.playWayId) }
            }
            21 -> {
                runIfMaskIdle { startLikeMomentPlay() }
            }
            22 -> {
                runIfMaskIdle { handleTeamWarPlayWay() }
            }
            23 -> {
                runIfMaskIdle { handlePalacePlayWay() }
            }
            24 -> {
                runIfMaskIdle { handleActionJump(roomPlayWay.action) }
            }
            25 -> {
                handleMaskPlayWay()
            }
            26 -> {
                showCastScreenTip()
            }
            else -> {}
        }
        // 上报玩法入口点击
        LiveBuriedPointServiceProvider.get().getRoomGamePlayWayBuriedPoint().trackPlayWayEntryClick(
            liveId,
            roomPlayWay.name ?: ""
        )
    }

    /**
     * Only shows a toast; no panel or request follows.
     */
    private fun showCastScreenTip() {
        ShowUtils.showToastRes(context, R.string.live_cast_screen_not_turn_on_tip)
    }

    private fun requestInteractFromPlayWay(playWayId: Long?) {
        requestInteractGame(playWayId)
    }

    /**
     * 点赞时刻玩法：没有互动游戏进行时展示点赞时刻面板并上报
     */
    private fun startLikeMomentPlay() {
        // The game-platform contract is taken from the studio activity on the task stack, not from
        // this fragment's host, and nothing happens when none is found.
        val activity = findLiveStudioActivity()
        if (activity is FragmentActivity) {
            val gameContract = RoomGamePlatformService.instance.getActivityContract(activity) as RoomGamePlatformServiceDelegate
            // When this returns true, nothing is shown and nothing is reported.
            if (gameContract.isInteractGamePlayingAndToast()) return
            showLikeMomentFragment()
            LiveCobubEventUtils.reportConsoleHeart(liveId)
        }
    }

    private fun handleActionJump(action: String?) {
        // A null or empty action leaves the panel untouched.
        if (action.isNullOrEmpty()) {
            return
        }
        // A running vote takes priority, so the action is not opened and only the countdown panel
        // is shown.
        if (LiveVoteManager.isInProgress) {
            // 投票进行中优先展示投票倒计时面板
            showVoteCountDownFragment()
        } else {
            context?.let {
                ActionJumpUtils.openActionWithParams(it, action)
            }
        }
    }

    private fun handleMaskPlayWay() {
        // Unlike the other types, this one needs the mask to be active: it then opens the timing
        // panel, and otherwise shows a toast.
        if (LiveMaskPlayWayManager.isMaskActive()) {
            showMaskTimingFragment()
        } else {
            ShowUtils.showToastRes(context, R.string.live_mask_not_turn_on_tip)
        }
    }

    private fun handlePalacePlayWay() {
        // 宫斗玩法：没有互动游戏进行时展示宫斗面板
        val activity = findLiveStudioActivity()
        if (activity is FragmentActivity) {
            val gameContract = RoomGamePlatformService.instance.getActivityContract(activity) as RoomGamePlatformServiceDelegate
            if (gameContract.isInteractGamePlayingAndToast()) return
            showPalaceIntrigueFragment()
        }
    }

    private fun handleTeamWarPlayWay() {
        // 团战玩法：没有互动游戏进行时展示团战面板并上报
        val activity = findLiveStudioActivity()
        if (activity is FragmentActivity) {
            val gameContract = RoomGamePlatformService.instance.getActivityContract(activity) as RoomGamePlatformServiceDelegate
            if (gameContract.isInteractGamePlayingAndToast()) return
            showTeamWarFragment()
            LiveCobubEventUtils.reportAnchorGroupClick(liveId)
        }
    }

    /**
     * When a mask is active, the action is dropped after a toast; otherwise it runs immediately on
     * the calling thread.
     */
    private fun runIfMaskIdle(action: () -> Unit) {
        if (LiveMaskPlayWayManager.isMaskActive()) {
            ShowUtils.showToastRes(context, R.string.live_mask_on_going_can_not_start_tip)
        } else {
            action.invoke()
        }
    }

    private fun requestInteractWithId(playWayId: Long?) {
        requestInteractGame(playWayId)
    }

    /** 请求拉起互动玩法，请求中不重复发起 */
    private fun requestInteractGame(playWayId: Long?) {
        // The null check comes before the flag is set, so a null playWayId does not block later
        // interact requests from this fragment.
        if (interactRequesting) return
        if (playWayId == null) return
        interactRequesting = true
        // An error clears the flag without closing anything, while a response always finishes the
        // host activity.
        getPlayWayViewModel().requestInteractPlay(
            liveId,
            playWayId,
            onResponse = {
                if (it != 0) {
                    // Only a nonzero code clears the flag; with code 0 the flag stays set while
                    // the host activity finishes below.
                    interactRequesting = false
                }
                // 拉起玩法后关闭当前页面
                activity?.finish()
            },
            onError = {
                // 请求失败：重置请求标志
                interactRequesting = false
            }
        )
    }

    /**
     * Takes the first MyLiveStudioActivity when the player reports the live as started, otherwise
     * the first LiveStudioActivity, and returns null when the lookup gives null or an empty list.
     */
    private fun findLiveStudioActivity(): Activity? {
        return if (LivePlayerHelper.getInstance().isLiveStarted()) {
            ActivityTaskManager.instance.findActivities(MyLiveStudioActivity::class.java)
                ?.takeIf { it.isNotEmpty() }?.get(0)
        } else {
            ActivityTaskManager.instance.findActivities(LiveStudioActivity::class.java)
                ?.takeIf { it.isNotEmpty() }?.get(0)
        }
    }

    /**
     * 展示点赞时刻面板
     */
    private fun showLikeMomentFragment() {
        // Like the vote and mask panels, the add is skipped when a like-moment panel is already
        // present; failures are swallowed silently.
        if (childFragmentManager.fragments.any { it is LikeMomentPlayFragment }) {
            return
        }
        // commit throws IllegalStateException once the host's state is saved; every throwable is
        // caught, so the panel is simply not shown.
        try {
            childFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.translate_in,
                R.anim.translate_out
            ).add(
                R.id.container_play,
                LikeMomentPlayFragment.newInstance(liveId)
            ).commit()
        } catch (e: Throwable) {
        }
    }

    private fun showVoteCountDownFragment() {
        // Checked again here because the vote event handler and handleActionJump call this
        // directly.
        if (!LiveVoteManager.isInProgress) {
            return
        }
        // Dedupe relies on the tag passed to add below, so both must use TAG_VOTE_COUNTDOWN.
        if (childFragmentManager.findFragmentByTag(TAG_VOTE_COUNTDOWN).isNotNull()) {
            return
        }
        try {
            childFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.translate_in,
                R.anim.translate_out
            ).add(
                R.id.container_play,
                LiveVoteCountDownFragment.newInstance(),
                TAG_VOTE_COUNTDOWN
            ).commit()
        } catch (e: Throwable) {
        }
    }

    private fun showMaskTimingFragment() {
        // The mask's start time is passed in, so the timer panel counts from when the mask began,
        // not from when the panel opened.
        if (!LiveMaskPlayWayManager.isMaskActive()) {
            return
        }
        // Deduped by TAG_LIVE_MASK_TIMING, which must match the tag used in the add below.
        if (childFragmentManager.findFragmentByTag(TAG_LIVE_MASK_TIMING).isNotNull()) {
            return
        }
        try {
            childFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.translate_in,
                R.anim.translate_out
            ).add(
                R.id.container_play,
                LiveMaskTimingFragment.newInstance(LiveMaskPlayWayManager.getStartTime()),
                TAG_LIVE_MASK_TIMING
            ).commit()
        } catch (e: Throwable) {
        }
    }

    private fun showPalaceIntrigueFragment() {
        // The flag is set before the transaction and cleared if the commit throws; otherwise it
        // stays set until the child fragment reports a false result under KEY_PALACE_FRAGMENT_SHOW.
        if (palacePanelShown) return
        palacePanelShown = true
        try {
            childFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.translate_in,
                R.anim.translate_out
            ).add(
                R.id.container_play,
                PalaceIntrigueFragment.newInstance(liveId)
            ).commit()
        } catch (e: Throwable) {
            palacePanelShown = false
        }
    }

    /**
     * This panel is added only when no team war panel is already present.
     */
    private fun showTeamWarFragment() {
        // teamWar may be null here when the fragment was created without team-war data.
        if (childFragmentManager.fragments.any { it is TeamWarPlayFragment }) {
            return
        }
        try {
            childFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.translate_in,
                R.anim.translate_out
            ).add(
                R.id.container_play,
                TeamWarPlayFragment.newInstance(liveId, teamWar)
            ).commit()
        } catch (e: Throwable) {
        }
    }

    /**
     * All view model access goes through the lazy holder, so the observer, the requests and
     * getViewModel share one instance.
     */
    protected fun getPlayWayViewModel(): LiveRoomPlayWayViewModel {
        return viewModelLazy.value
    }

    /**
     * The current-state panel is opened before the list request, so it appears without waiting for
     * the server.
     */
    override fun setupContent() {
        showCurrentPanel()
        requestPlayWayList()
    }

    override fun initWidgets() {
        super.initWidgets()
        // Clearing charm asks for confirmation first, and while voice mode is on only a toast is
        // shown.
        clearCharmView?.click {
            if (!FunModeManager.getInstance().isVoiceOn()) {
                showClearCharmDialog()
            } else {
                ShowUtils.showToastRes(
                    ApplicationContext.getAppContext(),
                    R.string.team_war_charm
                )
            }
        }
        // 监听宫斗面板的结果回调
        childFragmentManager.setFragmentResultListener(KEY_PALACE_REQUEST_KEY, this) { key, result ->
            onPalaceRequestResult(key, result)
        }
    }

    override fun initData() {
        // Observed with the fragment as owner; each emission replaces the contents of playWayItems
        // rather than the list object.
        getPlayWayViewModel().playWayLiveData.observe(this) {
            // The grid is hidden for a null or empty list and shown otherwise.
            playWayList?.quickVisible(!it.isNullOrEmpty())
            playWayItems.clear()
            playWayItems.addAll(it!!)
            playWayAdapter?.notifyDataSetChanged()
        }
    }

    override fun initView(view: View) {
        playWayTitle = findView(R.id.play_way_title)
        playWayList = findView(R.id.play_way_list)
        clearCharmView = findView(R.id.play_way_clear_charm)
        // Copied into a local val so the nullable property can be smart-cast.
        val list = playWayList
        if (list != null) {
            // The provider's click callback sends each tapped entry to dispatchPlayWay.
            playWayAdapter = LzMultipleItemAdapter(
                list,
                LiveRoomPlayWayProvider { playWay: LiveRoomPlayWay -> dispatchPlayWay(playWay) }
            )
            list.adapter = playWayAdapter
            // Entries are laid out two per row.
            list.layoutManager = GridLayoutManager(list.context, 2)
            // This decoration overrides nothing, so it adds no offsets or drawing.
            list.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }
        // Hands over the shared list that initData later fills; runs even when the adapter was not
        // built, in which case nothing happens.
        playWayAdapter?.setNewData(playWayItems)
    }

    private fun showClearCharmDialog() {
        showCommonDialog(
            getString(com.dorvinia.cylavik.common.R.string.base_dialog_tips_title),
            getString(R.string.my_live_fun_clear_charm_tip),
            getString(R.string.live_fun_yes),
            getString(R.string.live_fun_no),
            {
                // The presenter is created and initialised once, on the first confirmed clear, and
                // reused for later confirmations.
                if (clearCharmPresenter == null) {
                    clearCharmPresenter = LiveFunModeClearCharmPresenter(this).also {
                        it.init(context)
                    }
                }
                clearCharmPresenter?.requestLiveFunModeClearCharm(liveId)
            },
            null,
            true
        )
    }

    /**
     * Posts a LiveFunConsoleEvent and then closes the host activity.
     */
    override fun onClearCharmSuccess() {
        EventBus.getDefault().post(LiveFunConsoleEvent())
        activity?.finish()
    }

    override fun getViewModel(): BaseV2ViewModel {
        return getPlayWayViewModel()
    }

    /**
     * Unregistering here pairs with the registration in onReadArguments, so no events reach this
     * fragment after its view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Only the reference is dropped; the presenter gets no further call here.
        if (clearCharmPresenter != null) {
            clearCharmPresenter = null
        }
    }

    /**
     * A mode change refetches the entry list; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveModeChangeEvent(event: LiveModeChangeEvent?) {
        getPlayWayViewModel().requestLiveRoomPlayWay(LivePlayerHelper.getInstance().onlineCount)
    }

    /**
     * 宫斗游戏面板变化时展示宫斗面板
     *
     * @param event 宫斗游戏面板变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPalaceGameChangeEvent(event: LivePalaceGamePanelChangeEvent) {
        // Does nothing while palacePanelShown is set, so repeated events add the panel only once.
        showPalaceIntrigueFragment()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVoteStatusUpdateEvent(event: LiveVoteStatusUpdateEvent) {
        // Only events stamped later than the current server time open the countdown. For example,
        // a timeStamp of 1000 against a server time of 1200 is ignored, while 1500 goes on to
        // showVoteCountDownFragment.
        if (event.timeStamp <= LaunchTimer.getCurrentServerTime()) { // 事件时间不晚于当前时间时不处理
            return
        }
        showVoteCountDownFragment()
    }

    companion object {

        /**
         * Argument key for the live id read in onReadArguments.
         */
        private const val KEY_LIVE_ID = "key_live_id"

        /**
         * Argument key for the optional serialized team war.
         */
        private const val KEY_TEAM_WAR_GAME_START = "key_team_war"

        /** 宫斗面板结果回调的请求 key：用于 setFragmentResult / setFragmentResultListener */
        private const val KEY_PALACE_REQUEST_KEY = "key_palace_game_request"

        /** 用于 bundle.getBoolean Key，主要是获取是否可以展示的标记 */
        private const val KEY_PALACE_FRAGMENT_SHOW = "key_palace_fragment_show"

        /**
         * Tag for the vote countdown child, used for both the add and the dedupe lookup.
         */
        private const val TAG_VOTE_COUNTDOWN = "tag_live_vote_count_down_fragment"

        /**
         * Tag for the mask timing child, used for both the add and the dedupe lookup.
         */
        private const val TAG_LIVE_MASK_TIMING = "tag_live_mask_timing_fragment"

        /**
         * Team war is only stored when non-null, so onReadArguments leaves teamWar null when none
         * is given.
         */
        @JvmStatic
        fun newInstance(
            liveId: Long,
            teamWar: LiveFunTeamWar?
        ): LiveRoomPlayWayFragment {
            val bundle = Bundle().apply {
                putLong(KEY_LIVE_ID, liveId)
                if (teamWar != null) {
                    putSerializable(KEY_TEAM_WAR_GAME_START, teamWar)
                }
            }
            return LiveRoomPlayWayFragment().apply {
                arguments = bundle
            }
        }

    }
}
