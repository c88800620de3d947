/*
 * Logs each dialog callback (show, dismiss, cancel, update) through FDogLogzUtil.logE under the
 * attached task's tag.
 */
package zalnera.kotlin.common.starttask

import com.zentezo.component.fdogsdk.interfaces.IDialogEventListener
import com.zentezo.component.fdogsdk.utils.FDogLogzUtil

class FDogInitTaskDialogEventListener : IDialogEventListener {
    /**
     * Must be assigned before any callback, since reading an unset lateinit property throws.
     */
    lateinit var task: FDogInitTask
    override fun onCancel() {
        FDogLogzUtil.logE(task.tag, "onCancel")
    }

    override fun onDismiss() {
        FDogLogzUtil.logE(task.tag, "onDismiss")
    }

    override fun onShow() {
        FDogLogzUtil.logE(task.tag, "onShow")
    }

    override fun onUpdate() {
        FDogLogzUtil.logE(task.tag, "onUpdate")
    }
}
