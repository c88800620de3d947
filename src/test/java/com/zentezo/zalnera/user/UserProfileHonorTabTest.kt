/*
 * Sets up an AppCompat-themed fragment activity, then exercises the honour tab three ways: through
 * its fragment and view model, through the treasure hall entry view bound by hand, and through the
 * gift wall's show dialog. The fragment test pushes a bean straight into the view model's live
 * data and reads the rendered entries back by id. The treasure hall tests bind beans with fewer
 * items than slots and check each slot's visibility, one of them polling until a failed preview
 * load settles. The dialog test checks which view the dialog's container holds for two values of
 * its second argument.
 */
package com.zentezo.zalnera.user

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zentezo.zalnera.user.profile.bean.UserProfileHonorGiftCardBean
import com.zentezo.zalnera.user.profile.bean.UserProfileHonorGiftWallBean
import com.zentezo.zalnera.user.profile.bean.UserProfileHonorTabBean
import com.zentezo.zalnera.user.profile.bean.UserProfileHonorTreasureHallBean
import com.zentezo.zalnera.user.profile.bean.UserProfileHonorTreasureItemBean
import com.zentezo.zalnera.user.profile.bean.WallGift
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserProfileHonorViewModel
import com.zentezo.zalnera.user.profile.ui.fragment.UserProfileGiftWallShowDialogFragment
import com.zentezo.zalnera.user.profile.ui.fragment.UserProfileHonorTabFragment
import com.zentezo.zalnera.user.profile.ui.widget.NamingGiftDialogView
import com.zentezo.zalnera.user.profile.ui.widget.UnNamingGiftDialogView
import com.zentezo.zalnera.user.profile.ui.widget.honor.UserProfileHonorTreasureHallEntryView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/**
 * The profile's honour tab (UserProfileHonorTabFragment) renders the honour answer its view model posts into its
 * entries; the treasure hall keeps showing with fewer items than slots; the gift wall's show dialog picks the
 * naming view for a named gift and closes on its button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserProfileHonorTabTest {

    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        LZAuthApplicationContext.init(RuntimeEnvironment.getApplication())
        // The theme goes on the activity before setup() so views inflated during creation and
        // afterwards resolve AppCompat attributes.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        activity = controller.setup().get()
    }

    /**
     * The suppression covers the cast of the exposed live data to MutableLiveData, which lets the
     * test set an answer without any request.
     */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun honourTabShowsTheEntriesOfTheAnswer() {
        val fragment = UserProfileHonorTabFragment.newInstance(42L)
        // commitNow adds the fragment synchronously, so its view and view model exist on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // With the fragment as owner the provider returns the fragment-scoped instance; the test
        // relies on the fragment observing that same instance.
        val vm = ViewModelProvider(fragment).get(UserProfileHonorViewModel::class.java)
        val gifts = UserProfileHonorGiftWallBean(
            lightGiftCount = 2,
            lightSeriesCount = 1,
            gifts = listOf(UserProfileHonorGiftCardBean(giftName = "Rose", amount = 5, giftCoin = 10L))
        )
        (vm.honorTabLiveData as MutableLiveData<UserProfileHonorTabBean>).value =
            UserProfileHonorTabBean(giftWall = gifts, treasureHall = UserProfileHonorTreasureHallBean(obtainCount = 0))
        // Drains main-looper work queued while the observer renders the bean.
        shadowOf(Looper.getMainLooper()).idle()

        val root = fragment.requireView()
        val giftWall = root.findViewById<View>(R.id.entryGiftWall)!!
        assertEquals(View.VISIBLE, giftWall.visibility)
        // The count text is lightGiftCount as given, 2.
        assertEquals("2", giftWall.findViewById<TextView>(R.id.tvLightGiftCount)!!.text.toString())
        val firstCard = giftWall.findViewById<View>(R.id.giftCardFirst)!!
        // An amount of 5 is shown with an "x" prefix.
        assertEquals("x5", firstCard.findViewById<TextView>(R.id.tvGiftCount)!!.text.toString())
        assertEquals("Rose", firstCard.findViewById<TextView>(R.id.tvGiftName)!!.text.toString())
        // the second card has no gift: its empty state shows
        val secondCard = giftWall.findViewById<View>(R.id.giftCardSecond)!!
        assertEquals(View.VISIBLE, secondCard.findViewById<View>(R.id.clEmpty)!!.visibility)
        assertEquals(View.GONE, secondCard.findViewById<View>(R.id.clContent)!!.visibility)
        // no medal or certification in the answer, and another user's empty treasure hall: hidden
        assertEquals(View.GONE, root.findViewById<View>(R.id.entryMedal)!!.visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.entryOfficialCert)!!.visibility)
        // obtainCount 0 in the hall bean goes with the hidden hall entry here.
        assertEquals(View.GONE, root.findViewById<View>(R.id.entryTreasureHall)!!.visibility)
    }

    @Test
    fun treasureHallWithTwoItemsHidesOnlyTheThirdSlot() {
        val hall = UserProfileHonorTreasureHallEntryView(activity)
        // Two items for a view with three slots: Frame fills the avatar-frame slot, Bubble the
        // next, and the car slot gets no item.
        hall.bindData(true, UserProfileHonorTreasureHallBean(
            obtainCount = 2,
            items = listOf(UserProfileHonorTreasureItemBean(title = "Frame", count = 1),
                UserProfileHonorTreasureItemBean(title = "Bubble", count = 0))
        ))
        assertEquals(View.VISIBLE, hall.visibility)
        assertEquals(View.VISIBLE, hall.findViewById<View>(R.id.treasureAvatarFrame)!!.visibility)
        // The empty slot is INVISIBLE rather than GONE, so the row keeps its space.
        assertEquals(View.INVISIBLE, hall.findViewById<View>(R.id.treasureCar)!!.visibility)
    }

    @Test
    fun giftWallDialogShowsTheNamingViewAndCloses() {
        val named = WallGift().apply {
            name = "Rose"; imageUrl = ""; giftValue = 10; namedUserPortrait = ""; namedUserSendCount = 3
        }
        // A second argument of 1 gives the naming view; 2, used below with the same gift, gives
        // the unnamed view.
        val dialog = UserProfileGiftWallShowDialogFragment.newInstance(named, 1)
        dialog.show(activity.supportFragmentManager, "gift")
        shadowOf(Looper.getMainLooper()).idle()
        val container = dialog.requireView().findViewById<FrameLayout>(R.id.flContainer)!!
        // Exactly one child: the dialog puts a single view in its container.
        assertEquals(1, container.childCount)
        assertTrue(container.getChildAt(0) is NamingGiftDialogView)

        dialog.requireView().findViewById<View>(R.id.clCloseButton)!!.performClick()
        // Dismissal is queued as well, so the looper is drained before isAdded is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)

        val plain = UserProfileGiftWallShowDialogFragment.newInstance(named, 2)
        // A new tag keeps this dialog apart from the first one in the fragment manager.
        plain.show(activity.supportFragmentManager, "gift2")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(plain.requireView().findViewById<FrameLayout>(R.id.flContainer)!!.getChildAt(0) is UnNamingGiftDialogView)
    }

    @Test
    fun aBubblePreviewThatFailsToLoadShowsOnlyThePlaceholder() {
        val hall = UserProfileHonorTreasureHallEntryView(activity)
        // A path under the cache directory where no file exists, so the bubble's preview load
        // fails.
        val missing = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "no_such_bubble.png").absolutePath
        hall.bindData(true, UserProfileHonorTreasureHallBean(
            obtainCount = 2,
            items = listOf(UserProfileHonorTreasureItemBean(title = "Frame", count = 0),
                UserProfileHonorTreasureItemBean(title = "Bubble", previewUrl = missing, count = 1))
        ))
        val bubble = hall.findViewById<View>(R.id.treasureBubble)!!
        val empty = bubble.findViewById<View>(R.id.ivEmptyPreview)!!
        var i = 0
        // The failure arrives asynchronously, so the loop sleeps 20 ms and drains the main looper
        // up to 250 times, about 5 s, stopping as soon as the placeholder shows.
        while (i++ < 250 && empty.visibility != View.VISIBLE) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(View.VISIBLE, empty.visibility)
        // Alongside the placeholder, the preview image stays INVISIBLE.
        assertEquals(View.INVISIBLE, bubble.findViewById<View>(R.id.ivPreview)!!.visibility)
    }
}
