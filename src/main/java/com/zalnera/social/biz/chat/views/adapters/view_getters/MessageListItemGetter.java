/*
 * Turns one chat message into a row view for a message list. getView either reuses a
 * MessageListItem or builds a new one, then sets the row's direction, bubble, time, send and read
 * state, sender name and portrait. It then picks a render routine from the messageType code. Most
 * routines check the content class and pass the message to a MessageListItem setter. Text, emoji,
 * image, emotion, voice and link-card rows are built here, by reusing or replacing the single
 * child of the item's content container, and taps on their content go to the
 * MessageOptionsCallback. Voice rows share one ImVoicePlayer, and only the row whose URL the
 * player holds listens to it.
 */
package com.zalnera.social.biz.chat.views.adapters.view_getters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.manager.UserInfoCacheManager;
import com.zalnera.common.buriedPoint.ShareBuriedPointServiceProvider;
import com.zalnera.common.events.ChatDynamicEmotionStatusUpdateEvent;
import com.zalnera.social.R;
import com.zalnera.social.base.utils.SocialCobubEventUtil;
import com.zalnera.social.biz.chat.base.utils.RYMessageUtil;
import com.zalnera.social.biz.chat.models.bean.AccompanyOrderSystemMsg;
import com.zalnera.social.biz.chat.models.bean.EmojiMessage;
import com.zalnera.social.biz.chat.models.bean.HeartSpaceUserMatchMsg;
import com.zalnera.social.biz.chat.models.bean.ICommonInviteFriendMsg;
import com.zalnera.social.biz.chat.models.bean.LZMessage;
import com.zalnera.social.biz.chat.models.bean.LinkCardMessage;
import com.zalnera.social.biz.chat.models.bean.MallDecorationMsg;
import com.zalnera.social.biz.chat.models.bean.MallDecorationV2Msg;
import com.zalnera.social.biz.chat.models.bean.MallPrettyWaveBandMsg;
import com.zalnera.social.biz.chat.models.bean.MatchVoiceCallStateMsg;
import com.zalnera.social.biz.chat.models.bean.PPEmotionMsg;
import com.zalnera.social.biz.chat.models.bean.PlaySayHiToPlayerMsg;
import com.zalnera.social.biz.chat.models.bean.ReferenceContentBean;
import com.zalnera.social.biz.chat.models.bean.RelationRenewalMsg;
import com.zalnera.social.biz.chat.models.bean.RichTextMsg;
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
import com.zalnera.social.biz.chat.privatechat.utils.ImVoicePlayer;
import com.zalnera.social.biz.chat.privatechat.widget.ImVoiceView;
import com.zalnera.social.biz.chat.privatechat.widget.LinkCardMessageView;
import com.zalnera.social.biz.chat.views.activitys.CommonPrivateChatActivity;
import com.zalnera.social.biz.chat.views.adapters.RongYunMessageListAdapter;
import com.zalnera.social.biz.chat.views.widget.MessageListItem;
import com.zalnera.social.views.ChatTextView;
import com.zalnera.social.views.MessageListItemGetterkt;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.models.bean.BizImage;
import com.dorvinia.cylavik.common.base.models.bean.ChatLinkCard;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.ReferenceMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 根据消息类型渲染消息列表项
 */
public class MessageListItemGetter implements MessageViewGetter {

    /**
     * 消息内容的外边距
     */
    private final int contentMargin = ViewUtils.dpToPx(12.0f);

    /**
     * 消息视图的属性
     */
    private MessageListItem.MessageListItemProperties properties;
    /**
     * 消息选项操作回调
     */
    private MessageOptionsCallback optionsCallback;
    /**
     * 用户的徽章获取器
     */
    private UserBadgesGetter userBadgesGetter;
    /**
     * 语音播放器
     */
    private ImVoicePlayer voicePlayer;

    /**
     * Stores the collaborators that every row rendered by this getter shares. properties may be
     * null: getView then skips setProperties and takes the side from the message direction instead
     * of defaultDirection.
     */
    public MessageListItemGetter(MessageListItem.MessageListItemProperties properties, MessageOptionsCallback optionsCallback, UserBadgesGetter userBadgesGetter, ImVoicePlayer voicePlayer) {
        this.properties = properties;
        this.optionsCallback = optionsCallback;
        this.userBadgesGetter = userBadgesGetter;
        this.voicePlayer = voicePlayer;
    }

