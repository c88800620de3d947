package com.dorvinia.cylavik.livebusiness.live.views.fragments;

import android.os.Bundle;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.zentezo.zalnera.live.service.common.manager.LiveFollowGuideManager;

class FollowGuideRunnable implements Runnable {
    final LiveStudioFragment liveStudioFragment;

    FollowGuideRunnable(LiveStudioFragment fragment,Bundle bundle, Live live){
        this.liveStudioFragment = fragment;
        this.bundle = bundle;
        this.live = live;
    }

    final Bundle bundle;
    final Live live;

    @Override
    public void run() {
        MethodTracer.i(114259);
        // The guide is started for this room and its trigger reset on every run, even when the
        // state check below skips the seat state update.
        LiveFollowGuideManager.getInstance().startGuide(liveStudioFragment.liveId);
        LiveFollowGuideManager.getInstance().setTriggerState(LiveFollowGuideManager.DEFAULT_TRIGGER_STATE);
        // The seat state update only happens with a non-null bundle and a live whose state is 1.
        if(bundle != null
                && live != null
                && live.state == 1){
            FollowGuideRunnable runnable = FollowGuideRunnable.this;
            // Posted to the main thread through MyTaskExecutor rather than run inline; the lambda
            // reads live.state when it runs, not when it is posted.
            MyTaskExecutor.INSTANCE.postToMain(() -> {
                MethodTracer.i(114260);
                LiveStudioFragment.getAdjustedHeight(runnable.liveStudioFragment, false, live.state);
                MethodTracer.o(114260);
            });
        }
        MethodTracer.o(114259);
    }
}
