/*
 * MVP contract for the home tab screen. The presenter asks the model for tab definitions by city
 * code and hands them to the view. It also pushes the unread-message status and the user's details
 * to the view.
 */
package com.dorvinia.cylavik.livebusiness.common.component;

import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.zentezo.zalnera.live.livehome.bean.ppHomeLiveTab;

import io.reactivex.Observable;

import java.util.List;

public interface ILivePPHomeComponent {
    interface IView{
        void setUpNavHeaderView(List<ppHomeLiveTab> tabs);

        void updateUnreadStatus(int haveUnreadMsg);

        void updateUserInfo(User user);
    }

    interface IModel extends IBaseModel{
        /**
         * Returns an Observable, so the request runs only when a caller subscribes.
         */
        Observable<List<ppHomeLiveTab>> requestPPHomeTabs(String cityCode);
    }

    interface IPresenter extends IBasePresenter{

        void renderMsgInfo();

        void renderUserInfo();

        void requestPPHomeTabs();
    }
}
