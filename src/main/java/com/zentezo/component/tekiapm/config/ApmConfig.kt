/*
 * Top-level parsed settings; metrics is null when the JSON lacks a metrics object.
 */
package com.zentezo.component.tekiapm.config

data class ApmConfig(
    val metrics: Metrics?
)
