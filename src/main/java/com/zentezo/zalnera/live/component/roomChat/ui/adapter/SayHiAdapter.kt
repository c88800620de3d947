/*
 * Shows a list of plain strings, inflating live_item_view_say_hi for each row and writing the
 * string into its tv_tips TextView.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.adapter

import android.widget.TextView
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.livebusiness.R

class SayHiAdapter : BaseQuickAdapter<String, LzViewHolder<*>>(R.layout.live_item_view_say_hi) {

    override fun convert(helper: LzViewHolder<*>, item: String?) {
        bindTips(helper, item)
    }

    protected fun bindTips(helper: LzViewHolder<*>, item: String?) {
        // A null item sets the text to null, which TextView shows as empty.
        helper.getView<TextView>(R.id.tv_tips).text = item
    }
}
