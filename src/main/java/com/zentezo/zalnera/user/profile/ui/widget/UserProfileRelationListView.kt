/*
 * Shows a profile's relation cards in a three-column RecyclerView grid, grouped under title rows
 * into couple, rare and normal sections, and lets the profile owner drag cards to reorder them
 * within a section. setRelationData builds the flat item list in bindRelations, which also works
 * out whether the profile is the logged-in user's, attaches the drag helper, adds the footer and
 * applies any locate request that setLocateConnectId stored before data arrived.
 * ItemSpacingDecoration works out each card's column from its distance to the nearest title above
 * it. RelationItemTouchHelperCallback moves items and refuses moves across a title. On release it
 * compares an MD5 of the adapter data as JSON with the one taken at drag start to decide whether
 * to send the new order through OnOperationListener. Visible cards are reported once each, after
 * scrolling has been idle for 150ms, until the view is detached.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.basetool.algorithm.Md5Util
import com.zentezo.component.cashier.utils.toJson
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.common.log.UserLogServiceProvider
import com.zentezo.zalnera.user.profile.adapter.UserProfileMakeUserRelationEntranceProvider
import com.zentezo.zalnera.user.profile.adapter.UserProfileRareRelationTitleProvider
import com.zentezo.zalnera.user.profile.adapter.UserProfileRelationCoupleEmptyProvider
import com.zentezo.zalnera.user.profile.adapter.UserProfileRelationCoupleProvider
import com.zentezo.zalnera.user.profile.adapter.UserProfileRelationCoupleViewHolder
import com.zentezo.zalnera.user.profile.adapter.UserProfileRelationListTitleProvider
import com.zentezo.zalnera.user.profile.adapter.UserProfileRelationListViewHolder
import com.zentezo.zalnera.user.profile.adapter.UserProfileRelationListViewProvider
import com.zentezo.zalnera.user.profile.bean.UserProfileCoupleRelationBean
import com.zentezo.zalnera.user.profile.bean.UserProfileMakeRelationEntranceBean
import com.zentezo.zalnera.user.profile.bean.UserProfileRareRelationTitleBean
import com.zentezo.zalnera.user.profile.bean.UserProfileRelationCoupleEmptyBean
import com.zentezo.zalnera.user.profile.bean.UserProfileRelationListTitleBean
import com.zentezo.zalnera.user.profile.bean.UserProfileUserRelationCardBean
import com.zentezo.zalnera.user.profile.buriedPoint.UserBuriedReportUtil
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.onRecyclerViewItemVisible
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.models.bean.ItemVisibleBean
import com.dorvinia.cylavik.common.base.models.bean.User
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.base.views.multiadapter.IRecyclerViewItemVisibleListener
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.commonbusiness.base.utils.SpanUtil
import kotlin.jvm.JvmOverloads
import kotlin.math.abs

class UserProfileRelationListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {
    companion object

    /**
     * Callbacks the host receives from this list: title rule and rank taps, card and avatar taps
     * from both normal and couple providers, entrance taps with the relation flags, and the full
     * card order after a drag that changed it.
     */
    interface OnOperationListener {
        fun onRuleIconClick(type: Int)

        fun onCardClick(card: UserProfileUserRelationCardBean)

        fun onEntranceClick(hasRelationWithMe: Boolean, isCouple: Boolean)

        fun onCardsDragSort(cards: List<UserProfileUserRelationCardBean>)

        fun onAvatarClick(id: Long)

        fun onRankClick(type: Int)
    }

    private var adapter: LzMultipleItemAdapter<ItemBean>? = null
    private var relationListViewProvider: UserProfileRelationListViewProvider? = null
    private var makeUserRelationEntranceProvider: UserProfileMakeUserRelationEntranceProvider? = null
    private var relationListTitleProvider: UserProfileRelationListTitleProvider? = null
    private val rareRelationTitleProvider: UserProfileRareRelationTitleProvider by lazy { UserProfileRareRelationTitleProvider() }
    private val coupleRelationProvider: UserProfileRelationCoupleProvider by lazy { UserProfileRelationCoupleProvider() }
    private val coupleRelationEmptyProvider: UserProfileRelationCoupleEmptyProvider by lazy { UserProfileRelationCoupleEmptyProvider() }
    /**
     * Kept so the vibration started at drag start can be cancelled on the next drag or on detach.
     */
    private var vibrator: Vibrator? = null
    // 拖拽开始时卡片数据的 Md5
    private var cardsMd5 = ""
    private var onOperationListener: OnOperationListener? = null
    // 是否已经与当前用户有关系
    private var hasRelationWithMe = false
    /**
     * Becomes true once the ItemTouchHelper is attached and never goes back to false, so the
     * helper is attached at most once.
     */
    private var dragEnabled = false
    /**
     * The single delayed visibility report waiting to run; cancelled and replaced by
     * scheduleVisibleReport and dropped when scrolling starts.
     */
    private var pendingVisibleRunnable: Runnable? = null
    /**
     * Copied from bindRelations and passed with each card-show report.
     */
    private var isMyself = false
    /**
     * Set when onMove refuses a move because a title lies in between; read when the drag goes idle
     * to decide whether to show the cross-category toast.
     */
    private var sortBlocked = false

    /**
     * Header views created on first use in setPersonalTagHeader and reused on later calls.
     */
    private var unlockTagView: UserPersonalTagUnLockView? = null
    private var lockTagView: UserPersonalTagLockView? = null

    // 是否已完成关系卡片数据加载
    private var dataLoaded = false

    init {
        // Lets child views draw outside their own bounds instead of being clipped by this list.
        clipChildren = false

        // The adapter and providers must exist before initListeners, because the listener setup
        // uses safe calls on those fields and would silently skip them if they were still null.
        initAdapter()
        initListeners()
    }

    private fun initListeners() {
        // The lambdas below read onOperationListener when they fire, not now, so a listener set
        // later through setOnOperateListener still receives these events.
        relationListTitleProvider?.setClickListener(object : UserProfileRelationListTitleProvider.OnElementClickListener {
            override fun onRuleClick(type: Int) {
                onOperationListener?.onRuleIconClick(type)
            }

            override fun onRankClick(type: Int) {
                onOperationListener?.onRankClick(type)
            }
        })

        relationListViewProvider?.setItemClickListener(
            ItemProvider.OnItemClickListener<UserProfileUserRelationCardBean> { _, _, item, _ ->
                onOperationListener?.onCardClick(item)
            })

        coupleRelationProvider.setItemClickListener { _, _, item, _ ->
            onOperationListener?.onCardClick(item.relationCardData)
        }

        makeUserRelationEntranceProvider?.setItemClickListener { _, _, _, _ ->
            onOperationListener?.onEntranceClick(hasRelationWithMe, false)
        }

        relationListViewProvider?.setAvatarClickListener { userId ->
            onOperationListener?.onAvatarClick(userId)
        }

        coupleRelationProvider.setAvatarClickCallback { userId ->
            onOperationListener?.onAvatarClick(userId)
        }

        // A userId of -1L marks the add button of the empty couple state; it opens the entrance
        // with isCouple true, while the normal entrance above always passes false.
        coupleRelationEmptyProvider.setCallback { userId ->
            if (userId == -1L) {
                // 点击了新增按钮
                onOperationListener?.onEntranceClick(hasRelationWithMe, true)
            } else {
                // 点击了头像
                onOperationListener?.onAvatarClick(userId)
            }
        }

        adapter?.let { adapter ->
            onRecyclerViewItemVisible(adapter, object : IRecyclerViewItemVisibleListener {
                override fun onItemVisible(
                    visibleItems: List<ItemVisibleBean>,
                    invisibleItems: List<ItemVisibleBean>,
                ) {
                    // Each visibility change restarts the delayed report, so only the latest
                    // visible list is reported once things settle.
                    scheduleVisibleReport(visibleItems)
                }

                override fun onState(newState: Int) {
                    super.onState(newState)
                    // Any drag or fling cancels the pending report, so cards are reported only
                    // after the list has stayed idle for the full 150ms delay.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        pendingVisibleRunnable?.let { MyTaskExecutor.cancel(it) }
                        pendingVisibleRunnable = null
                    }
                }
            })
        }
    }

    /**
     * Only one runnable is pending at a time, and it captures the latest visible list. Later
     * calls in the same idle period replace it and restart the 150ms delay.
     */
    private fun scheduleVisibleReport(visibleItems: List<ItemVisibleBean>) {
        pendingVisibleRunnable?.let { MyTaskExecutor.cancel(it) }
        pendingVisibleRunnable = Runnable {
            reportVisibleCards(visibleItems)
        }
        pendingVisibleRunnable?.let {
            MyTaskExecutor.executeDelayed(it, 150L)
        }
    }

    private fun reportVisibleCards(visibleItems: List<ItemVisibleBean>) {
        // Only holders whose data is a UserProfileUserRelationCardBean with a positive id are
        // reported. reportedCardIds makes each id report once; clearing it on detach lets ids
        // report again after re-attach.
        visibleItems.forEach { item: ItemVisibleBean ->
            val holder = item.holder
            if (holder != null) {
                val data = holder.getData()
                if (data != null && data is UserProfileUserRelationCardBean) {
                    val cardId = data.id
                    if (cardId > 0) {
                        if (!reportedCardIds.contains(cardId)) {
                            reportedCardIds.add(cardId)
                            UserBuriedReportUtil.reportRelationCardShow(isMyself, cardId)
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置关系卡片数据
     *
     * @param relations 关系卡片列表
     * @param user 资料页所属的用户
     */
    fun setRelationData(relations: List<UserProfileUserRelationCardBean>, user: User?, intimacySwitch: Boolean) {
        // Only delegates to bindRelations; every call rebuilds the whole item list.
        bindRelations(relations, user, intimacySwitch)
    }


    private fun initAdapter() {
        // The three providers are assigned before the array is built, so the non-null assertions
        // below hold; the other three are lazy and are created on first access here.
        relationListViewProvider = UserProfileRelationListViewProvider()
        makeUserRelationEntranceProvider = UserProfileMakeUserRelationEntranceProvider()
        relationListTitleProvider = UserProfileRelationListTitleProvider()
        val providers = arrayOf<ItemProvider<*, *>>(
            relationListViewProvider!!,
            makeUserRelationEntranceProvider!!,
            relationListTitleProvider!!,
            rareRelationTitleProvider,
            coupleRelationProvider,
            coupleRelationEmptyProvider
        )
        adapter = LzMultipleItemAdapter(this, *providers)
        setAdapter(adapter)
        // Three columns: normal relation cards and the make-relation entrance take one column
        // each, and every other view type (titles, couple cards, empty state, headers, footer)
        // takes a full row of 3.
        val gridLayoutManager = GridLayoutManager(context, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter?.getItemViewType(position) == R.layout.user_profile_item_user_relation) {
                    1
                } else if (adapter?.getItemViewType(position) == R.layout.user_profile_make_relation_entrance) {
                    1
                } else {
                    3
                }
            }
        }
        this.layoutManager = gridLayoutManager

        // Adds the spacing decoration only if no decoration is attached yet, so it is not stacked
        // twice.
        if (itemDecorationCount <= 0) {
            addItemDecoration(ItemSpacingDecoration())
        }
    }

    /**
     * Sets per-item padding. Couple cards and their empty state get only a 12dp bottom gap, view
     * type 819 gets no offsets, and grid cards get left and right insets that depend on their
     * column within the current section. Titles then override to full width with a 12dp top gap,
     * except a title that is the first data item after the headers.
     */
    private inner class ItemSpacingDecoration : ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)

            // Scans every adapter position for titles on each call, so the cost grows with the
            // item count for every item laid out.
            val titlePositions = collectTitlePositions(parent)
            val type = parent.adapter?.getItemViewType(position)

            when {
                type == R.layout.user_profile_item_user_relation_couple || type == R.layout.user_profile_item_user_relation_couple_empty -> {
                    outRect.top = 0
                    outRect.left = 0
                    outRect.right = 0
                    outRect.bottom = 12f.dp
                    return
                }
                type == 819 -> {
                    outRect.top = 0
                    outRect.left = 0
                    outRect.right = 0
                    outRect.bottom = 0
                    return
                }
            }

            // bindRelations always adds the couple and normal titles, plus the rare title when
            // rare cards exist, so two or three titles are expected. Each branch picks the last
            // title at or before this position as the section start. Example with titles at 0, 3
            // and 6: position 5 is below 6, so it uses 3.
            when (titlePositions.size) {
                3 -> {
                    val supportGroupPosition = when {
                        position < titlePositions[1] -> titlePositions[0]
                        position < titlePositions[2] -> titlePositions[1]
                        else -> titlePositions[2]
                    }
                    applyGridOffsets(supportGroupPosition, position, outRect)
                }
                2 -> {
                    val supportGroupPosition: Int = if (position < titlePositions[1]) {
                        titlePositions[0]
                    } else {
                        titlePositions[1]
                    }
                    applyGridOffsets(supportGroupPosition, position, outRect)
                }
                1 -> {
                    applyGridOffsets(titlePositions[0], position, outRect)
                }
            }

            // Runs after the grid branch above so it replaces whatever offsets that branch gave
            // the title row itself.
            if (isTitleItem(parent, position)) {
                outRect.left = 0
                outRect.right = 0
                // The first data item after the headers gets no top gap; every other title gets
                // 12dp to separate it from the section above.
                outRect.top = if (position - (adapter?.headerLayoutCount ?: 0) != 0) {
                    12f.dp
                } else {
                    0
                }
                outRect.bottom = 0
            }
        }

        /**
         * Column index comes from the distance to the section's title. The first card after the
         * title has distance 1 (left column: 16dp left, 2dp right), the next has 2 (middle: 9dp
         * each side), and the third has 0 (right column: 2dp left, 16dp right). Example: title at
         * 5 and card at 9 gives (9 - 5) % 3 = 1, the left column of the second row.
         */
        private fun applyGridOffsets(titlePosition: Int, position: Int, outRect: Rect) {
            val spanPosition = (position - titlePosition) % 3
            when (spanPosition) {
                0 -> {
                    outRect.left = 2f.dp
                    outRect.right = 16f.dp
                }
                1 -> {
                    outRect.left = 16f.dp
                    outRect.right = 2f.dp
                }
                2 -> {
                    outRect.left = 9f.dp
                    outRect.right = 9f.dp
                }
            }
            outRect.bottom = 12.dp
            outRect.top = 0
        }

        private fun collectTitlePositions(parent: RecyclerView): List<Int> {
            val count = parent.adapter?.itemCount ?: 0
            val list = mutableListOf<Int>()
            for (index in 0 until count) {
                if (isTitleItem(parent, index)) {
                    list.add(index)
                }
            }
            return list
        }

        /**
         * Both the normal or couple title layout and the rare title layout count as section
         * boundaries, here and in onMove.
         */
        private fun isTitleItem(parent: RecyclerView, position: Int): Boolean {
            val viewType = parent.adapter?.getItemViewType(position)
            return viewType == R.layout.user_profile_relation_list_title_item || viewType == R.layout.user_profile_item_rare_relation_title
        }
    }

    /**
     * Drives drag sorting. Only normal relation and couple holders can be picked up, moves across
     * a title are refused, and drag start and end are handed to dispatchDragStart and
     * dispatchDragEnd for effects and order reporting.
     */
    inner class RelationItemTouchHelperCallback : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
            // Titles, entrance, headers and footer return 0 flags, so they can never be dragged.
            if (viewHolder is UserProfileRelationListViewHolder || viewHolder is UserProfileRelationCoupleViewHolder) {
                val layoutManager = recyclerView.layoutManager
                return when (layoutManager) {
                    is GridLayoutManager -> {
                        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END
                        val swipeFlags = 0
                        makeMovementFlags(dragFlags, swipeFlags)
                    }

                    is LinearLayoutManager -> {
                        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                        val swipeFlags = ItemTouchHelper.START or ItemTouchHelper.END
                        makeMovementFlags(dragFlags, swipeFlags)
                    }

                    else -> {
                        0
                    }
                }
            }
            return 0
        }

        override fun onMove(recyclerView: RecyclerView, source: ViewHolder, target: ViewHolder): Boolean {
            // Cleared on every move attempt, so the toast at release reflects only whether the
            // last attempted move was blocked.
            sortBlocked = false
            if ((source !is UserProfileRelationListViewHolder && source !is UserProfileRelationCoupleViewHolder) ||
                (target !is UserProfileRelationListViewHolder && target !is UserProfileRelationCoupleViewHolder)
            ) {
                return false
            }

            val fromPosition = source.bindingAdapterPosition
            val toPosition = target.bindingAdapterPosition

            if (fromPosition == toPosition) {
                return false
            }

            // Checks every position from source to target inclusive for a title. Example: moving
            // from 4 to 8 with a title at 6 sets sortBlocked and refuses the move, so cards stay
            // inside their own section.
            if (fromPosition < toPosition) {
                for (currentPosition in fromPosition..toPosition) {
                    val viewType = adapter?.getItemViewType(currentPosition)
                    if (viewType == R.layout.user_profile_relation_list_title_item || viewType == R.layout.user_profile_item_rare_relation_title) {
                        sortBlocked = true
                        return false
                    }
                }
            } else {
                for (currentPosition in fromPosition downTo toPosition) {
                    val viewType = adapter?.getItemViewType(currentPosition)
                    if (viewType == R.layout.user_profile_relation_list_title_item || viewType == R.layout.user_profile_item_rare_relation_title) {
                        sortBlocked = true
                        return false
                    }
                }
            }

            // The move is made in the adapter's data as well, so the order read in dispatchDragEnd
            // matches what is on screen.
            adapter?.moveData(fromPosition, toPosition)
            return true
        }

        override fun onSwiped(viewHolder: ViewHolder, position: Int) {
            // 侧滑不做处理
        }

        override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            when (actionState) {
                ItemTouchHelper.ACTION_STATE_DRAG -> {
                    sortBlocked = false
                    dispatchDragStart(viewHolder)
                }
                // Drag release shows the toast only if the last move attempt was refused because
                // it crossed a title.
                ItemTouchHelper.ACTION_STATE_IDLE -> if (sortBlocked) {
                    ShowUtils.showToastIfNotEmpty(context, "卡片不能跨分类调整顺序")
                }
            }
        }

        /**
         * ItemTouchHelper calls this when the interaction with the holder is over, so drag-end
         * handling and order reporting run here.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            dispatchDragEnd(viewHolder)
        }

        /**
         * Replaces the default target choice. Per direction of movement since the drag started,
         * only targets past the dragged card in that direction whose leading edge lies within half
         * a card beyond the card's current edge are considered. Among them the one whose edge is
         * farthest inside that limit wins, across all directions. Example: width 100, left 0 and
         * curX 60 give maxRight 210; a target with right edge 200 scores 10, while one ending at
         * 320 is ignored.
         */
        override fun chooseDropTarget(
            selected: ViewHolder,
            dropTargets: MutableList<ViewHolder>,
            curX: Int,
            curY: Int,
        ): ViewHolder? {
            val bottomOffset = (selected.itemView.height * 0.5f).toInt()
            val rightOffset = (selected.itemView.width * 0.5f).toInt()

            val minLeft = curX - rightOffset
            val maxRight = curX + selected.itemView.width + rightOffset
            val minTop = curY - bottomOffset
            val maxBottom = curY + selected.itemView.height + bottomOffset

            var winnerHolder: ViewHolder? = null
            var winnerScore = -1

            // The sign of these offsets from the card's resting spot gives the drag direction;
            // zero in an axis skips both checks for that axis.
            val dx = curX - selected.itemView.left
            val dy = curY - selected.itemView.top

            val targetSize = dropTargets.size

            for (i in 0 until targetSize) {
                val target = dropTargets[i]

                // 向右
                if (dx > 0) {
                    val right = target.itemView.right - maxRight
                    if (right < 0 && target.itemView.right > selected.itemView.right) {
                        val right2 = abs(right)
                        if (right2 > winnerScore) {
                            winnerScore = right2
                            winnerHolder = target
                        }
                    }
                }

                // 向左
                if (dx < 0) {
                    val left = target.itemView.left - minLeft
                    if (left > 0 && target.itemView.left < selected.itemView.left) {
                        val left2 = abs(left)
                        if (left2 > winnerScore) {
                            winnerScore = left2
                            winnerHolder = target
                        }
                    }
                }

                // 向上
                if (dy < 0) {
                    val top = target.itemView.top - minTop
                    if (top > 0 && target.itemView.top < selected.itemView.top) {
                        val top2 = abs(top)
                        if (top2 > winnerScore) {
                            winnerScore = top2
                            winnerHolder = target
                        }
                    }
                }

                // 向下
                if (dy > 0) {
                    val bottom = target.itemView.bottom - maxBottom
                    if (bottom < 0 && target.itemView.bottom > selected.itemView.bottom) {
                        val bottom2 = abs(bottom)
                        if (bottom2 > winnerScore) {
                            winnerScore = bottom2
                            winnerHolder = target
                        }
                    }
                }
            }
            return winnerHolder
        }
    }

    /**
     * Vibrates, hands the category to the matching provider so it can dim or stop effects for the
     * drag, and stores a fingerprint of the current data. The category falls back to 1 when the
     * holder has no data.
     */
    private fun dispatchDragStart(viewHolder: ViewHolder?) {
        vibrate()
        if (viewHolder is UserProfileRelationListViewHolder) {
            val relationCategory = viewHolder.data?.relationCategory ?: 1
            relationListViewProvider?.prepareDragExposure()
            relationListViewProvider?.releaseDragExposure(relationCategory)
        } else if (viewHolder is UserProfileRelationCoupleViewHolder) {
            val relationCategory = viewHolder.data?.relationCardData?.relationCategory ?: 1
            coupleRelationProvider.stopEffects()
            coupleRelationProvider.fadeOutByCategory(relationCategory)
        }

        UserLogServiceProvider.Companion.get().getUserProfileLog().i("关系卡片-开始拖拽卡片")

        // 记录拖拽开始的 Md5、后续再拖拽松手后再次记录 Md5 做前后对比
        val dataStr = if (adapter == null || adapter?.getData() == null) {
            ""
        } else {
            adapter?.getData()?.toJson() ?: ""
        }
        // MD5 of the adapter data serialized to JSON; dispatchDragEnd compares against this value,
        // so an empty list and a null adapter both hash the empty string.
        cardsMd5 = Md5Util.getMD5String(dataStr)
    }

    /**
     * Undoes the start-of-drag effects for the dragged card's category, then reports the order
     * only if the data fingerprint differs from the one taken at drag start, so a drag that ends
     * where it began reports nothing.
     */
    private fun dispatchDragEnd(viewHolder: ViewHolder) {
        // 本次拖拽结束的时候需要为被拖拽的卡片做下效果的释放
        var relationCategory: Int
        if (viewHolder is UserProfileRelationListViewHolder) {
            relationCategory = viewHolder.data?.relationCategory ?: 1
            relationListViewProvider?.resetDragExposure()
            relationListViewProvider?.updateAfterDragging(relationCategory)
        } else if (viewHolder is UserProfileRelationCoupleViewHolder) {
            relationCategory = viewHolder.data?.relationCardData?.relationCategory ?: 1
            coupleRelationProvider.startEffects()
            coupleRelationProvider.fadeInByCategory(relationCategory)
        }

        val currentStr = if (adapter == null || adapter?.getData() == null) {
            ""
        } else {
            adapter?.getData()?.toJson() ?: ""
        }
        val currentMd5 = Md5Util.getMD5String(currentStr)

        if (currentMd5 != cardsMd5) {
            // Couple items are unwrapped to their card, so the reported list holds every relation
            // card in current screen order across all sections, without titles, entrance or empty
            // state.
            val connectListData = mutableListOf<UserProfileUserRelationCardBean?>()
            adapter?.getData()?.forEach { card ->
                if (card is UserProfileUserRelationCardBean) {
                    connectListData.add(card)
                }
                if (card is UserProfileCoupleRelationBean) {
                    connectListData.add(card.relationCardData)
                }
            }
            if (connectListData.isNotEmpty()) {
                // 发生了位置移动，上报一份移动
                onOperationListener?.onCardsDragSort(connectListData.filterNotNull())
            }
        }
    }

    /**
     * Fetches the vibrator service each time, cancels any running vibration and plays a 200ms
     * pulse, using VibrationEffect on API 26 and later and the older millisecond overload below
     * that.
     */
    private fun vibrate() {
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        vibrator?.cancel()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator?.vibrate(200)
        }
    }

    /**
     * Builds the list in a fixed order: couple title, couple cards or the couple empty state, the
     * rare title and rare cards if any exist, then the normal title, normal cards and finally the
     * make-relation entrance. Cards with a category other than 1, 2 or 3 are dropped. Example:
     * categories [1, 3, 2, 1] give couple title, couple card, rare title, rare card, normal title,
     * both normal cards, entrance.
     */
    private fun bindRelations(relationCards: List<UserProfileUserRelationCardBean>, targetUser: User?, intimacyRelationSwitch: Boolean) {
        // A null user is compared as id 0 against the logged-in user id.
        val isSelf = (targetUser?.id ?: 0L) == LoginUserInfoUtil.getUserId()
        isMyself = isSelf
        // Drag sorting and the footer hint depend only on whether this is the viewer's own
        // profile.
        setDragEnabled(isSelf)
        setBottomDescTips(isSelf)

        // 是否已经与当前用户有关系
        val relationWithMe = relationCards.firstOrNull { it.targetUser.userId == LoginUserInfoUtil.getUserId() }?.let {
            true
        } ?: false
        hasRelationWithMe = relationWithMe

        val relationCategoryNormalList = ArrayList<ItemBean>()
        val relationCategoryRareList = ArrayList<UserProfileUserRelationCardBean>()
        val relationCategoryCoupleList = ArrayList<UserProfileCoupleRelationBean>()

        val adapterData = mutableListOf<ItemBean>()

        relationCards.forEach { item ->
            when (item.relationCategory) {
                1 -> relationCategoryNormalList.add(item) // 普通关系
                2 -> relationCategoryRareList.add(item)
                // Couple cards are wrapped together with the profile user, so the couple provider
                // and drag code read the card through relationCardData.
                3 -> relationCategoryCoupleList.add(UserProfileCoupleRelationBean(targetUser, item)) // 亲密关系
            }
        }

        // 亲密关系
        val relationCoupleTitle = UserProfileRelationListTitleBean(
            title = getString(R.string.user_profile_relation_couple_title),
            type = 3,
            intimacySwitch = false
        )
        adapterData.add(relationCoupleTitle)
        if (relationCategoryCoupleList.isNotEmpty()) {
            adapterData.addAll(relationCategoryCoupleList)
        } else {
            // 亲密关系空态
            adapterData.add(UserProfileRelationCoupleEmptyBean(targetUser))
        }

        // 稀有关系
        if (relationCategoryRareList.isNotEmpty()) {
            // 稀有关系分组
            val relationRareTitle = UserProfileRareRelationTitleBean()
            adapterData.add(relationRareTitle)
            adapterData.addAll(relationCategoryRareList)
        }

        // 普通关系
        val relationTitle = UserProfileRelationListTitleBean(
            title = getString(R.string.user_profile_relation_normal_title),
            type = 1,
            intimacySwitch = intimacyRelationSwitch
        )
        adapterData.add(relationTitle)

        // The entrance is appended after the normal cards, so it always fills the last grid slot
        // of that section.
        relationCategoryNormalList.add(UserProfileMakeRelationEntranceBean(isSelf, relationWithMe))
        adapterData.addAll(relationCategoryNormalList)
        // Reported only on the first bind with the switch on; dataLoaded is set after this check,
        // so later rebinds skip it.
        if (!dataLoaded && intimacyRelationSwitch) {
            UserBuriedReportUtil.reportRelationOrderAdjust()
        }

        // Replaces all data; dataLoaded is set afterwards so setLocateConnectId can act at once
        // from now on.
        adapter?.setNewData(adapterData)
        dataLoaded = true

        // Applies a locate request that arrived before any data; scrollToConnectId then resets it
        // to -1.
        if (pendingLocateConnectId != -1L) {
            scrollToConnectId(pendingLocateConnectId)
        }
    }

    /**
     * Attaches the touch helper the first time enabled is true; a later false does not remove a
     * helper that is already attached.
     */
    private fun setDragEnabled(enabled: Boolean) {
        if (enabled && !dragEnabled) {
            attachItemTouchHelper()
            dragEnabled = true
        }
    }

    private fun attachItemTouchHelper() {
        val touchHelper = ItemTouchHelper(RelationItemTouchHelperCallback())
        touchHelper.attachToRecyclerView(this)
    }

    /**
     * Adds a footer only once; the first call decides whether it is the owner's hint text or a
     * blank 100dp spacer, and later calls keep that choice.
     */
    private fun setBottomDescTips(isMyself: Boolean) {
        val alreadyExisted = (adapter?.footerLayoutCount ?: 0) > 0
        if (alreadyExisted) {
            return
        }
        val emptyFooter = if (isMyself) {
            AppCompatTextView(context).apply {
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                    leftMargin = 16.dp
                    bottomMargin = 100.dp
                }
                textSize = 12f
                setTextColor(PPResUtil.getColor2(R.color.nb_black_30))
                // The two highlighted words use the primary color and the joining words keep the
                // grey text color set above.
                text = SpanUtil.SpanBuilder()
                    .apply {
                        appendColor("长按", PPResUtil.getColor2(R.color.nb_primary))
                        appendText("或")
                        appendColor("点击", PPResUtil.getColor2(R.color.nb_primary))
                        appendText("卡片，可调整关系信息")
                    }
                    .getText()
            }
        } else {
            View(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    100.dp
                )
            }
        }
        adapter?.addFooterView(emptyFooter)
    }


    fun setPersonalTagHeader(userAvatarUrl: String, matchDegree: Int, tips: List<String>) {
        // A matchDegree of -1 selects the unlock view without tips; any other value shows the lock
        // view with the given tips. Both go into header slot 0, and each view is created once and
        // reused.
        if (matchDegree == -1) {
            if (unlockTagView == null) {
                unlockTagView = UserPersonalTagUnLockView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        bottomMargin = 4.dp
                        leftMargin = 16.dp
                        rightMargin = 16.dp
                    }
                }
            }
            unlockTagView?.setData(matchDegree, userAvatarUrl, null)
            adapter?.setHeaderView(unlockTagView, 0)
        } else {
            if (lockTagView == null) {
                lockTagView = UserPersonalTagLockView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        bottomMargin = 4.dp
                        leftMargin = 16.dp
                        rightMargin = 16.dp
                    }
                }
            }
            lockTagView?.setData(matchDegree, userAvatarUrl, tips)
            adapter?.setHeaderView(lockTagView, 0)
        }
    }

    /**
     * Card ids already reported as shown; filled by reportVisibleCards and cleared on detach.
     */
    private var reportedCardIds = HashSet<Long>()

    fun setOnOperateListener(l: OnOperationListener) {
        onOperationListener = l
    }

    /**
     * Clears the reported ids so cards are reported again after re-attach, stops vibration and the
     * drag scale animation, and lets the couple provider clear its holders.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reportedCardIds.clear()
        vibrator?.cancel()
        relationListViewProvider?.cancelDragScaleAnimation()
        coupleRelationProvider.clearHolders()
    }

    /**
     * 将选中的卡片定位到指定位置，让其可见，同时开启出现效果
     */
    private var pendingLocateConnectId = -1L
    /**
     * Before the first bind the id is only stored, and bindRelations applies it after setting
     * data; after that it scrolls at once. Only the latest id stored before loading is kept.
     */
    fun setLocateConnectId(connectId: Long) {
        // 查询出需要定位的卡片（普通或 couple 结构），并设置动画状态
        UserLogServiceProvider.Companion.get().getUserProfileLog().i("定位关系卡片-是否获取过关系数据：${dataLoaded}")
        if (dataLoaded) {
            scrollToConnectId(connectId)
        } else {
            pendingLocateConnectId = connectId
        }
    }

    /**
     * Flags every card whose id matches, normal or couple, to show the seep effect, and keeps the
     * index of the last match. The index is shifted by the header count to an adapter position;
     * example: a match at data index 4 with one header scrolls to position 5.
     */
    private fun scrollToConnectId(connectId: Long) {
        var matchedIndex = -1
        adapter?.data?.forEachIndexed { index, itemBean ->
            if (itemBean is UserProfileUserRelationCardBean) {
                if (connectId == itemBean.id) {
                    itemBean.isShowSeepEffect = true
                    matchedIndex = index
                }
            } else if (itemBean is UserProfileCoupleRelationBean) {
                if (connectId == itemBean.relationCardData.id) {
                    itemBean.relationCardData.isShowSeepEffect = true
                    matchedIndex = index
                }
            }
        }

        if (matchedIndex != -1) {
            matchedIndex = matchedIndex + (adapter?.headerLayoutCount ?: 0)

            // 延后调整 RecyclerView 位置
            post {
                scrollToPositionAndRefresh(matchedIndex)
            }
        }
        // The request is consumed whether or not a card matched, so a stale id is not applied to a
        // later bind.
        pendingLocateConnectId = -1L
    }

    private fun scrollToPositionAndRefresh(matchedIndex: Int) {
        UserLogServiceProvider.Companion.get().getUserProfileLog().i("定位关系卡片-刷新Item：${isComputingLayout}")

        (layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(matchedIndex, 0)

        // notifyItemChanged rebinds the item so the seep flag takes effect; RecyclerView does not
        // allow that call while it computes layout, hence the 100ms retry.
        if (!isComputingLayout) {
            adapter?.notifyItemChanged(matchedIndex)
        } else { // 延迟补刷Item动画
            postDelayed({ notifyItemChangedDelayed(matchedIndex) }, 100)
        }
    }

    /**
     * Single retry: if layout is still being computed the refresh is dropped, and the flag stays
     * set until the item binds by some other path.
     */
    private fun notifyItemChangedDelayed(matchedIndex: Int) {
        if (!isComputingLayout) {
            adapter?.notifyItemChanged(matchedIndex)
        }
    }
}
