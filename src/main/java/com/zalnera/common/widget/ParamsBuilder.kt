package com.zalnera.common.widget

/**
 * Builds the scroll parameters of a marquee; holds its own ScrollParams, separate from any
 * marquee view's.
 */
abstract class ParamsBuilder {
    private val scrollParams = ScrollParams()
}
