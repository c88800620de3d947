/*
 * Shared setup for both initializers: addITNetListener registers a callback that, once ITNet
 * supplies an identity, sets up diagnosis, then IP lookup, then, in the service process only, the
 * probe.
 */
package com.zentezo.component.itnet

import android.content.Context
import com.zentezo.component.itnet.base.ITNet
import com.zentezo.component.itnet.base.addITNetInitListener
import com.zentezo.component.itnet.base.isITNetServiceProcess
import com.zentezo.component.itnet.diagnosis.ITNetDiagnosis
import com.zentezo.component.itnet.myip.ITNetIP
import com.zentezo.component.itnet.probe.ITNetProbe
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal const val TAG = "DiagnosisInit"

internal fun Context.addITNetListener() {
    MethodTracer.i(72154)
    addITNetInitListener { identity ->
        MethodTracer.i(72152)
        // Here this is the receiving Context, captured by the callback.
        ITNetDiagnosis.init(this, identity)
        ITNetIP.init()

        // The probe also needs the device id and is set up only in the service process, even when
        // the listener was added from the main process.
        if (isITNetServiceProcess(this)) {
            ITNetProbe.init(this, ITNet.CommonProperty.getDeviceId(), identity)
        }
        MethodTracer.o(72152)
    }
    MethodTracer.o(72154)
}
