package com.zalnera.dore2.caller2

/**
 * desc   : 背景音乐
 */

interface IEngineMusicCaller2 {

    /**
     * 获取背景音乐是否在播放
     */
    val isMusicPlaying: Boolean

    /**
     * 背景音乐播放路径
     */
    var musicPath: String?

    /**
     * 背景音乐是否开启
     */
    var musicOn: Boolean

    /**
     * 背景音乐音量
     */
    var musicVolume: Float

    /**
     *  进度
     */
    val musicPosition: Long

    /**
     *  时长
     */
    val musicDuration: Long

}
