/*
 * Picks the personal-information page URL: when ApplicationUtils.enabled is false it returns the
 * fct production address at once. Otherwise the address depends on the environment that
 * ITNetConfManager reports.
 */
package com.zalnera.common.constant

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.itnet.ITNetConfManager
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils

object PPProtocolConstant {
    fun getPersonalInfoUrl(): String {
        MethodTracer.i(45970)
        if (!ApplicationUtils.enabled) {
            MethodTracer.o(45970)
            return "https://fct.site.example/static/personal-info/index.html"
        }
        // The tower check runs before the pre check, so the tower address wins if both report
        // true; any other environment falls back to production.
        val url = if (ITNetConfManager.isTowerEnv()) {
            "https://common-mono.test.example/static/personal-info/index.html#/"
        } else if (ITNetConfManager.isPreEnv()) {
            "https://fctpre.site.example/static/personal-info/index.html"
        } else {
            "https://fct.site.example/static/personal-info/index.html"
        }
        MethodTracer.o(45970)
        return url
    }
}
