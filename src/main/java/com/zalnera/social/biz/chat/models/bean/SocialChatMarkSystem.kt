/*
 * Holds an icon URL, text, lightText, action and chatMarkStatus value.
 */
package com.zalnera.social.biz.chat.models.bean

class SocialChatMarkSystem {

    var iconUrl: String = ""

    var text: String = ""

    var lightText: String = ""

    var action: String? = ""

    var chatMarkStatus: Int = 0
}
