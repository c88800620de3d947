/*
 * Shows a horizontal strip of gift receivers, with either a select-all/cancel button or a profile
 * button and name next to it. setReceivers passes the list to LiveGiftReceiverAdapter and picks
 * which header views to show. Taps on items or buttons change the adapter's selection, restyle the
 * select-all button, send analytics whose codes depend on pageScene, and forward events to
 * OnItemClickListener. The selectable, canOnlyOneChoice and pageScene flags, set by callers,
 * change these click paths; setCanOnlyOneChoice must run before setReceivers for the select-all
 * button to be hidden.
 */
package com.zentezo.zalnera.live.component.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.common.adapters.LiveGiftReceiverAdapter
import com.zentezo.zalnera.live.service.roomGift.bean.AllGiftUser
import com.zentezo.zalnera.live.service.roomGift.buriedPoint.GiftPanelCobuber
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setPaddingLeft
import com.zalnera.base.ext.setVisible
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.widget.LinearItemDecoration
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewGiftReceiverListBinding

class LiveGiftReceiverListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Callback for the host. onSelectStateChange gets the adapter's selected count after each item
     * tap or select-all toggle, but not after setSelectable or setOnlyOneUserSelected.
     */
    interface OnItemClickListener {
        fun onSelectAllClick(isSelectAll: Boolean)
        fun onItemClick(receiver: AllGiftUser)
        fun onProfileClick(userId: Long)
        fun onSelectStateChange(selectCount: Int)
    }


    /**
     * Assigned in initRecyclerView during init, so every public method can rely on it being set.
     */
    private lateinit var mAdapter: LiveGiftReceiverAdapter
    private var binding: LiveViewGiftReceiverListBinding
    private var itemClickListener: OnItemClickListener? = null
    /**
     * When true, an item tap also calls selectUser on the adapter, and setReceivers hides the
     * select-all button.
     */
    private var canOnlyOneChoice = false
    /**
     * A value of 1 selects the drawing-panel analytics codes; any other value uses the default
     * gift-panel codes.
     */
    private var pageScene = 0
    /**
     * Turned off by setSelectable(false) and turned back on by every setReceivers call. While
     * false, select-all taps are ignored.
     */
    private var selectable = true

    init {
        // Passing this as the parent attaches the inflated views to this layout. It must run
        // before initRecyclerView and initListeners, which both read binding.
        binding = LiveViewGiftReceiverListBinding.inflate(LayoutInflater.from(context), this)
        initRecyclerView()
        initListeners()
        setPaddingLeft(ViewUtils.dpToPx(12f))
    }

    private fun initListeners() {
        MethodTracer.i(2590)
        binding.btnSelectAll.click {
            MethodTracer.i(2583)
            // A disabled list, or a list of exactly one receiver (which shows the profile button
            // instead), makes select-all do nothing.
            if (!selectable) {
                MethodTracer.o(2583)
                return@click
            }
            if (mAdapter.getData().size == 1) {
                MethodTracer.o(2583)
                return@click
            }
            // Acts as a toggle: the listener is told the new state before the adapter changes, and
            // then the button and the count are refreshed from the adapter.
            if (mAdapter.isAllSelected()){
                itemClickListener?.onSelectAllClick(false)
                mAdapter.clearSelection()
            }else{
                if (pageScene == 1) {
                    GiftPanelCobuber.reportSelectAllTipTargets("AC2023042102", "涂鸦礼物绘制面板")
                } else {
                    GiftPanelCobuber.reportSelectAllTipTargets("AC2023032808", "礼物面板")
                }
                itemClickListener?.onSelectAllClick(true)
                mAdapter.selectAll()
            }
            updateSelectAllButton(mAdapter.isAllSelected())
            itemClickListener?.onSelectStateChange(mAdapter.getSelected().size)
            MethodTracer.o(2583)
        }
        binding.btnUserProfile.click {
            MethodTracer.i(2585)
            // Only a single-receiver list has a profile to open, so the tap is dropped in every
            // other case.
            if (mAdapter.getData().size == 1) {
                itemClickListener?.onProfileClick(mAdapter.getData()[0].userId)
            }
            MethodTracer.o(2585)
        }
        MethodTracer.o(2590)
    }

    private fun initRecyclerView() {
        MethodTracer.i(2589)
        mAdapter = LiveGiftReceiverAdapter()
        binding.rvReceivers.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvReceivers.adapter = mAdapter
        binding.rvReceivers.addItemDecoration(LinearItemDecoration(ViewUtils.dpToPx(10f), 0, 36.getDp()))
        mAdapter.setItemClickListener { user ->
            MethodTracer.i(2587)
            itemClickListener?.onItemClick(user)
            // In single-choice mode the adapter's selectUser runs after onItemClick is sent. The
            // count and the button below are then read from the adapter's updated state.
            if (canOnlyOneChoice) {
                mAdapter.selectUser(user)
            }
            itemClickListener?.onSelectStateChange(mAdapter.getSelected().size)
            updateSelectAllButton(mAdapter.isAllSelected())
            // The event carries user.isSelected as it stands after the selection steps above.
            if (pageScene == 1) {
                GiftPanelCobuber.reportTipTarget(
                    user.isSelected,
                    user.userId,
                    "AC2023050801",
                    "涂鸦礼物绘制面板"
                )
            } else {
                GiftPanelCobuber.reportTipTarget(user.isSelected, user.userId, "AC2023032807", "礼物面板")
            }
            MethodTracer.o(2587)
        }
        MethodTracer.o(2589)
    }

    /**
     * When isSelectAll is true the button reads "cancel" in the primary colour, unless
     * productEmpty is set. In that case it shows the select-all text at 0.4 alpha, the look used
     * by setSelectable(false, true).
     */
    private fun updateSelectAllButton(isSelectAll: Boolean,  productEmpty : Boolean = false) {
        MethodTracer.i(2591)
        if (isSelectAll) {
            if (productEmpty) {
                binding.btnSelectAll.setText(context.getString(R.string.list_select_all))
                binding.btnSelectAll.setAlpha(0.4f)
                binding.btnSelectAll.setNormalBackgroundColor(R.color.live_color_2C2A4C)
            } else {
                binding.btnSelectAll.setText(context.getString(R.string.cancel))
                binding.btnSelectAll.setAlpha(1f)
                binding.btnSelectAll.setNormalBackgroundColor(R.color.nb_primary)
            }
        } else {
            binding.btnSelectAll.setText(context.getString(R.string.list_select_all))
            binding.btnSelectAll.setAlpha(1f)
            binding.btnSelectAll.setNormalBackgroundColor(R.color.live_color_2C2A4C)
        }
        MethodTracer.o(2591)
    }

    fun setReceivers(receivers: List<AllGiftUser>?, showProfile: Boolean = false) {
        MethodTracer.i(2593)
        mAdapter.setUsers(receivers)
        selectable = true
        // A list of exactly one receiver forces the profile mode on, whatever the caller passed.
        // For example, one user with showProfile=false still takes the profile branch.
        val showProfile = showProfile || (!receivers.isNullOrEmpty() && receivers.size == 1)
        if (showProfile && !receivers.isNullOrEmpty() && receivers.size == 1 ){
            // If that single user has normal mic info, all three header views are hidden and the
            // method returns early, skipping the single-choice step below.
            val normalMicInfo = LiveMaskPlayWayManager.getNormalMicInfo(receivers[0].userId)
            if (normalMicInfo != null){
                binding.btnUserProfile.setGone()
                binding.tvAnchorName.setGone()
                binding.btnSelectAll.setGone()
                MethodTracer.o(2593)
                return
            }
        }
        if (showProfile) {
            binding.btnSelectAll.setGone()
            binding.btnUserProfile.setVisible()
            updateAnchorName()
        } else {
            // Only a null or empty list reaches the true case here, because a single receiver
            // always takes the profile branch.
            if (receivers.isNullOrEmpty() || receivers.size == 1){
                updateSelectAllButton(true)
            }else{
                updateSelectAllButton(false)
            }
            binding.btnUserProfile.setGone()
            binding.tvAnchorName.setGone()
            binding.btnSelectAll.setVisible()
        }
        // Runs last so that it overrides the setVisible call in the branch above.
        if (canOnlyOneChoice) {
            binding.btnSelectAll.setGone()
        }
        MethodTracer.o(2593)
    }

    /**
     * Shows the first receiver's name. If the list is empty, the name view is left as it was.
     */
    private fun updateAnchorName() {
        MethodTracer.i(2606)
        val user = mAdapter.getData()
        if (user.isNotEmpty()) {
            val singleUser = user.first()
            if (singleUser != null) {
                binding.tvAnchorName.setVisible()
                binding.tvAnchorName.text = singleUser.name
            }
        }
        MethodTracer.o(2606)
    }

    /**
     * Changes only the adapter's selection; the select-all button and the listener are not
     * updated.
     */
    fun setOnlyOneUserSelected(user: AllGiftUser) {
        MethodTracer.i(2600)
        mAdapter.selectUser(user)
        MethodTracer.o(2600)
    }

    fun getReceivers(): List<AllGiftUser?> {
        MethodTracer.i(2601)
        val data = mAdapter.getData()
        MethodTracer.o(2601)
        return data
    }

    fun getSelectReceivers(): List<AllGiftUser> {
        MethodTracer.i(2602)
        val selected = mAdapter.getSelected()
        MethodTracer.o(2602)
        return selected
    }

    /**
     * The IDs come out in the same order as the adapter's selected list.
     */
    fun getSelectUserIds(): List<Long> {
        MethodTracer.i(2603)
        val ids = ArrayList<Long>()
        mAdapter.getSelected().forEach { user -> ids.add(user.userId) }
        MethodTracer.o(2603)
        return ids
    }

    fun isAllSelected(): Boolean {
        MethodTracer.i(2604)
        val allSelected = mAdapter.isAllSelected()
        MethodTracer.o(2604)
        return allSelected
    }

    /**
     * Enabling the list auto-selects the only receiver when there is exactly one. Disabling it
     * clears the selection, dims the list to 0.4 alpha, and passes parcel on as productEmpty to
     * style the button.
     */
    fun setSelectable(enable: Boolean,parcel : Boolean = false) {
        MethodTracer.i(2596)
        selectable = enable
        mAdapter.setSelectable(enable)
        if (enable) {
            binding.rvReceivers.setAlpha(1f)
            if (mAdapter.getData().size == 1) {
                val user = mAdapter.getData()[0]
                if (!user.isSelected) {
                    mAdapter.selectAll()
                }
            }
            updateSelectAllButton(mAdapter.isAllSelected())
        } else {
            mAdapter.clearSelection()
            binding.rvReceivers.setAlpha(0.4f)
            updateSelectAllButton(true, parcel)
        }
        MethodTracer.o(2596)
    }

    fun setCanOnlyOneChoice(canOnlyOneChoice: Boolean) {
        this.canOnlyOneChoice = canOnlyOneChoice
    }

    fun setPageScene(pageScene: Int) {
        this.pageScene = pageScene
    }

    /**
     * When the button is hidden, the list gets a 16dp end margin instead of 0. LayoutParams here
     * resolves to ConstraintLayout's nested class, so any other params type is left unchanged.
     */
    fun setRightButtonVisible(visible: Boolean) {
        MethodTracer.i(2598)
        binding.btnSelectAll.quickVisible(visible)
        val layoutParams = binding.rvReceivers.layoutParams
        if (layoutParams is LayoutParams) {
            layoutParams.marginEnd = ViewUtils.dpToPx(if (visible) 0f else 16f)
            binding.rvReceivers.layoutParams = layoutParams
        }
        MethodTracer.o(2598)
    }

    fun setOnItemClickListener(l: OnItemClickListener) {
        MethodTracer.i(2605)
        itemClickListener = l
        MethodTracer.o(2605)
    }

    fun setOrientation(orientation: Int) {
        // The list is always laid out horizontally, so this is a no-op.
    }

    companion object
}
