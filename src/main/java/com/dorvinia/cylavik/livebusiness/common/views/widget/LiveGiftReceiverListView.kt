/*
 * Shows gift receivers in a horizontal list, with a button that selects or clears all of them, or
 * a profile button and name when there is one receiver. Selection state lives in
 * LiveGiftReceiverAdapter. Item taps and the select-all button each refresh the button, pass the
 * selected count to the OnItemClickListener, and send a GiftPanelCobuber report keyed by
 * pageScene. setReceivers fills the adapter and picks which controls show, and setListEnabled
 * turns selection on or off. Call setCanOnlyOneChoice before setReceivers, because the select-all
 * button is hidden only inside setReceivers.
 */
package com.dorvinia.cylavik.livebusiness.common.views.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentezo.zalnera.live.service.roomGift.bean.AllGiftUser
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager
import com.zentezo.zalnera.live.service.roomGift.buriedPoint.GiftPanelCobuber
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.setPaddingTop
import com.zalnera.base.ext.visible
import com.zalnera.base.ext.visibleOrGone
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.widget.LinearItemDecoration
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.common.views.adapters.LiveGiftReceiverAdapter
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewGiftReceiverListBinding

class LiveGiftReceiverListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object

    /**
     * The layout is inflated with this view as its parent, so its views are attached directly to
     * this ConstraintLayout.
     */
    private val binding: LiveViewGiftReceiverListBinding
    private var listener: OnItemClickListener? = null
    private lateinit var mAdapter: LiveGiftReceiverAdapter
    /**
     * Gates only the select-all button; item taps are gated separately through the adapter's
     * setSelectable.
     */
    private var enabled = true
    // 1 为涂鸦礼物绘制面板，其他为礼物面板
    private var pageScene = 0
    /**
     * When true, tapping an item narrows the selection to that user, and setReceivers hides the
     * select-all button.
     */
    private var canOnlyOneChoice = false

    init {
        binding = LiveViewGiftReceiverListBinding.inflate(LayoutInflater.from(context), this)
        // Creates the lateinit mAdapter, which the click lambdas set up next read when they fire.
        initRecyclerView()
        initListeners()
        setPaddingTop(ViewUtils.dpToPx(12f))
    }

    fun setOrientation(orientation: Int) {
    }

    private fun initListeners() {
        // select all 按钮
        binding.btnSelectAll.click {
            if (!enabled) return@click
            // 如果只有一个主播，不响应按钮
            if (mAdapter.getUserList().size == 1) return@click
            // 执行操作
            if (mAdapter.isAllSelected()) {
                // The listener is notified before the adapter changes, so during this call
                // getSelectReceivers still returns the old selection.
                listener?.onSelectAllClick(false)
                mAdapter.clearSelection()
            } else {
                if (pageScene == 1) {
                    GiftPanelCobuber.reportSelectAllTipTargets("AC2023042102", "涂鸦礼物绘制面板")
                } else {
                    GiftPanelCobuber.reportSelectAllTipTargets("AC2023032808", "礼物面板")
                }
                listener?.onSelectAllClick(true)
                mAdapter.selectAll()
            }
            // Example: with 3 receivers all selected, a click clears them, the button shows
            // "select all" again, and onSelectStateChange(0) is sent.
            updateSelectAllButton(mAdapter.isAllSelected())
            listener?.onSelectStateChange(mAdapter.getSelectedUserList().size)
        }
        //用户点击主页
        binding.btnUserProfile.click {
            // Acts only when there is exactly one receiver, passing that receiver's userId.
            if (mAdapter.getUserList().size == 1) {
                listener?.onProfileClick(mAdapter.getUserList()[0].userId)
            }
        }
    }

    private fun initRecyclerView() {
        mAdapter = LiveGiftReceiverAdapter()
        binding.rvReceivers.apply {
            layoutManager = LinearLayoutManager(this@LiveGiftReceiverListView.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mAdapter
            addItemDecoration(
                LinearItemDecoration(
                    ViewUtils.dpToPx(10f),
                    0,
                    36.dp
                )
            )
        }

        // 列表项点击
        mAdapter.setSelectListener { user ->
            listener?.onItemClick(user)
            // The report below reads user.isSelected after this narrowing, so it reflects the
            // final state of the tapped user.
            if (canOnlyOneChoice) {
                mAdapter.selectOnly(user)
            }
            listener?.onSelectStateChange(mAdapter.getSelectedUserList().size)
            updateSelectAllButton(mAdapter.isAllSelected())
            if (pageScene == 1) {
                GiftPanelCobuber.reportTipTarget(
                    user.isSelected,
                    user.userId,
                    "AC2023050801",
                    "涂鸦礼物绘制面板"
                )
            } else {
                GiftPanelCobuber.reportTipTarget(
                    user.isSelected,
                    user.userId,
                    "AC2023032807",
                    "礼物面板"
                )
            }
        }
    }

    /**
     * true shows a highlighted "cancel"; true with productEmpty shows a "select all" dimmed to
     * 0.4; false shows a normal "select all".
     */
    private fun updateSelectAllButton(isSelectAll: Boolean, productEmpty: Boolean = false) {
        if (isSelectAll) {
            if (productEmpty) {
                binding.btnSelectAll.text = context.getString(R.string.list_select_all)
                binding.btnSelectAll.alpha = 0.4f
                binding.btnSelectAll.setNormalBackgroundColor(R.color.live_color_2C2A4C)
            } else {
                binding.btnSelectAll.text = context.getString(R.string.cancel)
                binding.btnSelectAll.alpha = 1.0f
                binding.btnSelectAll.setNormalBackgroundColor(R.color.nb_primary)
            }
        } else {
            binding.btnSelectAll.text = context.getString(R.string.list_select_all)
            binding.btnSelectAll.alpha = 1.0f
            binding.btnSelectAll.setNormalBackgroundColor(R.color.live_color_2C2A4C)
        }
    }

    private fun updateAnchorName() {
        val list = mAdapter.getUserList()
        // If the list is empty, the name view is left unchanged.
        list.firstOrNull()?.let {
            binding.tvAnchorName.visible()
            binding.tvAnchorName.text = it.name
        }
    }

    fun getReceivers(): List<AllGiftUser> {
        return mAdapter.getUserList()
    }

    fun getSelectReceivers(): List<AllGiftUser> {
        return mAdapter.getSelectedUserList()
    }

    /**
     * Builds a fresh list of IDs in the adapter's selection order.
     */
    fun getSelectUserIds(): MutableList<Long> {
        val list = mutableListOf<Long>()
        mAdapter.getSelectedUserList().forEach {
            list.add(it.userId)
        }
        return list
    }

    fun isAllSelected(): Boolean {
        return mAdapter.isAllSelected()
    }

    fun setReceivers(receivers: List<AllGiftUser>?, showProfile: Boolean = false) {
        mAdapter.setUsers(receivers)
        enabled = true
        // The profile view is used when the caller asks for it or when there is exactly one
        // receiver.
        val profileShown = showProfile || receivers?.size == 1
        // Mask case: a single receiver with normal mic info hides all three controls and returns
        // early, which also skips the canOnlyOneChoice check below.
        if (profileShown && receivers != null && receivers.size == 1 && LiveMaskPlayWayManager.getNormalMicInfo(
                receivers[0].userId
            ) != null
        ) { //遮罩玩法 隐藏按钮和主播名
            binding.btnUserProfile.gone()
            binding.tvAnchorName.gone()
            binding.btnSelectAll.gone()
            return
        }

        if (profileShown) {
            binding.btnSelectAll.gone()
            binding.btnUserProfile.visible()
            updateAnchorName()
        } else {
            // Here the argument is true only for a null or empty list, because one receiver goes
            // to the branch above. Example: null gives the "cancel" look, while 3 receivers give
            // "select all".
            updateSelectAllButton(!(receivers != null && receivers.isNotEmpty() && receivers.size != 1))
            binding.btnUserProfile.gone()
            binding.tvAnchorName.gone()
            binding.btnSelectAll.visible()
        }

        // Applied after either branch, so single-choice mode never shows the select-all button.
        if (canOnlyOneChoice) {
            binding.btnSelectAll.gone()
        }
    }

    fun setOnlyOneUserSelected(user: AllGiftUser) {
        mAdapter.selectOnly(user)
    }

    fun setListEnabled(enable: Boolean, parcel: Boolean = false) {
        enabled = enable
        mAdapter.setSelectable(enable)
        if (enable) {
            binding.rvReceivers.alpha = 1.0f
            val list = mAdapter.getUserList()
            // Enabling a list that holds one unselected receiver selects it automatically.
            if (list.size == 1 && !list[0].isSelected) { //如果只有一个主播且未选中
                mAdapter.selectAll() //则自动选中
            }
            updateSelectAllButton(mAdapter.isAllSelected())
        } else {
            // Disabling clears the selection and dims the list to 0.4. The button is styled as
            // selected, and parcel chooses between the dimmed "select all" and "cancel".
            mAdapter.clearSelection()
            binding.rvReceivers.alpha = 0.4f
            updateSelectAllButton(true, parcel)
        }
    }

    fun setCanOnlyOneChoice(canOnlyOneChoice: Boolean) {
        this.canOnlyOneChoice = canOnlyOneChoice
    }

    fun setPageScene(pageScene: Int) {
        this.pageScene = pageScene
    }

    fun setRightButtonVisible(visible: Boolean) {
        binding.btnSelectAll.visibleOrGone(visible)
        // 动态修改列表右边距
        val layoutParams = binding.rvReceivers.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            // The list ends flush against the button when the button is visible, and keeps a 16dp
            // right margin when it is hidden.
            layoutParams.marginEnd = ViewUtils.dpToPx(if (visible) 0f else 16f)
            // Assigning the params back makes the change take effect in layout.
            binding.rvReceivers.layoutParams = layoutParams
        }
    }

    /**
     * Callbacks for item taps, the profile button, changes to the selected count, and select-all
     * toggles.
     */
    interface OnItemClickListener {
        fun onItemClick(receiver: AllGiftUser)
        fun onProfileClick(userId: Long)
        fun onSelectStateChange(selectCount: Int)
        fun onSelectAllClick(isSelectAll: Boolean)
    }

    fun setOnItemClickListener(l: OnItemClickListener) {
        listener = l
    }
}
