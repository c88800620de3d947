/*
 * Adds the host's message fragment to a plain FragmentActivity whose messages tab data holds a
 * single friend option. The test checks that the first child fragment is a FansPageFragment, and
 * that it lists the user the loopback server answers for op 12339. It also checks that one of its
 * requests names the signed-in user with relation 3, and that clicking that user's row starts the
 * profile activity. The server answers, the tab data, the signed-in id and the shell's name are
 * static, so the after hook resets each of them before the next test.
 */
package com.zentezo.zalnera.search.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.bean.PPPageSecondaryTabData
import com.zalnera.common.bean.PPTabOptionInfo
import com.zalnera.common.manager.PageAppManager
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.search.ui.fragment.FansPageFragment
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.LoopbackHttpServer
import standin.MainLooperWait

/**
 * The search service's fans page, the messages tab's friend sub page (option type 4): its first tab
 * lists the friends that op 12339 answers, and a row opens the user's page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SearchFansPageTest {

    /**
     * The server's app instance is shared, and answers set on it stay until reset.
     */
    private val server = LoopbackHttpServer.app()
    /**
     * Kept in a field so the after hook can close the screen even when the test fails before its
     * end.
     */
    private var host: ActivityController<FragmentActivity>? = null

    @After
    fun leave() {
        // The lists' scrolls are stopped first, then the activity runs pause, stop and destroy.
        host?.let { h ->
            find(h.get().window.decorView, RecyclerView::class.java).forEach { it.stopScroll() }
            h.pause().stop().destroy()
        }
        // With the looper paused, work posted during teardown runs only when the looper is idled.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        PageAppManager.get().msgTabData = null
        LoginUserInfoUtil.setUserId(0L)
        StartShell.name(null)
        server.reset()
    }

    @Test
    fun messagesTabFriendPageListsTheAnsweredFriendsAndARowOpensTheUsersPage() {
        LoginUserInfoUtil.setUserId(1234L)
        server.answerOp(12339, ZalneRaBusiness.ResponsePPRelatedUserList.newBuilder().setRcode(0).setIsLastpage(true)
            .addUsers(ZalneRaBusiness.ppUserPlus.newBuilder()
                .setUser(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(88L).setName("Eve Fan"))).build().toByteArray())
        // The tab data is set before the message fragment is created and added, with one option of
        // the friend type and id 21.
        PageAppManager.get().msgTabData = PPPageSecondaryTabData().apply {
            tabOptionList = mutableListOf(PPTabOptionInfo(21, "好友", PPPageSecondaryTabData.OPTION_TYPE_FRIEND))
        }
        val messages = ModuleServiceUtil.HostService.hostModuleService.messageFragment
        val h = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        host = h
        // commitNow adds the fragment at once. The idle that follows runs what its creation
        // posted.
        h.get().supportFragmentManager.beginTransaction().add(android.R.id.content, messages).commitNow()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // The result is the message fragment's first child fragment, once one exists.
        val page = MainLooperWait.idleUntil { messages.childFragmentManager.fragments.firstOrNull() }
        assertTrue(page is FansPageFragment)
        // Each round lays the window out again, since a RecyclerView binds its rows only when laid
        // out, then looks for the answered user's name.
        val row = MainLooperWait.idleUntil { laidOut(h.get()); findText(page.requireView(), "Eve Fan") }
        // the first tab is the friends list: relation 3 of the signed-in user
        val asked = server.requests().filter { it.path == "/op/12339" }
            .map { ZalneRaBusiness.RequestPPRelatedUserList.parseFrom(it.body) }
        // The check uses any because more than one op 12339 request may have been sent.
        assertTrue(asked.any { it.userId == 1234L && it.relation == 3 })

        var item: View = row
        // The name's own view may carry no click listener, so the walk climbs to the first
        // ancestor that has one. It stops at the root, whose parent is not a View.
        while (item.parent is View && !item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        // This is the activity the row's click started from the host.
        val opened = shadowOf(h.get()).nextStartedActivity
        assertEquals(UserProfileUserPlusHomeActivity::class.java.name, opened.component?.className)
    }

    /**
     * Gives the window an exact 720 by 1600 size and lays it out at the origin.
     */
    private fun laidOut(screen: FragmentActivity) {
        val root = screen.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1600)
    }

    private fun findText(root: View, text: String) = find(root, TextView::class.java).firstOrNull { it.text.toString() == text }

    /**
     * Depth-first, the root first, then each child subtree in index order, so the results come in
     * pre-order.
     */
    private fun <V : View> find(root: View, cls: Class<V>): List<V> {
        val out = ArrayList<V>()
        if (cls.isInstance(root)) out.add(cls.cast(root)!!)
        if (root is ViewGroup) for (i in 0 until root.childCount) out.addAll(find(root.getChildAt(i), cls))
        return out
    }
}
