/*
 * Lets other modules reach the social module's RongIM messaging setup. Callers can start the
 * client with a token, toggle the Bqmm setting and insert an informational notification message
 * into a conversation. They can also get the many custom MessageContent classes and the receive
 * and recall listeners. The interface only hands out types and listeners, and the implementation
 * owns the RongIM wiring.
 */
package com.dorvinia.cylavik.common.base.router.provider.social;

import android.content.Context;

import com.dorvinia.cylavik.common.base.router.provider.IBaseService;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public interface IRYMessageUtilService extends IBaseService {

    void init(Context context, String token);

    /**
     * Takes the same Context and token arguments as init.
     */
    void aginInitRongyunClient(Context context, String token);

    void setBqmmEnabled(boolean enable);

    /**
     * Each getter from here on returns a Class bounded by MessageContent, not an instance, so a
     * caller gets the message type without building a message.
     */
    Class<? extends MessageContent> getSocialRelationRecoverMsgClass();

    /**
     * The target conversation is named by its RongIM ConversationType together with the targetId
     * string, and content is the text inserted.
     */
    void insertInformationNotificationMessage(Conversation.ConversationType type, String targetId, String content);

    Class<? extends MessageContent> getUserRelationOperationMsgClass();

    Class<? extends MessageContent> getUserRelationApplyMsgClass();

    Class<? extends MessageContent> getRelationRenewalMsgClass();

    Class<? extends MessageContent> getHeartSpaceUserMatchMsgClass();

    Class<? extends MessageContent> getEmojiMessageClass();

    Class<? extends MessageContent> getAccompanyOderSystemMsgClass();

    Class<? extends MessageContent> getPlaySayHiToPlayerClass();

    Class<? extends MessageContent> getTrendSayHiMsgClass();

    Class<? extends MessageContent> getGiveGamePlayCardMsgClass();

    Class<? extends MessageContent> getInviteFriendMsgClass();

    Class<? extends MessageContent> getShareMusicMsgClass();

    Class<? extends MessageContent> getShareTrendMsgClass();

    Class<? extends MessageContent> getShareTrendVideoAndVoicePicMsgClass();

    Class<? extends MessageContent> getMatchVoiceCallStateMsgClass();

    Class<? extends MessageContent> getMallDecorationMsgClass();

    /**
     * A separate V2 getter sits beside getMallDecorationMsgClass, so each of the two decoration
     * message types has its own entry.
     */
    Class<? extends MessageContent> getMallDecorationMsgV2Class();

    Class<? extends MessageContent> getVipRecallMsgClass();

    Class<? extends MessageContent> getVipSignInMsgClass();

    Class<? extends MessageContent> getVipInviteMsgClass();

    Class<? extends MessageContent> getRichTxtMsgClass();

    Class<? extends MessageContent> getOceanWaveTextExcludeMsgClass();

    Class<? extends MessageContent> getVoiceMessageClass();

    Class<? extends MessageContent> getRoomInteractMsgClass();

    Class<? extends MessageContent> getMallPrettyWaveBandMsgClass();

    Class<? extends MessageContent> getLinkCardMessageClass();

    Class<? extends MessageContent> getInteractiveMsgNotifyClass();

    Class<? extends MessageContent> getFollowHasNewTrendMsgNotifyMsgClass();

    Class<? extends MessageContent> getPPEmotionMsgClass();

    Class<? extends MessageContent> getSocialSystemRichTextMsgClass();

    Class<? extends MessageContent> getVoiceCallStateMsgClass();

    Class<? extends MessageContent> getInviteFriendCPV2MsgClass();

    Class<? extends MessageContent> getPPChatMarkInforamtionMsgClass();

    /**
     * Both listeners are RongIM client callback types, one for incoming messages and the other,
     * below, for recalled ones. The implementations are handed out so the caller can attach them
     * to the client.
     */
    RongIMClient.OnReceiveMessageListener getReceiveMessageListenerReceiveImpl();

    RongIMClient.OnRecallMessageListener getReceiveMessageListenerRecallImpl();

}
