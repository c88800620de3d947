/*
 * Converts ConstellationUser protocol objects into flat SpaceStationUserCard values, one at a time
 * or as a list. A null source gives null for one item and an empty list for a list. Each method
 * pairs MethodTracer.i and MethodTracer.o with its own id on every return path.
 */
package com.zalnera.match.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.social.model.ConstellationUser

data class SpaceStationUserCard(
    val userId: Long?,
    val name: String?,
    val avatar: String?,
    val gender: Int?,
    val age: Int?,
    val timbre: String?,
    val personaTag: String?,
    val voiceUrl: String?,
    val userTag: String?,
    val userTagColor: List<String>?,
    val voiceDuration: Int?,
    val sign: String?,
    val cardBg: String?,
) {
    companion object {
        /** The card shown after the recommended users (the response's bottom card), mapped like any user card. */
        fun respItemDTO(data: ConstellationUser?): SpaceStationUserCard? = respDto(data)

        //用户卡片
        fun respDto(data: ConstellationUser?): SpaceStationUserCard? {
            MethodTracer.i(40172)
            if (data == null) {
                MethodTracer.o(40172)
                return null
            }
            // Arguments are positional, so their order must match the constructor: voice fills
            // timbre, userSetting fills personaTag, label fills userTag, persSign fills sign and
            // bgImg fills cardBg.
            val power = SpaceStationUserCard(
                data.userId,
                data.name,
                data.avatar,
                data.gender,
                data.age,
                data.voice,
                data.userSetting,
                data.voiceUrl,
                data.label,
                data.labelColor,
                data.duration,
                data.persSign,
                data.bgImg,
                )
            MethodTracer.o(40172)
            return power
        }

        /**
         * Never returns null: null input gives a new empty list.
         */
        fun respDtos(datas: MutableList<ConstellationUser>?): MutableList<SpaceStationUserCard> {
            MethodTracer.i(40173)
            if (datas == null) {
                val list = mutableListOf<SpaceStationUserCard>()
                MethodTracer.o(40173)
                return list
            }
            val list = mutableListOf<SpaceStationUserCard>()
            // Null elements map to null in respDto and are skipped, so [a, null, b] yields two
            // cards in their original order.
            datas.forEach {
                SpaceStationUserCard.respDto(it)?.run {
                    list.add(this)
                }
            }
            MethodTracer.o(40173)
            return list
        }
    }
}
