/*
 * Contract for helpers that drive a LivePlayerView: page resume and stop hooks, observer removal,
 * and binding or unbinding the view. It also receives notifications as an observer.
 */
package com.dorvinia.cylavik.common.base.views.widget.player;

import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;

public interface ILivePlayerHelper extends NotificationObserver {

    /**
     * 页面调用OnResume
     */
    void onActivityResume();

    /**
     * 页面调用OnStop
     */
    void onActivityStop();

    /**
     * 移除观察者
     */
    void removeListener();

    void bindAutoPlayerView(LivePlayerView view);

    void unBindAutoPlayerView();
}
