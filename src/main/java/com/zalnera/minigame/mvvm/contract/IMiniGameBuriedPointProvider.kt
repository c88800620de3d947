/*
 * Declares the reporting hooks for a mini game: process timing and exposure, the werewolf channel
 * list, and the current user's werewolf role. Each hook takes the game info it concerns.
 */
package com.zalnera.minigame.mvvm.contract

import com.zalnera.minigame.bean.MiniGameInfo

interface IMiniGameBuriedPointProvider {

    fun reportMiniGameProcessTimeResultBack(
        gameInfo: MiniGameInfo,
        recordId: Long,
        recordTime: Long
    )

    fun reportMiniGameProcessExposure(
        gameInfo: MiniGameInfo
    )

    /**
     *  狼人渠道列表
     * */
    fun reportWolfChannelList(gameInfo: MiniGameInfo)

    /**
     *  狼人用户角色
     * */
    fun reportWolfCurrentBoardUserInfo(gameInfo: MiniGameInfo, roleId: Int, playersRoleId: String)
}
