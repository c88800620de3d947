package com.zentezo.zalnera.live.component.common.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * When the chat toggle animation ends with the chat expanded, the chat top view is shown again.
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

        if (MyLiveStudioActivity.accessIsChatExpanded(activity)) {
            MyLiveStudioActivity.applyAnimationEndState(activity, true);
        }
        MethodTracer.o(16804);
    }


}
