/*
 * Binds one sing-record row in a multi-type list: it claims LiveSingRecordData items whose status
 * is not 2, creates a plain holder, and fills in a serial number, the singer's avatar and name,
 * the song count and the orderer's avatar and name. Avatars share one center-crop image option
 * built lazily once per provider. The on-stage and delete buttons are only registered as child
 * clicks on the holder; the reaction to them is left to whoever listens on the holder's adapter.
 */
package com.zentezo.zalnera.live.component.roomSing.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomSing.bean.LiveSingRecordData
import com.zalnera.base.ext.getDp
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R

/**
 * 演唱记录列表item适配类
 */
class LiveSingRecordProvider : ItemProvider<ItemBean, DevViewHolder<*>>() {

    /**
     * The view type is the layout id, the same value layout() returns.
     */
    override fun viewType() = R.layout.live_item_sing_sheet_list

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(8285)
        // Items with status 2, and items of any other class, are not claimed by this provider.
        val result = item is LiveSingRecordData && item.status != 2
        MethodTracer.o(8285)
        return result
    }

    override fun layout() = R.layout.live_item_sing_sheet_list

    override fun create(view: View): DevViewHolder<*> {
        MethodTracer.i(8287)
        val holder = createHolder(view)
        MethodTracer.o(8287)
        return holder
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(8288)
        // The cast relies on isInstance having accepted only LiveSingRecordData for this row.
        bindRecord(context, holder, bean as LiveSingRecordData, position)
        MethodTracer.o(8288)
    }

    private companion object

    /**
     * 默认图片加载配置
     */
    private val imageOptionsLazy by lazy {
        MethodTracer.i(8281)
        // Built on first access and then reused for every avatar this provider loads.
        val options = ImageLoaderOptions.Builder()
            .centerCrop()
            .build()
        MethodTracer.o(8281)
        options
    }

    private val imageOptions: ImageLoaderOptions
        get() {
            MethodTracer.i(8283)
            // Returns the single lazy instance instead of building new options per bind.
            val options = imageOptionsLazy
            MethodTracer.o(8283)
            return options
        }

    fun createHolder(view: View): DevViewHolder<*> {
        MethodTracer.i(8284)
        val holder = DevViewHolder<ItemBean>(view)
        MethodTracer.o(8284)
        return holder
    }

    fun bindRecord(
        context: Context,
        holder: DevViewHolder<*>,
        data: LiveSingRecordData,
        position: Int
    ) {
        MethodTracer.i(8286)
        // The serial is one-based and padded to two digits below 10: position 0 gives "01", 8
        // gives "09", 9 gives "10", 99 gives "100".
        holder.setText(
            R.id.tvSingSerial,
            if (position <= 8) "0${position + 1}" else (position + 1).toString()
        )
        // Positions up to 98 produce serials of at most two digits ("99") and get wider padding
        // (16dp left, 12dp right); from position 99 the serial has three digits and the padding
        // shrinks to 12dp and 8dp.
        if (position <= 98) {
            (holder.getView(R.id.tvSingSerial) as TextView).setPadding(
                16.getDp(),
                0,
                12.getDp(),
                0
            )
        } else {
            (holder.getView(R.id.tvSingSerial) as TextView).setPadding(
                12.getDp(),
                0,
                8.getDp(),
                0
            )
        }
        // When singerInfo is null, the singer avatar and name views are not touched in this bind.
        data.singerInfo?.let {
            // 加载头像
            LZImageLoader.getInstance()
                .displayImage(
                    it.avator,
                    holder.getView(R.id.ivSingAvator) as ImageView?,
                    imageOptions
                )

            // 设置演唱者昵称
            holder.setText(R.id.tvSingPlayName, it.name)
        }
        // 设置首数
        if ((data.amount ?: 0) > 1) {
            // A null amount counts as 0, so the count appears only for more than one song, for
            // example amount 3 shows "x3首".
            holder.setVisible(R.id.tvSingNum, true)
            holder.setText(R.id.tvSingNum, "x${data.amount ?: 1}首")
        } else {
            holder.setGone(R.id.tvSingNum, false)
        }
        // 加载点歌人
        data.userInfo?.let {
            // When userInfo is null, the orderer avatar and name are left as they are in this
            // bind.
            LZImageLoader.getInstance()
                .displayImage(
                    it.avator,
                    holder.getView(R.id.ivOrderAvator) as ImageView?,
                    imageOptions
                )

            holder.setText(R.id.ivOrderName, it.name)
        }
        // Clicks on these two buttons are registered on the holder for the adapter's child-click
        // handling instead of being handled here.
        holder.addOnClickListener(R.id.tvSingOnStage)
        holder.addOnClickListener(R.id.tvSingDelete)
        MethodTracer.o(8286)
    }
}
