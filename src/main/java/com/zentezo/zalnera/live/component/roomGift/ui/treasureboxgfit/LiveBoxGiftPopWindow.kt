/*
 * Shows the chosen box gifts as a vertical list, each row with add and reduce buttons, in a popup
 * placed just above an anchor view. The constructor inflates the layout, sizes the window from
 * fixed dp values and binds an adapter over the gift list it is given. That list is kept by
 * reference, not copied, and rows are removed from it here. Row clicks reach the adapter's
 * callback, which updates the row locally and then passes the position, item and type to the
 * listener.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.treasureboxgfit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.live.component.roomGift.listener.TreasureBoxGiftClickListener
import com.zalnera.common.bean.PPSimpleGiftInfo
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.livebusiness.R
import kotlin.math.roundToInt

class LiveBoxGiftPopWindow(context: Context, list: MutableList<PPSimpleGiftInfo>, listener: TreasureBoxGiftClickListener) : PopupWindow(context) {
    private var recycleView: RecyclerView? = null
    private var adapter: BoxGiftAdapter? = null
    private var listener: TreasureBoxGiftClickListener? = null
    private var gifts: MutableList<PPSimpleGiftInfo> = mutableListOf()
    /**
     * Kept so showAt can place the popup's bottom edge above the anchor.
     */
    private var popupHeight = 0
    private var popupWidth = 0


    init {
        setBackgroundDrawable(ColorDrawable(context.resources.getColor(R.color.transparent)))
        val root: View = LayoutInflater.from(context)
                .inflate(R.layout.layout_live_select_box_gift, null)
        contentView = root
        isFocusable = true
        isClippingEnabled = false
        isOutsideTouchable = false

        // The height fits four 56 dp rows (224 dp) and the width is 163 dp; at density 3.0 the
        // window is 672 by 489 px.
        val cellHeight = 56*4
        val cellWidth = 163;
        height = (cellHeight * context.resources.displayMetrics.density).roundToInt()
        width = (cellWidth * context.resources.displayMetrics.density).roundToInt()

        popupHeight = height;
        popupWidth = width

        recycleView = root.findViewById(R.id.mRecycleView)

        this.gifts = list
        this.listener = listener
        bindAdapter(context)
    }

    private fun bindAdapter(context: Context) {
        adapter = BoxGiftAdapter()
        val lm = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recycleView?.layoutManager = lm
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(context, R.drawable.bg_select_gift_custom_divider)?.let { dividerItemDecoration.setDrawable(it) };
        recycleView?.addItemDecoration(dividerItemDecoration)
        recycleView?.adapter = adapter
        adapter?.callback = {
            pos, itemData, type ->
                when (type) {
                    // An add click only redraws its row from the item's current data.
                    TYPE_ADD -> {
                        adapter?.notifyItemChanged(pos)
                    }
                    TYPE_REDUCE -> {
                        // An amount above 1 only redraws the row; at 1 or less the reduce click
                        // zeroes the amount and removes the item and its row. For example, an
                        // amount of 3 just redraws, while 1 removes the row.
                        if (itemData.giftAmount > 1) {
                            adapter?.notifyItemChanged(pos)
                        } else {
                            itemData.giftAmount = 0;
                            gifts.remove(itemData)
                            adapter?.notifyItemRemoved(pos)
                            // Removing the last gift closes the popup.
                            if (gifts.size == 0) {
                                dismiss()
                            }
                        }
                    }
                }
                this.listener?.onItemTreasureBoxGiftClick(pos, itemData, type)
        }
        adapter?.setNewData(gifts)
    }

    fun setListData(data: MutableList<PPSimpleGiftInfo>) {
        if (this.gifts !== data) this.gifts.clear()
        // The old list is cleared before being replaced, unless the caller passes the same list
        // instance.
        this.gifts = data
        this.adapter?.setNewData(this.gifts)
    }

    fun showAt(anchor: View) {
        val loc = IntArray(2)
        anchor.getLocationOnScreen(loc)
        val x = loc[0]
        // Takes the anchor's top on screen, subtracts the popup height and then 10 dp more. For
        // example, a top of 1500 with a height of 672 at density 3.0 gives y = 1500 - 672 - 30 =
        // 798.
        val y = loc[1] - popupHeight
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y - (10 * anchor.context.resources.displayMetrics.density).roundToInt())
    }

    fun destoryAndReset() {
        // Clears the held list in place, so a list the caller passed in or set is emptied too.
        this.gifts.clear()
    }




    companion object {
        /**
         * Click type codes sent to the adapter callback and the listener.
         */
        const val TYPE_ADD = 1
        const val TYPE_REDUCE = 2
    }



     class BoxGiftAdapter : BaseQuickAdapter<PPSimpleGiftInfo, LzViewHolder<*>>(R.layout.live_selected_box_gift_item_view) {
         /**
          * Receives the row position, the item and TYPE_ADD or TYPE_REDUCE; the popup sets it in
          * bindAdapter.
          */
         var callback : ((pos: Int, itemData: PPSimpleGiftInfo, type: Int) -> Unit)? = null

         override fun convert(holder: LzViewHolder<*>, item: PPSimpleGiftInfo) {
             holder.getView<ImageView>(R.id.gift_img)?.let {
                 LZImageLoader.getInstance().displayImage(item.giftCover, it)
             }
             // Shows the item's current amount, so the row is redrawn after each change.
             holder.setText(R.id.giftCount, item.giftAmount.toString())
             val pos = holder.layoutPosition
             // positions are read at click time so they stay valid after removals
             holder.setOnClickListener(R.id.reduceIcon, { callback?.invoke(holder.layoutPosition, item, TYPE_REDUCE) })
             holder.setOnClickListener(R.id.addIcon, { callback?.invoke(holder.layoutPosition, item, TYPE_ADD) })
         }

     }



}
