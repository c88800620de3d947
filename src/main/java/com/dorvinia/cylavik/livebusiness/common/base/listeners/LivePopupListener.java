/*
 * Contract for showing and dismissing popups in a live room. Each show method takes either a live
 * id or a LiveGuideMsg, together with the View the popup is tied to. dismissPopup returns a
 * boolean to its caller.
 */
package com.dorvinia.cylavik.livebusiness.common.base.listeners;

import android.view.View;

import com.dorvinia.cylavik.livebusiness.live.models.bean.LiveGuideMsg;

/**
 * 判断是否有 悬浮弹框存在
 */
public interface LivePopupListener {

    public boolean dismissPopup();

    void showGuardianPop(long liveId, View view);

    void showLizhiRankPopup(long liveId, View view);

    void showTopicPopup(long liveId, View view);

    void showAnnouncedPopup(long liveId, View view, LiveFragmentListener splashClickListener);

    void dismissAnnouncedPopup();

    void requestPopTopicLiveInfo(long liveId, View view);

    public void showGetFansMedalPopup(LiveGuideMsg guideMsg, View view);

    public void showFansMedalPopup(LiveGuideMsg guideMsg, View view);


    public void showExpireGuradPopup(LiveGuideMsg guideMsg, View view);


}
