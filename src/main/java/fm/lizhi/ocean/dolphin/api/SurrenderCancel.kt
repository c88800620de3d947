/*
 * Stops the pending request by cancelling the Future in the Ref; the passed cause is not used.
 */
package fm.lizhi.ocean.dolphin.api

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.Future

import kotlin.jvm.internal.Ref

/**
 *  FileName: SurrenderCancel
 */
internal class SurrenderCancel(private val future: Ref.ObjectRef<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        MethodTracer.i(107865)
        (future.element as Future).cancel()
        MethodTracer.o(107865)
    }

}
