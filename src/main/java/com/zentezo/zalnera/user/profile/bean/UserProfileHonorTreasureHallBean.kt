/*
 * Maps a nullable DecorateEntrance into an immutable hall bean with one item bean per decoration
 * info, keeping the source order. Null counts, statuses and lists become 0 or empty, so only
 * title, previewUrl and action can stay null.
 */
package com.zentezo.zalnera.user.profile.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.assets.bean.DecorateEntrance

data class UserProfileHonorTreasureHallBean(
    val obtainCount: Int = 0,
    val items: List<UserProfileHonorTreasureItemBean> = emptyList(),
    val action: String? = null
) {
    companion object {
        fun from(entrance: DecorateEntrance?): UserProfileHonorTreasureHallBean? {
            MethodTracer.i(31529)
            if (entrance == null) {
                // The exit trace is recorded before the early return so the entry call above stays
                // paired.
                MethodTracer.o(31529)
                return null
            }
            val obtainCount = entrance.obtainCount ?: 0
            val items = entrance.decorationInfos ?: emptyList()
            // Capacity is presized to the source size, and an empty source yields an empty list.
            val itemBeanList = ArrayList<UserProfileHonorTreasureItemBean>(items.size)
            items.forEach {
                itemBeanList.add(
                    UserProfileHonorTreasureItemBean(
                        it.title,
                        it.previewUrl,
                        it.count ?: 0,
                        it.status ?: 0
                    )
                )
            }
            val action = entrance.action
            return UserProfileHonorTreasureHallBean(
                obtainCount = obtainCount,
                items = itemBeanList,
                action = action
            ).also {
                MethodTracer.o(31529)
            }
        }
    }

}
