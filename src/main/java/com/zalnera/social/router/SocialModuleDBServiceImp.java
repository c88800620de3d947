/*
 * Serves the social module's database work to other modules through ISocialModuleDBService.
 * Conversation reads and updates go through ConversationDataAccessRouter.get(), table builders are
 * registered into a map the caller owns, and friend storages are handed out from each class's
 * getInstance. No state is kept here between calls.
 */
package com.zalnera.social.router;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.biz.chat.migrate.ConversationDataAccessRouter;
import com.zalnera.social.biz.chat.models.db.ChatExtendedFunctionStorage;
import com.zalnera.social.biz.chat.models.db.ConversationExtraStorage;
import com.zalnera.social.biz.chat.models.db.ConversationStorage;
import com.zalnera.social.biz.chat.models.db.FriendMessageStorage;
import com.zalnera.social.biz.chat.models.db.FriendStorage;
import com.zalnera.social.biz.chat.models.db.ReadReceiptMessageStatusStorage;
import com.zalnera.social.biz.chat.models.db.SendReceiptMessageStatusStorage;
import com.dorvinia.cylavik.common.base.router.provider.social.ISocialModuleDBService;
import com.dorvinia.cylavik.common.base.router.provider.social.db.IFriendMessageStorage;
import com.dorvinia.cylavik.common.base.router.provider.social.db.IFriendStorage;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SocialModuleDBServiceImp implements ISocialModuleDBService {
    @Override
    public void updateConversationMessageType(long conversationId, int messageType) {
        MethodTracer.i(27861);
        // The router returned by get() carries out the update; nothing is checked here.
        ConversationDataAccessRouter.get().updateConversationMessageType(conversationId, messageType);
        MethodTracer.o(27861);
    }

    @Override
    public int getUnreadCountByMessageType() {
        MethodTracer.i(27862);
        // The three type codes 8, 6 and 7 go in one list, so the result is a single unread count
        // for the whole list.
        List<Integer> messageTypes = new ArrayList<>();
        messageTypes.add(8);
        messageTypes.add(6);
        messageTypes.add(7);
        int count = ConversationDataAccessRouter.get().getUnreadCountByMessageType(messageTypes);
        MethodTracer.o(27862);
        return count;
    }

    @Override
    public void initBuildTable(HashMap tableMap) {
        // Each builder is stored under its own getName(), so an entry already in the map with that
        // name is replaced; the map is raw, so nothing checks key or value types, and a null map
        // throws NullPointerException at the first put.
        MethodTracer.i(27863);
        BuildTable conversationStorageBuildTable = new ConversationStorage.ConversationStorageBuildTable();
        tableMap.put(conversationStorageBuildTable.getName(), conversationStorageBuildTable);

        BuildTable chatExtendedFunctionStorageBuildTable = new ChatExtendedFunctionStorage.ChatExtendedFunctionStorageBuildTable();
        tableMap.put(chatExtendedFunctionStorageBuildTable.getName(), chatExtendedFunctionStorageBuildTable);

        BuildTable readReceiptStorageBuildTable = new ReadReceiptMessageStatusStorage.ReadReceiptMessageStatusStorageBuildTable();
        tableMap.put(readReceiptStorageBuildTable.getName(), readReceiptStorageBuildTable);

        BuildTable sendReceiptStorageBuildTable = new SendReceiptMessageStatusStorage.SendReceiptMessageStatusStorageBuildTable();
        tableMap.put(sendReceiptStorageBuildTable.getName(), sendReceiptStorageBuildTable);

        BuildTable conversationExtraStorageBuildTable = new ConversationExtraStorage.ConversationExtraStorageBuildTable();
        tableMap.put(conversationExtraStorageBuildTable.getName(), conversationExtraStorageBuildTable);

        // The friend message table is registered last; the order only matters if two builders
        // share a name, where the later one wins.
        BuildTable friendMessageStorageBuildTable = new FriendMessageStorage.FriendMessageStorageBuildTable();
        tableMap.put(friendMessageStorageBuildTable.getName(), friendMessageStorageBuildTable);
        MethodTracer.o(27863);
    }

    @Override
    public IFriendMessageStorage getFriendMessageStorage() {
        // Both storage getters return the result of each class's getInstance untraced; no new
        // storage is built here.
        return FriendMessageStorage.getInstance();
    }

    @Override
    public IFriendStorage getFriendStorage() {
        return FriendStorage.getInstance();
    }
}
