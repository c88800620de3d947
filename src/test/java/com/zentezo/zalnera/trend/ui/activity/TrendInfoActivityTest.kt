package com.zentezo.zalnera.trend.ui.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.ui.view.TrendEmojiMsgEditor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.LoopbackHttpServer
import standin.OnScreen
import java.time.Duration

/**
 * A trend's detail screen as the square's cards start it: it asks the server for the trend
 * (op 12368), then for its comments (op 12369), and lists the trend over its comments, both on the
 * screen under the title bar and over the comment bar. The editor
 * at the bottom sends a comment (op 12370) with the signed-in user (stored at sign-in) as its author,
 * and on success reloads the trend, so the new comment shows; an empty comment is refused before
 * any request. The card's "forward" opens the share sheet, whose trend entry checks the trend is still
 * public (op 12368 again) and opens publishing with the trend to forward.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TrendInfoActivityTest {

    private val server = LoopbackHttpServer.app()

    @Before
    fun answers() {
        LoginUserInfoUtil.setUserId(1234L)
        server.answerOp(12368, ZalneRaBusiness.ResponsePPUserTrendInfo.newBuilder().setRcode(0)
            .setTrendInfo(ZalneRaBusiness.structPPTrendInfo.newBuilder().setTrendId(9001).setType(8).setState(2)
                .setContent("Sunny walk by the river").setCommentCount(1).setCanShare(true).setTimestamp(System.currentTimeMillis())
                .setAuthor(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(77).setName("Ann")))
            .build().toByteArray())
        answerComments(comment(501, "Lovely light", "Bob"))
    }

    @Test
    fun aTrendOpensItsDetailWithItsComments() {
        val list = openDetail()
        // under the title bar, the trend's card and its comment, on the screen as the window lays them out
        OnScreen.showing("the trend's text") { textView(list, "Sunny walk by the river") }
        OnScreen.showing("the trend's author") { textView(list, "Ann") }
        OnScreen.showing("the comment") { textView(list, "Lovely light") }
        OnScreen.showing("the comment's author") { textView(list, "Bob") }
        OnScreen.showing("the comment bar") { list.rootView.findViewById<View>(R.id.llSocialTrendContent) }
        val asked = ZalneRaBusiness.RequestPPUserTrendComments.parseFrom(server.opRequest(12369, 1000)!!.body)
        assertEquals(9001L, asked.trendId)
    }

    @Test
    fun aSentCommentShowsInTheList() {
        ModuleServiceUtil.HostService.hostModuleDBService.getUserStorage()
            .saveSimpleUser(SimpleUser().apply { userId = 1234L; name = "Me" })
        val list = openDetail()
        server.answerOp(12370, ZalneRaBusiness.ResponsePPSendComment.newBuilder().setRcode(0).setId(502).build().toByteArray())
        answerComments(comment(501, "Lovely light", "Bob"), comment(502, "Great shot", "Me"))
        val editor = list.rootView.findViewById<TrendEmojiMsgEditor>(R.id.trend_info_chat_toolbar)
        editor.getEditText().setText("Great shot")
        editor.findViewById<View>(R.id.editor_send_btn).performClick()

        val sent = ZalneRaBusiness.RequestPPSendComment.parseFrom(server.opRequest(12370, 5000)!!.body)
        assertEquals(9001L, sent.toTrendId)
        assertEquals("Great shot", sent.lizhiText)
        // Task by task, the list laid out before each: the detail's scroll to the new comment posts
        // itself again until the comment's row is laid out, so a whole idle() never ends
        val end = System.currentTimeMillis() + 20_000
        while (textView(laidOut(list), "Great shot") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask()
            Thread.sleep(5)
        }
        assertNotNull(textView(list, "Great shot"))
    }

    @Test
    fun anEmptyCommentIsRefusedWithoutARequest() {
        val list = openDetail()
        val editor = list.rootView.findViewById<TrendEmojiMsgEditor>(R.id.trend_info_chat_toolbar)
        editor.getEditText().setText("")
        editor.findViewById<View>(R.id.editor_send_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(server.opRequest(12370, 500))
    }

    @Test
    fun forwardingATrendOpensPublishingWithIt() {
        val list = openDetail()
        val detail = list.context as FragmentActivity
        list.findViewById<View>(R.id.llSocialTrendForward).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val share = detail.supportFragmentManager.findFragmentByTag("TrendShareTrendFragment")!!
        share.requireView().findViewById<View>(R.id.ivShareTrend).performClick()
        val publish = idleUntil { shadowOf(detail).nextStartedActivity }
        assertEquals(PublicTrendActivity::class.java.name, publish.component!!.className)
        assertEquals(9001L, publish.getLongExtra("originTrendId", 0L))
        assertEquals("Ann", publish.getStringExtra("userName"))
    }

    @Test
    fun deletingOnesOwnTrendAsksFirstThenSendsTheDelete() {
        server.answerOp(12368, ZalneRaBusiness.ResponsePPUserTrendInfo.newBuilder().setRcode(0)
            .setTrendInfo(ZalneRaBusiness.structPPTrendInfo.newBuilder().setTrendId(9001).setType(8).setState(2)
                .setContent("Lovely light").setTimestamp(System.currentTimeMillis())
                .setAuthor(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(1234).setName("Me")))
            .build().toByteArray())
        server.answerOp(12374, ZalneRaBusiness.ResponsePPDeleteTrend.newBuilder().setRcode(0).build().toByteArray())
        val detail = openDetail().context as FragmentActivity
        detail.findViewById<View>(R.id.header_right_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = detail.supportFragmentManager.findFragmentByTag("PPOperateBottomSheetDialogFragment") as DialogFragment
        val items = laidOut(sheet.dialog!!.findViewById(R.id.rvOperate))
        textView(items, detail.getString(R.string.delete))!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull("no delete before it is confirmed", server.opRequest(12374, 300))

        val confirm = detail.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last { it !== sheet }
        confirm.dialog!!.findViewById<View>(R.id.tvDialogConfirm).performClick()
        val sent = idleUntil { server.opRequest(12374, 50) }
        assertEquals(9001L, ZalneRaBusiness.RequestPPDeleteTrend.parseFrom(sent.body).trendId)
    }

    private fun openDetail(): RecyclerView {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        TrendInfoActivity.start(host, 9001L, 0L, false)
        val detail = Robolectric.buildActivity(TrendInfoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = detail.findViewById<RecyclerView>(R.id.recyclerView)
        // the window lays the list out, frame by frame, until the comments' answer is bound
        return idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); list.takeIf { textView(it, "Lovely light") != null } }
    }

    private fun answerComments(vararg comments: ZalneRaBusiness.structPPTrendComment) {
        server.answerOp(12369, ZalneRaBusiness.ResponsePPUserTrendComments.newBuilder().setRcode(0).setIsLastPage(true)
            .addAllComments(comments.toList()).build().toByteArray())
    }

    private fun comment(id: Long, text: String, author: String) = ZalneRaBusiness.structPPTrendComment.newBuilder()
        .setId(id).setContent(text).setCreateTime(System.currentTimeMillis())
        .setUser(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(id + 100).setName(author)).build()

    private fun textView(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text && view.visibility == View.VISIBLE) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) textView(view.getChildAt(i), text)?.let { return it }
        return null
    }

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
        server.reset()
        LoginUserInfoUtil.setUserId(0L)
    }
}
