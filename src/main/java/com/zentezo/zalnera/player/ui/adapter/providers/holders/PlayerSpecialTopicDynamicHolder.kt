/*
 * Binds a special-topic module item into a list row and reports to its provider when the row is on
 * screen. convert fills the background, icon, order count, title, description, optional tag and
 * mixed portrait image from a PlayerDynamicModuleInfo, and records the bound position.
 * onViewVisible and onViewEnter read that recorded position and call provider.onItemVisible only
 * while it is non-negative. onViewRecycled sets it to -1, so a recycled row reports nothing until
 * convert binds it again.
 */
package com.zentezo.zalnera.player.ui.adapter.providers.holders

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.PlayerDynamicModuleInfo
import com.zentezo.zalnera.player.ui.adapter.providers.PlayerSpecialTopicDynamicProvider
import com.zentezo.zalnera.player.ui.widget.PlaySpecialTopicMixImageView
import com.makeramen.roundedimageview.RoundedImageView
import com.zalnera.common.glide.GlideImageLoader
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.library.LZImageLoader

class PlayerSpecialTopicDynamicHolder(view: View, private val provider: PlayerSpecialTopicDynamicProvider) : LzViewHolder<PlayerDynamicModuleInfo>(view) {

    /**
     * Adapter position saved by the last convert and passed to onItemVisible; -1 marks a recycled
     * holder that must not report.
     */
    private var cachePosition: Int = 0

    override fun onViewRecycled() {
        MethodTracer.i(69335)
        super.onViewRecycled()
        cachePosition = -1
        MethodTracer.o(69335)
    }

    override fun onViewVisible() {
        MethodTracer.i(69333)
        super.onViewVisible()
        // Both checks must pass: the row is visible per DensityUtils with a threshold of 1f, and
        // the holder is still bound to a position.
        if (DensityUtils.isViewVisible(itemView, 1f) && cachePosition >= 0) { // 对于没显示在屏幕上的数据不处理
            data?.run {
                provider.onItemVisible(id, cachePosition, moduleType!!, currentPageId!!)
            }
        }
        MethodTracer.o(69333)
    }

    override fun onViewEnter(enter: Boolean) {
        MethodTracer.i(69334)
        super.onViewEnter(enter)
        // Same report as onViewVisible, but fired only when the row enters (enter true), never
        // when it leaves.
        if (enter && DensityUtils.isViewVisible(itemView, 1f) && cachePosition >= 0) { // 对于没显示在屏幕上的数据不处理
            data?.run {
                provider.onItemVisible(id, cachePosition, moduleType!!, currentPageId!!)
            }
        }
        MethodTracer.o(69334)
    }

    @Throws(Exception::class)
    override fun convert(context: Context, provider: ItemProvider<PlayerDynamicModuleInfo, DevViewHolder<ItemBean>>, data: PlayerDynamicModuleInfo, position: Int) {
        MethodTracer.i(69332)
        super.convert(context, provider, data, position)
        // Saved before any view work, so visibility callbacks after this bind report this
        // position.
        cachePosition = position

        val ivBg = getView(R.id.iv_bg) as RoundedImageView
        LZImageLoader.getInstance().displayImage(data.entranceBgImg, ivBg)


        val iconImage = getView(R.id.iv_avatar) as ImageView
        GlideImageLoader.loadImage(context, data.entranceIcon, iconImage, 24)

        // The order count is inserted into the str_order_finished_count format string from
        // resources.
        setTextByID(R.id.tv_order, String.format(context.resources.getString(R.string.str_order_finished_count), data.orderCount))
        setTextByID(R.id.tv_title, data.entranceTitle)
        setTextByID(R.id.tv_content, data.entranceDesc)

        val img = getView(R.id.mixImage) as PlaySpecialTopicMixImageView

        // The tag view is hidden explicitly for an empty marker, so a reused row does not keep the
        // previous item's tag.
        if (data.marker.isNotEmpty()){
            showView(R.id.topicTag, true)
            setTextByID(R.id.topicTag, data.marker)
        }else{
            showView(R.id.topicTag, false)
        }

        img.setData(data.portraits)
        MethodTracer.o(69332)
    }
}
