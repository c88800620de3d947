package com.zentezo.zalnera.live.service.roomToolbar.mvp.contract;

import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.common.base.mvp.IBaseView;

import java.util.List;

/**
 * The host's view of the like moment: its results (who picked whom) and whether it is shown.
 */
public interface MyLiveFunLikeMomentComponent {

    interface IView extends IBaseView<IBasePresenter> {
        void setLikeMomentVisibility(boolean isShow);

        void setData(List data);
    }

    interface IPresenter extends IBasePresenter {
        void onStartLogic();

        void onStopLogic();
    }
}
