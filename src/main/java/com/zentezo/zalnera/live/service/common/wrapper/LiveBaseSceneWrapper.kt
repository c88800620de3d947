/*
 * Tracks network scenes sent from a live page and hands each result to the callback given for that
 * scene. request stores the scene and its callback in mSceneMap, registers the shared
 * autoSceneWrapper as the end listener for the scene's op, and then sends it. When a scene ends,
 * the wrapper finds the matching map entry, removes its listener and the entry, and then calls the
 * stored callback. onDestroy cancels every scene still in the map and removes its listener.
 */
package com.zentezo.zalnera.live.service.common.wrapper

import com.google.protobuf.GeneratedMessageLite
import com.zentezo.zalnera.live.service.common.define.LivePageSource
import com.zentezo.zalnera.live.service.common.lifecycle.BaseLivePageLifecyclePerception
import com.dorvinia.cylavik.dispatcher.NetworkSceneDispatcher
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd

abstract class LiveBaseSceneWrapper(pageSource: LivePageSource) : BaseLivePageLifecyclePerception(pageSource) {
    /**
     * Keyed by the scene instance, so each sent scene has one callback entry until it ends.
     */
    private val mSceneMap by lazy { mutableMapOf<ITNetSceneBase<GeneratedMessageLite>, ITNetSceneEnd<GeneratedMessageLite>>() }

    private val autoSceneWrapper = AutoRemoveListenerSceneWrapper()

    override fun onDestroy() {
        super.onDestroy()
        // Only scenes whose end has not arrived are still here, so only those are cancelled.
        mSceneMap.entries.forEach {
            NetworkSceneDispatcher.getInstance().cancel(it.key)
            NetworkSceneDispatcher.getInstance().removeNetSceneEndListener(it.key.getOp(), autoSceneWrapper)
        }
    }

    protected fun request(
        scene: ITNetSceneBase<GeneratedMessageLite>?,
        callback: ITNetSceneEnd<GeneratedMessageLite>,
    ) {
        // A null scene is ignored: nothing is sent and the callback is never called.
        scene?.let { temp ->
            mSceneMap[temp] = callback

            // The listener is registered before send, so a result that comes back during send
            // still finds it.
            NetworkSceneDispatcher.getInstance().addNetSceneEndListener(temp.getOp(), autoSceneWrapper)

            NetworkSceneDispatcher.getInstance().send(temp)
        }
    }

    // Forwards the result to the scene's callback once, then drops the listener and the scene
    inner class AutoRemoveListenerSceneWrapper : ITNetSceneEnd<GeneratedMessageLite> {
        override fun end(
            errType: Int,
            errCode: Int,
            errMsg: String?,
            scene: ITNetSceneBase<GeneratedMessageLite>,
        ) {
            val iterator = mSceneMap.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                // Matches by op and scene tag rather than by instance, so the first entry with
                // both values equal is the one taken.
                if (entry.key.getOp() == scene.getOp() && scene.getSceneTag() == entry.key.getSceneTag()) {
                    val sceneCallback = entry.value

                    NetworkSceneDispatcher.getInstance().removeNetSceneEndListener(entry.key.getOp(), this)

                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // walking the entries.
                    iterator.remove()

                    // The callback runs after the entry is gone and the loop breaks right after,
                    // so a callback that calls request again does not disturb this iteration.
                    sceneCallback.end(errType, errCode, errMsg, scene)

                    break
                }
            }
        }
    }
}
