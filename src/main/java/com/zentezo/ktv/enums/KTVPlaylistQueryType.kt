package com.zentezo.ktv.enums

/**
 * Which users of a room's playlist are queried (written from its callers: `getRoomPlaylistUsers`
 * takes it nullable and no caller names a type, so none is declared).
 */
enum class KTVPlaylistQueryType
