/*
 * Puts a CommonExpandableTextView with 40 px side padding into a running activity and sets short
 * text without expanding. Pending main-looper work then runs before the shown text is read. The
 * text must come back unchanged, with nothing cut or added. Native graphics mode gives real text
 * measurement for the fitting check.
 */
package com.zalnera.common.widget

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The profile signature view: text that fits is shown whole, whatever the view's padding.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommonExpandableTextViewTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun init() {
        ApplicationContext.init(app)
    }

    @Test
    fun shortTextInAPaddedViewIsShownWhole() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = CommonExpandableTextView(activity)
        // The padding is set before the text, so whatever fitting the view does has to allow for
        // 80 px of horizontal padding.
        view.setPadding(40, 0, 40, 0)
        activity.setContentView(view)

        view.setExpandableText("hello", false)
        // Idling lets any work posted by setExpandableText run before the text is compared.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("hello", view.text.toString())
    }
}
