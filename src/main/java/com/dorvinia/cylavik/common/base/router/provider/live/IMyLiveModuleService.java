/*
 * Declares calls on the user's own live room, reached through the router as an IBaseService.
 * requestMyLives takes a raw androidx Observer together with a FragmentActivity. handleMyLives
 * takes a parsed ResponseMyLives protobuf with the same current id and notification flag that
 * getIntent takes.
 */
package com.dorvinia.cylavik.common.base.router.provider.live;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import com.dorvinia.cylavik.common.base.router.provider.IBaseService;
import com.dorvinia.cylavik.protocol.LZLivePtlbuf;

/**
 * Service of the user's own live room.
 */
public interface IMyLiveModuleService extends IBaseService {
    void exitLive();
    Intent getIntent(Context context, long myLiveCurrentId, boolean isReverse, boolean isFromMovingNotification);
    void requestMyLives(FragmentActivity activity, Observer observer);
    void handleMyLives(LZLivePtlbuf.ResponseMyLives responseMyLives, Context context, long myLiveCurrentId, int RErrorMessage, boolean isFromMovingNotification);
    long getPubLivingId();
    void goStartLive(Context context);
    void setPubLivingId(long id);
}
