/*
 * Checks that the player view manager, a process-wide singleton, keeps one player view and moves
 * it between activities as each one is attached. A screen that asks for the player gets it
 * visible. Attaching a screen that does not ask moves the same container there and makes it
 * invisible. A screen attached with a delay and destroyed before the delay runs out must not stop
 * the next screen from getting the view. release runs after each test so the next test starts from
 * an empty manager.
 */
package com.dorvinia.cylavik.common.managers.player

import android.app.Application
import android.os.Looper
import android.view.View
import com.dorvinia.cylavik.common.R
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerViewManagerTest {

    /**
     * Empty init steps leave only BaseActivity's own layout in the screen.
     */
    class PlayerScreen : BaseActivity() {
        override fun initView() {}
        override fun initData() {}
    }

    @Before
    fun setUp() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        PlayerViewManager.getInstance().release()
    }

    @Test
    fun showsThePlayerViewOnAScreenThatAsksForItAndMovesItHiddenToOneThatDoesNot() {
        val asking = Robolectric.buildActivity(PlayerScreen::class.java).setup().get()
        // The flag is set before attaching, which is when the manager places the view.
        asking.isShowPlayerView = true
        PlayerViewManager.getInstance().attachActivity(asking)

        val player = asking.rootView.findViewById<View>(R.id.sl_player_view)
        assertNotNull(player)
        val container = player!!.parent as View
        assertEquals(View.VISIBLE, container.visibility)

        val plain = Robolectric.buildActivity(PlayerScreen::class.java).setup().get()
        PlayerViewManager.getInstance().attachActivity(plain)

        // The view leaves the first screen's tree when it moves.
        assertNull(asking.rootView.findViewById<View>(R.id.sl_player_view))
        // The plain screen receives the same container object, not a new one.
        assertEquals(container, plain.rootView.findViewById<View>(R.id.sl_player_view)!!.parent)
        assertEquals(View.INVISIBLE, container.visibility)
    }

    @Test
    fun aScreenAttachedAfterOneThatWentBeforeItsDelayedInflateStillGetsThePlayerView() {
        val gone = Robolectric.buildActivity(PlayerScreen::class.java).setup()
        PlayerViewManager.getInstance().attachActivity(gone.get(), 500)
        // The screen is destroyed before its delayed attach comes due. The one-second idle below
        // then runs any work the attach left queued.
        gone.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val next = Robolectric.buildActivity(PlayerScreen::class.java).setup().get()
        next.isShowPlayerView = true
        PlayerViewManager.getInstance().attachActivity(next)

        assertNotNull(next.rootView.findViewById<View>(R.id.sl_player_view))
    }
}
