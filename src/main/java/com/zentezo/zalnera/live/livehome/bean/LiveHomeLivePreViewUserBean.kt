/*
 * Holds one user's display data for a live preview card, with fields defaulting to zero or empty.
 */
package com.zentezo.zalnera.live.livehome.bean

class LiveHomeLivePreViewUserBean {

    var userId: Long? = 0L

    var name: String? = ""

    var portrait: String? = ""

    var gender: Int = 0

    /**
     * 说话状态，是个枚举
     */
    var speakState: Int = 0

    /**
     * 用户唯一uid，区别于userId与liveUid
     */
    var uniqueId: Long = 0

    var avatarWidgetThumbUrl: String? = ""

}
