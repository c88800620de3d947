/*
 * Holds a call channel's key, ids and timing settings as nullable strings, each null until set.
 */
package com.zalnera.accompanyorder.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

data class ChannelInfo(
    var appKey: String? = null,
    var channelId: String? = null,
    var callerId: String? = null,
    var calleeId: String? = null,
    var maxWaitingTime: String? = null,
    var heartBeatInterval: String? = null
): ItemBean
