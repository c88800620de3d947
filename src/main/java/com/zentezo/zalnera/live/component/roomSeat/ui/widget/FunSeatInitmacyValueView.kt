/*
 * Custom ConstraintLayout for a seat intimacy badge made of the logged-in user's portrait and a
 * relation effect. Through showIntimacy, the view is hidden and cleared unless the persisted
 * intimacy switch is on and the caller asks for the badge. Otherwise it shows the portrait and
 * picks a PAG or SVGA effect by accompany type. The portrait URL is read only once, at
 * construction, so a later login is not picked up.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.ext.loadPagByResKey
import com.zalnera.common.ext.loadSvgaByResKeyCache
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.svga.SvgaLocalManager
import com.zalnera.common.utils.CommonMmKvUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewFunseatInitmacyValueBinding

class FunSeatInitmacyValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {}

    /**
     * Inflated into this layout and attached at construction.
     */
    private var binding = LiveViewFunseatInitmacyValueBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    private var avatar: String? = null

    /**
     * Stays null when nobody is logged in, so no portrait is loaded.
     */
    init {
        if (LoginUserInfoUtil.isLoggedIn()) {
            avatar = LoginUserInfoUtil.getPortraitUrl()
        }
    }

    /**
     * 根据陪伴类型加载关系特效
     */
    private fun updateRelationEffect(seatAccompanyType: Int) {
        MethodTracer.i(7595)
        // Type 1 uses the PAG effect; any other value, including 0, uses the cached SVGA one after
        // quickVisible(true).
        if (1 == seatAccompanyType) {
            binding.cewRelationEffect.loadPagByResKey("key_room_relation_mic")
        } else {
            with(binding.cewRelationEffect) {
                quickVisible(true)
                loadSvgaByResKeyCache(
                    "key_live_seat_grow_relation",
                    SvgaLocalManager.getCacheKey()
                )
            }
        }
        MethodTracer.o(7595)
    }

    private fun clearIntimacyView() {
        MethodTracer.i(7596)
        binding.ivIntimacyAvatar.setImageDrawable(null)
        // Stops the running effect so a hidden badge does not keep animating.
        binding.cewRelationEffect.interruptAnim()
        MethodTracer.o(7596)
    }

    fun showIntimacy(showGrowRelationIntimacy: Boolean, seatAccompanyType: Int) {
        MethodTracer.i(7594)
        // The switch wins over the caller's flag; o is called before this early return so the
        // tracer calls stay paired.
        if (!CommonMmKvUtils.isLiveSeatIntimacyOpen()) {
            setGone()
            clearIntimacyView()
            MethodTracer.o(7594)
            return
        }
        if (showGrowRelationIntimacy) {
            avatar?.let {
                GlideUtils.loadCircleCrop(context, it, binding.ivIntimacyAvatar)
            }
            setVisible()
            updateRelationEffect(seatAccompanyType)
        } else {
            setGone()
            clearIntimacyView()
        }
        MethodTracer.o(7594)
    }
}
