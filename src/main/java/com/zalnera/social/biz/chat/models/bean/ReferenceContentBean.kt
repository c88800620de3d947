/*
 * Holds a quoted message as its type tag plus its encoded content as a string. encodeJson builds
 * that JSON from a MessageContent. parseFrom reads it back through Gson and immediately decodes
 * the content into a MessageContent chosen by the tag, caching it. getConversationContent turns
 * the decoded message into a short preview text.
 */
package com.zalnera.social.biz.chat.models.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.social.R
import com.dorvinia.cylavik.common.base.utils.PPResUtil

import io.rong.imlib.model.MessageContent
import io.rong.message.HQVoiceMessage
import io.rong.message.ImageMessage
import io.rong.message.TextMessage

import kotlin.jvm.JvmStatic
import kotlin.text.Charsets

import org.json.JSONObject

data class ReferenceContentBean(
    val messageType: String,
    val content: String?
) {
    companion object {
        @JvmStatic
        fun parseFrom(contentJson: String?): ReferenceContentBean {
            MethodTracer.i(23119)
            // When fromJson yields null, a bean with empty fields is used instead; its type
            // matches no tag, so messageContent stays null.
            val bean = LtGsonUtil.fromJson(
                contentJson, ReferenceContentBean::class.java
            ) as ReferenceContentBean? ?: ReferenceContentBean("","")
            bean.parseMessageContent()
            MethodTracer.o(23119)
            return bean
        }

        fun getMessageContentObjName(content: MessageContent) {
            MethodTracer.i(23120)
            MethodTracer.o(23120)
        }

        /**
         * The encode() bytes are decoded as UTF-8 and stored as a string. parseMessageContent
         * later turns that string back into bytes for the matching constructor.
         */
        fun encodeJson(messageType: String, content: MessageContent): String {
            MethodTracer.i(23121)
            val jsonObject = JSONObject().apply {
                put("messageType", messageType)
                put("content", String(content.encode(), Charsets.UTF_8))
            }
            val encodeJsonString = jsonObject.toString()
            MethodTracer.o(23121)
            return encodeJsonString
        }
    }

    internal var messageContent: MessageContent? = null

    fun getConversationContent():String{
        MethodTracer.i(23123)
        // Text messages show their own text, falling back to "引用消息". Image and emotion messages
        // share one string resource, and an unknown or undecoded message shows "[引用消息]".
        val s: String = when (messageContent) {
            is TextMessage -> (messageContent as TextMessage).content ?: "引用消息"
            is ImageMessage, is PPEmotionMsg -> PPResUtil.getString4(R.string.image_1)!!
            is HQVoiceMessage -> PPResUtil.getString4(R.string.voice_tag)!!
            else -> "[引用消息]"
        }
        MethodTracer.o(23123)
        return s
    }

    fun getMessageContent() = messageContent

    /**
     * The decoded message is cached after the first call. An unrecognised messageType leaves it
     * null, so each later call evaluates the type again and still returns null.
     */
    fun parseMessageContent(): MessageContent? {
        MethodTracer.i(23122)
        if (messageContent == null) {
            messageContent = when (messageType) {
                "RC:TxtMsg" -> TextMessage(content?.toByteArray())
                "RC:ImgMsg" -> ImageMessage(content?.toByteArray())
                "RC:HQVCMsg" -> HQVoiceMessage(content?.toByteArray())
                "PP:EmotionMsg" -> PPEmotionMsg(content?.toByteArray())
                else -> null
            }
        }
        MethodTracer.o(23122)
        return messageContent
    }
}
