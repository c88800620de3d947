package com.dorvinia.cylavik.common.base.router.provider.social.db;

import com.dorvinia.cylavik.common.base.models.bean.FriendMessage;

import java.util.List;

/**
 * The friend requests the signed-in user received, as the social module keeps them (the
 * new-friend screen lists them and removes one by its message id).
 */
public interface IFriendMessageStorage {

    List<FriendMessage> getAllFriendMsgs();

    void deleteMsgByMsdId(long msgId);
}
