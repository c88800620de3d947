/*
 * Schedules short vibrations at given offsets on the main thread and lets them be cancelled
 * together. startVibrate posts one delayed runnable per item, and vibrateOnce picks duration and
 * strength from the item's level. setVisible decides whether a runnable that fires actually
 * vibrates, and cancelVibrate clears both the handler queue and the pending list.
 */
package com.zentezo.walrus.widget

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator

import com.zentezo.component.basetool.common.ApplicationUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.model.WalrusAnimVibrateInfoItem
import com.zentezo.walrus.common.utils.WalrusLog
import java.util.concurrent.CopyOnWriteArrayList
class VibrateManager {
        private val handler = Handler(Looper.getMainLooper())
    private var pendingRunnables = CopyOnWriteArrayList<Runnable>()

            /**
             * Volatile, so a write from another thread is seen by the runnables that read it on
             * the main thread.
             */
            @Volatile
    private var visible: Boolean = true

                fun setVisible(visible: Boolean) {
                        this.visible = visible
    }
                    /**
                     * Each item fires startTime milliseconds after this call, so items at 0 and
                     * 500 vibrate at once and half a second later. A null list schedules nothing,
                     * and schedules from earlier calls are not cancelled.
                     */
                    fun startVibrate(vibrateInfo: List<WalrusAnimVibrateInfoItem>?) {
        MethodTracer.i(65370)
        WalrusLog.i(WalrusLog.tag, "startVibrate size=${vibrateInfo?.size}")
        vibrateInfo?.forEach {
                                            WalrusLog.i(WalrusLog.tag, "vibrate item $it")
            // lateinit lets the runnable refer to itself, so it can leave the pending list when it
            // runs.
            lateinit var runnable: Runnable
            runnable = Runnable {
                pendingRunnables.remove(runnable)
                vibrateOnce(it)
            }
            handler.postDelayed(
                    runnable,
                    it.startTime.toLong()
            )
            // Runnables are added here, drop themselves once they fire, and cancelVibrate
            // empties this list along with the handler.
            pendingRunnables.add(runnable)
        }
                MethodTracer.o(65370)
    }
    /**
     * 取消所有震动
     */
        fun cancelVibrate() {
        MethodTracer.i(65369)
        WalrusLog.i(WalrusLog.tag, "remove All Vibrate")
        // A null token removes every callback and message on this handler, and only this manager
        // posts to it.
        handler.removeCallbacksAndMessages(null)
        pendingRunnables.clear()
                MethodTracer.o(65369)
    }

    private fun vibrateOnce(vibrate: WalrusAnimVibrateInfoItem) {
                        MethodTracer.i(65371)
WalrusLog.i(WalrusLog.tag, "vibrate isVisible=$visible")
        // Visibility is checked when the runnable fires, so items that come due while hidden are
        // dropped, not deferred.
        if(!visible){
            MethodTracer.o(65371)
            return
        }
        kotlin.runCatching {
            val vibrator = ApplicationUtils.context
                    .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (vibrate.level == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //Level=1普通震动：400ms 100%振幅
                                                    vibrator.vibrate(VibrationEffect.createOneShot(400L, 255))
                } else {
                    // Before API 26 no amplitude can be set, so the two levels differ only in
                    // duration.
                    vibrator.vibrate(400L, null)
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //其他等级弱震动：200ms 振幅10
                                                    vibrator.vibrate(VibrationEffect.createOneShot(200L, 10))
                } else {
                    vibrator.vibrate(200L, null)
                }
            }
        }.onFailure {
            WalrusLog.e(WalrusLog.tag, "onFailure=${it.message}")
                                            }
        MethodTracer.o(65371)
    }
    }
