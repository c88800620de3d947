/*
 * Shows gift recipients as selectable seat cells, each with an avatar, a seat number and a
 * highlight that follows the user's isSelected flag. The flags live in versionData.
 * onSelectChangeFunction rewrites them, and its notifyItemChanged calls make onBindViewHolder
 * repaint the affected rows.
 */
package com.zentezo.zalnera.livebusiness.kotlin.roomservice.view.adapters

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.live.service.roomGift.bean.AllGiftUser
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.ImageUtils
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView
import com.dorvinia.cylavik.livebusiness.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 用户选择适配器
 */

class LiveRoomServiceUsersAdapter(list: List<AllGiftUser>) : BaseRecylerAdapter<AllGiftUser>(list) {
    /**
     * Inflates view_room_service_item_user without attaching it, because the RecyclerView adds the
     * row itself. Parent must be non-null.
     */
    override fun onCreateViewLayoutID(parent: ViewGroup?, viewType: Int): View {
        MethodTracer.i(79862)
        return LayoutInflater.from(parent!!.context)
            .inflate(R.layout.view_room_service_item_user, parent, false).also {
                MethodTracer.o(79862)
            }
    }

    /**
     * A null user leaves the row as it was last bound. The casts below need every id to be present
     * in the inflated layout.
     */
    override fun onBindViewHolder(holder: ViewHolder?, position: Int, user: AllGiftUser?) {
        MethodTracer.i(79863)
        user?.let {
            val viewHolder: ViewHolder = holder!!
            val userAvatar: CircleImageView =
                viewHolder.getView(R.id.cv_avatar_image_view) as CircleImageView
            val shapeTvStrokeView: ShapeTvTextView =
                viewHolder.getView(R.id.shape_tv_stroke_view) as ShapeTvTextView
            val shapeTvSeatView: ShapeTvTextView = viewHolder.getView(R.id.shape_tv_seat_view) as ShapeTvTextView
            val iVSeatSelectedView: ImageView? = viewHolder.getImageView(R.id.iv_seat_selected_view)
            val flUserHolder: FrameLayout = viewHolder.getView(R.id.fl_user_holder_view) as FrameLayout
            // Both shape views only display state, so touch handling is turned off on them.
            shapeTvStrokeView.setEnableTouchEvent(false)
            shapeTvSeatView.setEnableTouchEvent(false)
            // Selected rows get the 00c3ff stroke and seat badge and show the check image.
            // Unselected rows get the white_10 stroke and the black_60 badge, and the check is
            // hidden.
            if (user.isSelected) {
                shapeTvStrokeView.setStroke(
                    DensityUtils.dpToPx(1f),
                    ContextCompat.getColor(shapeTvStrokeView.context, R.color.color_00c3ff)
                )
                shapeTvSeatView.setNormalBackgroundColor(R.color.color_00c3ff)
                iVSeatSelectedView?.visibility = (View.VISIBLE)
            } else {
                shapeTvStrokeView.setStroke(
                    DensityUtils.dpToPx(1f),
                    ContextCompat.getColor(shapeTvStrokeView.context, R.color.white_10)
                )
                shapeTvSeatView.setNormalBackgroundColor(R.color.black_60)
                iVSeatSelectedView?.visibility =(View.GONE)
            }

            ImageUtils.loadAvatar(user.avatar, userAvatar)
            // Seats are stored from zero but shown from one, so seat 0 displays "1" and seat 7
            // displays "8".
            val seatNum = String.format("%s", user.seat +1)
            shapeTvSeatView.text = seatNum
        }
        MethodTracer.o(79863)
    }

    /**
     * Moves the single selection. Both positions must be valid indices into versionData. If the
     * same position is tapped again, its flag toggles, so a second tap clears the choice.
     * Otherwise, with last 2 and current 5, item 5 ends up selected, item 2 is cleared, and rows 2
     * and 5 are redrawn.
     */
    fun onSelectChangeFunction(currPosition: Int, lastSelPosition: Int) {
        MethodTracer.i(79864)
        if (lastSelPosition == currPosition) {
            versionData[currPosition].isSelected = !versionData[currPosition].isSelected
            notifyItemChanged(currPosition)
            return   MethodTracer.o(79864)
        }

        // Clearing every flag first keeps at most one user selected, even if several were flagged
        // before.
        for (info in versionData) {
            info.isSelected = false
        }
        versionData[currPosition].isSelected = true
        versionData[lastSelPosition].isSelected = false
        notifyItemChanged(currPosition)
        notifyItemChanged(lastSelPosition)
        MethodTracer.o(79864)
    }
}
