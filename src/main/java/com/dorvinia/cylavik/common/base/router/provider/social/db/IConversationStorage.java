/*
 * Covers stored conversations: unread counts with and without strangers, deleting by int id,
 * column-change listeners and setting a conversation's message type.
 */
package com.dorvinia.cylavik.common.base.router.provider.social.db;

import com.dorvinia.cylavik.sdk.platformtools.db.StorageColumnListener;

public interface IConversationStorage {

    int getUnreadCountContainsStranger();

    int getStrangerUnreadCount();

    void delete(int id);

    void addListener(StorageColumnListener listener);

    void removeListener(StorageColumnListener listener);

    void updateConversationMessageType(long convesationId, int messageType);

}
