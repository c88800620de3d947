/*
 * Shows a user's gift wall as a three-column grid under a profile header, and reports gift-click
 * and exposure events. onReadArguments fills the user id, initView builds the list, and the
 * header's tab listener asks the view model for gifts. The observer in initObserver then resets
 * GiftWallCacheManager, fills and sorts it, and hands its list to the adapter. That cache is
 * shared state: the adapter, applySortWay and checkExposedItems all read it, so exposedPositions
 * is cleared whenever the list under it changes. Exposure checks run when scrolling stops, after
 * each answer and after each sort change, through one reused Runnable.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.adapter.GiftWallItemProviderV2
import com.zentezo.zalnera.user.profile.bean.WallGift
import com.zentezo.zalnera.user.profile.buriedPoint.UserBuriedReportUtil
import com.zentezo.zalnera.user.profile.manager.GiftWallCacheManager
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserProfileViewModel
import com.zentezo.zalnera.user.profile.ui.widget.UserProfileHeaderView
import com.zalnera.base.ext.isNull
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter

class UserProfileFragmentV2 : VmV2BaseFragment<UserProfileViewModel>() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var giftProvider: GiftWallItemProviderV2
    private var headerView: UserProfileHeaderView? = null
    private var adapter: LzMultipleItemAdapter<WallGift>? = null
    private var layoutManager: GridLayoutManager? = null

    private var source: String = ""
    private var userId: Long = 0
    /**
     * Gift tab sent to the view model and to reports: 1 for header tab index 0, 2 for any other
     * index; each gift list answer overwrites it with its own type.
     */
    private var tabType: Int = 1
    /**
     * 1 sorts the cache by value descending, any other value sorts by count descending.
     */
    private var sortWay: Int = 1

    // 曝光上报 Runnable
    private var exposureRunnable: Runnable? = null

    /**
     * Cache indexes, header excluded, whose exposure has already been reported; lookups scan the
     * whole list.
     */
    private val exposedPositions = mutableListOf<Int>()

    companion object {

        // The bundle keys must match the ones read back in onReadArguments.
        fun newInstance(
            userId: Long,
            source: String
        ): UserProfileFragmentV2 {
            MethodTracer.i(32462)
            return UserProfileFragmentV2().apply {
                arguments = Bundle().apply {
                    putLong("key_user_id", userId)
                    putString("key_source", source)
                }
            }.also {
                MethodTracer.o(32462)
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_user_profile_v2

    /**
     * Created on first access and scoped to this fragment; getViewModel and provideViewModel share
     * this one instance.
     */
    private val viewModelLazy = lazy {
        MethodTracer.i(32481)
        ViewModelProvider(this).get(UserProfileViewModel::class.java)
            .also { MethodTracer.o(32481) }
    }

    override fun getViewModel(): UserProfileViewModel {
        MethodTracer.i(32500)
        val model = provideViewModel()
        MethodTracer.o(32500)
        return model
    }

    protected fun provideViewModel(): UserProfileViewModel {
        MethodTracer.i(32483)
        val value = viewModelLazy.value
        MethodTracer.o(32483)
        return value
    }

    /**
     * Opens the detail dialog for the tapped gift and reports the click, sending 1 for the
     * logged-in user's own wall, otherwise 2, and an empty name when the gift has none.
     */
    private fun giftItemClick(gift: WallGift) {
        MethodTracer.i(32494)
        UserProfileGiftWallShowDialogFragment.newInstance(
            gift,
            tabType
        ).show(parentFragmentManager, "UserProfileGiftWallShowDialogFragment")

        // 上报礼物点击
        UserBuriedReportUtil.reportGiftWallGiftClick(
            if (isCurrentUser(userId)) 1 else 2,
            userId,
            tabType,
            gift.name ?: ""
        )
        MethodTracer.o(32494)
    }

    /**
     * Needs recyclerView, so initView must assign it first. When context is null, no header,
     * footer, layout manager or spacing is added, and headerView stays null, so every later
     * headerView call does nothing.
     */
    private fun initRecyclerView() {
        MethodTracer.i(32486)
        giftProvider = GiftWallItemProviderV2(::giftItemClick)

        adapter = LzMultipleItemAdapter(
            recyclerView,
            giftProvider
        )
        recyclerView.adapter = adapter

        context?.let { ctx ->
            headerView = UserProfileHeaderView(ctx)
            adapter?.addHeaderView(headerView)

            adapter?.apply {
                addFooterView(
                    View(context).apply {
                        // Width -1 is MATCH_PARENT; the footer is a blank 78dp spacer below the
                        // last row.
                        layoutParams = ViewGroup.LayoutParams(-1, ViewUtils.dpToPx(78f))
                    }
                )
            }

            layoutManager = GridLayoutManager(ctx, 3, GridLayoutManager.VERTICAL, false)
            recyclerView.layoutManager = layoutManager

            layoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    MethodTracer.i(32475)
                    // The adapter's view type is compared against the gift cell layout id: gift
                    // cells take one of the 3 columns, while the header and footer take the full
                    // row.
                    val size = if (adapter?.getItemViewType(position) ?: 0 == R.layout.user_profile_item_gift_wall_v2) {
                        1
                    } else {
                        3
                    }
                    MethodTracer.o(32475)
                    return size
                }
            }

            // Skips adding a second spacing decoration if one is already attached to this
            // RecyclerView.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        MethodTracer.i(32476)
                        super.getItemOffsets(outRect, view, parent, state)
                        val position = parent.getChildAdapterPosition(view)
                        val spanCount = layoutManager?.spanCount ?: 3
                        // Position 0 is the header, so only gift cells after it get offsets.
                        if (adapter?.getItemViewType(position) == R.layout.user_profile_item_gift_wall_v2 && position > 0) {
                            // 减去 HeaderView 占的位置
                            val shiftPosition = position - 1
                            val column = shiftPosition % spanCount
                            // For spanCount 3, column 0 gets left 0 and right 8dp, column 1 gets
                            // 4dp and 4dp, and column 2 gets 8dp and 0. Every cell gives up 8dp in
                            // total, so all columns stay the same width.
                            outRect.left = ViewUtils.dpToPx(4f) * column                // 4dp * 列索引
                            outRect.right = (spanCount - column - 1) * ViewUtils.dpToPx(4f)  // 4dp * (总列数 - 当前列 - 1)
                            outRect.top = ViewUtils.dpToPx(12f)                         // 12dp转像素
                        }
                        MethodTracer.o(32476)
                    }
                })
            }
        }

        // 添加滚动监听
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                MethodTracer.i(32477)
                super.onScrollStateChanged(recyclerView, newState)
                // Only the idle state triggers reporting, so one fling reports once, when it ends.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动结束后检查曝光
                    reportHeaderExposure()
                    postExposureCheck()
                }
                MethodTracer.o(32477)
            }
        })
        MethodTracer.o(32486)
    }

    private fun isCurrentUser(userId: Long): Boolean {
        MethodTracer.i(32495)
        val i = LoginUserInfoUtil.isCurrentUser(userId)
        MethodTracer.o(32495)
        return i
    }

    /**
     * Makes the Runnable once and reuses it, cancelling any earlier submission of it through
     * MyTaskExecutor before submitting it again.
     */
    private fun postExposureCheck() {
        MethodTracer.i(32497)
        // 只在需要曝光检测时创建Runnable（首次需要时）
        if (exposureRunnable.isNull()) {
            exposureRunnable = Runnable {
                checkExposedItems()
            }
        }

        // 安全检查
        exposureRunnable?.let { runnable ->
            // 取消之前的任务
            MyTaskExecutor.cancel(runnable)

            // 执行新任务
            MyTaskExecutor.execute(runnable)
        }
        MethodTracer.o(32497)
    }

    /**
     * Maps the visible adapter positions to cache indexes by subtracting 1 for the header.
     * Example: visible positions 0..4 give indexes 0..3, each reported only if its view is fully
     * visible.
     */
    private fun checkExposedItems() {

        MethodTracer.i(32499)

        val lm = layoutManager
        if (lm == null) {
            MethodTracer.o(32499)
            return
        }

        val startFirstPosition = lm.findFirstVisibleItemPosition()
        val startEndPosition = layoutManager?.findLastVisibleItemPosition() ?: 0

        // Both positions are 0 when only the header is shown. When the list has no children both
        // return NO_POSITION (-1), and the index > 0 filter below skips that.
        if (startFirstPosition == 0 && startEndPosition == 0) {
            MethodTracer.o(32499)
            return
        }

        var first = startFirstPosition

        for (index in first..startEndPosition) {
            if (index > 0) {
                // A failure on one position is swallowed, so the remaining positions are still
                // checked.
                runCatching {
                    val view = layoutManager?.findViewByPosition(index)
                    val realIndex = index - 1
                    if (view != null && ViewUtils.isViewVisibleHeightRatio(view, 1f) && realIndex >= 0) {
                        // getOrNull drops positions with no gift behind them, such as the footer.
                        GiftWallCacheManager.getGifts().getOrNull(realIndex)?.let {
                            // Each gift index is reported once. The set is cleared on a sort
                            // change, when a gift list arrives, on a tab change and in onDestroyView.
                            if (realIndex in exposedPositions) return@runCatching
                            exposedPositions.add(realIndex)
                            // 上报礼物曝光
                            UserBuriedReportUtil.reportGiftWallGiftShow(
                                if (isCurrentUser(userId)) 1 else 2,
                                userId,
                                tabType,
                                it.name ?: ""
                            )
                        }
                    }
                }
            }
        }

        MethodTracer.o(32499)
    }

    /**
     * 上报 HeaderView 曝光
     */
    private fun reportHeaderExposure() {
        MethodTracer.i(32496)
        headerView?.takeIf { ViewUtils.isViewVisibleHeightRatio(it, 1f) }?.let {
            UserBuriedReportUtil.reportGiftWallListShow(
                if (isCurrentUser(userId)) {
                    1
                } else {
                    2
                },
                userId,
                tabType
            )
        }
        MethodTracer.o(32496)
    }

    /**
     * Order matters: the cache is sorted in place, then its list is pushed to the adapter, and the
     * exposure set is cleared before the check. Gifts that moved into already-reported indexes are
     * then reported again. Both callers return early when the chosen sort is already active.
     */
    private fun applySortWay(sortWay: Int) {
        MethodTracer.i(32489)
        this.sortWay = sortWay
        headerView?.setSortWayText(sortWay)
        if (sortWay == 1) {
            GiftWallCacheManager.sortGiftWallByValueDescend()
        } else {
            GiftWallCacheManager.sortGiftWallByCountDescend()
        }
        adapter?.setNewData(GiftWallCacheManager.getGifts())
        exposedPositions.clear()
        postExposureCheck()
        MethodTracer.o(32489)
    }

    override fun initData() {
        MethodTracer.i(32487)
        // The base's initData registers the observers (initObserver): without it the gift list
        // answer would never be shown.
        super.initData()

        headerView?.setUserId(userId)
        headerView?.setSortWayText(sortWay)

        MethodTracer.o(32487)
    }

    override fun initWidgets() {
        MethodTracer.i(32488)
        super.initWidgets()

        // Clears the exposure set for the coming list and reports the header right away; gift
        // exposure waits for the result observer.
        headerView?.setOnGiftWallTabChangeListener {
            tabType = if (it == 0) {
                1
            } else {
                2
            }
            provideViewModel().requestGetWallGiftList(
                userId,
                tabType
            )

            exposedPositions.clear()

            reportHeaderExposure()
        }

        headerView?.setOnGiftWallSortWayClickListener {

            // The first callback selects sort 1 and the second selects sort 2.
            UserProfileGiftWallSortDialogFragment.newInstance()
                .apply {
                    setClickListeners({
                        if (sortWay != 1) {
                            applySortWay(1)
                        }
                    }, {
                        if (sortWay != 2) {
                            applySortWay(2)
                        }
                    })
                }.show(parentFragmentManager, "UserProfileGiftWallSortDialogFragment")
        }

        MethodTracer.o(32488)
    }

    override fun initObserver() {
        MethodTracer.i(32490)
        super.initObserver()

        // When the view model exposes no result LiveData, nothing is observed and the adapter
        // stays empty.
        provideViewModel().requestGetWallGiftListResult?.observe(this) {
            tabType = it.type

            headerView?.setGiftCount(it.total)

            val list = it.wallGifts
            headerView?.setEmptyViewVisible(list.isNullOrEmpty())

            // Reset runs on every answer, so a null or empty list removes the previous tab's gifts
            // instead of leaving them in place.
            GiftWallCacheManager.reset()

            if (!list.isNullOrEmpty()) {
                GiftWallCacheManager.replaceGifts(list)
                // The current sortWay is applied again, so a reload keeps the order the user
                // picked.
                if (sortWay == 1) {
                    GiftWallCacheManager.sortGiftWallByValueDescend()
                } else {
                    GiftWallCacheManager.sortGiftWallByCountDescend()
                }
            }

            adapter?.setNewData(GiftWallCacheManager.getGifts())
            exposedPositions.clear()
            postExposureCheck()
        }
        MethodTracer.o(32490)
    }

    // The first gift list is asked for by the header's tab listener (initData sets the user id,
    // which selects the receive tab).
    override fun setupContent() = Unit

    override fun initView(view: View) {
        MethodTracer.i(32485)

        // Must be assigned before initRecyclerView, which reads this lateinit field.
        recyclerView = view.findViewById<RecyclerView>(R.id.rvUserProfile)

        initRecyclerView()

        MethodTracer.o(32485)
    }

    override fun onDestroyView() {
        MethodTracer.i(32498)
        super.onDestroyView()

        // Empties the shared cache and cancels any queued exposure check. The Runnable itself is
        // kept and reused if the view is created again.
        GiftWallCacheManager.reset()

        exposureRunnable?.let { MyTaskExecutor.cancel(it) }

        exposedPositions.clear()

        MethodTracer.o(32498)
    }

    override fun onReadArguments(savedInstanceState: Bundle?) {
        MethodTracer.i(32484)
        super.onReadArguments(savedInstanceState)
        // Missing arguments leave source empty and userId at 0.
        source = arguments?.getString("key_source", "") ?: ""
        userId = arguments?.getLong("key_user_id", 0) ?: 0
        MethodTracer.o(32484)
    }
}
