/*
 * Base for outgoing packets; serialize returns an empty array unless a subclass overrides it.
 */
package com.dorvinia.cylavik.itnet.network

import androidx.annotation.Keep

abstract class ITBaseClientPacket {
    open fun serialize(): ByteArray? {
        return ByteArray(0)
    }

    @Keep
    companion object
}
