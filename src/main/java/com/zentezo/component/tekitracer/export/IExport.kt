/*
 * Contract for handing a batch of finished tracers to a reporter.
 */
package com.zentezo.component.tekitracer.export

import com.zentezo.component.tekitracer.model.Tracer

internal interface IExport {



    fun export(tracers: List<Tracer>)
}
