package com.zentezo.zalnera.live.service.roomSeat.bean

/**
 * A voice gift on a seat (`LiveFunSeatDataTranslate` reads it from the seat's protocol data): the
 * voice type the engine takes, the seconds it still runs (the seat views count it down), the effect
 * shown on the seat and the colour of its countdown.
 */
data class VoiceGiftData(
    val voiceType: Int,
    var voiceRemainTime: Int,
    val seatDisplayUrl: String,
    val voiceCountdownColor: String
)
