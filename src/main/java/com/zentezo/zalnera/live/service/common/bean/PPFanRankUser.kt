/*
 * Maps the server's fan rank entries one for one, in order, into PPFanRankUser values, building
 * each LiveUser from its id and then copying its profile fields.
 */
package com.zentezo.zalnera.live.service.common.bean

import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.bean.LiveUser
import com.dorvinia.cylavik.common.base.models.bean.Photo

/**
 * 直播房间粉丝榜的一位用户：用户资料与本场贡献值
 */
data class PPFanRankUser(val user: LiveUser, val totalContribution: Long) {

    companion object {

        /** The rank list in the server's order; the user's portrait is its original image. */
        @JvmStatic
        fun from(fanRankUsers: List<ZalneRaBusiness.structPPFanRankUser>): List<PPFanRankUser> =
            fanRankUsers.map { fanRankUser ->
                val pbUser = fanRankUser.user
                val user = LiveUser(pbUser.userId).apply {
                    name = pbUser.name
                    gender = pbUser.gender
                    age = pbUser.age
                    // The portrait is read only when present; otherwise it stays as the LiveUser
                    // constructor leaves it, and a Photo without an original gives null.
                    if (pbUser.hasPortrait()) {
                        portrait = Photo(pbUser.portrait).original?.file
                    }
                }
                PPFanRankUser(user, fanRankUser.totalContribution)
            }
    }
}
