package com.zentezo.itnet.lthrift.transport

import com.zentezo.component.mushroom.MushRoom

/**
 * A frame sent over the websocket and waiting for its reply: who sent it and where, its sizes and
 * start time for the end-of-request report, the callback, and the encryption it went out with.
 * [ready] turns false when a new connection of its app opens while it waits.
 */
class PendingTask(
    val taskId: Long,
    val appId: String?,
    val path: String?,
    val headerSize: Int?,
    val bodySize: Long,
    val startTime: Long,
    val callback: LTransport.Callback?,
    var ready: Boolean = true,
    val flags: Int = 0,
    val mushRoom: MushRoom? = null
)
