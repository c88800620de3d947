package com.zalnera.common.utils

import com.zalnera.base.model.beans.MusicBean

/**
 * A media listener of the music player with every player callback empty ([SimpleMediaListener]); a
 * listener overrides what it needs, and [onMediaStateChanged] tells the new play state with the music it
 * concerns.
 */
abstract class MusicMediaListener : SimpleMediaListener() {

    open fun onMediaStateChanged(state: Int, musicBean: MusicBean?) {
    }
}
