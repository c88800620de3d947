/*
 * Hosts the profile tab in a bare FragmentActivity and sets its view model's gift-wall LiveData
 * directly instead of letting a request fill it. Each value is set and the looper idled so the
 * tab's observer runs, and then the adapter data behind the tab's RecyclerView is read. Given
 * gifts valued 10, 30 and 20 in server order rose, ring, cake, the wall must list ring, cake,
 * rose. A later empty answer must clear the list.
 */
package com.zentezo.zalnera.user.profile

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.WallGift
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserProfileViewModel
import com.zentezo.zalnera.user.profile.ui.fragment.UserProfileFragmentV2
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The profile tab (UserProfileFragmentV2) shows the gift wall its view model answers, sorted by value
 * (its default order), and an empty answer empties the wall.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserProfileGiftWallTabTest {

    /**
     * Runs before each test, setting both app-wide contexts to the Robolectric application.
     */
    @Before
    fun setUp() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        LZAuthApplicationContext.init(RuntimeEnvironment.getApplication())
    }

    /**
     * Builds a WallGift with a count of one. serverOrder is given separately from value so that
     * sorting by value can be told apart from keeping server order.
     */
    private fun gift(name: String, value: Int, order: Int) = WallGift().apply {
        this.name = name; giftValue = value; serverOrder = order; giftCount = 1
    }

    @Test
    fun theWallShowsTheAnsweredGiftsByValue() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = UserProfileFragmentV2.newInstance(42L, "others")
        // commitNow attaches the fragment synchronously, so the tab's view and view model store
        // exist before the model is fetched.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // The provider is scoped to the tab, so this is the same instance the tab observes.
        val model = ViewModelProvider(tab)[UserProfileViewModel::class.java]
        model.requestGetWallGiftListResult.value = UserProfileViewModel.WallGiftWrapper(
            listOf(gift("rose", 10, 0), gift("ring", 30, 1), gift("cake", 20, 2)), 3, 1)
        shadowOf(Looper.getMainLooper()).idle()

        val list = tab.requireView().findViewById<RecyclerView>(R.id.rvUserProfile)!!
        @Suppress("UNCHECKED_CAST")
        val shown = (list.adapter as LzMultipleItemAdapter<WallGift>).data
        // Sorted by giftValue from high to low: ring 30, cake 20, rose 10. In server order it
        // would be rose 0, ring 1, cake 2.
        assertEquals(listOf("ring", "cake", "rose"), shown.map { it.name })

        model.requestGetWallGiftListResult.value = UserProfileViewModel.WallGiftWrapper(emptyList(), 0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        // The empty answer replaces the three earlier rows instead of leaving them in place.
        assertEquals(0, (list.adapter as LzMultipleItemAdapter<*>).data.size)
    }
}
