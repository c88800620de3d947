/*
 * Handler subclass that stores a name and shows it in toString; each constructor passes its other
 * arguments to the matching Handler constructor and records the name.
 */
package com.zalnera.loach.download.taskexecutor

import android.os.Handler
import android.os.Looper

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

public class HandlerEx : Handler {
    /**
     * With no Looper argument, the Handler base constructor binds to the calling thread's Looper.
     */
    constructor(name: String) {
        setName(name)
    }

    constructor(name: String, callback: Callback) : super(callback) {
        setName(name)
    }

    constructor(name: String, looper: Looper) : super(looper) {
        setName(name)
    }

    constructor(name: String, looper: Looper, callback: Callback) : super(looper, callback) {
        setName(name)
    }

    /**
     * Every constructor sets this, so toString always finds it initialized.
     */
    private lateinit var name: String

    public fun setName(name: String) {
        this.name = name
    }

    override fun toString(): String {
        MethodTracer.i(67994)
        val s = "HandlerEx ($name) {}"
        MethodTracer.o(67994)
        return s
    }
}
