/*
 * Feeds the first three entries of a contributor list into three header slots, level1 to level3,
 * taken from the inflated binding. Entries past the third are ignored. A slot with no matching
 * entry is reset to its placeholder and level label.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomPk.bean.LivePkContibutorInfo
import com.dorvinia.cylavik.livebusiness.databinding.LivePkContributeLeftViewBinding

class LivePkContributeLeftView : FrameLayout {
    private lateinit var vb: LivePkContributeLeftViewBinding

    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initBinding()
    }

    /**
     * Inflates and attaches the three-slot layout; every constructor calls this, so vb is set
     * before setContributors or clearContributors run.
     */
    fun initBinding() {
        MethodTracer.i(6997)
        vb = LivePkContributeLeftViewBinding.inflate(LayoutInflater.from(context), this, true)
        MethodTracer.o(6997)
    }

    fun setContributors(contributePlayers: MutableList<LivePkContibutorInfo>) {
        MethodTracer.i(6998)
        // The size checks guard first() and get(i), so any list length is accepted. For two
        // entries, level1 gets index 0, level2 gets index 1, and level3 receives null, null and
        // shows its placeholder.
        val first = if (contributePlayers.isEmpty()) null else contributePlayers
        vb.level1.setContributor(first?.first()?.avatar, first?.first()?.score)
        val second = if (contributePlayers.size >= 2) contributePlayers else null
        vb.level2.setContributor(second?.get(1)?.avatar, second?.get(1)?.score)
        val third = if (contributePlayers.size >= 3) contributePlayers else null
        vb.level3.setContributor(third?.get(2)?.avatar, third?.get(2)?.score)
        MethodTracer.o(6998)
    }

    /**
     * Resets all three slots to placeholder avatars and level labels, as for an empty list.
     */
    fun clearContributors() {
        MethodTracer.i(6999)
        vb.level1.setContributor(null,null)
        vb.level2.setContributor(null,null)
        vb.level3.setContributor(null,null)
        MethodTracer.o(6999)
    }
}
