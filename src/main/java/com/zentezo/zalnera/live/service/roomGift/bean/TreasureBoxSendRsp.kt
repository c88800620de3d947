/*
 * Copies the result code and the optional prompt out of a treasure-box send response. rcode stays
 * -1 unless the response sets it, and prompt stays null when absent.
 */
package com.zentezo.zalnera.live.service.roomGift.bean

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

class TreasureBoxSendRsp {
    var rcode: Int = -1
    var prompt: LZModelsPtlbuf.Prompt? = null

    constructor(data: ZalneRaBusiness.ResponsePPSendTreasureBox) {
        rcode = -1
        if (data.hasRcode()) {
            rcode = data.rcode
        }
        if (data.hasPrompt()) {
            prompt = data.prompt
        }
    }

    constructor()
}
