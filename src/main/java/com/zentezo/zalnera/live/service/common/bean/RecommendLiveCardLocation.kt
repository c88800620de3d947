/*
 * Marks where a recommended live card is placed: 0 home page, 1 live room.
 */
package com.zentezo.zalnera.live.service.common.bean

@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class RecommendLiveCardLocation {
    companion object {
        const val LOCATION_HOME_PAGE = 0
        const val LOCATION_LIVE_ROOM = 1
    }
}
