package com.dorvinia.cylavik.common

import android.app.Application
import com.dorvinia.cylavik.common.base.views.widget.player.LivePlayerHelper
import com.dorvinia.cylavik.common.base.views.widget.player.LivePlayerView
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The live player helper reads `ModuleServiceUtil.LiveService`, whose holder is set once per JVM:
 * this test runs in a surefire execution where no earlier test of the shared JVM has fixed it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LivePlayerHelperTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun initAppContexts() {
        ApplicationContext.init(app)
    }

    @Test
    fun livePlayerFollowsTheLiveServicesStateOnResume() {
        val idle = mutableListOf<Boolean>()
        val helper = LivePlayerHelper(LivePlayerView(app)) { idle.add(it) }
        helper.onActivityResume()
        // no live room plays without the live module: the player is not idle (state 4) but stopped
        assertEquals(false, idle.last())
    }
}
