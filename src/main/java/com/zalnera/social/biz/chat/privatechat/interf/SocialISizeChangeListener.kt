/*
 * Receives the new and old width and height, in the same parameter order as View.onSizeChanged.
 */
package com.zalnera.social.biz.chat.privatechat.interf

interface SocialISizeChangeListener{
    fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)
}
