package com.zentezo.bizarch.dolphin.roundui

import android.app.Application
import android.os.Looper
import com.zentezo.bizarch.dolphin.commonui.lyric.model.DolphinCommonUILyricData
import com.zentezo.bizarch.dolphin.commonui.lyric.model.DolphinCommonUILyricLineData
import com.zentezo.bizarch.dolphin.commonui.lyric.model.DolphinCommonUILyricWordData
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIGrabRespondType
import com.zentezo.bizarch.dolphin.roundui.interaction.DolphinRoundInteractionAreaViewModel
import com.zentezo.bizarch.dolphin.roundui.model.DolphinRoundInteractionData
import com.zentezo.bizarch.dolphin.roundui.model.DolphinRoundUITeam
import com.zentezo.bizarch.dolphin.roundui.model.DolphinRoundUIUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The round's interaction area hands each phase to its parts: the grab count shows the grab stage
 * with the song and the server's seconds to count down; the teams' members become the team rows'
 * seats; a new lyric with no id drops the old play position.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DolphinRoundInteractionAreaTest {

    @Test
    fun grabCountShowsTheGrabStageAndCountsDown() {
        val context = RuntimeEnvironment.getApplication()
        val area = DolphinRoundInteractionAreaViewModel()
        area.attachContext(context)

        area.setInteractionData(DolphinRoundInteractionData.GrabCount(remainingSeconds = 5, songName = "Moon River"))

        assertEquals(DolphinRoundUIGrabRespondType.GRAB, area.countdownViewModel.stageLabel.get())
        assertEquals("Moon River", area.songInfoViewModel.songName.get())
        assertEquals(true, area.songInfoViewModel.loading.get())
        assertNull(area.songInfoViewModel.subtitle.get())
        assertEquals(5, area.countdownViewModel.countdown.get())

        // Two ticks of the area's own one-second countdown. The host's clock is shared and the
        // APM time beat (MethodTracer) moves it with SystemClock.sleep on its own thread, so the
        // ticks are run one by one rather than by idling for two seconds of that clock.
        val mainLooper = shadowOf(Looper.getMainLooper())
        repeat(2) { mainLooper.runOneTask() }

        assertEquals(3, area.countdownViewModel.countdown.get())
    }

    @Test
    fun aCountdownStoppedFromAWorkerThreadStaysStopped() {
        val area = DolphinRoundInteractionAreaViewModel()
        area.attachContext(RuntimeEnvironment.getApplication())

        // The round's states arrive off the main thread: a grab count, then the round completes.
        val worker = Thread {
            area.setInteractionData(DolphinRoundInteractionData.GrabCount(remainingSeconds = 5, songName = "Moon River"))
            area.setInteractionData(DolphinRoundInteractionData.Complete)
        }
        worker.start()
        worker.join()

        val mainLooper = shadowOf(Looper.getMainLooper())
        mainLooper.idle()
        assertEquals(5, area.countdownViewModel.countdown.get())
        // The completed round's countdown does not tick on.
        repeat(2) { mainLooper.runOneTask() }
        assertEquals(5, area.countdownViewModel.countdown.get())
    }

    @Test
    fun teamMembersBecomeTheRowsSeats() {
        val area = DolphinRoundInteractionAreaViewModel()
        val red = DolphinRoundUITeam("red", listOf(DolphinRoundUIUser(1L, "a", "https://a/1.png"), DolphinRoundUIUser(2L, "b", "https://a/2.png")))
        val blue = DolphinRoundUITeam("blue", listOf(DolphinRoundUIUser(3L, "c", "https://a/3.png")))

        area.setTeams(red, blue)

        assertEquals(listOf("https://a/1.png", "https://a/2.png"), area.leftTeamViewModel.observableValue.get()!!.map { it.avatarURL })
        assertEquals(listOf("https://a/3.png"), area.rightTeamViewModel.observableValue.get()!!.map { it.avatarURL })
    }

    @Test
    fun aNewLyricWithNoIdStartsFromTheTop() {
        val area = DolphinRoundInteractionAreaViewModel()
        fun lyric(vararg texts: String) = DolphinCommonUILyricData(
            beginTime = 0L,
            endTime = texts.size * 1000L,
            content = texts.joinToString(" "),
            words = texts.mapIndexed { i, text ->
                DolphinCommonUILyricLineData(i * 1000L, 1000L, text, listOf(DolphinCommonUILyricWordData(i * 1000L, 1000L, text)))
            }
        )

        area.setLyricData(lyric("first", "second"), null)
        area.updateLyricPosition(1500L)
        area.setLyricData(lyric("other", "song"), null)

        assertEquals(0L, area.listeningLyricViewModel.playPositionMs)
        assertEquals(0L, area.singingLyricViewModel.playPositionMs)
    }
}