    /**
     * Returns the row for one message. A convertView that is already a MessageListItem is recycled
     * as is; anything else, including null, causes a new item to be built. Only new items get the
     * properties and the exposure report, so a message bound into a recycled row is not reported
     * here. Everything after that block runs for both new and recycled rows, so it must overwrite
     * or reset any state a previous message left behind.
     */
    @Override
    public RongYunMessageListAdapter.IMessageListItem getView(int position, View convertView, ViewGroup parent, LZMessage lzMessge, int messageType, boolean showTime, boolean lightStyle) {
        // Early returns in this class call MethodTracer.o with the same id as the entry call, so
        // each i on those paths has a matching o.
        MethodTracer.i(26941);
        final MessageListItem listItem;
        final Message message = lzMessge.getRyMessage();
        if (convertView != null && convertView instanceof MessageListItem) {
            listItem = (MessageListItem) convertView;
        } else {
            // A fresh item starts without properties; they are applied only when the getter was
            // built with some.
            listItem = new MessageListItem(parent.getContext());
            if (this.properties != null) {
                listItem.setProperties(this.properties);
            }
            // Exposure reporting is wrapped in a try block, so a failed cast or preview build is
            // only logged and the row is still rendered.
            try {
                // Reports only when the badge getter is a CommonPrivateChatActivity. The type here
                // comes from RYMessageUtil.getMessageType and not from the messageType argument
                // used for rendering below. Each case casts the content to the class its code
                // expects before reading that content's extra.
                if (userBadgesGetter instanceof CommonPrivateChatActivity) {
                    int type = RYMessageUtil.getMessageType(message);
                    switch (type) {
                        case 0:
                            TextMessage textMessage = (TextMessage) message.getContent();
                            // The first entry of the push preview array is sent as the reported
                            // text, with the content's own extra as the payload.
                            SocialCobubEventUtil.reportMessageExposure(parent.getContext(), RYMessageUtil.buildPushPreview(message.getConversationType(),
                                    message.getTargetId(), message.getContent())[0], message.getSenderUserId(), textMessage.getExtra(), type);
                            break;
                        case 1:
                            InformationNotificationMessage informationMessage = (InformationNotificationMessage) message.getContent();
                            SocialCobubEventUtil.reportMessageExposure(parent.getContext(), RYMessageUtil.buildPushPreview(message.getConversationType(),
                                    message.getTargetId(), message.getContent())[0], message.getSenderUserId(), informationMessage.getExtra(), type);
                            break;
                        case 2:
                            EmojiMessage emojiMessage = (EmojiMessage) message.getContent();
                            SocialCobubEventUtil.reportMessageExposure(parent.getContext(), RYMessageUtil.buildPushPreview(message.getConversationType(),
                                    message.getTargetId(), message.getContent())[0], message.getSenderUserId(), emojiMessage.getExtra(), type);
                            break;
                        // Code 11 sends only a fixed UmsAgent event, with no preview text, sender
                        // or payload.
                        case 11:
                            UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_MY_IM_AUTO_INVITE_MESSAGE_EXPOSURE");
                            break;
                        case 4:
                            ImageMessage imageMessage = (ImageMessage) message.getContent();
                            SocialCobubEventUtil.reportMessageExposure(parent.getContext(), RYMessageUtil.buildPushPreview(message.getConversationType(),
                                    message.getTargetId(), message.getContent())[0], message.getSenderUserId(), imageMessage.getExtra(), type);
                            break;
                        case 9:
                            HQVoiceMessage voiceMessage = (HQVoiceMessage) message.getContent();
                            SocialCobubEventUtil.reportMessageExposure(parent.getContext(), RYMessageUtil.buildPushPreview(message.getConversationType(),
                                    message.getTargetId(), message.getContent())[0], message.getSenderUserId(), voiceMessage.getExtra(), type);
                            break;
                        case 5:
                            // Link cards report the raw link-card JSON in place of a push preview.
                            LinkCardMessage linkCardMsg = (LinkCardMessage) message.getContent();
                            SocialCobubEventUtil.reportMessageExposure(parent.getContext(), linkCardMsg.getLinkCard(), message.getSenderUserId(), linkCardMsg.getExtra(), type);

                            // The card JSON is parsed to check its action type. Only a parsed card
                            // whose inner card has actionType 1 triggers the extra activity-link
                            // report, which carries the task, sender and target ids.
                            ChatLinkCard chatLinkCard = ChatLinkCard.parseJson(linkCardMsg.getLinkCard());
                            if (chatLinkCard != null) {
                                if (chatLinkCard.card != null && chatLinkCard.card.actionType == 1) {
                                    ShareBuriedPointServiceProvider.getInstance20().reportEeActivityLinkMessage(linkCardMsg.getTaskId(), message.getSenderUserId(), message.getTargetId());
                                }
                            }
                            break;
                        // Code 3 reports an empty JSON object as its payload instead of any extra.
                        case 3:
                            SocialCobubEventUtil.reportMessageExposure(parent.getContext(), RYMessageUtil.buildPushPreview(message.getConversationType(),
                                    message.getTargetId(), message.getContent())[0], message.getSenderUserId(), "{}", type);
                            break;

                        // Any other code reports with the extra of the Message itself, which needs
                        // no content cast.
                        default:
                            SocialCobubEventUtil.reportMessageExposure(parent.getContext(), RYMessageUtil.buildPushPreview(message.getConversationType(),
                                    message.getTargetId(), message.getContent())[0], message.getSenderUserId(), message.getExtra(), type);
                            break;
                    }
                }
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        Logz.d("RongYunMessageListAdapter getView itemType = %d", messageType);
        // Type and tag are set on every bind, for new and recycled rows alike. The Glide listener
        // in loadImage later reads this tag to learn which message the row shows at load time.
        listItem.setMsgType(messageType);
        listItem.setTag(message);
        // isFromSelf is true for messages whose direction is RECEIVE, and those rows go on the
        // LEFT; all other messages go on the RIGHT.
        final boolean isFromSelf = (message.getMessageDirection() == Message.MessageDirection.RECEIVE);
        // A configured defaultDirection overrides the message direction for both the layout side
        // and the bubble style, so every row in such a list sits on the same side.
        if (this.properties != null && this.properties.defaultDirection != null) {
            listItem.setDirection(this.properties.defaultDirection);
            listItem.bindBubbleStyle(message, this.properties.defaultDirection);
        } else {
            listItem.setDirection(isFromSelf ? MessageListItem.Direction.LEFT : MessageListItem.Direction.RIGHT);
            listItem.bindBubbleStyle(message, isFromSelf ? MessageListItem.Direction.LEFT : MessageListItem.Direction.RIGHT);
        }

        // Sent time is in milliseconds and is divided to whole seconds before the int cast; for
        // example, 1,500,250 ms becomes 1500 s. showTime decides whether the time label is shown.
        listItem.setTimeVisible((int) (message.getSentTime() / 1000), showTime);
        // Light style picks white_60 and any other style picks black_30. The same colour is reused
        // for the accompany-order system text a few lines below.
        int timeTextColorId = lightStyle ? R.color.white_60 : R.color.black_30;
        listItem.setTimeColor(ContextCompat.getColor(listItem.getContext(), timeTextColorId));
        // Send and read-receipt states come from the LZMessage wrapper, not from the raw Message.
        listItem.setSendState(lzMessge);
        listItem.setReadReceiptState(lzMessge);
        listItem.setAccompanyOrderSystemColor(ContextCompat.getColor(listItem.getContext(), timeTextColorId));
        listItem.setTipsHighlight(lightStyle);
        //获取用户信息
        final long userId = Long.parseLong(message.getSenderUserId());
        final User user = UserInfoCacheManager.getInstance().getUser(userId);
        if (user != null) {
            listItem.setName(user.name);
            // A portrait call is made only when both the portrait and its original image exist;
            // otherwise setPortrait is not called on this bind.
            if (user.portrait != null && user.portrait.original != null) {
                listItem.setPortrait(user.portrait.original.file);
            }
        } else {
            final UserInfo userInfo = message.getContent().getUserInfo();
            if (userInfo != null) {
                listItem.setName(userInfo.getName());
                if (userInfo.getPortraitUri() != null) {
                    listItem.setPortrait(userInfo.getPortraitUri().toString());
                }
            } else {
                // With neither source available, the callback is asked to fetch the user by id,
                // and this bind sets no name.
                optionsCallback.requestUser(userId);
            }
        }
        // Tips and the reference view are hidden on every bind, so a recycled row does not keep
        // them from its previous message. renderReferenceMessage shows the reference view again
        // when the message needs it.
        listItem.hideTips();
        listItem.hideReferenceView();
        // Each row keeps one MessageOptions listener. On reuse only its message is swapped, so the
        // listener always refers to the message now bound.
        if (listItem.getOnViewsClickListener() != null) {
            ((RongYunMessageListAdapter.MessageOptions) listItem.getOnViewsClickListener()).setMessage(message);
        } else {
            listItem.setOnViewsClickListener(new RongYunMessageListAdapter.MessageOptions(message, this));
        }
        // Rendering is chosen by the messageType argument. Codes 23 and 30 share one routine, 19
        // renders no content, 11 is handed to MessageListItemGetterkt, and unlisted codes show the
        // unknown-message text.
        switch (messageType) {
            case 0:
                renderTextMessage(listItem, message);
                break;
            case 3:
                renderRyMessageText(listItem, message, lightStyle);
                break;
            case 1:
                renderInformationNotification(listItem, message, lightStyle);
                break;
            case 2:
                renderEmojiMessage(listItem, message);
                break;
            case 4:
                // Only the image case is wrapped here. renderImageMessage rethrows throwables from
                // reading thumbnail bounds; those that are Exceptions are logged here, and the row
                // is still returned.
                try {
                    renderImageMessage(listItem, message);
                } catch (Exception e) {
                    Logz.e(e);
                }
                break;
            case 5:
                renderLinkCard(listItem, message);
                break;
            case 9:
                renderHqVoiceMessage(listItem, message);
                break;
            case 12:
                renderTrendSayHi(listItem, message);
                break;
            case 8:
                renderPlaySayHi(listItem, message);
                break;
            case 13:
                renderUserRelationApply(listItem, message);
                break;
            case 14:
                renderUserRelationOperation(listItem, message);
                break;
            case 19:
                break;
            case 15:
                renderRichText(listItem, message);
                break;
            case 16:
                renderVoiceCallState(listItem, message);
                break;
            case 17:
                renderMatchVoiceCallState(listItem, message);
                break;
            case 18:
                renderHeartSpaceUserMatch(listItem, message);
                break;
            case 20:
                renderMallDecoration(listItem, message);
                break;
            case 21:
                renderMallPrettyWaveBand(listItem, message);
                break;
            case 22:
                renderMallDecorationV2(listItem, message);
                break;
            case 23:
            case 30:
                renderCommonInviteFriend(listItem, message);
                break;
            case 24:
                renderAccompanyOrderSystem(listItem, message);
                break;
            case 25:
                renderShareTrend(listItem, message);
                break;
            case 26:
                renderEmotionMessage(listItem, message);
                break;
            case 27:
                renderRawMessage(listItem, message, lightStyle);
                break;
            case 28:
                renderSocialVipInvite(listItem, message);
                break;
            case 29:
                renderSocialVipSignIn(listItem, message);
                break;
            case 31:
                renderShareMusicWork(listItem, message);
                break;
            case 32:
                renderGiveGamePlayCard(listItem, message);
                break;
            case 33:
                renderRelationRenewal(listItem, message);
                break;
            case 34:
                renderSocialVipRecall(listItem, message);
                break;
            case 35:
                renderShareTrendVideoAndVoicePic(listItem, message);
                break;
            case 36:
                renderReferenceMessage(listItem, message);
                break;
            case 37://重建关系
                renderSocialRelationRecover(listItem, message);
                break;
            case 38:
                renderSocialSystemRichText(listItem, message);
                break;
            case 11:
                MessageListItemGetterkt.INSTANCE.renderMessage(listItem, message);
                break;
            default:
                renderUnknownMessage(listItem, message);
                break;
        }
        MethodTracer.o(26941);
        return listItem;
    }

    /**
     * 渲染语聊状态
     *
     * @param listItem
     * @param message
     */
    private void renderMatchVoiceCallState(MessageListItem listItem, Message message) {
        MethodTracer.i(26947);
        try {
            // Reached for messageType 17. As in the other thin routines, the content class is
            // checked before the item setter runs, so a mismatched type leaves the content
            // untouched, and exceptions are only logged.
            if (message.getContent() != null && message.getContent() instanceof MatchVoiceCallStateMsg) {
                listItem.setMatchVoiceCallStateMsgView(message);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26947);
    }

    private void renderPlaySayHi(MessageListItem listItem, Message message) {
        MethodTracer.i(26942);
        try {
            // Background and margins are reset before the class check, so they change even when
            // the content is not a PlaySayHiToPlayerMsg. This routine is reached for messageType
            // 8.
            listItem.clearContentBackground();
            listItem.setNormalContentMargin(message);
            if (message.getContent() != null && message.getContent() instanceof PlaySayHiToPlayerMsg) {
                listItem.setPlaySayHiMsg(message);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26942);
    }

    private void renderTrendSayHi(MessageListItem listItem, Message message) {
        MethodTracer.i(26943);
        try {
            // Reached for messageType 12. Like renderPlaySayHi, it clears the background and
            // applies normal margins before it checks the content class.
            listItem.clearContentBackground();
            listItem.setNormalContentMargin(message);
            if (message.getContent() != null && message.getContent() instanceof TrendSayHiMsg) {
                listItem.setTrendChat(message);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26943);
    }

    /**
     * 渲染引用消息
     *
     * @param listItem
     * @param message
     */
    private void renderReferenceMessage(MessageListItem listItem, Message message) {
        MethodTracer.i(26979);
        try {
            // Reached for messageType 36. The quoted content is parsed from getEditSendText, and
            // its inner class picks which normal renderer draws the body. Each of those renderers
            // unwraps the ReferenceMessage again by itself.
            if (message.getContent() != null && message.getContent() instanceof ReferenceMessage) {
                ReferenceMessage content = (ReferenceMessage) message.getContent();
                String rawSendContent = content.getEditSendText();
                // Null or empty edit text skips parsing and falls back to renderTextMessage, with
                // no reference view attached.
                if (rawSendContent != null && !rawSendContent.isEmpty()) {
                    ReferenceContentBean contentBean = ReferenceContentBean.parseFrom(rawSendContent);
                    MessageContent messageContent = contentBean.getMessageContent();
                    if (messageContent instanceof TextMessage) {
                        renderTextMessage(listItem, message);
                    } else if (messageContent instanceof ImageMessage) {
                        renderImageMessage(listItem, message);
                    } else if (messageContent instanceof PPEmotionMsg) {
                        renderEmotionMessage(listItem, message);
                    } else if (messageContent instanceof HQVoiceMessage) {
                        renderHqVoiceMessage(listItem, message);
                    } else {
                        // An inner type with no renderer here shows the unknown-message text and
                        // returns before the reference view is attached.
                        renderUnknownMessage(listItem, message);
                        MethodTracer.o(26979);
                        return;
                    }
                    // The reference view is attached only after the body is drawn; taps on it go
                    // through notifyContentClick to the options callback.
                    listItem.setReferenceMessage(message, this::notifyContentClick);
                    MethodTracer.o(26979);
                    return;
                }
                renderTextMessage(listItem, message);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26979);
    }

    /**
     * Adapts the options callback to a Kotlin function type, which has to return Unit, so it can
     * be passed as a method reference to setReferenceMessage.
     */
    private Unit notifyContentClick(Message message) {
        MethodTracer.i(26984);
        optionsCallback.onMessageContentClick(message);
        Unit unit = Unit.INSTANCE;
        MethodTracer.o(26984);
        return unit;
    }

    /**
     * 渲染社交系统消息消息
     *
     * @param listItem
     * @param message
     */
    private void renderSocialRelationRecover(MessageListItem listItem, Message message) {
        MethodTracer.i(26980);
        try {
            // Reached for messageType 37; the item setter runs only for SocialRelationRecoverMsg
            // content.
            if (message.getContent() != null && message.getContent() instanceof SocialRelationRecoverMsg) {
                listItem.setRelationRecoverMessage(message);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26980);
    }

    /**
     * 渲染社交系统富文本消息
     *
     * @param listItem
     * @param message
     */
    private void renderSocialSystemRichText(MessageListItem listItem, Message message) {
        MethodTracer.i(26981);
        try {
            // Reached for messageType 38; the content must be a SocialSystemRichTextMsg before the
            // item draws it.
            if (message.getContent() != null && message.getContent() instanceof SocialSystemRichTextMsg) {
                listItem.setSystemRichTextMessage(message);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26981);
    }

    /**
     * 渲染成长关系消息
     *
     * @param listItem
     * @param message
     */
    private void renderRelationRenewal(MessageListItem listItem, Message message) {
        MethodTracer.i(26976);
        try {
            // Reached for messageType 33, guarded by the RelationRenewalMsg class check.
            if (message.getContent() != null && message.getContent() instanceof RelationRenewalMsg) {
                listItem.setRelationRenewalMessage(message);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26976);
    }

    /**
     * 渲染富文本
     *
     * @param listItem
     * @param message
     */
    private void renderRichText(MessageListItem listItem, Message message) {
        MethodTracer.i(26945);
        try {
            // Reached for messageType 15; only RichTextMsg content is passed on.
            if (message.getContent() != null && message.getContent() instanceof RichTextMsg) {
                listItem.setRichTxtMsgView(message);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26945);
    }

    /**
     * 渲染语聊状态
     *
     * @param listItem
     * @param message
     */
    private void renderVoiceCallState(MessageListItem listItem, Message message) {
        MethodTracer.i(26946);
        try {
            // Reached for messageType 16. It uses a different setter from the match variant for
            // code 17.
            if (message.getContent() != null && message.getContent() instanceof VoiceCallStateMsg) {
                listItem.setVoiceCallStateMsgView(message);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26946);
    }

    /**
     * 渲染分享的音乐作品信息
     *
     * @param listItem
     * @param message
     */
    private void renderShareMusicWork(MessageListItem listItem, Message message) {
        MethodTracer.i(26974);
        try {
            if (message.getContent() != null && message.getContent() instanceof ShareMusicWorkMsg) {
                // Reached for messageType 31. setShareMusicMessage builds the card first, and the
                // click listener is then put on the container's first child, which this routine
                // takes to be that card.
                listItem.setShareMusicMessage(message);
                ViewGroup contentViewGroup = listItem.getContentContainer();
                if (null != contentViewGroup) {
                    View view = contentViewGroup.getChildAt(0);
                    if (view != null) {
                        // Clicks arrive through the onNoDoubleClick hook of OnLizhiClickListener.
                        // They are forwarded only when both the message and the callback are
                        // present.
                        view.setOnClickListener(new OnLizhiClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                MethodTracer.i(26938);
                                if (message != null && optionsCallback != null) {
                                    optionsCallback.onMessageContentClick(message);
                                }
                                MethodTracer.o(26938);
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26974);
    }

    /**
     * 渲染心动空间匹配消息
     *
     * @param listItem
     * @param message
     */
    private void renderHeartSpaceUserMatch(MessageListItem listItem, Message message) {
        MethodTracer.i(26948);
        try {
            // Reached for messageType 18, guarded by the HeartSpaceUserMatchMsg class check.
            if (message.getContent() != null && message.getContent() instanceof HeartSpaceUserMatchMsg) {
                listItem.setHeartSpaceUserMatchMsgView(message);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26948);
    }

    /**
     * 渲染分享的视频和语音图片动态
     *
     * @param listItem
     * @param message
     */
    private void renderShareTrendVideoAndVoicePic(MessageListItem listItem, Message message) {
        MethodTracer.i(26978);
        try {
            // Reached for messageType 35; the item's immersive-trend setter draws this content.
            if (message.getContent() != null && message.getContent() instanceof ShareTrendVideoAndVoicePicMsg) {
                listItem.setShareImmersiveTrendMessage(message);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26978);
    }

    /**
     * 渲染用户关系操作消息
     *
     * @param listItem
     * @param message
     */
    private void renderUserRelationOperation(MessageListItem listItem, Message message) {
        MethodTracer.i(26949);
        try {
            // Reached for messageType 14, guarded by the UserRelationOperationMsg class check.
            if (message.getContent() != null && message.getContent() instanceof UserRelationOperationMsg) {
                listItem.setUserRelationOperationView(message);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26949);
    }

    /**
     * 设置聊天标记信息
     *
     * @param listItem
     * @param message
     * @param lightStyle
     */
    private void renderRawMessage(MessageListItem listItem, Message message, boolean lightStyle) {
        MethodTracer.i(26971);
        // Reached for messageType 27. It returns early on a null item or message; otherwise
        // setChatMarkInfo draws the row in the style lightStyle selects.
        if (listItem == null || message == null) {
            MethodTracer.o(26971);
            return;
        }
        listItem.setChatMarkInfo(message, lightStyle);
        MethodTracer.o(26971);
    }

    private void renderUserRelationApply(MessageListItem listItem, Message message) {
        MethodTracer.i(26944);
        try {
            // Reached for messageType 13; only UserRelationApplyMsg content is passed on.
            if (message.getContent() != null && message.getContent() instanceof UserRelationApplyMsg) {
                listItem.setUserRelationApplyView(message);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26944);
    }

    /**
     * 渲染邀请好友消息
     *
     * @param listItem
     * @param message
     */
    private void renderCommonInviteFriend(MessageListItem listItem, Message message) {
        MethodTracer.i(26967);
        try {
            // Codes 23 and 30 both arrive here; any content that implements ICommonInviteFriendMsg
            // is accepted.
            if (message.getContent() != null && message.getContent() instanceof ICommonInviteFriendMsg) {
                listItem.setInviteFriendMessage(message);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26967);
    }

    /**
     * 渲染vip邀请视图
     *
     * @param listItem
     * @param message
     */
    private void renderSocialVipInvite(MessageListItem listItem, Message message) {
        MethodTracer.i(26972);
        try {
            // Reached for messageType 28, guarded by the SocialVipInviteMsg class check.
            if (message.getContent() != null && message.getContent() instanceof SocialVipInviteMsg) {
                listItem.setVipInviteMessage(message);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26972);
    }

    /**
     * 渲染vip防流失召回消息
     *
     * @param listItem
     * @param message
     */
    private void renderSocialVipRecall(MessageListItem listItem, Message message) {
        MethodTracer.i(26977);
        try {
            // Reached for messageType 34, guarded by the SocialVipRecallMsg class check.
            if (message.getContent() != null && message.getContent() instanceof SocialVipRecallMsg) {
                listItem.setVipRecallMessage(message);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26977);
    }

    /**
     * 渲染vip每日签到消息
     *
     * @param listItem
     * @param message
     */
    private void renderSocialVipSignIn(MessageListItem listItem, Message message) {
        MethodTracer.i(26973);
        try {
            // Reached for messageType 29, guarded by the SocialVipSignInMsg class check.
            if (message.getContent() != null && message.getContent() instanceof SocialVipSignInMsg) {
                listItem.setVipSignInMessage(message);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26973);
    }

    /**
     * 渲染赠送游戏卡
     *
     * @param listItem
     * @param message
     */
    private void renderGiveGamePlayCard(MessageListItem listItem, Message message) {
        MethodTracer.i(26975);
        try {
            // Reached for messageType 32, guarded by the SocialGiveGamePlayCardMsg class check.
            if (message.getContent() != null && message.getContent() instanceof SocialGiveGamePlayCardMsg) {
                listItem.setGiveGamePlayCardMessage(message);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26975);
    }

    /**
     * 渲染分享的个人动态信息
     *
     * @param listItem
     * @param message
     */
    private void renderShareTrend(MessageListItem listItem, Message message) {
        MethodTracer.i(26969);
        try {
            // Reached for messageType 25; only ShareTrendMsg content is passed on.
            if (message.getContent() != null && message.getContent() instanceof ShareTrendMsg) {
                listItem.setShareTrendMessage(message);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26969);
    }

    /**
     * 渲染订单相关消息
     *
     * @param listItem
     * @param message
     */
    private void renderAccompanyOrderSystem(MessageListItem listItem, Message message) {
        MethodTracer.i(26968);
        try {
            // Reached for messageType 24, guarded by the AccompanyOrderSystemMsg class check.
            if (message.getContent() != null && message.getContent() instanceof AccompanyOrderSystemMsg) {
                listItem.setAccompanyOrderSystemMsg(message);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26968);
    }

    /**
     * 更新消息
     *
     * @param message
     * @param lightStyle
     */
    public void renderRyMessageText(MessageListItem listItem, Message message, boolean lightStyle) {
        MethodTracer.i(26958);
        // Public and reached for messageType 3. It ignores the content class and shows the recall
        // text that RYMessageUtil builds from the message, styled by lightStyle.
        listItem.setSystemMsgText(RYMessageUtil.getRecallText(message), lightStyle);
        MethodTracer.o(26958);
    }

    /**
     * Loads uri into imageView at a fixed width and height, with encodeFormat set to WEBP. The
     * listener passed through x0 takes over animated results.
     */
    private void loadImage(final MessageListItem listItem, final ImageView imageView, Uri uri, final int width, final int height) {
        MethodTracer.i(26962);
        Glide.with(listItem.getContext())
                .load(uri)
                .override(width, height)
                .encodeFormat(Bitmap.CompressFormat.WEBP)
                .k(10)
                .x0(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        MethodTracer.i(26935);
                        // The resource is cast to Drawable, so this listener expects drawable
                        // loads only.
                        boolean result = applyDrawable((Drawable) resource, model, target, dataSource, isFirstResource);
                        MethodTracer.o(26935);
                        return result;
                    }

                    // For an Animatable result, this method sets the drawable itself and returns
                    // true, which tells Glide not to set it on the target. Any other result
                    // returns false, so Glide sets it on the target as usual.
                    private boolean applyDrawable(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        MethodTracer.i(26934);
                        if (resource instanceof Animatable) {
                            // The message is read from the row's tag at load time rather than
                            // captured, so a row recycled during the load uses the message it now
                            // shows.
                            Object tag = listItem.getTag();
                            ImageView view = listItem.getContentImageView();
                            if (tag != null && tag instanceof Message) {
                                Message message = (Message) tag;
                                MessageContent messageContent = message.getContent();
                                // A reference message is unwrapped to its quoted content, so a
                                // quoted dynamic emotion is handled too. If parsing yields
                                // nothing, the reference content is kept and fails the
                                // PPEmotionMsg check.
                                if (message.getContent() instanceof ReferenceMessage) {
                                    ReferenceContentBean contentBean = ReferenceContentBean.parseFrom(((ReferenceMessage) message.getContent()).getEditSendText());
                                    if (contentBean != null) {
                                        messageContent = contentBean.getMessageContent();
                                    }
                                }
                                if (messageContent instanceof PPEmotionMsg) {
                                    PPEmotionMsg imageMessage = (PPEmotionMsg) messageContent;
                                    // Only dynamic emotions decoded as a GifDrawable get the
                                    // limited-loop callback; other animatables are only set on the
                                    // view.
                                    if (imageMessage != null && imageMessage.isDynamicEmotionType() && resource instanceof GifDrawable) {
                                        startDynamicEmotionAnimation(message.getMessageId(), imageMessage.getBizImage(), (GifDrawable) resource, view, width, height, message.hashCode());
                                    }
                                }
                            }
                            if (view != null) {
                                // The drawable goes to the item's content image view, which is
                                // looked up from the item and is not necessarily the request's
                                // target view.
                                view.setImageDrawable(resource);
                            }
                            listItem.onImageLoaded();
                            MethodTracer.o(26934);
                            return true;
                        }
                        MethodTracer.o(26934);
                        return false;
                    }
                })
                .into(imageView);
        MethodTracer.o(26962);
    }

    /**
     * Limits the GIF to two loops. When they finish, it posts ChatDynamicEmotionStatusUpdateEvent
     * with the message id and loads the BizImage's getBizImage() source into the same view at the
     * same size. Nothing is registered when bizImage is null.
     */
    private void startDynamicEmotionAnimation(final long messageId, final BizImage bizImage, GifDrawable resource, final ImageView imageView, final int width, final int height, int hashCode) {
        MethodTracer.i(26982);
        if (bizImage != null) {
            GifDrawable gifDrawable = (GifDrawable) resource;
            // 播放次数
            gifDrawable.setLoopCount(2);
            gifDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                @Override
                public void onAnimationStart(Drawable drawable) {
                    MethodTracer.i(26939);
                    super.onAnimationStart(drawable);
                    MethodTracer.o(26939);
                }

                @Override
                public void onAnimationEnd(Drawable drawable) {
                    MethodTracer.i(26940);
                    // Registered callbacks are cleared first, so a later restart of the same
                    // drawable does not run this end handler again.
                    if (drawable instanceof GifDrawable) {
                        ((GifDrawable) drawable).clearAnimationCallbacks();
                    }
                    EventBus.getDefault().post(new ChatDynamicEmotionStatusUpdateEvent(messageId));
                    // This Glide request targets the same ImageView, so it takes the place of the
                    // GIF request on that view.
                    Glide.with(imageView.getContext())
                            .load(bizImage.getBizImage())
                            .override(width, height)
                            .into(imageView);
                    MethodTracer.o(26940);
                }
            });
        }
        MethodTracer.o(26982);
    }

    /**
     * Returns a square whose sides are both 60dp in pixels times aspect, truncated to int. If 60dp
     * is 180px and aspect is 1.5, the result is [270, 270]; aspect changes only the size, never
     * the shape.
     */
    private int[] computeImageSize(float aspect) {
        MethodTracer.i(26983);
        int[] result = new int[2];
        int width = (int) (ViewUtils.dpToPx(ApplicationContext.getAppContext(), 60.0f) * aspect);
        result[1] = result[0] = width;
        MethodTracer.o(26983);
        return result;
    }

    /**
     * 获取 TextView
     *
     * @param parent
     * @return
     */
    private ChatTextView obtainChatTextView(MessageListItem parent) {
        MethodTracer.i(26951);
        // Returns null when the item has no content container. Otherwise it reuses the container's
        // first child if that child is a ChatTextView, or builds one and installs it with
        // setContent; the other obtain methods follow the same rule for their own class.
        if (parent.getContentContainer() == null) {
            MethodTracer.o(26951);
            return null;
        }
        View childAt = parent.getContentContainer().getChildAt(0);
        ChatTextView textView = null;
        if (childAt instanceof ChatTextView) {
            textView = (ChatTextView) childAt;
        } else {
            textView = new ChatTextView(parent.getContext());
            // A new text view gets style 2 with the item's styleId and a sticker size from
            // rowTypeG; a reused view keeps the settings it was given when it was built.
            textView.setTextStyle(2, parent.getProperties().styleId);
            textView.setStickerSize(parent.getProperties().rowTypeG);
            parent.setContent(textView);
        }
        MethodTracer.o(26951);
        return textView;
    }

    /**
     * 获取 ShapeableImageView
     *
     * @param parent
     * @return
     */
    private ImageView obtainShapeableImageView(MessageListItem parent) {
        MethodTracer.i(26953);
        if (parent.getContentContainer() == null) {
            MethodTracer.o(26953);
            return null;
        }
        View view = parent.getContentContainer().getChildAt(0);
        ShapeableImageView imageView = null;
        if (view != null && view instanceof ShapeableImageView) {
            imageView = (ShapeableImageView) view;
        } else {
            imageView = new ShapeableImageView(parent.getContext());
            // New image views get 4dp rounded corners on every side; a reused one already has
            // them.
            imageView.setShapeAppearanceModel(ShapeAppearanceModel.builder()
                    .setAllCorners(CornerFamily.ROUNDED, ViewUtils.dpToPx(4.0f))
                    .build());
            parent.setContent(imageView);
        }
        MethodTracer.o(26953);
        return imageView;
    }

    /**
     * 获取 LinkCardMessageView
     *
     * @param parentView
     * @return
     */
    private LinkCardMessageView obtainLinkCardView(MessageListItem parentView) {
        MethodTracer.i(26954);
        if (parentView.getContentContainer() == null) {
            MethodTracer.o(26954);
            return null;
        }
        View childAt = parentView.getContentContainer().getChildAt(0);
        LinkCardMessageView cardMessageView = null;
        if (childAt != null && childAt instanceof LinkCardMessageView) {
            cardMessageView = (LinkCardMessageView) childAt;
        } else {
            // A non-matching child, or an empty container, is replaced through setContent with a
            // new card view.
            cardMessageView = new LinkCardMessageView(parentView.getContext());
            parentView.setContent(cardMessageView);
        }
        MethodTracer.o(26954);
        return cardMessageView;
    }

    /**
     * 获取 语音视图
     *
     * @param parentView
     * @return
     */
    private ImVoiceView obtainImVoiceView(MessageListItem parentView) {
        MethodTracer.i(26952);
        if (parentView.getContentContainer() == null) {
            MethodTracer.o(26952);
            return null;
        }
        View childAt = parentView.getContentContainer().getChildAt(0);
        ImVoiceView voiceView = null;
        if (childAt instanceof ImVoiceView) {
            voiceView = (ImVoiceView) childAt;
        } else {
            // A voice view is built only when the first child is not already an ImVoiceView.
            voiceView = new ImVoiceView(parentView.getContext());
            parentView.setContent(voiceView);
        }

        MethodTracer.o(26952);
        return voiceView;
    }

    /**
     * 渲染语音视图
     *
     * @param parentView
     * @param message
     */
    private void renderHqVoiceMessage(MessageListItem parentView, Message message) {
        MethodTracer.i(26950);
        try {
            // Reached for messageType 9 and for quoted voice. The bubble background is cleared and
            // normal margins are applied before any content is read.
            parentView.clearContentBackground();
            parentView.setNormalContentMargin(message);
            String extra = message.getExtra();
            boolean hasPlayed = false;
            // hasPlayed is read from the message extra JSON; an empty or malformed extra leaves it
            // false.
            if (!TextUtils.isEmpty(extra)) {
                try {
                    JSONObject jsonObject = new JSONObject(extra);
                    hasPlayed = jsonObject.optBoolean("hasPlayed", false);
                    Logz.d("has json");
                } catch (Exception ignored) {
                }
            }
            parentView.setReadReceiptMargin(ViewUtils.dpToPx(10.0f));
            MessageContent messageContent = message.getContent();
            final HQVoiceMessage quickChatMsg;
            // Quoted voice is unwrapped from the reference. A null result from either path ends
            // the render after the background and margins were already reset.
            if (messageContent instanceof ReferenceMessage) {
                ReferenceContentBean contentBean = ReferenceContentBean.parseFrom(((ReferenceMessage) messageContent).getEditSendText());
                quickChatMsg = (HQVoiceMessage) contentBean.getMessageContent();
            } else {
                quickChatMsg = (HQVoiceMessage) messageContent;
            }
            if (quickChatMsg == null) {
                MethodTracer.o(26950);
                return;
            }
            final boolean isFromSelf = (message.getMessageDirection() == Message.MessageDirection.RECEIVE);
            ImVoiceView imVoiceView = obtainImVoiceView(parentView);
            // A message id of -1 shows only a hint for its side, with no data, click handler or
            // player binding.
            if (message.getMessageId() == -1) {
                imVoiceView.setHint(isFromSelf);
            } else {
                imVoiceView.setMessageData(message, quickChatMsg);
                // Received rows show the played flag and the duration on the left; sent rows show
                // only the duration on the right.
                if (isFromSelf) {
                    imVoiceView.setImLeft(hasPlayed, quickChatMsg.getDuration());
                } else {
                    imVoiceView.setImRight(quickChatMsg.getDuration());
                }
                // The play key prefers the remote file URL, then the local path, and otherwise the
                // empty string. The same key is compared with the player's current URL here and in
                // the click handler.
                String url = "";
                if (quickChatMsg.getFileUrl() != null) {
                    url = quickChatMsg.getFileUrl().toString();
                } else if (quickChatMsg.getLocalPath() != null) {
                    url = quickChatMsg.getLocalPath().toString();
                }
                // Because the player is shared, only the row whose key matches listens to it. A
                // recycled row that now shows another message is removed as a listener, so it
                // stops getting this player's events. A matching row whose audio is playing has
                // its play state reset.
                if (voicePlayer.isCurrentUrl(url)) {
                    voicePlayer.setMediaListener(imVoiceView);
                    if (voicePlayer.isPlaying()) {
                        imVoiceView.resetPlayState();
                    }
                } else {
                    voicePlayer.removeMediaListener(imVoiceView);
                }
                final String finalUrl = url;
                // Tapping the row whose URL is current toggles pause and play. Tapping another row
                // pauses any active playback, switches the URL, moves the listener to this view
                // and starts playing.
                imVoiceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodTracer.i(26932);
                        CobraClickReport.startTrace(v);
                        if (voicePlayer.isCurrentUrl(finalUrl)) {
                            if (voicePlayer.isPlaying()) {
                                voicePlayer.pause();
                            } else {
                                voicePlayer.play();
                            }
                        } else {
                            if (voicePlayer.isActive()) {
                                voicePlayer.pause();
                            }
                            voicePlayer.setPlayUrl(finalUrl);
                            voicePlayer.setMediaListener(imVoiceView);
                            voicePlayer.play();
                        }
                        CobraClickReport.reportSafely(0);
                        MethodTracer.o(26932);
                    }
                });
            }
        } catch (Exception e) {
            Logz.e(e);
            e.printStackTrace();
        }
        MethodTracer.o(26950);
    }

    /**
     * 渲染链接卡片消息
     *
     * @param parentView
     * @param message
     */
    private void renderLinkCard(MessageListItem parentView, Message message) {
        // Reached for messageType 5. The card is drawn in a content container padded by 10dp on
        // every side, inside a white bubble chosen by direction.
        MethodTracer.i(26963);
        parentView.clearContentBackground();
        parentView.setNormalContentMargin(message);
        if (parentView.getContentContainer() != null) {
            parentView.getContentContainer().setPadding(ViewUtils.dpToPx(10.0f), ViewUtils.dpToPx(10.0f), ViewUtils.dpToPx(10.0f), ViewUtils.dpToPx(10.0f));
        }
        final boolean isFromSelf = (message.getMessageDirection() == Message.MessageDirection.RECEIVE);
        // Received rows use the receive bubble and all others use the send bubble, in line with
        // isFromSelf meaning RECEIVE.
        parentView.setBubbleResources(isFromSelf ? R.drawable.bg_chat_receive_item_ffffff : R.drawable.bg_chat_send_item_ffffff);
        LinkCardMessage messageContent = (LinkCardMessage) message.getContent();
        LinkCardMessageView linkCardView = obtainLinkCardView(parentView);
        // The result of parseJson is passed straight to the view, whatever it returns.
        linkCardView.setLinkCard(ChatLinkCard.parseJson(messageContent.getLinkCard()));
        linkCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(26936);
                CobraClickReport.startTrace(v);
                // Taps forward the message to the options callback only when both are present; the
                // CobraClickReport calls wrap the handler.
                if (message != null && optionsCallback != null) {
                    optionsCallback.onMessageContentClick(message);
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(26936);
            }
        });
        MethodTracer.o(26963);
    }

    /**
     * 渲染商城装扮消息
     *
     * @param parentView
     * @param message
     */
    private void renderMallDecoration(MessageListItem parentView, Message message) {
        MethodTracer.i(26964);
        try {
            // Reached for messageType 20; only MallDecorationMsg content is passed on.
            if (message.getContent() != null && message.getContent() instanceof MallDecorationMsg) {
                parentView.setMallDecorationMessage(message);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26964);
    }

    /**
     * 渲染商城装扮消息(V2)
     *
     * @param listItem
     * @param message
     */
    private void renderMallDecorationV2(MessageListItem listItem, Message message) {
        MethodTracer.i(26965);
        try {
            // Reached for messageType 22, guarded by the MallDecorationV2Msg class check.
            if (message.getContent() != null && message.getContent() instanceof MallDecorationV2Msg) {
                listItem.setMallDecorationV2Message(message);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26965);
    }

    /**
     * 渲染prettyWaveBand
     *
     * @param listItem
     * @param message
     */
    private void renderMallPrettyWaveBand(MessageListItem listItem, Message message) {
        MethodTracer.i(26966);
        try {
            // Reached for messageType 21, guarded by the MallPrettyWaveBandMsg class check.
            if (message.getContent() != null && message.getContent() instanceof MallPrettyWaveBandMsg) {
                listItem.setPrettyWaveBandMessage(message);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26966);
    }

    /**
     * 渲染表情
     *
     * @param listItem
     * @param message
     */
    private void renderEmotionMessage(MessageListItem listItem, Message message) {
        MethodTracer.i(26970);
        // Reached for messageType 26 and for quoted emotions. A null item or message returns
        // before anything changes.
        if (listItem == null || message == null) {
            MethodTracer.o(26970);
            return;
        }
        listItem.clearContentBackground();
        // Emotions use the 12dp contentMargin through applyContentMargins instead of the normal
        // margin used by images and voice.
        listItem.applyContentMargins(message, contentMargin);
        MessageContent messageContent = message.getContent();
        PPEmotionMsg imageMessage = null;
        // A quoted emotion is unwrapped. Content of any class other than ReferenceMessage or
        // PPEmotionMsg leaves imageMessage null and ends the render.
        if (messageContent instanceof ReferenceMessage) {
            ReferenceContentBean contentBean = ReferenceContentBean.parseFrom(((ReferenceMessage) messageContent).getEditSendText());
            imageMessage = (PPEmotionMsg) contentBean.getMessageContent();
        } else if (messageContent instanceof PPEmotionMsg) {
            imageMessage = (PPEmotionMsg) messageContent;
        }
        if (imageMessage == null) {
            MethodTracer.o(26970);
            return;
        }
        BizImage bizImage = imageMessage.getBizImage();
        //获取imageView
        ImageView imageView = obtainShapeableImageView(listItem);
        if (imageView != null && bizImage != null) {
            int maxWidth = ViewUtils.dpToPx(listItem.getContext(), 100.0f);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // A view with no layout params gets empty margin params, so its width and height can
            // be set below.
            if (params == null) {
                params = new ViewGroup.MarginLayoutParams(0, 0);
                imageView.setLayoutParams(params);
            }
            Logz.d("RongYunMessageListAdapter renderImageMessage aspect = %f", bizImage.getBizAspect());
            // With bizType 3, the size is a square of 60dp times aspect, with aspect 1 when it is
            // not positive. Otherwise the width is 100dp and the height is width times aspect, or
            // a 100dp square when aspect is not positive. With 100dp at 300px and aspect 0.75, the
            // second path gives 300 by 225.
            if (bizImage.getBizType() == 3) {
                int[] size = computeImageSize(bizImage.getBizAspect() > 0 ? bizImage.getBizAspect() : 1.0f);
                params.width = size[0];
                params.height = size[1];
            } else if (bizImage.getBizAspect() > 0) {
                params.width = maxWidth;
                params.height = (int) (maxWidth * bizImage.getBizAspect());
            } else {
                params.width = maxWidth;
                params.height = maxWidth;
            }
            //加载图片
            String imageUrl = PPEmotionMsg.Companion.getEmotionBizImageUrl(imageMessage, message.getExtra());
            // The URL comes from the companion of PPEmotionMsg, using the message extra. It is
            // loaded at exactly the size just chosen, which loadImage also passes to override.
            loadImage(listItem, imageView, Uri.parse(imageUrl), params.width, params.height);
            //点击事件
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps forward the message to the options callback when both are present.
                    MethodTracer.i(26937);
                    CobraClickReport.startTrace(v);
                    if (message != null && optionsCallback != null) {
                        optionsCallback.onMessageContentClick(message);
                    }
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(26937);
                }
            });
        }
        MethodTracer.o(26970);
    }

    /**
     * 渲染Unicode emoji, 文本类型
     *
     * @param listItem
     * @param text
     * @param isFromSelf
     * @param textView
     */
    private void renderTextWithColor(MessageListItem listItem, String text, boolean isFromSelf, ChatTextView textView) {
        // Casts the text view's layout params to FrameLayout.LayoutParams, so the view must
        // already sit in a container that gives it FrameLayout params.
        MethodTracer.i(26960);
        ((FrameLayout.LayoutParams) textView.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;

        MessageListItem.MessageListItemProperties properties = listItem.getProperties();
        // The base colour comes from the item's properties: rowTypeE for received rows and
        // rowTypeF for others. A non-empty left or right font colour in this getter's properties
        // then replaces it. Those values are hex digits without a '#', so "FF3366" becomes
        // "#FF3366", and Color.parseColor throws on anything it cannot read.
        int textViewTextColor = isFromSelf ? properties.rowTypeE : properties.rowTypeF;

        textView.setTextColor(textViewTextColor);
        if (isFromSelf) {
            if (!TextUtils.isEmpty(this.properties.leftFontColor)) {
                textView.setTextColor(Color.parseColor(String.format("#%s", this.properties.leftFontColor)));
            }
        } else if (!TextUtils.isEmpty(this.properties.rightFontColor)) {
            textView.setTextColor(Color.parseColor(String.format("#%s", this.properties.rightFontColor)));
        }
        textView.setText(text);
        MethodTracer.o(26960);
    }

    /**
     * 渲染表情
     *
     * @param listItem
     * @param message
     */
    private void renderEmojiMessage(MessageListItem listItem, Message message) {
        MethodTracer.i(26959);
        //渲染普通文字
        try {
            // Reached for messageType 2. Emoji content is plain text and goes through
            // renderTextWithColor, and a failed cast or colour parse is caught and logged.
            EmojiMessage msgAs = (EmojiMessage) message.getContent();
            final boolean isFromSelf = (message.getMessageDirection() == Message.MessageDirection.RECEIVE);
            //获取TextView
            ChatTextView textView = obtainChatTextView(listItem);
            renderTextWithColor(listItem, msgAs.getMsgString(), isFromSelf, textView);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26959);
    }

    /**
     * 渲染普通文字
     *
     * @param listItem
     * @param message
     */
    private void renderTextMessage(final MessageListItem listItem, Message message) {
        MethodTracer.i(26956);
        //渲染普通文字
        try {
            // Reached for messageType 0 and for quoted text. Layout is applied first, with offsets
            // 0, -contentMargin and contentMargin, so the row gets that layout even if the cast
            // below fails.
            listItem.layoutContent(message, 0, -contentMargin, contentMargin);
            TextMessage textMsgAs = null;
            MessageContent textMessageContent = message.getContent();
            if (textMessageContent instanceof ReferenceMessage) {
                ReferenceContentBean contentBean = ReferenceContentBean.parseFrom(((ReferenceMessage) textMessageContent).getEditSendText());
                // The quoted body must be a TextMessage; any other class throws here and is only
                // logged.
                textMsgAs = (TextMessage) contentBean.getMessageContent();
            } else {
                textMsgAs = (TextMessage) textMessageContent;
            }
            final boolean isFromSelf = (message.getMessageDirection() == Message.MessageDirection.RECEIVE);
            //获取TextView
            ChatTextView textView = obtainChatTextView(listItem);
            textView.setUnicodeEmojiSpanSizeRatio(1.5f);
            ((FrameLayout.LayoutParams) textView.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;

            // Text is set only for a non-null TextMessage.
            if (textMsgAs != null) {
                textView.setText(textMsgAs.getContent());
            }
            // Applies the same colour rule as renderTextWithColor, written inline: the item's
            // rowTypeE or rowTypeF first, then any hex override from this getter's properties.
            MessageListItem.MessageListItemProperties properties = listItem.getProperties();
            int textViewTextColor = isFromSelf ? properties.rowTypeE : properties.rowTypeF;
            textView.setTextColor(textViewTextColor);
            if (isFromSelf) {
                if (!TextUtils.isEmpty(this.properties.leftFontColor)) {
                    textView.setTextColor(Color.parseColor(String.format("#%s", this.properties.leftFontColor)));
                }
            } else if (!TextUtils.isEmpty(this.properties.rightFontColor)) {
                textView.setTextColor(Color.parseColor(String.format("#%s", this.properties.rightFontColor)));
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26956);
    }

    /**
     * 渲染信息通知
     *
     * @param listItem
     * @param message
     * @param lightStyle
     */
    public void renderInformationNotification(MessageListItem listItem, Message message, boolean lightStyle) {
        MethodTracer.i(26957);
        // Public and reached for messageType 1. The content is cast without a check, and its
        // message string is shown as system text styled by lightStyle.
        InformationNotificationMessage msgsImage = (InformationNotificationMessage) message.getContent();
        listItem.setSystemMsgText(msgsImage.getMessage(), lightStyle);
        MethodTracer.o(26957);
    }

    /**
     * 渲染不识别的消息
     *
     * @param listItem
     * @param message
     */
    private void renderUnknownMessage(MessageListItem listItem, Message message) {
        MethodTracer.i(26955);
        // Received rows use color_00c853 and others use color_ffffff; the text is the
        // unknow_msg_type_tips string.
        final boolean isFromSelf = (message.getMessageDirection() == Message.MessageDirection.RECEIVE);
        //获取TextView
        ChatTextView textView = obtainChatTextView(listItem);
        int textViewTextColor = isFromSelf ? R.color.color_00c853 : R.color.color_ffffff;
        textView.setTextColor(listItem.getContext().getResources().getColor(textViewTextColor));
        textView.setText(listItem.getContext().getString(R.string.unknow_msg_type_tips));
        // Here layout is applied after the text, with the same 0, -contentMargin and contentMargin
        // offsets that renderTextMessage uses.
        listItem.layoutContent(message, 0, -contentMargin, contentMargin);
        MethodTracer.o(26955);
    }

    /**
     * 渲染图片消息体
     *
     * @param listItem
     * @param message
     */
    private void renderImageMessage(final MessageListItem listItem, Message message) {
        MethodTracer.i(26961);
        // A null item or message returns before anything changes. Otherwise the background is
        // cleared, normal margins are applied and the quoted image is unwrapped when present.
        if (listItem == null || message == null) {
            MethodTracer.o(26961);
            return;
        }
        listItem.clearContentBackground();
        listItem.setNormalContentMargin(message);
        MessageContent messageContent = message.getContent();
        ImageMessage imageMessage = null;
        if (messageContent instanceof ReferenceMessage) {
            ReferenceContentBean contentBean = ReferenceContentBean.parseFrom(((ReferenceMessage) messageContent).getEditSendText());
            imageMessage = (ImageMessage) contentBean.getMessageContent();
        } else {
            imageMessage = (ImageMessage) messageContent;
        }
        //获取imageView
        ImageView imageView = obtainShapeableImageView(listItem);
        // The display box defaults to 100dp. maxWidth and maxHeight start at that size and are
        // replaced by the source's pixel size when one can be read.
        int maxSize = ViewUtils.dpToPx(listItem.getContext(), 100.0f);
        int maxWidth = maxSize;
        int maxHeight = maxSize;
        // With a thumbnail URI, only the image bounds are decoded through inJustDecodeBounds, so
        // no pixels are allocated. A failed decode sets outWidth and outHeight to -1, which the
        // size step below treats as unknown.
        if (imageMessage != null && imageMessage.getThumUri() != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream inputStream = null;
            try {
                inputStream = listItem.getContext().getContentResolver().openInputStream(imageMessage.getThumUri());
                BitmapFactory.decodeStream(inputStream, null, options);
                maxWidth = options.outWidth;
                maxHeight = options.outHeight;
            } catch (FileNotFoundException e) {
                // A missing thumbnail file is logged, and the 100dp defaults stay in place.
                Logz.e(e);
            } catch (Throwable t) {
                // Any other throwable closes the tracer span and is rethrown; the finally block
                // still closes the stream.
                MethodTracer.o(26961);
                throw t;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        Logz.e(e);
                    }
                }
            }
        } else if (imageMessage != null && imageMessage.getExtra() != null && !imageMessage.getExtra().isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(imageMessage.getExtra());
                String imageUrl = jsonObject.optString("thumbUrl");
                maxWidth = jsonObject.optInt("thumbWidth");
                maxHeight = jsonObject.optInt("thumbHeight");
                if (imageUrl != null && !imageUrl.isEmpty()) {
                    loadImage(listItem, imageView, Uri.parse(imageUrl), maxWidth, maxHeight);
                }
            } catch (Exception e) {
                Logz.e(e);
            }
        }

        int width = maxSize, height = maxSize;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(0, 0);
            imageView.setLayoutParams(params);
        }
        Logz.d("RongYunMessageListAdapter renderImageMessage width = %d, height = %d", maxWidth, maxHeight);
        // The width is always the 100dp box, and the height keeps the source ratio through integer
        // division. Unknown or non-positive sizes fall back to a square. For example, with a 300px
        // box and a 400 by 300 source, the height is 300 * 300 / 400 = 225.
        if (maxWidth <= 0 || maxHeight <= 0) {
            width = maxSize;
            height = maxSize;
        } else {
            width = maxSize;
            height = maxSize * maxHeight / maxWidth;
        }
        params.width = width;
        params.height = height;

        // Sources are tried in this order: the local URI, then the remote URI's file in
        // LZImageLoader's disk cache if that file exists, then the thumbnail URI, and last the
        // thumbUrl from the extra.
        if (imageMessage != null && imageMessage.getLocalUri() != null) {
            Logz.d("RongYunMessageListAdapter renderImageMessage use local uri!");
            loadImage(listItem, imageView, imageMessage.getLocalUri(), width, height);
        } else if (imageMessage != null && imageMessage.getRemoteUri() != null && imageMessage.getRemoteUri().toString() != null
                && LZImageLoader.getInstance().getDiskCacheFile(imageMessage.getRemoteUri().toString()) != null
                && LZImageLoader.getInstance().getDiskCacheFile(imageMessage.getRemoteUri().toString()).exists()) {
            Logz.d("RongYunMessageListAdapter renderImageMessage use remote uri!");
            File file = LZImageLoader.getInstance().getDiskCacheFile(imageMessage.getRemoteUri().toString());
            loadImage(listItem, imageView, Uri.fromFile(file), width, height);
        } else if (imageMessage != null && imageMessage.getThumUri() != null) {
            Logz.d("RongYunMessageListAdapter renderImageMessage use thumb uri!");
            loadImage(listItem, imageView, imageMessage.getThumUri(), width, height);
        } else if (imageMessage != null && imageMessage.getExtra() != null && !imageMessage.getExtra().isEmpty()) {
            String imageUrl;
            try {
                JSONObject jsonObject = new JSONObject(imageMessage.getExtra());
                imageUrl = jsonObject.optString("thumbUrl");
                if (imageUrl != null && !imageUrl.isEmpty()) {
                    loadImage(listItem, imageView, Uri.parse(imageUrl), width, height);
                }
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        //点击事件
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps forward the message to the options callback when both are present. The
                // handler is set on every bind, so it always carries this bind's message.
                MethodTracer.i(26933);
                CobraClickReport.startTrace(v);
                if (message != null && optionsCallback != null) {
                    optionsCallback.onMessageContentClick(message);
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(26933);
            }
        });
        MethodTracer.o(26961);
    }

    /**
     * Returns the callback passed to the constructor; this class never replaces it.
     */
    @Override
    public MessageOptionsCallback getMessageOptionsCallback() {
        return optionsCallback;
    }
}
