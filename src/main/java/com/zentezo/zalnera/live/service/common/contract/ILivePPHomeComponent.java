/*
 * MVP contract for a home screen with tabs. The model returns the tab list for an id as an RxJava
 * Observable, and the presenter pushes the tabs, the user info and the unread message count to the
 * view.
 */
package com.zentezo.zalnera.live.service.common.contract;

import com.zentezo.zalnera.live.livehome.bean.ppHomeLiveTab;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;

import io.reactivex.Observable;

import java.util.List;

public interface ILivePPHomeComponent {

    interface IView {
        void setUpNavHeaderView(List<ppHomeLiveTab> tabs);

        void updateUserInfo(User user);

        void updateUnreadStatus(int unreadCount);
    }

    interface IPresenter extends IBasePresenter {
        void requestPPHomeTabs();

        void renderUserInfo();

        void renderMsgInfo();
    }

    interface IModel extends IBaseModel {
        Observable<List<ppHomeLiveTab>> requestPPHomeTabs(String id);
    }
}
