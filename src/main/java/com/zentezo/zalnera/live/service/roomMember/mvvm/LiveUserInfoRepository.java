package com.zentezo.zalnera.live.service.roomMember.mvvm;

import com.zalnera.common.bean.LiveUser;
import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The room users' info as an Observable: the users are fetched through LiveUserCache, which
 * keeps them, and the fetched list is emitted once (empty when the fetch gave none).
 */
public class LiveUserInfoRepository {

    public Observable<List<LiveUser>> observeUserInfo(final long liveId, final List<Long> userIds) {
        return Observable.create(emitter -> LiveUserCache.getInstance().fetchUsers(liveId, userIds,
                new BaseCallback<List<LiveUser>>() {
                    @Override
                    public void onResponse(List<LiveUser> users) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(users != null ? users : new ArrayList<>());
                            emitter.onComplete();
                        }
                    }
                }));
    }
}
