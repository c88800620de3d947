package com.zentezo.bizarch.dolphin.commonui.effectplayer

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Dolphin 动效播放器协议
 */
interface DolphinEffectPlayerProtocol {

    /**
     * 播放
     */
    fun play(url: String) {
        MethodTracer.i(59149)
        // Uses the default params: play once, auto play, speed 1, no scale type and no dynamic
        // data.
        playAnim(DolphinEffectPlayerParams(url))
        MethodTracer.o(59149)
    }

    /**
     * 播放动效
     * @param params 播放参数
     */
    fun playAnim(params: DolphinEffectPlayerParams)

    /**
     * 暂停
     */
    fun pause()

    /**
     * 暂停并停留在指定帧率位置
     * @param frame 帧率位置
     */
    fun pauseAndStep(frame: Int)

    /**
     * 结束播放
     */
    fun stopAnim()

    /**
     * 销毁
     */
    fun destroy()

    /**
     * 重播
     */
    fun replayAnim()

    /**
     * 是否正在播放动效
     */
    val isPlaying: Boolean

    /**
     * 播放参数
     */
    val params: DolphinEffectPlayerParams?

    /**
     * 动效总时长
     */
    val effectDuration: Long

    /**
     * 更新动态数据
     * @param entity Dolphin 动效动态数据
     */
    fun updateDynamicEntity(entity: DolphinEffectPlayerDynamicEntity)

    /**
     * 设置代理
     */
    var delegate: DolphinEffectPlayStateDelegate?

}
