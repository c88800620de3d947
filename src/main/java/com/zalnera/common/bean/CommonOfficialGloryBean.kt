/*
 * Turns glory records from two sources into one display bean holding the icon file, aspect ratio,
 * name, color and background url. One source is a protocol UserGlory list and the other is a
 * ZalneRaBusiness structPPUserGlory list. Each public list method maps its items through a private
 * per-item overload, chosen by element type. Only the protocol path accepts and returns a null
 * list.
 */
package com.zalnera.common.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dordalio.protocol.user.model.UserGlory

data class CommonOfficialGloryBean(
    val file: String?,
    val aspect: Float,
    val gloryName: String? = null,
    val gloryStyleColor: Long? = null,
    val iconBgUrl: String? = null
) {
    companion object {
        /**
         * A null list gives null, while an empty list gives an empty list.
         */
        fun parseFrom(images: List<UserGlory>?): List<CommonOfficialGloryBean>? {
            MethodTracer.i(45562)
            if (images == null) {
                MethodTracer.o(45562)
                return null
            }
            val result = images.map { parseFrom(it) }
            MethodTracer.o(45562)
            return result
        }

        private fun parseFrom(userGlory: UserGlory): CommonOfficialGloryBean {
            MethodTracer.i(45564)
            val icon = userGlory.icon
            val file = icon?.file
            // The aspect falls back to 0f when either the icon or its aspect is missing; otherwise
            // it is converted with toFloat, so a stored 1.5 becomes 1.5f.
            val aspect = if (icon != null && icon.aspect != null) {
                icon.aspect!!.toFloat()
            } else 0f
            return CommonOfficialGloryBean(
                file = file,
                aspect = aspect,
                gloryName = userGlory.gloryName,
                gloryStyleColor = userGlory.gloryStyleColor,
                iconBgUrl = userGlory.iconBgUrl
            ).also {
                MethodTracer.o(45564)
            }
        }

        fun parse(images: List<ZalneRaBusiness.structPPUserGlory>): List<CommonOfficialGloryBean> {
            MethodTracer.i(45563)
            val result = images.map { parseFrom(it) }
            MethodTracer.o(45563)
            return result
        }

        private fun parseFrom(userGlory: ZalneRaBusiness.structPPUserGlory): CommonOfficialGloryBean {
            MethodTracer.i(45565)
            return CommonOfficialGloryBean(
                file = userGlory.getIcon()?.getBadgeUrl(),
                aspect = userGlory.getIcon()?.getBadgeAspect() ?: 0f,
                gloryName = userGlory.getGloryName(),
                gloryStyleColor = userGlory.getGloryStyleColor(),
                iconBgUrl = userGlory.getIconBgUrl()
            ).also {
                MethodTracer.o(45565)
            }
        }
    }
}
