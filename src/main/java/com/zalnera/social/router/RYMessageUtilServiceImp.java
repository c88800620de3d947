/*
 * Exposes the social module's RongCloud messaging helpers to other modules through
 * IRYMessageUtilService, forwarding each call rather than doing the work itself. Client setup goes
 * to RongYunManager, notification inserts and the emoji switch go to RYMessageUtil, and both
 * listener getters return the one shared ReceiveMessageListenerImpl instance. The rest only return
 * message Class objects. The class holds no state; only the emoji flag is shared, as a static on
 * RYMessageUtil.
 */
package com.zalnera.social.router;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.biz.chat.base.listeners.ReceiveMessageListenerImpl;
import com.zalnera.social.biz.chat.base.utils.RYMessageUtil;
import com.zalnera.social.biz.chat.models.bean.AccompanyOrderSystemMsg;
import com.zalnera.social.biz.chat.models.bean.EmojiMessage;
import com.zalnera.social.biz.chat.models.bean.FollowHasNewTrendMsgNotifyMsg;
import com.zalnera.social.biz.chat.models.bean.HeartSpaceUserMatchMsg;
import com.zalnera.social.biz.chat.models.bean.InteractiveNotifyMessage;
import com.zalnera.social.biz.chat.models.bean.InviteFriendCPV2Msg;
import com.zalnera.social.biz.chat.models.bean.InviteFriendMsg;
import com.zalnera.social.biz.chat.models.bean.LinkCardMessage;
import com.zalnera.social.biz.chat.models.bean.MallDecorationMsg;
import com.zalnera.social.biz.chat.models.bean.MallDecorationV2Msg;
import com.zalnera.social.biz.chat.models.bean.MallPrettyWaveBandMsg;
import com.zalnera.social.biz.chat.models.bean.MatchVoiceCallStateMsg;
import com.zalnera.social.biz.chat.models.bean.OceanWaveTextExcludeMsg;
import com.zalnera.social.biz.chat.models.bean.PPChatMarkInformationMsg;
import com.zalnera.social.biz.chat.models.bean.PPEmotionMsg;
import com.zalnera.social.biz.chat.models.bean.PlaySayHiToPlayerMsg;
import com.zalnera.social.biz.chat.models.bean.RelationRenewalMsg;
import com.zalnera.social.biz.chat.models.bean.RichTextMsg;
import com.zalnera.social.biz.chat.models.bean.RoomInteractMsg;
import com.zalnera.social.biz.chat.models.bean.ShareMusicWorkMsg;
import com.zalnera.social.biz.chat.models.bean.ShareTrendMsg;
import com.zalnera.social.biz.chat.models.bean.ShareTrendVideoAndVoicePicMsg;
import com.zalnera.social.biz.chat.models.bean.SocialGiveGamePlayCardMsg;
import com.zalnera.social.biz.chat.models.bean.SocialRelationRecoverMsg;
import com.zalnera.social.biz.chat.models.bean.SocialSystemRichTextMsg;
import com.zalnera.social.biz.chat.models.bean.SocialVipInviteMsg;
import com.zalnera.social.biz.chat.models.bean.SocialVipRecallMsg;
import com.zalnera.social.biz.chat.models.bean.SocialVipSignInMsg;
import com.zalnera.social.biz.chat.models.bean.TrendSayHiMsg;
import com.zalnera.social.biz.chat.models.bean.UserRelationApplyMsg;
import com.zalnera.social.biz.chat.models.bean.UserRelationOperationMsg;
import com.zalnera.social.biz.chat.models.bean.VoiceCallStateMsg;
import com.zalnera.social.managers.RongYunManager;
import com.dorvinia.cylavik.common.base.router.provider.social.IRYMessageUtilService;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.HQVoiceMessage;

/**
 * 提供给其他module使用的调用融云消息相关服务的接口
 */
public class RYMessageUtilServiceImp implements IRYMessageUtilService {

    @Override
    public void init(Context context, String appKey) {
        // Each traced method closes with MethodTracer.o using the id it opened with.
        MethodTracer.i(27859);
        RongYunManager.initClient(context, appKey);
        MethodTracer.o(27859);
    }

    @Override
    public void setBqmmEnabled(boolean enabled) {
        // The flag is a static field, so it applies process-wide and the latest call wins; unlike
        // the others, this call is not traced.
        RYMessageUtil.emojiEnabled = enabled;
    }

    @Override
    public void aginInitRongyunClient(Context context, String appKey) {
        // Routes to RongYunManager.againResetInitClient, a separate entry point from init's
        // initClient, with the same context and app key.
        MethodTracer.i(27860);
        RongYunManager.againResetInitClient(context, appKey);
        MethodTracer.o(27860);
    }

    @Override
    public RongIMClient.OnReceiveMessageListener getReceiveMessageListenerReceiveImpl() {
        MethodTracer.i(27856);
        // The same instance serves as the receive listener here and the recall listener below, so
        // one object gets both kinds of event.
        ReceiveMessageListenerImpl listener = ReceiveMessageListenerImpl.getInstance();
        MethodTracer.o(27856);
        return listener;
    }

    @Override
    public RongIMClient.OnRecallMessageListener getReceiveMessageListenerRecallImpl() {
        MethodTracer.i(27857);
        // Returning it as OnRecallMessageListener compiles only because ReceiveMessageListenerImpl
        // implements that interface as well as the receive one.
        ReceiveMessageListenerImpl listener = ReceiveMessageListenerImpl.getInstance();
        MethodTracer.o(27857);
        return listener;
    }

