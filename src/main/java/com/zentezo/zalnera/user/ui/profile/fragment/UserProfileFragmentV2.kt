/*
 * Shows a user's profile as a three-column grid: a header view on top, one cell per wall gift, and
 * a blank footer. Tab changes in the header ask the view model for a gift list sorted by default
 * or by price. The observer stores each result in GiftWallManager, sorts it by the order picked in
 * the sort dialog, and feeds it to the adapter. Re-sorting from the dialog works on that stored
 * list without a new request. Exposure reports fire when scrolling stops, on tab changes and on
 * re-sorts, through one reusable task, with a cache so each gift index is reported only once.
 */
package com.zentezo.zalnera.user.ui.profile.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.DecorateTreasure
import com.zentezo.zalnera.user.profile.bean.UserGlory
import com.zentezo.zalnera.user.profile.bean.WallGift
import com.zentezo.zalnera.user.manager.GiftWallManager
import com.zentezo.zalnera.user.mvvm.viewmodel.UserProfileViewModel
import com.zentezo.zalnera.user.tracker.GiftWallTracker
import com.zentezo.zalnera.user.profile.adapter.GiftWallItemProviderV2
import com.zentezo.zalnera.user.profile.ui.widget.UserProfileHeaderView
import com.zalnera.base.ext.isNull
import com.zalnera.common.mvvm.view.VmBaseFragment
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.TaskExecutor
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager

class UserProfileFragmentV2 : VmBaseFragment<UserProfileViewModel>() {

    private var giftWallProvider: GiftWallItemProviderV2? = null
    private var mAdapter: LzMultipleItemAdapter<WallGift>? = null
    private var headerView: UserProfileHeaderView? = null
    private var mUserId = 0L
    private var mSource = ""
    private var mLayoutManager: GridLayoutManager? = null
    /**
     * Sort type of the list requested from the view model. Each result overwrites it, and it is
     * passed to the trackers and the detail dialog.
     */
    private var mSortWay = SORT_WAY_DEFAULT
    /**
     * Local order picked in the sort dialog. It is applied to every fresh list in the observer,
     * separately from mSortWay.
     */
    private var mGiftType = SORT_WAY_DEFAULT // 默认选中的礼物种类
    /**
     * Built once by reportGiftItemExposure and reused, so removeTask can cancel a pending run
     * before the same instance is posted again.
     */
    private var mExposeTask: Runnable? = null // 礼物墙曝光任务
    /**
     * Gift indices (adapter position minus the header) already reported. It is cleared on a tab
     * change and when the view is destroyed, so those gifts can be reported again.
     */
    private val mGiftItemExposureCache = mutableListOf<Int>() // 礼物曝光缓存列表

    override fun getLayoutId(): Int {
        return R.layout.fragment_user_profile_v2
    }

    override fun initView(view: View?) {
        super.initView(view)
        initRecyclerView()
    }

    override fun initData() {
        super.initData()
        // Missing arguments leave the id at 0 and the source empty.
        mUserId = arguments?.getLong(ARG_USER_ID, 0L) ?: 0
        mSource = arguments?.getString(ARG_SOURCE, "") ?: ""
        // headerView is created in initRecyclerView, so this and the header listeners only take
        // effect after initView has run.
        headerView?.bindUserId(mUserId)
    }

