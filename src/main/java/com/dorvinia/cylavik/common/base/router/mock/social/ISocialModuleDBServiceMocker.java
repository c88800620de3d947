/*
 * Acts as an empty social database: the unread count is 0, the update and the table setup do
 * nothing, and both storage getters return null.
 */
package com.dorvinia.cylavik.common.base.router.mock.social;

import com.dorvinia.cylavik.common.base.router.mock.IMocker;
import com.dorvinia.cylavik.common.base.router.provider.social.ISocialModuleDBService;
import com.dorvinia.cylavik.common.base.router.provider.social.db.IFriendMessageStorage;
import com.dorvinia.cylavik.common.base.router.provider.social.db.IFriendStorage;

import java.util.HashMap;

/**
 * Stands in for ISocialModuleDBService while its module is not loaded: does nothing and answers empty values.
 */
public class ISocialModuleDBServiceMocker extends IMocker implements ISocialModuleDBService {
    @Override
    public int getUnreadCountByMessageType() {
        return 0;
    }

    @Override
    public void updateConversationMessageType(long convesationId, int messageType) {
    }

    /**
     * The hashMap is neither read nor changed, so no tables are added to it.
     */
    @Override
    public void initBuildTable(HashMap hashMap) {
    }

    /**
     * Null storages, so there is no friend message table or friend table to read from.
     */
    @Override
    public IFriendMessageStorage getFriendMessageStorage() {
        return null;
    }

    @Override
    public IFriendStorage getFriendStorage() {
        return null;
    }
}
