package com.zentezo.zalnera.live.service.roomSeat.bean

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

/**
 * The host's audio data of a fun-mode snapshot: the voice type and the audio client (2: the host's
 * client cannot take the room's audio).
 */
class LiveFunNjData(val voiceType: Int, val audioClient: Int) {
    companion object {
        fun from(data: LZModelsPtlbuf.structNjData): LiveFunNjData = LiveFunNjData(data.voiceType, data.audioClient)
    }
}
