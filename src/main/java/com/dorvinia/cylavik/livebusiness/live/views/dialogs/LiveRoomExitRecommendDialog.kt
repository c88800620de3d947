/*
 * Shows an end-aligned side panel over a live room with follow or unfollow of the host, minimize
 * and exit actions, and a two-column grid of recommended rooms. newInstance packs the host id,
 * live id and follow flag into arguments. initData reads them, asks HomeLiveRoomViewModel for the
 * cards and subscribes to both view models. Card results pass through the cards list into the
 * LzMultipleItemAdapter, and follow results update isFollowed and the follow button. Taps on
 * rooms, minimize and exit go to the registered OnElementClickListener and are reported through
 * LiveBuriedReportUtil or LiveHomeCobuber; a right swipe or a tap on the surrounding container
 * dismisses the panel.
 */
package com.dorvinia.cylavik.livebusiness.live.views.dialogs

import android.graphics.Rect
import android.os.Bundle
import android.util.Base64
import android.view.Gravity
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.livebusiness.kotlin.common.buried.LiveBuriedReportUtil
import com.zentezo.zalnera.livebusiness.kotlin.live.view.adapter.LiveExitRecommendCardHolder
import com.zentezo.zalnera.livebusiness.kotlin.live.view.adapter.LiveExitRecommendListProvider
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.HomeLiveRoomViewModel
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.onClick
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.network.common.viewmodel.FollowViewModel
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.DialogLiveRoomRecommendBinding
import com.zentezo.zalnera.live.component.common.widget.SwipeRightLayout
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * 直播间推荐浮层 Dialog
 */
class LiveRoomExitRecommendDialog : BaseDialogFragment() {
    
