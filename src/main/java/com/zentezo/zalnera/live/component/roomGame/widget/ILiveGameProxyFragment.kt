package com.zentezo.zalnera.live.component.roomGame.widget

/**
 * 小游戏 代理 Fragment 接口
 */
interface ILiveGameProxyFragment {
    /**
     * 游戏内容高度
     */
    fun getGameContentHeight(): Int

    /**
     * 重置
     */
    fun reset()
}
