/*
 * Drives VoiceCallManager through one call's life under Robolectric with a paused main looper,
 * then reads back the service start and stop intents that the application recorded. The setup
 * order matters. The application context is initialised and the home activity is registered with
 * ActivityTaskManager before any heartbeat. The call info (biz type 1, call id 77, status 1) is
 * loaded before the connected heartbeat arrives. The recorded start intent is then fed to
 * Robolectric.buildService, so the service's own create and start command produce the foreground
 * notification that is inspected. The manager's call data, the task list and the service's
 * HAD_SERVICE_START flag are shared singleton state, so reset puts them back after the test.
 */
package com.zalnera.voicecall.service

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.os.Looper
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zalnera.voicecall.R
import com.zalnera.voicecall.biz.VoiceCallManager
import com.zentezo.zalnera.ZalneRaBusiness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The voice call's foreground service: the call's heartbeat answer that the call is connected
 * (state 2) starts VoiceCallingService from the home screen, which shows the "calling" notification
 * opening the app's entry screen; the answer that the call ended (14) stops it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class VoiceCallingServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val host = ModuleServiceUtil.HostService.hostModuleService
    /**
     * The cast to Class<Activity> is unchecked. buildActivity(...).get() returns the instance
     * without driving any lifecycle step, so the home activity is never created.
     */
    @Suppress("UNCHECKED_CAST")
    private val home: Activity = Robolectric.buildActivity(host.getNavBarActivityClass() as Class<Activity>).get()

    @Test
    fun aConnectedCallRunsTheServiceUntilTheCallEnds() {
        ApplicationContext.init(app)
        ActivityTaskManager.instance.addActivity(home)
        VoiceCallManager.callBizType = 1
        VoiceCallManager.onFetchCallInfoSuccess(ZalneRaBusiness.ResponsePPOperateVoiceCall.newBuilder()
            .setCallId(77L).setCallStatus(1).build())

        VoiceCallManager.onHeartBeatResponse(heartBeat(2))
        // With the looper paused, any work the heartbeat posted to the main thread runs only when
        // the looper is idled. This idle must come before reading nextStartedService.
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(app).nextStartedService
        assertEquals(VoiceCallingService::class.java.name, started.component!!.className)
        // Robolectric records service starts without running them. The service is therefore built
        // from the recorded intent and taken through create and startCommand (flags 0, startId 1)
        // by hand.
        val service = Robolectric.buildService(VoiceCallingService::class.java, started).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(1661, shadowOf(service).lastForegroundNotificationId)
        assertEquals(app.getString(R.string.voicecall_calling), notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(host.getEntryPointActivityClass().name,
            shadowOf(notification.contentIntent).savedIntent.component!!.className)

        // Unlike the start, the stop is read without idling the looper, so the test expects the
        // ended heartbeat to record the stop at once.
        VoiceCallManager.onHeartBeatResponse(heartBeat(14))
        assertEquals(VoiceCallingService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    private fun heartBeat(state: Int) =
        ZalneRaBusiness.ResponsePPVoiceCallHeartBeat.newBuilder().setRcode(0).setCallStatus(state).build()

    @After
    fun endTheCall() {
        VoiceCallManager.clearCallData()
        ActivityTaskManager.instance.removeActivity(home)
        // HAD_SERVICE_START is static on the service and outlives this test instance, so it is
        // cleared by hand.
        VoiceCallingService.HAD_SERVICE_START = false
    }
}
