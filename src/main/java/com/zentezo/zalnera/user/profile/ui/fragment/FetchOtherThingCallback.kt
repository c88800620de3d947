/*
 * Switches the profile pager to the page listed as 3, collapses the app bar without animation,
 * then hands the connect id to the relation fragment to locate.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class FetchOtherThingCallback(private val fragment: UserProfileHomeFragment) : (Long) -> Unit {
    override fun invoke(connectId: Long) {
        MethodTracer.i(32534)
        val index =fragment.pages.indexOf(3)
        // If pages does not contain 3, nothing is moved and only the id is passed on.
        if (index != -1) {
            fragment.viewPager?.currentItem = index
            fragment.appBarLayout?.setExpanded(false, false)
        }
        fragment.relationFragment?.setLocateConnectId(connectId)
        MethodTracer.o(32534)
    }
}
