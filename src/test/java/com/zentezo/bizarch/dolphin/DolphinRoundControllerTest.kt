package com.zentezo.bizarch.dolphin

import android.app.Application
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zalnera.dolphin.manager.PPDolphinManager
import com.zalnera.dolphin.mvvm.PPDolphinRoundPKViewModel
import com.zalnera.itnet.ITNetConfManager
import com.zentezo.bizarch.dolphin.api.enums.DolphinSceneType
import com.zentezo.bizarch.dolphin.core.DolphinEngine
import com.zentezo.bizarch.dolphin.round.DolphinRoundController
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSessionStatus
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundStatus
import com.zentezo.itnet.lthrift.ITClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.LoopbackHttpServer
import standin.MainLooperWait

/**
 * The live room's round PK view model enters the round scene: the engine creates the round
 * controller for DolphinSceneType.ROUND, whose enter fetches the round's config and snapshot (the
 * server stand-in answers the round service's IDL calls) and whose polling moves the round on to
 * its next phase.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DolphinRoundControllerTest {

    private val service = "/fm.lizhi.ocean.dolphin.api.DolphinRoundSingAsService"

    private fun snapshot(roundStatus: String) =
        """{"code":0,"data":{"sessionId":7,"bizId":"1001","status":"ACTIVE","currentRoundNum":1,"totalRounds":3,""" +
            """"currentRound":{"roundId":11,"roundNum":1,"roundStatus":"$roundStatus","remainingSeconds":5}}}"""

    @After
    fun tearDown() {
        LoopbackHttpServer.app().reset()
        // The engine is an object that outlives the test in Robolectric's shared sandbox: the next
        // test finds it unconfigured, as the app's start does.
        Class.forName("com.zentezo.bizarch.dolphin.core.internal.DolphinManager").getDeclaredField("configured")
            .apply { isAccessible = true }.setBoolean(null, false)
    }

    @Test
    fun roundSceneGetsAControllerWhosePhasesRunFromEnter() {
        val server = LoopbackHttpServer.app()
        server.answer("$service/getRoundSingConfig", """{"code":0,"data":{}}""")
        server.answer("$service/getRoundSingSnapshot", snapshot("GRAB_COUNT"))
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        PPDolphinManager.init()
        // The first configure of a round controller points the IDL app id it shares with conch at
        // conch's gateways; the room's scene is registered first and the app id then points at the
        // stand-in. The room's enter below reuses that scene instance.
        DolphinEngine.register(DolphinSceneType.ROUND, "1001")
        ITClient.setURls("YOUR_APP_ID", listOf(server.url()))

        val viewModel = PPDolphinRoundPKViewModel()
        assertTrue(viewModel.enterRoundScene(1001L))
        assertTrue(viewModel.roundController is DolphinRoundController)

        // enter: the config, then the first snapshot, whose round reaches the room's callback
        val first = MainLooperWait.idleUntil { viewModel.getRoundDataLiveData().value }
        assertEquals(DolphinRoundStatus.GRAB_COUNT, first.status)
        assertEquals(DolphinRoundSessionStatus.ACTIVE, viewModel.getRoundSessionData()?.status)

        // once entered the controller polls the snapshot; the server's next phase comes through
        server.answer("$service/getRoundSingSnapshot", snapshot("GRAB_RESULT"))
        val next = MainLooperWait.idleUntil {
            viewModel.getRoundDataLiveData().value?.takeIf { it.status == DolphinRoundStatus.GRAB_RESULT }
        }
        assertEquals(11L, next.roundID)

        viewModel.release()
    }
}
