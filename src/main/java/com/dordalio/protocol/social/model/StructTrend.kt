/*
 * Holds one trend post as a Struct record: its id, author, images, audio and video media, topic
 * ids and text content.
 */
package com.dordalio.protocol.social.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.CommonMedia
import com.dordalio.protocol.common.Image
import com.dordalio.protocol.user.model.SimpleUser

/**
 * Every field may be null, so callers must check each one before use.
 */
data class StructTrend(
    @JvmField
    var trendId: Long?,
    @JvmField
    var author: SimpleUser?,
    @JvmField
    var trendImages: List<Image>?,
    @JvmField
    var trendAudio: CommonMedia?,
    @JvmField
    var trendVideo: CommonMedia?,
    @JvmField
    var userStatus: Int?,
    @JvmField
    var trendTopicIds: List<Long>?,
    @JvmField
    var content: String?
) : Struct
