/*
 * Calls SealManager with a header provider that returns fixed values and callbacks that record the
 * outcome. SealManager.init is given an empty token and must fail with code 100006. The test then
 * checks the HTTPS URLs that ITHost lists. loadGame for a channel that was never initialized must
 * fail with code 110003 and leave no Seal info. ApplicationContext is set before each test, and
 * destroyGame runs after each one.
 */
package com.zentezo.seal

import android.app.Activity
import android.app.Application
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zentezo.itnet.lthrift.service.ITHost
import com.zentezo.seal.callback.ISealCallback
import com.zentezo.seal.config.SealEnvType
import com.zentezo.seal.manager.SealCallManager
import com.zentezo.seal.model.InitFailureItem
import com.zentezo.seal.model.SealGameParams
import com.zentezo.seal.network.SealITHeaderProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Seal game SDK as the app drives it: SealManager.init refuses without a Seal token after pointing
 * the client at the environment's servers, and loadGame refuses a channel that did not init. (The
 * init's requests go through ITNet, whose policy library is native and absent on the host.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SealManagerTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * A header provider with fixed values. fetchToken passes the lambda's value straight to
     * handle, so the test decides the token.
     */
    private class Provider(private val env: SealEnvType, private val token: () -> String) : SealITHeaderProvider() {
        override fun fetchToken(handle: (String) -> Unit) = handle(token())
        override fun getEnvType() = env
        override fun getExtraHeaders(): Map<String, String> = emptyMap()
        override fun getPlatformType() = 0
        override fun getChannel() = "Android"
        override fun getDeviceId() = "device-1"
        override fun getLang() = "zh-CN"
        override fun getSessionKey() = "session-1"
        override fun getStage() = 0
        override fun getUid() = 1001L
    }

    /**
     * Keeps whatever init reports: the success response, or the failure code and its failure item.
     */
    private class InitResult : ISealCallback.InitSDKListener {
        var success: String? = null
        var failCode: Int? = null
        var failItem: InitFailureItem? = null
        override fun onSuccess(response: String) { success = response }
        override fun onFail(code: Int, initFailureItem: InitFailureItem?) { failCode = code; failItem = initFailureItem }
    }

    /**
     * Keeps the code and message of a load failure; a success is ignored.
     */
    private class LoadResult : ISealCallback.LoadGameListener {
        var failCode: Int? = null
        var failMsg: String? = null
        override fun onSuccess(sealCallManager: SealCallManager?) {}
        override fun onFail(code: Int, errMsg: String) { failCode = code; failMsg = errMsg }
    }

    /** Keeps what the game tells the room. */

    @Before
    fun setUp() {
        ApplicationContext.init(app)
    }

    @After
    fun tearDown() {
        // Tears down any game SealManager holds, so the next test starts without one.
        SealManager.destroyGame()
    }

    @Test
    fun initWithoutASealTokenFailsAfterPointingTheClientAtTheEnvironmentsServers() {
        val result = InitResult()
        // The token lambda returns an empty string, and that is what makes init fail.
        SealManager.init(app, "seal-app", Provider(SealEnvType.PRETEST) { "" }, result)

        // 100006 is the failure code for an empty Seal token.
        assertEquals(100006, result.failCode)
        assertEquals("初始化sealToken为空", result.failItem?.errorMsg)
        // the pre-release environment uses the China region's primary servers
        assertEquals(listOf("https://proxy-cn-pre.region-ap.example:4005"), ITHost.getHttpsUrls("YOUR_APP_ID", emptyList()))
    }

    @Test
    fun aGameOfAChannelThatDidNotInitIsNotLoaded() {
        // setup() drives the activity through create, start and resume, so loadGame receives a
        // live activity.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val result = LoadResult()
        // The channel "luk" was never initialized in this test.
        val params = SealGameParams().apply { channel = "luk"; gameId = "9" }
        SealManager.loadGame(activity, params, FrameLayout(activity), result)

        // 110003 is the failure code for a channel that did not initialize, and the message names
        // the channel.
        assertEquals(110003, result.failCode)
        assertEquals("luk 渠道未初始化成功", result.failMsg)
        // After the refused load, SealManager keeps no Seal info.
        assertEquals(null, SealManager.getSealInfo2())
    }

}
