package com.zentezo.bizarch.dolphin.vocalcore.interfaces

import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinClientRoleType
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinKTVRoleType
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinVocalPlayState
import com.zentezo.bizarch.dolphin.vocalcore.model.VocalRtcError

/**
 * 歌曲播放引擎回调接口
 * 定义歌曲播放、歌词显示、评分更新等歌曲播放逻辑相关的回调方法
 */
interface DolphinVocalPlayCallback {
    /**
     * 播放开始回调
     */
    fun onMusicPlayStart()

    /**
     * 播放进度回调
     * @param mediaID 音源文件MediaID
     * @param position 播放位置，单位毫秒
     */
    fun onMusicPlayProgress(mediaID: String, position: Long)

    /**
     * 播放结束回调
     * @param totalScore 总得分
     * @param averageScore 平均得分
     */
    fun onMusicPlayEnd(totalScore: Int, averageScore: Int)

    /**
     * 音源播放失败回调
     * @param error RTC错误信息
     */
    fun onMusicPlayFail(error: VocalRtcError)

    /**
     * 当本地客户端的角色发生变化时，会触发此回调。
     * @param localUserId 当前用户id
     * @param changeUserId 角色发生变化的目标id
     * @param roleType 当前用户角色
     * @param ktvRoleType 当前用户唱歌角色
     */
    fun onKTVRoleChanged(
        localUserId: Long,
        changeUserId: Long,
        roleType: DolphinClientRoleType,
        ktvRoleType: DolphinKTVRoleType
    )

    /**
     * 精细化系统音测评回调
     * @param uid 用户id
     * @param mediaID 音源文件MediaID
     * @param averageScore 平均得分
     * @param totalScore 总得分
     * @param previousScore 上一句得分
     */
    fun onLineScore(
        uid: Long,
        mediaID: String?,
        averageScore: Int,
        totalScore: Int,
        previousScore: Int
    )

    /**
     * 归一化音高回调
     * @param uid 用户id
     * @param mediaID 音源文件MediaID
     * @param progress 播放进度
     * @param pitchValue 当前音高
     */
    fun onPitchProgress(
        uid: Long,
        mediaID: String?,
        progress: Int,
        pitchValue: Int
    )

    /**
     * 播放状态变更回调
     * 
     * 通知K歌播放状态的变化
     * 
     * @param state K歌播放状态枚举值
     */
    fun onPlayStateChanged(state: DolphinVocalPlayState)
}