    private lateinit var vb: DialogLiveRoomRecommendBinding 
    private var jockeyId: Long = 0L
    private var liveId: Long = 0L
    private var isFollowed: Boolean = false
    /**
     * Optional; with no listener set, the room, minimize and exit taps still send their reports
     * but trigger nothing else.
     */
    private var listener: OnElementClickListener? = null
    /**
     * One sixth of the dialog width, computed in initView and passed to the swipe layout.
     */
    private var maxSwipeDistance = 0
    private var adapter: LzMultipleItemAdapter<LiveMediaCard>? = null
    /**
     * Holds the most recent cards from the view model so that initView can hand them to a newly
     * built adapter through setNewData.
     */
    private val cards = mutableListOf<LiveMediaCard>()

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access, so the
     * card request and its LiveData belong to this dialog instance.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this).get(HomeLiveRoomViewModel::class.java)
    }
    
    /**
     * Also scoped to this fragment; its followStateLiveData drives isFollowed and the follow
     * button after a follow or cancelFollow call.
     */
    private val mFollowViewModel by lazy {
        ViewModelProvider(this).get(FollowViewModel::class.java)
    }
    
    /**
     * 元素点击监听器
     */
    interface OnElementClickListener {
        /**
         * 点击了推荐房间卡片
         */
        fun onRecommendRoomItemClick(liveCard: LiveMediaCard)

        fun onMinimizeButtonClick()

        fun onExitRoomButtonClick()
    }
    
    /**
     * 设置元素点击监听器
     */
    fun setOnElementClickListener(listener: OnElementClickListener) {
        this.listener = listener
    }
    
    override fun getDialogHeight(): Int {
        return getDefaultDialogHeight()
    }
    
    override fun getGravity() = Gravity.END
    
    /**
     * Uses 78% of the screen width, for example 1080 px gives (1080 * 0.78).toInt() = 842 px;
     * falls back to 292 dp only when the application context is null.
     */
    override fun getDialogWidth(): Int {
        return ApplicationContext.getAppContext()?.let {
            (ViewUtils.getScreenWidth(it) * 0.78).toInt()
        } ?: getDp(292)
    }
    
    override fun getLayoutId() = R.layout.dialog_live_room_recommend 
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // vb is assigned before the superclass call, so any code the superclass runs from there
        // can already use the binding.
        vb = DialogLiveRoomRecommendBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // After the view is destroyed, a recreated view starts with no cards until
        // liveExitRecommendLiveCardsLiveData emits again.
        cards.clear()
        super.onDestroyView()
    }
    
    override fun initData() {
        // Missing arguments leave the ids at 0 and the follow flag false.
        jockeyId = arguments?.getLong(KEY_JOCKEY_ID, 0L) ?: 0L
        liveId = arguments?.getLong(KEY_LIVE_ID, 0L) ?: 0L
        isFollowed = arguments?.getBoolean(KEY_IS_FOLLOWED, false) ?: false
        
        requestRecommendCards()
        observeViewModels()
    }

    private fun requestRecommendCards() {
        // Requests one page of PAGE_SIZE (3) cards at page index PAGE_INDEX (1), excluding nothing
        // but passing the current liveId.
        mViewModel.requestLiveRoomExitRecommendLiveCards(PAGE_SIZE, liveId, PAGE_INDEX)
    }

    private fun observeViewModels() {
        // Only states 1 and 3 count as followed; every other value shows the unfollowed icon and
        // text.
        mFollowViewModel.followStateLiveData.observe(this, Observer { state ->
            val updatedFollowState = state == 1 || state == 3
            updateFollowHead(updatedFollowState)
            // Stored after the button update so the next tap on followItem picks the branch that
            // matches what is now shown.
            isFollowed = updatedFollowState
        })

        mViewModel.liveExitRecommendLiveCardsLiveData.observe(this, Observer { liveCards ->
            vb.emptyTip.quickVisible(liveCards.isEmpty())
            cards.clear()
            cards.addAll(liveCards)
            // adapter is null until initView runs; the cards copy above keeps the data for that
            // case.
            adapter?.replaceData(liveCards)
        })
    }
    
    override fun initListener(view: View) {
        /**
         * 右滑关闭弹窗
         */
        vb.swipeLayout.setOnSwipeListener(object : SwipeRightLayout.OnSwipeListener {
            override fun onSwipe() {
                dismiss()
            }
        })

        /**
         * 点击关注按钮
         */
        vb.followItem.onClick {
            // 若本地已关注状态，再次点击则弹出取消关注二次确认弹窗
            if (isFollowed) {
                // The confirm dialog is shown only while the hosting activity exists and is not
                // finishing; cancelFollow runs only from its confirm callback, while the unfollow
                // report below is sent on the tap itself.
                activity?.let { activity ->
                    if (!activity.isFinishing) {
                        activity.showConfirmDialog(
                            "",
                            "确认取消关注此房间吗？",
                            false,
                            "确认",
                            "取消",
                            {
                                mFollowViewModel.cancelFollow(jockeyId, 0, liveId)
                            }
                        )
                    }
                }
                LiveBuriedReportUtil.reportUnfollowFromSidebar(liveId)

            } else {
                // No confirmation on follow; the result comes back through followStateLiveData.
                mFollowViewModel.follow(jockeyId, 0, liveId)
                LiveBuriedReportUtil.reportFollowFromSidebar(liveId)
            }
        }

        /**
         * 点击最小化按钮
         */
        vb.minimizeItem.onClick {
            listener?.onMinimizeButtonClick()
            LiveBuriedReportUtil.reportMinimize(liveId)
        }

        /**
         * 点击退出房间按钮
         */
        vb.exitRoomItem.onClick {
            listener?.onExitRoomButtonClick()
            LiveBuriedReportUtil.reportExitRoom(liveId)
        }

        /**
         * 点击四周退出弹窗
         */
        vb.recommendContainer.onClick {
            dismiss()
        }

        vb.recommendList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Visibility is checked only once scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return
                    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                    for (i in firstVisibleItem..lastVisibleItem) {
                        val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
                        if (viewHolder is LiveExitRecommendCardHolder) {
                            val itemView = viewHolder.itemView

                            // A card counts as visible only when its whole height is on screen; a
                            // partly clipped card gets onViewInvisible.
                            if (ViewUtils.isViewVisibleHeightRatio(itemView, 1f)) {
                                viewHolder.onViewVisible()
                            } else {
                                viewHolder.onViewInvisible()
                            }
                        }
                    }
                }
            }
        })
    }
    
    override fun initView(view: View) {
        updateFollowHead(isFollowed)
                
        // The top margin is changed only for ConstraintLayout params and a non-null context, e.g.
        // a 24 px status bar plus 12 dp.
        if (vb.headContainer.layoutParams is ConstraintLayout.LayoutParams) {
            val params = vb.headContainer.layoutParams as ConstraintLayout.LayoutParams
            context?.let {
                // 设置上边距为状态栏高度 + 12dp
                params.topMargin = ViewUtils.getStatusBarHeight(it) + getDp(12)
            }
        }

        // Recycler View
        vb.recommendList.layoutManager = GridLayoutManager(context, 2)
        // Card taps from the provider arrive here with their adapter position and go to itemClick.
        val cardListProvider = LiveExitRecommendListProvider() { pos, data ->
            itemClick(pos, data)
        }

        adapter = LzMultipleItemAdapter(vb.recommendList, cardListProvider)
        vb.recommendList.adapter = adapter

        // Adds the spacing decoration only when the list has none, so offsets are not stacked by a
        // second decoration.
        if (vb.recommendList.itemDecorationCount <= 0) {
            vb.recommendList.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val position = parent.getChildAdapterPosition(view)
                    // Column 0 gets left 0 and right 6 dp, column 1 gets left 6 dp and right 0,
                    // giving a 6 dp gap between the two columns; e.g. position 5 is column 1.
                    // Every card gets 16 dp below it.
                    val column = position % 2
                    outRect.left = getDp(6) * column
                    outRect.right = (1 - column) * getDp(6)
                    outRect.bottom = getDp(16)
                }
            })
        }

        // Fills a freshly built adapter from cards, which is empty after onDestroyView until the
        // LiveData emits again.
        adapter?.setNewData(cards)

        // For a 842 px wide dialog this gives 842 / 6 = 140 px.
        maxSwipeDistance = getDialogWidth() / 6
        vb.swipeLayout.setMaxSwipeDistance(maxSwipeDistance.toFloat())
    }

    private fun itemClick(position: Int, data: LiveMediaCard) {
        // The listener is notified first, then the click report is queued.
        listener?.onRecommendRoomItemClick(data)
        reportItemClick(position, data)
    }

    private fun reportItemClick(position: Int, data: LiveMediaCard) {
        // The report is handed to MyTaskExecutor.execute instead of running inside the click
        // handler.
        MyTaskExecutor.execute {
            reportCardClick(data, position)
        }
    }

    private fun reportCardClick(card: LiveMediaCard, index: Int) {
        // Cards without live data send no report.
        val live = card.live ?: return
        // reportData 转成 Base64 字符串上报
        val reportData = card.reportData?.let { String(Base64.encode(it.toByteArray(), Base64.NO_WRAP)) } ?: ""
        // The all-star tag name wins over the plain label, and an empty string is used when both
        // are null.
        val labelName = live.allStarMarkInfo?.tagName ?: live.label ?: ""

        LiveHomeCobuber.logLiveHomeEvent(
            "直播间_退房侧边栏",
            "room",
            card.liveId.toString(),
            "",
            live.name ?: "",
            index,
            if (live.pkOrNot) "1" else "0",
            if (live.dynamicCoverUrl.isNullOrEmpty()) "0" else "1",
            reportData,
            "",
            "salvage_flow_card",
            labelName
        )
    }
    
    /**
     * 更新关注头像状态
     */
    private fun updateFollowHead(isFollowed: Boolean) {
        // The icon and label both come from string resources.
        if (isFollowed) {
            // 已关注
            vb.followItem.setIconAndName(
                resources.getString(R.string.live_recommend_followed_icon),
                resources.getString(R.string.live_recommend_followed_text)
            )
        } else {
            // 未关注
            vb.followItem.setIconAndName(
                resources.getString(R.string.live_recommend_unfollowed_icon),
                resources.getString(R.string.live_recommend_follow_text)
            )
        }
    }
    
    companion object {
        private const val KEY_JOCKEY_ID = "key_jockey_id"
        private const val KEY_LIVE_ID = "key_live_id"
        private const val KEY_IS_FOLLOWED = "key_is_followed"
        /**
         * Request size and page index for the single card request made in initData.
         */
        private const val PAGE_SIZE = 3
        private const val PAGE_INDEX = 1

        /**
         * 创建 Dialog 实例
         * @param jockeyId 主播 ID
         * @param liveId 直播 ID
         * @param isFollowed 是否已关注
         */
        @JvmStatic
        fun newInstance(
            jockeyId: Long,
            liveId: Long,
            isFollowed: Boolean
        ): LiveRoomExitRecommendDialog {
            // The keys match those read back in initData.
            return LiveRoomExitRecommendDialog().apply {
                val bundle = Bundle()
                bundle.putLong(KEY_JOCKEY_ID, jockeyId)
                bundle.putLong(KEY_LIVE_ID, liveId)
                bundle.putBoolean(KEY_IS_FOLLOWED, isFollowed)
                arguments = bundle
            }
        }
    }
}
