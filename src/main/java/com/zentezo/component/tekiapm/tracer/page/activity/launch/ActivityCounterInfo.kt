/*
 * Immutable record of one activity transition: timestamp, title, previous and current activity
 * names, a total cost beside pause, launch, render and other costs, and a direction flag.
 */
package com.zentezo.component.tekiapm.tracer.page.activity.launch

data class ActivityCounterInfo(
    val time: Long,
    val title: String,
    val previousActivityName: String?,
    val currentActivityName: String?,
    val totalCost: Long,
    val pauseCost: Long,
    val launchCost: Long,
    val renderCost: Long,
    val otherCost: Long,
    val direction: Int
)
