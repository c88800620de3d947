/*
 * Pairs a user id with a timestamp for a recommend entrance click.
 */
package com.zentezo.zalnera.live.livehome.bean

data class LiveHomeRecommendEntranceClickTime(
    var userId: Long,
    var timeStamp: Long
)
