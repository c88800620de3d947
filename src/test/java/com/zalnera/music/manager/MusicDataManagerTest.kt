package com.zalnera.music.manager

import com.zalnera.base.model.beans.MusicBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The play list the mini player walks: a refreshed list keeps the work that plays selected and
 * stops marking the others; a work outside the list is no current work; a work's play progress is
 * reported once, past the configured share (80 % unless the server sets another).
 */
@RunWith(RobolectricTestRunner::class)
class MusicDataManagerTest {

    private fun work(id: Long, state: Int = 0) = MusicBean(workId = id, workName = "w$id", playState = state)

    @After
    fun tearDown() {
        MusicDataManager.release()
        MusicPlayProgressReportManager.clearTrackedWorks()
    }

    @Test
    fun aRefreshedListKeepsThePlayingWorkAndClearsTheOthers() {
        val a = work(1, 1)
        MusicDataManager.setNewPlayList(listOf(a, work(2)))
        MusicDataManager.updateCurrentMusic(a)
        assertEquals(2L, MusicDataManager.getNextMusic()?.workId)

        val fresh = work(1, 1)
        val stale = work(3, 1)
        MusicDataManager.setNewPlayList(listOf(stale, fresh, work(4)))

        assertSame(fresh, MusicDataManager.getCurrentMusic())
        assertEquals(4L, MusicDataManager.getNextMusic()?.workId)
        assertEquals(0, stale.playState)

        MusicDataManager.updateCurrentMusic(work(9))
        assertNull(MusicDataManager.getCurrentMusic())
        // with no current work the next one is the first
        assertEquals(3L, MusicDataManager.getNextMusic()?.workId)
    }

    @Test
    fun progressIsReportedOncePastTheLimit() {
        val a = work(5)
        MusicDataManager.setNewPlayList(listOf(a))
        MusicDataManager.updateCurrentMusic(a)
        val reported = mutableListOf<Long>()

        MusicPlayProgressReportManager.reportPlayProgressIfNeeded(80_000, 100_000) { reported += it }
        assertEquals(emptyList<Long>(), reported)
        MusicPlayProgressReportManager.reportPlayProgressIfNeeded(81_000, 100_000) { reported += it }
        MusicPlayProgressReportManager.reportPlayProgressIfNeeded(95_000, 100_000) { reported += it }
        assertEquals(listOf(5L), reported)

        // seeking back to the start arms it again
        MusicPlayProgressReportManager.setReportFlag(true)
        MusicPlayProgressReportManager.reportPlayProgressIfNeeded(90_000, 100_000) { reported += it }
        assertEquals(listOf(5L, 5L), reported)
    }
}
