/*
 * Contract for storing tracers and finding or removing them by trace id.
 */
package com.zentezo.component.tekitracer.process

import com.zentezo.component.tekitracer.model.Tracer

interface IProcess {

  fun addTrace(tracer: Tracer)

  fun getTrace(traceId: String): Tracer?

  fun poll(tracerId: String): Tracer?

  fun pollAll(): List<Tracer>?
}
