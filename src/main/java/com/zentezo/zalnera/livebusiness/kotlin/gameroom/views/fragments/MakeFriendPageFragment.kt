/*
 * Builds a friend-making home page with up to two sections, a game-room list and a 1v1 match grid,
 * chosen by the sub-tab config that TabManager holds for this page. Data loading is delegated to
 * MakeGameViewModel, and its LiveData observers push results into the two widgets and end
 * pull-to-refresh. init renders the sections once per view, guarded by isRenderPage, which
 * onDestroyView resets. It is called from onLazyLoad or from UpdateMakeFriendPageEvent. Starting a
 * game match shows a non-cancelable loading dialog and then requests a join. The stored response
 * is handled either at once or when that dialog finishes. EventBus registration happens in
 * onBindLiveData and is undone in onDestroyView.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.livebusiness.kotlin.common.stats.LiveGameStats
import com.zentezo.zalnera.livebusiness.kotlin.common.stats.MatchResultStats
import com.zentezo.zalnera.livebusiness.kotlin.common.store.MatchTitleStore
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.beans.GameMatchLiveCard
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.mvvm.viewmodels.MakeGameViewModel
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.utils.report.GameRoomManager
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.OpenGameRoomActivity
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.dialogs.GameRoomMatchLoadingDialog
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.widgets.GameListItemView
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.widgets.MatchGridItemView
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveEngineManager
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.match.cache.MatchCache
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.models.bean.PPSceneCard
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.models.events.MakeFriendGameChooseTypeChange
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.activitys.ChoseGameActivity
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.activitys.ChoseSexActivity
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.activitys.MatchIngActivity
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.activitys.MatchResultListActivity
import com.zalnera.base.ext.setRightMargin
import com.zalnera.base.model.beans.PPSubTabData
import com.zalnera.common.events.UpdateMakeFriendPageEvent
import com.zalnera.common.manager.TabManager
import com.zalnera.common.mvvm.view.VmBaseFragment
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.common.base.models.prefs.GenderPrefs
import com.dorvinia.cylavik.common.base.router.provider.LoginRouter
import com.dorvinia.cylavik.common.base.router.provider.ModuleRouter
import com.dorvinia.cylavik.common.base.router.provider.VoiceCallRouter
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.common.track.LiveRoomToaster
import com.dorvinia.cylavik.livebusiness.common.track.LiveStats
import com.dorvinia.cylavik.livebusiness.common.utils.LiveSpUtils
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity
import com.dorvinia.cylavik.livebusiness.mylive.base.events.MyGameMatchEvent
import com.dorvinia.cylavik.livebusiness.mylive.base.events.MyLiveCloseEvent
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.NetworkUtils
import com.dorvinia.cylavik.sdk.platformtools.PlatformTools
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The type argument MakeGameViewModel must match the class returned by bindViewModel, because
 * `viewModel` is used throughout as that type.
 */
class MakeFriendPageFragment : VmBaseFragment<MakeGameViewModel>() {


    companion object {
        /**
         * 实例化创建Fragment
         */
        fun newInstance(): MakeFriendPageFragment {
            MethodTracer.i(95782)
            val fragment = MakeFriendPageFragment()
            MethodTracer.o(95782)
            return fragment
        }
    }

    //是否已经渲染子tab
    var isRenderPage: Boolean = false
    //提示语
    var mHintStr: String = ""

    //加入房间结果
    var mResponsePPJoinInGameRoom: ZalneRaBusiness.ResponsePPJoinInGameRoom? = null
    //匹配中对话框
    var mSafeDialog: SafeDialog? = null

    var readyLiveId: Long = 0L

    override fun bindViewModel(): Class<MakeGameViewModel> {
        return MakeGameViewModel::class.java
    }

    /**
     * Calling init here is harmless on repeat visits because init returns early once isRenderPage
     * is true.
     */
    override fun onLazyLoad() {
        MethodTracer.i(69973)
        super.onLazyLoad()
        Logz.d("onLazyLoad.....")
        init()
        MethodTracer.o(69973)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_make_friend_page
    }

