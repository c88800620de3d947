package com.zentezo.zalnera.live.component.roomGame.widget

import android.view.View
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData

/**
 * 房间游戏内容 view
 */
interface ILiveRoomGameView {

    /**
     * 更新 游戏容器
     */
    fun updateRoomGameContainer(gameData: ILiveRoomGameData, container: ILiveRoomGameParentContainer)

    /**
     * 重置
     */
    fun reset(container: ILiveRoomGameParentContainer)

    /**
     * 获取游戏内容 根节点 view
     */
    fun getGameRootView(): View?

    /**
     * 游戏内容高度
     */
    fun getGameContentHeight(): Int
}
