/*
 * Pairs a regular rank intro with an optional online-user avatar entry.
 */
package com.zentezo.zalnera.live.service.common.bean

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

data class LiveRankInfo(
    var propRankIntro: LZModelsPtlbuf.propRankIntro?,           //常规榜单信息
    var onlineUsersEntry: LZModelsPtlbuf.structUserSmallAvatar? = null       //随机列表弹层信息
)
