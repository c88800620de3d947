/*
 * Shows a horizontal ribbon with a looping effect animation whose resource is looked up by key.
 * setRibbonShown is the entry point. Showing makes the view visible and starts an asynchronous
 * resource query. Hiding interrupts the animation and removes the view from layout. Because the
 * query result may arrive after the ribbon was hidden, visibility is rechecked before the effect
 * is played.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.resx.PPResxManager
import com.zalnera.common.widget.CommonEffectWalrusView
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.livebusiness.databinding.LiveHomeRoundPkRibbonBinding
import java.io.File

class LiveHomeRoundPkRibbonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This block runs before the binding initializer below, since Kotlin runs initializers in
     * declaration order. The ribbon's own styling is set before its children are inflated.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = 18.dp
        setBackgroundResource(com.dorvinia.cylavik.livebusiness.R.drawable.bg_soft_lavender_corner_mesh)
        setPadding(11.dp, 0, 2.dp, 0)
    }

    /**
     * Passing this as parent attaches the inflated children directly to the ribbon.
     */
    private val binding = LiveHomeRoundPkRibbonBinding.inflate(LayoutInflater.from(context), this)

    private fun loadEffect() {
        MethodTracer.i(11487)
        binding.roundPkEffect.apply {
            mPagOptimize = true
            mLoop = -1

            PPResxManager.queryResource("key_home_music_roundPK_collision") { resourceFile: File? ->
                MethodTracer.i(11483)
                // With no file, nothing is played and the ribbon stays visible without an effect.
                if (resourceFile == null) {
                    MethodTracer.o(11483)
                    return@queryResource
                }
                if (this@LiveHomeRoundPkRibbonView.isVisible) {
                    // post defers the call to the UI thread. The second visibility check covers a
                    // setRibbonShown(false) that lands in between.
                    post {
                        MethodTracer.i(11484)
                        if (this@LiveHomeRoundPkRibbonView.isVisible) {
                            showEffectWithResource(CommonEffectInfo(resourceFile.absolutePath, 5), resourceFile)
                        }
                        MethodTracer.o(11484)
                    }
                }
                MethodTracer.o(11483)
            }
        }
        MethodTracer.o(11487)
    }

    fun setRibbonShown(show: Boolean) {
        MethodTracer.i(11486)
        if (show) {
            setVisible()
            // Each show issues a fresh query, so repeated shows request the resource again.
            loadEffect()
        } else {
            binding.roundPkEffect.interruptAnim()
            setGone()
        }
        MethodTracer.o(11486)
    }
}
