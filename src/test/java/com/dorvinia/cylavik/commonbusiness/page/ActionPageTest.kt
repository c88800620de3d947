package com.dorvinia.cylavik.commonbusiness.page

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.utils.PageJsonUtils
import com.dorvinia.cylavik.page.json.model.element.ActionEngine
import com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf
import com.dorvinia.cylavik.views.BannerView
import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
 * A type-2 action (as the mine tab's menu item hands it to ActionEngine) opens the page engine's
 * PageActivity; its page asks the server for the page's json (op 53) and shows the models of the
 * answer, dropping the types nothing registered, and caches the json. An unanswered request
 * shows and caches nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ActionPageTest {

    @Test
    fun anActionsPageAsksTheServerAndShowsTheModelsOfItsAnswer() {
        val server = LoopbackHttpServer.app()
        val json = """{"pageid":77,"pagename":"Rooms","layerout":{"type":"linelayer","items":[
            {"type":"banner","aspect":0.4,"items":[]},{"type":"noSuchModel"}]}}"""
        answerPage(server, json)
        val page = open(77)

        assertEquals(77, LZRadioOptionsPtlbuf.RequestPage.parseFrom(server.opRequest(53, 10_000)!!.body).pageId)
        val banner = idleUntil { find(page.window.decorView, BannerView::class.java) }
        // the layer's one registered model is the page's whole view
        assertTrue(banner.parent is PageLayout)
        assertTrue(PageJsonUtils.isPageCached(77))
    }

    @Test
    // the host's text lines measure over twice their real height, so the header's rows need a taller screen
    @Config(qualifiers = "h1000dp")
    fun aPageOfABannerAndALinelayerShowsBoth() {
        val server = LoopbackHttpServer.app()
        answerPage(server, """{"pageid":79,"layerout":{"type":"linelayer","items":[{"type":"banner","aspect":0.4,
            "items":[]},{"type":"linelayer","items":[{"type":"banner","aspect":0.1,"items":[]},
            {"type":"banner","aspect":0.1,"items":[]}]}]}}""")
        val page = open(79)

        // the page's two modules are the rows of its list, under the header, each with a height
        val rows = idleUntil { find(page.window.decorView, RecyclerView::class.java)?.takeIf { it.childCount == 2 } }
        assertTrue(rows.parent is PageLayout && rows.height > 0)
        assertTrue(find(rows.getChildAt(0), BannerView::class.java)!!.let { it.isShown && it.height > 0 })
        val layer = find(rows.getChildAt(1), RecyclerView::class.java)!!
        assertEquals(2, layer.childCount)
        assertTrue(find(layer.getChildAt(1), BannerView::class.java)!!.let { it.isShown && it.height > 0 })
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun anImageRowsTapRunsItsAction() {
        val server = LoopbackHttpServer.app()
        answerPage(server, """{"pageid":81,"layerout":{"type":"linelayer","items":[{"type":"image","aspect":0.2,
            "title":"Go","showTitle":true,"action":{"type":2,"id":80}},{"type":"image","aspect":0.2}]}}""")
        val page = open(81)

        val rows = idleUntil { find(page.window.decorView, RecyclerView::class.java)?.takeIf { it.childCount == 2 } }
        val image = rows.getChildAt(0).findViewById<View>(com.dorvinia.cylavik.R.id.image)
        assertEquals("Go", rows.getChildAt(0).findViewById<android.widget.TextView>(com.dorvinia.cylavik.R.id.image_model_title).text.toString())
        assertTrue((image.parent as View).performClick())
        assertEquals(80, shadowOf(page).nextStartedActivity.getIntExtra(PageActivity.PAGE_ID, 0))
    }

    @Test
    fun anUnansweredPageShowsAndCachesNothing() {
        val server = LoopbackHttpServer.app()
        val page = open(78)
        idleUntil { server.opRequest(53, 0) }
        repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertNull(find(page.window.decorView, BannerView::class.java))
        assertFalse(PageJsonUtils.isPageCached(78))
    }

    private fun answerPage(server: LoopbackHttpServer, json: String) {
        // the message's builder has no page setter: its field 3 is written after rcode and stamp
        val answer = ByteArrayOutputStream()
        answer.write(LZRadioOptionsPtlbuf.ResponsePage.newBuilder().setRcode(0).setTimeStamp(5).build().toByteArray())
        CodedOutputStream.newInstance(answer).apply { writeString(3, json); flush() }
        server.answerOp(53, answer.toByteArray())
    }

    private fun open(pageId: Int): PageActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ActionEngine.getInstance().action("""{"type":2,"id":$pageId}""", host, "")
        val started = shadowOf(host).nextStartedActivity
        assertEquals(pageId, started.getIntExtra(PageActivity.PAGE_ID, 0))
        return Robolectric.buildActivity(PageActivity::class.java, started).setup().get()
    }

    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        }
        return null
    }

    @After
    fun reset() {
        LoopbackHttpServer.app().reset()
    }
}
