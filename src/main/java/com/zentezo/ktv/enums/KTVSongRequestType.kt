package com.zentezo.ktv.enums

/**
 * Why a song's resource is requested (written from its callers: `KTVEngine.singSong` asks for the
 * song the anchor ordered).
 */
enum class KTVSongRequestType {
    AnchorOrder
}
