package com.dorvinia.cylavik.itnet2.remote

/**
 * A packet the server pushed over the long link, handed to an IPushHandler: the task id and
 * command id it came under (as INetHook.onPush gives them) and its body.
 */
class PushPacket(
    val taskId: Int,
    val cmdId: Int,
    val data: ByteArray?
)
