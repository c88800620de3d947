/*
 * Builds the honor tab model from one honor-info response by passing each entrance to its section
 * bean's from factory. A section stays null whenever its factory returns null, so the tab can
 * carry any mix of present and absent sections.
 */
package com.zentezo.zalnera.user.profile.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.account.response.ResponseGetUserHonorInfo

data class UserProfileHonorTabBean(
    val officialCert: UserProfileHonorOfficialCertBean? = null,
    val medal: UserProfileHonorMedalEntryBean? = null,
    val giftWall: UserProfileHonorGiftWallBean? = null,
    val cuteCompanion: UserProfileHonorCuteCompanionBean? = null,
    val treasureHall: UserProfileHonorTreasureHallBean? = null
) {
    companion object {
        fun from(resp: ResponseGetUserHonorInfo): UserProfileHonorTabBean {
            MethodTracer.i(31523)
            return UserProfileHonorTabBean(
                officialCert = UserProfileHonorOfficialCertBean.from(resp.officialCertificationEntrance),
                medal = UserProfileHonorMedalEntryBean.from(resp.medalEntrance),
                giftWall = UserProfileHonorGiftWallBean.from(resp.giftCollectionEntrance),
                cuteCompanion = UserProfileHonorCuteCompanionBean.from(resp.companionEntrance),
                treasureHall = UserProfileHonorTreasureHallBean.from(resp.decorationEntrance)
            ).also {
                // This exit mark uses the same id as the entry mark, so the traced interval covers
                // all five nested factory calls.
                MethodTracer.o(31523)
            }
        }
    }
}
