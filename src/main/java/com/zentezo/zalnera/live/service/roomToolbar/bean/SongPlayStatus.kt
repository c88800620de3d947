package com.zentezo.zalnera.live.service.roomToolbar.bean

/**
 * The play status of the room's song, as the music list view model holds it (a pending one and
 * the last reported one); its callers read no member of it yet.
 */
class SongPlayStatus
