package com.dordalio.protocol.account.bean

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Image

/**
 * 用户音乐作品
 *
 */
data class UserMusicWork(

    @JvmField var workId: Long,

    /**
     * 用户id.
     */
    @JvmField var userId: Long?,

    /**
     * 作品名称
     */
    @JvmField var workName: String?,

    /**
     * 作品封面路径
     */
    @JvmField var coverPath: String?,

    /**
     * 歌曲路径 .
     */
    @JvmField var songPath: String?,


    /**
     * 歌曲时长.
     */
    @JvmField var duration: Int?,


    /**
     * 风格名称.
     */
    @JvmField var styleName: String?,

    /**
     * 歌曲审核状态 .
     */
    @JvmField var status: Int?,

    /**
     * 用户昵称.
     */
    @JvmField var username: String?,

    /**
     * (合唱)关联的动态 Id.
     */
    @JvmField var relatedTrendId: Long?,

    /**
     * 合唱赞相关，否则该字段为空 .
     */
    @JvmField var likeCount: Int?,

    /**
     *合唱的评论数，否则该字段为空 .
     */
    @JvmField var commentCount: Int?,

    /**
     *用户头像.
     */
    @JvmField var userPortrait: String?,

    /**
     *作品标签
     */
    @JvmField var labelPath: Image?,

) : Struct
