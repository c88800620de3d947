/*
 * Immutable holder of a scene code, a Long value and visibility.
 */
package com.zalnera.social.biz.chat.models.bean

class ConversationForUpdate(
    val conScene:Int,
    val foreUpdate:Long,
    val visible:Boolean
) {
}
