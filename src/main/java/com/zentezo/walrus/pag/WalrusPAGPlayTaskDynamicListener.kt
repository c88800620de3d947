/*
 * Passes dynamic image and text changes on to a WalrusPAGPlayTaskImpl. Each callback logs the
 * change with the task's trace id, then hands the replacement to WalrusExecutor, so the callback
 * returns without waiting for it. The PAG file is read inside the queued task, not when the
 * callback runs, and the change is dropped if the task has no file by then.
 */
package com.zentezo.walrus.pag

import android.graphics.Bitmap
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.dynamic.WalrusDynamicEntity
import com.zentezo.walrus.common.dynamic.WalrusTextStyle
import com.zentezo.walrus.common.executor.WalrusExecutor
import com.zentezo.walrus.common.utils.WalrusLog
class WalrusPAGPlayTaskDynamicListener(private val impl: WalrusPAGPlayTaskImpl): WalrusDynamicEntity.OnWalrusDynamicEntityChangeListenter {
    override fun onDynamicImageChange(
        key: String,
        bitmap: Bitmap
    ) {
        MethodTracer.i(60666)
        WalrusLog.i(impl.TAG,"${impl.params.traceId} " +
                "onDynamicImageChange $key bitmap:${bitmap.width}/${bitmap.height}," +
                " PAGFile:${impl.pagFile}")
        // The log line above reads pagFile when the callback runs, so it can differ from the file
        // the queued task finds.
        WalrusExecutor.execute {
            impl.pagFile?.let {
                impl.replaceImage(it, key, bitmap)
            }
        }
        MethodTracer.o(60666)
    }

    override fun onDynamicTextChange(
        key: String,
        text: String,
        textStyle: WalrusTextStyle?
    ) {
        MethodTracer.i(60667)
        WalrusLog.i(impl.TAG,"${impl.params.traceId} onDynamicTextChange $key text:${text} PAGFile:${impl.pagFile}")
        WalrusExecutor.execute {
            impl.pagFile?.let {
                // replaceText takes the key before the file, which is the reverse of replaceImage.
                impl.replaceText(key, it, text, textStyle)
            }
        }
        MethodTracer.o(60667)
    }

}
