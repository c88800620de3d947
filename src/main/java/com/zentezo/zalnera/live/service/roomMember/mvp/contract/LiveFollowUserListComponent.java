package com.zentezo.zalnera.live.service.roomMember.mvp.contract;

import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;

import java.util.List;

import io.reactivex.Observable;

/**
 * The list of followed users that are live (the room's follow tab), paged by the answer's
 * performance id.
 */
public interface LiveFollowUserListComponent {

    interface IView {
        void onLastPage(boolean isLast);

        void onEmpty();

        /** Not logged in: the list can't be fetched. */
        void onUnLogin();

        void onUpdateListData(boolean forceRefresh, List data);
    }

    interface IPresenter extends IBasePresenter {
        /** A refresh starts from the first page, otherwise the next page is fetched. */
        void requestMyFollowUserList(boolean isRefresh);
    }

    interface IModel extends IBaseModel {
        /** Request type 1 is a refresh, 2 the next page. */
        Observable requestMyFollowUserList(int requestType, String performanceId);
    }
}
