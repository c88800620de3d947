/*
 * Supplies the verification-code input's starting state: each invoke builds a new Compose
 * MutableState holding an empty string, with MethodTracer entry and exit calls around it.
 */
package com.zalnera.login.thirdparty.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * OtherPhoneBindContent 中验证码输入的初始状态（空字符串）。
 */
internal object OtherPhoneBindCodeState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        MethodTracer.i(28891)
        val state = mutableStateOf("")
        MethodTracer.o(28891)
        return state
    }
}
