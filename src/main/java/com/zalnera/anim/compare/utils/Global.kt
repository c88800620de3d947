/*
 * Holds shared constants: a count of 100 and a 500 ms delay.
 */
package com.zalnera.anim.compare.utils

object Global {
    val count: Int = 100
    val delayMillis: Long = 500

}
