/*
 * Dialog option holding an id, a status and display text.
 */
package com.zentezo.zalnera.live.service.roomPk.bean

class PkDialogBean(
    var itemId: Int, showText: String, var status: Int
) {
    /**
     * 1：op 房内PK
     * 2：op 进入PK
     */
    companion object {
        const val OPERATE_PK_ROOM_MIC = 1
        const val ENTER_PK_LIVE_ROOM = 2
    }

    /**
     * Starts as the constructor text and can be reassigned later.
     */
    var showText: String = showText

}
