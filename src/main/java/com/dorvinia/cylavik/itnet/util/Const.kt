/*
 * Holds client identity strings that are computed once, when the object is first initialized: the
 * manifest version code and name, a user-agent fragment, and an Android version label. Each custom
 * setter only wraps the plain assignment in tracer entry and exit calls.
 */
package com.dorvinia.cylavik.itnet.util

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.component.basetool.common.ApplicationUtils
import nettype.NetTypeUtils
import java.util.Locale

object Const {
    var clientVersion: Int = MobileUtils.getVersionCodeFromManifest(ApplicationUtils.context)
    var VersionName : String =
        MobileUtils.getVersionNameFromManifest(ApplicationUtils.context)
        set(value) {
            MethodTracer.i(13402)
            field = value
            MethodTracer.o(13402)
        }

    /**
     * The value is built once from the version, network type and locale as they stand at
     * initialization; later assignments to VersionName or clientVersion, or a network change, do
     * not rebuild it.
     */
    var userAgentAfx =
        "CylaVik/" + VersionName + "_build" + clientVersion + " NetType/" + NetTypeUtils.getNetType(
            ApplicationUtils.context
        )+" Language/" + Locale.getDefault().language

        set(value) {
            MethodTracer.i(13403)
            field = value
            MethodTracer.o(13403)
        }

    var deviceType    = "Android " + MobileUtils.getAndroidVersionNum()

        set(value) {
            MethodTracer.i(13404)
            field = value
            MethodTracer.o(13404)
        }


}
