/*
 * MVP contract for the list of followed users: the presenter asks the model for the followed-users
 * response as an RxJava Observable, then hands a list to the view's updateFollowUsers, while the
 * model keeps a load time through saveLoadTime and getLoadTime.
 */
package com.zentezo.zalnera.live.service.roomMember.mvp.contract;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.common.base.models.bean.LiveFollowUser;
import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;

import io.reactivex.Observable;

import java.util.List;

public interface ILivePPHomeFollowComponent {
    interface IView {

        void updateFollowUsers(List<LiveFollowUser> list);

    }

    interface IPresenter extends IBasePresenter {
        void requestFollowUser();
        void checkRefresh(boolean isSvga);
    }

    interface IModel extends IBaseModel {

        Observable<ZalneRaBusiness.ResponseLZPPHomeMyFollowUsers> requestFollowUser();

        long getLoadTime();

        void saveLoadTime();

    }
}
