/*
 * Renders rows of a foldable group of trends and opens a trend when a row is tapped. convert and
 * onClick cast the holder and bean to the concrete types and delegate to bindFoldedTrend and
 * handleClick. Fold state lives in each SubTopFoldTrendBean's folded flag. The count row toggles
 * that flag, rotates the indicator to match and passes the new state to the listener given to
 * setFoldListener. The caller then decides which rows to show.
 */
package com.zentezo.zalnera.trend.ui.provider

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.SubTopFoldTrendBean
import com.zentezo.zalnera.trend.ui.activity.TrendInfoActivity
import com.zalnera.base.ext.click
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

class TrendTopFoldedTrendProvider : LzItemProvider<ItemBean>() {

    /**
     * Null until setFoldListener is called; while null, a toggle changes only the bean and the
     * arrow.
     */
    private var foldListener: ((Boolean) -> Unit)? = null

    override fun layout(): Int {
        return R.layout.trend_item_top_folded_trend_view
    }

    override fun viewType(): Int {
        return R.layout.trend_item_top_folded_trend_view
    }

    override fun isInstance(
        item: Any,
        position: Int
    ): Boolean {
        MethodTracer.i(38630)
        val isFoldedTrend = item is SubTopFoldTrendBean
        MethodTracer.o(38630)
        return isFoldedTrend
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<*>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(38634)
        bindFoldedTrend(
            context,
            holder as LzViewHolder<*>,
            bean as SubTopFoldTrendBean,
            position
        )
        MethodTracer.o(38634)
    }

    fun bindFoldedTrend(
        context: Context,
        helper: LzViewHolder<*>,
        data: SubTopFoldTrendBean,
        position: Int
    ) {
        MethodTracer.i(38631)
        helper.setText(R.id.tvContent,data.content)
        // The flag passed for the count control is true only on the first row of a group with more
        // than one entry. Count 3 at position 0 gives true, while the same bean at position 1, or
        // count 1 anywhere, gives false.
        helper.setGone(R.id.rclFoldedCount,data.count > 1 && position == 0)
        helper.setText(R.id.tvCount,"共${data.count}条")
        val rclFoldedCount = helper.getView(R.id.rclFoldedCount) as ConstraintLayout
        val ivIndicator = helper.getView(R.id.ivIndicator) as AppCompatImageView
        // Rotation mirrors the stored flag: 180 degrees when folded, 0 when expanded, so a rebound
        // row shows the bean's current state.
        ivIndicator.rotation = if (data.folded) 180f else 0f
        // A listener is attached on every bind and captures this bind's bean and indicator view.
        rclFoldedCount.click {
            MethodTracer.i(38628)
            if (data.folded) {
                ivIndicator.rotation = 0f
            } else {
                ivIndicator.rotation = 180f
            }
            // The arrow is turned before the flag flips, then the listener receives the new value.
            // Starting unfolded, the arrow goes to 180, folded becomes true and true is passed on.
            data.folded = !data.folded
            foldListener?.invoke(data.folded)
            MethodTracer.o(38628)
        }
        MethodTracer.o(38631)
    }

    fun setFoldListener(listener: (Boolean) -> Unit) {
        MethodTracer.i(38633)
        this.foldListener = listener
        MethodTracer.o(38633)
    }

    override fun onClick(
        context: Context,
        holder: DevViewHolder<*>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(38635)
        handleClick(
            context,
            holder as LzViewHolder<*>,
            bean as SubTopFoldTrendBean,
            position
        )
        MethodTracer.o(38635)
    }

    fun handleClick(
        context: Context,
        helper: LzViewHolder<*>,
        data: SubTopFoldTrendBean,
        position: Int
    ) {
        MethodTracer.i(38632)
        // Base click handling runs before any navigation.
        super.onClick(context, helper, data, position)
        // type 10 trends are opened by the music module
        if (data.type == 10){
            // If the music service is null, the safe call means this click does nothing beyond the
            // base handling.
            ModuleServiceUtil.MusicService.musicModuleService?.showMusicDetailPage(data.trendId)
        }else{
            TrendInfoActivity.start(context, data.trendId, 0,  false, null)
        }
        MethodTracer.o(38632)
    }
}
