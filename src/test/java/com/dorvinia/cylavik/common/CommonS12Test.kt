package com.dorvinia.cylavik.common

import android.app.Application
import android.widget.FrameLayout
import com.dorvinia.cylavik.common.managers.share.activity.SharePopWindowActivity
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Session 12, common: the files brought in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonS12Test {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun initAppContexts() {
        ApplicationContext.init(app)
    }

    @Test
    fun savedProgramShareOpensTheSheetInsideTheActivity() {
        SharePopWindowActivity.saveShareProgramInfo(42L, false)
        val intent = SharePopWindowActivity.getIntentFromSharedPreferences(app)
        assertNotNull(intent)
        assertEquals(42L, intent!!.getLongExtra(SharePopWindowActivity.KEY_PROGRAM_ID, 0))

        val activity = Robolectric.buildActivity(SharePopWindowActivity::class.java, intent).setup().get()
        val content = activity.findViewById<FrameLayout>(android.R.id.content)!!
        // the mask and the sheet stand in the page itself
        assertEquals(2, content.childCount)
        assertFalse(activity.isFinishing)

        val sheet = content.getChildAt(1)
        assertNotNull(sheet.findViewById(com.dorvinia.cylavik.share.base.R.id.more_options_layout))
    }

    @Test
    fun programShareWithoutAProgramClosesAtOnce() {
        val intent = SharePopWindowActivity.intentForShareProgram(app, 0L, true)
        val activity = Robolectric.buildActivity(SharePopWindowActivity::class.java, intent).create().get()
        assertTrue(activity.isFinishing)
    }
}
