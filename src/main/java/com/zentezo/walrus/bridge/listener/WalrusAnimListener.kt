package com.zentezo.walrus.bridge.listener

/**
 * 播放回调
 */
interface WalrusAnimListener {
    /**
     * 开始执行
     */
    fun onAnimationStart() = Unit

    /**
     * 执行完成
     */
    fun onAnimationEnd()

    /**
     * 播放错误
     *
     * @param message 错误内容
     */
    fun onError(message: String? = "") = Unit

    /**
     * 取消播放
     */
    fun onAnimationCancel() = Unit

    /**
     * 重播的一轮结束，originParams 是重播所用的参数
     */
    fun onReplayRepeat(originParams: String?) = Unit

    /**
     * 重播全部结束
     */
    fun onReplayEnd() = Unit
}
