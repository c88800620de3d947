package com.dorvinia.cylavik.common.base.router.provider.social;

import com.dorvinia.cylavik.common.base.router.provider.IBaseDBService;
import com.dorvinia.cylavik.common.base.router.provider.social.db.IFriendMessageStorage;
import com.dorvinia.cylavik.common.base.router.provider.social.db.IFriendStorage;

import java.util.HashMap;

/**
 * Database service for social messages, kept apart from the plain service interface.
 */
public interface ISocialModuleDBService extends IBaseDBService {

    int getUnreadCountByMessageType();

    /**
     * The messageType given here is stored for the conversation with this id.
     */
    void updateConversationMessageType(long convesationId, int messageType);

    /** Adds the module's tables to those the account database builds. */
    void initBuildTable(HashMap hashMap);

    /** The friend requests received (the new-friend screen's list). */
    IFriendMessageStorage getFriendMessageStorage();

    /** The signed-in user's friends. */
    IFriendStorage getFriendStorage();

}
