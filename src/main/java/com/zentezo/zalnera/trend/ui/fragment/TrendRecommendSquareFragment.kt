/*
 * Shows a recommended feed of trends in a pull-to-refresh list, topped by a header of hot topics
 * and program cards. Pull-to-refresh, login and long absences all lead to refreshAllData, which
 * asks the two ViewModels for the feed, the program cards and the topic list. Results come back
 * through LiveData: the feed observer fills or extends the adapter, and both header sources call
 * updateTrendHeader, which decides from their current values whether the header is shown. EventBus
 * and NotificationCenter subscriptions start in initView and initData and are removed in
 * onDestroyView.
 */
package com.zentezo.zalnera.trend.ui.fragment

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.bean.TrendTopicDetailBean
import com.zentezo.zalnera.trend.buried.TrendBuriedReportUtil
import com.zentezo.zalnera.trend.common.buriedPoint.UseTrendBuriedPointServiceProvider
import com.zentezo.zalnera.trend.databinding.TrendRecommendSquareFragmentBinding
import com.zentezo.zalnera.trend.mvvm.component.ITrendInfoComponent
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendInfoPresenter
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendRecommendSquareViewModel
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendTopicViewModel
import com.zentezo.zalnera.trend.ui.activity.TrendInfoActivity
import com.zentezo.zalnera.trend.ui.view.BaseTrendItemView
import com.zentezo.zalnera.trend.ui.view.TrendRecommendHeaderView
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.bean.PPProgramBean
import com.zalnera.common.events.MessageSubTabSelectedEvent
import com.zalnera.common.events.UserNoteUpdateEvent
import com.zalnera.common.manager.user.UserNoteManager
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.scwang.smart.refresh.header.ClassicsHeader
import com.dorvinia.cylavik.common.base.events.FollowEvent
import com.dorvinia.cylavik.common.base.events.social.HomeDoubleTapScrollToTopEvent
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description:圈子列表界面
 */
