/*
 * Keeps process-wide tracer bookkeeping in a companion object: one Processor tracks tracers and
 * one Exporter sends them out. Created or fetched tracers are registered with the processor, and
 * the export calls take tracers back from it through poll or pollAll before handing them to the
 * exporter, skipping the exporter when nothing comes back.
 */
package com.zentezo.component.tekitracer

import com.zentezo.component.tekitracer.export.Exporter
import com.zentezo.component.tekitracer.export.IExport
import com.zentezo.component.tekitracer.model.Tracer
import com.zentezo.component.tekitracer.process.IProcess
import com.zentezo.component.tekitracer.process.Processor

class TekiTracer {

    companion object {

        private var processor: IProcess = Processor()

        private var exporter: IExport = Exporter()

        /**
         * create a new tracer
         */
        fun createTracer(): Tracer {
            val tracer = Tracer()
            processor.addTrace(tracer)
            return tracer
        }

        /**
         * Get the tracer, if it doesn't exist, create it
         */
        fun getTracer(tracerId: String): Tracer {
            // An unknown id yields a new Tracer carrying that id; either way it is passed to
            // addTrace.
            var tracer = processor.getTrace(tracerId)
            if (tracer == null) {
                tracer = Tracer(tracerId)
            }
            processor.addTrace(tracer)
            return tracer
        }

        /**
         * Export all unexported tracers
         */
        fun exportAll() {
            val tracers = processor.pollAll()
            if (tracers != null) {
                exporter.export(tracers)
            }
        }

        /**
         * Export the tracer with the given id, if present
         */
        fun export(tracerId: String) {
            val tracer = processor.poll(tracerId)
            if (tracer != null) {
                exporter.export(mutableListOf(tracer))
            }
        }
    }
}
