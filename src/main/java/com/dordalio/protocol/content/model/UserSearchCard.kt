/*
 * Holds one user search result: a SimpleUser plus live id, report JSON and in-live status.
 */
package com.dordalio.protocol.content.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.user.model.SimpleUser

data class UserSearchCard(
   @JvmField var userInfo: SimpleUser?,
   @JvmField var liveId: Long?,
   @JvmField var reportJson: String?,
   @JvmField var inLiveStatus: Int?
) : Struct {
}
