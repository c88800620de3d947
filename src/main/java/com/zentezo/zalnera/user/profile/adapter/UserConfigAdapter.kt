/*
 * Shows each UserConfigInfo as a read-only row, with tagName as the title and tagValue as the
 * content of a UserBaseInfoView. The list's convert callback passes each holder and item straight
 * to bindConfigInfo.
 */
package com.zentezo.zalnera.user.profile.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.ui.widget.UserBaseInfoView
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import zalnera.kotlin.profile.bean.UserConfigInfo

@StabilityInferred(parameters = 1)
class UserConfigAdapter: BaseQuickAdapter<UserConfigInfo,BaseViewHolder>(R.layout.user_profile_base_info_view_item) {

    protected fun bindConfigInfo(helper: BaseViewHolder?, item: UserConfigInfo?) {
        MethodTracer.i(31338)
        // With a null holder the view lookup yields null, so every setter below is skipped.
        val baseInfoView = helper?.getView<UserBaseInfoView>(R.id.baseinfoView)
        // A null tagName or tagValue is shown as empty text.
        baseInfoView?.setTitle(item?.tagName ?: "")
        baseInfoView?.setContent(item?.tagValue ?: "")
        MethodTracer.o(31338)
    }

    override fun convert(
        holder: BaseViewHolder?,
        item: UserConfigInfo?
    ) {
        MethodTracer.i(31339)
        bindConfigInfo(holder, item)
        MethodTracer.o(31339)
    }
}
