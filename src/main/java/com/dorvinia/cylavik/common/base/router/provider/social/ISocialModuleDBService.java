package com.dorvinia.cylavik.common.base.router.provider.social;

import com.dorvinia.cylavik.common.base.router.provider.IBaseDBService;

/**
 * Database service for social messages, kept apart from the plain service interface.
 */
public interface ISocialModuleDBService extends IBaseDBService {

    int getUnreadCountByMessageType();

    /**
     * The messageType given here is stored for the conversation with this id.
     */
    void updateConversationMessageType(long convesationId, int messageType);

}
