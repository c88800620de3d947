/*
 * Struct holding nullable live, game and applying-user ids, each defaulting to null.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

data
class RequestSmallGameAuthCheck(
    @JvmField var liveId: Long? = null,
    @JvmField var gameId: Long? = null,
    @JvmField var applyPlayGameUserId: Long? = null
):Struct {

}
