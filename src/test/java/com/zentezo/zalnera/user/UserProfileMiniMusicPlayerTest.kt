/*
 * Registers a NavBarActivity and a plain fragment activity with the app's activity task manager,
 * the plain one last, then drives the mini player manager with a song list. The FloatingX player
 * is checked for the activity it binds to, where its view sits and what the music data manager
 * reports as current. The player is then dragged with synthetic touch events on its manager view
 * and released at the bottom. tearDown stops the player and unregisters both activities so these
 * shared singletons start clean for the next test.
 */
package com.zentezo.zalnera.user

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.dorvinia.cylavik.activities.fm.NavBarActivity
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext
import com.dorvinia.cylavik.common.base.views.widget.floatingx.FloatingX
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zalnera.base.model.beans.MusicBean
import com.zentezo.zalnera.user.profile.manager.UserProfileMiniMusicPlayerViewManager
import com.zentezo.zalnera.user.profile.manager.UserProfileMusicDataManager
import com.zentezo.zalnera.user.profile.ui.widget.UserMiniMusicPlayerView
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The profile's mini music player: playing a work of the profile's list opens the floating player on the
 * page on top, showing that work; dragging the player down onto the delete bar and letting go stops the
 * music and takes the player away.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class UserProfileMiniMusicPlayerTest {

    private lateinit var page: FragmentActivity
    private lateinit var nav: NavBarActivity

    @Before
    fun setUp() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        LZAuthApplicationContext.init(RuntimeEnvironment.getApplication())
        // The NavBarActivity is only constructed, not set up; the tests use it as an entry in the
        // task manager's list.
        nav = Robolectric.buildActivity(NavBarActivity::class.java).get()
        page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ActivityTaskManager.instance.addActivity(nav)
        // Added last, page is the top page and the one the player binds to.
        ActivityTaskManager.instance.addActivity(page)
    }

    @After
    fun tearDown() {
        UserProfileMiniMusicPlayerViewManager.stop()
        ActivityTaskManager.instance.removeActivity(page)
        ActivityTaskManager.instance.removeActivity(nav)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // Down time and event time are both now, with no meta state; the event is recycled after
        // dispatch to return it to the pool.
        val ev = MotionEvent.obtain(now, now, action, x, y, 0)
        view.dispatchTouchEvent(ev)
        ev.recycle()
    }

    @Test
    fun playingAWorkOpensThePlayerOnTheTopPageAndDraggingItOntoTheBarStopsIt() {
        val first = MusicBean(workId = 11L, workName = "Song A", songPath = "https://example.invalid/a.mp3", duration = 90)
        val second = MusicBean(workId = 12L, workName = "Song B", songPath = "https://example.invalid/b.mp3", duration = 60)
        // The list is given before play, so the played work is one of its entries.
        UserProfileMusicDataManager.setMusicList(listOf(first, second))

        UserProfileMiniMusicPlayerViewManager.play(first)
        idle()

        val control = FloatingX.getAppControl()!!
        assertTrue(control.isShow())
        assertSame(page, control.getBindActivity())
        val player = control.getView() as UserMiniMusicPlayerView
        val content = page.findViewById<FrameLayout>(android.R.id.content)!!
        // The player's manager view is placed in the page's content frame, the same frame whose
        // height sets the drag distance below.
        assertSame(content, control.getManagerView()!!.parent)
        assertEquals(11L, UserProfileMusicDataManager.getCurrentMusic()?.workId)
        // playState becomes 1 after play, against 0 in the no-host test.
        assertEquals(1, first.playState)
        assertTrue(player.isAttachedToWindow)

        // drag the player to the page's bottom: the delete bar comes up; let go there
        val manager = control.getManagerView()!!
        // Down at (5,5), a move by half the content height, then by the full height, draining the
        // looper after each move so queued work runs; the release at the bottom counts as a drop
        // on the delete bar.
        touch(manager, MotionEvent.ACTION_DOWN, 5f, 5f)
        touch(manager, MotionEvent.ACTION_MOVE, 5f, 5f + content.height / 2f)
        idle()
        touch(manager, MotionEvent.ACTION_MOVE, 5f, 5f + content.height.toFloat())
        idle()
        touch(manager, MotionEvent.ACTION_UP, 5f, 5f + content.height.toFloat())
        idle()

        assertFalse(control.isShow())
        assertNull(UserProfileMusicDataManager.getCurrentMusic())
    }

    @Test
    fun playingWithNoHostPageOpenShowsNoPlayer() {
        // With only the plain page registered, the test expects play to show nothing.
        ActivityTaskManager.instance.removeActivity(nav)
        val first = MusicBean(workId = 21L, workName = "Song C", songPath = "https://example.invalid/c.mp3", duration = 90)
        UserProfileMusicDataManager.setMusicList(listOf(first))

        UserProfileMiniMusicPlayerViewManager.play(first)
        idle()

        assertFalse(FloatingX.getAppControl()?.isShow() == true)
        // The work's playState stays 0, so nothing started playing.
        assertEquals(0, first.playState)
    }
}
