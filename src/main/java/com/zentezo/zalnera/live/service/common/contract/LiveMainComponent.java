/*
 * Component contract for the live room's main presenter, which also takes lifecycle events and the
 * current live id.
 */
package com.zentezo.zalnera.live.service.common.contract;

import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;

public interface LiveMainComponent extends IBaseComponent {

    /**
     * 直播间主 presenter 接口
     */
    interface IPresenter extends IBasePresenter, IViewLifeCyclePresenter {
        void setLiveId(long liveId);
    }
}
