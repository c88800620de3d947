/*
 * Shows a pull-to-refresh list of gift reward items with banner ads mixed in, and reports items
 * that scroll into view. A factory stores a request type in the arguments, and onViewCreated reads
 * it before building the adapter and the refresh layout. When the page is lazily loaded,
 * autoRefresh starts the refresh layout; its listener calls requestListData, and the model's
 * result goes to handleGiftRewardList or to the empty-view branch. Refreshes clear the shared
 * exposure set and the filter list; load-more pages read the filter list to drop repeated items.
 * Exposure reporting and the scroll observer only apply to the first request type.
 */
package com.zalnera.giftreward.ui.listpage

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zalnera.base.ext.dp2px
import com.zalnera.base.model.beans.adv.MediaAdvItemModel
import com.zalnera.common.widget.item.providers.PPBannerProvider
import com.zalnera.giftreward.R
import com.zalnera.giftreward.itembean.GiftRewardItemBean
import com.zalnera.giftreward.model.GiftRewardModel
import com.zalnera.giftreward.report.GiftRewardReporter
import com.zalnera.giftreward.ui.itemprovider.GiftRewardListItemProvider
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dorvinia.cylavik.common.base.utils.CollectionUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.utils.ScreenUtil
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseWrapperFragment
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder
import kotlinx.android.synthetic.main.giftreward_fragment_list_page.*

class GiftRewardListPageFragment : BaseWrapperFragment() {

    // Holds one of the three REQUEST_TYPE values, read in onViewCreated; until then it is 0, which
    // is REQUEST_TYPE_FIRST.
    private var mRequestType = 0

    private lateinit var mAdapter: LzMultipleItemAdapter<ItemBean>

    private var mEmptyView: View? = null

    // Holds the trendIds already reported as exposed, so each item is reported once per refresh
    // cycle.
    private val mExposedSet = HashSet<Long>()

    private lateinit var mModel: GiftRewardModel

    private lateinit var mPPBannerProvider: PPBannerProvider

    // The provider calls this back with an item view and its bean after layout, and that is where
    // exposure is checked.
    private val mGRItemProvider = GiftRewardListItemProvider(
        onItemViewLayoutListener = { view, bean ->
            MethodTracer.i(11723)
            // Report each item only once, when it becomes visible enough
            if (mRequestType == REQUEST_TYPE_FIRST
                && !mExposedSet.contains(bean.trendId)
                && calItemExposeRatio(view)
            ) {
                // Items with a non-empty mediaList are reported as type 2, and all others as type
                // 1.
                val type = if (CollectionUtil.isNotEmpty(bean.mediaList)) {
                    2
                } else {
                    1
                }
                GiftRewardReporter.reportItemExposure(bean.trendId, type)
                mExposedSet.add(bean.trendId)
            }
            MethodTracer.o(11723)
        }
    )

    // Holds the trendIds of first-page items whose topStatus is not 0, filled on refresh and used
    // to filter load-more pages.
    private val mFilterTrendIdList = ArrayList<Long>()

    companion object {
        private const val REQUEST_TYPE_FIRST = 0

        private const val REQUEST_TYPE_SECOND = 1

        private const val REQUEST_TYPE_THIRD = 2

        fun newInstance(): GiftRewardListPageFragment {
            MethodTracer.i(1393)
            val fragment = createFragment(REQUEST_TYPE_FIRST)
            MethodTracer.o(1393)
            return fragment
        }

        fun newTypeOneInstance(): GiftRewardListPageFragment {
            MethodTracer.i(1395)
            val fragment = createFragment(REQUEST_TYPE_SECOND)
            MethodTracer.o(1395)
            return fragment
        }

        fun newTypeTwoInstance(): GiftRewardListPageFragment {
            MethodTracer.i(1397)
            val fragment = createFragment(REQUEST_TYPE_THIRD)
            MethodTracer.o(1397)
            return fragment
        }

        // The type is stored under "key_type", the same key onViewCreated reads; if there are no
        // arguments, the type stays 0.
        private fun createFragment(type: Int): GiftRewardListPageFragment {
            MethodTracer.i(1389)
            val fragment = GiftRewardListPageFragment()
            val args = Bundle()
            args.putInt("key_type", type)
            fragment.arguments = args
            MethodTracer.o(1389)
            return fragment
        }
    }

    override fun onLazyLoad() {
        MethodTracer.i(3859)
        autoRefresh()
        MethodTracer.o(3859)
    }

