package com.zentezo.component.fdogsdk

import android.app.Application
import com.zentezo.component.fdogsdk.config.FDogConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.LoopbackHttpServer
import java.net.URLDecoder

/**
 * The update check that FDogInitTask starts: the update SDK takes its app id and its service
 * address from the app's "fdog.env" config and asks the update service for the config of this
 * build and device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FDogUpdateCheckTest {

    @After
    fun resetServer() {
        LoopbackHttpServer.app().reset()
    }

    @Test
    fun initAsksTheUpdateServiceWithTheConfigsAppId() {
        val server = LoopbackHttpServer.app()
        val config = FDogConfig.Builder().setChannel("store").build()

        FDogSdkManager.instance.init(RuntimeEnvironment.getApplication(), "device-7", config)

        val request = server.request("/client/getconfig", 10000)
        assertNotNull(request)
        val form = request!!.text().split("&").associate {
            val (key, value) = it.split("=", limit = 2)
            key to URLDecoder.decode(value, "UTF-8")
        }
        assertEquals("YOUR_FDOG_APP_ID", form["appId"])
        assertEquals("device-7", form["deviceId"])
        assertEquals("store", form["channel"])
    }
}
