/*
 * Turns a nullable constellation-recommend-home response into one header value, or null when the
 * response is absent. The user's own constellation and the jumpable constellations are converted
 * by SpaceStationCons, and the tags by UserConfigInfo. MethodTracer.i and MethodTracer.o share id
 * 40165, and both return paths close it.
 */
package com.zalnera.match.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.social.response.ResponseConstellationRecommendHome
import zalnera.kotlin.profile.bean.UserConfigInfo

data class SpaceStationHeaderInfo(
    val consSettingState: Boolean = false,
    val homeRuleUrl: String?,//首页规则
    val recommendRuleUrl: String?,//星座页规则
    val mineConsInfo: SpaceStationCons?,//自己星座
    val buttonImg: String?,//筛选按钮背景
    var spaceStationCons: List<SpaceStationCons> = mutableListOf(),//可跳转星座
    val tags: List<UserConfigInfo>,//个性标签
) {
    companion object {
        fun respDTO(resp: ResponseConstellationRecommendHome?): SpaceStationHeaderInfo? {
            MethodTracer.i(40165)
            if (resp == null) {
                MethodTracer.o(40165)
                return null
            }
            val info = SpaceStationHeaderInfo(
                consSettingState = resp.constellation ?: false,
                homeRuleUrl = resp.homeRuleUrl,
                recommendRuleUrl = resp.recommendRuleUrl,
                mineConsInfo = SpaceStationCons.respDTO(resp.userConstellation),
                buttonImg = resp.buttonImg,
                spaceStationCons = SpaceStationCons.respDTOs(resp.suitableConstellations),
                tags = UserConfigInfo.formatUserInfoList(resp.userTags)
            )
            MethodTracer.o(40165)
            return info
        }
    }
}
