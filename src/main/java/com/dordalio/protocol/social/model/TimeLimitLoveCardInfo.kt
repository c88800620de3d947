/*
 * Carries one card's voice media as a Struct record: ids, type codes, URLs, name, duration and
 * label.
 */
package com.dordalio.protocol.social.model

import com.zentezo.itnet.lthrift.Struct

data class TimeLimitLoveCardInfo(
    @JvmField
    var voiceId: Int?,
    @JvmField
    var voiceType: Int?,
    @JvmField
    var voiceImgUrl: String?,
    @JvmField
    var voiceUrl: String?,
    @JvmField
    var voiceName: String?,
    @JvmField
    var duration: Int?,
    @JvmField
    var cardId: Long?,
    @JvmField
    var voiceImgUrlType: Int?,
    @JvmField
    var voiceVideoImgUrl: String?,
    @JvmField
    var cardLabel: String?
) : Struct
