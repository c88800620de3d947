/*
 * Holds the host's profile card data for a live room and builds it from a
 * ResponseGetLiveOwnerInfoCard. parseFrom copies fields from both the response's nested userInfo
 * and its top level. It turns missing values into empty strings or zero, and hands the widget,
 * icon and glory fields to their own copy or parse helpers.
 */
package com.zentezo.zalnera.live.service.roomMember.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.liveroom.response.ResponseGetLiveOwnerInfoCard
import com.zalnera.common.bean.CommonOfficialGloryBean
import com.dorvinia.cylavik.common.base.models.bean.live.LiveIconText
import com.dorvinia.cylavik.common.base.models.bean.social.UserAvatarWeight

data class LiveJockeyUserCardBean(
    val userName: String,
    val waveBand: String,
    val avatar: String?,
    val dynamicPortrait: String?,
    val signature: String? = null,
    val category: String? = null,
    val avatarWidget: UserAvatarWeight? = null,
    val nameIconColor: LiveIconText? = null,
    val officialGlory: List<CommonOfficialGloryBean>? = null,
    val pkLevelIcon: LiveIconText? = null,
    val pkStartCount: Int = 0
) {

    companion object {

        fun parseFrom(
            card: ResponseGetLiveOwnerInfoCard?
        ): LiveJockeyUserCardBean? {
            MethodTracer.i(14925)
            // A null card returns null instead of a bean, and the closing tracer call here keeps
            // the 14925 pair balanced on this early return.
            val info = card ?: run {
                MethodTracer.o(14925)
                return null
            }
            val userInfo = card.userInfo
            // Name, band, avatar and signature become empty strings when userInfo or the field is
            // null, so this path never leaves them null. A null pkStarCount becomes 0.
            val bean =  LiveJockeyUserCardBean(
                userName = userInfo?.name.orEmpty(),
                waveBand = userInfo?.band.orEmpty(),
                avatar = userInfo?.avatar.orEmpty(),
                dynamicPortrait = info.dynamicPortrait,
                signature = userInfo?.signature.orEmpty(),
                category = info.category,
                avatarWidget = UserAvatarWeight.copyFrom(info.avatarWidget),
                nameIconColor = LiveIconText.copyFrom(info.nameIconText),
                officialGlory = CommonOfficialGloryBean.parseFrom(info.officialCertification),
                pkLevelIcon = LiveIconText.copyFrom(info.pkLevelIcon),
                pkStartCount = info.pkStarCount ?: 0
            )
            MethodTracer.o(14925)
            return bean
        }

    }
}
