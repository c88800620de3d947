package com.zentezo.zalnera.live.service.common.contract;

import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.common.base.mvp.IBaseView;

public interface LiveJsComponent {

    interface IView extends IBaseView<IPresenter> {
    }

    /**
     * Presenter for the room's web widget layer; updateLiveId switches it to another room.
     */
    interface IPresenter extends IBasePresenter {
        boolean isWebWidgetVisible();

        void updateLiveId(long liveId);

        /** The room screen started: the presenter begins listening for the widget layer's events. */
        void onStartLogic();

        void onStopLogic();
    }

    interface IModel {
    }
}
