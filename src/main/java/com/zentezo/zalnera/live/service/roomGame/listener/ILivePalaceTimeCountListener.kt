/*
 * Callback interface whose single method fires when a countdown completes.
 */
package com.zentezo.zalnera.live.service.roomGame.listener

interface ILivePalaceTimeCountListener {
    /**
     * 计时完成
     */
    fun timeComplete()
}
