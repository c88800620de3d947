/*
 * Samples two frame-rate series during a task and reports summary statistics for each as its own
 * event. start stores the count, quality level and extra fields, then begins recording. Each
 * collect, including the one stop makes, queues a read of both frame-rate sources onto an executor
 * and appends positive values to two thread-safe lists. report folds each list into its model and
 * sends it. reset and clear empty the lists, and the extra map is rewritten and read under this
 * instance's lock.
 */
package com.zentezo.walrus.apm.kits

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.apm.WalrusApm
import com.zentezo.walrus.apm.config.KitConfig
import com.zentezo.walrus.apm.executor.ThreadExecutor
import com.zentezo.walrus.apm.ext.logD
import com.zentezo.walrus.apm.ext.logE
import com.zentezo.walrus.apm.ext.median
import com.zentezo.walrus.apm.ext.medianInt
import com.zentezo.walrus.apm.model.FpsModel
import com.zentezo.walrus.apm.report.ApmReporter
import com.zentezo.walrus.monitor.performance.FPSRecoder
import java.util.concurrent.CopyOnWriteArrayList

class FpsKit(kitConfig: KitConfig) : ApmKit(kitConfig) {
    companion object {
    }

    /**
     * Hold the last computed statistics; when a list is empty at report time its model keeps
     * whatever it held before.
     */
    private val fpsModel = FpsModel()
    private val zegoFpsModel = FpsModel()
    /**
     * Set from start's size and sent with both events; report lowers it by one when removeTop is
     * true, and reset sets it to 0.
     */
    private var count = 0
    /**
     * Only non-null extras from start are stored; report sends a copy made by toMap, so later
     * changes here do not alter a sent map.
     */
    private val extra = mutableMapOf<String, Any>()
    /**
     * Copy-on-write lists let the executor thread append while report iterates the same list
     * several times without a ConcurrentModificationException.
     */
    private val fpsList = CopyOnWriteArrayList<Int>()
    private val zegoFpsList = CopyOnWriteArrayList<Int>()


    override fun clear() {
        MethodTracer.i(62657)
        fpsList.clear()
        zegoFpsList.clear()
        MethodTracer.o(62657)
    }

    override fun collect(block: (() -> Unit)?) {
        MethodTracer.i(62659)
        // Sampling runs on the executor, so collect returns before any value is added; block is
        // the caller's signal that this sample has been taken.
        ThreadExecutor.execute(2) {
            MethodTracer.i(62523)
            // An absent callback or a non-number result becomes 0 through the safe cast, and 0 or
            // negative values are dropped.
            WalrusApm.callback?.invoke().let {
                val fps = ((it as? Number) ?: 0).toInt()
                if (fps > 0) {
                    zegoFpsList.add(fps)
                }
            }
            val fps = FPSRecoder.fps
            logD("WalrusApm-FpsKit", "collect fps:$fps")
            if (fps > 0) {
                fpsList.add(fps)
            }
            // Runs on the executor thread after both lists are updated, whether or not a value was
            // added.
            block?.invoke()
            MethodTracer.o(62523)
        }
        MethodTracer.o(62659)
    }

    override fun report(removeTop: Boolean) {
        MethodTracer.i(62656)
        // Serialises reports and their reads of extra against start's guarded rewrite of that map.
        synchronized(this) {
            try {
                if (fpsList.isNotEmpty()) {
                    // Integer division truncates: samples 58, 60 and 61 sum to 179, giving an
                    // average of 59.
                    val averageFPS = fpsList.sum() / fpsList.size
                    fpsModel.avgFPS = averageFPS
                    fpsModel.minFPS = fpsList.minOrNull() ?: 0
                    fpsModel.maxFPS = fpsList.maxOrNull() ?: 0
                    fpsModel.midFPS = medianInt(fpsList)
                }
                logD("WalrusApm-FpsKit", "report fpsList:$fpsList,fpsModel:$fpsModel")
                // Sent even when no sample was collected, in which case it carries the model's
                // earlier values.
                ApmReporter.reportEvent(
                    "EVENT_AVATAR_SHOW_FPS", mutableMapOf(
                        "avgFPS" to fpsModel.avgFPS,
                        "minFPS" to fpsModel.minFPS,
                        "midFPS" to fpsModel.midFPS,
                        "maxFPS" to fpsModel.maxFPS,
                        "count" to count,
                        "avatarQualityLevel" to fpsModel.avatarQualityLevel,
                        "extra" to extra.toMap()
                    )
                )

                // The same folding is applied to the callback-sourced list, which is reported
                // under its own event name with the same count, quality level and extra.
                if (zegoFpsList.isNotEmpty()) {
                    val avgFPS = zegoFpsList.sum() / zegoFpsList.size
                    zegoFpsModel.avgFPS = avgFPS
                    zegoFpsModel.minFPS = zegoFpsList.minOrNull() ?: 0
                    zegoFpsModel.maxFPS = zegoFpsList.maxOrNull() ?: 0
                    zegoFpsModel.midFPS = medianInt(zegoFpsList)
                }
                logD("WalrusApm-FpsKit", "report zegoFpsList:${zegoFpsList},zegoFpsModel:$zegoFpsModel")

                ApmReporter.reportEvent(
                    "EVENT_AVATAR_SHOW_ENGINE_FPS", mutableMapOf(
                        "avgFPS" to zegoFpsModel.avgFPS,
                        "minFPS" to zegoFpsModel.minFPS,
                        "midFPS" to zegoFpsModel.midFPS,
                        "maxFPS" to zegoFpsModel.maxFPS,
                        "count" to count,
                        "avatarQualityLevel" to zegoFpsModel.avatarQualityLevel,
                        "extra" to extra.toMap()
                    )
                )

                // The decrement sits inside the try, so if either report throws the count stays
                // unchanged.
                if (removeTop) {
                    count--
                }
            } catch (e: Throwable) {
                logE(
                    "WalrusApm-FpsKit",
                    error = e
                )
            }
        }
        MethodTracer.o(62656)
    }

    override fun reset() {
        MethodTracer.i(62658)
        count = 0
        // Only the count and lists are reset; both models keep their last statistics and quality
        // level.
        clear()
        MethodTracer.o(62658)
    }

    override fun start(
        taskId: String,
        avatarQualityLevel: Int,
        extra: Map<String, Any?>,
        size: Int
    ) {
        MethodTracer.i(62654)
        count = size
        zegoFpsModel.avatarQualityLevel = avatarQualityLevel
        fpsModel.avatarQualityLevel = avatarQualityLevel
        // Rebuilt under the lock so a concurrent report never sends a half-replaced map; null
        // values are skipped because the map holds non-null Any.
        synchronized(this) {
            this.extra.clear()
            for ((key, value) in extra) {
                if (value != null) {
                    this.extra[key] = value
                }
            }
        }
        FPSRecoder.startRecord("walrus_apm_fps", false);
        MethodTracer.o(62654)
    }

    override fun stop(taskId: String?, block: (() -> Unit)?) {
        MethodTracer.i(62655)
        // The final sample is queued before the recorder is stopped.
        collect(block)
        FPSRecoder.stop()
        MethodTracer.o(62655)
    }


}
