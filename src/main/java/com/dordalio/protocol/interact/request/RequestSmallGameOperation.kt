/*
 * Struct of nullable fields, each null by default: an event name, a string payload in dataJson,
 * smId, and game, live and source fields.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

data
class RequestSmallGameOperation(
    @JvmField var eventName: String? = null,
    @JvmField var gameId: Long? = null,
    @JvmField var dataJson: String? = null,
    @JvmField var liveId: Long? = null,
    @JvmField var smId: String? = null,
    @JvmField var sourceBizId: Long? = null,
    @JvmField var source: Int? = null
):Struct {

}
