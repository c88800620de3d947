/*
 * Static helpers around the RongCloud IM client for chat screens. Each send* method builds a
 * MessageContent and passes it to sendContent. sendContent stamps the content with the logged-in
 * user's profile and hands it to sendMessageByType, which builds the push text and routes the
 * message to a RongYunManager send call wrapped in SendCallbackWrapper. Delete and unread helpers
 * pair an SDK call with a PPRxDB task that updates the local conversation tables. getContentType's
 * int codes drive send routing, push preview and list preview. matchType and matchId are shared
 * static state read on send results.
 */
package com.zalnera.social.biz.chat.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.text.ClipboardManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.model.beans.MusicBean;
import com.zalnera.common.auth.UserAuthHelper;
import com.zalnera.common.emotion.utils.EmojiToolsKt;
import com.zalnera.common.log.PPCommonLogServiceProvider;
import com.zalnera.common.manager.PageAppManager;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.social.R;
import com.zalnera.social.base.utils.SocialCobubEventUtil;
import com.zalnera.social.biz.chat.base.listeners.ReceiveMessageListenerImpl;
import com.zalnera.social.biz.chat.migrate.ConversationDataAccessRouter;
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
import com.zalnera.social.biz.chat.models.bean.ReferenceContentBean;
import com.zalnera.social.biz.chat.models.bean.RelationRenewalMsg;
import com.zalnera.social.biz.chat.models.bean.RichTextMsg;
import com.zalnera.social.biz.chat.models.bean.RoomInteractMsg;
import com.zalnera.social.biz.chat.models.bean.ShareMusicWorkMsg;
import com.zalnera.social.biz.chat.models.bean.ShareTrendMsg;
import com.zalnera.social.biz.chat.models.bean.ShareTrendVideoAndVoicePicMsg;
import com.zalnera.social.biz.chat.models.bean.SocialChatMarkSystem;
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
import com.zalnera.social.biz.chat.models.db.ConversationExtraStorage;
import com.zalnera.social.biz.chat.models.db.ReadReceiptMessageStatusStorage;
import com.zalnera.social.biz.chat.views.widget.MessageListItem;
import com.zalnera.social.managers.RongYunManager;
import com.zalnera.social.utils.SocialRdsUtil;
import com.dorvinia.cylavik.common.base.events.social.NewMessageRefreshEvent;
import com.dorvinia.cylavik.common.base.models.bean.BizImage;
import com.dorvinia.cylavik.common.base.models.bean.ChatLinkCard;
import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.db.UserStorage;
import com.dorvinia.cylavik.common.base.models.file.FileModel;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.BitmapUtils;
import com.dorvinia.cylavik.common.base.utils.PPRxDB;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import io.rong.imlib.ChannelClient;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.imlib.params.ConversationBatchDeletionParams;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.ReferenceMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RYMessageUtil {
    /**
     * Gates the EmojiMessage check in getContentType. When it is false, emoji content skips code 2
     * and falls through to the later checks, ending as 7 unless it is an instance of a class
     * checked later.
     */
    public static boolean emojiEnabled = true;
    public static boolean messageSyncEnabled = false;

    /**
     * Set together by setMatchContext and read by SendCallbackWrapper through getMatchType and
     * getMatchId. While matchType is "constellation", each send success or failure that reaches
     * the wrapper is also reported to the match module with matchId. The values stay until the
     * next setMatchContext call, so they apply to later sends in any conversation.
     */
    private static String matchType = "";
    private static int matchId = 0;

    /**
     * 发送文本消息
     */
    public static void sendTextMessage(Conversation.ConversationType type, String targetId, String content, String extra,
                                       IRongCallback.ISendMessageCallback callback) {
        MethodTracer.i(26551);
        TextMessage textMessage = TextMessage.obtain(content);
        textMessage.setExtra(extra);
        // 0 is TextMessage's code in getContentType. sendMessageByType sends it through
        // sendMessage2, and fillPushPreview uses its text as the push title.
        sendContent(type, targetId, textMessage, 0, callback);
        MethodTracer.o(26551);
    }

    /**
     * 发送引用消息
     */
    public static void sendReferenceMessage(Conversation.ConversationType type, String targetId, String editSendText,
                                            MessageContent referenceContent, String referenceUid, String extra,
                                            IRongCallback.ISendMediaMessageCallback callback) {
        MethodTracer.i(26560);
        ReferenceMessage referenceMessage =
                ReferenceMessage.obtainMessage(targetId, referenceContent, referenceUid);
        referenceMessage.setEditSendText(editSendText);
        referenceMessage.setExtra(extra);
        // 36 is ReferenceMessage's code. A media callback is accepted here because
        // ISendMediaMessageCallback is a subtype of ISendMessageCallback, and SendCallbackWrapper
        // checks for that subtype before it forwards progress or cancel events.
        sendContent(type, targetId, referenceMessage, 36, callback);
        MethodTracer.o(26560);
    }


    public static void sendEmojiMessage(Conversation.ConversationType type, String targetId, String emojiName, JSONArray emojipJsonArray,
                                        String msgStr, String extra,
                                        IRongCallback.ISendMessageCallback callback) {
        MethodTracer.i(26553);
        EmojiMessage emojiMessage = EmojiMessage.obtain(emojiName, emojipJsonArray, msgStr);
        emojiMessage.setExtra(extra);
        // 2 is EmojiMessage's code. It is routed through sendMessage2, and its message string
        // becomes the push title.
        sendContent(type, targetId, emojiMessage, 2, callback);
        MethodTracer.o(26553);
    }

    /**
     * Sends a picture as an ImageMessage. When the source is wide, the thumbnail URI points to a
     * downscaled temp copy; the full-image URI is always the source file itself.
     */
    public static void sendImageFile(Conversation.ConversationType type, String targetId, File imagePath, boolean isFull,
                                     String extra,
                                     IRongCallback.ISendMediaMessageCallback callback) {
        MethodTracer.i(26554);
        File file = imagePath;
        // 图片宽度超过 180 * 1.2 才生成缩略图
        int[] sizes = BitmapUtils.getImageSizeFromFile(file.getAbsolutePath());
        int width = sizes[0];
        int height = sizes[1];

        // Example: 180 * 1.2 is 216.0, so a 216-pixel-wide image keeps the source as its own
        // thumbnail, while a 217-pixel-wide one gets a temp JPEG. Only the width is checked; the
        // height plays no part.
        if (width > (180 * 1.2)) {
            // 先生成缩略图
            file = new File(FileModel.getInstance().getTempPath(), "thumb_" + System.nanoTime() + ".jpg");
            try {
                Bitmap bitmap = BitmapUtils.decodeSampledBitmap(imagePath, 180, 180);
                if (!file.exists()) {
                    file.createNewFile();
                }

                FileOutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
                Logz.d("RYMessageUtil compress Thumb filesize = %d, width = %d, height = %d",
                        file.length(),
                        bitmap.getWidth(), bitmap.getHeight());
                // The bitmap is needed only to write the JPEG, so it is recycled right after
                // writing to free its pixels.
                bitmap.recycle();
            } catch (IOException | BitmapUtils.ImageException ioE) {
                Logz.e(ioE);
                // On an IOException while writing, or an ImageException while decoding, file goes
                // back to the source, so the message still goes out with the full image used as
                // its thumbnail.
                file = imagePath;
            }
        }
        try {
            // If ImageMessage.obtain throws IllegalArgumentException, the trace is printed and
            // sendContent is not reached, so the callback hears nothing.
            ImageMessage imageMessage = ImageMessage.obtain(Uri.fromFile(file), Uri.fromFile(imagePath));
            imageMessage.setExtra(extra);
            imageMessage.setIsFull(isFull);
            // 4 is ImageMessage's code. sendMessageByType gives it sendImageMessage2, which is the
            // only route that uses a SendImageMessageCallback with progress events.
            sendContent(type, targetId, imageMessage, 4, callback);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        MethodTracer.o(26554);
    }

    /**
     * Shares a trend with one user in a PRIVATE conversation. It applies the same 216-pixel width
     * rule for thumbnails as sendImageFile, using a millisecond-stamped temp name, and it also
     * stores the source's measured size in the message.
     */
    public static void sendShareTrend(String targetId, long trendId, File imageFile,
                                      IRongCallback.ISendMediaMessageCallback callback) {
        MethodTracer.i(26555);
        File file = imageFile;
        // 图片宽度超过 180 * 1.2 才生成缩略图
        int[] sizes = BitmapUtils.getImageSizeFromFile(imageFile.getAbsolutePath());
        int width = sizes[0];
        int height = sizes[1];
        if (width > (180 * 1.2)) {
            // 先生成缩略图
            file = new File(FileModel.getInstance().getTempPath(), "pp_live_" + System.currentTimeMillis() + "_thumb.jpg");
            try {
                Bitmap bitmap = BitmapUtils.decodeSampledBitmap(imageFile, 180, 180);
                if (!file.exists()) {
                    file.createNewFile();
                }

                FileOutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
                Logz.d("RYMessageUtil compress Thumb filesize = %d, width = %d, height = %d",
                        file.length(),
                        bitmap.getWidth(), bitmap.getHeight());
                bitmap.recycle();
            } catch (IOException | BitmapUtils.ImageException ioE) {
                Logz.e(ioE);
                file = imageFile;
            }
        }
        try {
            ShareTrendMsg shareTrendMsg = new ShareTrendMsg();
            shareTrendMsg.setTrendId(trendId);
            // Width and height are those of the source file, even when the thumbnail is the
            // downscaled copy.
            shareTrendMsg.setImgWidth(width);
            shareTrendMsg.setImgHeight(height);
            shareTrendMsg.setThumUrl(Uri.fromFile(file));
            shareTrendMsg.setLocalPath(Uri.fromFile(imageFile));
            // 25 is ShareTrendMsg's code and routes to sendMediaMessage2.
            sendContent(Conversation.ConversationType.PRIVATE, targetId, shareTrendMsg,
                    25, callback);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        MethodTracer.o(26555);
    }

    public static void sendVoiceFile(Conversation.ConversationType type, String targetId, File voiceFile, int duration,
                                     String extra,
                                     IRongCallback.ISendMediaMessageCallback callback) {
        MethodTracer.i(26552);
        HQVoiceMessage hqVoiceMessage = HQVoiceMessage.obtain(Uri.fromFile(voiceFile), duration);
        hqVoiceMessage.setExtra(extra);
        // 9 is HQVoiceMessage's code and routes to sendMediaMessage2 with the local voice file
        // URI.
        sendContent(type, targetId, hqVoiceMessage, 9, callback);
        MethodTracer.o(26552);
    }

    public static void sendShareTrendVideo(String targetId, String json,
                                           IRongCallback.ISendMediaMessageCallback callback) {
        MethodTracer.i(26557);
        try {
            // The message content is built from json. If building throws IllegalArgumentException,
            // sendContent is not reached and the callback hears nothing. Code 35 routes to
            // sendMessage2.
            ShareTrendVideoAndVoicePicMsg videoMsg = new ShareTrendVideoAndVoicePicMsg(json);
            sendContent(Conversation.ConversationType.PRIVATE, targetId, videoMsg,
                    35, callback);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        MethodTracer.o(26557);
    }

    public static void sendLinkCard(Conversation.ConversationType type, String targetId, long taskId, String cardMsg,
                                    String cardTitle, String imageUrl, String action, float aspect, String extra,
                                    IRongCallback.ISendMediaMessageCallback callback) {

        MethodTracer.i(26558);
        ChatLinkCard.CardEntity cardEntity = new ChatLinkCard.CardEntity();
        cardEntity.type = 0;
        cardEntity.actionType = 1;
        cardEntity.title = cardTitle;
        cardEntity.aspect = aspect;
        // The card title fills both the title and the subtitle.
        cardEntity.subtitle = cardTitle;
        cardEntity.imageUrl = imageUrl;
        // action must not be null. An empty string leaves cardEntity.action unset, and JSON that
        // fails to parse is printed and also leaves it unset; in both cases the card is still
        // sent.
        if (!action.isEmpty()) {
            try {
                cardEntity.action = Action.parseJson(new JSONObject(action), "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ChatLinkCard chatLinkCard = new ChatLinkCard();
        chatLinkCard.card = cardEntity;
        chatLinkCard.text = cardMsg;
        // The card travels as its JSON string; fillPushPreview and getPreviewText parse it back
        // with ChatLinkCard.parseJson to read its text.
        LinkCardMessage linkCardMessage = LinkCardMessage.obtain(chatLinkCard.toJson().toString());
        linkCardMessage.setExtra(extra);
        linkCardMessage.setTaskId(taskId);
        // 5 is LinkCardMessage's code and routes to sendMessage2.
        sendContent(type, targetId, linkCardMessage, 5, callback);
        MethodTracer.o(26558);
    }

    public static void sendMusicShare(Conversation.ConversationType type, String targetId, MusicBean musicBean,
                                      String extra, IRongCallback.ISendMediaMessageCallback callback) {
        MethodTracer.i(26559);
        ShareMusicWorkMsg shareMusicWorkMsg = ShareMusicWorkMsg.obtain(musicBean);
        shareMusicWorkMsg.setMusicBean(musicBean);
        shareMusicWorkMsg.setExtra(extra);
        // 31 is ShareMusicWorkMsg's code and routes to sendMessage2.
        sendContent(type, targetId, shareMusicWorkMsg, 31, callback);
        MethodTracer.o(26559);
    }

    /**
     * The shared last step of the send* helpers. attachUserInfo stamps the sender profile onto the
     * content before Message.obtain wraps it, and then the message is dispatched by messageType.
     * refreshUserAuth runs right after dispatch starts and does not wait for the send result.
     */
    private static void sendContent(Conversation.ConversationType type, String targetId, MessageContent content,
                                    int messageType,
                                    IRongCallback.ISendMessageCallback callback) {
        MethodTracer.i(26562);
        Message message = Message.obtain(targetId, type, RYMessageUtil.attachUserInfo(content));
        sendMessageByType(message, messageType, callback);
        refreshUserAuth();
        MethodTracer.o(26562);
    }

    /**
     * 撤回消息
     */
    public static void recallMessage(final Context context, final Message message) {
        MethodTracer.i(26577);
        RongYunManager.getInstance().recallMessage2(message, null,
                new RongIMClient.ResultCallback<RecallNotificationMessage>() {
                    @Override
                    public void onSuccess(RecallNotificationMessage recallNotiMessage) {

                        MethodTracer.i(26538);
                        Logz.d("recallMessage recallNotiMessage = [%s, %s]", recallNotiMessage.getOperatorId(), recallNotiMessage.getOriginalObjectName());
                        ReceiveMessageListenerImpl.handleRecalledMessage(message, recallNotiMessage);
                        MethodTracer.o(26538);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        MethodTracer.i(26539);
                        Logz.e("recallMessage errCode = [%d, %s]", errorCode.getValue(), errorCode.getMessage());
                        SocialCobubEventUtil.sendRongCloudError(ApplicationContext.getAppContext(), "recallMsg", errorCode.getValue(), errorCode.getMessage());
                        MethodTracer.o(26539);
                    }
                });
        MethodTracer.o(26577);
    }

    /**
     * 手动更新一下用户授权数据
     */
    private static void refreshUserAuth() {
        MethodTracer.i(26584);
        // 检测一下并更新一下用户授权
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            UserAuthHelper.Companion.get().requestBindPhoneStatus(4, null);
        } else {
            // Off the main thread, the same request is posted to main, so it runs there whichever
            // thread started the send.
            MyTaskExecutor.INSTANCE.postToMain(() -> {
                MethodTracer.i(26585);
                // 检测一下并更新一下用户授权
                UserAuthHelper.Companion.get().requestBindPhoneStatus(4, null);
                MethodTracer.o(26585);
            });
        }
        MethodTracer.o(26584);
    }

    /**
     * Overwrites both shared match fields at once. Nothing resets them, so the context stays in
     * force until the next call.
     */
    public static void setMatchContext(int matchId, String matchType) {
        RYMessageUtil.matchId = matchId;
        RYMessageUtil.matchType = matchType;
    }

    /**
     * Writes extra onto a stored message, found by its id. Success only logs the result and
     * failure is ignored, so callers learn nothing of the outcome.
     */
    public static void updateMessageExtra(final Message message, final String extra) {
        MethodTracer.i(26583);
        RongYunManager.getInstance().setMessageExtra2(message.getMessageId(), extra, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                MethodTracer.i(26500);
                String result = aBoolean ? "true" : "false";
                Logz.tag("RYMessageUtil").d("updateMessageExtra=" + extra + ", result =" + result);
                MethodTracer.o(26500);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        MethodTracer.o(26583);
    }

    /**
     * Sends an emotion image, uploading it first when needed. The upload path is taken only when
     * url is empty, the biz type is 0 and bizImage is not yet a network image. On success the
     * method calls itself with the uploaded url; that url is not empty, so the second pass skips
     * the upload and sends. On upload failure, callback.onError gets a Message with no content and
     * RC_FILE_UPLOAD_FAILED, so callback must not be null on that path.
     */
    public static void sendEmotionImage(final Conversation.ConversationType type, final String targetId,
                                        final BizImage image, String url, String extra,
                                        final IRongCallback.ISendMediaMessageCallback callback) {
        MethodTracer.i(26582);
        String bizImage = image.getBizImage();
        if ((TextUtils.isNullOrEmpty(url) && image.getBizType() == 0 && !EmojiToolsKt.isNetImage(bizImage))) {
            EmojiToolsKt.upload(bizImage, "privatemsg", new Function2<Boolean, String, Unit>() {
                @Override
                public Unit invoke(Boolean success, String url) {
                    MethodTracer.i(26498);
                    if (success) {
                        sendEmotionImage(type, targetId, image, url, extra, callback);
                    } else {
                        callback.onError(Message.obtain(targetId, type, null), RongIMClient.ErrorCode.RC_FILE_UPLOAD_FAILED);
                        PPCommonLogServiceProvider.get().getCommonEmoji().i("私聊图片上传罗马失败，bizImage=", image);
                    }
                    MethodTracer.o(26498);
                    return null;
                }
            });
            MethodTracer.o(26582);
            return;
        }
        try {
            PPEmotionMsg PPEmotionMsg = new PPEmotionMsg();
            // An empty url means no upload was needed, so bizImage itself is used as the image
            // source.
            PPEmotionMsg.setContent(image, TextUtils.isNullOrEmpty(url) ? bizImage : url);
            PPEmotionMsg.setExtra(extra);
            // 26 is PPEmotionMsg's code. It routes to sendMessage2 and is previewed as an image.
            sendContent(type, targetId, PPEmotionMsg, 26, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(26582);
    }

    /**
     * 重新获取会话未读数，同步到本地数据库并通知刷新
     */
    public static void refreshUnreadCount(final Conversation.ConversationType type, final String targetId) {
        MethodTracer.i(26569);
        RongYunManager.getInstance().getUnreadCount2(type, targetId, new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(final Integer unreadCount) {

                MethodTracer.i(26514);
                PPRxDB.saveDbData(new PPRxDB.RxSetDBDataListener() {
                    @Override
                    public Object loadData() {
                        MethodTracer.i(26513);
                        Boolean result = persistUnreadCount();
                        MethodTracer.o(26513);
                        return result;
                    }

                    public Boolean persistUnreadCount() {
                        MethodTracer.i(26512);
                        // Negative counts are stored as 0: for example, -1 becomes 0 and 3 stays
                        // 3. A non-numeric targetId throws in Long.parseLong inside the task.
                        ConversationDataAccessRouter.get().updateConversationUnReadCount(
                                (Long.parseLong(targetId)), (unreadCount < 0) ? 0 : unreadCount
                        );
                        // The refresh event is posted from inside the DB task, after the count has
                        // been written.
                        EventBus.getDefault().post(new NewMessageRefreshEvent());
                        MethodTracer.o(26512);
                        return Boolean.TRUE;
                    }
                });
                MethodTracer.o(26514);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

                MethodTracer.i(26515);
                // Failure is only logged, and the stored count stays as it was.
                Logz.d("getUnreadCount errorCode =[%d,%s]", errorCode.getValue(), errorCode.getMessage());
                MethodTracer.o(26515);
            }
        });
        MethodTracer.o(26569);
    }

    /**
     * Package-private readers used by SendCallbackWrapper.
     */
    static String getMatchType() {
        return matchType;
    }

    static int getMatchId() {
        return matchId;
    }

    /**
     * Deletes several conversations and their messages in the SDK, then clears each one locally. A
     * null or empty list reports success at once, without any SDK call. deleteRemotely is also
     * passed on as needExtra: true removes each conversation's extra data, and false only clears
     * its history.
     */
    public static void batchDeleteConversations2(final List<ConversationIdentifier> conversations, final boolean deleteRemotely, final IRongCoreCallback.OperationCallback callback) {
        MethodTracer.i(26573);
        if (conversations == null || conversations.isEmpty()) {
            if (callback != null) {
                callback.onSuccess();
            }
            MethodTracer.o(26573);
            return;
        }
        ConversationBatchDeletionParams params = new ConversationBatchDeletionParams();
        params.setDeleteMessages(true);
        params.setDeleteRemotely(deleteRemotely);
        // params gets a copy of the list, while the local cleanup later walks the caller's own
        // list object.
        params.setIdentifiers(new ArrayList<>(conversations));
        ChannelClient.getInstance().batchDeleteConversations(params, new IRongCoreCallback.OperationCallback() {

            @Override
            public void onSuccess() {
                MethodTracer.i(26531);
                // Local rows are touched only after the SDK reports success; on error the local
                // data is left in place.
                forwardDeleteConversations(conversations, deleteRemotely, callback);
                MethodTracer.o(26531);
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode errorCode) {
                MethodTracer.i(26532);
                // errorCode may be null here. In that case it is logged and reported as -1 with an
                // empty message, and the null itself is passed on to callback.
                Logz.e("batchDeleteConversations errCode = [%d, %s]", errorCode == null ? -1 : errorCode.getValue(), errorCode == null ? "" : errorCode.getMessage());
                SocialCobubEventUtil.sendRongCloudError(ApplicationContext.getAppContext(), "batchDeleteConversations", errorCode == null ? -1 : errorCode.getValue(), errorCode == null ? "" : errorCode.getMessage());
                if (callback != null) {
                    callback.onError(errorCode);
                }
                MethodTracer.o(26532);
            }
        });
        MethodTracer.o(26573);
    }

    /**
     * 清除会话消息的未读状态，并把最新未读数同步到数据库
     */
    public static void clearUnreadStatus(final Conversation.ConversationType conversationType, final String targetId) {
        MethodTracer.i(26567);
        // Three chained async steps: clear the unread status in the SDK, read the new unread
        // count, then store it, floored at 0, in a PPRxDB task. Unlike refreshUnreadCount, this
        // path posts no refresh event.
        RongYunManager.getInstance().clearMessagesUnreadStatus2(conversationType, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                MethodTracer.i(26507);
                RongYunManager.getInstance().getUnreadCount2(conversationType, targetId, new RongIMClient.ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(final Integer unreadCount) {

                        MethodTracer.i(26504);
                        PPRxDB.saveDbData(new PPRxDB.RxSetDBDataListener() {
                            @Override
                            public Object loadData() {
                                MethodTracer.i(26503);
                                Boolean result = updateUnreadCountInDb();
                                MethodTracer.o(26503);
                                return result;
                            }

                            public Boolean updateUnreadCountInDb() {
                                MethodTracer.i(26502);
                                ConversationDataAccessRouter.get().updateConversationUnReadCount(
                                        (Long.parseLong(targetId)), (unreadCount < 0) ? 0 : unreadCount
                                );
                                MethodTracer.o(26502);
                                return Boolean.TRUE;
                            }
                        });
                        MethodTracer.o(26504);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                        MethodTracer.i(26505);
                        Logz.d("getUnreadCount errorCode =[%d,%s]", errorCode.getValue(), errorCode.getMessage());
                        MethodTracer.o(26505);
                    }
                });
                MethodTracer.o(26507);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

                MethodTracer.i(26508);
                Logz.e("clearMessageUnreadStatus errCode = [%d, %s]", errorCode.getValue(), errorCode.getMessage());
                SocialCobubEventUtil.sendRongCloudError(ApplicationContext.getAppContext(), "clearConvUnread", errorCode.getValue(), errorCode.getMessage());
                MethodTracer.o(26508);
            }
        });
        MethodTracer.o(26567);
    }

    /**
     * 清除会话历史消息，成功后刷新未读数
     */
    public static void clearConversationMessages(final Conversation.ConversationType conversationType, final String targetId,
                                                 final long oldestMessageId) {
        MethodTracer.i(26568);
        // oldestMessageId goes straight to cleanHistoryMessages. After success the unread count is
        // refreshed, which also posts a refresh event. Failure is only logged, under the
        // getUnreadCount label.
        RongYunManager.getInstance().cleanHistoryMessages(conversationType, targetId, oldestMessageId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                MethodTracer.i(26510);
                refreshUnreadCount(conversationType, targetId);
                MethodTracer.o(26510);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                MethodTracer.i(26511);
                Logz.d("getUnreadCount errorCode =[%d,%s]", errorCode.getValue(), errorCode.getMessage());
                MethodTracer.o(26511);
            }
        });
        MethodTracer.o(26568);
    }

    /**
     * 删除会话，并清理本地数据库中的会话数据
     */
    public static void deleteConversationPermanently(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback callback) {
        MethodTracer.i(26571);
        // If the SDK removal fails, the caller gets onError at once. If it succeeds,
        // DeleteConversationCallback runs the local cleanup, and the caller hears back only when
        // that cleanup finishes or fails.
        RongYunManager.getInstance().removeConversation(type, targetId, new DeleteConversationCallback(targetId, type, callback));
        MethodTracer.o(26571);
    }

    /**
     * Entry point used by batchDeleteConversations2 after SDK success; needExtra is that call's
     * deleteRemotely flag.
     */
    static void forwardDeleteConversations(final List<ConversationIdentifier> conversations, boolean needExtra, IRongCoreCallback.OperationCallback callback) {
        deleteConversationsLocally(conversations, needExtra, callback);
    }

    private static void deleteConversationsLocally(final List<ConversationIdentifier> conversations, final boolean needExtra, final IRongCoreCallback.OperationCallback callback) {
        MethodTracer.i(26574);
        PPRxDB.saveDbData(new PPRxDB.RxSetDBDataListener() {

            @Override
            public Boolean loadData() {
                MethodTracer.i(26537);
                Boolean deleteData = deleteConversationsInDb();
                MethodTracer.o(26537);
                return deleteData;
            }

            public Boolean deleteConversationsInDb() {
                MethodTracer.i(26533);
                // Each identifier is cleaned on its own. Null ones are skipped, and an exception
                // for one, such as a non-numeric target id, is logged before the loop moves on.
                // For example, ids "12", "abc" and "34" clear 12 and 34 and log one error for abc.
                // The task then returns TRUE.
                for (ConversationIdentifier identifier : conversations) {
                    if (identifier == null) {
                        continue;
                    }
                    try {
                        String targetId = identifier.getTargetId();
                        long id = Long.parseLong(targetId);
                        ConversationDataAccessRouter.get().deleteConversation(id);
                        ReadReceiptMessageStatusStorage.getInstance().deleteReadReceiptMessages(targetId);
                        // When needExtra is true the extra data row is removed; when false the row
                        // is kept and only its history is cleared.
                        if (needExtra) {
                            ConversationExtraStorage.get().deleteConversationExtra(id);
                        } else {
                            ConversationExtraStorage.get().clearHistory(id);
                        }
                    } catch (Exception e) {
                        Logz.tag("RYMessageUtil").e(e);
                    }
                }
                MethodTracer.o(26533);
                return Boolean.TRUE;
            }

            // A failed DB task still posts the refresh event and calls onSuccess, so once the SDK
            // step has passed, the callback reports success for both outcomes.
            @Override
            public void onError2() {
                MethodTracer.i(26535);
                EventBus.getDefault().post(new NewMessageRefreshEvent());
                if (callback != null) {
                    callback.onSuccess();
                }
                MethodTracer.o(26535);
            }

            @Override
            public void onSucceed2(Object data) {
                MethodTracer.i(26536);
                onDeleteComplete((Boolean) data);
                MethodTracer.o(26536);
            }

            public void onDeleteComplete(Boolean data) {
                MethodTracer.i(26534);
                EventBus.getDefault().post(new NewMessageRefreshEvent());
                if (callback != null) {
                    callback.onSuccess();
                }
                MethodTracer.o(26534);
            }
        });
        MethodTracer.o(26574);
    }

    /**
     * 删除会话消息，并清理本地数据库中的会话数据
     */
    public static void deleteMessages(Conversation.ConversationType type, final String targetId, RongIMClient.ResultCallback callback) {
        MethodTracer.i(26572);
        // DeleteMessagesCallback answers the caller as soon as the SDK succeeds, and queues the
        // local cleanup in the background.
        RongYunManager.getInstance().deleteMessages2(type, targetId, new DeleteMessagesCallback(targetId, type, callback));
        MethodTracer.o(26572);
    }

    /**
     * Deletes one message by its local id. The callback gets the SDK result directly, and no local
     * table or refresh event is touched here.
     */
    public static void deleteMessageById(Message message, RongIMClient.ResultCallback callback) {
        MethodTracer.i(26575);
        RongYunManager.getInstance().deleteMessagesByIds(new int[]{message.getMessageId()}, callback);
        MethodTracer.o(26575);
    }

    /**
     * 带上用户信息
     */
    public static MessageContent attachUserInfo(MessageContent content) {
        MethodTracer.i(26546);
        // Changes content in place and returns the same instance. Nothing is attached when no one
        // is logged in or the user is missing from UserStorage. The portrait URI is set only when
        // the thumb file starts with "http", so a local path is left out. gender and age travel as
        // a JSON string in the user info's extra field.
        if (LoginUserInfoUtil.isLoggedIn()) {
            User host = UserStorage.getInstance().getUser(LoginUserInfoUtil.getUserId());
            if (host != null) {
                UserInfo userInfo = new UserInfo(String.valueOf(host.id), host.name, null);
                if (host.portrait != null && host.portrait.thumb != null && host.portrait.thumb.file != null && host.portrait.thumb.file.startsWith("http")) {
                    userInfo.setPortraitUri(Uri.parse(host.portrait.thumb.file));
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("gender", host.gender);
                    jsonObject.put("age", host.age);
                    userInfo.setExtra(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                content.setUserInfo(userInfo);
            }
        }
        MethodTracer.o(26546);
        return content;
    }

    /**
     * Maps the SDK's sent status to the list item's state. Only SENDING and FAILED give their own
     * state; SENT, any other status and a null status all give SUCCESS, with the null case logged
     * as an error first.
     */
    public static MessageListItem.SendState getSendState(Message message) {
        MethodTracer.i(26547);
        if (message.getSentStatus() != null) {
            switch (message.getSentStatus()) {

                case SENDING:
                    MethodTracer.o(26547);
                    return MessageListItem.SendState.SENDING;
                case FAILED:
                    MethodTracer.o(26547);
                    return MessageListItem.SendState.FAILED;
                case SENT:
                    MethodTracer.o(26547);
                    return MessageListItem.SendState.SUCCESS;
                default:
                    break;
            }
        } else {
            // 发送状态为空时记录日志，按发送成功处理
            Logz.tag("RYMessageUtil").e("消息发送状态为空，需要关注! msgObjName：" + message.getObjectName() + " msgContent:" + message.getContent() + " msgSendUserId:" + message.getSenderUserId() + " msgDirection:" + message.getMessageDirection());
        }
        MethodTracer.o(26547);
        return MessageListItem.SendState.SUCCESS;
    }

    /**
     * Returns the creator's title when the logged-in user is the creator, and otherwise the
     * receiver's title. The result is an empty string when no one is logged in, when there is no
     * creator info, or when the receiver info is missing on the second branch.
     */
    public static String getHeartSpaceTitle(HeartSpaceUserMatchMsg matchMsg) {
        MethodTracer.i(26581);
        if (LoginUserInfoUtil.isLoggedIn()) {
            if (matchMsg.getCreatorInfo() == null) {
                MethodTracer.o(26581);
                return "";
            }
            if (matchMsg.getCreatorInfo().getUserId() == LoginUserInfoUtil.getUserId()) {
                String title = matchMsg.getCreatorInfo().getTitle();
                MethodTracer.o(26581);
                return title;
            } else {
                if (matchMsg.getReceiverInfo() != null) {
                    String title = matchMsg.getReceiverInfo().getTitle();
                    MethodTracer.o(26581);
                    return title;
                }
            }
        }
        MethodTracer.o(26581);
        return "";
    }

    /**
     * Central send dispatcher. It builds the push title and payload, reports the type, allows
     * message expansion, and then picks the SDK call by type: 4 uses sendImageMessage2, 9 and 25
     * use sendMediaMessage2, and the other listed codes use sendMessage2. Any other code falls to
     * default, where nothing is sent and callback is not passed on.
     */
    public static void sendMessageByType(Message message, int type, IRongCallback.ISendMessageCallback callback) {
        MethodTracer.i(26561);
        String[] preview = buildPushPreview(message.getConversationType(),
                message.getTargetId(), message.getContent());

        // The type is reported before routing, so a code with no route is still counted.
        SocialRdsUtil.INSTANCE.reportImSend(type);

        message.setCanIncludeExpansion(true);
        switch (type) {
            case 4:
                RongYunManager.getInstance().sendImageMessage2(message, preview[0], preview[1], new RongIMClient.SendImageMessageCallback() {

                    // Each send gets its own wrapper around the caller's callback. Every
                    // image-send event is forwarded to it, so logging, local updates and reporting
                    // are shared with the other routes.
                    private SendCallbackWrapper delegateCallback = new SendCallbackWrapper(callback);

                    @Override
                    public void onAttached(Message message) {
                        MethodTracer.i(26491);
                        this.delegateCallback.onAttached(message);
                        MethodTracer.o(26491);
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode code) {
                        MethodTracer.i(26492);
                        delegateCallback.onError(message, code);
                        MethodTracer.o(26492);
                    }

                    @Override
                    public void onProgress(Message message, int progress) {
                        MethodTracer.i(26494);
                        this.delegateCallback.onProgress(message, progress);
                        MethodTracer.o(26494);
                    }

                    @Override
                    public void onSuccess(Message message) {
                        MethodTracer.i(26493);
                        this.delegateCallback.onSuccess(message);
                        MethodTracer.o(26493);
                    }
                });
                break;
            case 0:
            case 5:
            case 2:
            case 23:
            case 27:
            case 30:
            case 31:
            case 35:
            case 36:
            case 26:
                RongYunManager.getInstance().sendMessage2(message, preview[0], preview[1], new SendCallbackWrapper(callback));
                break;
            case 9:
            case 25:
                RongYunManager.getInstance().sendMediaMessage2(message, preview[0], preview[1], new SendCallbackWrapper(callback));
                break;
            default:
                break;
        }
        MethodTracer.o(26561);
    }

    /**
     * Writes the push title into preview[0] as "name: text". The name comes from the content's
     * user info, or else from the session value for a logged-in user, or else from the user id as
     * text. Only codes 0, 2, 4, 26, 5 and 27 set a title; for the others preview[0] stays null.
     * For example, a TextMessage "hi" whose user info name is N gives "N: hi".
     */
    private static void fillPushPreview(MessageContent content, String[] preview) {
        MethodTracer.i(26564);
        String username = "";
        if (content.getUserInfo() != null) {
            username = content.getUserInfo().getName();
        } else if (LoginUserInfoUtil.isLoggedIn()) {
            username = LoginUserInfoUtil.getSessionValue(2, "");
        } else {
            username = String.valueOf(LoginUserInfoUtil.getUserId());
        }
        switch (RYMessageUtil.getContentType(content)) {
            case 0:
                TextMessage textMessage = (TextMessage) content;
                preview[0] = username + ": " + textMessage.getContent();
                break;
            case 2:
                EmojiMessage emojiMessage = (EmojiMessage) content;
                preview[0] = username + ": " + emojiMessage.getMsgString();
                break;
            case 4:
            case 26:
                preview[0] = username + ": " + ApplicationContext.getAppContext().getString(R.string.image_1);
                break;
            case 5:
                LinkCardMessage cardMessage = (LinkCardMessage) content;
                ChatLinkCard linkCard = ChatLinkCard.parseJson(cardMessage.getLinkCard());
                // A card that fails to parse falls back to the generic card string.
                preview[0] = username + ": " + (linkCard != null ? linkCard.text : ApplicationContext.getAppContext().getString(R.string.card_msg));
                break;
            case 27:
                PPChatMarkInformationMsg infoMsg = (PPChatMarkInformationMsg) content;
                // Without mark info, preview[0] stays null.
                if (infoMsg.getChatMarkInfo() != null) {
                    String text = infoMsg.getChatMarkInfo().getText();
                    preview[0] = username + ": " + text;
                }
                break;
            default:
                break;
        }
        MethodTracer.o(26564);
    }

    /**
     * 构造离线推送文案信息
     */
    public static String[] buildPushPreview(Conversation.ConversationType conversationType, String targetId, MessageContent content) {
        MethodTracer.i(26563);
        String[] preview = new String[2];
        // preview[0] holds the push title and preview[1] the JSON payload. PRIVATE builds the
        // payload from the sender's id, taken from the content's user info or else the login id;
        // GROUP builds it from targetId. CHATROOM, CUSTOMER_SERVICE and every other type leave
        // both slots null.
        switch (conversationType) {
            case PRIVATE:
                fillPushPreview(content, preview);
                preview[1] = buildGroupAlertPayload((content.getUserInfo() != null) ? content.getUserInfo().getUserId() : String.valueOf(LoginUserInfoUtil.getUserId()));
                break;
            case GROUP:
                fillPushPreview(content, preview);
                preview[1] = buildGroupPushPayload(targetId);
                break;
            case CHATROOM:
            case CUSTOMER_SERVICE:
                break;
            default:
                break;
        }
        MethodTracer.o(26563);
        return preview;
    }

    /**
     * Builds {"alert":{"type":11,"key":...}}, where key holds the inner groupId object as a
     * string, not as a nested object. For example, "42" gives a key of {"groupId":42}. A
     * non-numeric id makes parseLong throw; the exception is logged and null is returned, so
     * preview[1] ends up null.
     */
    private static String buildGroupAlertPayload(String userId) {
        MethodTracer.i(26566);
        JSONObject payload = new JSONObject();
        try {
            JSONObject typeObj = new JSONObject();
            typeObj.put("type", 11);
            JSONObject keyObj = new JSONObject();
            keyObj.put("groupId", Long.parseLong(userId));
            typeObj.put("key", keyObj.toString());
            payload.put("alert", typeObj);
        } catch (Exception e) {
            Logz.e(e);
            MethodTracer.o(26566);
            return null;
        }
        String s = payload.toString();
        MethodTracer.o(26566);
        return s;
    }

    /**
     * Same shape as buildGroupAlertPayload, but with type 18 and the group id. A non-numeric
     * groupId also yields null.
     */
    private static String buildGroupPushPayload(String groupId) {
        MethodTracer.i(26565);
        JSONObject payload = new JSONObject();
        try {
            JSONObject typeObj = new JSONObject();
            typeObj.put("type", 18);
            JSONObject keyObj = new JSONObject();
            keyObj.put("groupId", Long.parseLong(groupId));
            typeObj.put("key", keyObj.toString());
            payload.put("alert", typeObj);
        } catch (Exception e) {
            Logz.e(e);
            MethodTracer.o(26565);
            return null;
        }
        String s = payload.toString();
        MethodTracer.o(26565);
        return s;
    }

    /**
     * Works like getMessageType, except that a ReferenceMessage is resolved to the type of the
     * content it quotes, parsed from its edit-send text. If the parse yields no content, the
     * reference keeps its own code, 36.
     */
    public static int getResolvedMessageType(Message message) {
        MethodTracer.i(26549);
        MessageContent messageContent = message.getContent();
        if (messageContent instanceof ReferenceMessage) {
            ReferenceContentBean referenceContentBean = ReferenceContentBean.parseFrom(((ReferenceMessage) messageContent).getEditSendText());
            MessageContent orignMessage = referenceContentBean.getMessageContent();
            if (orignMessage != null) {
                messageContent = orignMessage;
            }
        }
        int type = getContentType(messageContent);
        MethodTracer.o(26549);
        return type;
    }

    /**
     * Maps a content instance to its int code through instanceof checks in a fixed order, so the
     * first matching class wins. Codes 0 to 38 are used, and 7 is the fallback for anything that
     * does not match, including null. The send* methods pass the same codes as messageType, and
     * fillPushPreview and getPreviewText switch on them.
     */
    public static int getContentType(MessageContent messageContent) {
        if (messageContent instanceof TextMessage) {
            return 0;
        } else if (messageContent instanceof InformationNotificationMessage) {
            return 1;
        } else if (emojiEnabled && messageContent instanceof EmojiMessage) {
            return 2;
        } else if (messageContent instanceof RecallNotificationMessage) {
            return 3;
        } else if (messageContent instanceof ImageMessage) {
            return 4;
        } else if (messageContent instanceof LinkCardMessage) {
            return 5;
        } else if (messageContent instanceof InteractiveNotifyMessage) {
            return 6;
        } else if (messageContent instanceof PlaySayHiToPlayerMsg) {
            return 8;
        } else if (messageContent instanceof HQVoiceMessage) {
            return 9;
        } else if (messageContent instanceof FollowHasNewTrendMsgNotifyMsg) {
            return 10;
        } else if (messageContent instanceof RoomInteractMsg) {
            return 11;
        } else if (messageContent instanceof TrendSayHiMsg) {
            return 12;
        } else if (messageContent instanceof UserRelationApplyMsg) {
            return 13;
        } else if (messageContent instanceof UserRelationOperationMsg) {
            return 14;
        } else if (messageContent instanceof RichTextMsg) {
            return 15;
        } else if (messageContent instanceof VoiceCallStateMsg) {
            return 16;
        } else if (messageContent instanceof MatchVoiceCallStateMsg) {
            return 17;
        } else if (messageContent instanceof HeartSpaceUserMatchMsg) {
            return 18;
        } else if (messageContent instanceof OceanWaveTextExcludeMsg) {
            return 19;
        } else if (messageContent instanceof MallDecorationMsg) {
            return 20;
        } else if (messageContent instanceof MallPrettyWaveBandMsg) {
            return 21;
        } else if (messageContent instanceof MallDecorationV2Msg) {
            return 22;
        } else if (messageContent instanceof InviteFriendMsg) {
            return 23;
        } else if (messageContent instanceof AccompanyOrderSystemMsg) {
            return 24;
        } else if (messageContent instanceof ShareTrendMsg) {
            return 25;
        } else if (messageContent instanceof PPEmotionMsg) {
            return 26;
        } else if (messageContent instanceof PPChatMarkInformationMsg) {
            return 27;
        } else if (messageContent instanceof SocialVipInviteMsg) {
            return 28;
        } else if (messageContent instanceof SocialVipSignInMsg) {
            return 29;
        } else if (messageContent instanceof InviteFriendCPV2Msg) {
            return 30;
        } else if (messageContent instanceof ShareMusicWorkMsg) {
            return 31;
        } else if (messageContent instanceof SocialGiveGamePlayCardMsg) {
            return 32;
        } else if (messageContent instanceof RelationRenewalMsg) {
            return 33;
        } else if (messageContent instanceof SocialVipRecallMsg) {
            return 34;
        } else if (messageContent instanceof ShareTrendVideoAndVoicePicMsg) {
            return 35;
        } else if (messageContent instanceof ReferenceMessage) {
            return 36;
        } else if (messageContent instanceof SocialRelationRecoverMsg) {
            return 37;
        } else if (messageContent instanceof SocialSystemRichTextMsg) {
            return 38;
        }
        return 7;
    }

    public static int getMessageType(Message message) {
        MethodTracer.i(26548);
        // Uses the content as it is, so a reference stays 36 here, unlike in
        // getResolvedMessageType.
        int type = getContentType(message.getContent());
        MethodTracer.o(26548);
        return type;
    }

    public static String getPreviewText(Message message) {
        MethodTracer.i(26580);
        String text = "";
        // Preview text for the conversation list, chosen by type code; types without a case give
        // an empty string. Link cards show their text or the generic card string, and code 11 maps
        // to the live-room tag.
        switch (RYMessageUtil.getMessageType(message)) {
            case 0:
                TextMessage textMessage = (TextMessage) message.getContent();
                text = textMessage.getContent();
                break;
            case 2:
                EmojiMessage emojiMessage = (EmojiMessage) message.getContent();
                text = emojiMessage.getMsgString();
                break;
            case 26:
            case 4:
                text = ApplicationContext.getAppContext().getString(R.string.image_1);
                break;
            case 5:
                LinkCardMessage cardMessage = (LinkCardMessage) message.getContent();
                // parseJson runs twice: once for the null check and once to read the text.
                text = ChatLinkCard.parseJson(cardMessage.getLinkCard()) != null ? ChatLinkCard.parseJson(cardMessage.getLinkCard()).text : ApplicationContext.getAppContext().getString(R.string.card_msg);
                break;
            case 8:
                PlaySayHiToPlayerMsg playSayHiToPlayerMsg = (PlaySayHiToPlayerMsg) message.getContent();
                if (playSayHiToPlayerMsg != null) {
                    text = playSayHiToPlayerMsg.getText();
                } else {
                    text = ApplicationContext.getAppContext().getString(R.string.one_vs_msg);
                }
                break;
            case 9:
                text = ApplicationContext.getAppContext().getString(R.string.voice_tag);
                break;
            case 27:
                PPChatMarkInformationMsg infoMsg = (PPChatMarkInformationMsg) message.getContent();
                SocialChatMarkSystem systemMsg = infoMsg.getChatMarkInfo();
                // Without mark info, the text stays empty.
                if (systemMsg != null) {
                    text = systemMsg.getText();
                }
                break;
            case 11:
                text = ApplicationContext.getAppContext().getString(R.string.player_liveroom_converstion_tag);
                break;
            default:
                break;
        }
        MethodTracer.o(26580);
        return text;
    }

    /**
     * Inserts a local information notice into a conversation as an incoming message whose sender
     * id is the current user's id, then hands the stored message to
     * ReceiveMessageListenerImpl.handleMessage. Nothing happens when the user id is 0 or less.
     * Failures are logged under a getConversationList label and reported as insertMessage.
     */
    public static void insertNotification(Conversation.ConversationType conversationType, String targetId, String text) {
        MethodTracer.i(26579);
        long uid = LoginUserInfoUtil.getUserId();
        if (uid > 0) {
            RongYunManager.getInstance().insertIncomingMessage2(conversationType, targetId, String.valueOf(uid),
                    new Message.ReceivedStatus(0x1), InformationNotificationMessage.obtain(text),
                    new RongIMClient.ResultCallback<Message>() {

                        @Override
                        public void onSuccess(Message message) {
                            MethodTracer.i(26495);
                            ReceiveMessageListenerImpl.handleMessage(message, -1);
                            MethodTracer.o(26495);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            MethodTracer.i(26496);
                            Logz.e("getConversationList errCode = [%d, %s]", errorCode.getValue(), errorCode.getMessage());
                            SocialCobubEventUtil.sendRongCloudError(ApplicationContext.getAppContext(), "insertMessage", errorCode.getValue(), errorCode.getMessage());
                            MethodTracer.o(26496);
                        }
                    });
        }
        MethodTracer.o(26579);
    }

    public static boolean isConnectionLost() {
        MethodTracer.i(26550);
        // True for four statuses: kicked offline by another client, incorrect token, timeout and
        // unconnected. Other statuses give false. getConnectionStatus is read again for each
        // comparison.
        boolean connectLostCode = RongYunManager.getConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT)
                || RongYunManager.getConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT)
                || RongYunManager.getConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.TIMEOUT)
                || RongYunManager.getConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
        MethodTracer.o(26550);
        return connectLostCode;
    }

    public static void copyMessageText(Context context, Message message) {
        MethodTracer.i(26576);
        // Copies only plain text messages (code 0) to the clipboard and shows a toast; other types
        // do nothing. context must be able to return the clipboard service.
        int msgType = RYMessageUtil.getMessageType(message);
        if (msgType == 0) {
            TextMessage textMessage = (TextMessage) message.getContent();
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(textMessage.getContent());
            ShowUtils.showToastIfNotEmpty(context, context.getResources().getString(R.string.msg_copied));
        }
        MethodTracer.o(26576);
    }

    public static String getRecallText(Message message) {
        MethodTracer.i(26578);
        // A message sent by the logged-in user gives the "you recalled" string. For anyone else,
        // the name comes from UserStorage, then from the content's user info, and as a last resort
        // the raw sender id fills the same template.
        if (LoginUserInfoUtil.isLoggedIn() && String.valueOf(LoginUserInfoUtil.getUserId()).equals(message.getSenderUserId())) {
            String text = ApplicationContext.getAppContext().getString(R.string.you_recall_message);
            MethodTracer.o(26578);
            return text;
        } else {
            // The sender id goes through Long.parseLong before any lookup, so a non-numeric id
            // throws here.
            long uid = Long.parseLong(message.getSenderUserId());
            User dbUser = UserStorage.getInstance().getUser(uid);
            if (dbUser != null) {
                String text = ApplicationContext.getAppContext().getString(R.string.who_recall_message, dbUser.name);
                MethodTracer.o(26578);
                return text;
            } else if (message.getContent() != null && message.getContent().getUserInfo() != null) {
                String text = ApplicationContext.getAppContext().getString(R.string.who_recall_message, message.getContent().getUserInfo().getName());
                MethodTracer.o(26578);
                return text;
            }

        }
        String text = ApplicationContext.getAppContext().getString(R.string.who_recall_message, message.getSenderUserId());
        MethodTracer.o(26578);
        return text;
    }

    /**
     * 包装发送回调，统一处理日志、上报与本地消息状态
     */
    private static class SendCallbackWrapper implements IRongCallback.ISendMediaMessageCallback {

        /**
         * The caller's callback, which may be null. Progress and cancel events reach it only when
         * it is also an ISendMediaMessageCallback.
         */
        public IRongCallback.ISendMessageCallback callback;

        public SendCallbackWrapper(IRongCallback.ISendMessageCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onAttached(Message message) {
            MethodTracer.i(26541);
            Logz.tag("RYMessageUtil").i("Send Message onAttached message = %s, message.id = %s, message.uid = %s", message, message.getMessageId(), message.getUId());
            // ReceiveMessageListenerImpl gets the stored message, with -1, before the caller's
            // onAttached runs.
            ReceiveMessageListenerImpl.handleMessage(message, -1);
            if (callback != null) {
                callback.onAttached(message);
            }
            MethodTracer.o(26541);
        }

        @Override
        public void onCanceled(Message message) {
            MethodTracer.i(26544);
            Logz.tag("RYMessageUtil").i("Send Message onCanceled message = %s, message.id = %s, message.uid = %s", message, message.getMessageId(), message.getUId());
            if (callback != null && callback instanceof IRongCallback.ISendMediaMessageCallback) {
                ((IRongCallback.ISendMediaMessageCallback) callback).onCanceled(message);
            }
            // Cancel is reported with result 3; success reports 1, and error reports 2 along with
            // the error code.
            SocialRdsUtil.INSTANCE.reportImSendResult(3, 0);
            MethodTracer.o(26544);
        }

        @Override
        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            MethodTracer.i(26543);
            Logz.tag("RYMessageUtil").i("Send Message onError message = %s, message.id = %s, message.uid = %s, errCode = %s",
                    message, message.getMessageId(), message.getUId(), "[" + errorCode.getValue() + ", " + errorCode.getMessage() + "]");
            // The status is set to FAILED before handleMessage, so the listener is handed the
            // message in its failed state.
            message.setSentStatus(Message.SentStatus.FAILED);
            ReceiveMessageListenerImpl.handleMessage(message, -2);
            if (callback != null) {
                callback.onError(message, errorCode);
            }
            SocialCobubEventUtil.sendRongCloudError(ApplicationContext.getAppContext(), "sendMsg", errorCode.getValue(), errorCode.getMessage());
            SocialRdsUtil.INSTANCE.reportImSendResult(2, errorCode.getValue());
            // After the reports, the error code is also handed to checkForRetryInitClient.
            RongYunManager.checkForRetryInitClient(errorCode.getValue());
            // Only while the shared match context is "constellation" is the failure also reported
            // to the match module, with matchId and the target id.
            if ("constellation".equals(getMatchType())) {
                ModuleServiceUtil.MatchService.matchModuleService.heartSpaceSendMsgResult(String.valueOf(getMatchId()), message.getTargetId(), "fail");
            }
            MethodTracer.o(26543);
        }

        @Override
        public void onProgress(Message message, int progress) {
            MethodTracer.i(26545);
            Logz.tag("RYMessageUtil").i("Send Message onProgress message = %s, progress = %d, message.id = %d, message.uid = %s", message, progress, message.getMessageId(), message.getUId());
            if (callback != null && callback instanceof IRongCallback.ISendMediaMessageCallback) {
                ((IRongCallback.ISendMediaMessageCallback) callback).onProgress(message, progress);
            }
            MethodTracer.o(26545);
        }

        @Override
        public void onSuccess(Message message) {
            MethodTracer.i(26542);
            Logz.tag("RYMessageUtil").i("Send Message onSuccess message = %s, message.id = %s, message.uid = %s", message, message.getMessageId(), message.getUId());
            // Success passes the message to handleMessage with -2, the same value the error path
            // uses; onMessageSent is notified next, and then the caller.
            ReceiveMessageListenerImpl.handleMessage(message, -2);
            PageAppManager.Companion.get().onMessageSent(null);
            if (callback != null) {
                callback.onSuccess(message);
            }
            SocialRdsUtil.INSTANCE.reportImSendResult(1, 0);
            if ("constellation".equals(getMatchType())) {
                ModuleServiceUtil.MatchService.matchModuleService.heartSpaceSendMsgResult(String.valueOf(getMatchId()), message.getTargetId(), "success");
            }
            MethodTracer.o(26542);
        }

    }
}
