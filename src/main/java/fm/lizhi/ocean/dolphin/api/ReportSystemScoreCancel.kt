/*
 * Cancels the pending Future when invoked; the Ref's element must hold a Future by then, and the
 * cause argument is unused.
 */
package fm.lizhi.ocean.dolphin.api

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.Future

import kotlin.jvm.internal.Ref

/**
 *  FileName: ReportSystemScoreCancel
 */
internal class ReportSystemScoreCancel(private val future: Ref.ObjectRef<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        MethodTracer.i(107181)
        (future.element as Future).cancel()
        MethodTracer.o(107181)
    }
}
