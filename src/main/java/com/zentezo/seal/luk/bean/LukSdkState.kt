/*
 * Three mutable ISealStruct holders for a player's join, ready and playing status, each starting
 * false with zero numeric fields.
 */
package com.zentezo.seal.luk.bean

import com.zentezo.seal.assistant.ISealStruct

interface LukSdkState {

    class CommonPlayerIn : ISealStruct {
        var isIn: Boolean = false
        var seatIndex: Int = 0
    }

    class CommonPlayerReady : ISealStruct {
        var isReady: Boolean = false
    }

    class CommonPlayerPlaying : ISealStruct {
        var isPlaying: Boolean = false
        var state: Int = 0
        var reason: Int = 0
    }
}
