package com.zentezo.zalnera.live.service.common.bean

/**
 * The lives this user has reported in this run of the app: the room's report buttons read it to show
 * "reported" and not to ask again (written from its callers: the bulletin dialog and the topic and
 * announcement popups; declared nowhere in the tree).
 */
object LiveReportCache {

    private val reportedLiveIds = HashSet<Long>()

    @JvmStatic
    @Synchronized
    fun isLiveReport(liveId: Long): Boolean = reportedLiveIds.contains(liveId)

    @JvmStatic
    @Synchronized
    fun setLiveReport(liveId: Long) {
        reportedLiveIds.add(liveId)
    }
}
