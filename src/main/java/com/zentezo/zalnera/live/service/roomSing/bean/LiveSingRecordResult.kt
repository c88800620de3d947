/*
 * Holds a list of sing records plus a separate top record and an empty flag.
 */
package com.zentezo.zalnera.live.service.roomSing.bean

class LiveSingRecordResult(
    val empty: Boolean,
    val topRecordData: LiveSingRecordData?,
    val records: List<LiveSingRecordData>
)
