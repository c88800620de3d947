/*
 * Carries one integer action type for a player-tools push, read through getType.
 */
package com.zentezo.zalnera.live.service.roomPlayerTool.event

class PlayerToolsPushActionEvent(private val type: Int) {
    fun getType(): Int {
        return type
    }
}
