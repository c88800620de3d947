package com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter;

import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.LiveUserInfoComponent;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;

import java.util.List;

/**
 * Fetches a room's users through the room's user cache (which keeps them for the seats and lists)
 * and hands them on, or tells the view (when it has one) that they came.
 */
public class LiveUserInfoPresenter extends BasePresenter implements LiveUserInfoComponent.IPresenter {

    private LiveUserInfoComponent.IView view;

    public LiveUserInfoPresenter(LiveUserInfoComponent.IView view) {
        this.view = view;
    }

    @Override
    public void requestLiveUserInfo(long liveId, List<Long> userIds, BaseCallback<List<LiveUser>> callback) {
        LiveUserCache.getInstance().fetchUsers(liveId, userIds, callback);
    }

    /** userId: the user the request is made for (the host or the user looking); the cache needs only the ids. */
    @Override
    public void requestLiveUserInfo(long liveId, long userId, List<Long> userIds) {
        LiveUserCache.getInstance().fetchUsers(liveId, userIds, new BaseCallback<List<LiveUser>>() {
            @Override
            public void onResponse(List<LiveUser> users) {
                if (view != null) {
                    view.onUpdateUserData();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        view = null;
    }
}
