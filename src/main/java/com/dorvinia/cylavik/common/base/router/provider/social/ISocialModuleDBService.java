package com.dorvinia.cylavik.common.base.router.provider.social;

import com.dorvinia.cylavik.common.base.router.provider.IBaseDBService;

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

}
