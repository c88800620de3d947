/*
 * Cancellation handler that stops the in-flight Future; it reads the Ref when called, so the
 * Future may be stored after construction.
 */
package fm.lizhi.ocean.dolphin.api

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.Future

import kotlin.jvm.internal.Ref

/**
 *  FileName: RespondSingCancel
 * @des 取消接唱请求
 */
internal class RespondSingCancel(private val future: Ref.ObjectRef<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        MethodTracer.i(107601)
        (future.element as Future).cancel()
        MethodTracer.o(107601)
    }

}
