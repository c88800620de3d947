/*
 * An image view that shows one file, loaded through Glide, for a set time and reports each stage
 * to an AnimListener. play sets the playing flag and starts the load on the main thread.
 * requestListener then either reports an error or posts endRunnable to animationHandler and fires
 * onStart. endRunnable, cancel and a failed load each clear the flag and the shown image. cancel
 * also drops pending callbacks and the Glide request, and calls onCancel only if a play was still
 * running.
 */
package com.zentezo.walrus.image.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.utils.MainThreadUtil
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.common.utils.isValidGlideContext
import java.io.File

open class ImageViewPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs), Player {

    /**
     * Only endRunnable is posted here, so removeCallbacksAndMessages(null) in play and cancel
     * removes just a pending end.
     */
    val animationHandler = Handler(Looper.getMainLooper())
    /**
     * Milliseconds to show the image. A value of 0 or less schedules no end, so the image stays
     * until cancel or the next play.
     */
    private var duration: Long = 0
    private var animListener: AnimListener? = null
    /**
     * Volatile, so isPlaying called from any thread sees the latest value.
     */
    @Volatile
    private var playing = false

    /**
     * The flag is cleared before onEnd, so the listener sees isPlaying() return false. With
     * play(file, 3000), onEnd fires about 3000 ms after the resource is ready.
     */
    val endRunnable = Runnable {
        MethodTracer.i(60661)
        WalrusLog.i(this, "endRunnableRun")
        setPlaying(false)
        animListener?.onEnd()
        onPlayDone()
        MethodTracer.o(60661)
    }

    override fun cancel() {
        MethodTracer.i(60660)
        MainThreadUtil.runOnMainThread {
            MethodTracer.i(60663)
            // Read before the reset, so a cancel after an end or a failed load calls no listener.
            val wasPlaying = playing
            setPlaying(false)
            // Removes a pending endRunnable, so onEnd can never follow onCancel.
            animationHandler.removeCallbacksAndMessages(null)
            if (context.isValidGlideContext()) {
                // Clearing the target cancels an in-flight load, so its onResourceReady cannot
                // post a new end after the cancel.
                Glide.with(context).clear(this)
            }
            onPlayDone()
            if (wasPlaying) {
                animListener?.onCancel()
            }
            MethodTracer.o(60663)
        }
        MethodTracer.o(60660)
    }

    override fun isPlaying(): Boolean {
        return playing
    }

    override fun onAttachedToWindow() {
        MethodTracer.i(60657)
        super.onAttachedToWindow()
        WalrusLog.i(this, "onAttachedToWindow")
        MethodTracer.o(60657)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(60656)
        super.onDetachedFromWindow()
        WalrusLog.i(this, "onDetachedFromWindow")
        MethodTracer.o(60656)
    }

    override fun play(file: File?, duration: Long) {
        MethodTracer.i(60658)
        WalrusLog.i(this, "play file=$file, duration=$duration")

        MainThreadUtil.runOnMainThread {
            MethodTracer.i(60662)
            // Removes the earlier play's pending end so it cannot cut the new play short. The
            // replaced play gets no onCancel.
            if (playing) {
                animationHandler.removeCallbacksAndMessages(null)
            }
            this.duration = duration
            setPlaying(true)
            if (context.isValidGlideContext()) {
                // a fresh signature each time bypasses Glide's cache
                Glide.with(context)
                        .load(file)
                        .apply(
                                RequestOptions()
                                        .signature(ObjectKey(System.currentTimeMillis().toString()))
                        )
                        .listener(requestListener)
                        .into(this)
            } else {
                // No load is started here, and playing stays true until cancel or a later play.
                WalrusLog.i(this, "context.isValidGlideContext=false")
            }
            MethodTracer.o(60662)
        }
        MethodTracer.o(60658)
    }

    override fun setAnimListener(listener: AnimListener) {
        MethodTracer.i(60659)
        animListener = listener
        MethodTracer.o(60659)
    }

    /**
     * Subclass hook, called with the drawable's minimum width and height before the end is
     * scheduled. The default does nothing.
     */
    internal open fun onResourceSizeReady(resourceWidth: Int, resourceHeight: Int) {}

    private fun setPlaying(isPlaying: Boolean) {
        MethodTracer.i(60654)
        WalrusLog.i(this, "SetIsPlaying=$isPlaying")
        this.playing = isPlaying
        MethodTracer.o(60654)
    }

    private fun onPlayDone() {
        MethodTracer.i(60655)
        // Clears the shown image. End, cancel and failure all use it.
        setImageBitmap(null)
        MethodTracer.o(60655)
    }

    private val requestListener = object : RequestListener<Drawable> {
        override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
        ): Boolean {
            MethodTracer.i(60552)
            WalrusLog.i(this@ImageViewPlayer, "onLoadFailed, Thread=" + Thread.currentThread().name)
            setPlaying(false)
            onPlayDone()
            // A null exception is reported as an empty message.
            animListener?.onError(e?.message ?: "")
            MethodTracer.o(60552)
            // True tells Glide the failure is handled, so the target's own failure handling does
            // not run.
            return true
        }

        override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
        ): Boolean {
            MethodTracer.i(60553)
            WalrusLog.i(this@ImageViewPlayer, "onResourceReady, Thread=" + Thread.currentThread().name)
            WalrusLog.i(this, "onResourceReady_duration=$duration")
            onResourceSizeReady(resource.minimumWidth, resource.minimumHeight)
            // The timer starts once the image is ready, not when play was called, so load time is
            // not counted in duration.
            if (duration > 0) {
                animationHandler.postDelayed(endRunnable, duration)
            }
            animListener?.onStart()
            MethodTracer.o(60553)

            // False lets Glide put the drawable into this view.
            return false
        }
    }
}
