/*
 * Names two integer constants, home page 0 and live room 1, for where a recommended live card
 * appears; they apply to classes and types and are kept only in source.
 */
package com.zentezo.zalnera.livebusiness.kotlin.bean

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class RecommendLiveCardLocation {
    companion object {
        const val LOCATION_HOME_PAGE = 0
        const val LOCATION_LIVE_ROOM = 1
    }
}
