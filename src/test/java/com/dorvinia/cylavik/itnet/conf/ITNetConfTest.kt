/*
 * Checks that ITNetConf.init hands the builder's weak-network listener to WeakNetworkLogic and its
 * push handler to ITNetSvcProxy. The test runs init against the Robolectric application, drives
 * WeakNetworkLogic directly, and reads the proxy's private field by reflection. Both receivers
 * belong to the whole process, so tearDown clears them after every test.
 */
package com.dorvinia.cylavik.itnet.conf

import com.dorvinia.cylavik.itnet.remote.ITNetSvcProxy
import com.dorvinia.cylavik.itnet.remote.IPushHandler
import com.dorvinia.cylavik.itnet.remote.PushMessage
import com.dorvinia.cylavik.weaknetwork.listener.IWeakNetWorkListener
import com.dorvinia.cylavik.weaknetwork.stn.WeakNetworkLogic
import com.zentezo.itnet.configure.model.Region
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** ITNetConf.init in the app's main process wires the app's handlers into the network layer. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ITNetConfTest {

    private class WeakListener : IWeakNetWorkListener {
        /**
         * A copy-on-write list lets the listener add from whatever thread WeakNetworkLogic reports
         * on while the test reads it.
         */
        val weak = CopyOnWriteArrayList<Boolean>()
        override fun onWeakNetWorkStatus(status: Boolean, isFirst: Boolean, spaceTime: Long, reason: Int) {
            weak.add(status)
        }
        override fun onExitWeakNetwork(reason: Int, spaceTime: Long) {}
    }

    @After
    fun tearDown() {
        // A null listener, and a null handler under key -1, put both process-wide receivers back,
        // so a later test does not hear this test's objects.
        WeakNetworkLogic.setWeakNetWorkListener(null)
        ITNetSvcProxy.setPushHandler(-1, null)
    }

    /**
     * After init, a failed task makes the network weak and the app's weak-network listener hears it; the
     * app's push handler is the proxy's fallback handler.
     */
    @Test
    fun initWiresTheAppsWeakNetworkListenerAndPushHandler() {
        val listener = WeakListener()
        val pushHandler = object : IPushHandler {
            override fun process(message: PushMessage) {}
        }
        val builder = ITNetConfBuilder.Builder().setAppId(7).setRegion(Region.values()[0])
            .setDeviceId("dev-1").setWeakNetworkListener(listener).setPushHandler(pushHandler).build()
        ITNetConf.init(RuntimeEnvironment.getApplication(), builder)

        // One failed task, with false as the first argument, is enough to turn the network weak,
        // so the listener must have heard exactly one status: true.
        WeakNetworkLogic.onTaskEvent(false, false, 100)
        assertEquals(listOf(true), listener.weak.toList())
        assertTrue(WeakNetworkLogic.isCurrentNetworkWeak())
        // The field is private, so reflection opens it; get is given the ITNetSvcProxy object
        // itself as the instance to read.
        val fallback = ITNetSvcProxy::class.java.getDeclaredField("fallbackHandler").apply { isAccessible = true }
        assertSame(pushHandler, fallback.get(ITNetSvcProxy))
    }
}
