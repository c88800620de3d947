/*
 * Holds one comment with its author, text, creation time, target users, like state, images and
 * mentioned users; every field is a nullable var exposed directly as a Java field.
 */
package com.dordalio.protocol.social.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.BizImageInfo
import com.dordalio.protocol.user.model.SimpleUser

data class TrendComment(@JvmField var commentId: Long?, @JvmField var userInfo: SimpleUser?, @JvmField var content: String?, @JvmField var createTime: Long?, @JvmField var toUser: List<SimpleUser>?, @JvmField var likeCount: Int?, @JvmField var isLike: Boolean?, @JvmField var bizImages: List<BizImageInfo>?, @JvmField var contentAtUsers: List<SimpleUser>?, @JvmField var commentType: Int?) : Struct
