/*
 * Holds one card's voice, image and label data as an ItemBean for a multi-type list adapter; every
 * field is nullable, and voiceImgUrlType defaults to 1.
 */
package com.zalnera.voicecall.match.model.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

data class LimiteLikeCallBean(
    val carid: Long?,
    val voiceId: Int?,
    val voiceType: Int?,
    var voiceImgUrl: String?,
    val voiceUrl: String?,
    val voiceName: String?,
    val voiceDuration: Int?,
    var voiceImgUrlType: Int? = 1,
    var voiceVideoImgUrl: String?,
    var cardLabel: String?
) : ItemBean
