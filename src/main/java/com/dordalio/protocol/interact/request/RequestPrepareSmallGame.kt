/*
 * Struct holding seven nullable live, user, game and source fields; each defaults to null, so
 * callers may set any subset.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

data
class RequestPrepareSmallGame(

    @JvmField var liveId: Long? = null,
    @JvmField var njId: Long? = null,
    @JvmField var optUserId: Long? = null,
    @JvmField var gameId: Long? = null,
    @JvmField var source: Int? = null,
    @JvmField var sourceBizId: Long? = null,
    @JvmField var applyPlayGameUserId: Long? = null
): Struct {
}
