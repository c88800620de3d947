/*
 * Callbacks from a live room fragment to its host, covering recommendation data, the mini room,
 * exiting, side-swipe toggling and subscribe-button presses.
 */
package com.zentezo.zalnera.live.service.common.contract;

public interface LiveFragmentListener {

    void shouldSaveRecommendData();

    void miniRoom();

    void exitRoom(String backId);

    // 直播间左右滑动
    void onChangeLiveStudioSlide(boolean canSlide);

    // 订阅按钮点击回调
    void onLiveFragmentSubscribeBtnDidPress(int status, boolean isRecommend, boolean showMiniRoom, boolean showUnSubscribe, boolean exitRoom);

    void onLiveFragmentShouldHide();
}
