/*
 * Shows a room interaction message as a card and opens the room it names. bindData fills the views
 * from the message's RoomInteract and keeps that RoomInteract, so taps on the join button or the
 * cover can open the room through its action. Guest avatars sit in a horizontal list whose adapter
 * belongs to this view and is refilled on each bind. Until bindData has run, and whenever the
 * bound message has no RoomInteract or action, taps do nothing.
 */
package com.zalnera.social.biz.chat.privatechat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.social.biz.chat.models.bean.RoomInteractMsg
import com.zalnera.social.databinding.ViewRoomInteractMsgLayoutBinding
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil

/**
 * 房间互动消息：直播间的封面、名称、在线人数与嘉宾头像，点击“加入”按消息里的 action 进入房间。
 */
class RoomInteractMsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * RelativeLayout.
     */
    private val binding = ViewRoomInteractMsgLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * One adapter per view, kept across binds; setGuests replaces its content each time.
     */
    private val guestAdapter = GuestAvatarAdapter()
    /**
     * The RoomInteract of the last bind, read by openRoom; null until bindData runs.
     */
    private var roomInteract: RoomInteractMsg.RoomInteract? = null

    init {
        binding.guestAvatarList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.guestAvatarList.adapter = guestAdapter
        // The join button and the cover both lead to the same openRoom.
        binding.joinView.click { openRoom() }
        binding.roomPicView.click { openRoom() }
    }

    fun bindData(senderUserId: String?, msg: RoomInteractMsg) {
        msg.onDisplayMessage()
        val interact = msg.mRoomInteract
        // Overwritten on every bind, null included, so a recycled view never opens the room of a
        // message it showed earlier.
        roomInteract = interact
        // Falls back to the message text when there is no RoomInteract or its roomName is null.
        binding.roomNameView.text = interact?.roomName ?: msg.text
        binding.roomOnlinePeopleView.text = interact?.onlineCount.orEmpty()
        // The count is set to "" first and hidden when null or empty, so no stale count stays on a
        // reused view.
        binding.roomOnlinePeopleView.quickVisible(!interact?.onlineCount.isNullOrEmpty())
        // A missing cover is loaded as an empty url, which shows the default image and replaces a
        // recycled view's earlier cover, pending load included.
        GlideUtils.loadWithDefault(context, interact?.roomCover.orEmpty(), binding.roomPicView)
        // An absent guest list becomes empty: the list hides and the adapter is cleared, so
        // earlier guests cannot reappear.
        val guests = interact?.guestAvatarList.orEmpty()
        binding.guestAvatarList.quickVisible(guests.isNotEmpty())
        guestAdapter.setGuests(guests)
    }

    private fun openRoom() {
        // With no RoomInteract or no action, the tap is ignored.
        val action = roomInteract?.action ?: return
        ModuleServiceUtil.HostService.actionService.action(action, context, "")
    }

    /** 嘉宾头像，一个一格；showMore 的一格是“更多” */
    private class GuestAvatarAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Owned by the adapter; setGuests copies the caller's items in, so later changes to the
         * caller's list do not reach it.
         */
        private val guests = mutableListOf<RoomInteractMsg.RoomInteractGuest>()

        fun setGuests(list: List<RoomInteractMsg.RoomInteractGuest>) {
            guests.clear()
            guests.addAll(list)
            // Every cell is rebound, since the whole list may have changed.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = guests.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Each cell and its single image are both 20.dp square.
            val size = 20.dp
            val cell = FrameLayout(parent.context)
            cell.layoutParams = ViewGroup.MarginLayoutParams(size, size)
            // The ImageView is the cell's only child, at index 0, which onBindViewHolder relies
            // on.
            cell.addView(ImageView(parent.context), FrameLayout.LayoutParams(size, size))
            return object : RecyclerView.ViewHolder(cell) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val guest = guests[position]
            val imageView = (holder.itemView as FrameLayout).getChildAt(0) as ImageView
            val avatar = guest.avatar
            // The "more" cell and guests without an avatar get an empty image, so a reused cell
            // never keeps another guest's avatar.
            if (!guest.showMore && !avatar.isNullOrEmpty()) {
                GlideUtils.loadCircleCrop(holder.itemView.context, avatar, imageView)
            } else {
                imageView.setImageDrawable(null)
            }
        }
    }
}
