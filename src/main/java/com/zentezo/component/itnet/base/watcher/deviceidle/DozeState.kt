/*
 * Value pair of deep and light doze flags; both are private, so only equality and toString expose
 * them.
 */
package com.zentezo.component.itnet.base.watcher.deviceidle

data class DozeState(
    private val isDeepDoze: Boolean,
    private val isLightDoze: Boolean
)
