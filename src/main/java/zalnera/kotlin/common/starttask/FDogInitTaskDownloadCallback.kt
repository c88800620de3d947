/*
 * Logs download failure, finish and progress through FDogLogzUtil.logE, using the attached
 * FDogInitTask's tag.
 */
package zalnera.kotlin.common.starttask

import com.zentezo.component.fdogsdk.interfaces.IDownLoadCallback
import com.zentezo.component.fdogsdk.utils.FDogLogzUtil

class FDogInitTaskDownloadCallback : IDownLoadCallback {
    /**
     * Must be assigned before any callback runs, because reading an unset lateinit property
     * throws.
     */
    lateinit var task: FDogInitTask
    override fun onDownloadFailed(url: String?, e: Exception?) {
        // Only the message is logged. It prints "null" when e is null.
        FDogLogzUtil.logE(task.tag, "onDownloadFailed:${e?.message}")
    }

    override fun onDownloadFinish(url: String?, filePath: String?, isSuccess: Boolean) {
        FDogLogzUtil.logE(task.tag, "onDownloadFindsh:$isSuccess, url=$url, filePath=$filePath")
    }

    override fun onProgressChanged(url: String?, progress: Float) {
        FDogLogzUtil.logE(task.tag, "onProgressChanged:progress=$progress")
    }
}
