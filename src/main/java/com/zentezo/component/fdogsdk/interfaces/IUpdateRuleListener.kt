package com.zentezo.component.fdogsdk.interfaces

import com.zentezo.component.fdogsdk.config.FDogUpdateBean

/**
 * The app's say over an update: whether it takes the config itself (intercept, then it gets the
 * bean through onUpdateConfigCallback), whether the update dialog may show, whether a downloaded
 * package is installed, and how fetching the config ended (status 0 on success, 2 when the config
 * is empty, does not match or the request failed).
 */
interface IUpdateRuleListener {
    fun isInstall(): Boolean

    fun isIntercept(): Boolean

    fun isUpdateDialogShow(mFDogUpdateBean: FDogUpdateBean?): Boolean

    fun onUpdateConfigCallback(fDogUpdateBean: FDogUpdateBean?)

    fun onConfigStatus(status: Int?, msg: String?)
}