    /**
     * The refresh header is set up here because initRefreshLayout asserts the refresh layout
     * exists, so it must run only after the view is mounted.
     */
    override fun onMounted(view: View) {
        MethodTracer.i(69971)
        super.onMounted(view)
        initRefreshLayout()
        MethodTracer.o(69971)
    }

    override fun onDestroyView() {
        MethodTracer.i(69968)
        super.onDestroyView()
        // A recreated view starts with both sections hidden again, so the flag is cleared;
        // otherwise init would skip rendering the new view.
        isRenderPage = false
        // This mirrors the isRegistered check in onBindLiveData, so register and unregister stay
        // paired across view recreation.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        MethodTracer.o(69968)
    }

    /**
     * 监听更新Tag列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onUpdateMakeFriendPageEvent(evet: UpdateMakeFriendPageEvent) {
        MethodTracer.i(69977)
        // Rendering is retried only while visible and not yet rendered. For example, if tabs were
        // empty at lazy load, init left isRenderPage false, and this event renders once the tabs
        // arrive.
        if (isPageVisible && !isRenderPage) {
            init()
        }
        MethodTracer.o(69977)
    }

    /**
     * 监听修改游戏类型事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onChooseGameChange(event: MakeFriendGameChooseTypeChange) {
        MethodTracer.i(69975)
        // Reloads the first page of game cards, the same `true` argument every refresh path uses,
        // and relabels the list with the newly chosen game type.
        viewModel?.fetchGameMatchLiveCards(true)
        view?.findViewById<GameListItemView>(R.id.gameItemView)?.updateGameType(event.gameType)
        MethodTracer.o(69975)
    }


    /**
     * 监听通过游戏房间匹配按钮回调的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMyGameRoomMatchEvent(event: MyGameMatchEvent) {
        MethodTracer.i(69983)
        // The event is sticky, so a match request posted before this fragment registered is still
        // delivered here when it registers.
        onGotoGame()
        // Removing the sticky event stops it from being delivered again, and so starting another
        // match, on the next registration after the view is recreated.
        EventBus.getDefault().removeStickyEvent(event)
        MethodTracer.o(69983)
    }

    /**
     * 监听通关闭房间回调事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyLiveCloseEvent(event: MyLiveCloseEvent) {
        MethodTracer.i(69980)
        if (view?.findViewById<GameListItemView>(R.id.gameItemView) != null) {
            // Only a rendered game section is visible, so closing a live room refreshes game data
            // and the first page of cards only when init turned that section on.
            if (view?.findViewById<GameListItemView>(R.id.gameItemView)?.visibility == View.VISIBLE) {
                viewModel?.refreshGameData()
                viewModel?.fetchGameMatchLiveCards(true)
            }
        }
        MethodTracer.o(69980)
    }


    /**
     * 刷新正在显示的子tab内容
     */
    private fun refreshDoing() {
        MethodTracer.i(69987)

        // Each section is refreshed only if init made it visible, so pull-to-refresh never loads
        // data for a section the tab config hides.
        if (view?.findViewById<GameListItemView>(R.id.gameItemView)?.visibility == View.VISIBLE) {
            viewModel?.refreshGameData()
            viewModel?.fetchGameMatchLiveCards(true)
        }

        if (view?.findViewById<MatchGridItemView>(R.id.matchItemView)?.visibility == View.VISIBLE) {
            viewModel?.refreshMatchData()
        }
        MethodTracer.o(69987)
    }

    /**
     * 停止刷新
     */
    private fun stopRefresh() {
        MethodTracer.i(69990)
        // Called from the card observers, so the refresh spinner stops as soon as either section's
        // data arrives.
        view?.findViewById<SmartRefreshLayout>(R.id.refreshMatchHomeLayout)?.finishRefresh()
        MethodTracer.o(69990)
    }


