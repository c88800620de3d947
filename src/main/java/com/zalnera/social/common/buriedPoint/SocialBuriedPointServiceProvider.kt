/*
 * Keeps one process-wide instance of this provider, reached through get(). That instance creates a
 * chat and a conversation buried-point object the first time each is asked for, then returns the
 * same object on every later call. Each body is bracketed by MethodTracer.i on entry and
 * MethodTracer.o before returning, and both calls use one shared number per member.
 */
package com.zalnera.social.common.buriedPoint

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.buriedPoint.SocialChatBuriedPointServiceProvider
import com.zalnera.social.biz.chat.buriedPoint.impl.SocialConversationBuriedPointImpl

/**
 *#Java class：  SocialBuriedPointServiceProvider
 *#kotlin class：SocialBuriedPointServiceProvider
 *#describe   :  服务提供者：负责提供消息埋点model的实例
 *
 */
class SocialBuriedPointServiceProvider {
    companion object {
        /**
         * The lazy delegate's default mode is synchronized, so concurrent first calls to get()
         * still build only one provider.
         */
        private val instance by lazy {
            MethodTracer.i(25948)
            SocialBuriedPointServiceProvider().also {
                  MethodTracer.o(25948)
              }
        }

        @JvmStatic
        fun get():SocialBuriedPointServiceProvider{
            MethodTracer.i(25951);
             return instance.also {
                 MethodTracer.o(25951);
             }
        }
    }


    /**
     * The private delegated property gets a JVM getter, so it is renamed to avoid a platform
     * declaration clash with the public getChatBuriedPoint() below.
     */
    @get:JvmName("chatBuriedPointLazy")
    private val chatBuriedPoint by lazy {
        MethodTracer.i(25952)
        SocialChatBuriedPointServiceProvider().apply {
            MethodTracer.o(25952)
        }
     }

    @get:JvmName("conversationBuriedPointLazy")
    private val conversationBuriedPoint by lazy {
        MethodTracer.i(25954)
        SocialConversationBuriedPointImpl().apply {
            MethodTracer.o(25954)
        }
    }

    fun getChatBuriedPoint(): SocialChatBuriedPointServiceProvider {
        MethodTracer.i(25956)
        return chatBuriedPoint.also {
            MethodTracer.o(25956)
        }
    }

    fun getConversationBuriedPoint(): SocialConversationBuriedPointImpl {
        MethodTracer.i(25957)
        return conversationBuriedPoint.also {
            MethodTracer.o(25957)
        }
    }

}
