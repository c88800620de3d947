/*
 * Shows one treasure tile with a title, a count and a preview image taken from a DecorateTreasure.
 * Every constructor inflates the view binding into this layout, and bindTreasure fills it; the
 * view keeps no other state, so the same instance can be bound again to another treasure.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import com.zentezo.zalnera.user.profile.bean.DecorateTreasure
import com.zalnera.common.glide.GlideUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.databinding.UserProfileItemTreasureHallBinding

@StabilityInferred(parameters = 0)
class TreasureHallItemView : ConstraintLayout {

    /**
     * Set by initBinding in every constructor, so bindTreasure can use it any time after
     * construction.
     */
    private lateinit var binding: UserProfileItemTreasureHallBinding

    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)  {
        initBinding()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr:Int) : super(context, attributeSet, defStyleAttr)  {
        initBinding()
    }

    private fun initBinding() {
        MethodTracer.i(33098)
        binding = UserProfileItemTreasureHallBinding.inflate(LayoutInflater.from(context), this, true)
        MethodTracer.o(33098)
    }

    /**
     * Shows one treasure of the profile card's treasure hall: its title, its count and its preview
     * image. Written from its caller (`UserPlusCardTitleInfoView.renderTreasureHall`).
     */
    fun bindTreasure(treasure: DecorateTreasure) {
        // Missing fields fall back: a null title shows as empty text, a null count shows as 0, and
        // a null preview URL is passed to GlideUtils.loadWithDefault as an empty string.
        binding.treasureTitleText.text = treasure.title.orEmpty()
        binding.treasureCountText.text = (treasure.count ?: 0).toString()
        GlideUtils.loadWithDefault(context, treasure.previewUrl.orEmpty(), binding.treasureIcon)
    }
}
