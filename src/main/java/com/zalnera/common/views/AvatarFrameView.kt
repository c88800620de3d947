/*
 * Shows an avatar frame effect picked from a UserAvatarWeight and keeps the picked
 * CommonEffectInfo so the effect can be shown again later. applyAvatarWeight stores the info and
 * shows it. reapplyEffect shows the stored info again on attach, on resumeFrameAnim and from the
 * end block. Detaching and pauseFrameAnim only interrupt the effect and keep the info, while a
 * null weight clears it. The support_svga attribute, true by default, decides which source
 * applyAvatarWeight uses.
 */
package com.zalnera.common.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.widget.ImageView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.widget.CommonEffectWalrusView
import com.dorvinia.cylavik.common.R
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.models.bean.social.UserAvatarWeight

class AvatarFrameView : CommonEffectWalrusView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mLoop = -1
        mPagOptimize = true
        // When this block is called with false while the view is attached, the stored effect is
        // shown again; with true, or once detached, it does nothing.
        mEndBlock = {
            if(isAttachedToWindow&& !it){
                reapplyEffect()
            }
        }
        attrs?.let { attrSet ->
            val typedArray = context.obtainStyledAttributes(
                attrSet,
                R.styleable.AvatarFrameView,
                defStyleAttr, 0
            )
            // Read once here; applyAvatarWeight uses it to pick the effect source and to set
            // mPagOptimize.
            supportSvga = typedArray.getBoolean(R.styleable.AvatarFrameView_support_svga, true)
            typedArray.recycle()
        }
    }

    companion object {
        /**
         * getSVGADrawable looks up its image child by this id, and getSVGA_VIEW_ID exposes the
         * same id.
         */
        private val SVGA_VIEW_ID = R.id.svgaImageView;
        fun getSVGA_VIEW_ID(): Int {
            MethodTracer.i(48618)
            return SVGA_VIEW_ID.also {
                MethodTracer.o(48618)
            };
        }
    }


    private var supportSvga: Boolean = true
    private var effectInfo: CommonEffectInfo? = null;

    fun getSVGADrawable(): Drawable? {
        MethodTracer.i(48620)
        // The result is null when no child has this id or when the found image view has no
        // drawable.
        return (findViewById<ImageView>(SVGA_VIEW_ID))?.drawable.also {
            MethodTracer.o(48620)
        }
    }


    fun applyAvatarWeight(avatarWeight: UserAvatarWeight?) {
        MethodTracer.i(48619)
        if (avatarWeight != null) {
            // Each non-null call overrides the true set in the constructor: mPagOptimize becomes
            // false whenever SVGA is supported.
            mPagOptimize = !supportSvga
            var effectInfo: CommonEffectInfo? = null;
            // Without SVGA support on SDK 25 or lower, only the thumbnail URL is used and
            // materialEffectInfo is ignored; otherwise materialEffectInfo wins and the thumbnail
            // is only the fallback.
            if (!supportSvga && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                effectInfo = CommonEffectInfo.copyFrom(avatarWeight.thumbUrl)
                showEffect(effectInfo)
            } else {
                effectInfo = avatarWeight.materialEffectInfo
                    ?: CommonEffectInfo.copyFrom(avatarWeight.thumbUrl)
                showEffect(effectInfo)
            }
            this.effectInfo = effectInfo
        } else {
            // Clearing the info makes isFrameEmpty true and turns later reapplyEffect calls into
            // no-ops until a new weight is applied.
            effectInfo = null
            interruptAnim();

        }
        MethodTracer.o(48619)
    }

    fun releaseEffect() {
        MethodTracer.i(48622)
        interruptAnim();
        MethodTracer.o(48622)
    }

    override fun onAttachedToWindow() {
        MethodTracer.i(48623)
        super.onAttachedToWindow()
        // Detaching interrupted the animation but kept effectInfo, so it is replayed here.
        reapplyEffect()
        MethodTracer.o(48623)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(48621)
        super.onDetachedFromWindow()
        releaseEffect()
        MethodTracer.o(48621)
    }

    /** Whether no frame effect is stored (applyAvatarWeight was given none). */
    fun isFrameEmpty(): Boolean = effectInfo == null

    /** Stops the frame effect; resumeFrameAnim shows it again from the stored info. */
    fun pauseFrameAnim() {
        interruptAnim()
    }

    fun resumeFrameAnim() {
        reapplyEffect()
    }

    fun reapplyEffect() {
        MethodTracer.i(48624)
        if (effectInfo != null) {
            showEffect(effectInfo!!)
        }
        MethodTracer.o(48624)
    }

}
