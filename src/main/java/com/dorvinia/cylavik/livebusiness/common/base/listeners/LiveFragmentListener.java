package com.dorvinia.cylavik.livebusiness.common.base.listeners;

/**
 * 直播间 fragment 内部事件同 Activity 交互
 */

public interface LiveFragmentListener {

    /**
     * 离开当前房间
     *
     * @param liveId    直播间id
     */
    void exitRoom(String liveId);

    /**
     * 切直播间 后保存推荐数据
     */
    void shouldSaveRecommendData();


    /**
     * 小窗口
     */
    void miniRoom();

    /**
     * 直播页面通知hostActivity隐藏
     */
    void onLiveFragmentShouldHide();

    /**
     * 直播间 关注状态修改
     * @param liveId           直播间id
     * @param isNeedFollowLive 关注直播间 or 主播
     * @param isFollow         true则订阅，false则取消订阅
     * @param isToast          是否需要提示语
     * @param isCanCancel      是否需要二次确认取关
     */
    void onLiveFragmentSubscribeBtnDidPress(int liveId, boolean isNeedFollowLive, boolean isFollow, boolean isToast, boolean isCanCancel);

    /**
     * 直播间 切换滑动状态
     * @param scroll boolean
     */
    void onChangeLiveStudioSlide(boolean scroll);
}
