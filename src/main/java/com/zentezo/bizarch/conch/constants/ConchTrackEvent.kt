/*
 * Collects the event names reported during a conch clipping run. They cover initialisation, task
 * start and the run summary, completion of the song, lyrics and pitch parts, and success or
 * failure in fetching a song's address and encryptKey.
 */
package com.zentezo.bizarch.conch.constants

/**
 * Each name is a compile-time constant, so callers inline it, and every value starts with
 * EVENT_RDS_CONCH_.
 */
object ConchTrackEvent {

    /**
     * 初始化Conch
     */
    const val INIT = "EVENT_RDS_CONCH_INIT"

    /**
     * 开始执行剪藏任务
     */
    const val TASK_START = "EVENT_RDS_CONCH_TASK_START"

    /**
     * 剪藏任务总结，用于打点整个运行的耗时、成功率、结果等
     */
    const val TASK_COMPLETE = "EVENT_RDS_CONCH_TASK_COMPLETE"

    /**
     * 剪藏歌曲完成
     */
    const val SONG_TASK_COMPLETE = "EVENT_RDS_CONCH_SONG_TASK_COMPLETE"

    /**
     * 剪藏歌词完成
     */
    const val LYRIC_TASK_COMPLETE = "EVENT_RDS_CONCH_LYRIC_TASK_COMPLETE"

    /**
     * 剪藏音高线完成
     */
    const val PITCH_TASK_COMPLETE = "EVENT_RDS_CONCH_PITCH_TASK_COMPLETE"

    /**
     * 获取歌曲的地址和encryptKey信息成功
     */
    const val SONG_PLAY_INFO_SUCCESS = "EVENT_RDS_CONCH_SONG_PLAY_INFO_SUCCESS"

    /**
     *  获取歌曲的地址和encryptKey信息失败
     */
    const val SONG_PLAY_INFO_FAILED = "EVENT_RDS_CONCH_SONG_PLAY_INFO_FAILED"

}
