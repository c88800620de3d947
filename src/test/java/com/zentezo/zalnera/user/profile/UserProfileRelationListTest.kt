/*
 * Robolectric tests that feed protobuf relation cards through
 * UserProfileUserRelationCardBean.fromUserRelationCardList into a UserProfileRelationListView and
 * read back the adapter's item list. The bind helper builds a fresh activity and list on each
 * call, sets the data with the page owner and idles the main looper. It then returns the adapter
 * data for positional asserts. In these asserts category 1 is grouped as normal, 2 as rare and 3
 * as couple.
 */
package com.zentezo.zalnera.user.profile

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext
import com.dorvinia.cylavik.common.base.models.bean.User
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.user.profile.bean.UserProfileCoupleRelationBean
import com.zentezo.zalnera.user.profile.bean.UserProfileMakeRelationEntranceBean
import com.zentezo.zalnera.user.profile.bean.UserProfileRareRelationTitleBean
import com.zentezo.zalnera.user.profile.bean.UserProfileRelationCoupleEmptyBean
import com.zentezo.zalnera.user.profile.bean.UserProfileRelationListTitleBean
import com.zentezo.zalnera.user.profile.bean.UserProfileUserRelationCardBean
import com.zentezo.zalnera.user.profile.ui.widget.UserProfileRelationListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The relation tab's list (UserProfileRelationListView) groups another user's relation cards: the
 * couple group first (an empty couple card when there is none), then the rare group with its
 * title, then the normal cards under their title ending with the make-relation entrance; a couple
 * card is shown as a couple bean of the page's user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserProfileRelationListTest {

    @Before
    fun setUp() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        LZAuthApplicationContext.init(RuntimeEnvironment.getApplication())
    }

    /**
     * Sets only an id and a relation category, and every other field keeps its protobuf default;
     * that is all the grouping by category needs.
     */
    private fun card(id: Long, category: Int) =
        ZalneRaBusiness.structPPUserRelationCard.newBuilder().setId(id).setRelationCategory(category).build()

    /**
     * The unchecked cast expects the list's adapter to be a LzMultipleItemAdapter of ItemBean; any
     * other adapter type fails the test with a ClassCastException.
     */
    private fun bind(cards: List<ZalneRaBusiness.structPPUserRelationCard>, owner: User): List<ItemBean> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = UserProfileRelationListView(activity)
        // Both booleans are true in each call, and owner becomes the user of any couple bean the
        // list builds.
        list.setRelationData(UserProfileUserRelationCardBean.fromUserRelationCardList(cards, true), owner, true)
        // Idles the main looper so any work the list posts while building its items has run before
        // the data is read.
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        return (list.adapter as LzMultipleItemAdapter<ItemBean>).data
    }

    @Test
    fun anotherUsersCardsAreGroupedCoupleRareNormal() {
        val owner = User().apply { id = 77L }
        // Ids 1 and 3 are normal, 2 is rare and none is couple, so eight items are expected. They
        // are the couple title (type 3), the empty couple card, the rare title, card 2, the normal
        // title (type 1), cards 1 and 3, and the entrance.
        val data = bind(listOf(card(1, 1), card(2, 2), card(3, 1)), owner)

        // Title type 3 marks the couple group and matches the couple category; type 1 below marks
        // the normal group.
        assertEquals(3, (data[0] as UserProfileRelationListTitleBean).type)
        assertTrue(data[1] is UserProfileRelationCoupleEmptyBean)
        assertTrue(data[2] is UserProfileRareRelationTitleBean)
        assertEquals(2L, (data[3] as UserProfileUserRelationCardBean).id)
        assertEquals(1, (data[4] as UserProfileRelationListTitleBean).type)
        // Normal cards keep their input order, 1 before 3.
        assertEquals(listOf(1L, 3L), data.subList(5, 7).map { (it as UserProfileUserRelationCardBean).id })
        assertTrue(data[7] is UserProfileMakeRelationEntranceBean)
        assertEquals(8, data.size)
    }

    @Test
    fun aCoupleCardTakesThePlaceOfTheEmptyOneAndNoRareGroupShowsWithoutRareCards() {
        val owner = User().apply { id = 77L }
        // Card 5 is couple and 6 is normal, with no rare card. That gives five items: the couple
        // title, the couple bean for 5, the normal title, card 6 and the entrance, with no rare
        // title at all.
        val data = bind(listOf(card(5, 3), card(6, 1)), owner)

        // Position 1 holds the couple bean where the empty card would stand; position 0 is still
        // the couple title, which this test does not check.
        val couple = data[1] as UserProfileCoupleRelationBean
        assertEquals(5L, couple.relationCardData.id)
        // The couple bean's user is the owner passed to setRelationData, not the card's target
        // user.
        assertEquals(77L, couple.user?.id)
        assertEquals(1, (data[2] as UserProfileRelationListTitleBean).type)
        assertEquals(6L, (data[3] as UserProfileUserRelationCardBean).id)
        assertTrue(data[4] is UserProfileMakeRelationEntranceBean)
        assertEquals(5, data.size)
    }
}
