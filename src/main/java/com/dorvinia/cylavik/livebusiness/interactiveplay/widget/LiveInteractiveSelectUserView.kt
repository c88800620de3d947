/*
 * Shows the seated users of the current live room as a horizontal selectable list, with a
 * select-all button that appears only in song mode. initView builds the adapter, then loads seats
 * from FunModeManager into `users`, which is the list the adapter displays. Taps go through
 * itemClick and the select-all handler. Each updates the `isSelected` flags in `users`, refreshes
 * the adapter, reports through the two callbacks and recolours the select-all button. In song mode
 * only one user can be selected, and per-user song status is remembered in `songStatusMap`.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGift.bean.AllGiftUser
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.show
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewInteractiveSelectUserBinding
import com.dorvinia.cylavik.livebusiness.interactiveplay.provider.LiveInteractiveSelectUserProvider
import com.dorvinia.cylavik.livebusiness.interactiveplay.service.LiveInteractiveManager
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper

/**
 * 选择用户
 */
class LiveInteractiveSelectUserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding: LiveViewInteractiveSelectUserBinding =
        LiveViewInteractiveSelectUserBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * Null until renderUserRecycleView runs, so every adapter?. call made before initView does
     * nothing.
     */
    private var adapter: LzMultipleItemAdapter<AllGiftUser>? = null
    /**
     * This same instance is passed to setNewData, so each change to it is followed by a notify
     * call.
     */
    private val users = ArrayList<AllGiftUser>()
    private var isSong = false
    /**
     * Keyed by userId. getSongStatus uses it to restore song status when select-all rewrites the
     * rows.
     */
    private var songStatusMap = mutableMapOf<Long, Boolean>()

    /**
     * 点击回调
     */
    private var itemClickCallBack: ((Long, Boolean) -> Unit)? = null
    private var itemAllClick: ((Boolean) -> Unit)? = null
    /**
     * Only the select-all handler flips this; single-item clicks leave it unchanged.
     */
    private var isAllSelect = false

    /**
     * Recomputed on every read; IDs come out in list order.
     */
    val selectUserIds: List<Long>
        get() {
            MethodTracer.i(108761)
            val map = users.filter { it.isSelected }.map {
                it.userId
            }
            MethodTracer.o(108761)
            return map
        }

    fun getIsAllSelect(): Boolean = isAllSelect

    /**
     * The order matters. isSong must be set before renderUserRecycleView, because the provider
     * receives its value at construction. The adapter must also exist before initUserData calls
     * setNewData.
     */
    fun initView(song: Boolean) {
        MethodTracer.i(108755)
        this.isSong = song
        renderView()
        renderUserRecycleView()
        initUserData()
        initListener()
        MethodTracer.o(108755)
    }

    fun isUserEmpty(): Boolean {
        MethodTracer.i(108768)
        val empty = users.isEmpty()
        MethodTracer.o(108768)
        return empty
    }

    /**
     * Acts only in song mode with at least one user. It marks index 0 and reports (userId, true),
     * but does not clear other selections.
     */
    fun selectFirst() {
        MethodTracer.i(108758)
        if (users.isNotEmpty() && isSong) {
            users[0].isSelected = true
            adapter?.notifyItemChanged(0)
            itemClickCallBack?.invoke(users[0].userId, true)
        }
        MethodTracer.o(108758)
    }

    /**
     * Stores the status in the map as well, so a later select-all can restore it.
     */
    fun updateSongStatus(userId: Long, isCheck: Boolean) {
        MethodTracer.i(108766)
        songStatusMap[userId] = isCheck
        users.forEach {
            if (it.userId == userId) {
                it.songStatus = isCheck
            }
        }
        adapter?.notifyDataSetChanged()
        MethodTracer.o(108766)
    }

    fun setItemAllClick(click: ((Boolean) -> Unit)?) {
        this@LiveInteractiveSelectUserView.itemAllClick = click
    }

    fun setItemClickCallBack(click: ((Long, Boolean) -> Unit)?) {
        this@LiveInteractiveSelectUserView.itemClickCallBack = click
    }

    private fun initUserData() {
        MethodTracer.i(108760)
        val liveId: Long = LivePlayerHelper.getInstance().liveId
        // With no live id, `users` stays empty and the adapter receives no data.
        if (liveId == 0L) {
            MethodTracer.o(108760)
            return
        }

        val fullSeatStatus = FunModeManager.getInstance().getLiveFunData(liveId)
        if (fullSeatStatus == null || fullSeatStatus.seats == null) {
            // An empty list is still handed over so that the adapter is bound to `users`.
            adapter?.setNewData(users)
            MethodTracer.o(108760)
            return
        }

        for (seat in fullSeatStatus.seats) {
            // Seats that fromFunSeat cannot convert are skipped.
            val user: AllGiftUser = AllGiftUser.fromFunSeat(seat) ?: continue
            // Seat 7 is kept only when isSupportMic() is true; every other seat is always kept.
            if (user.seat != 7 || (user.seat == 7 && LiveInteractiveManager.isSupportMic())) {
                val maskInfo = LiveMaskPlayWayManager.getNormalMicInfo(user.userId)
                // The avatar is replaced only when a non-empty mask icon exists for the user.
                if (!maskInfo?.icon.isNullOrEmpty()) {
                    user.avatar = maskInfo?.icon ?: ""
                }
                users.add(user)
            }
        }

        adapter?.setNewData(users)
        MethodTracer.o(108760)
    }

    private fun renderAllSelect(isUserSelectAll: Boolean) {
        MethodTracer.i(108765)
        if (isUserSelectAll) {
            ShapeUtils.of(0).solidColor(R.color.color_00c3ff)
                .cornerRadius(60.0f)
                .into(binding.selectedAll)
        } else {
            ShapeUtils.of(0).solidColor(R.color.white_10)
                .cornerRadius(60.0f)
                .into(binding.selectedAll)
        }
        // The callback receives the isAllSelect field, not the isUserSelectAll argument.
        itemAllClick?.invoke(isAllSelect)
        MethodTracer.o(108765)
    }

    private fun getSongStatus(userId: Long): Boolean {
        MethodTracer.i(108767)
        // An unknown userId yields false.
        val result = if (songStatusMap.containsKey(userId)) {
            songStatusMap[userId] == true
        } else false
        MethodTracer.o(108767)
        return result
    }

    private fun initListener() {
        MethodTracer.i(108759)
        binding.selectedAll.click {
            MethodTracer.i(108750)
            // Each user is set to the opposite of the current flag. For example, a flag of false
            // selects everyone and the flag then becomes true. In song mode, song status is
            // restored from the map.
            users.forEach {
                if (isSong) {
                    it.songStatus = getSongStatus(it.userId)
                }
                it.isSelected = !isAllSelect
            }
            isAllSelect = !isAllSelect
            adapter?.notifyDataSetChanged()
            renderAllSelect(isAllSelect)
            MethodTracer.o(108750)
        }
        MethodTracer.o(108759)
    }

    private fun itemClick(position: Int, data: AllGiftUser) {
        MethodTracer.i(108762)
        // Song mode is single-select. The clicked row is selected and all others cleared, and its
        // song status is reset to false. A full refresh is used because other rows change too.
        if (isSong) {
            users[position].songStatus = false
            for (index in users.indices) {
                users[index].isSelected = position == index
            }
        } else {
            // In the other mode the click toggles only this row, so a single-item refresh is
            // enough.
            users[position].isSelected = !users[position].isSelected
        }

        itemClickCallBack?.invoke(data.userId, users[position].isSelected)
        if (isSong) {
            adapter?.notifyDataSetChanged()
        } else {
            adapter?.notifyItemChanged(position)
        }
        // With 3 users and all 3 selected, the button is drawn highlighted; with 2 of 3 it is
        // drawn dim.
        renderAllSelect(selectUserIds.size == users.size)
        MethodTracer.o(108762)
    }

    private fun renderUserRecycleView() {
        MethodTracer.i(108756)
        // The provider gets the itemClick reference and the isSong value as it is at this moment.
        adapter = LzMultipleItemAdapter<AllGiftUser>(
            binding.allUserList,
            LiveInteractiveSelectUserProvider(
                ::itemClick,
                isSong
            )
        )
        binding.allUserList.adapter = adapter
        binding.allUserList.layoutManager = LinearLayoutManager(
            binding.allUserList.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.allUserList.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    MethodTracer.i(108754)
                    // The first item gets no gap; every later item gets a 10dp left gap, which
                    // spaces the horizontal row.
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.left = 0.dp
                        outRect.right = 0.dp
                    } else {
                        outRect.left = 10.dp
                        outRect.right = 0.dp
                    }
                    MethodTracer.o(108754)
                }
            }
        )
        MethodTracer.o(108756)
    }

    private fun renderView() {
        MethodTracer.i(108757)
        // Song mode removes the list's end margin and shows the select-all button. The button
        // always starts with the unselected colour.
        if (isSong) {
            (binding.allUserList.layoutParams as LayoutParams).apply {
                marginEnd = 0
                binding.allUserList.layoutParams = this
            }
            binding.selectedAll.show()
        }
        ShapeUtils.of(0).solidColor(R.color.white_10)
            .cornerRadius(60.0f)
            .into(binding.selectedAll)
        MethodTracer.o(108757)
    }
}
