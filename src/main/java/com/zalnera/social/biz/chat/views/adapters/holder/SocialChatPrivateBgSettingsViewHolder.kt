/*
 * Holds a whole SocialPrivateBgSettingInfo row and passes it to the binding's root view through
 * bindInfo, which does all the rendering for the row.
 */
package com.zalnera.social.biz.chat.views.adapters.holder

import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.models.bean.SocialPrivateBgSettingInfo
import com.zalnera.social.databinding.SocialItemChatPrivateBgSettingsBinding

class SocialChatPrivateBgSettingsViewHolder(private val vb: SocialItemChatPrivateBgSettingsBinding) :
    RecyclerView.ViewHolder(vb.root) {

    fun bindData(itemData: SocialPrivateBgSettingInfo) {
        MethodTracer.i(25420)
        vb.root.bindInfo(itemData)
        MethodTracer.o(25420)
    }
}
