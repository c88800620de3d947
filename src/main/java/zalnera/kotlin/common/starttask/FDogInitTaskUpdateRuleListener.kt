/*
 * Gives fixed update rules: install allowed, no interception, and the update dialog always shown.
 * Config status and update config callbacks are only logged under the attached task's tag.
 */
package zalnera.kotlin.common.starttask

import com.zentezo.component.fdogsdk.config.FDogUpdateBean
import com.zentezo.component.fdogsdk.interfaces.IUpdateRuleListener
import com.zentezo.component.fdogsdk.utils.FDogLogzUtil

class FDogInitTaskUpdateRuleListener : IUpdateRuleListener {
    override fun isInstall(): Boolean {
        return true
    }

    override fun isIntercept(): Boolean {
        return false
    }

    override fun isUpdateDialogShow(mFDogUpdateBean: FDogUpdateBean?): Boolean {
        FDogLogzUtil.logE(task.tag, "isUpdateShow = true")
        return true
    }

    override fun onConfigStatus(status: Int?, msg: String?) {
        FDogLogzUtil.logE(task.tag, "status=$status,msg=$msg")
    }

    override fun onUpdateConfigCallback(fDogUpdateBean: FDogUpdateBean?) {
        FDogLogzUtil.logE(task.tag, "onUpdateConfigCallback: fDogUpdateBean=$fDogUpdateBean")
    }

    /**
     * Read by the logging methods above, so it must be assigned before any of them is called.
     */
    lateinit var task: FDogInitTask
}
