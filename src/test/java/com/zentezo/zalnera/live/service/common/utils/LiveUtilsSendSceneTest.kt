/*
 * Builds scenes whose startScene either answers at once through onResponse or returns -1 without
 * answering, and a callback that logs each call it gets in order. Each test subscribes through
 * test() to the observable LiveUtils.sendScene returns, then idles the main looper so queued work
 * finishes. The logged steps and the observer's values together show which callback path ran. The
 * first test then sends a second scene with the same command id straight through ITNetSceneQueue,
 * to check that the callback hears nothing after the first scene's end.
 */
package com.zentezo.zalnera.live.service.common.utils

import android.app.Application
import android.os.Looper
import com.dorvinia.cylavik.common.base.mvp.IMvpLifeCycleManager
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase
import com.dorvinia.cylavik.network.basecore.ITNetSceneQueue
import com.google.protobuf.GeneratedMessageLite
import com.zentezo.zalnera.live.service.common.contract.SceneCallback
import io.reactivex.ObservableEmitter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A scene sent through LiveUtils.sendScene on subscription: its end goes to the callback (onEnd,
 * then onSuccess or onFail as isSceneSuccess decides) and the callback's emits reach the
 * subscriber; a scene the queue cannot dispatch ends as errType 3.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveUtilsSendSceneTest {

    /** A scene whose answer is the given end (what the server's reply hands the scene). */
    private class AnsweringScene(private val cmd: Int, private val errType: Int, private val dispatched: Boolean) :
        ITNetSceneBase<GeneratedMessageLite>() {
        /**
         * Counts the startScene calls, so a test can tell whether the scene went out before or at
         * subscription.
         */
        var starts = 0
        override fun startScene(): Int {
            starts++
            if (!dispatched) return -1
            // Answers inside startScene itself, with errCode 0 and the errType given to the
            // constructor.
            onResponse(0, errType, 0, "", null)
            return 0
        }

        override fun getCmdId(): Int = cmd
    }

    private class RecordingCallback : SceneCallback<ITNetSceneBase<*>, String> {
        val steps = mutableListOf<String>()
        override fun onBegin(e: ObservableEmitter<String>, request: ITNetSceneBase<*>) {
            steps += "begin"
        }

        override fun onSuccess(e: ObservableEmitter<String>, request: ITNetSceneBase<*>) {
            steps += "success"
            e.onNext("reply")
            e.onComplete()
        }

        override fun onFail(e: ObservableEmitter<String>, errType: Int, errCode: Int, errMsgString: String?, request: ITNetSceneBase<*>) {
            steps += "fail $errType/$errCode"
            e.onError(IllegalStateException(errMsgString))
        }

        /**
         * Only errType 0 together with errCode 0 counts as success, so the undispatched case,
         * which ends with errCode -1, goes to onFail.
         */
        override fun isSceneSuccess(errType: Int, errCode: Int, errMsg: String?, scene: ITNetSceneBase<*>): Boolean =
            errType == 0 && errCode == 0

        override fun onEnd(e: ObservableEmitter<String>, errType: Int, errCode: Int, errMsg: String?, scene: ITNetSceneBase<*>) {
            steps += "end $errType"
        }
    }

    private val owner = object : IMvpLifeCycleManager {}

    @Test
    fun answeredSceneReachesTheSubscriberOnce() {
        val scene = AnsweringScene(0x7F31, 0, true)
        val callback = RecordingCallback()
        val observable = LiveUtils.sendScene(owner, scene, callback)
        // Building the observable alone leaves startScene uncalled.
        assertEquals("nothing is sent before subscription", 0, scene.starts)
        val observer = observable.test()
        // The subscription made by test() starts the scene exactly once.
        assertEquals(1, scene.starts)
        shadowOf(Looper.getMainLooper()).idle()

        observer.assertValues("reply").assertComplete()
        // onEnd is logged before onSuccess, so the end reaches the callback ahead of the success
        // branch.
        assertEquals(listOf("begin", "end 0", "success"), callback.steps)

        // the end listener was removed: another end of the same command does not reach the callback
        val other = AnsweringScene(0x7F31, 0, true)
        ITNetSceneQueue.getInstance().send(other)
        shadowOf(Looper.getMainLooper()).idle()
        // Still three steps: the second scene with the same command id added nothing to the log.
        assertEquals(3, callback.steps.size)
    }

    @Test
    fun undispatchedSceneFailsWithErrType3() {
        val scene = AnsweringScene(0x7F32, 0, false)
        val callback = RecordingCallback()
        val observer = LiveUtils.sendScene(owner, scene, callback).test()
        shadowOf(Looper.getMainLooper()).idle()

        observer.assertError(IllegalStateException::class.java)
        // A scene the queue refuses ends as errType 3 with errCode -1. isSceneSuccess rejects that
        // end, so onFail emits the error the observer saw.
        assertEquals(listOf("begin", "end 3", "fail 3/-1"), callback.steps)
    }
}
