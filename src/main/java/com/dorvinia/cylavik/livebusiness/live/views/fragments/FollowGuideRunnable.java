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
        // The id and scene are set on every run, even when the state check below skips the height
        // update.
        LiveFollowGuideManager.getInstance().setLiveId(liveStudioFragment.liveId);
        LiveFollowGuideManager.getInstance().setScene(LiveFollowGuideManager.LIVE_FOLLOW_PAGE_SCENE);
        // The height update only happens with a non-null bundle and a live whose state is 1.
        if(bundle != null
                && live != null
                && live.state == 1){
            FollowGuideRunnable runnable = FollowGuideRunnable.this;
            // Deferred through MyTaskExecutor rather than run inline; the lambda reads live.state
            // when it runs, not when it is posted.
            MyTaskExecutor.INSTANCE.post(() -> {
                MethodTracer.i(114260);
                LiveStudioFragment.getAdjustedHeight(runnable.liveStudioFragment, false, live.state);
                MethodTracer.o(114260);
            });
        }
        MethodTracer.o(114259);
    }
}
