/*
 * Component lifecycle: init for setup, and onDestroy when the hosting fragment is destroyed.
 */
package com.zentezo.zalnera.live.service.common.contract;

public interface IBaseComponent {
    /**
     * 组件初始化
     */
    void init();

    /**
     * fragment onDestroy
     */
    void onDestroy();
}
