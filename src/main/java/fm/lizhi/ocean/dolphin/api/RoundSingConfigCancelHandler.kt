/*
 * On coroutine cancellation, this cancels the request Future held in the shared ref, which must
 * already be set or the cast fails.
 */
package fm.lizhi.ocean.dolphin.api

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.Future
import kotlin.jvm.internal.Ref

private class RoundSingConfigCancelHandler(
    private val future: Ref.ObjectRef<*>
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        MethodTracer.i(104989)
        (future.element as Future).cancel()
        MethodTracer.o(104989)
    }
}
