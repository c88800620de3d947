/*
 * Calls unLockSetting on the fragment's app bar head, then passes unlockAutoFetchUnreadMsgCount a
 * callback that calls unLocked on the given object, skipped when that object is null.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.livebusiness.kotlin.livehome.view.UnLocked

private class ExpandHeadUnlockCallback(private val fragment: LiveHomeListFragmentV2) : Function1<UnLocked?, Unit> {
    override fun invoke(locked: UnLocked?) {
        MethodTracer.i(105842);
        val headView = fragment.vb.appBarHead
        headView.unLockSetting()
        headView.unlockAutoFetchUnreadMsgCount { UnLockAction(locked).invoke() }
        MethodTracer.o(105842);
    }
}
