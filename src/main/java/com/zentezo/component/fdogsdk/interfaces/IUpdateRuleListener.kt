package com.zentezo.component.fdogsdk.interfaces

/**
 * Told how fetching the update config ended: status 0 on success, 2 when the config is empty,
 * does not match or the request failed; msg describes it.
 */
interface IUpdateRuleListener {
    fun onConfigStatus(status: Int, msg: String?)
}
