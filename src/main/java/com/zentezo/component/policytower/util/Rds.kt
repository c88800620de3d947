/*
 * Two top-level helpers report cloud-config statistics through Statistic.out.stat: one for the
 * outcome of an HTTP request, one per module. The request helper passes its nullable values
 * through unchanged, while the module helper replaces a null change or version with 0.
 */
package com.zentezo.component.policytower.util

import com.zentezo.component.basetool.common.Statistic
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

fun statHttpResult(statusCode: Int?, rCode: Int?, errMsg: String?, costTime: Long) {
  MethodTracer.i(79251)
  Statistic.out.stat(
    "EVENT_SUPPORT_CLOUDCONFIG_RESULT", mapOf(
      "statusCode" to statusCode,
      "rCode" to rCode,
      "errMsg" to errMsg,
      "cost" to costTime
    )
  )
  MethodTracer.o(79251)
}

fun statModuleResult(name: String, change: Int?, reqVersion: Int?, respVersion: Int?) {
  MethodTracer.i(79252)

  Statistic.out.stat(
    "EVENT_SUPPORT_CLOUDCONFIG_DETAIL", mapOf(
      "name" to name,
      "change" to (change ?: 0),
      "reqVersion" to (reqVersion ?: 0),
      "respVersion" to (respVersion ?: 0)
    )
  )
  MethodTracer.o(79252)
}
