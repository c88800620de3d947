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
import standin.OnScreen

/** The company form tells how the licence photo is to be taken, as the ID-card form does, in a row over its fields. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LZSCompanyInfoActivityTest {

    @Test
    fun licencePhotoHintsAreShown() {
        LZAuthApplicationContext.init(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(LZSCompanyInfoActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val page = controller.setup().get()
        val hints = listOf(R.id.cl_completed, R.id.cl_clear, R.id.cl_light).map { id ->
            OnScreen.showing("the licence photo hint") { page.findViewById<android.view.View>(id).findViewById<TextView>(R.id.tv_hint) }
        }
        assertEquals(
            listOf(R.string.lzsign_id_card_land, R.string.lzsign_id_card_clear, R.string.lzsign_id_card_light)
                .map { page.getString(it) },
            hints.map { it.text.toString() }
        )
        // side by side in one row, not one under the other
        val tops = hints.map { IntArray(2).also { at -> it.getLocationInWindow(at) }[1] }
        assertEquals(listOf(tops[0], tops[0], tops[0]), tops)
        OnScreen.showing("the company name field") { page.findViewById<android.view.View>(R.id.et_company_name) }
    }
}
