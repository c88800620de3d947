/*
 * Shows one user's trend list in a paged recycler view, with a refresh layout and an empty view.
 * The user id comes from the "user_id" argument that newInstance stores. Results arrive through
 * one LiveData observer, which routes them to an error toast, the empty view, a full replace on
 * refresh, or an append on load-more. EventBus events keep the list current: publishing reloads at
 * once, a top change marks the list for reload on the next resume, and a delete removes the item.
 * Each method wraps its body in MethodTracer.i and MethodTracer.o with the same number, and calls
 * o before every early return.
 */
package com.zentezo.zalnera.trend.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.common.buriedPoint.UseTrendBuriedPointServiceProvider
import com.zentezo.zalnera.trend.events.PublicTrendSuccessEvent
import com.zentezo.zalnera.trend.events.TrendChangeTopEvent
import com.zentezo.zalnera.trend.events.TrendDeleteEvent
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendUserTrendListViewModel
import com.zentezo.zalnera.trend.ui.activity.PublicTrendActivity
import com.zentezo.zalnera.trend.ui.view.GradientBackgroundDrawable
import com.zentezo.zalnera.trend.ui.view.TrendUserProfileRecyclerView
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.bindView
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.component.ui.widget.PPEmptyView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.trend.BaseUserTrendListFragment
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserTrendListFragment : BaseUserTrendListFragment() {
    private val recyclerView: TrendUserProfileRecyclerView by bindView(R.id.recyclerView)
    private val refreshLayout: SmartRefreshLayout by bindView(R.id.refreshLayout)
    private val emptyTrendView: PPEmptyView by bindView(R.id.social_empty_trend_view)
    private val rootBg: FrameLayout by bindView(R.id.user_trend_list_rootView)
    /**
     * Stays 0 when the fragment has no arguments or the key is absent; every request and the
     * current-user check use this value.
     */
    private var userId: Long = 0L

    //分页没数据标志位
    private var lastPage: Boolean = false

    /**
     * Scoped to this fragment through ViewModelProvider(this), so every access shares one
     * instance.
     */
    private val viewModel: TrendUserTrendListViewModel by lazy {
        MethodTracer.i(38526)
        val viewModel = ViewModelProvider(this).get(TrendUserTrendListViewModel::class.java)
        MethodTracer.o(38526)
        viewModel
    }

    /**
     * Set only by TrendChangeTopEvent and read in onResume; cleared again once a refresh result or
     * an empty result has been shown.
     */
    private var needsRefresh = false

    /**
     * Makes trackPostTrendShow fire at most once, on the first empty or refresh result for the
     * current user; both paths clear it afterwards.
     */
    private var firstLoad = true

    override fun onReadArguments(savedInstanceState: Bundle?) {
        MethodTracer.i(38543)
        super.onReadArguments(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so events still arrive while
        // the view is destroyed; the handlers that reload check isAdded and view first.
        EventBus.getDefault().register(this)
        arguments?.let { userId = it.getLong("user_id", 0L) }
        MethodTracer.o(38543)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrendChangeTopEvent(trendChangeTopEvent: TrendChangeTopEvent) {
        MethodTracer.i(38551)
        // Only marks the list; the reload waits until onResume so it does not run while the
        // fragment is in the background.
        needsRefresh = true
        MethodTracer.o(38551)
    }

    override fun initView(view: View) {
        MethodTracer.i(38544)
        initViewModel()
        initRecycleView()
        lastPage = false
        MethodTracer.o(38544)
    }

    override fun setupContent() {
    }

    override fun initData() {
        MethodTracer.i(38545)
        super.initData()

        // Page argument 1 is also used by refreshTrendList, and the load-more listener passes 2.
        viewModel.requestTrendList(userId, 1)
        MethodTracer.o(38545)
    }

    private fun initViewModel() {
        MethodTracer.i(38546)
        // The fragment is the lifecycle owner, so results stop arriving once it is destroyed.
        viewModel.userTrendListResultLiveData.observe(this, Observer {
            MethodTracer.i(38521)
            if (it.isError) {
                onError()
                MethodTracer.o(38521)
                return@Observer
            }
            lastPage = it.isLastPage
            // Example: a refresh with a null or empty list shows the empty view, while a load-more
            // with an empty list goes to onTrendListResponse, appends nothing and only completes
            // the load-more state.
            if (it.isRefresh && it.trendList.isNullOrEmpty()) {
                onTrendListEmpty()
            } else {
                onTrendListResponse(it.isRefresh, it.trendList.orEmpty().toMutableList())
            }
            MethodTracer.o(38521)
        })

        MethodTracer.o(38546)
    }

    private fun initRecycleView() {
        MethodTracer.i(38547)
        //添加分页监听
        recyclerView.setOnLoadMoreListener {
            MethodTracer.i(38519)
            // When the last result said no more pages, scrolling to the end sends no request.
            if (!lastPage) {
                viewModel.requestTrendList(userId, 2)
            }
            MethodTracer.o(38519)
        }

        // Three colors at stops 0, 0.1 and 1.0: white changes to color_f0f5f6 over the first
        // tenth, then stays that color.
        rootBg.background = GradientBackgroundDrawable(
            intArrayOf(
                R.color.nb_white.getColor(),
                R.color.color_f0f5f6.getColor(),
                R.color.color_f0f5f6.getColor()
            ),
            floatArrayOf(0.0f, 0.1f, 1.0f)
        )
        MethodTracer.o(38547)
    }

    /**
     * 当前是否登录用户浏览该页面
     */
    private fun isLoginUser(): Boolean {
        MethodTracer.i(38539)
        // Compares the shown profile's userId with the logged-in account; this decides the hint
        // text, the post button and the tracking.
        val isLoginUser = LoginUserInfoUtil.isCurrentUser(userId)
        MethodTracer.o(38539)
        return isLoginUser
    }

    /**
     * 修复动态类型 以适应列表item对应
     *
     * 如果是特殊类型，但是mediaList 为空，这时候类型统一改成普通动态-无附属资源
     */
    private fun fixTrendType(userTrend: TrendInfo): TrendInfo {
        MethodTracer.i(38541)
        val originType = userTrend.type
        // Types 1, 3, 4 and 5 with no media become type 8. For example, type 3 with an empty media
        // list becomes 8, and type 2 is never changed.
        when (originType) {
            1, 3, 4, 5 -> {
                if (userTrend.isMediasEmpty()) {
                    userTrend.type = 8
                }
            }
        }
        MethodTracer.o(38541)
        return userTrend
    }

    /**
     * 我的动态列表为空,我和他人动态列表为空,展示内容不一样
     */
    private fun onTrendListEmpty() {
        MethodTracer.i(38538)

        refreshLayout.finishRefresh()
        // Also runs after a delete; while the adapter still holds items, only the refresh spinner
        // is stopped and the empty view stays hidden.
        if (recyclerView.adapter?.data?.isNotEmpty() == true) {
            MethodTracer.o(38538)
            return
        }
        emptyTrendView.setVisible()

        //我的主页动态为空,显示发布动态按钮
        if (isLoginUser()) {
            emptyTrendView.setHintText(R.string.social_fragment_user_trends_empty)
            emptyTrendView.setBtnText(R.string.trend_public_trend.getString())
            emptyTrendView.setOnBtnClickListener {
                onEmptyButtonClick(it)
            }
            // Tracks the post-button exposure only when it appears on the first result.
            if (firstLoad) {
                UseTrendBuriedPointServiceProvider.get().trackPostTrendShow()
            }
        } else {
            emptyTrendView.setHintText(R.string.social_fragment_others_trends_empty)
            emptyTrendView.setBtnText("")
        }
        //空页面添加加载更多
        recyclerView.adapter?.run {
            loadMoreComplete()
            if (lastPage) {
                loadMoreEnd(false)
            }
        }
        // The external post button is hidden because the empty view brings its own button.
        listener?.onPostTrendButtonShow(false)
        firstLoad = false
        needsRefresh = false
        MethodTracer.o(38538)
    }

    /**
     * 点击空页面发布动态
     */
    private fun onEmptyButtonClick(view: View) {
        MethodTracer.i(38553)
        CobraClickReport.startTrace(view)
        UseTrendBuriedPointServiceProvider.get().trackPostTrendClick()
        context?.let {
            // Skipped when the fragment is detached and has no context.
            PublicTrendActivity.start(it, "个人主页")
        }
        CobraClickReport.reportSafely(0)
        MethodTracer.o(38553)
    }

    private fun onTrendListResponse(isRefresh: Boolean, trends: MutableList<TrendInfo>) {
        MethodTracer.i(38540)

        // Any data, even an empty load-more page, hides the empty view.
        emptyTrendView.setGone()
        if (isRefresh) {
            refreshLayout.finishRefresh()
            //刷新数据
            recyclerView.adapter?.run {
                //首次加载为自己主页时添加发布动态按钮
                setNewData(trends)
                // The external post button shows only for the current user and only when the
                // refreshed page has items.
                val addPostBtn = isLoginUser() && trends.isNotEmpty()
                listener?.onPostTrendButtonShow(addPostBtn)
                loadMoreComplete()
                if (lastPage) {
                    loadMoreEnd(false)
                }
                if (addPostBtn && firstLoad) {
                    UseTrendBuriedPointServiceProvider.get().trackPostTrendShow()
                }
                // Cleared only when an adapter exists, because it is inside the run block.
                firstLoad = false
            }

            needsRefresh = false
        } else {
            val multipleTrendInfos = mutableListOf<TrendInfo>()
            // Each appended item may have its type changed to 8 before it is added.
            for (userTrend in trends) {
                multipleTrendInfos.add(fixTrendType(userTrend))
            }
            //加载更多
            recyclerView.adapter?.addData(multipleTrendInfos)
            recyclerView.adapter?.loadMoreComplete()
            if (lastPage) {
                recyclerView.adapter?.loadMoreEnd(false)
            }
        }
        MethodTracer.o(38540)
    }

    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        MethodTracer.i(38535)
        super.onVisibilityChanged(isVisibleToUser)
        // 若界面还没完成初始化则不做处理
        if (view == null) {
            MethodTracer.o(38535)
            return
        }
        LzMultipleItemAdapter.onPageEnterVisible(isVisibleToUser, recyclerView)
        if (isVisibleToUser && isAdded) {
            // isVisibleToUser is already true here, so the button depends only on login and on the
            // adapter having data.
            val addPostBtn = isLoginUser() && isVisibleToUser && !recyclerView.adapter?.data.isNullOrEmpty()
            listener?.onPostTrendButtonShow(addPostBtn)
        }
        MethodTracer.o(38535)
    }

    private fun scrollToTop() {
        MethodTracer.i(38534)
        // With no child views, nothing is scrolled.
        if (recyclerView.childCount != 0) {
            recyclerView.scrollToPosition(0)
        }
        MethodTracer.o(38534)
    }

    fun refreshTrendList() {
        MethodTracer.i(38533)
        // Reset first so a stale last-page flag cannot stop paging on the new list.
        lastPage = false
        viewModel.requestTrendList(userId, 1)
        MethodTracer.o(38533)
    }

    override fun onResume() {
        MethodTracer.i(38536)
        super.onResume()
        // The view check keeps the reload from touching the bound views after onDestroyView.
        if (needsRefresh && isAdded && view != null) {
            scrollToTop()
            refreshTrendList()
        }
        MethodTracer.o(38536)
    }

    override fun onDestroyView() {
        MethodTracer.i(38537)
        super.onDestroyView()
        recyclerView.adapter?.onDestroy()
        MethodTracer.o(38537)
    }

    private fun onError() {
        MethodTracer.i(38542)
        refreshLayout.finishRefresh()
        ShowUtils.showToastIfNotEmpty(
            context,
            this.getString(R.string.list_empty_net_error)
        )
        MethodTracer.o(38542)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublicTrendSuccessEvent(event: PublicTrendSuccessEvent) {
        MethodTracer.i(38549)
        // Publishing reloads right away, unlike a top change, which waits for onResume.
        if (isAdded && view != null) {
            scrollToTop()
            refreshTrendList()
        }
        MethodTracer.o(38549)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteTrendSuccessEvent(trendDeleteEvent: TrendDeleteEvent) {
        MethodTracer.i(38550)
        recyclerView.adapter?.run {
            val trendId = trendDeleteEvent.trendId
            // Compares every item's trendId with the event's id, then removes the match and runs
            // the empty check, which shows the empty view only if nothing is left.
            data.forEachIndexed { index, trendInfo ->
                if (trendId == trendInfo.trendId) {
                    remove(index)
                    onTrendListEmpty()
                }
            }
        }
        MethodTracer.o(38550)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_social_user_trend_fragment
    }

    override fun initListener() {
    }

    override fun onDestroy() {
        MethodTracer.i(38552)
        super.onDestroy()
        // Paired with the registration in onReadArguments, so the subscriber methods can run for
        // the whole period between the two calls.
        EventBus.getDefault().unregister(this)
        MethodTracer.o(38552)
    }

    override fun onPause() {
        MethodTracer.i(38548)
        super.onPause()
        recyclerView?.let {
            LzMultipleItemAdapter.onPause(it)
        }
        MethodTracer.o(38548)
    }

    companion object {

        /**
         * The key must match the one read in onReadArguments; a missing key leaves userId at 0.
         */
        fun newInstance(uid: Long): UserTrendListFragment {
            MethodTracer.i(38518)
            val fragment = UserTrendListFragment()
            val args = Bundle()
            args.putLong("user_id", uid)
            fragment.arguments = args
            MethodTracer.o(38518)
            return fragment
        }
    }
}
