/*
 * Robolectric tests that run FollowLiveTrendFragment against a loopback HTTP server. Each test
 * queues a protobuf answer for op 12663 before the fragment is attached or before a
 * pull-to-refresh. It then drives the paused main looper until the RecyclerView holds the expected
 * rows. The server's queued answers and the logged-in user id are shared state, so reset clears
 * both after each test. openWith and user build the common fixture; the first test repeats
 * openWith's steps inline because it needs two rows and the host activity for reading the started
 * chat.
 */
package zalnera.kotlin.livetrend.fragments

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.R
import com.dorvinia.cylavik.StartShell
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.biz.chat.views.activitys.CommonPrivateChatActivity
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.ui.activity.laidOut
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.LoopbackHttpServer
import standin.MainLooperWait.idleUntil

/**
 * The live-trend follow list (FollowLiveTrendFragment): shown, it asks the server (op 12663, not the
 * entrance) and lists a row per followed user with name and age; a tap on a row with no action opens
 * the private chat with that user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FollowLiveTrendFragmentTest {

    private val server = LoopbackHttpServer.app()

    @Test
    fun theFollowListShowsTheServersUsersAndATapOpensTheChat() {
        // The request is made as user 1234; reset sets the id back to 0 after the test.
        LoginUserInfoUtil.setUserId(1234L)
        // Queued before the fragment is added, so the answer is waiting when the fragment's first
        // request for op 12663 arrives.
        server.answerOp(12663, ZalneRaBusiness.ResponsePPGetLiveTrend.newBuilder().setRcode(0).setPerformanceId("p1")
            .addLiveTrendUsers(user(11, "Ann", 22, 1, "直播中"))
            .addLiveTrendUsers(user(21, "Bob", 30, 3, "在线"))
            .build().toByteArray())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its view exists before the looper is driven.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, FollowLiveTrendFragment()).commitNow()

        // idleUntil keeps running the paused main looper until the lambda yields non-null; takeIf
        // yields null until the list has 2 children, so the wait ends only once both users have
        // rows.
        val list = idleUntil { host.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { laidOut(it).childCount == 2 } }
        val row = list.getChildAt(0)
        assertEquals("Ann", row.findViewById<TextView>(R.id.tvNickname).text.toString())
        assertEquals("22", row.findViewById<TextView>(R.id.tvAge).text.toString())
        // The request the fragment sent is parsed back from its protobuf body; it must carry
        // isEntrance false.
        assertFalse(ZalneRaBusiness.RequestPPGetLiveTrend.parseFrom(server.opRequest(12663, 10000).body).isEntrance)

        row.performClick()
        // The click may post work to the main looper; idling runs it before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Ann's row is user 11, so the chat intent must carry KEY_USER_ID 11.
        val chat = shadowOf(host).nextStartedActivity
        assertEquals(CommonPrivateChatActivity::class.java.name, chat.component?.className)
        assertEquals(11L, chat.getLongExtra(CommonPrivateChatActivity.KEY_USER_ID, 0L))
        host.finish()
    }

    @Test
    fun aRefreshThatFindsNobodyLiveEmptiesTheListAndEnds() {
        // The list starts with one row, so the refresh below is seen as childCount dropping from 1
        // to 0.
        val list = openWith(user(11, "Ann", 22, 1, "直播中"))
        // An answer with rcode 0 and no users, queued before the refresh so the refresh's request
        // receives it.
        server.answerOp(12663, ZalneRaBusiness.ResponsePPGetLiveTrend.newBuilder().setRcode(0).build().toByteArray())
        val refresh = list.rootView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refresh.autoRefresh()
        // The wait needs both the rows gone and the refresh layout back in RefreshState.None, so a
        // refresh that finds nobody must still end its refreshing state.
        idleUntil { list.takeIf { laidOut(it).childCount == 0 && refresh.state == RefreshState.None } }
        (list.context as FragmentActivity).finish()
    }

    @Test
    fun aRowRefreshedToAnOfflineUserShowsNoLiveBadge() {
        val list = openWith(user(11, "Ann", 22, 1, "直播中"))
        // Status code 1 shows the llLiveing badge; the refreshed answer below gives the same user
        // 11 code 0 and an empty description.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.llLiveing).visibility)
        server.answerOp(12663, ZalneRaBusiness.ResponsePPGetLiveTrend.newBuilder().setRcode(0)
            .addLiveTrendUsers(user(11, "Ann", 22, 0, "")).build().toByteArray())
        list.rootView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        // The ?. calls yield null while the first row is missing, which keeps the wait going until
        // that row's badge is GONE.
        idleUntil { list.takeIf { laidOut(it).getChildAt(0)?.findViewById<View>(R.id.llLiveing)?.visibility == View.GONE } }
        (list.context as FragmentActivity).finish()
    }

    /** Opens the list with the server answering [user], and waits for its row. */
    private fun openWith(user: ZalneRaBusiness.structPPLiveTrendUser): RecyclerView {
        LoginUserInfoUtil.setUserId(1234L)
        server.answerOp(12663, ZalneRaBusiness.ResponsePPGetLiveTrend.newBuilder().setRcode(0)
            .addLiveTrendUsers(user).build().toByteArray())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, FollowLiveTrendFragment()).commitNow()
        // Ends once exactly one row is laid out; callers reach the refresh layout through the
        // returned list's rootView.
        return idleUntil { host.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { laidOut(it).childCount == 1 } }
    }

    /**
     * Builds a followed user: id, name and age go into the nested simple user; state and stateText
     * go into the online status fields that drive the live badge.
     */
    private fun user(id: Long, name: String, age: Int, state: Int, stateText: String) =
        ZalneRaBusiness.structPPLiveTrendUser.newBuilder()
            .setUser(ZalneRaBusiness.structPPSimpleUser.newBuilder().setUserId(id).setName(name).setAge(age).build())
            .setOnlineStatusCode(state).setOnlineStatusDesc(stateText).build()

    @After
    fun reset() {
        // Runs main-looper work left over from the test before the server and the user id are
        // cleared.
        shadowOf(Looper.getMainLooper()).idle()
        server.reset()
        LoginUserInfoUtil.setUserId(0L)
    }
}
