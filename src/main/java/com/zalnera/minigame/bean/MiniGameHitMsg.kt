/*
 * Immutable holder of a nullable name, a numeric uid and text content.
 */
package com.zalnera.minigame.bean

class MiniGameHitMsg(
    val name: String?,
    val uid: Long,
    val content: String
)