    override fun onBindLiveData() {
        MethodTracer.i(69969)
        super.onBindLiveData()
        viewModel?.let {
            // Observers use the fragment as lifecycle owner and look the widget up on each
            // delivery, so a delivery with no view simply does nothing.
            it.sceneCardsLiveData?.observe(this) { cards ->
                val matchItemView = view?.findViewById<MatchGridItemView>(R.id.matchItemView)
                matchItemView?.setPPSceneCards(cards)
                stopRefresh()
            }

            it.gameRoomCardsLiveData?.observe(this) { gameMatchLiveCards ->
                val gameItmeView = view?.findViewById<GameListItemView>(R.id.gameItemView)
                gameItmeView?.setGameRoom(gameMatchLiveCards)
                stopRefresh()
            }
            it.gameJoinResultLiveData?.observe(this) { ResponsePPJoinInGameRoomResp ->
                mResponsePPJoinInGameRoom = ResponsePPJoinInGameRoomResp
                // While the match loading dialog is showing, handling waits for its onFinish,
                // which calls doDisplayResponsePPJoinInGameRoom. Otherwise the response is handled
                // immediately.
                if (mSafeDialog?.isShowing == true) {
                    return@observe
                }
                doDisplayResponsePPJoinInGameRoom()
            }

            it.gameMatchOnlineAvatars?.observe(this) {
                val gameItmeView = view?.findViewById<GameListItemView>(R.id.gameItemView)
                gameItmeView?.setGameRoomAvatars(it)
            }

            // The result's isMult flag, title and card list are passed straight to renderGameList.
            it.gameLiveRoomCardsLiveData?.observe(this) { CardListResult ->
                val gameItmeView = view?.findViewById<GameListItemView>(R.id.gameItemView)
                gameItmeView?.renderGameList(
                    CardListResult!!.isMult,
                    CardListResult.title,
                    CardListResult.cards
                )
            }

        }

        // Registration happens here, after observers are bound, and onDestroyView removes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        MethodTracer.o(69969)
    }

    /**
     * 初始化刷新控件
     */
    private fun initRefreshLayout() {
        MethodTracer.i(69972)
        val classicsHeader = ClassicsHeader(context)
        context?.let { classicsHeader.a(ContextCompat.getColor(it, R.color.black)) }
        val refreshMatchHomeLayout =
            view?.findViewById<SmartRefreshLayout>(R.id.refreshMatchHomeLayout)
        refreshMatchHomeLayout!!.setRefreshHeader(classicsHeader)
        // Load-more is off on the refresh layout. More game rooms are requested through the list's
        // onLoadMoreDoing callback instead.
        refreshMatchHomeLayout.setEnableLoadMore(false)
        // A pull triggers refreshDoing, and the spinner is closed later by stopRefresh from an
        // observer, not here.
        view?.findViewById<SmartRefreshLayout>(R.id.refreshMatchHomeLayout)!!.setOnRefreshListener {
            Logz.d("setOnRefreshListener.....")
            refreshDoing()
        }
        MethodTracer.o(69972)
    }

    override fun onUserVisible(isVisibleToUser: Boolean) {
        MethodTracer.i(69974)
        super.onUserVisible(isVisibleToUser)
        if (isVisibleToUser) {
            // The refresh layout lookup acts as a check that the view exists before asking the
            // view model whether an automatic refresh is due.
            if (view?.findViewById<SmartRefreshLayout>(R.id.refreshMatchHomeLayout) != null) {
                viewModel?.checkAutoRefresh()
            }
        }
        MethodTracer.o(69974)
    }


    /**
     * 加载tab list
     */
    private fun init() {
        MethodTracer.i(69985)
        // Once sections are rendered for this view, later calls do nothing until onDestroyView
        // clears the flag.
        if (isRenderPage) {
            MethodTracer.o(69985)
            return
        }

        val tabs = TabManager.getInstance().pageTabs
        tabs?.let {
            if (tabs.size > 0) {
                // The tab at MakeFriendHomeFragment.pageIndex supplies this page's hint and
                // sub-tabs. A null hint is stored as an empty string for the guide dialog.
                val mHomeIndex = MakeFriendHomeFragment.pageIndex
                mHintStr = if (tabs[mHomeIndex].hint == null) "" else tabs[mHomeIndex].hint!!
                val subtabData = tabs[mHomeIndex].mppSubTabDatas
                // isRenderPage is set only when there is at least one sub-tab, so an empty or
                // missing list leaves rendering open for a later UpdateMakeFriendPageEvent.
                if (subtabData != null && subtabData.size > 0) {
                    isRenderPage = true
                    Logz.i("subtabdata size:%s", subtabData.size)
                    for (PPSubTabDataResp in subtabData) {
                        PPSubTabDataResp?.let {
                            // Hidden sub-tabs are skipped. A shown sub-tab flagged both game and
                            // match renders both sections.
                            if (it.isShow) {
                                if (it.isGameType) {
                                    //渲染游戏房间
                                    renderGameListItem(it)
                                }
                                if (it.isMatchType) {
                                    //渲染随机配对
                                    renderMatchListItem(it)
                                }
                            }
                        }
                    }
                }
            }
        }
        MethodTracer.o(69985)
    }

