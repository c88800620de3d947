package com.zentezo.zalnera.trend.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.ui.activity.TrendInfoActivity
import com.zalnera.base.model.beans.adv.MediaAdvItemModel
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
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
import standin.MainLooperWait.idleUntil

/**
 * The home screen's trend square tab as a release start hands it out (the router registers
 * TrendAppLike; the tab asks trendModuleService for its page): the recommended square asks the
 * server for its trends (op 12417) and lists each with its text and its author; a tap on a card
 * opens that trend's detail. The answer's ads stand among the trends at their index.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TrendSquareTabTest {

    private lateinit var host: FragmentActivity

    @Test
    fun squareTabListsTheServersTrendsWithTextAndAuthor() {
        val list = openSquare(answer().addTrendList(trend(9001, "Sunny walk by the river", "Ann")))
        val request = ZalneRaBusiness.RequestPPFollowUserTrendList.parseFrom(LoopbackHttpServer.app().opRequest(12417, 1000)!!.body)
        assertEquals(1, request.freshType)
        // under the square's header (topics, programs), the trend's card, on the screen as the page lays them out
        OnScreen.showing("the square's header") { list.findViewById<View>(R.id.llTopicsEntrance) }
        val row = OnScreen.showing("the trend's card") { list.findViewById<View>(R.id.trendTextItemView) }
        assertNotNull(textView(row, "Sunny walk by the river"))
        assertNotNull(textView(row, "Ann"))

        // a tap on the card opens the trend's detail
        (row as ViewGroup).getChildAt(0).performClick()
        val detail = shadowOf(host).nextStartedActivity
        assertEquals(TrendInfoActivity::class.java.name, detail.component!!.className)
        assertEquals(9001L, detail.getLongExtra(TrendInfoActivity.keyTrendId, 0L))
    }

    @Test
    fun theAnswersAdStandsAtItsIndexAmongTheTrends() {
        val list = openSquare(answer().addTrendList(trend(9001, "Sunny walk by the river", "Ann"))
            .addTrendList(trend(9002, "Mist on the hill", "Bo")).addAd(ZalneRaBusiness.structPPMediaAdv.newBuilder().setIndex(1)))
        assertEquals(listOf(TrendInfo::class, MediaAdvItemModel::class, TrendInfo::class),
            (list.adapter as BaseQuickAdapter<*, *>).data.map { it!!::class })
    }

    @Test
    fun aLikeOnACardShowsTheNewLikeCount() {
        val list = openSquare(answer().addTrendList(trend(9001, "Sunny walk by the river", "Ann").setLikeCount(4)))
        val row = OnScreen.showing("the trend's card") { list.findViewById<View>(R.id.trendTextItemView) }
        assertNotNull(textView(row, "4"))
        LoopbackHttpServer.app().answerOp(12372, ZalneRaBusiness.ResponseLikeOperation.newBuilder().setRcode(0).build().toByteArray())
        row.findViewById<View>(R.id.clTrendLike).performClick()

        assertEquals(1, ZalneRaBusiness.RequestLikeOperation.parseFrom(idleUntil { LoopbackHttpServer.app().opRequest(12372, 50) }.body).operation)
        // the card's like count goes from 4 to 5 once the server took the like
        idleUntil { textView(row, "5") }
    }

    private fun answer() = ZalneRaBusiness.ResponsePPFollowUserTrendList.newBuilder().setRcode(0).setIsLastPage(true)

    private fun trend(id: Long, text: String, author: String) = ZalneRaBusiness.structPPTrendInfo.newBuilder()
        .setTrendId(id).setType(8).setState(2).setContent(text).setTimestamp(System.currentTimeMillis())
        .setAuthor(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(id - 8924).setName(author))

    /** Answers op 12417 so, opens the square tab as the home screen does and waits for its list. */
    private fun openSquare(answer: ZalneRaBusiness.ResponsePPFollowUserTrendList.Builder): RecyclerView {
        LoginUserInfoUtil.setUserId(1234L)
        LoopbackHttpServer.app().answerOp(12417, answer.build().toByteArray())
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = ModuleServiceUtil.TrendService.trendModuleService.getTrendSquareWrapFragment()!!
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return idleUntil {
            host.findViewById<RecyclerView>(R.id.rvTrendSquare)?.takeIf { (it.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        }
    }

    private fun textView(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text && view.visibility == View.VISIBLE) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) textView(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @After
    fun reset() {
        LoopbackHttpServer.app().reset()
        LoginUserInfoUtil.setUserId(0L)
    }
}
