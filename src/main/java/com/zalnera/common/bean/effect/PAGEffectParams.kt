/*
 * Holds PAG-specific settings, where the small-animation flag defaults to true.
 */
package com.zalnera.common.bean.effect

data class PAGEffectParams(
    val isSmallPagAnim: Boolean = true
)
