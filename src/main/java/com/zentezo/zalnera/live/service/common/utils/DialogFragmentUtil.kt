/*
 * Shows a DialogFragment through a transaction committed with commitAllowingStateLoss, so it does
 * not throw after the host's state is saved.
 */
package com.zentezo.zalnera.live.service.common.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

fun DialogFragment.showAllowingStateLoss(fragmentManager: FragmentManager, tag: String) {
    MethodTracer.i(12533)
    fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    MethodTracer.o(12533)
}
