/*
 * Declares two game requests whose Int results arrive through optional callbacks.
 */
package com.zentezo.zalnera.live.service.roomGame.platform.vm

interface ILiveInteractGameViewModel {


    fun fetchOperatePlay(votedUserId: Long, callBack: ((Int) -> Unit)?)

    fun postGameEnd(callback: ((Int) -> Unit)?)
}
