/*
 * Keeps one shared VoicePlayer, which an Activity creates with init and drops with release. Every
 * other call goes through a null-safe reference, so it does nothing before init or after release.
 * play always stops the current playback before starting the new URL.
 */
package com.zalnera.match.utils

import android.app.Activity

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.renrerel.devkit.media.MediaListener

object VoicePlayHelper {
    private var player: VoicePlayer? = null

    /**
     * 初始化播放器
     * @param activity 所在的Activity
     */
    fun init(activity: Activity) {
        MethodTracer.i(40769)
        player = VoicePlayer(activity)
        MethodTracer.o(40769)
    }

    /**
     * 释放资源
     */
    fun release() {
        MethodTracer.i(40774)
        player?.release()
        // Clearing the reference keeps later calls from reaching a player that has been released.
        player = null
        MethodTracer.o(40774)
    }

    /**
     * 添加播放状态监听
     * @param listener 监听播放状态的对象
     */
    fun addMediaListener(listener: MediaListener) {
        MethodTracer.i(40770)
        player?.addListener(listener)
        MethodTracer.o(40770)
    }

    /**
     * 停止当前播放
     */
    fun stop() {
        MethodTracer.i(40773)
        player?.stop2()
        MethodTracer.o(40773)
    }

    /**
     * 播放音频
     * @param voiceUrl 音频路径
     * @param listener 监听播放状态的对象
     */
    fun play(voiceUrl: String, listener: MediaListener) {
        MethodTracer.i(40772)
        stop()
        player?.playVoice(voiceUrl, listener)
        MethodTracer.o(40772)
    }

    /**
     * 取消监听播放状态
     * @param listener 监听播放状态的对象
     */
    fun removeMediaListener(listener: MediaListener) {
        MethodTracer.i(40771)
        player?.removeListener(listener)
        MethodTracer.o(40771)
    }
}
