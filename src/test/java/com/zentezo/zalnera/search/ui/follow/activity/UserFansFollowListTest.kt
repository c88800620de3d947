/*
 * Builds the follow list activity from the intent the search service returns, with the loopback
 * server answering op 12339 with one user. The first test checks that the request names user 1234
 * with relation 1, and that the answered user's row is shown. The second stores a relation of the
 * signed-in user to user 555, adds 555 as a most-visited follow and checks that the recent
 * visitors' title is listed. It then broadcasts the cancel action with id 777 and checks that the
 * answered user is still listed. The signed-in id and the server answers are reset after each
 * test.
 */
package com.zentezo.zalnera.search.ui.follow.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.models.bean.UsersRelation
import com.dorvinia.cylavik.common.base.models.db.UsersRelationStorage
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.util.UserFollowPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.LoopbackHttpServer
import standin.MainLooperWait
import standin.OnScreen

/** The follow list that the mine tab opens through the search service: it asks the server and lists the users it answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class UserFansFollowListTest {

    @After
    fun leave() {
        LoginUserInfoUtil.setUserId(0L)
        LoopbackHttpServer.app().reset()
    }

    @Test
    fun followListAsksTheServerAndListsItsUsers() {
        LoginUserInfoUtil.setUserId(1234L)
        val server = LoopbackHttpServer.app()
        val user = LZModelsPtlbuf.simpleUser.newBuilder().setUserId(99L).setName("Bo Ray").build()
        server.answerOp(12339, ZalneRaBusiness.ResponsePPRelatedUserList.newBuilder().setRcode(0).setIsLastpage(true)
            .addUsers(ZalneRaBusiness.ppUserPlus.newBuilder().setUser(user)).build().toByteArray())

        // The user id and relation passed here are the ones the request is later checked for. The
        // second test differs only in its fourth argument, true there.
        val intent = ModuleServiceUtil.SearchService.searchModuleService.getUserFanFollowListIntent(
            RuntimeEnvironment.getApplication(), 1234L, 1, false, true, false)
        val activity = Robolectric.buildActivity(UserFansFollowListActivity::class.java, intent).setup().get()
        // The request may be null, so the message assert comes before the double bang.
        val request = server.opRequest(12339, 5000)
        assertNotNull("the list asked nothing", request)
        val sent = ZalneRaBusiness.RequestPPRelatedUserList.parseFrom(request!!.body)
        assertEquals(1234L, sent.userId)
        assertEquals(1, sent.relation)

        // The rows are sought only inside the list's RecyclerView.
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        MainLooperWait.idleUntil { findText(list, "Bo Ray") }
        // The row found is the list's direct child that holds the name, not the text view itself.
        OnScreen.showing("the answered user's row") { findText(list, "Bo Ray")?.let { rowOf(list, it) } }
    }

    /** An unfollow made elsewhere, while the list shows a recent visitor whose profile the app keeps no copy of, leaves the list up. */
    @Test
    fun anUnfollowElsewhereKeepsTheListWithARecentVisitorOfNoStoredProfile() {
        LoginUserInfoUtil.setUserId(1234L)
        // User 555 gets a stored relation and a most-visited entry under the signed-in user, but
        // the server answers only user 99.
        UsersRelationStorage.getInstance().saveRelation(UsersRelation(1234L, 555L, 1L))
        UserFollowPreferences.getInstance().addMostVisitFollow(1234L, 555L)
        val user = LZModelsPtlbuf.simpleUser.newBuilder().setUserId(99L).setName("Bo Ray").build()
        LoopbackHttpServer.app().answerOp(12339, ZalneRaBusiness.ResponsePPRelatedUserList.newBuilder().setRcode(0)
            .setIsLastpage(true).addUsers(ZalneRaBusiness.ppUserPlus.newBuilder().setUser(user)).build().toByteArray())
        val app = RuntimeEnvironment.getApplication()
        val intent = ModuleServiceUtil.SearchService.searchModuleService.getUserFanFollowListIntent(app, 1234L, 1, true, true, false)
        val activity = Robolectric.buildActivity(UserFansFollowListActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        MainLooperWait.idleUntil { findText(list, "Bo Ray") }
        // The recent visitors' title is looked up by its string resource, as the activity resolves
        // it.
        assertNotNull("no recent visitors listed", findText(list, activity.getString(R.string.most_visit)))

        // The broadcast goes to the whole app with an id that matches neither listed user. Idling
        // the looper lets the receiver run before the list is checked.
        app.sendBroadcast(Intent("com.dorvinia.cylavik.cancel.receiver").putExtra("id", 777L))
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(findText(list, "Bo Ray"))
    }

    /** The list's row that holds [view]. */
    private fun rowOf(list: ViewGroup, view: View): View = if (view.parent === list) view else rowOf(list, view.parent as View)

    /**
     * Returns the first TextView, depth-first, whose whole text equals the given text, or null if
     * there is none. The root itself is included.
     */
    private fun findText(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }
}
