/*
 * Maps chat view types to view holder creators: callers register one creator per type, and
 * createViewHolder inflates the shared base item binding and passes it to the matching creator,
 * falling back to the unknown-message holder.
 */
package com.zalnera.social.biz.chat.privatechat.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.privatechat.viewholder.SocialBaseChatMsgViewHolder
import com.zalnera.social.biz.chat.privatechat.viewholder.SocialUnknowMsgViewHolder
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding

class SocialChatMsgViewHolderFactory {

    private val creators =
        mutableMapOf<Int, (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*>>()

    // Fallback used for view types that have no registered creator
    private val unknownMsgCreator: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> by lazy {
        ::SocialUnknowMsgViewHolder
    }

    fun createViewHolder(viewType: Int, parent: ViewGroup): SocialBaseChatMsgViewHolder<*> {
        MethodTracer.i(24105)
        val binding: SocialItemBaseChatMsgBinding = SocialItemBaseChatMsgBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        // With only types 1 and 2 registered, type 7 gets the unknown-message holder rather than
        // an error.
        val creator = creators[viewType] ?: unknownMsgCreator

        return creator(binding).apply {
            MethodTracer.o(24105)
        }
    }

    fun registerCreator(
        viewType: Int, creator: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*>
    ) {
        MethodTracer.i(24104)
        // Registering a type again replaces its earlier creator.
        creators[viewType] = creator
        MethodTracer.o(24104)
    }

    /**
     * Afterwards every view type resolves to the unknown-message holder until creators are
     * registered again.
     */
    fun clear() {
        MethodTracer.i(24106)
        creators.clear()
        MethodTracer.o(24106)
    }
}
