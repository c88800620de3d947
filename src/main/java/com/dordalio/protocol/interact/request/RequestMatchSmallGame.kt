/*
 * Struct carrying one nullable game id, null by default.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

data
class RequestMatchSmallGame(@JvmField var gameId: Long? = null): Struct {
}
