/*
 * Base builder that derives the platform type from scene: "favorite" gives 9, "moments" gives 8,
 * and "session", null or any other value gives 1.
 */
package com.zentezo.component.share.sharesdk.weixin.builder

import com.zentezo.component.share.lzsharebase.base.BaseBuilder
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

open class WXBaseBuilder : BaseBuilder() {
    /**
     * Matched case-sensitively against fixed strings, so "Moments" or leaving this unset both
     * yield type 1.
     */
    var scene: String? = null

    override fun getPlatformType(): Int {
            MethodTracer.i(64720)
            val platformType = when (scene) {
                "favorite" -> {
                    9
                }
                "moments" -> {
                    8
                }
                "session" -> {
                    1
                }
                else -> {
                    1
                }
            }
            MethodTracer.o(64720)
            return platformType
        }
}
