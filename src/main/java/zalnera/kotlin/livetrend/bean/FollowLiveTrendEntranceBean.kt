package zalnera.kotlin.livetrend.bean

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser

/**
 * The home's entrance to the live-trend follow list (written from its caller, the view model,
 * which makes it from a `structPPLiveTrendEntrance`): a followed user, a line of description and
 * the count of unread states, as the entrance layouts show them.
 */
class FollowLiveTrendEntranceBean(
    val user: SimpleUser,
    val desc: String,
    val unReadCount: Int
) {

    companion object {
        @JvmStatic
        fun fromStruct(struct: ZalneRaBusiness.structPPLiveTrendEntrance): FollowLiveTrendEntranceBean =
            FollowLiveTrendEntranceBean(SimpleUser(struct.user), struct.desc, struct.unReadCount)
    }
}
