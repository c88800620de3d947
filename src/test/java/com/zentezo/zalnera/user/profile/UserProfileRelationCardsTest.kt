/*
 * Robolectric tests that render the couple relation card view from a protobuf relation card and
 * drive the VIP relation recover guide dialog through a fragment manager. Each test works on one
 * FragmentActivity that setUp builds after initialising the two application contexts. The card
 * test wires a click listener that collects user ids. The dialog test shows, closes and shows the
 * guide again, idling the main looper after each show or click so the fragment transaction has
 * committed before any lookup by tag.
 */
package com.zentezo.zalnera.user.profile

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext
import com.dorvinia.cylavik.common.base.models.bean.User
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.UserProfileCoupleRelationBean
import com.zentezo.zalnera.user.profile.bean.UserProfileUserRelationCardBean
import com.zentezo.zalnera.user.profile.ui.dialog.UserProfileVipRelationRecoverGuideDialog
import com.zentezo.zalnera.user.profile.ui.widget.UserProfileRelationCoupleItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The relation tab's couple card shows the relation's name, level and days and reports which of the
 * two avatars was tapped; the relation recover guide opens with the text it was given (or its
 * default description when given none) and closes on its close button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserProfileRelationCardsTest {

    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // Both contexts get the test application before the activity and the views below are
        // created, so they already hold it when the tested code runs.
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        LZAuthApplicationContext.init(RuntimeEnvironment.getApplication())
        // setup() takes the activity through create, start and resume, so the views built on it
        // have a resumed host and its fragment manager can commit transactions.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @Test
    fun theCoupleCardShowsTheRelationAndReportsTheTappedAvatar() {
        // The card carries category 3, the value the list test groups as couple. Its target user
        // 88 differs from the page user 77, so the two avatar taps can be told apart.
        val card = ZalneRaBusiness.structPPUserRelationCard.newBuilder()
            .setId(5).setName("Sweethearts").setLevel(3).setRelationDays(12).setRelationCategory(3)
            .setTargetUser(ZalneRaBusiness.structPPSimpleUser.newBuilder().setUserId(88L).setName("B"))
            .build()
        // The couple bean pairs the page's own user (77, "A") with the card bean that
        // fromUserRelationCard converts; its second argument is true, as in the list test.
        val couple = UserProfileCoupleRelationBean(User().apply { id = 77L; name = "A" },
            UserProfileUserRelationCardBean.fromUserRelationCard(card, true))
        val view = UserProfileRelationCoupleItemView(activity)
        val tapped = mutableListOf<Long>()
        // The listener is set before renderData and records each tapped user id in click order.
        view.setOnAvatarClick { tapped.add(it) }
        view.renderData(couple)

        assertEquals("Sweethearts", view.findViewById<TextView>(R.id.tvRelationName)!!.text.toString())
        // renderData formats level 3 as "Lv.3" and 12 relation days as "12 days together", and the
        // level label must also be visible.
        val level = view.findViewById<TextView>(R.id.tvRelationLevel)!!
        assertEquals("Lv.3", level.text.toString())
        assertEquals(View.VISIBLE, level.visibility)
        assertEquals("12 days together", view.findViewById<TextView>(R.id.tvRelationTime)!!.text.toString())

        view.findViewById<View>(R.id.ivTargetUserAvatar)!!.performClick()
        view.findViewById<View>(R.id.ivSelfUserAvatar)!!.performClick()
        // The order 88 then 77 follows the two clicks above, so the target avatar reports the
        // card's target user and the self avatar reports the bean's user.
        assertEquals(listOf(88L, 77L), tapped)
    }

    @Test
    fun theRecoverGuideShowsItsTextOrTheDefaultAndCloses() {
        val fm = activity.supportFragmentManager
        // show adds the dialog under the tag the lookups below use; the third argument is null
        // here and in the second show.
        UserProfileVipRelationRecoverGuideDialog.show(fm, "Keep your relations", null)
        // Runs the main looper's posted work so the show's fragment transaction is committed
        // before the fragment is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val guide = fm.findFragmentByTag("UserProfileVipRelationRecoverGuideDialog") as DialogFragment
        // requireView succeeds only once the dialog's view exists, which the idle above brought
        // about.
        val root = guide.requireView()
        assertEquals("Keep your relations", root.findViewById<TextView>(R.id.tvDescription)!!.text.toString())

        root.findViewById<View>(R.id.btnClose)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the close click and another idle, no fragment holds the tag, so the second show
        // starts a new dialog instead of finding the first one.
        assertNull(fm.findFragmentByTag("UserProfileVipRelationRecoverGuideDialog"))

        // A description of two spaces counts as none: the dialog falls back to its default text,
        // just as it would for missing text.
        UserProfileVipRelationRecoverGuideDialog.show(fm, "  ", null)
        shadowOf(Looper.getMainLooper()).idle()
        val second = fm.findFragmentByTag("UserProfileVipRelationRecoverGuideDialog") as DialogFragment
        assertEquals("Restoring an ended relation is a VIP privilege",
            second.requireView().findViewById<TextView>(R.id.tvDescription)!!.text.toString())
    }
}
