/*
 * Base for incoming packets; each subclass implements parse, which returns an Int.
 */
package com.dorvinia.cylavik.itnet.network

import androidx.annotation.Keep

abstract class ITBaseServerPacket {
    /**
     * 解析服务端数据
     */
    abstract fun parse(data: ByteArray?): Int

    @Keep
    companion object
}
