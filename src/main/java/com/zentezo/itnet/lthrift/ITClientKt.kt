/*
 * Adds an idl() extension on ITNet that returns the ITClient companion object, so ITNet callers
 * can reach it.
 */
@file:JvmName("ITClientKt")

package com.zentezo.itnet.lthrift

import com.zentezo.component.itnet.base.ITNet
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

private const val DEFAULT_TIME_OUT = 60

/**
 * 返回 ITClient 的伴生对象
 */
fun ITNet.idl(): ITClient.Companion {
  MethodTracer.i(73451)
  val companion = ITClient.Companion
  MethodTracer.o(73451)
  return companion
}
