/*
 * Keeps one shared list of media controllers. A caller passes the controller that is taking over
 * to pauseOthers, which sends every other registered controller to applyPassiveMode, where its
 * focusType decides between pausing and stopping. pauseAll stops every controller outright.
 */
package com.dorvinia.cylavik.common.mediacontroller

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.CopyOnWriteArrayList

object CommonMediaControllerManager {

    /**
     * 已注册的controller，某个controller开始播放时，其余controller按各自的passive模式处理
     */
    private val controllers:CopyOnWriteArrayList<CommonMediaController> = CopyOnWriteArrayList()

    fun register(controller: CommonMediaController) {
        MethodTracer.i(54490)
        // A controller that is already in the list is not added again, so it is visited once per
        // loop however often it registers.
        if (!controllers.contains(controller)) {
            controllers.add(controller)
        }
        MethodTracer.o(54490)
    }

    fun unregister(controller: CommonMediaController) {
        MethodTracer.i(54491)
        controllers.remove(controller)
        MethodTracer.o(54491)
    }

    fun pauseOthers(controller: CommonMediaController) {
        MethodTracer.i(54492)
        // forEach walks a snapshot of the CopyOnWriteArrayList, so a controller that unregisters
        // from inside pause() or stop2() does not disturb the loop.
        controllers.forEach {
            if (controller != it) {
                applyPassiveMode(it)
            }
        }
        MethodTracer.o(54492)
    }

    fun pauseAll() {
        MethodTracer.i(54495)
        controllers.forEach {
           // stop2 is called on every controller without checking isPlaying or focusType.
           it.stop2()
        }
        MethodTracer.o(54495)
    }

    /**
     * 正在播放时按controller的passive模式暂停或停止
     */
    fun applyPassiveMode(controller: CommonMediaController) {
        MethodTracer.i(54493)
        if (controller.isPlaying) {
            // Only PAUSE and STOPPED act; UNSTOPPED, or any other value, leaves a playing
            // controller running.
            when (controller.focusType) {
                CommonMediaPassiveMode.PAUSE -> controller.pause()
                CommonMediaPassiveMode.STOPPED -> controller.stop2()
            }
        }
        MethodTracer.o(54493)
    }
}