    /**
     * 渲染游戏房间数据
     * @param subTabData 子tab数据
     */
    private fun renderGameListItem(subTabData: PPSubTabData) {
        MethodTracer.i(69991)
        // ready() is called before the widget is made visible and before options and listeners are
        // attached.
        view?.findViewById<GameListItemView>(R.id.gameItemView)?.ready()
        view?.findViewById<GameListItemView>(R.id.gameItemView)?.visibility = View.VISIBLE
        // The title is rendered only when both icon and title are non-null. The first argument is
        // passed as an empty string.
        if (subTabData.icon != null && subTabData.title != null) {
            view?.findViewById<GameListItemView>(R.id.gameItemView)
                ?.renderTitle("", subTabData.title!!)
        }
        // Options are 30dp squares with a 15dp right margin, converted to pixels by
        // DensityUtils.dpToPx.
        val layoutParam =
            LinearLayout.LayoutParams(DensityUtils.dpToPx(30f), DensityUtils.dpToPx(30f))
        layoutParam.rightMargin = DensityUtils.dpToPx(15f)
        view?.findViewById<GameListItemView>(R.id.gameItemView)
            ?.addOption(GameListItemView.optionTitle, { v ->
                ChoseGameActivity.launch(context!!)
            }, layoutParam)

        // The filter-result view is added with an empty click handler, so tapping it does nothing
        // here.
        view?.findViewById<GameListItemView>(R.id.gameItemView)?.addOptionView(
            GameListItemView.filterResultTitle,
            LayoutInflater.from(context)
                .inflate(R.layout.view_make_friend_filter_result, null, false)
        ) {
            return@addOptionView
        }


        view?.findViewById<GameListItemView>(R.id.gameItemView)?.addOptionView(
            GameListItemView.createRoomTitle,
            LayoutInflater.from(context)
                .inflate(R.layout.view_make_friend_create_room, null, false)
        ) {
            // openCreateGameRoom may refuse to launch because of its checks, but the three
            // click-tracking calls after it run either way.
            openCreateGameRoom()
            GameRoomManager.reportCreateRoom("click")
            LiveRoomToaster.trackCreateRoom("click")
            UmsAgent.onEvent(
                PlatformTools.getAppContext(),
                "EVENT_LIVE_GAME_CREATE_ENTRANCE_CLICK"
            )
        }


        view?.findViewById<GameListItemView>(R.id.gameItemView)
            ?.setOnGameItemViewClickListenter(object :
                GameListItemView.OnGameItemViewClickListenter {
                override fun onGameItemViewClick(gameMatchLiveCard: GameMatchLiveCard) {
                    MethodTracer.i(101132)
                    //跳转到直播间
                    if (LiveEngineManager.isLiving() || LiveEngineManager.isInVoiceRoom()) {
                        ToastUtils.showWarning(
                            context,
                            getString(R.string.live_studio_activity_enter_voiceroom_tips2)
                        )
                        MethodTracer.o(101132)
                        return
                    }

                    // Tracking and launch are skipped when the fragment has no context, for
                    // example after it is detached.
                    if (context != null) {
                        LiveStats.trackEvent("", "multimatch")
                        LiveRoomToaster.trackGameEnter(
                            gameMatchLiveCard.liveId,
                            gameMatchLiveCard.liveType
                        )
                        LiveStudioActivity.start(
                            context,
                            gameMatchLiveCard.liveId,
                        )
                    }

                    MethodTracer.o(101132)
                }

                //自由匹配内容点击
                override fun onGameRandomMatch() {
                    MethodTracer.i(101133)
                    // A free-match tap takes the same path as the sticky MyGameMatchEvent.
                    onGotoGame()
                    MethodTracer.o(101133)
                }

                //加载更多游戏房间
                override fun onLoadMoreDoing() {
                    MethodTracer.i(101134)
                    Logz.d("setOnLoadMoreListener.....")
                    // Load-more is the only caller that passes false. Every refresh path passes
                    // true.
                    viewModel?.fetchGameMatchLiveCards(false)
                    MethodTracer.o(101134)
                }
            })


        // The initial game label comes from GenderPrefs.getName(), the same name onGotoGame later
        // sends with the join request.
        view?.findViewById<GameListItemView>(R.id.gameItemView)
            ?.updateGameType(GenderPrefs.getName())
        //加载游戏数据
        viewModel?.refreshGameData()
        // Game data loads right after rendering. The results reach the widget through
        // gameRoomCardsLiveData and the other observers.
        viewModel?.fetchGameMatchLiveCards(true)
        MethodTracer.o(69991)
    }

