/*
 * Reacts to the end of an animation for one LiveStudioFragment: after the adapter's default
 * handling, it calls LiveStudioFragment.updatePkBar with true, but only when
 * LiveStudioFragment.isOnMic reports true for that fragment.
 */
package com.zentezo.zalnera.live.component.common.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

class AnimatorEndListener extends AnimatorListenerAdapter {
    final LiveStudioFragment this$0;

    AnimatorEndListener(LiveStudioFragment this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onAnimationEnd(Animator animation) {
        MethodTracer.i(17165);
        super.onAnimationEnd(animation);
        if (LiveStudioFragment.isOnMic(this$0)) {
            LiveStudioFragment.updatePkBar(this$0, true);
        }
        MethodTracer.o(17165);
    }
}
