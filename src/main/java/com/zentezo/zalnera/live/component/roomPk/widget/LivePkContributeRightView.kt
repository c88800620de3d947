/*
 * Displays the top three contributors of a list in three slots, level1 to level3, each filled
 * through setContributor with an avatar and a score. The layout is inflated once at construction,
 * bindContributors fills the slots from list positions 0 to 2, and clearContributors blanks all
 * three.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomPk.bean.LivePkContibutorInfo
import com.dorvinia.cylavik.livebusiness.databinding.LivePkContributeRightViewBinding

class LivePkContributeRightView : FrameLayout {

    private lateinit var binding: LivePkContributeRightViewBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs inside every constructor after the superclass call, so binding is set before any method
     * below can use it.
     */
    init {
        initView()
    }

    fun initView() {
        MethodTracer.i(7000)
        binding = LivePkContributeRightViewBinding.inflate(LayoutInflater.from(context), this, true)
        MethodTracer.o(7000)
    }

    fun bindContributors(contributePlayers: List<LivePkContibutorInfo>) {
        MethodTracer.i(7001)
        contributePlayers.firstOrNull().let {
            binding.level1.setContributor(it?.avatar, it?.score)
        }
        // The size check keeps get(1) from throwing: with a two-entry list, level1 and level2 are
        // filled and level3 gets a null avatar and score, which is what an empty list gives every
        // slot.
        contributePlayers.takeIf { it.size >= 2 }.let {
            it?.get(1)
        }.let {
            binding.level2.setContributor(it?.avatar, it?.score)
        }
        contributePlayers.takeIf { it.size >= 3 }.let {
            it?.get(2)
        }.let {
            binding.level3.setContributor(it?.avatar, it?.score)
        }

        MethodTracer.o(7001)
    }

    fun clearContributors() {
        MethodTracer.i(7002)
        binding.level1.setContributor(null, null)
        binding.level2.setContributor(null, null)
        binding.level3.setContributor(null, null)
        MethodTracer.o(7002)
    }
}
