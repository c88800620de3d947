/*
 * Abstract base that holds a private ScrollParams with default values.
 */
package com.zentezo.zalnera.live.component.common.widget

abstract class ParamsBuilder {
    private val scrollParams = ScrollParams()
}
