package com.zentezo.component.tekistream.datasource

import java.io.Serializable

/**
 * Range specifying the start position and the end position.
 *
 * The end position is optional and nullable.
 */
data class Range(val start: Long, val end: Long? = null) : Serializable
