package com.dorvinia.lizhi.lzsign.views.activities

import android.app.Application
import android.widget.TextView
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext
import com.dorvinia.lizhi.lzsign.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The company form tells how the licence photo is to be taken, as the ID-card form does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LZSCompanyInfoActivityTest {

    @Test
    fun licencePhotoHintsAreShown() {
        LZAuthApplicationContext.init(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(LZSCompanyInfoActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val page = controller.setup().get()
        val hints = listOf(R.id.cl_completed, R.id.cl_clear, R.id.cl_light).map {
            page.findViewById<android.view.View>(it).findViewById<TextView>(R.id.tv_hint).text.toString()
        }
        assertEquals(
            listOf(R.string.lzsign_id_card_land, R.string.lzsign_id_card_clear, R.string.lzsign_id_card_light)
                .map { page.getString(it) },
            hints
        )
    }
}
