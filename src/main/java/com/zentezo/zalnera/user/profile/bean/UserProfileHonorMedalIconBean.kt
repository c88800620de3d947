/*
 * Converts a possibly null protocol Image into an immutable icon bean, replacing each missing
 * width, height or aspect with zero so callers never handle nullable numbers.
 */
package com.zentezo.zalnera.user.profile.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.common.Image

data class UserProfileHonorMedalIconBean(
    val file: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    val aspect: Double = 0.0
) {
    /**
     * True only when aspect is exactly 1.0; a missing aspect becomes 0.0, so it reads as not
     * square.
     */
    val isSquareAspect: Boolean
        get() = aspect == 1.0

    companion object {
        fun from(image: Image?): UserProfileHonorMedalIconBean? {
            MethodTracer.i(31511)
            if (image == null) {
                return null.also {
                    MethodTracer.o(31511)
                }
            }
            return UserProfileHonorMedalIconBean(
                file = image.file,
                width = image.width ?: 0,
                height = image.height ?: 0,
                aspect = image.aspect ?: 0.0
            ).also {
                MethodTracer.o(31511)
            }
        }
    }
}
