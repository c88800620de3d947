/*
 * Registers an observer on ConnStatusObserverListener's shared all-connection list. It then feeds
 * one instance the push model's connected ConnInfo and checks that the observer got the app id
 * with the websocket model's CONNECTED status.
 */
package com.dorvinia.cylavik.itnet.remote

import android.app.Application
import com.zentezo.component.net.websocket.model.ConnInfo
import com.zentezo.component.net.websocket.model.ConnStatus
import com.zentezo.component.net.websocket.observer.ConnStatusObserver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The push service's connection status callback, as its binder hands it to the app: observers of
 * every connection's status hear it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnStatusObserverListenerTest {

    @Test
    fun anAllStatusObserverHearsTheConnectedStatus() {
        val got = ArrayList<Pair<String, ConnStatus?>>()
        val observer = object : ConnStatusObserver {
            override fun onConnStatus(appId: String, info: ConnInfo?) {
                got.add(appId to info?.connStatus)
            }
        }
        // Added through the class, not an instance, so the list is shared by every instance; the
        // finally removes it so later tests do not hear it.
        ConnStatusObserverListener.addConnStatusAllListener(observer)
        try {
            ConnStatusObserverListener().onConnStatus(
                "app-7",
                com.zentezo.component.itnet.push.model.ConnInfo.makeConnectedConnInfo()
            )
        } finally {
            ConnStatusObserverListener.removeConnStatusAllListener(observer)
        }

        // The list is read straight after the call, so delivery must happen before onConnStatus
        // returns.
        assertEquals(listOf("app-7" to ConnStatus.CONNECTED), got)
    }
}
