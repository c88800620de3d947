/*
 * Forwards each scroll state change as a raw Int value.
 */
package com.zalnera.social.biz.chat.privatechat.interf

interface SocialIScrollStateChangedListener {
    fun onScrollStateChanged(state: Int)
}
