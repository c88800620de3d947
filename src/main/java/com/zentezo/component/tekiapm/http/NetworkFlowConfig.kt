/*
 * Shared flow-collection switch and host whitelist, set from remote config.
 */
package com.zentezo.component.tekiapm.http

object NetworkFlowConfig {

    var enable: Boolean = false

    var hostWhileList: List<String>? = null
}
