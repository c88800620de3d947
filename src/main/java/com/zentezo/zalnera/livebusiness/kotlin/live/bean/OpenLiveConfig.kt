/*
 * Holds the options for opening a live stream: whether to display it, and whether to start in
 * mobile or cloud mode.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.bean

class OpenLiveConfig {
    /**
     * These private constants are exposed only through the read-only getters below.
     */
    companion object {
        private val MOBILE_STATE = 1

        private val CLOUND_STATE = 2

        val LIVE_STATE_CLOUND: Int
            get() =CLOUND_STATE

        val LIVE_STATE_MOBILE: Int
            get() = MOBILE_STATE
    }

    var isDisplay: Boolean? = false

    /**
     * 手机直播，云端直播，手机直播为默认
     */
    var startLiveState: Int? = LIVE_STATE_MOBILE

}