    /**
     * 渲染随机配对数据
     * @param subTabData 子tab数据
     */
    private fun renderMatchListItem(subTabData: PPSubTabData) {
        MethodTracer.i(69994)

        view?.findViewById<MatchGridItemView>(R.id.matchItemView)?.ready()
        // The match section is made visible here, which is what later lets refreshDoing include
        // it.
        view?.findViewById<MatchGridItemView>(R.id.matchItemView)?.visibility = View.VISIBLE
        view?.findViewById<MatchGridItemView>(R.id.matchItemView)
            ?.renderTag(getString(R.string.live_make_friend_1v1_tag))
        if (subTabData.icon != null && subTabData.title != null) {
            view?.findViewById<MatchGridItemView>(R.id.matchItemView)
                ?.renderTitle("", subTabData.title!!)
        }

        val layoutParam =
            LinearLayout.LayoutParams(DensityUtils.dpToPx(30f), DensityUtils.dpToPx(30f))
        // Match options use the same 30dp size but a 10dp right margin, set through the
        // setRightMargin extension.
        layoutParam.setRightMargin(DensityUtils.dpToPx(10f))
        // The first option reports a stats event and opens ChoseSexActivity. The second opens
        // MatchResultListActivity and then reports MatchResultStats.
        view?.findViewById<MatchGridItemView>(R.id.matchItemView)
            ?.addOption("\uE934", { v ->
                UmsAgent.onEvent(
                    PlatformTools.getAppContext(),
                    LiveGameStats.getCreateRoomEventId()
                )
                context?.let { ChoseSexActivity.launch(it) }
            }, layoutParam)
        view?.findViewById<MatchGridItemView>(R.id.matchItemView)
            ?.addOption("\uE932", { v ->
                startActivity(
                    Intent(
                        context!!,
                        MatchResultListActivity::class.java
                    )
                )
                MatchResultStats.get().report()
            }, layoutParam)

        view?.findViewById<MatchGridItemView>(R.id.matchItemView)
            ?.setOnMatchItemViewClickListenter(object :
                MatchGridItemView.OnMatchItemViewClickListenter {
                // Tapping a scene card runs the full entry checks in onGotoMatch.
                override fun onMatchItemViewClick(card: PPSceneCard) {
                    MethodTracer.i(102344)
                    onGotoMatch(card)
                    MethodTracer.o(102344)
                }
            })
        //占个位先
        view?.findViewById<MatchGridItemView>(R.id.matchItemView)
            ?.setPPSceneCards(PPSceneCard.getHolderModel(2))
        viewModel?.refreshMatchData()
        MethodTracer.o(69994)
    }


