/*
 * Drives NavBarActivity's live-recovery prompt end to end against the loopback HTTP server.
 * confirmRecovery queues a my-lives answer for op 372 before the activity exists, marks live 777
 * as left open, asks for the prompt and taps confirm. It also checks the request that was sent and
 * that the left-open id was cleared. Each test varies only the live id the server returns. The
 * server is shared through LoopbackHttpServer.app(), so it is reset before answers are queued and
 * again after each test.
 */
package com.dorvinia.cylavik.activities.fm

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dorvinia.cylavik.R
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.protocol.LZLivePtlbuf
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.itnet.ITNetConfManager
import com.zentezo.zalnera.live.component.common.activity.MyLiveStudioActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import standin.LoopbackHttpServer
import standin.MainLooperWait.idleUntil

/**
 * The home screen's live recovery: a live left open (the pub-living id) makes NavBarActivity ask,
 * once the splash is over, whether to go on; the confirm sends the live module's my-lives request
 * (requestMyLives: op 372, state 2) and handleMyLives reopens the studio when the server's first
 * live is that live, else toasts that the live has ended.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class NavBarMyLivesTest {

    /**
     * A successful my-lives answer holding one live with the given id.
     */
    private fun answer(liveId: Long) = LZLivePtlbuf.ResponseMyLives.newBuilder().setRcode(0)
        .addMyLives(LZModelsPtlbuf.myLive.newBuilder().setLive(LZModelsPtlbuf.live.newBuilder().setId(liveId)))
        .build().toByteArray()

    private fun confirmRecovery(serverLiveId: Long): NavBarActivity {
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        LoginUserInfoUtil.setUserId(1234L)
        val server = LoopbackHttpServer.app()
        server.reset()
        // Queued before anything can send op 372, so the request is answered as soon as it is
        // sent.
        server.answerOp(372, answer(serverLiveId))
        val nav = Robolectric.buildActivity(NavBarActivity::class.java).setup().get()
        // Set after the activity is set up and just before the prompt is asked for.
        ModuleServiceUtil.LiveService.myLiveModuleService.setPubLivingId(777L)
        // as the splash's dismissal (SplashDismissListener) or the no-splash check calls it
        nav.showLiveRecoveryDialog()
        // Polls the dialog fragments' windows until one shows the recovery text.
        val dialog = idleUntil { findDialog(nav, nav.getString(R.string.live_crash_tips_content)) }
        dialog.findViewById<View>(com.zalnera.componentui.R.id.tvDialogConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Waits up to ten seconds for op 372 to arrive and checks that it asks for state 2.
        assertEquals(2, LZLivePtlbuf.RequestMyLives.parseFrom(server.opRequest(372, 10_000)!!.body).state)
        // Confirming clears the left-open id back to 0.
        assertEquals(0L, ModuleServiceUtil.LiveService.myLiveModuleService.pubLivingId)
        return nav
    }

    /**
     * Searches only DialogFragments whose dialog exists and returns the first decor view
     * containing the text, or null.
     */
    private fun findDialog(nav: NavBarActivity, text: String): View? =
        nav.supportFragmentManager.fragments.mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }
            .firstOrNull { find(it, text) != null }

    /**
     * Depth-first match on exact TextView text; the first match wins.
     */
    private fun find(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun theSameLiveReopensTheStudio() {
        val nav = confirmRecovery(777L)
        // Matching ids (777 on both sides) start MyLiveStudioActivity with that live id and the
        // from-crash flag set.
        val opened = idleUntil { shadowOf(nav).nextStartedActivity }
        assertEquals(MyLiveStudioActivity::class.java.name, opened.component?.className)
        assertEquals(777L, opened.getLongExtra("key_live_id", 0L))
        assertEquals(true, opened.getBooleanExtra("key_is_from_crash", false))
    }

    @Test
    fun anotherLiveToastsThatTheLiveHasEnded() {
        // 778 differs from the left-open 777, so no studio opens and the live-ended toast shows.
        val nav = confirmRecovery(778L)
        val toast = idleUntil { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.zentezo.zalnera.standard.toast.R.id.tvContent) }
        assertEquals(nav.getString(R.string.live_status_is_end), toast.text.toString())
        assertNull(shadowOf(nav).nextStartedActivity)
    }

    @After
    fun leave() {
        // Resets the shared server, the signed-in user and StartShell's name, so later tests start
        // from defaults.
        LoopbackHttpServer.app().reset()
        LoginUserInfoUtil.setUserId(0L)
        StartShell.name(null)
    }
}
