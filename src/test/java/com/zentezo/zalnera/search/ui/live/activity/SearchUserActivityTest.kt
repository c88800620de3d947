package com.zentezo.zalnera.search.ui.live.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.LoopbackHttpServer
import java.time.Duration

/** The live-room user search, opened by the search service: a keyword asks op 12344 for users, and a found user's row opens their page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SearchUserActivityTest {

    @After
    fun leave() {
        LoginUserInfoUtil.setUserId(0L)
        LoopbackHttpServer.app().reset()
    }

    @Test
    fun keywordListsTheAnsweredUsersAndARowOpensTheUsersPage() {
        LoginUserInfoUtil.setUserId(1234L)
        val server = LoopbackHttpServer.app()
        server.answerOp(12344, ZalneRaBusiness.ResponsePPSearch.newBuilder().setRcode(0).setIsLastPage(1)
            .addUsers(ZalneRaBusiness.ppUserPlus.newBuilder()
                .setUser(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(99L).setName("Ann Lee")))
            .build().toByteArray())

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ModuleServiceUtil.SearchService.searchModuleService.toSearchUserActivity(host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(SearchUserActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(SearchUserActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        pager.currentItem = 2
        settle(activity)
        // the search tab's box: the keyboard's search action with two letters or more searches the users
        val page = pager.adapter!!.instantiateItem(pager, 2) as androidx.fragment.app.Fragment
        val box = find(page.requireView(), EditText::class.java)!!
        box.setText("ann")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        val asked = waitFor(activity) { server.opRequest(12344, 100) }
        assertEquals("ann", ZalneRaBusiness.RequestPPSearch.parseFrom(asked.body).keyword)
        val name = waitFor(activity) { findText(page.requireView(), "Ann Lee") }

        // the row opens the user's page
        var row: View = name
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        row.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(UserProfileUserPlusHomeActivity::class.java.name, next.component?.className)
        assertEquals(99L, next.getLongExtra("user_id", 0L))
    }

    private fun <T> waitFor(activity: Activity, get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            get()?.let { return it }
            settle(activity)
        }
        return assertNotNull(get()).let { get()!! }
    }

    private fun settle(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1600)
    }

    private fun <T : View> find(root: View, cls: Class<T>): T? {
        if (cls.isInstance(root)) return cls.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), cls)?.let { return it }
        return null
    }

    private fun findText(root: View, text: String): TextView? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }
}