    /**
     *处理请求收到的响应
     */
    private fun doDisplayResponsePPJoinInGameRoom() {
        MethodTracer.i(69970)
        if (mResponsePPJoinInGameRoom != null) {
            // 提示信息
            if (mResponsePPJoinInGameRoom?.hasPrompt() == true) {
                val promptUtil = PromptUtil.getInstance()
                promptUtil.showPrompt(mResponsePPJoinInGameRoom?.prompt)
            }
            // 请求成功并拿到直播间ID
            if (mResponsePPJoinInGameRoom?.hasRcode() == true) {
                // With rcode 0 and a liveId, a positive id such as 42 opens that live studio,
                // while 0 or below falls back to creating a room.
                if (mResponsePPJoinInGameRoom?.rcode!! == 0 && mResponsePPJoinInGameRoom?.hasLiveId() == true) {
                    val liveId = mResponsePPJoinInGameRoom?.liveId
                    if (liveId!! > 0) {
                        LiveStats.trackEvent("", "multimatch")
                        ModuleRouter.liveService.startLivestudioActivity(context, liveId, true)
                    } else {
                        showOpenGameRoomDialog()
                    }
                } else if (mResponsePPJoinInGameRoom?.rcode!! == 1) {
                    showOpenGameRoomDialog()
                }
            }
        }
        MethodTracer.o(69970)
    }

    /**
     * 创建房间失败
     */
    private fun showOpenGameRoomDialog() {
        // No dialog is shown here. This opens the create-room flow and reports it as "fail",
        // unlike the "click" report from the create button.
        MethodTracer.i(69995)
        // 打开创建界面
        openCreateGameRoom()
        GameRoomManager.reportCreateRoom("fail")
        LiveRoomToaster.trackCreateRoom("fail")
        MethodTracer.o(69995)
    }


    /**
     * 打开创建房间
     */
    private fun openCreateGameRoom() {
        MethodTracer.i(69998)
        // The checks run in this order: broadcasting or in a voice room gives a warning, another
        // call gives a toast, and an active voice call returns silently. Only if all pass is the
        // create screen launched.
        if (LiveEngineManager.isLiving() || LiveEngineManager.isInVoiceRoom()) {
            ToastUtils.showWarning(
                context,
                getString(R.string.match_list_fragment_living_no_ceate_room)
            )
            MethodTracer.o(69998)
            return
        }
        if (ModuleRouter.callService.hasCalling()) {
            ToastUtils.showToast(
                context,
                getString(R.string.match_list_fragment_calling_no_ceate_room)
            )
            MethodTracer.o(69998)
            return
        }
        if (VoiceCallRouter.voiceCallService.isVoiceCalling(true)) {
            MethodTracer.o(69998)
            return
        }
        context?.let {
            OpenGameRoomActivity.launch(it)
        }
        MethodTracer.o(69998)
    }

    /**
     * 进入随机匹配
     */
    private fun onGotoMatch(ppSceneCard: PPSceneCard?) {
        MethodTracer.i(69996)
        // The order here differs from onGotoGame: network is checked before the live check, and a
        // guide step follows both.
        if (!SessionManager.getInstance().hasSession()) {
            LoginRouter.loginService.loginEntrance(activity)
            MethodTracer.o(69996)
            return
        }
        if (VoiceCallRouter.voiceCallService.isVoiceCalling(true)) {
            MethodTracer.o(69996)
            return
        }
        if (ModuleRouter.callService.hasCalling()) {
            ToastUtils.showToast(
                context,
                getString(R.string.match_list_fragment_calling_no_enter_matching)
            )
            MethodTracer.o(69996)
            return
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showWarning(context, getString(R.string.check_network))
            MethodTracer.o(69996)
            return
        }
        if (LiveEngineManager.isLiving() || LiveEngineManager.isInVoiceRoom()) {
            //正在直播中不能进入匹配
            ToastUtils.showWarning(context, getString(R.string.check_living_match))
            MethodTracer.o(69996)
            return
        }
        // When the guide has not been shown yet, the guide dialog is shown instead of matching; the dialog
        // marks it shown and then calls this method again, so the second call goes on to matching.
        if (!LiveSpUtils.isMatchGuideShown()) {
            showMatchGuidDialog(ppSceneCard)
            MethodTracer.o(69996)
            return
        }
        // With a card, MatchCache takes its sceneId and, when present, its title and avatars.
        // MatchIngActivity launches with 0 and the sceneId only when both context and title are
        // present.
        ppSceneCard?.let {
            val cache = MatchCache.get()
            cache.sceneId = it.sceneId
            it.title?.let { title ->
                cache.setTitle(title)
            }
            it.onlineUserAvatars?.let { avatars ->
                cache.avatars = avatars
            }
            context?.let { ctx ->
                it.title?.let { title ->
                    MatchIngActivity.launch(ctx, 0, it.sceneId, title)
                }
            }
            // A null card title is stored in MatchTitleStore as an empty string.
            MatchTitleStore.setTitle(it.title ?: "")
        } ?: run {
            // Without a card, the cache is reset to scene 0 with an empty title before the default
            // match screen launches.
            MatchCache.get().sceneId = 0L
            MatchCache.get().setTitle("")
            MatchIngActivity.launchDefault(context!!)
            MatchTitleStore.setTitle("")
        }
        MethodTracer.o(69996)
    }


