/*
 * Lifecycle hooks that a presenter receives from the screen it is attached to.
 */
package com.dorvinia.lizhi.lzauthorize.presenter;

public interface IPresenter {

    /**
     * 界面创建完毕后的初始化动作
     */
    void onCreate();

    /**
     * 界面即将销毁
     */
    void onDestroy();
}
