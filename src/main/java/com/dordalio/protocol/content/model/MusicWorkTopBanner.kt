/*
 * Holds a music-work banner: a CommonEffect for the banner, a jump link, and user, work and live
 * references.
 */
package com.dordalio.protocol.content.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.account.bean.UserMusicWork
import com.dordalio.protocol.common.CommonEffect

import kotlin.jvm.JvmField

data class MusicWorkTopBanner(
    @JvmField
    var bannerUrl: CommonEffect?, //Banner地址
    @JvmField
    var action: String?, //跳转链接
    @JvmField
    var userId: Long?,
    @JvmField
    var musicWork: UserMusicWork?,
    @JvmField
    var liveId: Long?,
) : Struct