    /**
     * 弹出匹配引导对话框
     */
    private fun showMatchGuidDialog(ppSceneCard: PPSceneCard?) {
        MethodTracer.i(69999)
        // The flag is set before the dialog shows, so the Runnable's repeat call to onGotoMatch
        // passes the guide check. mHintStr stays empty until init has read a tab hint.
        LiveSpUtils.markMatchGuideShown()
        showGuideDialog(getString(R.string.match_guide_tip), mHintStr, 3, Runnable {
            onGotoMatch(ppSceneCard)
        })
        MethodTracer.o(69999)
    }

    /**
     * 进入游戏匹配活动
     */
    private fun onGotoGame() {
        MethodTracer.i(69997)
        // The login, voice-call, other-call, live and network checks must all pass before any
        // dialog or request is made.
        if (!SessionManager.getInstance().hasSession()) {
            LoginRouter.loginService.loginEntrance(activity)
            MethodTracer.o(69997)
            return
        }
        if (VoiceCallRouter.voiceCallService.isVoiceCalling(true)) {
            MethodTracer.o(69997)
            return
        }
        if (ModuleRouter.callService.hasCalling()) {
            ToastUtils.showToast(
                context,
                getString(R.string.match_list_fragment_calling_no_enter_matching)
            )
            MethodTracer.o(69997)
            return
        }
        if (LiveEngineManager.isLiving() || LiveEngineManager.isInVoiceRoom()) {
            ToastUtils.showWarning(context, getString(R.string.check_living_match))
            MethodTracer.o(69997)
            return
        }

        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showWarning(context, getString(R.string.check_network))
            MethodTracer.o(69997)
            return
        }
        // An already-showing dialog is dismissed and dropped, so mSafeDialog always refers to the
        // dialog for the latest request.
        if (mSafeDialog != null && mSafeDialog?.isShowing == true) {
            mSafeDialog?.dismiss()
            mSafeDialog = null
        }
        val loadingDialog = GameRoomMatchLoadingDialog(context!!)
        loadingDialog.setOnFinishListenter(object : GameRoomMatchLoadingDialog.OnFinishListenter {
            override fun onFinish() {
                MethodTracer.i(104748)
                doDisplayResponsePPJoinInGameRoom()
                MethodTracer.o(104748)
            }
        })
        // The dialog is shown before the request is sent, so the gameJoinResultLiveData observer
        // sees it showing and defers to onFinish.
        mSafeDialog = SafeDialog(activity as BaseActivity?, loadingDialog)
        // It cannot be cancelled, so the user cannot dismiss it before its finish listener handles
        // the stored response.
        mSafeDialog?.setCancelable(false)
        mSafeDialog?.show()

        val gender = GenderPrefs.getGender()
        val name = GenderPrefs.getName()

        // The stored gender and name from GenderPrefs are sent with the join request, and the name
        // is also tracked.
        viewModel?.fetchJoinInGameRoom(name, gender)
        LiveRoomToaster.trackUserName(name)
        MethodTracer.o(69997)
    }


}
