/*
 * A constraint-layout bubble that inflates its reminder layout, keeps a handle to its text view
 * and, as soon as it is built, schedules its own hiding. When the timer fires on the main thread
 * it runs an optional dismiss callback, sets the view to GONE and stops any view or object
 * animation. Detaching from the window disposes a still-pending timer.
 */
package com.dorvinia.cylavik.livebusiness.live.views.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zalnera.base.ext.ioToMain
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.utils.ScreenUtil
import com.dorvinia.cylavik.livebusiness.R

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class LiveBubbleRemindOnMicView(
    ctx: Context,
    attrs: AttributeSet?
) : ConstraintLayout(ctx, attrs) {

    private val micCount = 4
    private var dismissCallback: (() -> Unit)? = null
    private var timerDisposable: Disposable? = null
    private var animator: ObjectAnimator? = null
    /**
     * Width of one of four equal screen slots, computed on first read of micWidth; a
     * 1080-pixel-wide screen gives 270.
     */
    private val micWidthLazy = lazy {
        ScreenUtil.getScreenWidth(context) / micCount
    }

    init {
        initView()
    }

    private lateinit var remindView: TextView
    private fun initView() {
        View.inflate(context, R.layout.live_view_bubble_remind_on_mic, this)
        remindView = findViewById(R.id.tvRemind)
        startDismissTimer()
    }

    // Hides the bubble after five seconds
    private fun startDismissTimer() {
        // The null check stops repeated calls from stacking timers; the disposable is kept after
        // firing, so each bubble is scheduled at most once.
        if (timerDisposable == null) {
            timerDisposable = Observable.timer(5L, TimeUnit.SECONDS).ioToMain().subscribe {
                dismissCallback?.invoke()
                visibility = View.GONE
                clearAnimation()
                animator?.cancel()
            }
        }
    }

    private val micWidth: Int by micWidthLazy

    override fun onDetachedFromWindow() {
        // A pending timer is disposed so its hide step does not run after the view has left the
        // window.
        if (timerDisposable?.isDisposed == false) {
            timerDisposable?.dispose()
        }
        super.onDetachedFromWindow()
    }
}
