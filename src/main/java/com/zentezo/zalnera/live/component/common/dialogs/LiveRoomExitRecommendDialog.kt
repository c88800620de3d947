/*
 * Shows a side panel anchored to the right edge when a viewer leaves a live room. The panel offers
 * follow or unfollow of the host, minimize and exit buttons, and a two-column grid of recommended
 * rooms. newInstance packs the host id, live id and follow flag into arguments, and
 * initData(Bundle) reads them back. initView builds the grid, initObserver subscribes to the two
 * ViewModels, and initData() requests the cards, which arrive through LiveData into
 * showRecommendCards. Button and card clicks go to the listener the host sets, and each click is
 * also reported with the live id.
 */
package com.zentezo.zalnera.live.component.common.dialogs

import android.graphics.Rect
import android.os.Bundle
import android.util.Base64
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.common.adapters.LiveExitRecommendListProvider
import com.zentezo.zalnera.live.component.common.widget.SwipeRightLayout
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.HomeLiveRoomViewModel
import com.zentezo.zalnera.livebusiness.kotlin.common.buried.LiveBuriedReportUtil
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.network.common.viewmodel.FollowViewModel
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.DialogLiveRoomRecommendBinding
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import kotlin.jvm.JvmStatic

/**
 * 直播间退房侧边栏（推荐房间弹窗）
 */
class LiveRoomExitRecommendDialog : BaseDialogFragment() {
    companion object {
        /**
         * Argument keys shared by newInstance and initData(Bundle), so both must use the same
         * constant for each value.
         */
        private const val KEY_JOCKEY_ID = "key_jockey_id"
        private const val KEY_LIVE_ID = "key_live_id"
        private const val KEY_IS_FOLLOWED = "key_is_followed"

        @JvmStatic
        fun newInstance(jockeyId: Long, liveId: Long, isFollowed: Boolean): LiveRoomExitRecommendDialog {
            MethodTracer.i(2447)
            return LiveRoomExitRecommendDialog().apply {
                arguments = Bundle().apply {
                    putLong(KEY_JOCKEY_ID, jockeyId)
                    putLong(KEY_LIVE_ID, liveId)
                    putBoolean(KEY_IS_FOLLOWED, isFollowed)
                }
            }.also {
                MethodTracer.o(2447)
            }
        }
    }

    /**
     * Implemented by the host screen and registered through setOnElementClickListener; every call
     * site uses a safe call, so clicks without a listener only send their reports.
     */
    interface OnElementClickListener {
        /** 收起 */
        fun onMinimizeButtonClick()

        /** 退出房间 */
        fun onExitRoomButtonClick()

        /** 点击推荐房间 */
        fun onRecommendRoomItemClick(liveCard: LiveMediaCard)
    }

    /**
     * Assigned in onViewCreated; any access to vb before that throws because the property is
     * lateinit.
     */
    private lateinit var vb: DialogLiveRoomRecommendBinding
    private val mViewModel by lazy { ViewModelProvider(this).get(HomeLiveRoomViewModel::class.java) }
    private val mFollowViewModel by lazy { ViewModelProvider(this).get(FollowViewModel::class.java) }
    private var elementClickListener: OnElementClickListener? = null

    /**
     * Defaults used when arguments are missing; the 0L and false fallbacks in initData(Bundle)
     * match them.
     */
    private var jockeyId: Long = 0L
    private var liveId: Long = 0L
    /**
     * Changes only when the follow ViewModel emits a state, not when the follow button is tapped,
     * so the button reads the last confirmed state.
     */
    private var isFollowed: Boolean = false
    private var swipeDistance: Int = 0
    private var adapter: LzMultipleItemAdapter<LiveMediaCard>? = null

    /**
     * Copy of the last delivered card list, used to seed the adapter in initView; it is emptied in
     * onDestroyView.
     */
    private val recommendCards: ArrayList<LiveMediaCard> = arrayListOf()

    fun setOnElementClickListener(listener: OnElementClickListener) {
        MethodTracer.i(2472)
        this.elementClickListener = listener
        MethodTracer.o(2472)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(2469)
        // The binding is created before super.onViewCreated runs, so any view hook the base class
        // calls from there already has vb.
        vb = DialogLiveRoomRecommendBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        MethodTracer.o(2469)
    }

    override fun initData(savedInstanceState: Bundle?) {
        MethodTracer.i(2475)
        super.initData(savedInstanceState)
        jockeyId = arguments?.getLong(KEY_JOCKEY_ID, 0L) ?: 0L
        liveId = arguments?.getLong(KEY_LIVE_ID, 0L) ?: 0L
        isFollowed = arguments?.getBoolean(KEY_IS_FOLLOWED, false) ?: false
        MethodTracer.o(2475)
    }

