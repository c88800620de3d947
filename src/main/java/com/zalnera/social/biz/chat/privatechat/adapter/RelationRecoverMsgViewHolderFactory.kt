/*
 * Function object that turns a SocialItemBaseChatMsgBinding into a
 * SocialRelationRecoverMsgViewHolder. It keeps no fields, so it can be invoked any number of times
 * from any caller.
 */
package com.zalnera.social.biz.chat.privatechat.adapter

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.privatechat.viewholder.SocialRelationRecoverMsgViewHolder
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding

/**
 * desc   : 重新建立关系消息ViewHolder 创建工厂
 */
internal object RelationRecoverMsgViewHolderFactory : (SocialItemBaseChatMsgBinding) -> SocialRelationRecoverMsgViewHolder {
    /**
     * Builds a new holder on each call, bound to the given binding. The tracer calls use the same
     * id 24023 before and after construction, and an exception from the constructor leaves o
     * uncalled.
     */
    override fun invoke(binding: SocialItemBaseChatMsgBinding): SocialRelationRecoverMsgViewHolder {
        MethodTracer.i(24023)
        val holder = SocialRelationRecoverMsgViewHolder(binding)
        MethodTracer.o(24023)
        return holder
    }
}
