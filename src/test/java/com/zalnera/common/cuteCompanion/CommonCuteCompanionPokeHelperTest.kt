/*
 * Uses the CommonCuteCompanionPokeHelper singleton after ApplicationContext is initialised with
 * the test application. It records how many pokes are left for pairs of user and companion and
 * checks that canPoke answers for each pair separately.
 */
package com.zalnera.common.cuteCompanion

import android.app.Application
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zalnera.common.cuteCompanion.manager.CommonCuteCompanionPokeHelper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Pokes at a cute companion are counted per user and companion for the day, on the device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonCuteCompanionPokeHelperTest {

    @Before
    fun setUp() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun noPokesLeftStopsOnlyThatCompanion() {
        val helper = CommonCuteCompanionPokeHelper.get()
        assertTrue(helper.canPoke(1L, 2L))

        // The third argument is the number of pokes left. Zero blocks the pair (1, 2) only, while
        // (1, 23) with one left and user 5 with companion 2 can still poke.
        helper.recordPoke(1L, 2L, 0)
        helper.recordPoke(1L, 23L, 1)

        assertFalse(helper.canPoke(1L, 2L))
        assertTrue(helper.canPoke(1L, 23L))
        assertTrue(helper.canPoke(5L, 2L))

        // Recording a positive count for the same pair lets it poke again, so the latest record
        // replaces the earlier zero.
        helper.recordPoke(1L, 2L, 2)
        assertTrue(helper.canPoke(1L, 2L))
    }
}
