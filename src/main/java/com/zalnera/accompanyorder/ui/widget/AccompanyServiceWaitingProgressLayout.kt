/*
 * Shows a waiting state from an inflated layout with a heart icon, a remaining-time label and a
 * progress bar. Callers drive it through reset, setCurrentProgress and setRemainTime. The bar
 * reports each progress change back, and the listener moves the heart to follow it.
 */
package com.zalnera.accompanyorder.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalnera.accompanyorder.R
import com.zalnera.base.ext.dp
import com.zalnera.base.utils.bindView
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils

class AccompanyServiceWaitingProgressLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {


    private val ivIconHeart: AppCompatImageView by bindView(R.id.ivIconHeart)
    private val tvWaitingTime: AppCompatTextView by bindView(R.id.tvWaitingTime)
    private val progressView: AccompanyServiceProgressBar by bindView(R.id.progressView)

    init {
        // Inflating comes first so the bound child views exist by the time initListener reaches
        // progressView.
        View.inflate(context, R.layout.accompany_order_layout_accompany_service_progress, this)
        initListener()
    }

    private fun initListener() {
        progressView.setOnProgressUpdateListener { curProgress, progress ->
            ivIconHeart.translationX = curProgress - 24f.dp * progress
        }
    }

    fun reset() {
        tvWaitingTime.text = TimeTransUtils.formatTime(0)
        progressView.setProgress(0f)
    }

    fun setCurrentProgress(progress: Float) {
        progressView.setProgress(progress)
    }

    fun setRemainTime(remainTime: Long) {
        tvWaitingTime.text = TimeTransUtils.formatTime(remainTime.toInt())
    }

}
