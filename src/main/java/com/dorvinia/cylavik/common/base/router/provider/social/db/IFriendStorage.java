package com.dorvinia.cylavik.common.base.router.provider.social.db;

/**
 * The signed-in user's friends, as the social module keeps them.
 */
public interface IFriendStorage {

    void addFriend(long uid);

    boolean isFriendRelationWithSessionUser(long targetUserId);

    void removeRelation(long targetUserId);
}
