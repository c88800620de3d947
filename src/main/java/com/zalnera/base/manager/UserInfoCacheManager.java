/*
 * Keeps two in-memory LRU caches in front of the database storage singletons: one holds User
 * objects keyed by user id, the other holds UsersRelation objects keyed by "userId_toUserId". Each
 * cache holds at most 40 entries. getUser reads the cache first; on a miss it loads from
 * UserStorage and stores the result through putUser. getRelation falls back to
 * UsersRelationStorage but does not store what it loads, so only putRelation fills that cache.
 * preloadUsers fills the user cache from the recent-users query, and one lazily created instance
 * owns both caches.
 */
package com.zalnera.base.manager;

import android.util.LruCache;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.models.bean.UsersRelation;
import com.dorvinia.cylavik.common.base.models.db.UserStorage;
import com.dorvinia.cylavik.common.base.models.db.UsersRelationStorage;

import java.util.List;

import java.util.concurrent.atomic.AtomicInteger;

public class UserInfoCacheManager {

    private static UserInfoCacheManager instance;

    public final String logTag = "UserInfoCacheManager";
    private AtomicInteger counter = new AtomicInteger(0);
    /**
     * LruCache is built with a capacity but no sizeOf override, so each entry counts as 1 and the
     * 41st distinct key evicts the least recently used one.
     */
    private LruCache userCache;
    private LruCache relationCache;

    public static final int USER_CACHE_SIZE = 40;

    private UserInfoCacheManager() {
        userCache = new LruCache(USER_CACHE_SIZE);
        relationCache = new LruCache(USER_CACHE_SIZE);
    }

    /**
     * Creates the instance on the first call; every later call returns that same object and its
     * caches.
     */
    public static UserInfoCacheManager getInstance() {
        MethodTracer.i(54650);
        if (instance == null) {
            instance = new UserInfoCacheManager();
        }
        MethodTracer.o(54650);
        return instance;
    }

    /**
     * 更新用户缓存数据
     */
    public void putUser(User user) {
        MethodTracer.i(54651);
        if (user == null) {
            MethodTracer.o(54651);
            return;
        }
        // A second put with the same id replaces the earlier User and makes it the most recently
        // used entry.
        userCache.put(user.id, user);
        PPLogUtil.logTagged(logTag, "当前用户信息数 currentSize=" + userCache.size());
        MethodTracer.o(54651);
    }

    public void putRelation(UsersRelation usersRelation) {
        MethodTracer.i(54656);
        if (usersRelation == null) {
            MethodTracer.o(54656);
            return;
        }
        // Direction matters in the key: user 5 to user 9 is stored as "5_9", and "9_5" is a
        // separate entry. getRelation builds its key the same way.
        relationCache.put(usersRelation.getUserId() + "_" + usersRelation.getToUserId(), usersRelation);
        MethodTracer.o(54656);
    }

    /**
     * 获取用户缓存数据，如果缓存没有，就从数据库中拿数据
     */
    public User getUser(Long userId) {
        MethodTracer.i(54654);
        // Each get counts as an access, so a hit also moves the entry to the most recently used
        // position.
        if (userCache.get(userId) != null) {
            User user = (User) userCache.get(userId);
            MethodTracer.o(54654);
            return user;
        } else {
            // On a cache miss the user is loaded from the database. A null result is returned
            // without caching anything, so an unknown id goes to the database again on every call.
            User user = UserStorage.getInstance().getUser(userId);
            if (user != null) {
                putUser(user);
                MethodTracer.o(54654);
                return user;
            }
        }
        MethodTracer.o(54654);
        return null;
    }

    /**
     * 仅从缓存中获取
     */
    public User getUserFromCache(Long userId) {
        // Never touches the database; a miss returns null.
        MethodTracer.i(54655);
        User user = null;
        if (null != userCache.get(userId)) {
            PPLogUtil.logTagged(logTag, "从缓存获取 getUserFromCache userId=" + userId + ",用户信息不为空");
            user = (User) userCache.get(userId);
        }
        MethodTracer.o(54655);
        return user;
    }

    public UsersRelation getRelation(Long userId, Long toUserId) {
        MethodTracer.i(54657);
        // If either id is null, null is returned before a key such as "null_9" can be built.
        if (userId == null || toUserId == null) {
            MethodTracer.o(54657);
            return null;
        }
        String key = userId + "_" + toUserId;
        if (relationCache.get(key) != null) {
            UsersRelation usersRelation = (UsersRelation) relationCache.get(key);
            MethodTracer.o(54657);
            return usersRelation;
        } else {
            // The relation loaded here is returned as is and not added to relationCache.
            UsersRelation usersRelation = UsersRelationStorage.getInstance().getRelation(userId, toUserId);
            MethodTracer.o(54657);
            return usersRelation;
        }
    }

    public void preloadUsers() {
        MethodTracer.i(54649);
        List<User> userList = UserStorage.getInstance().getRecentUsers(USER_CACHE_SIZE);
        if (userList == null || userList.isEmpty()) {
            MethodTracer.o(54649);
            return;
        }
        int total = userList.size();
        // Caps the count at cache capacity: a list of 55 adds 40 users, and a list of 12 adds 12.
        int addSize = total >= USER_CACHE_SIZE ? USER_CACHE_SIZE : total;
        for (int i = 0; i < addSize; i++) {
            // Writes straight to the cache and skips putUser, so no per-user log line is written.
            // Users later in the list end up most recently used.
            userCache.put(userList.get(i).id, userList.get(i));
        }
        // userCache.size() also counts entries that were already cached, so it can differ from
        // addSize.
        PPLogUtil.logTagged(logTag, "初始化用户缓存信息 totalSize" + userList.size() + ",addSize =" + userCache.size());
        MethodTracer.o(54649);
    }
}
