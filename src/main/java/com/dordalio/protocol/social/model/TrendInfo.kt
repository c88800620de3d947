/*
 * Holds one record as a flat set of mutable, nullable fields, with user, media, topic, widget and
 * live records nested from other model packages; it has no logic of its own, so all reading and
 * writing of its fields happens in the code that uses it.
 */
package com.dordalio.protocol.social.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.account.bean.UserMusicWork
import com.dordalio.protocol.assets.bean.AvatarWidget
import com.dordalio.protocol.common.Image
import com.dordalio.protocol.structure.common.JumpToPublic
import com.dordalio.protocol.structure.common.ShareActivityPage
import com.dordalio.protocol.structure.common.SimpleLive
import com.dordalio.protocol.structure.common.TrendCommonMedia
import com.dordalio.protocol.structure.common.UserStatus
import com.dordalio.protocol.user.model.SimpleUser

data class TrendInfo(
    @JvmField var trendId: Long?,
    @JvmField var timestamp: Long?,
    @JvmField var author: SimpleUser?,
    @JvmField var type: Int?,
    @JvmField var state: Int?,
    @JvmField var content: String?,
    @JvmField var commentCount: Int?,
    @JvmField var likeCount: Int?,
    @JvmField var shareCount: Int?,
    @JvmField var isLike: Boolean?,
    @JvmField var trendImages: List<Image>?,
    @JvmField var atUserList: List<SimpleUser>?,
    @JvmField var userRelation: Int?,
    @JvmField var trendAudio: TrendCommonMedia?,
    @JvmField var trendVideo: TrendCommonMedia?,
    @JvmField var userStatus: UserStatus?,
    @JvmField var viewCount: Int?,
    @JvmField var userAvatarWidget: AvatarWidget?,
    @JvmField var authorWealthLevel: String?,
    @JvmField var authorAge: Int?,
    @JvmField var reportJson: String?,
    @JvmField var official: Boolean?,
    @JvmField var top: Boolean?,
    @JvmField var topics: List<TrendTopicDetail>?,
    @JvmField var canShare: Boolean?,
    @JvmField var shareUrl: String?,
    @JvmField var h5LinkInfo: String?,
    @JvmField var shareActivityPage: ShareActivityPage?,
    @JvmField var jumpToPublic: JumpToPublic?,
    @JvmField var contentAtUserList: List<SimpleUser>?,
    @JvmField var userTop: Boolean?,
    @JvmField var bgColor: List<String>?,
    @JvmField var musicWorkInfo: UserMusicWork?,
    @JvmField var featuredComment: String?,
    @JvmField var simpleLive: SimpleLive?,
    @JvmField var originTrendInfo: String?
) : Struct
