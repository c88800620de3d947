/*
 * Single-method contract; implementers receive the isHomeMessageFragment flag when asked to
 * render.
 */
package com.dorvinia.cylavik.common.player

/**
 * 播放工具条
 */
interface IPlayerToolsView {

    fun renderOrderGroupConversation(isHomeMessageFragment: Boolean)
}
