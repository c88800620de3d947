/*
 * Shows a row of share targets and reports which one the user tapped. Each of the four icons is
 * wired once, at construction, to pass its own SharePlatformType to a single optional callback. A
 * host therefore only registers that callback and maps the platform type to its share action. The
 * copy-link entry's container can also be hidden on demand.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.common.biz.share.manager.SharePlatformType
import com.zentezo.zalnera.trend.databinding.TrendThirdPartShareViewBinding

class TrendThirdPartShareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Inflated into this layout by the property initializer, which runs before the init block, so
     * initListeners can already reach the views.
     */
    private var binding: TrendThirdPartShareViewBinding =
        TrendThirdPartShareViewBinding.inflate(LayoutInflater.from(context), this@TrendThirdPartShareView)
    /**
     * Null until setOnItemClickListener is called; taps before then are ignored because of the
     * safe call in each handler.
     */
    private var onItemClickListener: ((SharePlatformType) -> Unit)? = null

    init {
        initListeners()
    }

    private fun initListeners() {
        MethodTracer.i(39378)
        // Each handler reads the listener when the tap happens rather than capturing it here, so a
        // callback set later still receives clicks.
        binding.ivShareWeChat.click {
            MethodTracer.i(39371)
            MethodTracer.i(39370)
            onItemClickListener?.invoke(SharePlatformType.SHARE_PLATFORM_TYPE_WEIXIN_SESSION)
            MethodTracer.o(39370)
            MethodTracer.o(39371)
        }
        binding.ivShareWePyq.click {
            MethodTracer.i(39373)
            MethodTracer.i(39372)
            onItemClickListener?.invoke(SharePlatformType.SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS)
            MethodTracer.o(39372)
            MethodTracer.o(39373)
        }
        binding.ivShareCopy.click {
            MethodTracer.i(39375)
            MethodTracer.i(39374)
            onItemClickListener?.invoke(SharePlatformType.SHARE_PLATFORM_TYPE_COPY)
            MethodTracer.o(39374)
            MethodTracer.o(39375)
        }
        binding.ivShareTrend.click {
            MethodTracer.i(39377)
            MethodTracer.i(39376)
            onItemClickListener?.invoke(SharePlatformType.SHARE_PLATFORM_TYPE_PUBLIC_ACTIVITIES)
            MethodTracer.o(39376)
            MethodTracer.o(39377)
        }
        MethodTracer.o(39378)
    }

    fun hideCopyLink() {
        MethodTracer.i(39380)
        // Hides the whole llSharedCopy container, not just the ivShareCopy icon inside it.
        binding.llSharedCopy.setGone()
        MethodTracer.o(39380)
    }

    fun setOnItemClickListener(l: (SharePlatformType) -> Unit) {
        MethodTracer.i(39379)
        // Replaces any earlier callback, so only the most recent one is invoked.
        this.onItemClickListener = l
        MethodTracer.o(39379)
    }
}
