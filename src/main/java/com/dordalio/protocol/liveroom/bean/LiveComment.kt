/*
 * Models one live-room comment: its id, type, text and user, plus optional parts such as effects,
 * an image, an emotion message, recipient ids, a pat record and greeting data.
 */
package com.dordalio.protocol.liveroom.bean

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.BizImageInfo
import com.dordalio.protocol.common.LiveEmotionMsg
import kotlin.jvm.JvmField

data class LiveComment(
    @JvmField
    var commentId: Long?,
    @JvmField
    var user: CommentUser?,
    @JvmField
    var content: String?,
    @JvmField
    var type: Int?,
    @JvmField
    var commentEffect: CommentEffect?,
    @JvmField
    var image: BizImageInfo?,
    @JvmField
    var emotionMsg: LiveEmotionMsg?,
    @JvmField
    var toUserList: List<Long>?,
    @JvmField
    var relationPatRecord: RelationPatRecord?,
    @JvmField
    var greetExtra: GreetExtra?,
) : Struct
