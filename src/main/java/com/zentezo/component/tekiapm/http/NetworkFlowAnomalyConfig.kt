/*
 * Shared anomaly switch and flow thresholds, overwritten from remote config.
 */
package com.zentezo.component.tekiapm.http

object NetworkFlowAnomalyConfig {
    var enable: Boolean = false

    var totalFlowThreshold = 500L
    var mobileFlowThreshold = 200L
    var bgFlowThreshold = 50L
}
