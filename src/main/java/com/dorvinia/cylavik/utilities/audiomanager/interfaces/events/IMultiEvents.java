package com.dorvinia.cylavik.utilities.audiomanager.interfaces.events;

/**
 * @Description: 多人通话的事件
 */
public interface IMultiEvents {


    /**
     * 音频路由改变-多人通话通用
     */
    void onAudioRouteJoinFinish();

}
