/*
 * Horizontal strip of anchor avatars for a vote camp. updateCamps pushes the two-camp and
 * left-camp flags into the anchor provider and replaces the adapter data. CampItemDecoration then
 * reads the adapter's current size to fix each item's width and to spread the items across a
 * content width using edge and gap insets. A tap flows from the provider's click listener through
 * onAnchorItemClick to handleAnchorClick, which posts a gift popup event for an anchor still on a
 * seat, shows a toast otherwise, and logs the click either way.
 */
package com.zentezo.zalnera.live.component.roomVote.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomVote.adapter.LiveVoteCampVoteAnchorProvider
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGift.event.LiveSendGiftPopupEvent
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.live.service.roomVote.bean.LiveVoteAnchorInfoBean
import com.zentezo.zalnera.live.service.roomVote.utils.LiveVoteCobubUtils
import com.zentezo.zalnera.live.service.roomVote.utils.LiveVoteDisplayUtil
import com.zalnera.base.ext.dp
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.livebusiness.R
import org.greenrobot.eventbus.EventBus

class LiveVoteCampsListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Built once in setupAdapter from the init block; the decoration reads its data size on every
     * layout pass.
     */
    private var adapter: LzMultipleItemAdapter<LiveVoteAnchorInfoBean>? = null
    private var anchorProvider: LiveVoteCampVoteAnchorProvider? = null
    init {
        setupAdapter()
    }

    private fun setupAdapter() {
        MethodTracer.i(9302)
        anchorProvider = LiveVoteCampVoteAnchorProvider().also {
            // The provider hands back the bean untyped. The cast relies on the data holding
            // LiveVoteAnchorInfoBean items, which replaceData in updateCamps supplies.
            it.setItemClickListener { context, view, bean,  position ->
                onAnchorItemClick(context, view, bean as LiveVoteAnchorInfoBean, position)
            }
        }

        this.adapter = LzMultipleItemAdapter(
            this,
            this.anchorProvider!!
        )
        this.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        setAdapter(adapter)
        MethodTracer.o(9302)
    }

    private fun onAnchorItemClick(
        context: Context,
        view: View,
        bean: LiveVoteAnchorInfoBean,
        position: Int
    ) {
        MethodTracer.i(9306)
        handleAnchorClick(bean)
        MethodTracer.o(9306)
    }

    private fun handleAnchorClick(anchor: LiveVoteAnchorInfoBean) {
        MethodTracer.i(9305)
        // Ids of zero or below return early, before the seat check and before the click is
        // tracked.
        if(anchor.userId <= 0L) {
            MethodTracer.o(9305)
            return
        }
        // The seat check uses the current live id from LivePlayerHelper; the same id also goes
        // into the popup event and the tracking call.
        if (FunModeManager.getInstance().isUserOnSeat(LivePlayerHelper.getInstance().getLiveId(), anchor.userId)) {
            EventBus.getDefault().post(
                LiveSendGiftPopupEvent(
                    true,
                    1,
                    3,
                    1,
                    LivePlayerHelper.getInstance().getLiveId(),
                    anchor.userId
                )
            )
        } else {
            ShowUtils.showToastIfNotEmpty(context, PPResUtil.getString4(R.string.live_vote_anchor_already_off_mic))
        }
        // Runs after either branch, so a click on an anchor who is off the seat is still tracked.
        LiveVoteCobubUtils.trackVoteAvatarClick(
            LivePlayerHelper.getInstance().getLiveId(),
            anchor.voteStatus,
            anchor.voteType,
            anchor.userId
        )

        MethodTracer.o(9305)
    }
    fun updateCamps(list: List<LiveVoteAnchorInfoBean>?, isTwoCamps: Boolean, isLeftCamp: Boolean = true) {
        MethodTracer.i(9303)
        // Null or empty input returns without touching the data, the flags or the decoration, so
        // the previous items stay shown.
        if(list.isNullOrEmpty()) {
            MethodTracer.o(9303)
            return
        }
        // The decoration is added only once. The isTwoCamps value it captures on the first
        // non-empty call is kept even if later calls pass a different value, while the provider
        // flags below follow every call.
        if (this.itemDecorationCount <= 0) {
            this.addItemDecoration(CampItemDecoration(isTwoCamps))
        }
        anchorProvider?.setTwoCamps(isTwoCamps)
        anchorProvider?.setLeftCamp(isLeftCamp)
        // Replacing the data changes the size that the decoration reads on the next layout, so
        // widths and insets follow the new count.
        adapter?.replaceData(list)
        MethodTracer.o(9303)
    }

    inner class CampItemDecoration(
        private val isTwoCamps: Boolean
    ) : ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            MethodTracer.i(9301)
            super.getItemOffsets(outRect, view, parent, state)
            val adapter = this@LiveVoteCampsListView.adapter
            val size = adapter?.data?.size ?: 0
            val params = view.layoutParams
            // Item width is forced here: 46dp for one or two items, 42dp for three, and 38dp
            // otherwise. These match the widths subtracted in gapPadding below.
            params.width = when (size) {
                3 -> 42.dp
                2 -> 46.dp
                1 -> 46.dp
                else -> 38.dp
            }
            view.layoutParams = params

            // With two camps each strip gets half the card width; otherwise cardHeight is used as
            // the span.
            val contentWidth =
                if (isTwoCamps) LiveVoteDisplayUtil.cardWidth / 2 else LiveVoteDisplayUtil.cardHeight

            val position = parent.getChildAdapterPosition(view)
            // 根据 adapter/size 调整边距
            val itemWidth = 46.dp

            outRect.top = 0
            outRect.bottom = 0

            // 计算边缘的左右边距
            val edgePadding = when (size) {
                // With one item, position 0 is also size - 1, so both sides get (contentWidth -
                // 46dp) / 2 and the item is centred; gapPadding is not used in that case.
                1 -> (contentWidth - itemWidth) / 2
                2 -> if (isTwoCamps) 32.dp else 30.dp
                3 -> if (isTwoCamps) 16.dp else 14.dp
                else -> if (isTwoCamps) 4.dp else 2.dp
            }
            // Each item gets the gap on both sides, so n items share 2 * (n - 1) gaps
            val gapPadding = when (size) {
                1 -> (contentWidth - itemWidth) / 2
                // Two items: edge + 46dp + gap on the left item and gap + 46dp + edge on the right
                // item add up to 2*46dp + 2*edge + 2*gap. This formula makes that sum equal
                // contentWidth.
                2 -> (contentWidth - itemWidth * 2 - edgePadding * 2) / 2
                // Three items are 42dp each and use four gaps, because the middle item takes a gap
                // on both sides.
                3 -> (contentWidth - 42.dp * 3 - edgePadding * 2) / 4
                else -> (contentWidth - 38.dp * 4 - edgePadding * 2) / 6
            }

            // The first and last positions take the edge inset on their outer side; every inner
            // side takes gapPadding.
            outRect.left = if(position == 0) {
                edgePadding
            } else gapPadding
            outRect.right = if(position == size - 1) {
                edgePadding
            } else gapPadding
            MethodTracer.o(9301)
        }
    }
}
