/*
 * Shows a bottom sheet listing the users on seats in a live room so one or several of them can be
 * picked for an @ mention. onCreateView builds the list once from FunModeManager's active seats.
 * Where LiveMaskPlayWayManager has mic info for a seat, its nickname and avatar replace the ones
 * on the seat. Item clicks come back from the provider to itemClick, which either posts a
 * LiveAtUserListSelectEvent at once or toggles the item, after which the confirm button posts the
 * whole selection. The confirmed flag is set before each dismiss that follows a posted selection,
 * and onDismiss reads it to decide whether to post a dismiss event instead.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zentezo.zalnera.live.component.roomToolbar.ui.adapter.LiveAtOnSeatUserListProvider
import com.zentezo.zalnera.live.service.common.event.LiveAtOnSeatUserListFragmentDismissEvent
import com.zentezo.zalnera.live.service.common.event.LiveAtUserListSelectEvent
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.live.service.roomToolbar.bean.LiveAtUser
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.ext.showAllowingStateLoss
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.livebusiness.R
import org.greenrobot.eventbus.EventBus

class LiveAtOnSeatUserListFragment : BottomSheetDialogFragment() {
    private lateinit var onSeatUserList: RecyclerView
    private lateinit var dropDownBtn: IconFontTextView
    private lateinit var multiOptOrConfirmBtn: TextView
    private lateinit var cancelBtn: TextView
    
    /**
     * Both are created in initView, and every later use goes through ?., so nothing is refreshed
     * before the view exists.
     */
    private var adapter: LzMultipleItemAdapter<LiveAtUser>? = null
    private var provider: LiveAtOnSeatUserListProvider? = null
    
    /**
     * Stays 0 when no argument bundle was supplied, and that 0 is then the room id passed to
     * getActiveSeats.
     */
    private var liveId: Long = 0L
    /**
     * True means multi-select mode; it picks both the branch in itemClick and what
     * multiOptOrConfirmBtn does.
     */
    private var isSelecting: Boolean = false
    /**
     * Only set to true right after a select event has been posted, so onDismiss then skips the
     * dismiss event.
     */
    private var confirmed = false
    
    // 在麦用户列表 - 用于从 LiveFunSeat 映射
    private val allUsers = ArrayList<LiveAtUser>()
    /**
     * Holds the same objects that are in allUsers, so toggling isSelected on them changes what the
     * adapter draws.
     */
    private val selectedUsers = ArrayList<LiveAtUser>()
    
    companion object {

        /**
         * 显示在麦用户@列表
         *
         * @param fragmentManager FragmentManager
         * @param liveId 直播间ID
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, liveId: Long) {
            // The id travels in the arguments Bundle under the same key that onCreate reads back.
            val fragment = LiveAtOnSeatUserListFragment().apply {
                arguments = Bundle().apply {
                    putLong("key_live_id", liveId)
                }
            }
            fragment.showAllowingStateLoss(fragmentManager, "LiveAtOnSeatUserListFragment")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
        liveId = arguments?.getLong("key_live_id") ?: 0L
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View =
            inflater.inflate(R.layout.fragment_live_at_on_seat_user_list, container, false)
        initView(view)
        initListeners()
        // Runs after initView because it fills the adapter created there.
        loadOnSeatUsers()
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Both lists are emptied once the sheet is gone, and after that the confirmed flag decides
        // which event is posted.
        allUsers.clear()
        selectedUsers.clear()
        
        if (!confirmed) {
            // 未确认选择时发布面板关闭事件
            EventBus.getDefault().post(LiveAtOnSeatUserListFragmentDismissEvent())
        }
    }

    private fun initView(view: View) {
        dropDownBtn = view.findViewById(R.id.ictv_drop_down_btn)
        multiOptOrConfirmBtn = view.findViewById(R.id.tv_multi_opt_or_confirm)
        onSeatUserList = view.findViewById(R.id.rv_on_seat_at_user_list)
        cancelBtn = view.findViewById(R.id.tv_cancel_btn)
        
        provider = LiveAtOnSeatUserListProvider(::itemClick)
        adapter = LzMultipleItemAdapter(onSeatUserList, provider!!)
        // Orientation 1 is vertical, and the list is not reversed.
        onSeatUserList.layoutManager = LinearLayoutManager(onSeatUserList.context, 1, false)
        onSeatUserList.adapter = adapter
    }

    private fun initListeners() {
        dropDownBtn.click {
            dismiss()
        }
        
        cancelBtn.click {
            // Cancel leaves multi-select and clears every pick, so nothing is posted.
            setMultiSelectMode(true)
        }
        
        multiOptOrConfirmBtn.click {
            // Outside multi-select the button only switches into it; inside multi-select it
            // confirms.
            if (!isSelecting) {
                setMultiSelectMode(false)
                return@click
            }
            
            confirmSelection()
        }
    }
    
    /**
     * 从麦位数据加载在麦用户列表
     */
    private fun loadOnSeatUsers() {
        // Entries that are not LiveFunSeat, and seats that fromLiveFunSeat maps to null, are
        // skipped. A null seat list leaves allUsers empty, and the adapter then gets an empty
        // list.
        FunModeManager.getActiveSeats(liveId)?.filterIsInstance<LiveFunSeat>()?.forEach { seat ->
            LiveAtUser.fromLiveFunSeat(seat)?.let { atUser ->
                // 优先从 LiveMaskPlayWayManager 取昵称和头像
                val micInfo = LiveMaskPlayWayManager.getNormalMicInfo(seat.userId)
                if (micInfo != null) {
                    atUser.name = micInfo.nickname
                    atUser.avatar = micInfo.icon
                }
                allUsers.add(atUser)
            }
        }
        // The adapter receives allUsers itself, so later flag changes appear after
        // notifyDataSetChanged.
        adapter?.setNewData(allUsers)
    }
    
    /**
     * Item 点击处理
     * 单选模式：直接发布选中事件并关闭面板
     * 多选模式：切换选中状态，并更新确定按钮的可用状态
     */
    private fun itemClick(atUser: LiveAtUser) {
        if (isSelecting) {
            // 多选模式
            if (selectedUsers.contains(atUser)) {
                selectedUsers.remove(atUser)
                atUser.isSelected = false
            } else {
                selectedUsers.add(atUser)
                atUser.isSelected = true
            }
            
            // Redraws every row, since only one item's flag changed and its position is not
            // tracked.
            adapter?.notifyDataSetChanged()
            
            // 有选中用户时才可点击确定
            multiOptOrConfirmBtn.isEnabled = selectedUsers.isNotEmpty()
        } else {
            // 单选模式：直接发布事件并关闭
            EventBus.getDefault().post(LiveAtUserListSelectEvent(mutableListOf(atUser.toLiveUser())))
            // Set before dismiss() so that onDismiss sees it and posts no dismiss event.
            confirmed = true
            dismiss()
        }
    }
    
    /**
     * 确认多选结果，发布事件并关闭弹窗
     */
    private fun confirmSelection() {
        // With an empty selection nothing happens and the sheet stays open; the button is disabled
        // in that state anyway.
        if (selectedUsers.isNotEmpty()) {
            val liveUsers = selectedUsers.map { it.toLiveUser() }.toMutableList()
            EventBus.getDefault().post(LiveAtUserListSelectEvent(liveUsers))
            confirmed = true
            dismiss()
        }
    }
    
    /**
     * 多选模式切换
     *
     * @param showMultiSelect true: 单选模式, false: 多选模式
     */
    private fun setMultiSelectMode(showMultiSelect: Boolean) {
        if (showMultiSelect) {
            // 切换回单选模式
            isSelecting = false
            cancelBtn.setGone()
            dropDownBtn.setVisible()
            multiOptOrConfirmBtn.text = "多选"
            // Outside multi-select the button only switches modes, so it is always clickable.
            multiOptOrConfirmBtn.isEnabled = true
            
            // 取消所有选中状态
            allUsers.forEach {
                // isShow false hides the per-item selection control again.
                it.isShow = false
                it.isSelected = false
            }
            selectedUsers.clear()
        } else {
            // 进入多选模式
            isSelecting = true
            dropDownBtn.setGone()
            cancelBtn.setVisible()
            multiOptOrConfirmBtn.text = "确定"
            // Stays disabled until the first pick, when itemClick enables it; removing the last
            // pick disables it again.
            multiOptOrConfirmBtn.isEnabled = false
            
            // 显示多选按钮
            allUsers.forEach {
                it.isShow = true
                // Every item starts unpicked when multi-select opens.
                it.isSelected = false
            }
        }
        // One full refresh covers the isShow and isSelected changes made by either branch.
        adapter?.notifyDataSetChanged()
    }
}
