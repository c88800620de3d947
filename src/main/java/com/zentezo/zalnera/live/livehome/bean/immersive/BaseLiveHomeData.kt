/*
 * Shared contract for live-home room data objects, exposing the room's liveId.
 */
package com.zentezo.zalnera.live.livehome.bean.immersive

interface BaseLiveHomeData {
    val liveId: Long
}
