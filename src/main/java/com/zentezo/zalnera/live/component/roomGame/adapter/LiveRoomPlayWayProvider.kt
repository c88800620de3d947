/*
 * Renders LiveRoomPlayWay items in a multi-type list and passes taps to a callback given at
 * construction. The list asks isInstance whether this provider handles an item. For a handled
 * item, convert fills in the icon, title, description and background color, and onClick runs the
 * base click handling before calling itemClick. The same layout id serves as both the view type
 * and the layout.
 */
package com.zentezo.zalnera.live.component.roomGame.adapter

import android.content.Context
import android.graphics.Color

import androidx.core.content.ContextCompat

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGame.bean.LiveRoomPlayWay
import com.zalnera.base.ext.matchHexColor
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout
import com.dorvinia.cylavik.livebusiness.R

class LiveRoomPlayWayProvider(private val itemClick: (LiveRoomPlayWay) -> Unit) : LzItemProvider<LiveRoomPlayWay>() {

    companion object {}

    override fun viewType(): Int = R.layout.item_live_room_play_way

    override fun layout(): Int = R.layout.item_live_room_play_way

    /**
     * Matches every LiveRoomPlayWay item, whatever its position.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(3289)
        val result = item is LiveRoomPlayWay
        MethodTracer.o(3289)
        return result
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<*>,
        item: ItemBean,
        position: Int
    ) {
        MethodTracer.i(3290)
        // Both casts assume the holder is an LzViewHolder and that the item passed isInstance;
        // anything else throws ClassCastException.
        val helper = holder as LzViewHolder<*>
        val data = item as LiveRoomPlayWay
        // A null or empty icon shows the bundled default drawable instead of loading a URL.
        if (data.icon.isNullOrEmpty()) {
            helper.setImageDrawable(
                R.id.iv_play_way_icon,
                ContextCompat.getDrawable(context, R.drawable.default_image)
            )
        } else {
            helper.setImageUrl(R.id.iv_play_way_icon, data.icon.orEmpty())
        }
        helper.setText(R.id.tv_play_way_title, data.name.orEmpty())
        helper.setText(R.id.tv_play_way_desc, data.describe.orEmpty())
        var bgColor = data.bgColor
        // A missing color, or one that matchHexColor rejects, falls back to gray #b2b2b2 before it
        // reaches Color.parseColor; a null bgColor, for example, becomes #b2b2b2.
        if (bgColor.isNullOrEmpty() || !bgColor.matchHexColor()) {
            bgColor = "#b2b2b2"
        }
        helper.getView<RoundConstraintLayout>(R.id.cl_root)
            ?.setBackgroundColor(Color.parseColor(bgColor!!))
        MethodTracer.o(3290)
    }

    override fun onClick(
        context: Context,
        helper: DevViewHolder<*>,
        data: ItemBean,
        position: Int
    ) {
        MethodTracer.i(3291)
        // Base click handling runs first; then the item is cast and handed to itemClick.
        super.onClick(context, helper, data, position)
        itemClick.invoke(data as LiveRoomPlayWay)
        MethodTracer.o(3291)
    }
}
