/*
 * Maps a possibly null official certification entrance into a bean, returning null when the
 * entrance is absent and otherwise filling zero, an empty list or null for each field the entrance
 * leaves out.
 */
package com.zentezo.zalnera.user.profile.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.account.bean.OfficialCertificationEntrance
import com.zalnera.common.bean.CommonOfficialGloryBean

data class UserProfileHonorOfficialCertBean(
    val obtainCount: Int = 0,
    val certifications: List<CommonOfficialGloryBean> = emptyList(),
    val action: String? = null
) {
    companion object {
        fun from(entrance: OfficialCertificationEntrance?): UserProfileHonorOfficialCertBean? {
            MethodTracer.i(31517)
            if (entrance == null) {
                return null.also {
                    MethodTracer.o(31517)
                }
            }
            return UserProfileHonorOfficialCertBean(
                obtainCount = entrance.obtainCount ?: 0,
                certifications = CommonOfficialGloryBean.parseFrom(entrance.certifications)
                    ?: emptyList(),
                action = entrance.action
            ).also {
                MethodTracer.o(31517)
            }
        }
    }
}
