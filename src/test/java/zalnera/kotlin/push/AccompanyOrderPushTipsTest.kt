/*
 * Each test sends an accompany order payload through PushFucBridge, waits on the paused main
 * looper for the UI it produces, and clicks that UI's button. open registers the Robolectric
 * activity with ActivityTaskManager before any push. leave unregisters and tears it down, then
 * resets the loopback server. push wraps the JSON extra in an accompany order message with a type
 * and order 9001, carried as raw data under selector 33. find walks a view tree to locate the call
 * view inside a popup.
 */
package zalnera.kotlin.push

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.ui.widget.AccompanyOrderAcceptCallView
import com.zalnera.social.biz.chat.views.activitys.CommonPrivateChatActivity
import com.zentezo.zalnera.ZalneRaBusiness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.LoopbackHttpServer
import standin.MainLooperWait

/**
 * The accompany order pushes (selector 33) as the push bridge hands them on: the accompany order
 * service shows a placed order's call as a tip (reject cancels the call: heartbeat op 12432, state
 * 13) and a taken order as a dialog whose find button opens the chat with the player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AccompanyOrderPushTipsTest {

    /**
     * One server per test instance; leave resets it after every test.
     */
    private val server = LoopbackHttpServer.app()
    private lateinit var host: ActivityController<FragmentActivity>

    @Before
    fun open() {
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // Registered before any push; the taken-order dialog is then looked up in this activity's
        // fragment manager.
        ActivityTaskManager.instance.addActivity(host.get())
    }

    @After
    fun leave() {
        ActivityTaskManager.instance.removeActivity(host.get())
        // Removed from ActivityTaskManager first, then moved through pause, stop and destroy; the
        // idle that follows runs the work these post before the server is reset.
        host.pause().stop().destroy()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        server.reset()
    }

    @Test
    fun orderCallTipShowsTheCallerAndRejectCancelsTheCall() {
        // Type 3 is the placed order's call; callId 66 from this JSON is the id the reject must
        // send back.
        push(3, """{"timeOut":3600,"username":"Ann Play","userId":55,"callId":66,"supportGame":false}""")
        // The tip appears in a popup window; the wait ends once the latest popup's content holds
        // an AccompanyOrderAcceptCallView.
        val tip = MainLooperWait.idleUntil {
            shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView
                ?.let { find(it, AccompanyOrderAcceptCallView::class.java).firstOrNull() }
        }
        assertEquals("Ann Play", tip.findViewById<TextView>(R.id.tvUserName).text.toString())

        tip.findViewById<View>(R.id.mRejectButton).performClick()
        // Waits for the first request to /op/12432 and parses its body as a heartbeat; it must
        // name call 66 with status 13.
        val beat = ZalneRaBusiness.RequestPPVoiceCallHeartBeat.parseFrom(
            MainLooperWait.idleUntil { server.requests().firstOrNull { it.path == "/op/12432" } }.body)
        assertEquals(66L, beat.callId)
        assertEquals(13, beat.callStatus)
    }

    @Test
    fun orderTakenDialogShowsThePlayerAndFindOpensTheChat() {
        // Type 2 is the taken order; njId 77 is the user whose chat the find button must open.
        push(2, """{"title":"Order taken","content":"Starts soon","username":"Bo Play","njId":77}""")
        val dialog = MainLooperWait.idleUntil {
            // Found by tag in the host's fragment manager; null keeps the wait going until the
            // dialog is added.
            host.get().supportFragmentManager.findFragmentByTag("AccompanyOrderReceivedNotifyDialogFragment") as DialogFragment?
        }
        val view = dialog.requireView()
        assertEquals("Order taken", view.findViewById<TextView>(R.id.tvDialogTitle).text.toString())
        assertEquals("Bo Play", view.findViewById<TextView>(R.id.tvUsername).text.toString())
        assertEquals("Starts soon", view.findViewById<TextView>(R.id.tvDialogTip).text.toString())

        view.findViewById<View>(R.id.ivFindTaBtn).performClick()
        // The intent is read from the application's shadow; KEY_USER_ID must carry njId 77.
        val chat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CommonPrivateChatActivity::class.java.name, chat.component?.className)
        assertEquals(77L, chat.getLongExtra(CommonPrivateChatActivity.KEY_USER_ID, 0L))
    }

    private fun push(type: Int, extra: String) {
        PushFucBridge.invoke(ZalneRaBusiness.structPPPush.newBuilder().setSelector("33")
            .setRawData(ZalneRaBusiness.structPPAccompanyOrderPush.newBuilder().setType(type).setOrderId(9001L)
                .setExtra(extra).build().toByteString()).build().toByteArray())
    }

    /**
     * Pre-order walk: the root itself first, then each child's subtree in index order, so
     * firstOrNull gives the outermost match.
     */
    private fun <V : View> find(root: View, cls: Class<V>): List<V> {
        val out = ArrayList<V>()
        if (cls.isInstance(root)) out.add(cls.cast(root)!!)
        if (root is ViewGroup) for (i in 0 until root.childCount) out.addAll(find(root.getChildAt(i), cls))
        return out
    }
}
