/*
 * Calls SceneObserver.onError directly with a SocketTimeoutException and then an IOException. It
 * records the error codes passed on to onSceneError and expects SOCKET_TIMEOUT then
 * NETWORK_ERROR_STATUS, in call order.
 */
package com.dorvinia.cylavik.network.rxscene.model

import android.app.Application
import com.dorvinia.cylavik.network.rxscene.BaseSceneWrapper
import java.io.IOException
import java.net.SocketTimeoutException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A scene's failure reaches its observer as a scene error of the right kind. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SceneObserverTest {

    /**
     * Keeps only each SceneException's errCode, in arrival order; success results are ignored.
     */
    private class Recorder : SceneObserver<SceneResult>() {
        val errors = ArrayList<Int>()
        override fun onSceneSuccess(result: SceneResult?) {}
        override fun onSceneError(e: BaseSceneWrapper.SceneException) {
            errors.add(e.errCode)
        }
    }

    @Test
    fun timeoutsAndOtherFailuresAreToldApart() {
        val observer = Recorder()
        observer.onError(SocketTimeoutException("slow"))
        observer.onError(IOException("refused"))
        assertEquals(
            listOf(BaseSceneWrapper.SceneException.SOCKET_TIMEOUT, BaseSceneWrapper.SceneException.NETWORK_ERROR_STATUS),
            observer.errors
        )
    }
}
