/*
 * A floating pendant that shows either an SVGA animation or a static image, depending on a
 * HomePendantBean, and handles taps on it. setData wires the click first and then picks the
 * display path. showSvga keeps lastSvgaUrl so that regaining window focus replays the animation,
 * while losing focus or detaching interrupts it. showImage clears that URL. A tap reports the
 * pendant with the current source and then either asks FirstChargeViewModell to match a live room
 * or opens the bean's action.
 */
package com.zentezo.zalnera.live.component.roomFirstCharge.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomFirstCharge.bean.HomePendantBean
import com.zentezo.zalnera.live.service.roomFirstCharge.cobub.HomeFloatCobub
import com.zentezo.zalnera.live.service.roomFirstCharge.viewmodel.FirstChargeViewModell
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.mvvm.PPVMOwnsProviders
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.common.widget.CommonEffectWalrusView
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.databinding.ViewFloatHomePendantBinding

class HomeFloatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This is read when a tap happens, not in setData, so a later setSource call still reaches the
     * report.
     */
    private var source: String = ""
    private val binding: ViewFloatHomePendantBinding =
        ViewFloatHomePendantBinding.inflate(LayoutInflater.from(context), this)

    private val walrusView: CommonEffectWalrusView = binding.cewHomeFloat
    private val imageView: ImageView = binding.homeFloatImage
    /**
     * This is non-null only while the SVGA branch is shown, and it is what onWindowFocusChanged
     * replays.
     */
    private var lastSvgaUrl: String? = null

    private fun showPendant(homePendantBean: HomePendantBean) {
        MethodTracer.i(3219)
        // Only an imgType of exactly "svga" selects the animation; any other value, null included,
        // goes to the image path. A null imgUrl changes nothing on screen.
        if (homePendantBean.imgType == "svga") {
            homePendantBean.imgUrl?.let { showSvga(it) }
        } else {
            homePendantBean.imgUrl?.let { showImage(it) }
        }
        MethodTracer.o(3219)
    }

    private fun showImage(url: String) {
        MethodTracer.i(3221)
        // Clearing the URL keeps a later focus gain from bringing the animation back over this
        // image.
        lastSvgaUrl = null
        walrusView.interruptAnim()
        walrusView.setGone()
        imageView?.setVisible()
        imageView?.let {
            LZImageLoader.getInstance().displayImage(
                url,
                it
            )
        }
        MethodTracer.o(3221)
    }

    private fun showSvga(svgaUrl: String) {
        MethodTracer.i(3220)
        imageView?.setGone()
        walrusView.setVisible()
        lastSvgaUrl = svgaUrl
        walrusView?.showEffect(CommonEffectInfo(svgaUrl, 3))
        MethodTracer.o(3220)
    }

    private fun setOnClick(homePendantBean: HomePendantBean) {
        MethodTracer.i(3218)
        // Every tap is reported before the branch, whatever the pendant type.
        this.click {
            MethodTracer.i(3214)
            MethodTracer.i(3213)
            HomeFloatCobub
                .reportPendantShow(homePendantBean.pendantId, homePendantBean.pendantName, source)
            // Type 1 gets FirstChargeViewModell through PPVMOwnsProviders, scoped to this view,
            // and matches a live room. Every other type opens the bean's action.
            if (homePendantBean.type == 1) {
                PPVMOwnsProviders.of(this@HomeFloatView, FirstChargeViewModell::class.java) {
                    MethodTracer.i(3212)
                    MethodTracer.i(3211)
                    it.matchLiveRoom()
                    MethodTracer.o(3211)
                    MethodTracer.o(3212)
                }
                MethodTracer.o(3213)
            } else {
                ActionJumpUtils.openActionWithParams(context, homePendantBean.action)
                MethodTracer.o(3213)
            }
            MethodTracer.o(3214)
        }
        MethodTracer.o(3218)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(3223)
        super.onDetachedFromWindow()
        walrusView.interruptAnim()
        MethodTracer.o(3223)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        MethodTracer.i(3222)
        super.onWindowFocusChanged(hasWindowFocus)
        // Gaining focus restarts the last SVGA through showSvga. Losing focus only interrupts it
        // and keeps lastSvgaUrl for the replay.
        if (hasWindowFocus) {
            lastSvgaUrl?.let { showSvga(it) }
        } else {
            walrusView.interruptAnim()
        }
        MethodTracer.o(3222)
    }

    fun setData(homePendantBean: HomePendantBean) {
        MethodTracer.i(3215)
        setOnClick(homePendantBean)
        // The click is wired before display, so if showPendant throws, the exception is caught
        // here and the view still responds to taps.
        runCatching {
            showPendant(homePendantBean)
        }
        MethodTracer.o(3215)
    }

    fun setSource(source: String) {
        MethodTracer.i(3216)
        this.source = source
        MethodTracer.o(3216)
    }

}
