package com.zentezo.zalnera.live.service.roomToolbar.mvp.contract;

import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;

import java.util.List;

/**
 * Fetches the live users of a room (name, portrait, ...) that the seats and the waiting list show.
 */
public interface LiveUserInfoComponent {

    interface IView {
        /** Users fetched for the view came; it redraws them. */
        void onUpdateUserData();
    }

    interface IPresenter extends IBasePresenter {
        /** Fetches the users of the room and hands them to the callback. */
        void requestLiveUserInfo(long liveId, List<Long> userIds, BaseCallback<List<LiveUser>> callback);

        /** Fetches the users of the room for the view (its onUpdateUserData follows). */
        void requestLiveUserInfo(long liveId, long userId, List<Long> userIds);
    }
}
