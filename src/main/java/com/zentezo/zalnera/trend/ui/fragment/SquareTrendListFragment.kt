/*
 * Shows a pull-to-refresh feed of trend cards and a banner in a RecyclerView, with
 * SquareTrendListPresenter loading pages and answering through onTrendListResponse or onError.
 * Pulling down turns off load-more and asks the presenter to refresh, and reaching the list end
 * asks it for the next page. Each card provider calls mCallBack when a card is shown, and
 * mExposeSet limits exposure reports to one per trend id until the next refresh or view teardown.
 * EventBus events put the user's newly published trend at the top or scroll back up, and a login
 * notification reloads the list.
 */
package com.zentezo.zalnera.trend.ui.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.bean.TrendSquareInfo
import com.zentezo.zalnera.trend.cache.UserTrendCache
import com.zentezo.zalnera.trend.events.PublicTrendSuccessEvent
import com.zentezo.zalnera.trend.holders.BaseSquareTrendHolder
import com.zentezo.zalnera.trend.mvvm.component.ITrendListComponent
import com.zentezo.zalnera.trend.mvvm.viewmodel.SquareTrendListPresenter
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendSayHiViewModel
import com.zentezo.zalnera.trend.ui.activity.ReadyPublicTrendActivity
import com.zentezo.zalnera.trend.ui.provider.SquareTrendForwardProvider
import com.zentezo.zalnera.trend.ui.provider.SquareTrendImageProvider
import com.zentezo.zalnera.trend.ui.provider.SquareTrendTextProvider
import com.zentezo.zalnera.trend.ui.provider.SquareTrendVideoProvider
import com.zentezo.zalnera.trend.ui.provider.SquareTrendVoiceProvider
import com.zentezo.zalnera.trend.ui.view.TrendLoadMoreView
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.safeString
import com.zalnera.base.ext.setVisible
import com.zalnera.base.fragments.BaseRefreshFragment
import com.zalnera.base.resx.PPResxManager
import com.zalnera.common.manager.MainPageTabManager
import com.zalnera.common.widget.item.providers.PPBannerProvider
import com.scwang.smart.refresh.header.ClassicsHeader
import com.dorvinia.cylavik.common.base.events.BottomNavTrendClickNotifyEvent
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver
import com.zalnera.base.utils.LoginUserInfoUtil
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class SquareTrendListFragment : BaseRefreshFragment(), ITrendListComponent.ISquareView, NotificationObserver {
    // the views of R.layout.fragment_recommend_trend_list (were kotlinx.android.synthetic properties)
    private val ll_empty: android.widget.LinearLayout get() = requireView().findViewById(R.id.ll_empty)
    /**
     * These getters call findViewById through requireView on every access, so they only work
     * between onViewCreated and onDestroyView.
     */
    private val ll_root: android.widget.LinearLayout get() = requireView().findViewById(R.id.ll_root)
    private val recyclerview: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recyclerview)
    private val refreshLayout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)
    private val st_tv_back: com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView get() = requireView().findViewById(R.id.st_tv_back)
    private val trend_svga_bg: com.zalnera.base.widgets.AspectSVGAImageView get() = requireView().findViewById(R.id.trend_svga_bg)
    private val tv_post_trend: android.widget.TextView get() = requireView().findViewById(R.id.tv_post_trend)
    private val tv_title: android.widget.TextView get() = requireView().findViewById(R.id.tv_title)
    /**
     * Five minutes in milliseconds (300000): how long the fragment must have been out of sight
     * before becoming visible again scrolls it to the top and refreshes it.
     */
    private val firstVisibleMotion = TimeUnit.MINUTES.toMillis(5L)
    /**
     * Time of the last onUserVisible call. Because it starts at 0, the first call that makes the
     * fragment visible always passes the five-minute check.
     */
    private var markTime: Long = 0;

    /**
     * The presenter is given this fragment as its view and reports results back through
     * onTrendListResponse and onError.
     */
    private val mPresenter = SquareTrendListPresenter(this)
    private var mAdapter: LzMultipleItemAdapter<ItemBean>? = null

    /**
     * Set after the first non-empty refresh and never reset, so reportVisibleHolders runs at most
     * once per fragment instance.
     */
    private var isAnimated = false

    /**
     * Kept in a field so a refresh can call resetBanner on it.
     */
    private var mPPBannerProvider: PPBannerProvider? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_recommend_trend_list, container, false)
    /**
     * The first load goes through the refresh header, whose listener calls the presenter. Both
     * notifications are subscribed, but onNotify acts only on the login one.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        this.requestRefresh()
        NotificationCenter.getInstance().addNotificationObserver("notifiLogOutOk", this)
        NotificationCenter.getInstance().addNotificationObserver("notifiLoginOk", this)
    }
    /**
     * autoRefresh shows the header and fires the OnRefreshListener set in onViewCreated, so every
     * refresh goes through that listener.
     */
    override fun requestRefresh() {
        this@SquareTrendListFragment.refreshLayout?.autoRefresh()
    }

    override fun toTop() {
        this@SquareTrendListFragment.recyclerview?.scrollToPosition(0)
        this@SquareTrendListFragment.refreshLayout?.autoRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check keeps a recreated view from registering a second time. onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val context = requireContext()

        //获取StatusBar的高度
        var statusBarHeight1 = 0
        try {
            // A resource id of 0 means the dimension was not found, and the top margin then stays
            // 0, as it also does if the lookup throws.
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            statusBarHeight1 = if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
        } catch (e: Exception) {
        }

        (ll_root.layoutParams as FrameLayout.LayoutParams).apply { topMargin = statusBarHeight1 }

        // set classic header style
        refreshLayout.setRefreshHeader(
            ClassicsHeader(context).apply {
                a_4(ContextCompat.getColor(requireContext(), R.color.black))
            }
        )

        // Paging is done by the adapter's load-more view, not by the refresh layout.
        refreshLayout.setEnableLoadMore(false)

        // The title comes from the first tab in MainPageTabManager. If that list is empty, the
        // title from the layout stays.
        val pPMainPageTabData = MainPageTabManager.getInstance().getTabList().firstOrNull()
        if (null != pPMainPageTabData) {
            tv_title.text = safeString(pPMainPageTabData.name)
        }

        val featuredLayoutManager = LinearLayoutManager(context)
        recyclerview.layoutManager = featuredLayoutManager
        mPPBannerProvider = PPBannerProvider(
            PPBannerProvider.BannerConfig.create(0, 0, DensityUtils.dpToPx(4.0f), DensityUtils.dpToPx(24.0f))
                .withStyle(PPBannerProvider.defaultStyle())
        )
        // The five trend providers share mCallBack, so every card type reports its exposure
        // through the same deduplicated path.
        mAdapter = LzMultipleItemAdapter<ItemBean>(
            recyclerview,
            SquareTrendTextProvider(mCallBack),
            SquareTrendImageProvider(mCallBack),
            SquareTrendVoiceProvider(mCallBack),
            SquareTrendVideoProvider(mCallBack),
            SquareTrendForwardProvider(mCallBack),
            mPPBannerProvider!!
        ).apply {
            // The same 0.3 ratio is passed to attachVisibleTracker below.
            setVisibleRatio(0.3f)
            setEnableLoadMore(true)
            setLoadMoreView(TrendLoadMoreView())
            // This fires when the list reaches the end. The page comes back through
            // onTrendListResponse with isRefresh false.
            setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                mPresenter.loadMoreTrendList()
            }, recyclerview)
        }
        LzMultipleItemAdapter.attachVisibleTracker(featuredLayoutManager, recyclerview, 0.3f)
        recyclerview.adapter = mAdapter
        //设置间隔
        recyclerview.addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Each card gets a 16dp top, left and right offset; at density 3.0 that is 48px.
                // There is no bottom offset, so the gap between cards comes from the top offset.
                outRect.top = (16 * this@SquareTrendListFragment.context!!.resources.displayMetrics.density).roundToInt()
                outRect.left = (16 * this@SquareTrendListFragment.context!!.resources.displayMetrics.density).roundToInt()
                outRect.right = (16 * this@SquareTrendListFragment.context!!.resources.displayMetrics.density).roundToInt()
            }

        })
        //添加下拉刷新
        refreshLayout.setOnRefreshListener {
            // Load-more is turned off while the reload runs. onError turns it back on if the
            // refresh fails.
            mAdapter?.setEnableLoadMore(false)
            mPresenter.refreshTrendList()
        }
        tv_post_trend.setOnClickListener {
            // runCatching keeps a failing analytics report from stopping the navigation below.
            val map = mapOf("page" to "2")
            runCatching {
                SpiderBuriedPointManager.get().reportEvent("EVENT_MY_USERHOME_SNED_MOMENT_CLICK", JSONObject(map), false)
            }
            // The 1 passed here is the source value that onPublicTrendSuccessEvent checks before
            // putting the new trend at the top.
            ReadyPublicTrendActivity.start(requireContext(), 1)
        }

        st_tv_back.setOnClickListener {
            activity?.finish()
        }

        tv_title.setOnClickListener {
            activity?.finish()
        }
        // The post button is shown only when getPlayerAuth is true. onUserVisible checks this
        // again each time visibility changes.
        tv_post_trend?.visibility = if (ModuleServiceUtil.UserService.userModule.getPlayerAuth()) View.VISIBLE else View.GONE

        PPResxManager.loadSvga(trend_svga_bg, "key_svga_trend_bg")
    }

    override fun onPause() {
        super.onPause()
        // Passes the pause on to the adapter's static helper for this list.
        recyclerview?.let { LzMultipleItemAdapter.onPause(it) }
    }

    override fun onTrendListResponse(isRefresh: Boolean, isLastPage: Boolean, datas: List<ItemBean>) {
        mAdapter?.let { mAdapter ->
            if (isRefresh) {
                // Clearing the exposure set lets the cards of the refreshed list report their
                // exposure again.
                mExposeSet.clear()
                mPPBannerProvider?.resetBanner()
                refreshLayout.finishRefresh()
                if (datas.isEmpty()) {
                    ll_empty.setVisible()
                } else {
                    ll_empty.setGone()
                    if (!isAnimated) {
                        isAnimated = true
                        // post runs after setNewData below has been applied and laid out, so the
                        // visible holders belong to the new data.
                        recyclerview.post {
                            reportVisibleHolders()
                        }
                    }
                }
                mAdapter.setNewData(datas)
            } else {
                mAdapter.addData(datas)
            }
            // The isLastPage flag from the presenter decides whether the end view is shown or
            // further pages can still be loaded.
            if (isLastPage) {
                mAdapter.loadMoreEnd(false)
            } else {
                mAdapter.loadMoreComplete()
            }
        }
    }

    /**
     * 列表首次加载后，通知当前可见的 holder
     */
    private fun reportVisibleHolders() {
        // Only attached children are checked. Holders that are not BaseSquareTrendHolder, such as
        // the banner's, are skipped.
        val childCount = recyclerview.childCount
        if (childCount > 0) {
            for (index in 0 until childCount) {
                val view: View = recyclerview.getChildAt(index)
                val viewHolder = recyclerview.getChildViewHolder(view)
                if (viewHolder is BaseSquareTrendHolder) {
                    viewHolder.onFirstVisible()
                }
            }
        }
    }

    /**
     * A failed refresh stops the header and turns load-more back on. A failed page marks only the
     * load-more item as failed. Both show the network error toast.
     */
    override fun onError(isRefresh: Boolean) {
        if (isRefresh) {
            refreshLayout.finishRefresh()
            mAdapter?.setEnableLoadMore(true)
        } else {
            mAdapter?.loadMoreFail()
        }
        ToastUtils.showToast(context, getString(R.string.list_empty_net_error))
    }

    override fun onUserVisible(isVisibleToUser: Boolean) {
        super.onUserVisible(isVisibleToUser)
        if (isVisibleToUser) {
            runCatching {
                SpiderBuriedPointManager.get().reportEvent("EVENT_PUBLIC_HOME_MOMENTS_EXPOSURE", JSONObject(), false)
            }
            // For example, hidden at time t and shown again at t plus 6 minutes gives 360000 >=
            // 300000, so toTop runs. Shown again after 2 minutes, it does not.
            if (System.currentTimeMillis() - markTime >= firstVisibleMotion) {
                toTop()
            }
        }
        recyclerview?.run {
            LzMultipleItemAdapter.onVisibleChanged(isVisibleToUser, this)
        }
        tv_post_trend?.visibility = if (ModuleServiceUtil.UserService.userModule.getPlayerAuth()) View.VISIBLE else View.GONE
        // This is updated on both the shown and hidden calls, so the next check measures the time
        // since the fragment was last hidden.
        markTime = System.currentTimeMillis()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This clears the exposure set, so a rebuilt view reports its cards again.
        mExposeSet.clear()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onNotify(key: String?, obj: Any?) {
        if (key == "notifiLoginOk") {
            // The list is emptied before the reload so cards loaded for the previous session do
            // not stay on screen.
            mAdapter?.setNewData(null)
            requestRefresh()
        }
    }

    override fun getObserverContext(): Context? = context

    /**
     * This always returns false, whatever the adapter holds.
     */
    override fun isEmpty(): Boolean = false

    /**
     * Reports only when the viewer is logged in, the author is someone else and the trend id is
     * not already in mExposeSet. It sends the app event report first and the analytics event
     * second, then records the id.
     */
    private val mCallBack: (View, TrendInfo) -> Unit = { view, trend ->
        if (LoginUserInfoUtil.isLoggedIn()) {
            val currentUserId = LoginUserInfoUtil.getUserId()
            val poster = trend.author
            if (currentUserId != poster?.userId &&// 自己的动态不上报
                !mExposeSet.contains(trend.trendId)
            ) {
                mTrendViewModel.requestUserAppEventReport(
                    11,
                    mapOf<String, String>(
                        "trendId" to trend.trendId.toString(),
                        "source" to "1"
                    )
                )
                val map = mapOf<String, String>(
                    "momentId" to trend.trendId.toString(),
                    "momentType" to TrendInfo.convert(trend.type).toString()
                )
                runCatching {
                    SpiderBuriedPointManager.get().reportEvent("EVENT_MOMENT_MOMENTSQUARE_CARD_EXPOSURE", JSONObject(map), false)
                }
                mExposeSet.add(trend.trendId)
            }
        }
    }

    /**
     * Declared after mCallBack, but the lambda reads these fields only when it is called, after
     * construction has finished.
     */
    private var mTrendViewModel = TrendSayHiViewModel()

    private val mExposeSet = HashSet<Long>()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublicTrendSuccessEvent(event: PublicTrendSuccessEvent) {
        // Reacts only to source 1 while logged in. The first entry of the user's cached trend list
        // is taken as the newest post.
        if (event.source == 1 && LoginUserInfoUtil.isLoggedIn()) {
            val data = UserTrendCache.getInstance().getUserTrendList(LoginUserInfoUtil.getUserId()).firstOrNull()
            if (data != null) {
                val feeds = TrendSquareInfo(1, data)
                //将最新的动态重新排序到顶部
                recyclerview.scrollToPosition(0)
                // The list scrolls to position 0 before the insert, so the new post appears at the
                // top in view.
                mAdapter?.addData(0, feeds)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeTabClickNotifyEvent(event: BottomNavTrendClickNotifyEvent) {
        // A tap on the bottom-nav trend tab scrolls to the top and refreshes.
        toTop()
    }

    companion object {

        /**
         * JvmStatic lets Java callers use SquareTrendListFragment.newInstance() without going
         * through Companion.
         */
        @JvmStatic
        fun newInstance() = SquareTrendListFragment()

    }
}
