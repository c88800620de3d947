/*
 * Defines the shared log tag prefix and an ITNet extension that returns the ITNetDiagnosis
 * singleton, whatever the receiver.
 */
@file:JvmName("ITNetDiagnosisKt")

package com.zentezo.component.itnet.diagnosis

import com.zentezo.component.itnet.base.ITNet
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

const val BASE_TAG: String = "Diagnosis"

/**
 * 添加ITNetDiagnosis扩展方法
 * */
fun ITNet.diagnosis(): ITNetDiagnosis = MethodTracer.invoke {
    ITNetDiagnosis
}
