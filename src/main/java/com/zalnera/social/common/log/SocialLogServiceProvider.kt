/*
 * Hands out named log objects through a single shared provider instance. Each IBasicLogContract is
 * a BasicLogImpl built from a tag string and a boolean the first time it is requested, then
 * reused. Callers first call get() and then one of the getters. Each getter only reads a private
 * lazy property, so no other call order is needed. Entry and exit of every body are marked by
 * MethodTracer.i and MethodTracer.o with a matching number.
 */
package com.zalnera.social.common.log

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.log.BasicLogImpl
import com.zalnera.common.log.IBasicLogContract
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils

/**
 *#Java class：  SocialLogServiceProvider
 *#kotlin class：SocialLogServiceProvider
 *#describe   :  日志打印服务提供者：负责提供日志打印管理对象
 *
 */
class SocialLogServiceProvider {
    companion object {
        /**
         * The default lazy mode is synchronized, so threads racing on the first get() call still
         * see a single provider and therefore a single set of log objects.
         */
        private val instance by lazy {
            MethodTracer.i(25959)
            SocialLogServiceProvider().also {
                  MethodTracer.o(25959)
              }
        }

        @JvmStatic
        fun get():SocialLogServiceProvider{
            MethodTracer.i(25962);
             return instance.also {
                 MethodTracer.o(25962);
             }
        }
    }

    //【消息】表数据打印
    @get:JvmName("chatConvDbLogLazy")
    private val chatConvDbLog: IBasicLogContract by lazy {
        MethodTracer.i(25963)
        BasicLogImpl("tag_db_social_chat_conversation",true).apply {
            MethodTracer.o(25963)
        }}

    //【消息】表数据打印
    @get:JvmName("chatConvDbLogDebugLazy")
    private val chatConvDbLogDebug: IBasicLogContract by lazy {
        // Uses the same tag as chatConvDbLog, and only the flag differs. The flag is read from
        // ApplicationUtils.enabled once, at first access, so a later change to that value does not
        // reach the object already built.
        MethodTracer.i(25965)
        BasicLogImpl("tag_db_social_chat_conversation",ApplicationUtils.enabled).apply {
            MethodTracer.o(25965)
        }}

    //【消息】消息核心打印管理器
     @get:JvmName("chatConversationLazy")
     private val chatConversation: IBasicLogContract by lazy {
         MethodTracer.i(25967)
         BasicLogImpl("tag_social_chat_conversation",true).apply {
             MethodTracer.o(25967)
         }}

      /**
       * Each lazy property renames its JVM getter, because the default name would collide with the
       * public getter of the same name declared further down.
       */
      @get:JvmName("chatInteractiveTaskLazy")
      private val chatInteractiveTask: IBasicLogContract by lazy {
          MethodTracer.i(25969)
          BasicLogImpl("tag_social_chat_interactive_task",true).apply {
              MethodTracer.o(25969)
          }}

     @get:JvmName("chatMarkLogLazy")
     private val chatMarkLog: IBasicLogContract by lazy {
         MethodTracer.i(25971)
         BasicLogImpl("tag_social_chat_mark",true).apply {
             MethodTracer.o(25971)
         }}

    @get:JvmName("chatPrivateChatLazy")
    private val chatPrivateChat: IBasicLogContract by lazy {
        MethodTracer.i(25973)
        BasicLogImpl("tag_chat_private_chat",true).apply {
            MethodTracer.o(25973)
        }}

    @get:JvmName("chatRelationRenewalLazy")
    private val chatRelationRenewal: IBasicLogContract by lazy {
        MethodTracer.i(25975)
        BasicLogImpl("tag_social_chat_relation_renewal",true).apply {
            MethodTracer.o(25975)
        }}

    @get:JvmName("inviteLogLazy")
    private val inviteLog: IBasicLogContract by lazy {
        MethodTracer.i(25977)
        BasicLogImpl("tag_invite_friend_msg",true).apply {
            MethodTracer.o(25977)
        }}



    fun getChatMarkLog(): IBasicLogContract {
        MethodTracer.i(25979)
        return chatMarkLog.also {
            MethodTracer.o(25979)
        }
    }

    fun getChatConvDbLog(): IBasicLogContract {
        MethodTracer.i(25980)
        return chatConvDbLog.also {
            MethodTracer.o(25980)
        }
    }

    /**
     * Returns the object whose flag came from ApplicationUtils.enabled. getChatConvDbLog always
     * passes true, and both objects write under the same tag.
     */
    fun getChatConvDbLogDebug(): IBasicLogContract {
        MethodTracer.i(25981)
        return chatConvDbLogDebug.also {
            MethodTracer.o(25981)
        }
    }

    fun getInviteLog(): IBasicLogContract {
        MethodTracer.i(25982)
        return inviteLog.also {
            MethodTracer.o(25982)
        }
    }

    fun getChatInteractiveTask(): IBasicLogContract {
        MethodTracer.i(25983)
        return chatInteractiveTask.also {
            MethodTracer.o(25983)
        }
    }

    fun getChatRelationRenewal(): IBasicLogContract {
        MethodTracer.i(25984)
        return chatRelationRenewal.also {
            MethodTracer.o(25984)
        }
    }

    fun getChatPrivateChat(): IBasicLogContract {
        MethodTracer.i(25985)
        return chatPrivateChat.also {
            MethodTracer.o(25985)
        }
    }

    /**
     * Repeated calls to get().getChatConversation() return the same object, because both the
     * provider and the property are lazy and are built only once.
     */
    fun getChatConversation(): IBasicLogContract {
        MethodTracer.i(25986)
        return chatConversation.also {
            MethodTracer.o(25986)
        }
    }
}
