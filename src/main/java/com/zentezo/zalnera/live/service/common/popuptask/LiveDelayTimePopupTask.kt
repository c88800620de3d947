/*
 * A popup task for a live room, built on the shared live base with only its live ID.
 */
package com.zentezo.zalnera.live.service.common.popuptask

class LiveDelayTimePopupTask(liveId: Long?) : BaseLivePopupTask(liveId) {
    override fun show() {

    }

}