    @Override
    public void insertInformationNotificationMessage(Conversation.ConversationType conversationType, String targetId, String notification) {
        MethodTracer.i(27858);
        // No checks happen here; any handling of null arguments is left to
        // RYMessageUtil.insertNotification.
        RYMessageUtil.insertNotification(conversationType, targetId, notification);
        MethodTracer.o(27858);
    }

    /**
     * Each getter from here on returns a fixed Class literal as a raw Class, with no tracing and
     * no side effects, so callers get the same object every time.
     */
    @Override
    public Class getHeartSpaceUserMatchMsgClass() {
        return HeartSpaceUserMatchMsg.class;
    }

    @Override
    public Class getRichTxtMsgClass() {
        return RichTextMsg.class;
    }

    @Override
    public Class getInviteFriendMsgClass() {
        return InviteFriendMsg.class;
    }

    @Override
    public Class getPPChatMarkInforamtionMsgClass() {
        return PPChatMarkInformationMsg.class;
    }

    @Override
    public Class getInviteFriendCPV2MsgClass() {
        // The CP V2 invite class is separate from InviteFriendMsg above, so each has its own
        // getter.
        return InviteFriendCPV2Msg.class;
    }

    @Override
    public Class getTrendSayHiMsgClass() {
        return TrendSayHiMsg.class;
    }

    @Override
    public Class getShareMusicMsgClass() {
        return ShareMusicWorkMsg.class;
    }

    @Override
    public Class getVoiceCallStateMsgClass() {
        return VoiceCallStateMsg.class;
    }

    @Override
    public Class getLinkCardMessageClass() {
        return LinkCardMessage.class;
    }

    /**
     * Unlike its neighbours this returns HQVoiceMessage from the RongCloud library, not a message
     * class of this module.
     */
    @Override
    public Class getVoiceMessageClass() {
        return HQVoiceMessage.class;
    }

    @Override
    public Class getEmojiMessageClass() {
        // EmojiMessage here and PPEmotionMsg below are distinct classes behind separate getters.
        return EmojiMessage.class;
    }

    @Override
    public Class getOceanWaveTextExcludeMsgClass() {
        return OceanWaveTextExcludeMsg.class;
    }

    @Override
    public Class getPlaySayHiToPlayerClass() {
        return PlaySayHiToPlayerMsg.class;
    }

    @Override
    public Class getMatchVoiceCallStateMsgClass() {
        // MatchVoiceCallStateMsg is a distinct class from the VoiceCallStateMsg returned by
        // getVoiceCallStateMsgClass.
        return MatchVoiceCallStateMsg.class;
    }

    @Override
    public Class getAccompanyOderSystemMsgClass() {
        return AccompanyOrderSystemMsg.class;
    }

    @Override
    public Class getFollowHasNewTrendMsgNotifyMsgClass() {
        return FollowHasNewTrendMsgNotifyMsg.class;
    }

    @Override
    public Class getInteractiveMsgNotifyClass() {
        return InteractiveNotifyMessage.class;
    }

    @Override
    public Class getMallDecorationMsgClass() {
        return MallDecorationMsg.class;
    }

    @Override
    public Class getMallPrettyWaveBandMsgClass() {
        return MallPrettyWaveBandMsg.class;
    }

    /**
     * Returns MallDecorationV2Msg, a separate class from the one getMallDecorationMsgClass
     * returns.
     */
    @Override
    public Class getMallDecorationMsgV2Class() {
        return MallDecorationV2Msg.class;
    }

    @Override
    public Class getSocialRelationRecoverMsgClass() {
        return SocialRelationRecoverMsg.class;
    }

    @Override
    public Class getRoomInteractMsgClass() {
        return RoomInteractMsg.class;
    }

    @Override
    public Class getGiveGamePlayCardMsgClass() {
        return SocialGiveGamePlayCardMsg.class;
    }

    /**
     * Relation apply, operation and renewal messages each map to their own class through the next
     * three getters.
     */
    @Override
    public Class getUserRelationApplyMsgClass() {
        return UserRelationApplyMsg.class;
    }

    @Override
    public Class getUserRelationOperationMsgClass() {
        return UserRelationOperationMsg.class;
    }

    @Override
    public Class getRelationRenewalMsgClass() {
        return RelationRenewalMsg.class;
    }

    @Override
    public Class getPPEmotionMsgClass() {
        return PPEmotionMsg.class;
    }

    @Override
    public Class getSocialSystemRichTextMsgClass() {
        return SocialSystemRichTextMsg.class;
    }

    /**
     * The three VIP getters return separate classes for invite, recall and sign-in messages.
     */
    @Override
    public Class getVipInviteMsgClass() {
        return SocialVipInviteMsg.class;
    }

    @Override
    public Class getVipRecallMsgClass() {
        return SocialVipRecallMsg.class;
    }

    @Override
    public Class getVipSignInMsgClass() {
        return SocialVipSignInMsg.class;
    }

    @Override
    public Class getShareTrendMsgClass() {
        return ShareTrendMsg.class;
    }

    /**
     * This and getShareTrendMsgClass return two different share-trend classes, so a caller must
     * pick the one matching the message it holds.
     */
    @Override
    public Class getShareTrendVideoAndVoicePicMsgClass() {
        return ShareTrendVideoAndVoicePicMsg.class;
    }
}
