/*
 * Int codes for a user's role in a constellation match, with 0 as unknown.
 */
package com.zalnera.match.constants

object HeartUserMatchRole {

    //未知
    const val UNKNOWN = 0

    //我匹配被选中
    const val MATCHED = 1

    //我选择星座
    const val MATCHING = 2
}
