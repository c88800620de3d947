/*
 * Groups three private integer constants under one object.
 */
package com.zalnera.voicecall.match.model

object LimiteLikeCallOp {
    private const val codeFirst: Int = 12325
    private const val codeSecond: Int = 12381
    private const val codeThird: Int = 12394
}
