package com.zalnera.music

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import android.app.Application
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.robolectric.RuntimeEnvironment
import com.dorvinia.cylavik.activities.fm.NavBarActivity
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.widget.floatingx.FloatingX
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.music.manager.MusicDataManager
import com.zalnera.music.ui.widget.MiniMusicPlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The music player through the music service: playing a local file opens the floating mini player
 * on the page on top with that work and the player plays it; stopping the player (what
 * NavBarActivity does when it goes) takes the player away and forgets the work. The player asks the
 * live module's holder before it plays (CommonMediaController.play3), so this runs as the debug
 * build, whose router gives the live mocker while the live module is out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MusicPlayerServiceTest {

    private lateinit var nav: NavBarActivity
    private lateinit var page: FragmentActivity

    @Before
    fun setUp() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        LZAuthApplicationContext.init(RuntimeEnvironment.getApplication())
        // the player is bound to the home screen, which the manager looks up among the open pages
        nav = Robolectric.buildActivity(NavBarActivity::class.java).get()
        page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ActivityTaskManager.instance.addActivity(nav)
        ActivityTaskManager.instance.addActivity(page)
    }

    @After
    fun tearDown() {
        ModuleServiceUtil.MusicService.musicModuleService.stopMusicPlayer()
        idle()
        ActivityTaskManager.instance.removeActivity(page)
        ActivityTaskManager.instance.removeActivity(nav)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Twenty seconds of silence as a 16-bit mono WAV file: long enough that the player is still playing
     * when a slow machine's main looper first hears from it (a short file could end between two polls).
     */
    private fun silentWav(): File {
        val samples = 160000
        val data = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        data.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(samples * 2)
        return File.createTempFile("work", ".wav").apply { writeBytes(data.array()); deleteOnExit() }
    }

    @Test
    fun playingAWorkShowsTheMiniPlayerAndStoppingTakesItAway() {
        val service = ModuleServiceUtil.MusicService.musicModuleService
        val work = MusicBean(workId = 31L, workName = "Lake", songPath = silentWav().toURI().toString(), duration = 1)

        service.playSingle(work)
        idle()

        val control = FloatingX.getAppControl()!!
        assertTrue(control.isShow())
        assertSame(page, control.getBindActivity())
        assertTrue(control.getView() is MiniMusicPlayerView)
        assertEquals(31L, service.getCurrentMusicBean()?.workId)
        assertEquals(1, work.playState)
        // the player (ExoPlayer) takes the file on its own thread (at most 60 s: its first start in a JVM is slow)
        var playing = false
        for (i in 0 until 1200) {
            idle()
            playing = playing || service.isPlaying()
            if (playing) break
            Thread.sleep(50)
        }
        assertTrue(playing)

        service.stopMusicPlayer()
        idle()

        assertFalse(control.isShow())
        assertNull(MusicDataManager.getCurrentMusic())
    }
}
