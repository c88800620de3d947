package com.dorvinia.itnet.check.command.net.tcp

import com.dorvinia.socket.network.task.Task
import com.dorvinia.socket.network.util.NetUtil
import io.ktor.utils.io.ByteWriteChannel

private suspend fun ConnectEngine.enqueueWrite(
    id: String,
    key: ByteArray,
    output: ByteWriteChannel,
    pair: Pair<Task?, TaskTiming>
) {
    NetUtil.info(NetUtil.logger, "$logTag doReadWrite():  taskId=${pair.first?.taskId}")
    // Queued before the write so a response arriving quickly can already find its pending entry.
    pendingQueue.add(pair)
    doWriteFor(id, key, output, pair)
}
