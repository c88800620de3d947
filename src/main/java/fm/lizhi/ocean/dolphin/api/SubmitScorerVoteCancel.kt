/*
 * Ignores the cancellation cause and cancels the Future stored in the Ref, which must contain a
 * Future when this handler runs.
 */
package fm.lizhi.ocean.dolphin.api

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.Future

import kotlin.jvm.internal.Ref

/**
 *  FileName: SubmitScorerVoteCancel
 *  @des 取消提交裁判投票请求
 */
internal class SubmitScorerVoteCancel(private val future: Ref.ObjectRef<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        MethodTracer.i(107825)
        (future.element as Future).cancel()
        MethodTracer.o(107825)
    }
}
