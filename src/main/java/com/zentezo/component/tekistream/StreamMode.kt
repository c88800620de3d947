/*
 * Tells playback streams from download streams, each with an integer value.
 */
package com.zentezo.component.tekistream

enum class StreamMode(val value: Int) {
    /** 回放流 */
    PLAYBACK(0),

    DOWNLOAD(1)

}
