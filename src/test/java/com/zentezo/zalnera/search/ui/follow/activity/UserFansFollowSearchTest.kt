/*
 * Reaches the fans and follow search either through the follow list's search bar or straight from
 * its intentFor factory. Each test types into the search layout's edit text and watches the
 * loopback server for op 12342. One test checks that the request carries the typed text, target
 * user 1234 and relation 1, and that the answered user is listed. One checks that a blank word
 * sends nothing within a second. One builds a share search, recreates it, and checks that tapping
 * a result row starts no activity but shows a ShareDialog. The signed-in id and the server answers
 * are reset after each test.
 */
package com.zentezo.zalnera.search.ui.follow.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.views.dialogs.ShareDialog
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.widget.CommonSearchEditTextView
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.ui.view.UserFansItem
import com.zentezo.zalnera.search.ui.view.UserFansSearchEditorBarView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import standin.LoopbackHttpServer
import standin.MainLooperWait

/**
 * The follow list's search bar opens the fans/follow search: a typed word sends the search
 * (op 12342) for the list's user and relation, and the users the server answers are listed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class UserFansFollowSearchTest {

    @After
    fun leave() {
        // Resets the signed-in id and server answers so the next test starts without them.
        LoginUserInfoUtil.setUserId(0L)
        LoopbackHttpServer.app().reset()
    }

    @Test
    fun searchBarOpensTheSearchWhichSendsTheWordAndListsTheAnsweredUsers() {
        val server = LoopbackHttpServer.app()
        // Opening the list already uses op 12339, so only the search's op 12342 is answered here.
        val search = openSearchFromFollowList()
        val user = LZModelsPtlbuf.simpleUser.newBuilder().setUserId(98L).setName("Cy Bell").build()
        server.answerOp(12342, ZalneRaBusiness.ResponsePPSearchRelatedUser.newBuilder().setRcode(0).setTotalCount(1)
            .setIsLastPage(true).addUsers(ZalneRaBusiness.ppUserPlus.newBuilder().setUser(user)).build().toByteArray())

        // Setting the text alone is what sends the search; no search key is pressed.
        search.findViewById<CommonSearchEditTextView>(R.id.searchLayout).getEditText().setText("Cy")

        val sent = ZalneRaBusiness.RequestPPSearchRelatedUser.parseFrom(server.opRequest(12342, 10_000)!!.body)
        // The three sent fields are compared as one list, so a mismatch shows all three at once.
        assertEquals(listOf("Cy", 1234L, 1), listOf(sent.content, sent.targetUserId, sent.relation))
        // Each round lays the window out, so the result list binds the answered row.
        MainLooperWait.idleUntil { LiveStudioRoomTest.findText(laidOut(search.window.decorView), "Cy Bell") }
    }

    /** A blank word starts no search. */
    @Test
    fun aBlankWordSendsNoSearch() {
        val search = openSearchFromFollowList()
        // Spaces only; the wait below lasts up to a second for any op 12342 request.
        search.findViewById<CommonSearchEditTextView>(R.id.searchLayout).getEditText().setText("   ")
        assertNull(LoopbackHttpServer.app().opRequest(12342, 1_000))
    }

    /** A search opened to share a link card still shares it on a row's tap after the screen is recreated. */
    @Test
    fun aRecreatedShareSearchStillOffersTheLinkCardOnARowTap() {
        LoginUserInfoUtil.setUserId(1234L)
        val server = LoopbackHttpServer.app()
        val user = LZModelsPtlbuf.simpleUser.newBuilder().setUserId(98L).setName("Cy Bell").build()
        server.answerOp(12342, ZalneRaBusiness.ResponsePPSearchRelatedUser.newBuilder().setRcode(0).setTotalCount(1)
            .setIsLastPage(true).addUsers(ZalneRaBusiness.ppUserPlus.newBuilder().setUser(user)).build().toByteArray())
        // The third argument is the link card's JSON that the search is opened to share.
        val intent = UserFansFollowSearchActivity.intentFor(RuntimeEnvironment.getApplication(), 1234L, 1, "{\"text\":\"Come and listen\"}")
        val controller = Robolectric.buildActivity(UserFansFollowSearchActivity::class.java, intent).setup()
        // recreate destroys and rebuilds the activity, so the typing, the tap and the checks below
        // run on the new instance.
        controller.recreate()
        val search = controller.get()

        search.findViewById<CommonSearchEditTextView>(R.id.searchLayout).getEditText().setText("Cy")
        val name = MainLooperWait.idleUntil { LiveStudioRoomTest.findText(laidOut(search.window.decorView), "Cy Bell") }
        var row: View = name
        // Climbs from the name's text view to the UserFansItem row that holds it.
        while (row !is UserFansItem) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The tap opens no other screen, and the latest dialog is the share dialog.
        assertNull(shadowOf(search).nextStartedActivity)
        assertTrue(ShadowDialog.getLatestDialog() is ShareDialog)
    }

    /** The mine tab's follow list (as UserFansFollowListTest opens it) and its search bar's tap. */
    private fun openSearchFromFollowList(): Activity {
        // Signs in as the list's user, 1234, and answers the list's op 12339 with one followed
        // user.
        LoginUserInfoUtil.setUserId(1234L)
        val followed = LZModelsPtlbuf.simpleUser.newBuilder().setUserId(99L).setName("Bo Ray").build()
        LoopbackHttpServer.app().answerOp(12339, ZalneRaBusiness.ResponsePPRelatedUserList.newBuilder().setRcode(0)
            .setIsLastpage(true).addUsers(ZalneRaBusiness.ppUserPlus.newBuilder().setUser(followed)).build().toByteArray())
        val intent = ModuleServiceUtil.SearchService.searchModuleService.getUserFanFollowListIntent(
            RuntimeEnvironment.getApplication(), 1234L, 1, true, true, false)
        val list = Robolectric.buildActivity(UserFansFollowListActivity::class.java, intent).setup().get()
        val rows = list.findViewById<View>(R.id.recyclerView)
        // The search bar sits inside the list's RecyclerView. It exists only once the rows are
        // laid out, so each round lays them out and searches them.
        val bar = MainLooperWait.idleUntil { find(laidOut(rows)) }
        bar.performClick()
        // The bar's click must have started the search screen, which is built from that same
        // intent.
        val started = shadowOf(list).nextStartedActivity
        assertEquals(UserFansFollowSearchActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(UserFansFollowSearchActivity::class.java, started).setup().get()
    }

    /**
     * Measures to an exact 720 by 1280 and lays out at the origin. It returns the view so calls
     * can chain.
     */
    private fun laidOut(view: View): View {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 720, 1280)
        return view
    }

    /**
     * Depth-first, returns the first search bar view at or under view, or null if there is none.
     */
    private fun find(view: View): UserFansSearchEditorBarView? {
        if (view is UserFansSearchEditorBarView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
        return null
    }
}
