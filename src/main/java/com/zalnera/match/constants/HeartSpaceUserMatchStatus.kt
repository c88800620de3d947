/*
 * User match states as ints, in order: idle 0, matching 1, preparing a call 2, in a call 3.
 */
package com.zalnera.match.constants

object HeartSpaceUserMatchStatus {

    //空闲状态
    const val UN_ACTIVE = 0

    //在匹配状态
    const val IN_MATCH = 1

    //在通话准备状态
    const val IN_CALL_PREPARE = 2

    //在通话状态
    const val IN_CALL = 3
}
