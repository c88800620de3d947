/*
 * Builds a profile's medal-entry bean from a nullable MedalEntrance and returns null when the
 * entrance is absent. A missing obtain count becomes 0. The obtain count is copied straight from
 * the entrance while the medal list is filtered, so the count may differ from the number of medals
 * kept.
 */
package com.zentezo.zalnera.user.profile.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.account.bean.MedalEntrance

data class UserProfileHonorMedalEntryBean(
	val obtainCount: Int = 0,
	val medals: List<UserProfileHonorMedalBean> = emptyList(),
	val action: String? = null,
) {
	companion object {
		fun from(entrance: MedalEntrance?): UserProfileHonorMedalEntryBean? {
			MethodTracer.i(31505)
			if (entrance == null) {
				MethodTracer.o(31505)
				return null
			}
			val result = UserProfileHonorMedalEntryBean(
				obtainCount = entrance.obtainCount ?: 0,
				// Only medals with a square icon are kept
				medals = entrance.medals.orEmpty()
					.map(UserProfileHonorMedalBean::from)
					.filter(UserProfileHonorMedalBean::isSquareAspect),
				action = entrance.action,
			)
			MethodTracer.o(31505)
			return result
		}
	}
}
