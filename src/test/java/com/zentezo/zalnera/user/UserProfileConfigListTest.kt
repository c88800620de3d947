/*
 * Builds a RecyclerView with a LinearLayoutManager in code and feeds UserConfigAdapter two
 * UserConfigInfo rows. The list is then measured and laid out by hand at 1080 by 1920, so rows are
 * created and bound without a real screen. The contexts are initialised inside the test itself
 * rather than in a @Before step, and the class keeps Robolectric's default looper mode.
 */
package com.zentezo.zalnera.user

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zentezo.zalnera.user.profile.adapter.UserConfigAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zalnera.kotlin.profile.bean.UserConfigInfo

/**
 * The profile's base-info list (UserConfigAdapter): each row shows its tag's name and value.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserProfileConfigListTest {

    @Test
    fun eachRowShowsItsTagNameAndValue() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        LZAuthApplicationContext.init(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set on the activity before setup() creates it, so the row layouts inflate
        // against an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val activity = controller.setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        val adapter = UserConfigAdapter()
        list.adapter = adapter
        // setNewData replaces the adapter's items; the order given is the order expected on
        // screen.
        adapter.setNewData(listOf(
            UserConfigInfo(UserConfigInfo.TAGID_CITY, "City", "Lyon"),
            UserConfigInfo(UserConfigInfo.TAGID_AGE, "Age", "25")
        ))
        activity.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        // An exact measure and layout force the RecyclerView to create and bind its rows; 1920 px
        // leaves room for both rows, so both become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        assertEquals(2, list.childCount)
        // Index 1 is the second bound row, the Age entry, checked for its title and then its
        // value.
        val second = list.getChildAt(1)
        assertEquals("Age", second.findViewById<TextView>(R.id.baseinfoTitle)!!.text.toString())
        assertEquals("25", second.findViewById<TextView>(R.id.baseinfoContent)!!.text.toString())
    }
}
