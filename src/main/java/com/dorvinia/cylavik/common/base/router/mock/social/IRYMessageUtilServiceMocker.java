/*
 * Answers the messaging helper service with nothing: the init calls set up no client,
 * insertInformationNotificationMessage writes nothing, and every message-class getter and both
 * listener getters return null. No state is kept, so calling init first changes none of the later
 * answers.
 */
package com.dorvinia.cylavik.common.base.router.mock.social;

import android.content.Context;
import com.dorvinia.cylavik.common.base.router.mock.IMocker;
import com.dorvinia.cylavik.common.base.router.provider.social.IRYMessageUtilService;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

/**
 * Stands in for IRYMessageUtilService while its module is not loaded: does nothing and answers empty values.
 */
public class IRYMessageUtilServiceMocker extends IMocker implements IRYMessageUtilService {
    /**
     * The token is ignored, so neither this call nor aginInitRongyunClient sets up a messaging
     * client.
     */
    @Override
    public void init(Context context, String token) {
    }

    @Override
    public void aginInitRongyunClient(Context context, String token) {
    }

    /**
     * The enable flag is not stored, and nothing reads it back.
     */
    @Override
    public void setBqmmEnabled(boolean enable) {
    }

    /**
     * Null message content class; a caller that collects the classes from these getters gets null
     * for each one of them.
     */
    @Override
    public Class<? extends MessageContent> getSocialRelationRecoverMsgClass() {
        return null;
    }

    /**
     * Nothing is inserted into conversation targetId, whatever the type and content are.
     */
    @Override
    public void insertInformationNotificationMessage(Conversation.ConversationType type, String targetId, String content) {
    }

    @Override
    public Class<? extends MessageContent> getUserRelationOperationMsgClass() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getUserRelationApplyMsgClass() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getRelationRenewalMsgClass() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getHeartSpaceUserMatchMsgClass() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getEmojiMessageClass() {
        return null;
    }

    /**
     * No lookup stands behind these getters; each returns null at once.
     */
    @Override
    public Class<? extends MessageContent> getAccompanyOderSystemMsgClass() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getPlaySayHiToPlayerClass() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getTrendSayHiMsgClass() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getGiveGamePlayCardMsgClass() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getInviteFriendMsgClass() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getShareMusicMsgClass() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getShareTrendMsgClass() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getShareTrendVideoAndVoicePicMsgClass() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getMatchVoiceCallStateMsgClass() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getMallDecorationMsgClass() {
        return null;
    }

    /**
     * The V2 decoration getter gives the same null as the first one, so the two versions cannot be
     * told apart by their answers.
     */
    @Override
    public Class<? extends MessageContent> getMallDecorationMsgV2Class() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getVipRecallMsgClass() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getVipSignInMsgClass() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getVipInviteMsgClass() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getRichTxtMsgClass() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getOceanWaveTextExcludeMsgClass() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getVoiceMessageClass() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getRoomInteractMsgClass() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getMallPrettyWaveBandMsgClass() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getLinkCardMessageClass() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getInteractiveMsgNotifyClass() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getFollowHasNewTrendMsgNotifyMsgClass() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getPPEmotionMsgClass() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getSocialSystemRichTextMsgClass() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getVoiceCallStateMsgClass() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getInviteFriendCPV2MsgClass() {
        return null;
    }

    @Override
    public Class<? extends MessageContent> getPPChatMarkInforamtionMsgClass() {
        return null;
    }

    /**
     * No listener is returned for received messages, so there is nothing to attach to the
     * messaging client.
     */
    @Override
    public RongIMClient.OnReceiveMessageListener getReceiveMessageListenerReceiveImpl() {
        return null;
    }

    /**
     * Null for the recall listener too, so recalled messages get no handler from here.
     */
    @Override
    public RongIMClient.OnRecallMessageListener getReceiveMessageListenerRecallImpl() {
        return null;
    }
}
