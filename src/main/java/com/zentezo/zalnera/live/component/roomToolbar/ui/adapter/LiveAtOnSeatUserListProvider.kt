/*
 * Renders each LiveAtUser row of the on-seat user @ mention list and passes clicked users to the
 * lambda given at construction. convert fills in the avatar, the name and a selection indicator
 * whose drawable depends on isSelected. onClick runs the base click handling before the callback.
 * isInstance and viewType let the multi-type adapter send LiveAtUser items to this provider.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.adapter

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import android.content.Context

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomToolbar.bean.LiveAtUser
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.livebusiness.R

/**
 * 上麦用户@提示选择列表itemProvider
 */
class LiveAtOnSeatUserListProvider(private val onItemClick: (LiveAtUser) -> Unit) : LzItemProvider<LiveAtUser>() {
    override fun layout(): Int = R.layout.item_live_at_on_seat_user_list

    override fun onClick(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        // These casts assume the adapter gives this provider only LzViewHolder holders and
        // LiveAtUser beans, which isInstance arranges; any other type throws ClassCastException.
        val helper = holder as LzViewHolder<*>
        val data = bean as LiveAtUser
        MethodTracer.i(8919)
        super.onClick(context, helper, data, position)
        onItemClick(data)
        MethodTracer.o(8919)
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        val helper = holder as LzViewHolder<*>
        val data = bean as LiveAtUser
        MethodTracer.i(8918)
        helper.setImageUrl(R.id.riv_item_at_user_avatar, data.avatar)
        helper.setText(R.id.tv_item_at_user_name, data.name)
        // The indicator's visibility follows isShow through setGone; its image is picked
        // separately below from isSelected.
        helper.setGone(R.id.iv_item_at_user_is_selected, data.isShow)

        val drawable = if(data.isSelected)
            PPResUtil.getDrawable(R.drawable.live_interactive_song_selected)
        else
            PPResUtil.getDrawable(R.drawable.bg_ring_33000000_w_1_r_8)
        helper.setImageDrawable(R.id.iv_item_at_user_is_selected, drawable)
        MethodTracer.o(8918)
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(8917)
        val res = item is LiveAtUser
        MethodTracer.o(8917)
        return res
    }

    override fun viewType(): Int {
        // Returns the same id as layout(), so the layout resource also serves as the view type
        // key.
        return R.layout.item_live_at_on_seat_user_list
    }
}
