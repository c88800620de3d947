/*
 * Suspending extension that runs the fragment's relation guide between tracer calls.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal suspend fun UserProfileHomeFragment.onResumeRelationGuide() {
    MethodTracer.i(32592)
    showRelationGuide()
    MethodTracer.o(32592)
}
