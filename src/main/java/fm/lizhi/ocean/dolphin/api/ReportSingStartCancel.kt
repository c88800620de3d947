/*
 * Handler in the (Throwable?) -> Unit shape that ignores the cause and cancels the Future held in
 * the Ref, read when invoked rather than at construction.
 */
package fm.lizhi.ocean.dolphin.api

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.Future

import kotlin.jvm.internal.Ref

/**
 *  FileName: ReportSingStartCancel
 *  @des 取消开始唱歌请求
 */
internal class ReportSingStartCancel(private val future: Ref.ObjectRef<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        MethodTracer.i(106799)
        (future.element as Future).cancel()
        MethodTracer.o(106799)
    }
}
