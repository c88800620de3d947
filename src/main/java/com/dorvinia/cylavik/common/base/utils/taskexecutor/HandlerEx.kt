/*
 * A Handler that carries an optional name, set by every constructor and changeable through
 * setName, and shows it in toString. The constructors otherwise pass their looper and callback
 * arguments straight to Handler.
 */
package com.dorvinia.cylavik.common.base.utils.taskexecutor

import android.os.Handler
import android.os.Looper
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class HandlerEx : android.os.Handler {

    private var name: String? = null

    fun setName(name: String?) {
        this.name = name
    }

    override fun toString(): String {
        MethodTracer.i(53740)
        // A name set to "io" prints as HandlerEx (io) {}, and a name cleared with setName(null)
        // prints as HandlerEx (null) {}.
        return "HandlerEx ($name) {}".apply {
            MethodTracer.o(53740)
        }
    }

    constructor(name: String) : super() {
        setName(name)
    }

    constructor(name: String, callback: Handler.Callback) : super(callback) {
        setName(name)
    }

    constructor(name: String, looper: Looper) : super(looper) {
        setName(name)
    }

    constructor(name: String, looper: Looper, callback: Handler.Callback) : super(looper, callback) {
        setName(name)
    }
}
