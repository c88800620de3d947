/*
 * Holds one player tab's id and name, copied either from a structPPPlayerTab or from values passed
 * in directly. Both constructors assign the same two fields and nothing else.
 */
package com.zentezo.zalnera.player.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.ZalneRaBusiness

class PlayerTabBean{

    var playerTabId = 0L
    var playerTabName = ""
        set(value) {
            MethodTracer.i(66334)
            field = value
            MethodTracer.o(66334)
        }

    constructor(tabBean: ZalneRaBusiness.structPPPlayerTab) {
        this.playerTabId = tabBean.playerTabId
        this.playerTabName = tabBean.playerTabName
    }

    constructor(playerTabId: Long, playerTabName: String) {
        this.playerTabId = playerTabId
        this.playerTabName = playerTabName
    }
}
