/*
 * Shows one user's trends in a paged list, merging in trends that are still stored locally and
 * handling open, comment, more and delete actions on each item. onPreInit reads the user id and
 * registers for EventBus; onViewCreated creates the presenters, wires the refresh layout and
 * RecyclerView, then requests page 1. TrendListPresenter answers through the IView callbacks
 * (onTrendListResponse, onTrendListEmpty, onIsLastPage, onError). Those callbacks edit trendItems
 * in place and then notify the adapter. Presenters and the EventBus registration are released in
 * onDestroy.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.trends.views

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import android.view.View
import android.view.ViewStub
import android.widget.RelativeLayout
import com.zentezo.zalnera.socialbusiness.kotlin.trends.events.PublicTrendSuccessEvent
import com.zentezo.zalnera.socialbusiness.kotlin.trends.presenters.TrendDeletePresenter
import com.zentezo.zalnera.socialbusiness.kotlin.trends.presenters.TrendInfoPresenter
import com.zentezo.zalnera.socialbusiness.kotlin.trends.presenters.TrendListPresenter
import com.zentezo.zalnera.socialbusiness.kotlin.trends.components.IDelectTrendComponent
import com.zentezo.zalnera.socialbusiness.kotlin.trends.components.ITrendInfoComponent
import com.zentezo.zalnera.socialbusiness.kotlin.trends.components.ITrendListComponent
import com.zentezo.zalnera.socialbusiness.kotlin.trends.models.beans.Trend
import com.zentezo.zalnera.socialbusiness.kotlin.trends.models.beans.TrendCardItem
import com.zentezo.zalnera.socialbusiness.kotlin.trends.models.beans.TrendTextItem
import com.zentezo.zalnera.socialbusiness.kotlin.trends.models.storage.TrendStorage
import com.zentezo.zalnera.socialbusiness.kotlin.trends.views.widgets.BaseTrendItemView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.dorvinia.cylavik.common.base.models.bean.HomeEndItemModel
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.adapters.LzMultiTypeAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.EndItemViewBinder
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.common.trend.BaseUserTrendListFragment
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB
import com.dorvinia.cylavik.socialbusiness.R
import com.dorvinia.cylavik.socialbusiness.common.base.events.RefreshTrendListEvent
import com.dorvinia.cylavik.socialbusiness.common.views.binders.TrendCardViewBinder
import com.dorvinia.cylavik.socialbusiness.common.views.binders.TrendTextViewBinder
import com.dorvinia.cylavik.socialbusiness.trends.TrendMoreDialogFactory
import com.dorvinia.cylavik.socialbusiness.trends.listeners.OnTrendMoreDialogClickListener
import java.util.LinkedList
import me.drakeet.multitype.Item
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 用户主页动态列表
 */
