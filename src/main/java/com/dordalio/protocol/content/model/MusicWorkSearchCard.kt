/*
 * Pairs a music work with its report string as one search result; either one may be null.
 */
package com.dordalio.protocol.content.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.account.bean.UserMusicWork

import kotlin.jvm.JvmField

data class MusicWorkSearchCard(
    @JvmField
    var userMusicWork: UserMusicWork?, //作品详情
    @JvmField
    var reportJson: String?, //上报信息
) : Struct