class TrendRecommendSquareFragment : VmV2BaseFragment<TrendRecommendSquareViewModel>(),
    NotificationObserver {

    /**
     * One listener instance is handed to the list in initViews and serves every trend row.
     */
    private val clickListener by lazy {
        ClickListener()
    }

    /**
     * Used only to check a local trend's status before opening it; released in onDestroyView.
     */
    private val trendInfoPresenter by lazy {
        TrendInfoPresenter()
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so each access returns the same
     * instance; its topic LiveData feeds the header.
     */
    private val topicViewModel by lazy {
        ViewModelProvider(this).get(TrendTopicViewModel::class.java)
    }

    /**
     * Assigned in initView; onVisibilityChanged checks isInitialized before using it, while the
     * other members read it unchecked.
     */
    private lateinit var viewBinding: TrendRecommendSquareFragmentBinding
    /**
     * Set by MessageSubTabSelectedEvent, read once by the next visible call of onVisibilityChanged
     * and then cleared there.
     */
    private var messageSubTabSelected = false
    /**
     * Holds the last result passed back by UserNoteManager; cleared by refreshAllData and, while
     * true, makes onResume and onVisibilityChanged refresh the notes again.
     */
    private var userNoteUpdated = false
    /**
     * Null whenever no header is attached; updateTrendHeader builds a new one after a removal.
     */
    private var headerView: TrendRecommendHeaderView? = null
    private val spacingDp = 20.dp

    /**
     * Starts at 0, so the first visible call of onVisibilityChanged always exceeds the five-minute
     * gap and triggers a refresh.
     */
    private var lastVisibleTimeMillis = 0L

    /**
     * True between removing the header and attaching a new one; that next attach waits 200 ms
     * instead of 0.
     */
    private var headerReattachPending = false

    companion object {
        fun newInstance(): Fragment {
            MethodTracer.i(38247)
            val fragment = TrendRecommendSquareFragment()
            MethodTracer.o(38247)
            return fragment
        }
    }

    /**
     * Routes row clicks to the trend detail screen, using the fragment's context and doing nothing
     * once it is detached.
     */
    inner class ClickListener : BaseTrendItemView.OnOperationClickListener {

        override fun onContentClick(trendInfo: TrendInfo?) {
            MethodTracer.i(38245)
            val currentContext = context
            if (currentContext != null && trendInfo != null) {
                // For a local trend, the presenter's answer picks the outcome: public opens the
                // detail, while deleted, not yet public or failed audit each show their own toast.
                if (trendInfo.isLocal) {
                    trendInfoPresenter.requestTrendInfo(
                        trendInfo.trendId,
                        object : ITrendInfoComponent.OnCheckTrendInfoCallBack {

                            override fun isPublic() {
                                MethodTracer.i(38244)
                                TrendInfoActivity.start(
                                    currentContext,
                                    trendInfo.trendId,
                                    0L,
                                    false
                                )
                                MethodTracer.o(38244)
                            }

                            override fun isDeleted() {
                                MethodTracer.i(38243)
                                ShowUtils.showToastIfNotEmpty(
                                    currentContext,
                                    currentContext.resources.getString(R.string.trend_origin_trend_deleted)
                                )
                                MethodTracer.o(38243)
                            }

                            override fun isNotPublc() {
                                MethodTracer.i(38241)
                                ShowUtils.showToastIfNotEmpty(
                                    currentContext,
                                    currentContext.resources.getString(R.string.social_trend_list_trend_sending_waiting)
                                )
                                MethodTracer.o(38241)
                            }

                            override fun isAuditFail() {
                                MethodTracer.i(38242)
                                ShowUtils.showToastIfNotEmpty(
                                    currentContext,
                                    currentContext.resources.getString(R.string.social_trend_list_trend_audit_fail)
                                )
                                MethodTracer.o(38242)
                            }
                        }
                    )
                } else {
                    // A trend that is not local opens directly, with the same arguments as the
                    // public case.
                    TrendInfoActivity.start(currentContext, trendInfo.trendId, 0L, false)
                }
            }
            MethodTracer.o(38245)
        }

        /**
         * Clicks on a row's more button are ignored here.
         */
        override fun onMoreItemClick(trendInfo: TrendInfo?) {

        }

        override fun onCommentBtnClick(trendInfo: TrendInfo?) {
            MethodTracer.i(38246)
            val currentContext = context
            if (currentContext != null && trendInfo != null) {
                // The last argument is true only when the trend has no comments; for example
                // commentCount 0 passes true, 3 passes false.
                TrendInfoActivity.start(
                    currentContext,
                    trendInfo.trendId,
                    0L,
                    trendInfo.commentCount == 0
                )
            }
            MethodTracer.o(38246)
        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.trend_recommend_square_fragment
    }

    /**
     * Asks ViewModelProvider on every call, which hands back the same fragment-scoped instance
     * each time.
     */
    protected override fun getViewModel(): TrendRecommendSquareViewModel {
        MethodTracer.i(38274)
        val viewModel =
            ViewModelProvider(this).get(TrendRecommendSquareViewModel::class.java)
        MethodTracer.o(38274)
        return viewModel
    }

    override fun setupContent() {}

    override fun initData() {
        MethodTracer.i(38282)
        // Paired with removeObserver in onDestroyView; onNotify reacts to this key by scrolling up
        // and refreshing.
        NotificationCenter.getInstance().addObserver("notifiLoginOk", this)
        getViewModel()?.trendRecommendSquareLiveData?.observe(this) {
            it.run {
                // A refresh replaces the list and clears the exposure records of the list, so
                // entries from the old data don't carry over; otherwise the page is appended.
                if (isRefresh) {
                    viewBinding.rvTrendSquare.mExposedMap.clear()
                    viewBinding.rvTrendSquare.mExposedFlagSet.clear()
                    viewBinding.rvTrendSquare.mPPBannerProvider?.clearExposedIds()
                    viewBinding.rvTrendSquare.adapter?.setNewData(trendInfoList)
                } else {
                    viewBinding.rvTrendSquare.adapter?.addData(trendInfoList)
                }
                // Both branches stop the spinner and switch load-more back on, since
                // refreshAllData turned it off.
                viewBinding.refreshLayout.finishRefresh()
                viewBinding.rvTrendSquare.adapter?.setEnableLoadMore(true)
                viewBinding.rvTrendSquare.adapter?.loadMoreComplete()

                // On the last page loadMoreEnd(false) stops further load-more calls until a
                // refresh enables it again.
                if (isLastPage) {
                    viewBinding.rvTrendSquare.adapter?.loadMoreEnd(false)
                }

                // Runs after every delivery, so the empty view tracks the adapter's current data.
                updateEmptyState()
            }
        }

        getViewModel()?.errorTrendSquareLiveData?.observe(this) {
            // On error the refresh spinner is stopped and load-more, turned off by refreshAllData,
            // is enabled again.
            viewBinding.refreshLayout.finishRefresh()
            viewBinding.rvTrendSquare.adapter?.setEnableLoadMore(true)
            ShowUtils.showToastIfNotEmpty(
                context,
                getString(R.string.list_empty_net_error)
            )
        }

        // Both sources call the same method, which reads both current values, so the header comes
        // out the same whichever arrives first.
        getViewModel()?.ppProgramsLiveData?.observe(this) { updateTrendHeader() }
        topicViewModel.topicListLiveData.observe(this) { updateTrendHeader() }
        MethodTracer.o(38282)
    }

    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        MethodTracer.i(38278)
        super.onVisibilityChanged(isVisibleToUser)
        // Only a visible, added fragment with a bound view refreshes, reports or updates notes.
        if (isVisibleToUser && isAdded() && ::viewBinding.isInitialized) {
            val currentTime = System.currentTimeMillis()
            // 5 * 60 * 1000 = 300000 ms: hidden at t and shown at t + 299000 keeps the list, shown
            // at t + 300000 scrolls up and refreshes.
            if (currentTime - lastVisibleTimeMillis >= 5 * 60 * 1000) {
                scrollToTopAndRefresh()
            }
            // Reports whether this showing followed a sub-tab selection, then clears the flag so
            // only this one showing counts it.
            TrendBuriedReportUtil.reportSquareTabSwitch(messageSubTabSelected)
            messageSubTabSelected = false
            if (userNoteUpdated) {
                refreshUserNotes()
            }
        }
        // Updated on every call, hide or show, so the gap above is measured from the last
        // visibility change.
        lastVisibleTimeMillis = System.currentTimeMillis()
        MethodTracer.o(38278)
    }

    override fun initView(view: View) {
        MethodTracer.i(38275)
        viewBinding = TrendRecommendSquareFragmentBinding.bind(view)

        // The check keeps a second initView from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initViews()

        // First load of the feed and both header sources.
        refreshAllData()

        MethodTracer.o(38275)
    }

    fun scrollToTopAndRefresh() {
        MethodTracer.i(38279)
        // Jumps to the top, then posts autoRefresh so it runs after the current message;
        // SmartRefreshLayout then fires the refresh listener, which calls refreshAllData.
        viewBinding.rvTrendSquare.scrollToPosition(0)
        viewBinding.refreshLayout.post { viewBinding.refreshLayout.autoRefresh() }
        MethodTracer.o(38279)
    }

    private fun refreshAllData() {
        MethodTracer.i(38280)

        // Load-more is switched off before the early return and stays off until the feed or error
        // observer turns it back on.
        viewBinding.rvTrendSquare.adapter?.setEnableLoadMore(false)
        if (isDetached || activity == null) {
            MethodTracer.o(38280)
            return
        }
        // A full reload replaces every row, so a pending note refresh is dropped.
        userNoteUpdated = false
        getViewModel()?.requestTrendRecommendSquareList()

        getViewModel()?.requestProgramCards(2)
        topicViewModel.requestTrendTopicList(1)

        MethodTracer.o(38280)
    }

    private fun initViews() {
        MethodTracer.i(38277)
        viewBinding.refreshLayout.run {
            // The layout's own load-more stays off; paging is done by the adapter through
            // setOnLoadMoreListener below.
            setRefreshHeader(ClassicsHeader(context))
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setOnRefreshListener { refreshAllData() }
        }

        viewBinding.rvTrendSquare.run {
            initRecyclerView(4, clickListener)
            setOnLoadMoreListener { requestSquareList() }
            // Reports only trends whose author is neither followed nor the current user; a missing
            // author is reported with user id 0.
            setOnItemExposureListener { position, trendInfo ->
                MethodTracer.i(38258)
                if (!trendInfo.isFollowUser() && !trendInfo.isMyTrend()) {
                    TrendBuriedReportUtil.reportFollowClick(
                        trendInfo.trendId,
                        trendInfo.author?.userId ?: 0,
                        position,
                        trendInfo.reportJson
                    )
                }
                MethodTracer.o(38258)
            }
        }
        MethodTracer.o(38277)
    }

    override fun onResume() {
        MethodTracer.i(38276)
        super.onResume()
        // Retries a note refresh left pending, but only while the fragment is added and visible.
        if (userNoteUpdated && isAdded && isVisibleToUser) {
            refreshUserNotes()
        }
        MethodTracer.o(38276)
    }

    private fun refreshUserNotes() {
        MethodTracer.i(38289)
        // The callback stores whether notes still need refreshing, which drives the retries in
        // onResume and onVisibilityChanged.
        UserNoteManager.refreshNoteItems(
            viewBinding.rvTrendSquare,
            isVisibleToUser,
            "动态推荐"
        ) { updated ->
            userNoteUpdated = updated
        }
        MethodTracer.o(38289)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        MethodTracer.i(38285)
        // Walks every adapter item, updates the relation on each TrendInfo whose author matches
        // the event's user and redraws that row; items of other types are skipped.
        viewBinding.rvTrendSquare.adapter?.run {
            data?.forEachIndexed { index, trendBean ->
                if (trendBean is TrendInfo) {
                    if (null != trendBean.author && trendBean.author?.userId == event.userId) {
                        trendBean.changeUserRelation(event.follow)
                        viewBinding.rvTrendSquare.adapter?.notifyItemChanged(index)
                    }
                }
            }
        }
        MethodTracer.o(38285)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageSubTabSelectedEvent(event: MessageSubTabSelectedEvent) {
        MethodTracer.i(38286)
        // A non-numeric id makes parseInt throw, which runCatching swallows, leaving the flag as
        // it was; an empty id also leaves it. For example "6" sets true and "3" sets false.
        runCatching {
            if (event.subTabId.isNotEmpty()) {
                messageSubTabSelected =
                    Integer.parseInt(event.subTabId) == 6
            }
        }
        MethodTracer.o(38286)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeDoubleTapScrollToTopEvent(event: HomeDoubleTapScrollToTopEvent) {
        MethodTracer.i(38288)
        // Only the resumed, visible tab reacts, so a double tap does not scroll hidden instances.
        if (isResumed && isVisibleToUser) {
            viewBinding.rvTrendSquare.smoothScrollToPosition(0)
        }
        MethodTracer.o(38288)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUseNoteUpdateEvent(event: UserNoteUpdateEvent) {
        MethodTracer.i(38287)
        // Runs whatever the visibility; refreshUserNotes hands the current visibility to
        // UserNoteManager.
        refreshUserNotes()
        MethodTracer.o(38287)
    }

    /**
     * 请求列表数据
     */
    private fun requestSquareList() {
        MethodTracer.i(38281)
        // Passes false where refreshAllData uses the default, asking for the next page.
        getViewModel()?.requestTrendRecommendSquareList(false)
        MethodTracer.o(38281)
    }

    override fun onNotify(key: String?, obj: Any?) {
        MethodTracer.i(38291)
        // Keys other than the login one are ignored.
        if ("notifiLoginOk" == key) {
            scrollToTopAndRefresh()
        }
        MethodTracer.o(38291)
    }

    override fun onPause() {
        MethodTracer.i(38292)
        super.onPause()
        // Hands the list to the adapter's pause hook each time the fragment pauses.
        LzMultipleItemAdapter.onPause(viewBinding.rvTrendSquare)
        MethodTracer.o(38292)
    }

    override fun onDestroyView() {
        MethodTracer.i(38293)
        super.onDestroyView()
        // Releases the presenter and undoes the EventBus and NotificationCenter subscriptions made
        // in initView and initData.
        trendInfoPresenter.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        NotificationCenter.getInstance().removeObserver("notifiLoginOk", this)
        MethodTracer.o(38293)
    }

    /**
     * Gives NotificationCenter the fragment's context, which is null once the fragment is
     * detached.
     */
    override fun getObserverContext(): Context? {
        MethodTracer.i(38290)
        val context = context
        MethodTracer.o(38290)
        return context
    }

    private fun updateTrendHeader() {
        MethodTracer.i(38283)
        val topicModel = topicViewModel.topicListLiveData.value
        val programsModel = getViewModel().ppProgramsLiveData.value
        // The header is only dropped once both sources have loaded and neither has content to show
        val hasTopics =
            topicModel == null || (topicModel.topicList?.isNotEmpty() == true && !topicModel.isLastPage)
        val hasPrograms = programsModel == null || !programsModel.programs.isNullOrEmpty()

        // Worked cases: topics not loaded yet make hasTopics true and keep the header; topics
        // loaded with isLastPage true count as none; loaded topics and programs that are both
        // empty remove it.
        if (!hasTopics && !hasPrograms) {
            // Removes only a header that is actually attached, and marks the next attach as
            // delayed.
            if (headerView != null && (viewBinding.rvTrendSquare.adapter?.headerLayoutCount ?: 0) > 0) {
                viewBinding.rvTrendSquare.adapter?.removeHeaderView(headerView)
                headerReattachPending = true
                headerView = null
            }
            MethodTracer.o(38283)
            return
        }

        // The header is built and attached once per attach cycle; the attach is posted, 200 ms
        // after a removal and 0 otherwise, then scrolls to the top so the new header is in view.
        if (headerView == null) {
            headerView = TrendRecommendHeaderView(viewBinding.root.context).apply {
                setOnElementClickListener(object : TrendRecommendHeaderView.OnElementClickListener {
                    override fun onTopicClick(view: View, topicInfo: TrendTopicDetailBean?) {
                        MethodTracer.i(38249)
                        topicInfo?.let {
                            TopicTrendListFragment.show(
                                childFragmentManager,
                                it,
                                "热门话题模块"
                            )
                            UseTrendBuriedPointServiceProvider.get().trackHotTopicClick(
                                topicId = it.topicId,
                                topicName = it.name
                            )
                        }
                        MethodTracer.o(38249)
                    }

                    override fun onProgramsClick(view: View, programInfo: PPProgramBean) {
                        MethodTracer.i(38251)
                        // With status 1 the live room is opened only when a live id is present,
                        // and nothing happens without one.
                        if (programInfo.status == 1) {
                            val liveId = programInfo.liveInfo?.liveId ?: run {
                                MethodTracer.o(38251)
                                return
                            }

                            // Only the room is given: no radio, author, apply messages or source.
                            ModuleServiceUtil.LiveService.liveModuleService?.startLiveStudioActivity(
                                context,
                                liveId,
                                0L,
                                0L,
                                "",
                                "",
                                ""
                            )
                            TrendBuriedReportUtil.reportProgramHotClick(
                                "去围观",
                                programInfo
                            )
                        } else {
                            // Any other status runs the card's action after turning each escaped
                            // quote back into a plain quote; for example {\"a\":1} becomes
                            // {"a":1}.
                            ModuleServiceUtil.HostService.actionService?.action(
                                programInfo.action.replace("\\\"", "\""),
                                context,
                                ""
                            )
                            TrendBuriedReportUtil.reportProgramHotClick("卡片整体", programInfo)
                        }
                        MethodTracer.o(38251)
                    }

                    override fun onTopicMoreClick(view: View) {
                        MethodTracer.i(38248)
                        TopicListFragment.show(childFragmentManager)
                        UseTrendBuriedPointServiceProvider.get().trackHotTopicMoreClick()
                        MethodTracer.o(38248)
                    }

                    override fun onProgramsMoreClick(view: View) {
                        MethodTracer.i(38250)
                        // Does nothing until programs have loaded and carry a more action.
                        getViewModel().ppProgramsLiveData.value?.moreAction?.let {
                            ModuleServiceUtil.HostService.actionService?.action(
                                it.replace("\\\"", "\""),
                                context,
                                ""
                            )
                            TrendBuriedReportUtil.reportProgramHotClick("更多")
                        }
                        MethodTracer.o(38250)
                    }
                })
            }
            val delay = if (headerReattachPending) 200L else 0L
            viewBinding.rvTrendSquare.postDelayed({
                viewBinding.rvTrendSquare.adapter?.addHeaderView(headerView)
                viewBinding.rvTrendSquare.scrollToPosition(0)
                headerReattachPending = false
            }, delay)
        }

        // Programs are rendered even when their model is still null; topics are rendered only
        // after they have loaded.
        headerView?.renderPrograms(programsModel)

        if (topicModel != null) {
            headerView?.renderTopics(topicModel.topicList, topicModel.isLastPage)
        }
        MethodTracer.o(38283)
    }

    private fun updateEmptyState() {
        MethodTracer.i(38284)
        // A missing adapter, null data or an empty list all count as no data, which shows the
        // empty view and hides the list.
        val hasData = !(viewBinding.rvTrendSquare.adapter?.data.isNullOrEmpty())

        viewBinding.clEmpty.quickVisible(!hasData)
        viewBinding.rvTrendSquare.quickVisible(hasData)
        MethodTracer.o(38284)
    }

}
