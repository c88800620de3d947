/*
 * Runs under a paused main looper, so posted work runs only when the test advances the looper.
 * idleUntil hands back the value its block ends with, as the assertions on its result show. The
 * first test starts PushSdkManager, registers channel 32 and feeds a RegisterStatus straight into
 * MeiZuMsgReceiver. The second uses a bare PushBaseProxy, and the third swaps and restores
 * HonorMessageReceiver's static listener and cached token.
 */
package com.zentezo.component.push.meizu.receiver

import android.app.Application
import android.os.Looper
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.hihonor.push.sdk.HonorPushDataMsg
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.zentezo.component.push.honor.receiver.HonorMessageReceiver
import com.zentezo.component.push.lzpushbase.base.PushBaseProxy
import com.zentezo.component.push.lzpushbase.bean.PushBean
import com.zentezo.component.push.lzpushbase.interfaces.IPushRegisterListener
import com.zentezo.component.push.lzpushsdk.PushSdkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.MainLooperWait.idleUntil
import java.time.Duration

/**
 * The vendor push receivers of the manifest: the push SDK (PushSdkManager, as LZPushManager starts
 * it) registers the Meizu channel through its proxy from the push env config; the Meizu SDK's
 * answer, delivered to the manifest's MeiZuMsgReceiver, reaches the app's register listener with
 * the channel's token, which the SDK then keeps. A proxy's register after a timed-out one still
 * hears its answer; a Honor token that came before the listener reaches the listener once set.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class VendorPushReceiversTest {

    @Test
    fun meizusRegistrationAnswerGivesTheAppItsToken() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationContext.init(app)
        var ready: Boolean? = null
        // init answers through the lambda; ready stays null until the looper runs that answer,
        // which idleUntil waits for.
        PushSdkManager.instance.init(app, "device-1", null) { ready = it }
        assertEquals(true, idleUntil { ready })
        var answer: PushBean? = null
        // The same id, 32, is used for register here and for getToken below. A failed answer is
        // ignored, so answer stays null and idleUntil keeps waiting.
        PushSdkManager.instance.register(32, null, object : IPushRegisterListener {
            override fun onRegisterListener(isSuccess: Boolean, pushBean: PushBean?) {
                if (isSuccess) answer = pushBean
            }
        })

        // The receiver is called directly, without a broadcast, with code "200" and the token as
        // pushId.
        MeiZuMsgReceiver().onRegisterStatus(app, RegisterStatus().apply { code = "200"; pushId = "mz-token" })

        assertEquals("mz-token", idleUntil { answer }.token)
        // After the answer, the SDK must keep the token under the same id.
        assertEquals("mz-token", PushSdkManager.instance.getToken(32))
    }

    @Test
    fun aRegisterAfterATimedOutOneStillHearsItsAnswer() {
        val app = RuntimeEnvironment.getApplication()
        val proxy = PushBaseProxy()
        val firstAnswers = mutableListOf<Boolean>()
        // 1000 is the timeout passed to register; with no answer in that time, the listener is
        // told false.
        proxy.register(app, 1000, object : IPushRegisterListener {
            override fun onRegisterListener(isSuccess: Boolean, pushBean: PushBean?) {
                firstAnswers.add(isSuccess)
            }
        })
        // Advancing 2 seconds of looper time passes the 1000 ms timeout, and the first listener
        // must hear exactly one false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf(false), firstAnswers)

        var answer: PushBean? = null
        proxy.register(app, 0, object : IPushRegisterListener {
            override fun onRegisterListener(isSuccess: Boolean, pushBean: PushBean?) {
                if (isSuccess) answer = pushBean
            }
        })
        // The proxy's callback is called directly. The second listener must be reached even though
        // the first register timed out.
        proxy.callBackRegisterListener(true, PushBean("late-token", null, -1))

        // The looper is not idled before this check, so the answer must arrive synchronously.
        assertEquals("late-token", answer?.token)
    }

    @Test
    fun honorsTokenFromBeforeTheListenerReachesTheListener() {
        // Both statics are saved so the finally block can put them back for other tests.
        val earlierListener = HonorMessageReceiver.honorReceiverListener
        val earlierToken = HonorMessageReceiver.cacheToken
        // With no listener set, onNewToken has nowhere to deliver the token, so the receiver must
        // hold it.
        HonorMessageReceiver.honorReceiverListener = null
        try {
            HonorMessageReceiver().onNewToken("hn-token")
            var received: String? = null
            // Nothing runs between setting the listener and the check, so the held token must be
            // delivered inside the setter.
            HonorMessageReceiver.honorReceiverListener = object : HonorMessageReceiver.HonorReceiverListener {
                override fun onMessageReceived(remoteMessage: HonorPushDataMsg?) {
                }

                override fun onNewToken(token: String) {
                    received = token
                }
            }

            assertEquals("hn-token", received)
        } finally {
            HonorMessageReceiver.cacheToken = earlierToken
            HonorMessageReceiver.honorReceiverListener = earlierListener
        }
    }

    @After
    fun forgetTheListener() {
        // The static Meizu listener outlives a test, so it is cleared after each one.
        MeiZuMsgReceiver.meizuReceiverListener = null
    }
}
