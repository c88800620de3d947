/*
 * Converts a nullable GiftCollectionEntrance into an immutable gift-wall bean for a user profile,
 * or returns null when there is no entrance. The companion's from copies the user's level fields,
 * maps each gift-wall entry to a card bean, and hands the background-config JSON to
 * parseGiftBgConfig. Missing counts and numbers become zero. Each method pairs MethodTracer.i and
 * MethodTracer.o with one id, calling o on every return path before returning.
 */
package com.zentezo.zalnera.user.profile.bean

import com.google.gson.reflect.TypeToken
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.assets.bean.GiftCollectionEntrance
import com.zalnera.base.utils.LtGsonUtil

data class UserProfileHonorGiftWallBean(
	val levelIcon: String? = null,
	val levelName: String? = null,
	val lightGiftCount: Int = 0,
	val lightSeriesCount: Int = 0,
	val lightSeriesGiftCount: Int = 0,
	val gifts: List<UserProfileHonorGiftCardBean> = emptyList(),
	val giftBgConfigs: List<UserProfileHonorGiftBgConfig> = emptyList(),
	val action: String? = null,
) {
	companion object {
		fun from(entrance: GiftCollectionEntrance?): UserProfileHonorGiftWallBean? {
			MethodTracer.i(31491)
			if (entrance == null) {
				MethodTracer.o(31491)
				return null
			}
			val userInfo = entrance.giftCollectionUserInfo
			// A null giftCollectionUserInfo still yields a bean, with null icon and name and all
			// three counts at 0.
			val result = UserProfileHonorGiftWallBean(
				levelIcon = userInfo?.levelIcon,
				levelName = userInfo?.levelName,
				lightGiftCount = userInfo?.lightGiftCount ?: 0,
				lightSeriesCount = userInfo?.lightSeriesCount ?: 0,
				lightSeriesGiftCount = userInfo?.lightSeriesGiftCount ?: 0,
				gifts = entrance.giftWalls.orEmpty().map { gift ->
					UserProfileHonorGiftCardBean(
						giftIcon = gift.giftIcon,
						giftName = gift.giftName,
						giftCoin = gift.giftCoin ?: 0L,
						amount = gift.amount ?: 0,
						namedUserPortrait = gift.namedUserPortrai,
						bgLevel = gift.bgLevel ?: 0,
					)
				},
				giftBgConfigs = parseGiftBgConfig(entrance.giftBgConfigJson),
				action = entrance.action,
			)
			MethodTracer.o(31491)
			return result
		}

		private fun parseGiftBgConfig(json: String?): List<UserProfileHonorGiftBgConfig> {
			MethodTracer.i(31492)
			// Null, empty or whitespace-only JSON skips Gson and returns an empty list.
			if (json.isNullOrBlank()) {
				MethodTracer.o(31492)
				return emptyList()
			}
			// Malformed JSON falls back to an empty list
			val result = try {
				// The anonymous TypeToken subclass keeps the generic List element type at runtime,
				// so Gson builds UserProfileHonorGiftBgConfig entries.
				val type = object : TypeToken<List<UserProfileHonorGiftBgConfig>>() {}.type
				@Suppress("UNCHECKED_CAST")
				(LtGsonUtil.fromJsonType(json, type) as? List<UserProfileHonorGiftBgConfig>) ?: emptyList()
			} catch (_: Throwable) {
				emptyList()
			}
			MethodTracer.o(31492)
			return result
		}
	}
}
