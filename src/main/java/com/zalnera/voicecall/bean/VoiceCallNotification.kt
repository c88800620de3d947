/*
 * Carries one voice-call hint as a list item. parseFrom copies the six fields of a
 * ZalneRaBusiness.structPPVoiceCallHint into a new instance, and ItemBean lets it sit in the
 * multiadapter lists.
 */
package com.zalnera.voicecall.bean

import androidx.annotation.Keep
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

@Keep
data class VoiceCallNotification(
    var contentType: Int?,
    var title: String?,
    var content: String?,
    var color: String?,
    var size: Int?,
    var action: String?
) : ItemBean {

    companion object {
        /**
         * Copies field by field with no checks; every property is nullable, so any null the source
         * gives passes through unchanged.
         */
        fun parseFrom(structPPVoiceCallHint: ZalneRaBusiness.structPPVoiceCallHint): VoiceCallNotification {
            return VoiceCallNotification(
                contentType = structPPVoiceCallHint.contentType,
                title = structPPVoiceCallHint.title,
                content = structPPVoiceCallHint.content,
                color = structPPVoiceCallHint.color,
                size = structPPVoiceCallHint.size,
                action = structPPVoiceCallHint.action
            )
        }
    }
}
