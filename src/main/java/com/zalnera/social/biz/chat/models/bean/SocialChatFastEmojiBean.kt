/*
 * Holds one quick emoji entry for a multi-type adapter list: its type, id, images, icon, name and
 * GIF URL, aspect ratio and lightFlag.
 */
package com.zalnera.social.biz.chat.models.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class SocialChatFastEmojiBean : ItemBean {

    var emotionType: Int = 0

    var emotionId: Long = 0

    var images: List<String>? = null

    var iconUrl: String = ""

    var emotionName: String = ""

    var gifUrl: String = ""

    var aspect: Double = 1.0

    var lightFlag: Boolean = false
}