    /**
     * Takes 78% of the screen width, for example 1080 px becomes 842 px, and falls back to 292 dp
     * when there is no application context.
     */
    override fun getDialogWidth(): Int {
        MethodTracer.i(2480)
        val dialogWidth = ApplicationContext.getAppContext()?.let {
            (ViewUtils.getScreenWidth(it) * 0.78).toInt()
        } ?: getDp(292)
        MethodTracer.o(2480)
        return dialogWidth
    }

    /**
     * Anchors the panel to the right edge, which matches the swipe-right gesture that dismisses
     * it.
     */
    override fun getDialogGravity(): Int {
        return Gravity.END
    }

    override fun getDialogHeight(): Int {
        MethodTracer.i(2481)
        val height = getDefaultDialogHeight()
        MethodTracer.o(2481)
        return height
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_live_room_recommend
    }

    override fun initView(view: View) {
        MethodTracer.i(2470)
        updateFollowHead(isFollowed)
        (vb.headContainer.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            context?.let {
                // Pushes the header below the status bar with 12 dp extra; nothing changes if the
                // params are not ConstraintLayout params or there is no context.
                params.topMargin = ViewUtils.getStatusBarHeight(it) + getDp(12)
            }
        }

        vb.recommendList.apply {
            // Two spans per row; the item decoration below depends on this to split columns by
            // even and odd span index.
            layoutManager = GridLayoutManager(this@LiveRoomExitRecommendDialog.context, 2)
            adapter = LzMultipleItemAdapter<LiveMediaCard>(
                this,
                LiveExitRecommendListProvider { position, data ->
                    MethodTracer.i(2460)
                    MethodTracer.i(2459)
                    handleRoomItemClick(position, data)
                    MethodTracer.o(2459)
                    MethodTracer.o(2460)
                }
            ).also { nonNullAdapter ->
                this@LiveRoomExitRecommendDialog.adapter = nonNullAdapter
            }
        }

        // Local copy of the fragment's nullable adapter field, made after the apply block has
        // stored it there.
        val adapter = adapter
        // The guard stops decorations from stacking if initView runs again on the same
        // RecyclerView, which would double the gaps.
        if (vb.recommendList.itemDecorationCount <= 0) {
            vb.recommendList.addItemDecoration(
                object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        val params = view.layoutParams as GridLayoutManager.LayoutParams
                        val spanIndex = params.spanIndex
                        // The left column (even span) gets 2 dp on its right and the right column
                        // gets 2 dp on its left, giving a 4 dp gap between the two.
                        if (spanIndex % 2 == 0) {
                            outRect.right = getDp(2)
                        } else {
                            outRect.left = getDp(2)
                        }
                    }
                }
            )
        }
        // Shows any cards already held; usually empty on a fresh view until the observer delivers.
        adapter?.setNewData(recommendCards)
        // The swipe threshold is one sixth of the panel width, for example 842 / 6 = 140 px.
        swipeDistance = getDialogWidth() / 6
        vb.swipeLayout.setMaxSwipeDistance(swipeDistance)
        MethodTracer.o(2470)
    }

    override fun initListener() {
        MethodTracer.i(2471)
        vb.swipeLayout.setOnSwipeListener(object : SwipeRightLayout.OnSwipeListener {
            override fun onSwipe() {
                MethodTracer.i(2448)
                dismiss()
                MethodTracer.o(2448)
            }
        })

        // 关注主播点击事件
        vb.followItem.click {
            MethodTracer.i(2452)
            MethodTracer.i(2451)
            // Unfollowing needs confirmation, and follow(..., true) runs only in the confirm
            // callback. Following runs at once. In both cases the UI waits for followStateLiveData
            // rather than flipping isFollowed here.
            if (isFollowed) {
                // The prompt is skipped when the activity is gone or finishing.
                activity?.let { activity ->
                    if (!activity.isFinishing) {
                        activity.showConfirmDialog(
                            "",
                            "确认取消关注此房间吗？",
                            false,
                            "确认",
                            "取消",
                            {
                                mFollowViewModel.follow(jockeyId, 0, liveId, true)
                            }
                        )
                    }
                }
                LiveBuriedReportUtil.reportUnfollowFromSidebar(liveId)
            } else {
                mFollowViewModel.follow(jockeyId, 0, liveId)
                LiveBuriedReportUtil.reportFollowFromSidebar(liveId)
            }
            MethodTracer.o(2451)
            MethodTracer.o(2452)
        }

        // 收起按钮点击事件
        vb.minimizeItem.click {
            MethodTracer.i(2454)
            MethodTracer.i(2453)
            elementClickListener?.onMinimizeButtonClick()
            LiveBuriedReportUtil.reportMinimizeFromSidebar(liveId)
            MethodTracer.o(2453)
            MethodTracer.o(2454)
        }

        // 退房按钮点击事件
        vb.exitRoomItem.click {
            MethodTracer.i(2456)
            MethodTracer.i(2455)
            elementClickListener?.onExitRoomButtonClick()
            LiveBuriedReportUtil.reportExitRoomFromSidebar(liveId)
            MethodTracer.o(2455)
            MethodTracer.o(2456)
        }

        // 点击其他区域收起侧边栏
        vb.recommendContainer.click {
            MethodTracer.i(2458)
            MethodTracer.i(2457)
            dismiss()
            MethodTracer.o(2457)
            MethodTracer.o(2458)
        }

        vb.recommendList.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
        MethodTracer.o(2471)
    }

    override fun initData() {
        MethodTracer.i(2476)
        // The request starts only after initObserver has subscribed, so the reply reaches
        // showRecommendCards through LiveData.
        loadRecommendCards()
        MethodTracer.o(2476)
    }

    override fun initObserver() {
        MethodTracer.i(2478)
        // Both observers are tied to this dialog's lifecycle and stop delivering when it is
        // destroyed.
        mFollowViewModel.followStateLiveData.observe(this) {
            onFollowStateChanged(it)
        }
        mViewModel.liveExitRecommendLiveCardsLiveData.observe(this) {
            showRecommendCards(it)
        }
        MethodTracer.o(2478)
    }

    override fun onDestroyView() {
        MethodTracer.i(2482)
        recommendCards.clear()
        super.onDestroyView()
        MethodTracer.o(2482)
    }

    private fun loadRecommendCards() {
        MethodTracer.i(2477)
        mViewModel.requestLiveRoomExitRecommendLiveCards(3, liveId, 1)
        MethodTracer.o(2477)
    }

    private fun onFollowStateChanged(followState: Int?) {
        MethodTracer.i(2484)
        // States 1 and 3 count as followed; every other value, including null, counts as not
        // followed.
        val followed = when (followState) {
            1,
            3 -> true

            else -> false
        }
        if (followed) {
            updateFollowHead(true)
        } else {
            updateFollowHead(false)
        }
        // The field is updated after the header, so the next tap on the follow button uses this
        // state.
        isFollowed = followed
        MethodTracer.o(2484)
    }

    private fun showRecommendCards(cards: List<LiveMediaCard>) {
        MethodTracer.i(2485)
        // The empty tip shows only when the delivered list has no cards.
        vb.emptyTip.quickVisible(cards.isEmpty())
        recommendCards.clear()
        recommendCards.addAll(cards)
        // The adapter gets the incoming list itself, while recommendCards keeps its own copy for
        // rebuilding the view.
        adapter?.replaceData(cards)
        MethodTracer.o(2485)
    }

    private fun handleRoomItemClick(position: Int, data: LiveMediaCard) {
        MethodTracer.i(2473)
        elementClickListener?.onRecommendRoomItemClick(data)
        // The listener runs first on the click thread, and the report is handed off afterwards so
        // it does not delay the click.
        reportRecommendClickAsync(position, data)
        MethodTracer.o(2473)
    }

    private fun reportRecommendClickAsync(position: Int, data: LiveMediaCard) {
        MethodTracer.i(2474)
        // Runs reportRecommendClick on MyTaskExecutor; data and position are captured as they were
        // at click time.
        MyTaskExecutor.execute { reportRecommendClick(data, position) }
        MethodTracer.o(2474)
    }

    private fun reportRecommendClick(data: LiveMediaCard, position: Int) {
        MethodTracer.i(2483)
        // Nothing is reported when the card has no live object.
        data.live?.let {
            // reportData is sent as NO_WRAP Base64 of its bytes, so it fits on one line; a null
            // value is sent as an empty string.
            val extra = data.reportData?.let { extra ->
                String(Base64.encode(extra.toByteArray(), Base64.NO_WRAP), Charsets.UTF_8)
            } ?: ""
            // The label comes from the all-star tag name first, then the live label, then an empty
            // string.
            val label = it.allStarMarkInfo?.getTagName() ?: it.label ?: ""
            LiveHomeCobuber.reportCardClick(
                "直播间_退房侧边栏",
                "room",
                data.liveId.toString(),
                "",
                it.name ?: "",
                position,
                if (it.pkOrNot) "1" else "0",
                if (it.dynamicCoverUrl?.isNotEmpty() == true) "1" else "0",
                extra,
                "",
                "salvage_flow_card",
                label,
            )
        }
        MethodTracer.o(2483)
    }

    /**
     * Swaps both the icon string and the text string of the follow button between the followed and
     * unfollowed resources.
     */
    private fun updateFollowHead(followed: Boolean) {
        MethodTracer.i(2479)
        if (followed) {
            vb.followItem.setIconAndText(
                resources.getString(R.string.live_recommend_followed_icon),
                resources.getString(R.string.live_recommend_followed_text)
            )
        } else {
            vb.followItem.setIconAndText(
                resources.getString(R.string.live_recommend_unfollowed_icon),
                resources.getString(R.string.live_recommend_follow_text)
            )
        }
        MethodTracer.o(2479)
    }
}
