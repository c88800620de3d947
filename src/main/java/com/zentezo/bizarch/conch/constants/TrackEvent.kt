package com.zentezo.bizarch.conch.constants

/**
 * @description:    埋点事件码定义
 **/
object TrackEvent {

    /**
     * 海螺组件初始化
     */
    const val INIT = "EVENT_RDS_CONCH_INIT"

    /**
     * 整体任务开始
     */
    const val TASK_START = "EVENT_RDS_CONCH_TASK_START"

    /**
     * 整体任务完成
     */
    const val TASK_COMPLETE = "EVENT_RDS_CONCH_TASK_COMPLETE"

    /**
     * 歌曲任务完成
     */
    const val SONG_TASK_COMPLETE = "EVENT_RDS_CONCH_SONG_TASK_COMPLETE"

    /**
     * 歌词任务完成
     */
    const val LYRIC_TASK_COMPLETE = "EVENT_RDS_CONCH_LYRIC_TASK_COMPLETE"

}
