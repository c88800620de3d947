/*
 * Holds the factory that builds the `PushRegister` instance on first access, wrapping construction
 * in `MethodTracer` enter and exit calls.
 */
package com.zentezo.component.push.lzpushsdk.impl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

// PushRegister.instance 的 lazy 初始化
private object PushRegisterInstanceLambda : () -> PushRegister {
    override fun invoke(): PushRegister {
        MethodTracer.i(81886)
        val register = PushRegister()
        MethodTracer.o(81886)
        return register
    }
}
