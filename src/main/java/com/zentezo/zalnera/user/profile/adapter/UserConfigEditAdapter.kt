/*
 * Shows each UserConfigInfo as a row in the config edit layout, with tagName as the title and
 * tagValue as the description of an InfoChangeMoreItemView. The list's convert callback passes
 * each holder and item straight to bindConfigInfo.
 */
package com.zentezo.zalnera.user.profile.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.ui.widget.InfoChangeMoreItemView
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import zalnera.kotlin.profile.bean.UserConfigInfo

@StabilityInferred(parameters = 1)
class UserConfigEditAdapter: BaseQuickAdapter<UserConfigInfo, BaseViewHolder>(R.layout.user_profile_item_config_info_edit_view) {

    protected fun bindConfigInfo(helper: BaseViewHolder?, item: UserConfigInfo?) {
        MethodTracer.i(31340)
        // A null holder leaves editView null, so no setter runs. A null item still sets both texts
        // to empty.
        val editView = helper?.getView<InfoChangeMoreItemView>(R.id.user_edit)
        // Null fields are shown as empty text, so a recycled row does not keep the previous item's text.
        editView?.setTitle(item?.tagName ?: "")
        editView?.setDescription(item?.tagValue ?: "")
        MethodTracer.o(31340)
    }

    override fun convert(holder: BaseViewHolder?, item: UserConfigInfo?) {
        MethodTracer.i(31341)
        bindConfigInfo(holder, item)
        MethodTracer.o(31341)
    }
}
