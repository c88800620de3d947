/*
 * Routes push commands to handler classes through a fixed table built once at init. The table maps
 * commands 7, 129, 4864 and 12298 to the four NetPush function classes.
 */
package com.zentezo.zalnera.inetpush

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.itnet.networkpush.BaseNetPushFunction

object NotifyPushManager {
    private val functionsByCmd: HashMap<Int, Class<*>> = HashMap()
    init {
        functionsByCmd[7] = NetPushGoodbyeFunction::class.java
        functionsByCmd[129] =
            NetPushNetSceneSyncFunction::class.java
        functionsByCmd[4864] =
            NetPushGetUserWidgetsFunction::class.java
        functionsByCmd[12298] =
            NetPushNewPushFunction::class.java
    }

    /**
     * Dispatch push data by given `cmdId`.
     *
     * @param pushData push payload
     */
    fun dispatch(cmdId: Int, pushData: ByteArray?) {
        MethodTracer.i(26)
        // A command id with no entry in the table finds no class and is ignored.
        val cls = functionsByCmd[cmdId]
        if (cls != null) {
            // A fresh handler is created by reflection through its no-argument constructor on
            // every dispatch, so a handler's fields do not carry over between pushes.
            val function = cls.newInstance() as BaseNetPushFunction?
            function?.invoke(cmdId, pushData)
        }
        MethodTracer.o(26)
    }


}
