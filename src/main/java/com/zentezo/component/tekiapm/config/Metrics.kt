/*
 * Bundles one optional config object per metric kind; any of them may be null.
 */
package com.zentezo.component.tekiapm.config

data class Metrics(
    val frame: Frame?,
    val startUp: StartUp?,
    val pageLoad: PageLoad?,
    val block: Block?,
    val performance: Performance?
)
