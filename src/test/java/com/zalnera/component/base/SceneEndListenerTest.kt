/*
 * Checks that a SceneEndListener registered on the network core's scene queue reacts only to its
 * own scene and only once. Two Scene instances share one command id, so an end event for the other
 * scene reaches the same listener slot. Each queue.end is followed by draining the main looper so
 * the listener's reaction has run before the recorded answers are checked.
 */
package com.zalnera.component.base

import android.app.Application
import android.os.Looper
import com.dorvinia.cylavik.itnet.network.ITReqResp
import com.dorvinia.cylavik.network.LZNetCore
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase
import com.google.protobuf.GeneratedMessageLite
import com.zalnera.component.contract.IReqSceneBlock
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A one-shot scene listener on the network core's scene queue: it answers only for the scene it
 * was given (other scenes of the same command pass it by), calls its block once and takes itself
 * off the queue.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SceneEndListenerTest {

    /**
     * A scene that sends nothing: startScene returns 0 and the response is ignored. Every instance
     * has the same command id, so the two scenes below differ only by identity.
     */
    private class Scene : ITNetSceneBase<GeneratedMessageLite>() {
        override fun startScene() = 0
        override fun getCmdId() = 0x7717
        override fun onResponse(taskId: Int, errType: Int, errCode: Int, errMsg: String?, resp: ITReqResp?) {}
    }

    @Test
    fun answersOnlyForItsSceneOnceAndLeavesTheQueue() {
        val mine = Scene()
        val other = Scene()
        val answers = mutableListOf<String>()
        // Records each answer as "errType/errCode/errMsg/isMine", so one string shows both the
        // forwarded values and which scene was passed.
        val listener = SceneEndListener().apply {
            scene = mine
            sceneBlock = object : IReqSceneBlock<ITNetSceneBase<*>?> {
                override fun onResp(errType: Int, errCode: Int, errMsg: String?, t: ITNetSceneBase<*>?) {
                    answers.add("$errType/$errCode/$errMsg/${t === mine}")
                }
            }
        }
        val queue = LZNetCore.getQueue()
        // Registered under the shared command id, so both scenes' end events are offered to it.
        queue.addSceneEndListener(mine.cmdId, listener)

        queue.end(0, 0, "other", other)
        shadowOf(Looper.getMainLooper()).idle()
        // The other scene's end under the same command produced no answer.
        assertEquals(emptyList<String>(), answers)

        // Here 4, 12 and "mine" should come back unchanged as "4/12/mine/true".
        queue.end(4, 12, "mine", mine)
        shadowOf(Looper.getMainLooper()).idle()
        queue.end(0, 0, "again", mine)
        shadowOf(Looper.getMainLooper()).idle()
        // The second end for the same scene adds nothing, because the listener left the queue
        // after its first answer.
        assertEquals(listOf("4/12/mine/true"), answers)
    }
}
