/*
 * Shows a four-column grid of anchors for the sing gift flow, with a gift icon, a total price, and
 * select-all and send buttons. setData stores the page bean, passes its anchor list to
 * LiveSingPlayWaySendGiftAdapter, and refreshes the icon, price and button states. After that,
 * each selection change the adapter reports refreshes the price, the send button and the
 * select-all label together. Tapping send with at least one anchor selected passes the selected
 * user ids, the all-selected flag and the bean's gift product to the listener set through
 * setOnSendGiftClickListener.
 */
package com.zentezo.zalnera.live.component.roomSing.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomSing.bean.LiveSingOrderSongAnchorInfo
import com.zentezo.zalnera.live.service.roomSing.bean.LiveSingPlayWaySendGiftPageBean
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.component.ui.widget.PPFontType
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewSingPlayWaySendGiftBinding

/**
 * 点歌玩法送礼物界面
 */
class LiveSingPlayWaySendGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The last bean passed to setData; the update methods read it, so it must be assigned before
     * they run.
     */
    private var data: LiveSingPlayWaySendGiftPageBean? = null

    private val binding: LiveViewSingPlayWaySendGiftBinding = LiveViewSingPlayWaySendGiftBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Holds the anchor list and the selection; every count, id list and all-selected check in this
     * view is read from it.
     */
    private val adapter = LiveSingPlayWaySendGiftAdapter()

    // 送礼物回调
    private var sendGiftListener: ((List<Long>, Boolean, LiveGiftProduct?) -> Unit)? = null

    init {
        initView()
        initListeners()
    }

    private fun initListeners() {
        // Each MethodTracer.i has a matching o on every exit, including the early return in
        // updateGiftIcon.
        MethodTracer.i(8681)
        // 全选按钮
        binding.allSelectButton.click {
            MethodTracer.i(8670)
            // Toggles: when everything is selected the tap clears the selection, otherwise it
            // selects all anchors.
            if (adapter.isAllSelected()) {
                adapter.clearSelection()
            } else {
                adapter.selectAll()
            }
            MethodTracer.o(8670)
        }

        // adapter 选择变化监听
        adapter.setSelectionListener {
            MethodTracer.i(8672)
            updateGiftPrice()
            updateSendGiftButton()
            updateAllSelectButton()
            MethodTracer.o(8672)
        }

        // 送礼物按钮
        binding.sendGiftLayout.click {
            MethodTracer.i(8674)
            val selectedIds = getSelectedUserIds()
            // A send with no selection is dropped; updateSendGiftButton also disables the button
            // in that state.
            if (selectedIds.isNotEmpty()) {
                sendGiftListener?.invoke(selectedIds, adapter.isAllSelected(), data?.singGiftProduct)
            }
            MethodTracer.o(8674)
        }
        MethodTracer.o(8681)
    }

    private fun initView() {
        MethodTracer.i(8680)
        // 设置列表
        binding.anchorListView.apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = this@LiveSingPlayWaySendGiftView.adapter
            itemAnimator = null

            // 设置左右内边距
            val horizontalPadding = 12.dp
            setPadding(horizontalPadding, 0, horizontalPadding, 0)
            clipToPadding = false

            // 添加网格分割线，直接从RV中获取ItemDecorationCount，避免多次重复设置Decoration
            if (itemDecorationCount == 0) {
                val gridDecoration = 10.dp
                // Rows are spaced by the 12dp horizontal padding and columns by 10dp, following
                // the decoration's (rowSpace, columnSpace) order.
                addItemDecoration(LiveSingPlayWaySendGiftGridItemDecoration(horizontalPadding, gridDecoration))
            }
        }

        // 设置价格字体
        PPFontType.setFontType(binding.giftPriceView, 5)
        MethodTracer.o(8680)
    }

    /**
     * 更新礼物图标
     */
    private fun updateGiftIcon(data: LiveSingPlayWaySendGiftPageBean?) {
        MethodTracer.i(8682)
        val singGiftProduct = data?.singGiftProduct
        // Also refreshes the price, which reads the field set by setData rather than this
        // parameter.
        updateGiftPrice()

        if (singGiftProduct == null) {
            binding.giftIconView.setImageResource(R.drawable.img_gift_default)
            MethodTracer.o(8682)
            return
        }
        // A null cover is passed as an empty string; the default gift drawable is given for both
        // placeholder arguments.
        val icon = singGiftProduct.cover ?: ""
        GlideUtils.loadWithPlaceholders(
            context, icon, binding.giftIconView,
            R.drawable.img_gift_default, R.drawable.img_gift_default
        )
        MethodTracer.o(8682)
    }

    /**
     * 更新全选按钮状态
     */
    private fun updateAllSelectButton() {
        MethodTracer.i(8685)
        val isEmptySeatData = data?.anchorList.isNullOrEmpty()
        binding.allSelectButton.isEnabled = !isEmptySeatData
        binding.allSelectButton.alpha = if (isEmptySeatData) 0.5f else 1f
        binding.allSelectButton.setTextStyle {
            MethodTracer.i(8676)
            // Shows the cancel label only when anchors exist and all of them are selected;
            // otherwise it shows the select-all label.
            val text = if (isEmptySeatData.not() && adapter.isAllSelected()) {
                context.getString(R.string.cancel)
            } else {
                context.getString(R.string.list_select_all)
            }
            setText(text)
            MethodTracer.o(8676)
        }
        MethodTracer.o(8685)
    }

    /**
     * 更新礼物价格显示
     */
    private fun updateGiftPrice() {
        MethodTracer.i(8683)
        val singGiftProduct = data?.singGiftProduct
        // The total is the unit value times the selected count, e.g. pValue 20 with 3 anchors
        // selected shows "60"; a missing product counts as 0.
        val pValue = singGiftProduct?.pValue ?: 0
        val selectedCount = adapter.getSelectedAnchors().size
        if (selectedCount > 0) {
            binding.giftPriceView.setVisible()
            binding.goldIconView.setVisible()
            binding.giftPriceView.text = (pValue * selectedCount).toString()
        } else {
            // With nothing selected, the price and coin icon are hidden and the price text is
            // reset to the send-gift string.
            binding.giftPriceView.setGone()
            binding.goldIconView.setGone()
            binding.giftPriceView.text = getString(R.string.live_round_sing_send_gift)
        }
        MethodTracer.o(8683)
    }

    /**
     * 更新送礼物按钮状态
     */
    private fun updateSendGiftButton() {
        MethodTracer.i(8684)
        // Send stays disabled and half transparent when there are no anchors or none are selected.
        val isEmptySeatData = data?.anchorList.isNullOrEmpty() || getSelectedData().isEmpty()
        binding.sendGiftLayout.isEnabled = !isEmptySeatData
        binding.sendGiftLayout.alpha = if (isEmptySeatData) 0.5f else 1f
        MethodTracer.o(8684)
    }

    /**
     * 获取选中的数据
     */
    fun getSelectedData(): List<LiveSingOrderSongAnchorInfo> {
        MethodTracer.i(8678)
        val list = adapter.getSelectedAnchors()
        MethodTracer.o(8678)
        return list
    }

    /**
     * 获取选中的用户ID
     */
    fun getSelectedUserIds(): List<Long> {
        MethodTracer.i(8679)
        val list = adapter.getSelectedUserIds()
        MethodTracer.o(8679)
        return list
    }

    fun setData(data: LiveSingPlayWaySendGiftPageBean?) {
        MethodTracer.i(8677)
        this.data = data
        if (data?.anchorList.isNullOrEmpty()) {
            binding.emptyView.setVisible()
        } else {
            binding.emptyView.setGone()
        }
        // The adapter is updated before the refreshes below so their selection reads see the new
        // list.
        adapter.setAnchors(data?.anchorList)
        updateGiftIcon(data)
        updateSendGiftButton()
        updateAllSelectButton()
        MethodTracer.o(8677)
    }

    /**
     * 设置送礼物监听
     */
    fun setOnSendGiftClickListener(listener: ((List<Long>, Boolean, LiveGiftProduct?) -> Unit)?) {
        this.sendGiftListener = listener
    }

}
