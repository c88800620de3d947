/*
 * Keeps tracers in a concurrent queue in insertion order, which several threads can add to and
 * drain at once. Lookups and removals scan the queue from the front and compare traceId, so when
 * ids repeat, the oldest match is returned first.
 */
package com.zentezo.component.tekitracer.process

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekitracer.model.Tracer
import java.util.concurrent.ConcurrentLinkedQueue

class Processor : IProcess {

  private var tracers: ConcurrentLinkedQueue<Tracer> = ConcurrentLinkedQueue()


  override fun addTrace(tracer: Tracer) {
    MethodTracer.i(98015)
    tracers.add(tracer)
    MethodTracer.o(98015)
  }

  override fun getTrace(traceId: String): Tracer? {
    MethodTracer.i(98016)
    // The queue's iterator is weakly consistent, so a tracer added during this scan may or may not
    // be seen.
    for (tracer in tracers) {
      if (tracer.traceId == traceId) {
        MethodTracer.o(98016)
        return tracer
      }
    }
    MethodTracer.o(98016)
    return null
  }

  /**
   * Removing through the iterator is allowed on this queue while other threads add to it. Returns
   * null when no id matches.
   */
  override fun poll(tracerId: String): Tracer? {
    MethodTracer.i(98018)
    val iterator = tracers.iterator()
    while (iterator.hasNext()) {
      val tracer = iterator.next()
      if (tracer.traceId == tracerId) {
        iterator.remove()
        MethodTracer.o(98018)
        return tracer
      }
    }
    MethodTracer.o(98018)
    return null
  }

  /**
   * Never actually returns null despite the nullable type: an empty queue gives an empty list.
   */
  override fun pollAll(): List<Tracer>? {
    MethodTracer.i(98017)
    // Drain one tracer at a time: a tracer added meanwhile is either returned here or stays
    // queued.
    val list = ArrayList<Tracer>()
    while (true) list.add(tracers.poll() ?: break)
    MethodTracer.o(98017)
    return list
  }


}
