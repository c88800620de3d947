/*
 * Checks that a round avatar view, reused for one user after another as a list row would do, gets
 * its bitmap back after showing a user with no portrait. A 40 x 40 red PNG is written to the cache
 * dir and used as the portrait's path. The view sits in a 100 x 100 frame so it has a size to load
 * at. MainLooperWait.idleUntil drives the main looper until the drawable is a BitmapDrawable.
 */
package com.dorvinia.cylavik.common.base.views.widget

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.FrameLayout
import com.dorvinia.cylavik.common.base.models.bean.Photo
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.MainLooperWait
import java.io.File
import java.io.FileOutputStream

/** The round avatar of a user, as a list row reuses it for one user after another. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserRoundIconViewTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun aUserShownAgainAfterOneWithoutPortraitGetsTheAvatarBack() {
        // The app context is set before the view is built, so the view and its loader can reach
        // the application.
        ApplicationContext.init(app)
        val file = File(app.cacheDir, "avatar1.png")
        val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.RED)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = UserRoundIconView(activity)
        // Gives the view a fixed 100 x 100 size, then drains the looper so layout is done before a
        // user is set.
        activity.setContentView(FrameLayout(activity).apply { addView(view, FrameLayout.LayoutParams(100, 100)) })
        shadowOf(Looper.getMainLooper()).idle()
        val withPortrait = SimpleUser().apply { userId = 1L; portrait = Photo(file.absolutePath) }
        view.setUser(withPortrait)
        MainLooperWait.idleUntil { view.drawable as? BitmapDrawable }
        assertTrue("" + view.drawable, view.drawable is BitmapDrawable)
        // User 2 has no portrait; its drawable, checked at once, must not be a bitmap.
        view.setUser(SimpleUser().apply { userId = 2L })
        assertFalse(view.drawable is BitmapDrawable)
        // Sets the very same user object as the first one, which must still bring the bitmap back.
        view.setUser(withPortrait)
        MainLooperWait.idleUntil { view.drawable as? BitmapDrawable }
        assertTrue("" + view.drawable, view.drawable is BitmapDrawable)
    }
}
