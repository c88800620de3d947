/*
 * A bubble layout that hides itself five seconds after construction. The init block inflates the
 * layout, finds the text view and starts a single Rx timer through ioToMain. When the timer fires,
 * it invokes onDismiss, sets the view GONE and cancels animations. Detaching from the window
 * disposes a live timer, so it cannot fire after detachment.
 */
package com.zentezo.zalnera.live.component.common.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.ioToMain
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.utils.ScreenUtil
import com.dorvinia.cylavik.livebusiness.R

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class LiveBubbleRemindOnMicView(ctx: Context, attrs: AttributeSet?) : ConstraintLayout(ctx, attrs) {
    /**
     * micWidth splits the screen width by this count; for example, 1080 px gives 270 px.
     */
    private val micCount = 4
    private val micWidth: Int by lazy {
        MethodTracer.i(2536)
        MethodTracer.i(2535)
        val width = ScreenUtil.getScreenWidth(context) / micCount
        MethodTracer.o(2535)
        MethodTracer.o(2536)
        width
    }

    private var animator: ObjectAnimator? = null

    private var onDismiss: (() -> Unit)? = null

    private lateinit var remindText: TextView
    private var timerDisposable: Disposable? = null

    init {
        initView()
    }

    private fun initView() {
        MethodTracer.i(2539)
        View.inflate(context, R.layout.live_view_bubble_remind_on_mic, this)
        remindText = findViewById(R.id.tvRemind)
        startAutoDismiss()
        MethodTracer.o(2539)
    }

    /**
     * The null check keeps the first timer, so repeated calls never schedule a second dismissal.
     */
    private fun startAutoDismiss() {
        MethodTracer.i(2543)
        if (timerDisposable == null) {
            timerDisposable = Observable.timer(5L, TimeUnit.SECONDS)
                .ioToMain()
                .subscribe {
                    MethodTracer.i(2538)
                    MethodTracer.i(2537)
                    // The listener runs before the view is hidden.
                    onDismiss?.invoke()
                    visibility = View.GONE
                    clearAnimation()
                    animator?.cancel()
                    MethodTracer.o(2537)
                    MethodTracer.o(2538)
                }
        }
        MethodTracer.o(2543)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(2540)
        timerDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        super.onDetachedFromWindow()
        MethodTracer.o(2540)
    }
}
