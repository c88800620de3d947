package com.zentezo.zalnera.live.component.common.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Applies the activity's end state only if the activity is still visible when the animation ends.
 */
class AnimatorEndListener extends AnimatorListenerAdapter {

    final MyLiveStudioActivity activity;

    AnimatorEndListener(MyLiveStudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        MethodTracer.i(16804);
        super.onAnimationEnd(animation);

        if (MyLiveStudioActivity.getVisibleState(activity)) {
            MyLiveStudioActivity.applyAnimationEndState(activity, true);
        }
        MethodTracer.o(16804);
    }


}