class UserTrendListFragment : BaseUserTrendListFragment(), ITrendListComponent.IView {
    companion object Factory {

        /**
         * The id is stored under "user_id", which is the key onPreInit reads back; a fragment
         * created without these arguments keeps userId at 0.
         */
        fun newInstance(userId: Long): UserTrendListFragment {
            var fragment = UserTrendListFragment()
            var bundle = Bundle()
            bundle.putLong("user_id", userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays 0 until onPreInit copies it from the arguments, so it must be set before any list
     * request uses it.
     */
    var userId: Long = 0
        private set
    var adapter: LzMultiTypeAdapter? = null
        private set
    var trendListPresenter: TrendListPresenter? = null
        private set
    private var trendDeletePresenter: TrendDeletePresenter? = null
    var trendInfoPresenter: TrendInfoPresenter? = null
        private set
    /**
     * Set by onPublicTrendSuccessEvent and cleared by scrollToTopIfNeeded on the next list
     * response, so a pending scroll applies to at most one response.
     */
    private var scrollToTopPending: Boolean = false
    /**
     * Blocks the bottom-of-scroll load-more once onIsLastPage has run; every page-1 request resets
     * it to false first.
     */
    var isLastPage: Boolean = false
    /**
     * Inflated lazily from the ViewStub the first time another user's list comes back empty, and
     * null until then.
     */
    private var emptyStubView: View? = null

    /**
     * This same list instance is handed to the adapter in initRecyclerView, so every change is
     * made in place; it can hold server trends, local trend items and at most one endItemModel
     * footer.
     */
    var trendItems: LinkedList<Item> = LinkedList()
        private set
    private val clickListener = TrendItemClickListener()
    /**
     * A single footer instance, so the contains checks in onIsLastPage and deleteTrend can find
     * the footer that was added earlier.
     */
    private val endItemModel = HomeEndItemModel()

    /**
     * Reloads from page 1 and clears the last-page flag so that loading more works again
     * afterwards.
     */
    override fun refreshList() {
        Logz.d("refreshListFragment......")
        isLastPage = false
        trendListPresenter?.requestTrendList(userId, 1)
    }

    /**
     * Does nothing when items are already shown, so an empty later page does not hide existing
     * content. The owner sees social_empty_trend_view, and other viewers see the stub view. The
     * refresh layout is hidden in both cases.
     */
    override fun onTrendListEmpty() {
        if (trendItems.size > 0)
            return
        if (isCurrentUser()) {
            view?.findViewById<RelativeLayout>(R.id.social_empty_trend_view)?.visibility = View.VISIBLE
            emptyStubView?.visibility = View.GONE

        } else {
            inflateEmptyView()
            emptyStubView?.visibility = View.VISIBLE
            view?.findViewById<RelativeLayout>(R.id.social_empty_trend_view)?.visibility = View.GONE
        }
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.visibility = View.GONE
        refreshFinishListener?.onRefreshFinished()
    }

    private fun isCurrentUser(): Boolean {
        // True only when a session is in the phase() state and its uid equals the user whose list
        // is shown.
        return SessionManager.getSession().phase() && SessionManager.getSession().sessionUid == userId
    }

    /**
     * A ViewStub can be inflated only once and then leaves the hierarchy, so the inflated view is
     * cached and the stub is looked up only while the cache is null.
     */
    private fun inflateEmptyView() {
        if (emptyStubView == null) {
            val stub = contentView.findViewById<ViewStub>(R.id.view_stub_home_empty)
            emptyStubView = stub?.inflate()
        }
    }

    /**
     * Makes the list visible again and hides both empty views. A fresh page clears the old items,
     * ends the pull-refresh and re-enables load-more, which onIsLastPage may have disabled. A
     * later page only ends the load-more. For example, a fresh page [t1,t2] gives trendItems
     * [t1,t2] before any local merge.
     */
    override fun onTrendListResponse(isFresh: Boolean, datas: List<Trend>) {
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.visibility = View.VISIBLE
        view?.findViewById<RelativeLayout>(R.id.social_empty_trend_view)?.visibility = View.GONE
        emptyStubView?.visibility = View.GONE

        if (isFresh) {
            trendItems.clear()
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableLoadMore(true)
            listFinishListener?.onRefreshFinished()
        } else {
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
        }
        trendItems.addAll(datas)
        adapter?.notifyDataSetChanged()
        scrollToTopIfNeeded()
        if (isFresh) {
            // Runs after the adapter is notified, so server trends appear first and local ones are
            // prepended when the query finishes.
            loadLocalTrends(datas)
        }
    }

    private fun loadLocalTrends(trends: List<Trend>) {
        // Skips the local store when a session is active and the list belongs to someone else;
        // with no active session the query still runs.
        if (SessionManager.getSession().phase() && SessionManager.getSession().sessionUid != this.userId) {
            Logz.v("UserTrendListFragment,不是自己的,不用检查数据库")
            return
        }
        // The value returned by getData is passed to onSucceed, which casts it back to a list of
        // items.
        RxDB.queryData(object : RxDB.RxGetDBDataListener {
            override fun getData(): Any? {
                return queryLocalTrendItems(trends)
            }

            override fun onSucceed(data: Any?) {
                mergeLocalTrends(data as List<Item>?)
            }

            override fun onFail() {
                Logz.v("TrendStorage.get().getTrendCardList not public onFail()")
            }

            // Inserts at index 0, so local trends appear above the server trends; a null or empty
            // result leaves the list as it is.
            private fun mergeLocalTrends(localTrendList: List<Item>?) {
                Logz.v("TrendStorage.get().getTrendCardList not public item= %s", localTrendList.toString())
                if (localTrendList != null && localTrendList.isNotEmpty()) {
                    trendItems.addAll(0, localTrendList)
                    adapter?.notifyDataSetChanged()
                }
            }

            // Deletes each stored trend whose id also came back from the server, then reloads the
            // remaining stored trends and converts them with toItem. For example, with stored
            // [A,B] and server page [B,C], B is removed and only A is returned.
            private fun queryLocalTrendItems(trends: List<Trend>?): List<Item> {
                var trendEntities = TrendStorage.get().getTrendCardList(userId)

                Logz.v("TrendStorage.get().getTrendCardList = %s", trendEntities.toString())

                for (trend in trends!!) {
                    for (value in trendEntities) {
                        if (value.trendId == trend.trendId) {
                            TrendStorage.get().removeTrend(value.trendId, userId)
                        }
                    }
                }
                var restTrendEntities = TrendStorage.get().getTrendCardList(userId)
                val localTrendItems = ArrayList<Item>()
                for (value in restTrendEntities) {
                    localTrendItems.add(value.toItem())
                }
                return localTrendItems
            }
        })
    }

    /**
     * Scrolls the outer NestedScrollView only when the RecyclerView already has child views. The
     * flag is cleared either way.
     */
    private fun scrollToTopIfNeeded() {
        if (scrollToTopPending) {
            val child = view?.findViewById<RecyclerView>(R.id.recyclerView)
            if (child != null && child.childCount > 0) {
                view?.findViewById<NestedScrollView>(R.id.user_trend_list_rootView)?.fullScroll(NestedScrollView.FOCUS_UP)
            }
        }
        scrollToTopPending = false
    }

    /**
     * Only shows a toast; the list and its visibility are left unchanged.
     */
    override fun onError() {
        ToastUtils.showToast(context, getString(R.string.list_empty_net_error))
    }

    /**
     * Adds the end footer once, and only when there is content to end. Load-more is then turned
     * off until the next fresh response turns it back on.
     */
    override fun onIsLastPage() {
        if (trendItems.size > 0 && !trendItems.contains(endItemModel)) {
            trendItems.add(endItemModel)
            adapter?.notifyDataSetChanged()
        }
        isLastPage = true
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableLoadMore(false)
    }

    /**
     * The EventBus registration made here is paired with the unregister in onDestroy.
     */
    override fun onPreInit() {
        EventBus.getDefault().register(this)
        arguments?.let {
            userId = it.getLong("user_id", 0)
        }
    }

    /**
     * Presenters must exist before the refresh listeners and the first request use them. The init
     * steps look views up through view, so they can only run after the view exists.
     */
    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)

        initPresenters()
        initRefreshLayout()
        initRecyclerView()
        // 请求第一页数据
        isLastPage = false
        trendListPresenter?.requestTrendList(userId, 1)
    }

    /**
     * 初始化presenter
     */
    private fun initPresenters() {
        trendListPresenter = TrendListPresenter(this)
        trendDeletePresenter = TrendDeletePresenter()
        trendInfoPresenter = TrendInfoPresenter()
    }

    /**
     * 初始化下拉刷新、上拉加载更多的控件和参数
     */
    private fun initRefreshLayout() {
        val header = ClassicsHeader(context)
        val footer = ClassicsFooter(context)
        // 设置下拉刷新头部的颜色
        context?.let {
            // The header's c() is given the black color resource, per the comment above, and only
            // when a context is available.
            header.c(ContextCompat.getColor(it, R.color.black))
        }
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setRefreshHeader(header)
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setRefreshFooter(footer)
        // Pull-to-refresh is switched off, so page-1 reloads come from refreshList, from
        // onPublicTrendSuccessEvent or from a new view; the listener below stays attached anyway.
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableRefresh(false)
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                Logz.d("setOnRefreshListener.....")
                this@UserTrendListFragment.isLastPage = false
                trendListPresenter?.requestTrendList(userId, 1)

            }
        })
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                Logz.d("setOnLoadMoreListener.....")
                // Every load-more passes 2, whereas every reload passes 1.
                trendListPresenter?.requestTrendList(userId, 2)
            }
        })
    }

    /**
     * 初始化Rv
     */
    private fun initRecyclerView() {
        val cardBinder = TrendCardViewBinder()
        val textBinder = TrendTextViewBinder()
        // 配置动态item的显示选项
        cardBinder.setShowOptions(false, true, true)
        textBinder.setShowOptions(false, true, true)
        cardBinder.setOnOperationClickListener(clickListener)
        textBinder.setOnOperationClickListener(clickListener)
        adapter = LzMultiTypeAdapter(trendItems)
        adapter?.register(TrendCardItem::class.java, cardBinder)
        adapter?.register(TrendTextItem::class.java, textBinder)
        adapter?.register(HomeEndItemModel::class.java, EndItemViewBinder())
        // The RecyclerView sits inside the NestedScrollView user_trend_list_rootView, which does
        // the scrolling, so nested scrolling is turned off here and the end of the list is
        // detected on the scroll view.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.isNestedScrollingEnabled = false
        val itemAnimator = view?.findViewById<RecyclerView>(R.id.recyclerView)?.itemAnimator as SimpleItemAnimator
        // Turns off the change animation for updated items.
        itemAnimator.supportsChangeAnimations = false
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.setHasFixedSize(true)
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.isNestedScrollingEnabled = false
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
        view?.findViewById<NestedScrollView>(R.id.user_trend_list_rootView)?.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                if (scrollY == 0) {
                    // 顶部了
                    Logz.d("user_trend_list_rootView  顶部")
                }
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height. For example, 3000 − 1200 gives a bottom at scrollY 1800. The next page
                // is requested only while isLastPage is false.
                if (scrollY == v?.getChildAt(0)?.measuredHeight!! - v?.measuredHeight!!) {
                    // 底部了
                    Logz.d("user_trend_list_rootView  底部")
                    if (!isLastPage) {
                        trendListPresenter?.requestTrendList(userId, 2)
                    }
                }
            }
        })
    }

    /**
     * 删除动态
     */
    private fun deleteTrend(trend: Trend) {
        // Removes any local copy from storage first, then asks the server to delete the trend
        // behind a progress dialog. The item is removed from the list only on success, and only if
        // it is still there.
        Logz.d("onDeleteClicked = %s", trend.toString())
        deleteLocalTrend(trend)
        showProgressDialog("", true, null)
        trendDeletePresenter?.requestDeleteTrend(trend.trendId!!, object : IDelectTrendComponent.onDelectCallBack {
            override fun onDeleteTrendSucessed(trendId: Long) {
                dismissProgressDialog()
                ToastUtils.showToast(context, getString(R.string.social_delect_trend_success))
                if (trendItems.contains(trend)) {
                    trendItems.remove(trend)
                    // For example, [t1, footer] becomes [footer] after removing t1, so the list is
                    // cleared; onTrendListEmpty needs an empty list, otherwise it returns early.
                    if (trendItems.size == 1 && trendItems.contains(endItemModel)) {
                        trendItems.clear()
                        onTrendListEmpty()
                    }
                    adapter?.notifyDataSetChanged()
                }
            }

            override fun onDeleteTrendFail(trendId: Long) {
                dismissProgressDialog()
                ToastUtils.showToast(context, getString(R.string.social_delect_trend_error))
            }
        })
    }

    /**
     * Supplies the layout that holds refreshLayout, recyclerView, user_trend_list_rootView and the
     * empty views used above.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_social_user_trend_fragment
    }

    /**
     * Only trends flagged as local have a stored copy to remove; the removal is handed to
     * RxDB.saveData.
     */
    private fun deleteLocalTrend(trend: Trend) {
        if (trend.isLocal()) {
            RxDB.saveData(object : RxDB.RxSetDBDataListener {
                override fun setData(): Any? {
                    return removeLocalTrend(trend)
                }
            })
        }
    }

    /**
     * Deletes the stored copy for this trend id under the shown userId. It always reports true.
     */
    private fun removeLocalTrend(trend: Trend): Boolean {
        TrendStorage.get().removeTrend(trend.trendId, userId)
        return true
    }

    /**
     * Only rebinds the items already in the list; no network request is made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleRefreshTrendListEvent(refreshTrendListEvent: RefreshTrendListEvent) {//实现该方法用于接收事件
        Logz.d("handleRefreshTrendListEvent")
        adapter?.notifyDataSetChanged()
    }

    /**
     * Reloads page 1 and marks the next response to scroll back to the top, where the refreshed
     * list is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublicTrendSuccessEvent(refreshTrendListEvent: PublicTrendSuccessEvent) {
        Logz.d("onPublicTrendSuccessEvent")
        this.isLastPage = false
        trendListPresenter?.requestTrendList(userId, 1)
        scrollToTopPending = true
    }

    /**
     * Unregisters from EventBus so that events are no longer delivered here, and releases each
     * presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        trendListPresenter?.onDestroy()
        trendDeletePresenter?.onDestroy()
        trendInfoPresenter?.onDestroy()
    }

    /**
     * A single instance is shared by both the card binder and the text binder, so every trend
     * item's action goes through here.
     */
    inner class TrendItemClickListener : BaseTrendItemView.OnOperationClickListener {
        /**
         * 分享
         *
         * @param trend 要分享的动态资料
         */
        override fun onShareClick(trend: Trend?) {
            Logz.d("onShareClick....")
        }

        /**
         * 点击动态内容，进入动态详情
         *
         * @param trend 当前点击的动态资料
         */
        override fun onContentClick(trend: Trend?) {
            // A local trend is first checked with TrendInfoPresenter: if it is not public yet, a
            // wait toast is shown, and if it is public, the detail screen opens. Other trends open
            // the detail screen directly.
            if (context != null) {
                if (trend != null && trend.isLocal()) {
                    trendInfoPresenter?.requestTrendInfo(trend.trendId!!, object : ITrendInfoComponent.OnCheckTrendInfoCallBack {
                        override fun isNotPublc() {
                            ToastUtils.showToast(context, getString(R.string.social_trend_list_trend_sending_waiting))
                        }

                        override fun isPublic() {
                            TrendInfoActivity.launch(context!!, trend?.trendId!!, 0L, false)
                        }
                    })
                } else {
                    TrendInfoActivity.launch(context!!, trend?.trendId!!, 0L, false)
                }
            }
        }

        /**
         * 直接点击评论按钮进入动态详情
         *
         * @param trend 当前点击的动态资料
         */
        override fun onCommentBtnClick(trend: Trend?) {
            if (context != null) {
                // Opens the same detail screen as a content click, but with the last argument true
                // instead of false.
                TrendInfoActivity.launch(context!!, trend?.trendId!!, 0L, true)
            }
        }

        /**
         * 更多操作
         *
         * @param trend 当前点击的动态资料
         */
        override fun onMoreItemClick(trend: Trend?) {
            // The dialog's delete action is routed through a confirm dialog before deleteTrend
            // runs; the report action logs and shows the progress dialog.
            var dialog = TrendMoreDialogFactory.getInstance().createMoreDialog(activity, trend, object : OnTrendMoreDialogClickListener {
                override fun onReport(trendInfo: Trend) {
                    Logz.d("onReport = %s", trendInfo.toString())
                    showProgressDialog("", true, null)
                }

                override fun onDelete(trendInfo: Trend) {
                    showConfirmDialog(getString(R.string.tips), getString(R.string.trend_info_more_options_delete_content), Runnable { deleteTrend(trendInfo) })

                }
            })
            // The context is cast to BaseActivity, so this expects the fragment to be hosted by a
            // BaseActivity.
            SafeDialog(context as BaseActivity?, dialog).showSafely()
        }
    }
}
