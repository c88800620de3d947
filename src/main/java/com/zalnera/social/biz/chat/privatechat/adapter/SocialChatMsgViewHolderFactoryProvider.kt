/*
 * Exposes one shared SocialChatMsgViewHolderFactory that is created lazily on the first read of
 * this top-level property.
 */
package com.zalnera.social.biz.chat.privatechat.adapter

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.privatechat.factory.SocialChatMsgViewHolderFactory

/**
 * desc   : 懒加载创建的私聊消息 ViewHolder 工厂
 */
val socialChatMsgViewHolderFactory by lazy {
    // The default lazy mode is synchronized, so this block runs at most once, and every later read
    // returns that same factory.
    MethodTracer.i(24039)
    val factory = SocialChatMsgViewHolderFactory()
    MethodTracer.o(24039)
    factory
}
