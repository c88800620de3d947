package com.zentezo.zalnera.live.service.common.datastore;

import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.zalnera.common.bean.LiveUser;
import com.zentezo.zalnera.live.service.common.bean.ITLiveOp;
import com.zentezo.zalnera.live.service.common.contract.BaseCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The live users of the room the app is in, by user id: seats, chat and user cards read them from
 * here ({@link #getCachedUser}) and put the users the room's data brings ({@link #putUser}); leaving
 * the room clears it. It also keeps each user's VIP card style ("avatarBg$cardBg") as the user card
 * last received it. {@link #fetchUsers}/{@link #fetchUser} ask the server for users of a room and keep
 * what it answers.
 */
public class LiveUserCache {

    private static final LiveUserCache INSTANCE = new LiveUserCache();

    private final Map<Long, LiveUser> users = new HashMap<>();
    private final Map<Long, String> vipCardStyles = new HashMap<>();

    public static LiveUserCache getInstance() {
        return INSTANCE;
    }

    /** The cached user of this id, or null when the room has not brought it. */
    public synchronized LiveUser getCachedUser(long userId) {
        return users.get(userId);
    }

    /** Same as {@link #getCachedUser}: the user as the cache holds it. */
    public LiveUser getUser(long userId) {
        return getCachedUser(userId);
    }

    /** Keeps the user under its id, replacing the one held before; a null user is ignored. */
    public synchronized void putUser(LiveUser user) {
        if (user != null) {
            users.put(user.id, user);
        }
    }

    /**
     * Asks the server for the users of these ids in the live (op {@link ITLiveOp#REQUEST_LIVE_USER_INFO}),
     * keeps every user the answer brings and hands them to the callback on the main thread; a failed
     * request, or an answer with an rcode other than 0, hands an empty list. The callback may be null
     * when only the cache is to be refreshed.
     */
    public void fetchUsers(long liveId, List<Long> userIds, final BaseCallback<List<LiveUser>> callback) {
        LZLiveBusinessPtlbuf.RequestLiveUserInfo.Builder builder = LZLiveBusinessPtlbuf.RequestLiveUserInfo.newBuilder();
        builder.setHead(PBHelper.buildHead());
        builder.setLiveId(liveId);
        builder.addAllUserIds(userIds);
        LZLiveBusinessPtlbuf.ResponseLiveUserInfo.Builder responseBuilder = LZLiveBusinessPtlbuf.ResponseLiveUserInfo.newBuilder();
        PBRxTask<LZLiveBusinessPtlbuf.RequestLiveUserInfo.Builder, LZLiveBusinessPtlbuf.ResponseLiveUserInfo.Builder> task =
                new PBRxTask<>(builder, responseBuilder);
        task.setOP(ITLiveOp.REQUEST_LIVE_USER_INFO);
        task.observe()
                .map(response -> putUsers(response.build()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(users -> {
                    if (callback != null) {
                        callback.onResponse(users);
                    }
                }, throwable -> {
                    if (callback != null) {
                        callback.onResponse(Collections.<LiveUser>emptyList());
                    }
                });
    }

    /**
     * Asks the server for one user of the live as {@link #fetchUsers} does and hands it to the
     * callback on the main thread, or null when the answer does not bring it.
     */
    public void fetchUser(long liveId, final long userId, final BaseCallback<LiveUser> callback) {
        List<Long> userIds = new ArrayList<>();
        userIds.add(userId);
        fetchUsers(liveId, userIds, callback == null ? null : new BaseCallback<List<LiveUser>>() {
            @Override
            public void onResponse(List<LiveUser> users) {
                LiveUser found = null;
                for (LiveUser user : users) {
                    if (user.id == userId) {
                        found = user;
                    }
                }
                callback.onResponse(found);
            }
        });
    }

    /** The answer's users, each kept in the cache; none when the rcode is not 0. */
    private List<LiveUser> putUsers(LZLiveBusinessPtlbuf.ResponseLiveUserInfo response) {
        List<LiveUser> users = new ArrayList<>();
        if (response.hasRcode() && response.getRcode() == 0) {
            for (LZModelsPtlbuf.simpleUser user : response.getUsersList()) {
                LiveUser liveUser = new LiveUser(new SimpleUser(user));
                putUser(liveUser);
                users.add(liveUser);
            }
        }
        return users;
    }

    public synchronized void clear() {
        users.clear();
        vipCardStyles.clear();
    }

    public synchronized String getVipCardStyle(long userId) {
        return vipCardStyles.get(userId);
    }

    /** Stores the style; true when it differs from the one held before. */
    public synchronized boolean updateVipCardStyle(long userId, String style) {
        String old = vipCardStyles.put(userId, style);
        return old == null ? style != null : !old.equals(style);
    }
}