    override fun initListener() {
        super.initListener()
        // 礼物墙切换tab
        headerView?.setOnGiftWallTabChangeListener { position ->
            mSortWay = if (position == 0) SORT_WAY_DEFAULT else SORT_WAY_PRICE
            viewModel?.requestGetWallGiftList(mUserId, mSortWay)
            mGiftItemExposureCache.clear()

            reportGiftWallExposure()
            reportGiftItemExposure()
        }

        // 礼物墙排序方式点击
        headerView?.setOnGiftWallSortWayClickListener {
            val dialog = GiftWallSortDialogFragment.newInstance()
            dialog.setItemClickListener({
                // Re-sorts only when the chosen order differs from the current one.
                if (mGiftType != SORT_WAY_DEFAULT) {
                    updateSortWayAndGiftWall(SORT_WAY_DEFAULT)
                }
            }, {
                if (mGiftType != SORT_WAY_PRICE) {
                    updateSortWayAndGiftWall(SORT_WAY_PRICE)
                }
            })
            dialog.show(parentFragmentManager, "GiftWallSortDialogFragment")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // GiftWallManager is used without an instance, so its list would outlive this view if it
        // were not cleared here.
        GiftWallManager.clear()
        // 清空礼物墙曝光任务
        mExposeTask?.let { TaskExecutor.removeTask(it) }

        // 清空礼物曝光
        mGiftItemExposureCache.clear()
    }

    override fun bindViewModel(): Class<UserProfileViewModel> {
        return UserProfileViewModel::class.java
    }

    override fun onBindLiveData() {
        super.onBindLiveData()
        // 渲染礼物墙
        viewModel?.requestGetWallGiftListResult?.observe(this) { wallGiftWrapper ->
            mSortWay = wallGiftWrapper.type
            headerView?.setGiftWallTotal(wallGiftWrapper.total)

            val gifts = wallGiftWrapper.gifts
            headerView?.setEmptyViewVisible(gifts == null || gifts.isEmpty())
            // Clearing first means the empty branch hands the adapter an emptied list, which
            // blanks the grid.
            GiftWallManager.clear()
            if (gifts == null || gifts.isEmpty()) {
                mAdapter?.setNewData(GiftWallManager.getGiftList())
                return@observe
            }
            GiftWallManager.setGiftList(gifts)
            // 1 equals SORT_WAY_DEFAULT, so this applies the dialog's choice to the new list.
            if (mGiftType == 1) {
                GiftWallManager.sortByDefault()
            } else {
                GiftWallManager.sortByPrice()
            }
            mAdapter?.setNewData(GiftWallManager.getGiftList())
        }
    }

    /**
     * Sorts the list already held by GiftWallManager in place and redraws it, with no network
     * request.
     */
    private fun updateSortWayAndGiftWall(sortWay: Int) {
        mGiftType = sortWay
        headerView?.setSortWayText(sortWay)
        if (sortWay == SORT_WAY_DEFAULT) {
            GiftWallManager.sortByDefault()
        } else {
            GiftWallManager.sortByPrice()
        }
        mAdapter?.setNewData(GiftWallManager.getGiftList())
        reportGiftItemExposure()
    }

    private fun initRecyclerView() {
        giftWallProvider = GiftWallItemProviderV2(::giftItemClick)
        mAdapter = LzMultipleItemAdapter<WallGift>(
            view?.findViewById<RecyclerView>(R.id.rvUserProfile),
            giftWallProvider
        )
        view?.findViewById<RecyclerView>(R.id.rvUserProfile)?.adapter = mAdapter

        context?.let {
            headerView = UserProfileHeaderView(it)
            mAdapter?.addHeaderView(headerView)

            val footerView = View(it)
            // -1 is MATCH_PARENT width. The 78dp height leaves empty space under the last row.
            footerView.layoutParams = ViewGroup.LayoutParams(-1, DensityUtils.dpToPx(78f))
            mAdapter?.addFooterView(footerView)

            mLayoutManager = GridLayoutManager(it, SPAN_COUNT, GridLayoutManager.VERTICAL, false)
            view?.findViewById<RecyclerView>(R.id.rvUserProfile)?.layoutManager = mLayoutManager
            // 礼物项占一列，其余项占满一行
            mLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // View types are layout ids here. A gift cell takes 1 of the 3 spans, while
                    // the header and footer take the full row.
                    return if (mAdapter?.getItemViewType(position) ?: 0 == R.layout.item_gift_wall_v2) {
                        1
                    } else {
                        SPAN_COUNT
                    }
                }
            }

            // Guards against stacking a second decoration if this setup runs again on the same
            // RecyclerView.
            if(view?.findViewById<RecyclerView>(R.id.rvUserProfile)?.itemDecorationCount == 0) {
                view?.findViewById<RecyclerView>(R.id.rvUserProfile)?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        super.getItemOffsets(rect, view, parent, state)
                        val position = parent.getChildAdapterPosition(view)
                        val layoutManager = mLayoutManager

                        val spanCount = layoutManager?.spanCount ?: SPAN_COUNT
                        if (mAdapter?.getItemViewType(position) == R.layout.item_gift_wall_v2 && position > 0) {
                            // Subtracting 1 skips the header. For example, position 5 is gift 4 in
                            // column 1, giving 4dp left and 4dp right. Column 0 gets 0 left and
                            // 8dp right, and column 2 gets 8dp left and 0 right, so each cell
                            // gives up the same 8dp.
                            val column = (position - 1) % spanCount
                            rect.left = DensityUtils.dpToPx(4f) * column
                            rect.right = (spanCount - column - 1) * DensityUtils.dpToPx(4f)
                            rect.top = DensityUtils.dpToPx(12f)
                        }
                    }
                })
            }
        }
        // Reports only when scrolling settles, not for every scrolled frame.
        view?.findViewById<RecyclerView>(R.id.rvUserProfile)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportGiftWallExposure()
                    reportGiftItemExposure()
                }
            }
        })
    }

    private fun reportGiftItemExposure() {
        if (mExposeTask.isNull()) {
            // 上报曝光的礼物项
            mExposeTask = Runnable {
                val layoutManager = mLayoutManager ?: return@Runnable
                val firstPosition = layoutManager.findFirstVisibleItemPosition()
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                // When only the header (position 0) is laid out, there is no gift to report.
                if (firstPosition == 0 && lastPosition == 0) return@Runnable

                for (position in firstPosition..lastPosition) {
                    try {
                        if (position > 0) {
                            val itemView = layoutManager.findViewByPosition(position)
                            itemView?.let { view ->
                                if (DensityUtils.isViewVisible(view, 1.0f)) {
                                    val giftPosition = position - 1
                                    // The bounds check skips the footer position, which maps past
                                    // the end of the gift list.
                                    if (giftPosition >= 0 && giftPosition < GiftWallManager.getGiftList().size) {
                                        val gift = GiftWallManager.getGiftList()[giftPosition]
                                        if (!mGiftItemExposureCache.contains(giftPosition)) {
                                            mGiftItemExposureCache.add(giftPosition)
                                            // 1 marks the viewer's own profile and 2 marks someone
                                            // else's. The same mapping is used for every tracker
                                            // call.
                                            val userType = if (isMyself(mUserId)) 1 else 2
                                            GiftWallTracker.onGiftItemExposure(userType, mUserId, mSortWay, gift.name ?: "")
                                        }
                                    }
                                }
                            }
                        }
                    } catch (t: Throwable) {}
                }
            }
        }
        mExposeTask?.let {
            // Removing before posting collapses repeated triggers into one pending run.
            TaskExecutor.removeTask(it)
            TaskExecutor.postTask(it)
        }
    }

    /**
     * 礼物墙曝光
     */
    private fun reportGiftWallExposure() {
        val header = headerView
        // The gift wall exposure is sent only when the header passes the visibility check.
        if (header != null && DensityUtils.isViewVisible(header, 1.0f)) {
            GiftWallTracker.onGiftWallExposure(if (isMyself(mUserId)) 1 else 2, mUserId, mSortWay)
        }
    }

    /**
     * These render methods forward to the header and do nothing before the header has been
     * created.
     */
    fun renderSignature(isMyself: Boolean, signature: String) {
        headerView?.renderSignature(isMyself, signature)
    }

    fun renderOfficialCert(userGlories: List<UserGlory>) {
        headerView?.renderOfficialCert(userGlories)
    }

    /**
     * 渲染宝藏殿堂
     */
    fun renderTreasureHall(treasureList: List<DecorateTreasure>, pageAction: String?) {
        // Passes the stored mUserId, not an id supplied by the caller.
        headerView?.renderTreasureHall(mUserId, treasureList, pageAction)
    }

    /**
     * 渲染礼物馆入口
     */
    fun renderGiftCollection(userId: Long, giftWallEntrance: ZalneRaBusiness.structPPGiftWallEntrance?) {
        headerView?.renderGiftCollection(userId, giftWallEntrance)
    }

    private fun giftItemClick(gift: WallGift) {
        // The detail dialog gets the sort type of the list currently shown.
        GiftWallShowDialogFragment.newInstance(gift, mSortWay).show(parentFragmentManager, "GiftWallShowDialogFragment")
        GiftWallTracker.onGiftItemClick(if (isMyself(mUserId)) 1 else 2, mUserId, mSortWay, gift.name ?: "")
    }

    private fun isMyself(userId: Long): Boolean {
        // When the session helper is null, the comparison is against null, so it returns false.
        return userId == SessionManager.getSessionDBHelper()?.getUserId()
    }

    companion object {
        private const val ARG_USER_ID = "key_user_id"
        private const val ARG_SOURCE = "key_source"
        private const val SPAN_COUNT = 3
        private const val SORT_WAY_DEFAULT = 1
        private const val SORT_WAY_PRICE = 2
        /**
         * Packs the id and source into the fragment arguments that initData reads back.
         */
        fun newInstance(userId: Long, source: String): UserProfileFragmentV2 {
            val fragment = UserProfileFragmentV2()
            val args = Bundle()
            args.putLong(ARG_USER_ID, userId)
            args.putString(ARG_SOURCE, source)
            fragment.arguments = args
            return fragment
        }
    }
}
