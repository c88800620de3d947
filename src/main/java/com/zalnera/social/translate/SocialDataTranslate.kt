/*
 * Converts protocol models into social chat beans. convertMarkInfo copies a chat mark's fields
 * into a SocialChatMarkInfoBean, caps its streak days and copies effects only when they are
 * present. translateEmotions maps each DynamicEmotion to a SocialChatFastEmojiBean and fills
 * defaults for missing fields. Both methods build new beans and return them without touching
 * shared state.
 */
package com.zalnera.social.translate

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dordalio.protocol.social.model.DynamicEmotion
import com.zalnera.social.biz.chat.models.bean.SocialChatFastEmojiBean
import com.zalnera.social.biz.chat.models.bean.SocialChatMarkInfoBean
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo

object SocialDataTranslate {
    /**
     * convert PPChatMark to SocialChatMarkInfoBean
     */
    fun convertMarkInfo(chatMarK: ZalneRaBusiness.structPPChatMark): SocialChatMarkInfoBean {
        MethodTracer.i(26299)
        val bean = SocialChatMarkInfoBean()
        bean.userId = chatMarK.userId
        bean.markIcon = chatMarK.markIcon
        bean.markStatus = chatMarK.markStatus
        bean.continueDays = chatMarK.continueDays
        bean.action = chatMarK.action?.action
        // Caps continueDays at 9999, so 12000 becomes 9999; a null count is compared as 0 and
        // stays null.
        if ((bean.continueDays?:0) > 9999) {
            bean.continueDays = 9999
        }
        // The bean's effect fields are only assigned when the mark carries that effect.
        if (chatMarK.firstEffect != null) {
            bean.firstEffect = CommonEffectInfo.copyFrom(chatMarK.firstEffect)
        }
        if (chatMarK.lightEffect != null) {
            bean.lightEffect = CommonEffectInfo.copyFrom(chatMarK.lightEffect)
        }
        MethodTracer.o(26299)
        return bean
    }

    /**
     * translate [DynamicEmotion] to [SocialChatFastEmojiBean]
     */
    fun translateEmotions(emotions: List<DynamicEmotion>): List<SocialChatFastEmojiBean> {
        MethodTracer.i(26300)
        val list = mutableListOf<SocialChatFastEmojiBean>()
        emotions.forEach {
            val emoji = SocialChatFastEmojiBean()
            // Missing fields fall back to emotion id 0, aspect 1.0, empty strings, false and
            // emotion type 1.
            emoji.emotionId = it.emotionId ?: 0
            emoji.aspect = it.aspect ?: 1.0
            emoji.gifUrl = it.gifUrl ?: ""
            emoji.iconUrl = it.image ?: ""
            emoji.emotionName = it.name ?: ""
            emoji.lightFlag = it.lightFlag ?: false
            emoji.emotionType = it.emotionType ?: 1

            val images = it.images
            if (images != null) {
                // images is copied into a new mutable list instead of sharing the protocol
                // object's list; when images is absent, emoji.images is left unassigned.
                val mutableImages = mutableListOf<String>()
                mutableImages.addAll(images)
                emoji.images = mutableImages
            }
            list.add(emoji)
        }
        MethodTracer.o(26300)
        return list
    }
}
