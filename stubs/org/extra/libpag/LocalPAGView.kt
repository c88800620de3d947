// Stand-in for org.extra.libpag.LocalPAGView, a PAG player view that no registry serves (it is
// not part of com.tencent.tav:libpag). Native PAG rendering can't run on the JVM host, so this
// view draws nothing: it keeps the composition, repeat count, progress and play state, and tells
// its listener when play starts, a flush updates it, and play stops.
package org.extra.libpag

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import org.libpag.PAGComposition

class LocalPAGView(context: Context) : View(context) {

    interface PAGViewListener {
        fun onAnimationStart(view: LocalPAGView?)

        fun onAnimationEnd(view: LocalPAGView?, msg: String)

        fun onAnimationCancel(view: LocalPAGView?)

        fun onAnimationRepeat(view: LocalPAGView?)

        fun onAnimationUpdate(view: LocalPAGView?)
    }

    private var listener: PAGViewListener? = null
    private var playing = false
    private var repeatCount = 1
    private var progress = 0.0

    var composition: PAGComposition? = null
        private set

    /** No renderer on this host, so there is never a frame to hand out. */
    val bitmap: Bitmap? get() = null

    fun setListener(listener: PAGViewListener?) {
        this.listener = listener
    }

    fun setComposition(composition: PAGComposition?) {
        this.composition = composition
        progress = 0.0
    }

    fun setRepeatCount(count: Int) {
        repeatCount = count
    }

    fun setProgress(value: Double) {
        progress = value.coerceIn(0.0, 1.0)
    }

    fun getProgress(): Double = progress

    fun setScaleMode(mode: Int) {}

    fun isPlaying(): Boolean = playing

    fun play(traceId: String?) {
        if (playing) return
        playing = true
        listener?.onAnimationStart(this)
    }

    fun stop() {
        if (!playing) return
        playing = false
        listener?.onAnimationCancel(this)
    }

    fun flush(): Boolean {
        if (playing) listener?.onAnimationUpdate(this)
        return playing
    }

    fun freeCache() {}
}
