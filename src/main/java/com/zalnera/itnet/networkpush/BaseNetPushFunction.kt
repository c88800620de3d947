/*
 * Declares a callable handler that receives a command id and an optional byte payload.
 */
package com.zalnera.itnet.networkpush

interface BaseNetPushFunction {

    operator fun invoke(cmdId: Int, data: ByteArray?)

}
