/*
 * Gathers fixed string constants named for the accompany feature and its home, IM, push and
 * recharge paths.
 */
package com.zalnera.accompanyorder.bean

object AccompanyLog {

    const val TAG_ACCOMPANY: String = "accompany"

    const val HOME_ACCOMPANY: String = "accompany_home"

    const val IM_ACCOMPANY: String = "accompany_im"

    const val PUSH_ACCOMPANY: String = "accompany_push"

    const val RECHARGE_TYPE: String = "accompany_recharge"
}
