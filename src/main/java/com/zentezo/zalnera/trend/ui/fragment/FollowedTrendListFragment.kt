/*
 * Shows a pull-to-refresh, pageable list of trends from followed users and opens a trend's detail
 * page when it is tapped. The fragment passes itself to FollowTrendListPresenter as its view.
 * Pulling down calls requestRefreshTrendList, and scrolling to the end calls requestMoreTrendList.
 * Four callbacks then update the screen: onTrendListResponse, onTrendListEmpty, onError and
 * onIsLastPage. A refresh starts on first visibility, on a login notification, on a tab-0 refresh
 * event, or when the fragment becomes visible after at least five minutes. EventBus and the login
 * observer are registered in initView and removed in onDestroy.
 */
package com.zentezo.zalnera.trend.ui.fragment

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import android.content.Context
import android.view.View
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.mvvm.component.IFollowTrendListComponent
import com.zentezo.zalnera.trend.mvvm.component.ITrendInfoComponent
import com.zentezo.zalnera.trend.mvvm.viewmodel.FollowTrendListPresenter
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendInfoPresenter
import com.zentezo.zalnera.trend.ui.activity.TrendInfoActivity
import com.zentezo.zalnera.trend.ui.view.BaseTrendItemView
import com.zentezo.zalnera.trend.ui.view.TrendRecyclerView
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.events.FollowUserTrendNotifyEvent
import com.zalnera.common.events.TrendSquareTabFreshEvent
import com.zalnera.common.events.UserNoteUpdateEvent
import com.zalnera.common.manager.user.UserNoteManager
import com.zalnera.component.ui.widget.PPEmptyView
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorvinia.cylavik.common.base.events.social.HomeDoubleTapScrollToTopEvent
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver
import com.dorvinia.cylavik.lzlogan.Logz
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class FollowedTrendListFragment : BaseFragment(), IFollowTrendListComponent.IView,
    NotificationObserver {

    private var emptyView: PPEmptyView? = null

    private var recyclerView: TrendRecyclerView? = null

    private var refreshLayout: SmartRefreshLayout? = null

    private var isLastPage = false
    private var isTrendListEmpty = false
    /**
     * Holds the result reported by UserNoteManager.refreshNoteItems; while it is true, onResume
     * and visibility changes retry the note refresh, and refreshTrendList clears it.
     */
    private var needsRefresh = false

    /**
     * Stamped on every visibility change, whether shown or hidden; starting at zero means the
     * first visible check always passes the five-minute test.
     */
    private var lastVisibleTime = 0L

    private val trendInfoPresenter = TrendInfoPresenter()

    private var clickListener = ClickListener()

    /**
     * The presenter is only built on the first refresh or load-more request, by which point the
     * fragment is attached.
     */
    private val presenterLazy = lazy { FollowTrendListPresenter(this) }

    override fun getLayoutId(): Int = R.layout.fragment_followed_trend

    /**
     * requireContext throws if the fragment is not attached, so this is only valid while attached.
     */
    override fun getObserverContext(): Context {
        return requireContext()
    }

    override fun initView(rootView: View) {
        emptyView = rootView.findViewById(R.id.clEmpty)
        recyclerView = rootView.findViewById(R.id.recyclerView)
        refreshLayout = rootView.findViewById(R.id.refreshLayout)

        // EventBus throws when a subscriber registers twice, so a repeated initView must not
        // register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        initRefreshLayout()
        initRecycleView()

        // Both views stay hidden until the first response decides whether the list or the empty
        // view is shown.
        recyclerView?.setGone()
        emptyView?.setGone()
        registerLoginNotification()
    }

    override fun setupContent() {

    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        scrollToTopAndRefresh()
    }

    private fun initRefreshLayout() {

        val header = ClassicsHeader(context)
        refreshLayout?.apply {
            setRefreshHeader(header)
            // Paging is driven by the adapter's load-more listener below, not by the refresh
            // layout's footer.
            setEnableLoadMore(false)
            setOnRefreshListener {
                refreshTrendList()
            }
        }
    }

    private fun initRecycleView() {
        recyclerView?.apply {
            initRecyclerView(1, clickListener)
            setOnItemExposureListener { _, trendInfo ->
                val props = mapOf(
                    "momentId" to trendInfo.trendId.toString(),
                    "momentType" to TrendInfo.convert(trendInfo.type).toString()
                )
                // Any failure while reporting the exposure event is swallowed, so analytics cannot
                // break scrolling.
                runCatching {
                    SpiderBuriedPointManager.get()
                        .reportEvent("EVENT_PUBLIC_FOLLOW_MOMENT_EXPOSURE", JSONObject(props), false)
                }
            }
            setOnLoadMoreListener {
                getFollowTrendListPresenter().requestMoreTrendList()
                // Posting defers the log until after the next layout pass, so the height reflects
                // the current layout.
                recyclerView?.post {
                    Logz.tag(this@FollowedTrendListFragment.javaClass.simpleName)
                        .d("height = ${recyclerView?.height}")
                }
            }
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        recyclerView?.let {
            LzMultipleItemAdapter.onPageEnterVisible(visible, it)
            // Note updates missed while hidden or detached are retried here once the fragment is
            // attached.
            if (needsRefresh && isAdded) {
                updateListUserNote(visible)
            }

            // 5 * 60 * 1000 is 300000 ms. For example, hidden at t and shown at t + 360000 gives a
            // difference of 360000, which is at least 300000, so the list scrolls up and
            // refreshes.
            if (visible && isAdded && System.currentTimeMillis() - lastVisibleTime >= 5 * 60 * 1000) {
                scrollToTopAndRefresh()
            }

            lastVisibleTime = System.currentTimeMillis()
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        unregisterLoginNotification()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Adapter cleanup is tied to the view's lifetime rather than the fragment's, because the
        // view can be recreated.
        recyclerView?.adapter?.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeDoubleTapScrollToTopEvent(event: HomeDoubleTapScrollToTopEvent) {
        // Only the fragment that is both resumed and visible reacts, so hidden tabs do not scroll.
        if (isResumed && isVisibleToUser) {
            recyclerView?.smoothScrollToPosition(0)
        }
    }

    override fun onError() {
        // An error can end either a refresh or a load-more request, so both spinners are stopped.
        ShowUtils.showToastIfNotEmpty(context, getString(R.string.list_empty_net_error))
        refreshLayout?.finishRefresh()
        recyclerView?.adapter?.loadMoreComplete()
    }

    override fun onTrendListEmpty() {
        recyclerView?.setGone()
        emptyView?.setVisible()
        // The flag is written here but not read anywhere in this class.
        isTrendListEmpty = true
        refreshLayout?.finishRefresh()
    }

    override fun onTrendListResponse(isReFresh: Boolean, datas: List<ItemBean>) {
        emptyView?.setGone()
        recyclerView?.setVisible()
        isTrendListEmpty = false
        recyclerView?.adapter?.apply {
            if (isReFresh) {
                // A refresh resets exposure tracking so that the items in the new data report
                // exposure again.
                recyclerView?.mExposedMap?.clear()
                recyclerView?.mExposedFlagSet?.clear()
                recyclerView?.mPPBannerProvider?.clearExposedIds()
                setNewData(datas)
            } else {
                addData(datas)
            }
            // Re-enables the load-more that refreshTrendList switched off before requesting.
            setEnableLoadMore(true)
            loadMoreComplete()
        }
        if (isReFresh) {
            // Posted only after a refresh, not after appending a page.
            EventBus.getDefault().post(FollowUserTrendNotifyEvent(false))
        }

        refreshLayout?.finishRefresh()
    }

    override fun onIsLastPage() {
        isLastPage = true
        recyclerView?.adapter?.loadMoreEnd(false)
    }

    override fun onNotify(event: String?, obj: Any?) {
        // The key matches the one passed to addObserver in registerLoginNotification.
        if ("notifiLoginOk" == event) {
            scrollToTopAndRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrendSquareTabFreshEvent(event: TrendSquareTabFreshEvent) {
        // Only position 0 refreshes this list, and only while it is visible to the user.
        if (event.position == 0 && isVisibleToUser) {
            scrollToTopAndRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUseNoteUpdateEvent(event: UserNoteUpdateEvent) {
        // When hidden, the visibility flag passed to the note refresh is false; needsRefresh then
        // lets onResume or onVisibilityChanged retry.
        updateListUserNote(isVisibleToUser)
    }

    override fun onPause() {
        super.onPause()
        recyclerView?.let { LzMultipleItemAdapter.onPause(it) }
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh && isAdded) {
            updateListUserNote(true)
        }
    }

    private fun scrollToTopAndRefresh() {
        recyclerView?.scrollToPosition(0)
        // autoRefresh triggers the refresh listener set in initRefreshLayout, which in turn calls
        // refreshTrendList.
        refreshLayout?.autoRefresh()
    }

    private fun unregisterLoginNotification() {
        NotificationCenter.getInstance().removeObserver("notifiLoginOk", this)
    }

    private fun refreshTrendList() {
        getFollowTrendListPresenter().requestRefreshTrendList()
        // Load-more stays off until onTrendListResponse turns it back on, so no page request
        // starts while a refresh is in flight.
        recyclerView?.adapter?.setEnableLoadMore(false)
        // The refresh reloads the list, so any pending note update is dropped.
        needsRefresh = false
    }

    private fun updateListUserNote(isVisibleToUser: Boolean) {
        UserNoteManager.refreshNoteItems(
            recyclerView,
            isVisibleToUser,
            "动态关注"
        ) {
            // The callback value becomes the retry flag used by onResume and onVisibilityChanged.
            needsRefresh = it
        }
    }

    private fun registerLoginNotification() {
        NotificationCenter.getInstance().addObserver("notifiLoginOk", this)
    }

    /**
     * Reading the lazy value creates the presenter on first use; later calls return the same
     * instance.
     */
    private fun getFollowTrendListPresenter(): FollowTrendListPresenter {
        return presenterLazy.value
    }

    /**
     * An inner class so that it can reach the fragment's context and trendInfoPresenter.
     */
    inner class ClickListener : BaseTrendItemView.OnOperationClickListener {
        override fun onContentClick(trendInfo: TrendInfo?) {
            val ctx = this@FollowedTrendListFragment.context
            if (ctx != null && trendInfo != null) {
                // Local trends ask trendInfoPresenter for the trend's status first; only the
                // isPublic result opens the detail page, and the other results show a toast.
                if (trendInfo.isLocal) {
                    trendInfoPresenter.requestTrendInfo(trendInfo.trendId,
                        object : ITrendInfoComponent.OnCheckTrendInfoCallBack {
                            override fun isNotPublc() {
                                val nonePublicTip = ctx.resources
                                    .getString(R.string.social_trend_list_trend_sending_waiting)
                                ShowUtils.showToastIfNotEmpty(ctx, nonePublicTip)
                            }

                            override fun isPublic() {
                                TrendInfoActivity.start(ctx, trendInfo.trendId, 0L, false)
                            }

                            override fun isAuditFail() {
                                val nonePublicTip = ctx.resources
                                    .getString(R.string.social_trend_list_trend_audit_fail)
                                ShowUtils.showToastIfNotEmpty(ctx, nonePublicTip)
                            }

                            override fun isDeleted() {
                                val nonePublicTip = ctx.resources
                                    .getString(R.string.trend_origin_trend_deleted)
                                ShowUtils.showToastIfNotEmpty(ctx, nonePublicTip)
                            }

                        })
                } else {
                    // Non-local trends open their detail page directly, with no status check.
                    TrendInfoActivity.start(ctx, trendInfo.trendId, 0L, false)
                }
            }
        }

        override fun onCommentBtnClick(trendInfo: TrendInfo?) {
            // Nothing happens if the fragment is detached or the trend is null.
            this@FollowedTrendListFragment.context?.let { ctx ->
                trendInfo?.let {
                    TrendInfoActivity.start(
                        ctx,
                        trendInfo.trendId,
                        0L,
                        trendInfo.commentCount == 0
                    )
                }
            }
        }

        override fun onMoreItemClick(trendInfo: TrendInfo?) {

        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers use FollowedTrendListFragment.newInstance() without going
         * through Companion.
         */
        @JvmStatic
        fun newInstance(): FollowedTrendListFragment {
            return FollowedTrendListFragment()
        }
    }
}