    override fun getLayoutId(): Int {
        return R.layout.giftreward_fragment_list_page
    }

    fun autoRefresh() {
        MethodTracer.i(3860)
        // activity?.isFinishing != false is also true when activity is null, so a detached
        // fragment or a finishing activity skips the refresh.
        if (!isAdded || activity?.isFinishing != false) {
            MethodTracer.o(3860)
            return
        }
        // This needs onViewCreated to have run first, because mAdapter is lateinit and is only set
        // in initRecyclerView.
        val value = mAdapter.data
        if (!value.isNullOrEmpty()) {
            mGiftRewardRecyclerView.scrollToPosition(0)
        }
        // The refresh layout's onRefresh listener then calls requestListData(true).
        mGiftRewardRefreshLayout.autoRefresh()
        MethodTracer.o(3860)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(3854)
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            mRequestType = it.getInt("key_type")
        }
        // activity!! throws if the fragment has no activity at this point.
        mModel = GiftRewardModel.getInstance(activity!!)
        initRecyclerView()
        initRefreshLayout()
        MethodTracer.o(3854)
    }

    override fun onPause() {
        MethodTracer.i(3863)
        super.onPause()
        LzMultipleItemAdapter.onPagePause(mGiftRewardRecyclerView)
        MethodTracer.o(3863)
    }

    override fun onResume() {
        MethodTracer.i(3862)
        super.onResume()
        LzMultipleItemAdapter.onPageResume(mGiftRewardRecyclerView)
        MethodTracer.o(3862)
    }

    private fun initRecyclerView() {
        MethodTracer.i(3855)

        val bannerOptions = PPBannerProvider.Options.create(0, 0, 0, 0)
            .setBannerType(PPBannerProvider.defaultBannerType())
        mPPBannerProvider = PPBannerProvider(bannerOptions)
        mAdapter = LzMultipleItemAdapter(
            recyclerView = mGiftRewardRecyclerView,
            mGRItemProvider,
            mPPBannerProvider
        )

        val layoutManager = LinearLayoutManager(activity)
        mGiftRewardRecyclerView.layoutManager = layoutManager
        mGiftRewardRecyclerView.adapter = mAdapter

        mGiftRewardRecyclerView.addItemDecoration(GiftRewardItemDecoration())

        if (mRequestType == REQUEST_TYPE_FIRST) {
            // The same condition guards onUserVisible, so only first-type pages forward visibility
            // changes to the adapter.
            LzMultipleItemAdapter.bindScrollObserver(layoutManager, mGiftRewardRecyclerView, 0.1f)
        }
        MethodTracer.o(3855)
    }

    private fun initRefreshLayout() {
        MethodTracer.i(3856)
        val header = ClassicsHeader(context)
        val footer = ClassicsFooter(context)
        header.a_4(ContextCompat.getColor(activity!!, R.color.black))
        mGiftRewardRefreshLayout.setRefreshHeader(header)
        mGiftRewardRefreshLayout.setRefreshFooter(footer)
        // Load-more stays off until handleGiftRewardList receives a page that is not the last one.
        mGiftRewardRefreshLayout.setEnableLoadMore(false)
        mGiftRewardRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                MethodTracer.i(8312)
                requestListData(false)
                MethodTracer.o(8312)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                MethodTracer.i(8313)
                requestListData(true)
                MethodTracer.o(8313)
            }
        })
        MethodTracer.o(3856)
    }

    private fun requestListData(isRefresh: Boolean) {
        MethodTracer.i(3857)
        // The isRefresh parameter of the hasData lambda shadows this method's parameter, so
        // handleGiftRewardList uses the flag the model passes back.
        mModel.requestGiftRewardListData(
            mRequestType,
            isRefresh,
            hasData = { list, mediaAdvItemModels, isRefresh, isLastPage ->
                MethodTracer.i(10199)
                handleGiftRewardList(list, mediaAdvItemModels, isRefresh, isLastPage)
                MethodTracer.o(10199)
            },
            noData = {
                MethodTracer.i(9032)
                mGiftRewardRefreshLayout.finishLoadMore()
                mGiftRewardRefreshLayout.finishRefresh()

                if (CollectionUtil.isEmpty(mAdapter.data) && null == mEmptyView) {
                    // Both finish calls run because either a refresh or a load-more may be
                    // pending. The empty view is inflated only once, and only when the adapter
                    // holds no data; a noData result while items are shown leaves the list
                    // untouched.
                    mEmptyView =
                        LayoutInflater.from(activity)
                            .inflate(R.layout.giftreward_empty_view, null, false)
                    mAdapter.setEmptyView(mEmptyView)
                }
                MethodTracer.o(9032)
            }
        )
        MethodTracer.o(3857)
    }

    private fun handleGiftRewardList(
        list: MutableList<GiftRewardItemBean>,
        mediaAdvItemModels: MutableList<MediaAdvItemModel>,
        isRefresh: Boolean,
        isLastPage: Boolean
    ) {
        MethodTracer.i(3858)
        mGiftRewardRefreshLayout.finishLoadMore()
        mGiftRewardRefreshLayout.finishRefresh()
        // On a refresh, the providers, the exposure set and the filter list are reset, and the old
        // data is cleared before the new page is added, so items can be reported again.
        if (isRefresh) {
            mGRItemProvider.reset()
            mPPBannerProvider.reset()
            mExposedSet.clear()
            mFilterTrendIdList.clear()
            mAdapter.data.clear()
            // Remember the flagged items of the first page so later pages do not repeat them
            for (bean in list) {
                if (bean.topStatus != 0) {
                    mFilterTrendIdList.add(bean.trendId)
                }
            }
        } else {
            // Load-more pages drop every bean whose trendId is in the filter list. For example, if
            // the filter list holds {7} and the page is [5, 7, 9], then [5, 9] is added.
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val bean = iterator.next()
                mFilterTrendIdList.forEach {
                    if (bean.trendId == it) {
                        iterator.remove()
                    }
                }
            }
        }

        mAdapter.addData(list)

        // Ads carry a 1-based position; append them when the list is too short
        if (CollectionUtil.isNotEmpty(mediaAdvItemModels)) {
            for (item in mediaAdvItemModels) {
                // For example, with 3 items, an ad at position 5 gives 3 <= 4, so it is appended;
                // an ad at position 2 gives 3 <= 1, which is false, so it is inserted at index 1.
                // Ads are handled in list order, so an earlier insertion shifts the index of later
                // ones.
                if (mAdapter.data.size <= item.position - 1) {
                    mAdapter.addItem(item)
                } else {
                    mAdapter.insertItem(item.position - 1, item)
                }
            }
        }

        // Load-more is enabled only when more pages remain, and it is forced off when the list
        // ends up empty.
        mGiftRewardRefreshLayout.setEnableLoadMore(!isLastPage)
        if (CollectionUtil.isEmpty(mAdapter.data)) {
            mGiftRewardRefreshLayout.setEnableLoadMore(false)
        }

        if (isRefresh && !mAdapter.data.isNullOrEmpty()) {
            // Only refreshes scroll back to the top, and only when there is something to show.
            mGiftRewardRecyclerView.smoothScrollToPosition(0)
        }
        MethodTracer.o(3858)
    }

    override fun onUserVisible(isVisibleToUser: Boolean) {
        MethodTracer.i(3861)
        super.onUserVisible(isVisibleToUser)
        // The null check skips the call when the fragment's view is not available.
        if (mGiftRewardRecyclerView != null && mRequestType == REQUEST_TYPE_FIRST) {
            LzMultipleItemAdapter.onPageVisibleChanged(isVisibleToUser, mGiftRewardRecyclerView)
        }
        MethodTracer.o(3861)
    }

    private class GiftRewardItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            MethodTracer.i(11661)
            super.getItemOffsets(outRect, view, parent, state)
            // Only the first item gets a 16dp top offset; the others get only a bottom offset, so
            // the gap between items is 16dp rather than 32dp.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.set(16.dp2px(), 16.dp2px(), 16.dp2px(), 16.dp2px())
            } else {
                outRect.set(16.dp2px(), 0, 16.dp2px(), 16.dp2px())
            }
            MethodTracer.o(11661)
        }
    }

    private fun calItemExposeRatio(view: View): Boolean {
        MethodTracer.i(3864)
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        val viewHeight = view.height
        // A location of (0, 0) is treated as not yet placed on screen and never counts as exposed.
        if (x == 0 && y == 0) {
            MethodTracer.o(3864)
            return false
        }
        // Exposed when at least half of the item is on screen, leaving a 60dp margin at the edge
        val expose = if (y <= 0) {
            (viewHeight + y - 60.dp2px()).toFloat()
        } else {
            (ScreenUtil.getScreenHeight(AppContextHolder.getContext()) - y - 60.dp2px()).toFloat()
        } * 1f / viewHeight >= 0.5f
        MethodTracer.o(3864)
        return expose
    }
}
