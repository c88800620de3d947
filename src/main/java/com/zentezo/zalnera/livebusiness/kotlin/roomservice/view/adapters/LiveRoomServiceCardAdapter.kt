/*
 * Supplies rows for room consumption cards: each row is a RoomServiceItemView built in code and
 * filled from one RoomConsumptionCardInfo through its render call.
 */
package com.zentezo.zalnera.livebusiness.kotlin.roomservice.view.adapters

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.view.View
import android.view.ViewGroup
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.model.RoomConsumptionCardInfo
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.view.RoomServiceItemView
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder

/**
 * 房间服务卡片列表适配器
 */

class LiveRoomServiceCardAdapter(list: List<RoomConsumptionCardInfo>) : BaseRecylerAdapter<RoomConsumptionCardInfo>(list) {

    /**
     * Builds the row in code instead of inflating a layout, so parent must be non-null for its
     * context; the also block ends the trace once the view exists.
     */
    override fun createItemView(parent: ViewGroup?, viewType: Int): View {
        MethodTracer.i(105285)
        return RoomServiceItemView(parent!!.context).also {
            MethodTracer.o(105285)
        }
    }

    /**
     * Entries that are not RoomConsumptionCardInfo are skipped; otherwise the root view is taken
     * to be the RoomServiceItemView made in createItemView.
     */
    override fun convert(holder: ViewHolder?, position: Int, info: Any?) {
        MethodTracer.i(105286)
        (info as? RoomConsumptionCardInfo)?.let {
            var roomServiceItemView = holder!!.getRootView() as RoomServiceItemView
            roomServiceItemView.render(it)
        }
        MethodTracer.o(105286)
    }
}
