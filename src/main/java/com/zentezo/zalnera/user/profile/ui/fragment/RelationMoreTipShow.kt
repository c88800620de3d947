/*
 * Shows the relation-more tip at once by calling the fragment's showRelationMoreTipNow, between
 * the MethodTracer marks.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class RelationMoreTipShow(
    private val fragment: UserProfileHomeFragment,
) : () -> Unit {
    override fun invoke() {
        MethodTracer.i(32610)
        fragment.showRelationMoreTipNow()
        MethodTracer.o(32610)
    }
}
