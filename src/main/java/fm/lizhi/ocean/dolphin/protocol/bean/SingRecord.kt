package fm.lizhi.ocean.dolphin.protocol.bean

import com.zentezo.itnet.lthrift.Struct

/**
 * 演唱记录
 *
 */
data class SingRecord(
    /** 记录id */
    @JvmField
    var singRecordId: Long?,

    /** 歌曲id */
    @JvmField
    var songId: Long?,

    /** 切片id */
    @JvmField
    var segmentId: Long?,

    /** 歌曲名 */
    @JvmField
    var songName: String?,

    /** 切片时长（秒） */
    @JvmField
    var segmentDurationSeconds: Int?,

    /** 演唱用户信息 */
    @JvmField
    var singerUser: VoiceUser?,

    /** 系统分数 */
    @JvmField
    var systemScore: Double?,

    /** 评审分数 */
    @JvmField
    var scorerScore: Double?,

    /** 人气分数 */
    @JvmField
    var popularityScore: Double?,

    /** 人气分数是否最高 */
    @JvmField
    var popularityScoreMax: Boolean?,

    /** 总分数 */
    @JvmField
    var totalScore: Double?,

    /** 评审点评明细 */
    @JvmField
    var scorerVoteDetails: List<ScorerVoteDetail>?,

    /** 演唱类型 */
    @JvmField
    var recordType: String?,

    /** 加入方式 */
    @JvmField
    var joinType: String?,

    /** 演唱状态 */
    @JvmField
    var recordStatus: String?,
) : Struct {}
