/*
 * Tests UserTrendListActivity by calling UserTrendListActivity.start from a plain host activity
 * with user 1234 signed in, then building the recorded intent. The first test answers op 12361
 * with one trend. It checks the request's user id, the trend's row on screen, and that the post
 * button starts PublicTrendActivity. The second test starts user 77's list and checks that the
 * post button is gone and that the request names 77. The third test recreates the screen and
 * checks that exactly one fragment stays in fragment_layout. The local idleUntil runs the paused
 * main looper and polls every 50 ms for up to 20 seconds.
 */
package com.zentezo.zalnera.trend.ui.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.R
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
import standin.OnScreen

/**
 * A user's own trend list (UserTrendListActivity.start): the list asks the server for the user's
 * trends (op 12361) and shows each; the owner's "post" button opens publishing. Another user's list
 * has no "post" button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class UserTrendListActivityTest {

    @Test
    fun ownListShowsTheServersTrendsAndPostOpensPublishing() {
        LoginUserInfoUtil.setUserId(1234L)
        // The answer is queued before the screen exists, so the list's first request already finds
        // it.
        val server = LoopbackHttpServer.app()
        server.answerOp(12361, ZalneRaBusiness.ResponsePPUserTrendList.newBuilder().setRcode(0).setIsLastPage(true)
            .addTrendList(ZalneRaBusiness.structPPTrendInfo.newBuilder().setTrendId(9101).setType(8).setState(2)
                .setContent("Morning tea on the balcony").setTimestamp(System.currentTimeMillis())
                .setAuthor(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(1234).setName("Me")))
            .build().toByteArray())

        // A plain Activity is enough as host, because start only needs it to fire the intent.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        UserTrendListActivity.start(host, 1234L)
        val started = shadowOf(host).nextStartedActivity
        val screen = Robolectric.buildActivity(UserTrendListActivity::class.java, started).setup().get()

        // Polls until the list's adapter holds at least one item; a missing view or adapter counts
        // as 0 and keeps the poll going.
        val list = idleUntil {
            screen.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
        // The !! fails the test if opRequest gives no request for op 12361.
        val request = ZalneRaBusiness.RequestPPUserTrendList.parseFrom(server.opRequest(12361, 1000)!!.body)
        assertEquals(1234L, request.userId)
        // the trend's row shows on the page as the screen lays it out
        val row = OnScreen.showing("the trend's row") {
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { textView(it, "Morning tea on the balcony") != null }
        }
        OnScreen.showing("the trend's text") { textView(row, "Morning tea on the balcony") }

        // The post control is looked up as a TextView under llFunTrendButtonLayout. For the owner,
        // viewing 1234 as 1234, it must be visible.
        val post = screen.findViewById<TextView>(R.id.llFunTrendButtonLayout)
        assertEquals(View.VISIBLE, post.visibility)
        post.performClick()
        // The click's start is recorded on the screen's shadow, not the host's.
        assertEquals(PublicTrendActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun anotherUsersListHasNoPostButton() {
        LoginUserInfoUtil.setUserId(1234L)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // 77 differs from the signed-in 1234, so this is another user's list.
        UserTrendListActivity.start(host, 77L)
        val screen = Robolectric.buildActivity(UserTrendListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals(View.GONE, screen.findViewById<TextView>(R.id.llFunTrendButtonLayout).visibility)
        // the list asks for that user's trends (awaited, so the request comes before the reset)
        val server = LoopbackHttpServer.app()
        assertEquals(77L, ZalneRaBusiness.RequestPPUserTrendList.parseFrom(idleUntil { server.opRequest(12361, 50) }.body).userId)
    }

    @Test
    fun turningTheScreenKeepsOneList() {
        LoginUserInfoUtil.setUserId(1234L)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        UserTrendListActivity.start(host, 77L)
        // The controller is kept rather than its activity, so recreate can be called on it.
        val screen = Robolectric.buildActivity(UserTrendListActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val server = LoopbackHttpServer.app()
        // Because the first request is recorded before recreate, a count of 2 or more below shows
        // that the recreated screen asked again.
        idleUntil { server.opRequest(12361, 50) }
        screen.recreate()
        // the list restored with the screen asks again (awaited, so the request comes before the reset)
        idleUntil { server.requests().count { it.path.startsWith("/op/12361") }.takeIf { it >= 2 } }
        // Exactly one fragment in fragment_layout means the restored fragment was not joined by a
        // second one added on create.
        assertEquals(1, screen.get().supportFragmentManager.fragments.count { it.id == R.id.fragment_layout })
    }

    /**
     * Returns the first visible TextView with exactly this text, searching children depth-first;
     * returns null if there is none.
     */
    private fun textView(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text && view.visibility == View.VISIBLE) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) textView(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Each round runs all due main-looper work and then checks. Between checks it sleeps 50 ms of
     * real time so work off the main thread can progress. After 20 s it makes one last check
     * before throwing AssertionError.
     */
    private fun <T> idleUntil(found: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(50)
        }
        return found() ?: throw AssertionError("nothing came within 20 s")
    }

    @After
    fun reset() {
        // The server is reached through app() here, because no test keeps it in a field.
        LoopbackHttpServer.app().reset()
        LoginUserInfoUtil.setUserId(0L)
    }
}
