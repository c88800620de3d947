/*
 * Gives the user's own live no data: requests and navigation do nothing, the intent is null and
 * the public living id stays 0.
 */
package com.dorvinia.cylavik.common.base.router.mock.live;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import com.dorvinia.cylavik.common.base.router.mock.IMocker;
import com.dorvinia.cylavik.common.base.router.provider.live.IMyLiveModuleService;
import com.dorvinia.cylavik.protocol.LZLivePtlbuf;

/**
 * Stands in for IMyLiveModuleService while its module is not loaded: does nothing and answers empty values.
 */
public class IMyLiveModuleServiceMocker extends IMocker implements IMyLiveModuleService {
    @Override
    public void exitLive() {
    }

    @Override
    public Intent getIntent(Context context, long myLiveCurrentId, boolean isReverse, boolean isFromMovingNotification) {
        return null;
    }

    /**
     * The observer is never called, so code waiting on it for the list of lives gets no answer.
     */
    @Override
    public void requestMyLives(FragmentActivity activity, Observer observer) {
    }

    @Override
    public void handleMyLives(LZLivePtlbuf.ResponseMyLives responseMyLives, Context context, long myLiveCurrentId, int RErrorMessage, boolean isFromMovingNotification) {
    }

    @Override
    public long getPubLivingId() {
        return 0;
    }

    @Override
    public void goStartLive(Context context) {
    }

    /**
     * Drops the id, so the getter still answers 0 afterwards; for example setPubLivingId(42)
     * followed by getPubLivingId() gives 0.
     */
    @Override
    public void setPubLivingId(long id) {
    }
}
