/*
 * Runs the fans medal list for live 31 against a loopback server that answers op 4639 with a medal
 * name and two ranked fans built by rank. One test walks the whole page. It waits for the adapter
 * to hold both fans, then checks the request's liveId, the title and the hidden empty view. It
 * lays out the RecyclerView to reach the second row and follows each click through Robolectric's
 * record of started activities. The rename step queues a new reply before handing the page a
 * result from the name page. reset clears the server's answers and recorded requests.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.activitys

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.zentezo.zalnera.live.component.roomMember.ui.activity.UserCardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.LoopbackHttpServer
import standin.MainLooperWait.idleUntil

/**
 * The host's fans medal list, opened from its intent (its only opener, the older studio's
 * `MyLiveRankLayout`, is out): it asks op 4639 for the live's medal and lists the fans in their
 * rank under the medal's name; a fan's row opens the user card, the edit entry opens the medal
 * name page with the shown name, and a new name handed back becomes the title and the list is
 * asked again; the close entry closes the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MyLiveFansMedalListActivityTest {

    @Test
    fun listsTheServersFansAndRenamesTheMedalThroughTheNamePage() {
        val server = LoopbackHttpServer.app()
        // Queued before setup because the page asks for the list while it starts.
        server.answerOp(4639, rank("Sunny"))
        val intent = MyLiveFansMedalListActivity.intentFor(RuntimeEnvironment.getApplication(), 31L)
        val page = Robolectric.buildActivity(MyLiveFansMedalListActivity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.live_my_fans_medal_recyclerView)
        val title = page.findViewById<TextView>(R.id.live_my_fans_medal_tittle)

        // adapter is null or short until the reply is applied; takeIf turns both cases into null,
        // so the wait lasts until both fans are in.
        idleUntil { list.adapter?.takeIf { it.itemCount == 2 } }
        assertEquals(31L, LZLiveBusinessPtlbuf.RequestFanMedalRank.parseFrom(server.opRequest(4639, 1000)!!.body).liveId)
        assertEquals("Sunny", title.text.toString())
        assertEquals(View.GONE, page.findViewById<View>(R.id.empty_my_fans_view).visibility)
        // View holders exist only after layout, so the list is measured and laid out by hand at
        // 720 by 1280 before position 1 is asked for.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Bo", row.findViewById<TextView>(R.id.my_fans_medal_item_name).text.toString())
        // The shown rank is the reply's rank field as text, 4 for Bo, not the row position 1.
        assertEquals("4", row.findViewById<TextView>(R.id.my_fans_medal_item_rank).text.toString())
        row.performClick()
        // nextStartedActivity takes the earliest recorded start, here the user card opened by the
        // row click.
        val card = shadowOf(page).nextStartedActivity
        assertEquals(UserCardActivity::class.java.name, card.component!!.className)

        page.findViewById<View>(R.id.live_my_fans_medal_edite).performClick()
        // The edit entry starts the name page for a result, so it is read from the for-result
        // starts along with its request data.
        val edit = shadowOf(page).nextStartedActivityForResult
        assertEquals(EditMyFanMedalNameActivity::class.java.name, edit.intent.component!!.className)
        assertEquals("Sunny", edit.intent.getStringExtra(EditMyFanMedalNameActivity.NAME))

        // Queued before receiveResult, because handling the result leads to a new list request
        // that must find "Moon" waiting.
        server.answerOp(4639, rank("Moon"))
        // Delivers a result as if the name page had finished with RESULT_OK and the name "Moon".
        shadowOf(page).receiveResult(edit.intent, Activity.RESULT_OK, Intent().putExtra(EditMyFanMedalNameActivity.NAME, "Moon"))
        // The title takes the handed-back name straight away, before any second list reply is
        // pumped through.
        assertEquals("Moon", title.text.toString())
        // Two recorded op 4639 requests show that the list was asked for again after the rename.
        idleUntil { server.requests().filter { it.path == "/op/4639" }.takeIf { it.size == 2 } }

        // Drains the reply to the second request so it is handled before the close click.
        shadowOf(Looper.getMainLooper()).idle()
        page.findViewById<View>(R.id.live_my_fans_medal_close_tv).performClick()
        assertTrue(page.isFinishing)
    }

    /**
     * A reply with rcode 0, the given medal name, and Ann at rank 1 and Bo at rank 4; the ids and
     * experience strings are not checked.
     */
    private fun rank(medalName: String): ByteArray = LZLiveBusinessPtlbuf.ResponseFanMedalRank.newBuilder().setRcode(0)
        .setMedalName(medalName)
        .addRanks(LZModelsPtlbuf.fanMedalRank.newBuilder().setUserId(7L).setUserName("Ann").setRank(1).setExpString("120"))
        .addRanks(LZModelsPtlbuf.fanMedalRank.newBuilder().setUserId(8L).setUserName("Bo").setRank(4).setExpString("30"))
        .build().toByteArray()

    @After
    fun reset() {
        LoopbackHttpServer.app().reset()
    }
}
