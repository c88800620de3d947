/*
 * Sets the relation arrow label to its up or down string according to the flag. Only when the
 * arrow points up does it report an exposure of the more entry.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.common.buriedPoint.UseBuriedPointServiceProvider
import com.zalnera.base.ext.getString

internal class RelationArrowListener(private val fragment: UserProfileHomeFragment) : (Boolean) -> Unit {
    override fun invoke(showUp: Boolean) {
        MethodTracer.i(32551)
        fragment.vb.iftvRelationArrow.setText(if (showUp) R.string.user_profile_relation_arrow_up.getString() else R.string.user_profile_relation_arrow_down.getString())
        // The down state sends no report.
        if (showUp) {
            UseBuriedPointServiceProvider.get().userProfileServiceImpl.exposeMoreEntry()
        }
        MethodTracer.o(32551)
    }
}
