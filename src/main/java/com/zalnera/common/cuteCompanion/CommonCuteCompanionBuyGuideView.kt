/*
 * Custom ConstraintLayout showing a cute-companion purchase entry. showGuide makes it visible,
 * stores the jump action and may play an idle effect. On first display it also shows a one-time
 * bubble, remembered through CommonMmKvUtils, which an RxJava countdown later hides. The
 * countdown's disposable is shared by showGuide, scheduleBubbleHide and onDetachedFromWindow.
 * Tapping the companion opens the stored action, and the close icon hides the whole view and
 * records that closure.
 */
package com.zalnera.common.cuteCompanion

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.bean.CommonCuteCompanionInfo
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.common.utils.CommonMmKvUtils
import com.dorvinia.cylavik.commonbusiness.databinding.CommonViewCuteCompanionBuyGuideBinding

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class CommonCuteCompanionBuyGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    
    private val binding: CommonViewCuteCompanionBuyGuideBinding =
        CommonViewCuteCompanionBuyGuideBinding.inflate(LayoutInflater.from(context), this, true)
        
    private var action: String = ""
    
    private var tickDisposable: Disposable? = null
    
    init {
        binding.ivClose.click {
            MethodTracer.i(45972)
            this.quickVisible(false)
            CommonMmKvUtils.setCuteCompanionGuideClosed()
            MethodTracer.o(45972)
        }
        binding.cewCuteCompanion.click { 
            MethodTracer.i(45974)
            // Until showGuide supplies a non-empty action, taps are ignored and the bubble stays
            // as it is.
            if (action.isEmpty()) {
                MethodTracer.o(45974)
                return@click
            }
            binding.ivBubble.quickVisible(false)
            ActionJumpUtils.openActionWithQuery(context, action, null)
            MethodTracer.o(45974)
        }
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(45978)
        super.onDetachedFromWindow()
        // Stops a pending countdown so it cannot hide the bubble after detachment.
        tickDisposable?.dispose()
        MethodTracer.o(45978)
    }

    private fun scheduleBubbleHide() {
        MethodTracer.i(45976)
        // Disposing first keeps only one hide timer alive.
        tickDisposable?.dispose()
        // Emits 0..19, the first immediately and then one per second, so completion hides the
        // bubble about 19 seconds later.
        tickDisposable = Flowable.intervalRange(0L, 20, 0L, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { hideBubble() }
            .subscribe()
        MethodTracer.o(45976)
    }

    private fun hideBubble() {
        MethodTracer.i(45979)
        binding.ivBubble.quickVisible(false)
        MethodTracer.o(45979)
    }

    // 展示购买引导按钮
    fun showGuide(guideInfo: CommonCuteCompanionInfo) {
        MethodTracer.i(45977)
        this.quickVisible(true)
        action = guideInfo.action ?: ""
        guideInfo.idleEffect?.let {
            binding.cewCuteCompanion.showEffect(it)
        }
        if (!CommonMmKvUtils.isCuteCompanionBubbleShown()) {
            binding.ivBubble.quickVisible(true)
            CommonMmKvUtils.setCuteCompanionBubbleShown()
            scheduleBubbleHide()
            MethodTracer.o(45977)
            return
        }
        // A countdown still running from an earlier call is left to hide the bubble; otherwise it
        // is hidden now.
        if (tickDisposable != null && tickDisposable?.isDisposed == false) {
            MethodTracer.o(45977)
            return
        }
        binding.ivBubble.quickVisible(false)
        MethodTracer.o(45977)
    }

    companion object
}
