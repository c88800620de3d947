package com.zalnera.voicecall.match.mvvm.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.StartShell
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.itnet.ITNetConfManager
import com.zalnera.voicecall.R
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.zalnera.voicecall.match.model.bean.LimiteLikeCallBean
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.LoopbackHttpServer
import standin.OnScreen
import java.time.Duration

/**
 * The limited-like call page against the server stand-in: when it first shows, it asks the voice
 * call service for the cards of the chosen gender and lays them out as a stack (the card in the
 * centre and two beneath it), the server's cards repeated so the stack can turn both ways, with
 * a first card of the answer in the centre, its voice name and play button on the screen under the
 * gender marks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LimitedLikeCallCardsTest {

    private val path = "/com.dordalio.protocol.social.service.VoiceCallService/getPPTimeLimitLoveCardList"
    private lateinit var server: LoopbackHttpServer

    @Before
    fun setUp() {
        server = LoopbackHttpServer.app()
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        LoginUserInfoUtil.setUserId(4321L)
    }

    @After
    fun tearDown() {
        LoginUserInfoUtil.setUserId(0L)
        server.reset()
    }

    /** The page as a host shows it, once the server's cards are in its list (or 20 s have passed). */
    private fun openPage(): Fragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = LimitedLikeCallFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = page.requireView().findViewById<RecyclerView>(R.id.limitLikeCallRecycleview)
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline && (list.adapter?.itemCount ?: 0) == 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return page
    }

    @Test
    fun firstShowAsksForTheCardsAndStacksThemWithTheFirstInTheCentre() {
        val cards = listOf(11L to "morning voice", 12L to "evening voice").joinToString(",") { (id, name) ->
            """{"voiceId":$id,"voiceType":0,"voiceName":"$name","duration":15,"cardId":$id}"""
        }
        server.answer(path, """{"code":0,"data":{"rcode":0,"cardList":[$cards],"mainTitle":"Limited like"}}""")

        val page = openPage()
        val list = page.requireView().findViewById<RecyclerView>(R.id.limitLikeCallRecycleview)

        val request = server.request(path, 1000)
        assertNotNull(request)
        assertNotNull(JSONObject(request!!.text()).getJSONObject("request"))
        // the answer's cards, then forty copies of them
        val shown = (list.adapter as LzMultipleItemAdapter<*>).data.map { (it as LimiteLikeCallBean).carid }
        assertEquals(List(41) { listOf(11L, 12L) }.flatten(), shown)
        // as the window lays the page out: the gender marks at the top, the stack of three cards under them
        OnScreen.showing("the male mark") { page.requireView().findViewById<View>(R.id.genderChangeMale) }
        OnScreen.showing("the female mark") { page.requireView().findViewById<View>(R.id.genderChangeFemale) }
        assertEquals(3, list.childCount)
        // the centre card is drawn the largest; the two beneath it are the next cards of the loop
        val stack = (0 until list.childCount).map { list.getChildAt(it) }.sortedByDescending { it.scaleX }
        assertEquals(listOf("morning voice", "evening voice", "morning voice"),
            stack.map { it.findViewById<TextView>(R.id.tvCardDesc).text.toString() })
        OnScreen.showing("the first card's voice name") { stack[0].findViewById<View>(R.id.tvCardDesc) }
        OnScreen.showing("the first card's play button") { stack[0].findViewById<View>(R.id.limiteLikePlayIv) }
    }

    @Test
    fun aCardsLabelShowsOnlyWhenItHasText() {
        server.answer(path, """{"code":0,"data":{"rcode":0,"cardList":[""" +
            """{"voiceId":11,"voiceType":0,"voiceName":"morning voice","duration":15,"cardId":11,"cardLabel":"new"},""" +
            """{"voiceId":12,"voiceType":0,"voiceName":"evening voice","duration":15,"cardId":12}],"mainTitle":"Limited like"}}""")

        val page = openPage()
        val list = page.requireView().findViewById<RecyclerView>(R.id.limitLikeCallRecycleview)

        // as the window lays the page out: the labelled card shows its label, the other none
        OnScreen.showing("the male mark") { page.requireView().findViewById<View>(R.id.genderChangeMale) }
        val cards = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(3, cards.size)
        for (card in cards) {
            val label = card.findViewById<TextView>(R.id.tvCardLabel)
            if (card.findViewById<TextView>(R.id.tvCardDesc).text.toString() == "morning voice") {
                assertEquals(View.VISIBLE, label.visibility)
                assertEquals("new", label.text.toString())
            } else {
                assertEquals(View.GONE, label.visibility)
            }
        }
    }
}
