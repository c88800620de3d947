package zalnera.kotlin.livetrend.bean

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * A followed user's row in the live-trend follow list (written from its callers: the view model
 * makes it from a `structPPLiveTrendUser`, `NormalFollowLiveTrendProvider` shows it): the user,
 * the action a tap follows (JSON, empty for a private chat), the online state's code and text
 * (1 live, 2 playing) and a line of description.
 */
class FollowLiveTrendPlayerBean(
    val user: SimpleUser,
    val action: String,
    val onlineStatusCode: Int,
    val onlineStatusDesc: String,
    val desc: String
) : ItemBean {

    companion object {
        @JvmStatic
        fun fromStruct(struct: ZalneRaBusiness.structPPLiveTrendUser): FollowLiveTrendPlayerBean =
            FollowLiveTrendPlayerBean(
                SimpleUser(struct.user),
                struct.action,
                struct.onlineStatusCode,
                struct.onlineStatusDesc,
                struct.desc
            )
    }
}
