/*
 * Holds the singing settings, plus a mutable md5String that starts empty rather than null.
 */
package com.zentezo.zalnera.live.service.roomSing.bean

/**
 *
 * 演唱需要使用的配置
 */
class LiveSingElementConfig(
    val stageBgUrl: String?,
    val stageBgType: Int? = 1, //1img 2 svga
    val singButUrl: String?,
    val liveId: Long? = 0L
) {
    var md5String :String? = ""
}
